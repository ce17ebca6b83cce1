/*
 * Single static, untyped HashMap shared by all code in the process.
 */
package app.lifecycle;

import java.util.HashMap;

public abstract class ComponentRegistry {
    public static final HashMap cache = new HashMap();
}
