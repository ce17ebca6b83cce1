package app.stats;

import java.util.function.Function;

/**
 * Extracts the {@code value} field from a {@link RecordEntry}.
 */
public final class FieldExtractor implements Function {

    /**
     * Throws ClassCastException if given anything other than a RecordEntry.
     */
    @Override
    public final Object apply(Object o) {
        RecordEntry entry = (RecordEntry) o;
        return entry.value;
    }
}
