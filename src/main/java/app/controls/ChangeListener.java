/*
 * Callback interface with a single method that receives a boolean flag.
 */
package app.controls;

public interface ChangeListener {
    void onChanged(boolean z);
}
