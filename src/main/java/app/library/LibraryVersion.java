/*
 * Immutable pair of a library name and a version string, with value equality on both fields so
 * that equal pairs collapse in hash-based sets.
 */
package app.library;

public final class LibraryVersion {

    public final String libraryName;
    public final String version;

    public LibraryVersion(String libraryName, String version) {
        // Both fields are required, and libraryName is checked first, so when both are null the
        // exception names libraryName.
        if (libraryName == null) {
            throw new NullPointerException("Null libraryName");
        } else {
            this.libraryName = libraryName;
            if (version == null) {
                throw new NullPointerException("Null version");
            } else {
                this.version = version;
            }
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (other instanceof LibraryVersion) {
            LibraryVersion otherVersion = (LibraryVersion) other;
            // Neither field can be null after construction, so equals is called on them directly.
            return this.libraryName.equals(otherVersion.libraryName) && this.version.equals(otherVersion.version);
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Combines both field hashes, so any two instances that equals treats as equal get the
        // same hash.
        return (1000003 * (this.libraryName.hashCode() ^ 1000003)) ^ this.version.hashCode();
    }

    @Override
    public final String toString() {
        return "LibraryVersion{libraryName=" + this.libraryName + ", version=" + this.version + "}";
    }
}
