/*
 * Member-less marker annotation kept at runtime for reflective lookup.
 */
package app.ui.components;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface RuntimeMarker {
}
