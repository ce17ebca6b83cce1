/*
 * Builds a space-separated "name/version" string from a fixed set of library versions at
 * construction. On request it appends the versions currently held in a MultiHandler store.
 */
package app.library;

import java.util.Iterator;
import java.util.Set;

public final class VersionInfo {
    public final String versionString;

    public final MultiHandler store;

    public VersionInfo(Set<LibraryVersion> versions, MultiHandler store) {
        this.versionString = formatVersions(versions);
        this.store = store;
    }

    /**
     * Example: a set holding (core, 1.0) and (ui, 2.1) gives "core/1.0 ui/2.1" in the set's
     * iteration order. An empty set gives an empty string.
     */
    public static String formatVersions(Set<LibraryVersion> versions) {
        StringBuilder sb = new StringBuilder();
        Iterator<LibraryVersion> iterator = versions.iterator();

        while (iterator.hasNext()) {
            LibraryVersion libraryVersion = iterator.next();
            sb.append(libraryVersion.libraryName);
            sb.append('/');
            sb.append(libraryVersion.version);
            // The separator is added only when another element follows, so there is no trailing
            // space.
            if (iterator.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }

    public final String withVersions() {
        Set<LibraryVersion> libraryVersions = store.snapshotSet();
        // With an empty store the fixed string is returned alone, with no trailing space.
        if (libraryVersions.isEmpty()) {
            return this.versionString;
        } else {
            // Formats the same snapshot that was checked for emptiness.
            String stringBuilder = this.versionString + ' ' + formatVersions(libraryVersions);
            return stringBuilder;
        }
    }
}
