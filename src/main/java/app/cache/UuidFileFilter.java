/*
 * Filename filter that accepts an entry only when its name begins with the UUID's string form and
 * ends with the given suffix.
 */
package app.cache;

import java.io.File;
import java.io.FilenameFilter;
import java.util.UUID;

public final class UuidFileFilter implements FilenameFilter {
    public final String suffix;
    public final UUID uuid;

    public UuidFileFilter(UUID uuid, String str) {
        this.uuid = uuid;
        this.suffix = str;
    }

    @Override // java.io.FilenameFilter
    public final boolean accept(File file, String str) {
        return str.startsWith(this.uuid.toString()) && str.endsWith(this.suffix);
    }
}
