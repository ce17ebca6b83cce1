/*
 * Runtime-visible annotation carrying a Class and a nullSafe flag that defaults to true.
 */
package app.naming;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ConverterBinding {
    boolean nullSafe() default true;

    Class value();
}
