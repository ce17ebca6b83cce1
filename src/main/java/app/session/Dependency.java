/*
 * Value type pairing a mutex with an optional subscriber. Equality and hashing cover both fields,
 * so two instances with the same mutex and subscriber act as the same map key.
 */
package app.session;

import app.subscribers.Subscriber;
import app.sync.Mutex;
import app.sync.MutexImpl;
import app.util.Checks;

public final class Dependency {
    public final Mutex mutex;
    /**
     * The subscriber is mutable and part of the hash, so changing it while the object is a hash
     * key leaves the entry filed under the old hash.
     */
    public Subscriber subscriber;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Dependency)) {
            return false;
        }
        Dependency dependency = (Dependency) obj;
        if (!Checks.areEqual(this.mutex, dependency.mutex)) {
            return false;
        }
        if (!Checks.areEqual(this.subscriber, dependency.subscriber)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // hashCode throws if the mutex is null, while a null subscriber adds 0.
        int hashCode = this.mutex.hashCode() * 31;
        Subscriber subscriber2 = this.subscriber;
        return hashCode + (subscriber2 == null ? 0 : subscriber2.hashCode());
    }

    @Override
    public final String toString() {
        return "Dependency(mutex=" + this.mutex + ", subscriber=" + this.subscriber + ")";
    }

    public Dependency(MutexImpl mutex2) {
        this.mutex = mutex2;
        // A new dependency starts without a subscriber.
        this.subscriber = null;
    }
}
