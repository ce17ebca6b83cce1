/*
 * Single-method callback that receives one boolean result through onResult.
 */
package app.settings;

public interface EnableCallback {
    void onResult(boolean enabled);
}
