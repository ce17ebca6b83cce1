/*
 * Plain mutable record; callers read and write its fields directly.
 */
package app.ui.components;

public final class ValueHolder {
    public Object tag;
    public int index;
    public boolean ready;
    public float fraction;
    public float progress;
}
