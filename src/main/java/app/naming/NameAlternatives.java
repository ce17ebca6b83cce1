/*
 * Runtime-visible annotation holding one required name and optional alternate names, empty by
 * default.
 */
package app.naming;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface NameAlternatives {
    String[] alternate() default {};

    String value();
}
