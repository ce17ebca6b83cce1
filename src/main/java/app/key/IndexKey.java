/*
 * Acts as a hash key whose identity is a single int index, so two instances with the same index
 * are interchangeable in maps and sets.
 */
package app.key;

import java.util.Arrays;

public final class IndexKey {
    public int index;

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof IndexKey)) return false;
        IndexKey other = (IndexKey) o;
        return this.index == other.index;
    }

    @Override
    public final int hashCode() {
        // Only the second slot varies, so equal indexes always give equal hashes; changing index
        // while the key sits in a hash collection would make it unfindable.
        return Arrays.hashCode(new Object[]{
                0,
                this.index,
                0,
                0,
                0,
                Boolean.FALSE
        });
    }
}
