/*
 * Immutable value holding one non-null session id; it is compared, hashed and printed by that id
 * alone.
 */
package app.session;

import kotlin.jvm.internal.Intrinsics;

public final class SessionDetails {
    public final String sessionId;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SessionDetails)) {
            return false;
        }
        if (Intrinsics.areEqual(this.sessionId, ((SessionDetails) obj).sessionId)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.sessionId.hashCode();
    }

    @Override
    public final String toString() {
        return "SessionDetails(sessionId=" + this.sessionId + ")";
    }

    public SessionDetails(String str) {
        // A null id is rejected here, which keeps hashCode and equals from meeting a null field
        // later.
        Intrinsics.checkNotNull(str, "sessionId");
        this.sessionId = str;
    }
}
