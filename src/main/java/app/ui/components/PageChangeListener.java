/*
 * Callbacks for page scroll state, selection and scroll progress.
 */
package app.ui.components;

public interface PageChangeListener {
    void onPageScrollStateChanged(int i);

    void onPageSelected(int i);

    void onPageScrolled(float f, int i, int i10);
}
