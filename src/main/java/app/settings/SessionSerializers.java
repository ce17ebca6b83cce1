/*
 * Builds, in a static initializer, a one-element $$delegatedProperties array holding a KProperty
 * made from a PropertyReference to this class.
 */
package app.settings;

import internal.PropertyReference;
import internal.Reflection;

import reflect.KProperty;

public final class SessionSerializers {
    public static final KProperty[] $$delegatedProperties;

    static {
        PropertyReference reference = new PropertyReference(SessionSerializers.class);
        $$delegatedProperties = new KProperty[]{Reflection.factory.property(reference)};
    }
}
