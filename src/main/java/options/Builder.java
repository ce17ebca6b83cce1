/*
 * Chainable setters for a name and an enabled flag that may throw IOException.
 */
package options;

import java.io.IOException;

public interface Builder {
    Builder withName(String name) throws IOException;
    Builder withEnabled(boolean enabled) throws IOException;
}
