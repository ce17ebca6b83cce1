/*
 * Decides whether a view's context needs a theme overlay and, if so, wraps it. It reads one
 * overlay attribute and returns the context unchanged when that attribute is unset or already in
 * force. Otherwise it wraps the context and layers an android:theme or fallback theme on top.
 */
package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

public abstract class ThemeResolver {
    /**
     * Index 0 is android:theme and index 1 is the fallback; the method uses index 1 only when
     * index 0 is unset.
     */
    public static final int[] themeAttrs = new int[]{android.R.attr.theme, 2130970069};
    public static final int[] styleAttrs = new int[]{2130969567};

    // Wraps the context in the theme overlay named by the attributes, unless that overlay is already applied.
    public static Context resolveThemedContext(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        int i = 0;
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, styleAttrs, defStyleAttr, defStyleRes);
        int resourceId = obtainStyledAttributes.getResourceId(0, 0);
        obtainStyledAttributes.recycle();
        // Only an appcompat ContextThemeWrapper exposes its theme id here. Any other context
        // counts as 0, so a platform wrapper already carrying the same overlay is wrapped again.
        if ((context instanceof ContextThemeWrapper ? ((ContextThemeWrapper) context).getThemeResId() : 0) == resourceId) {
            i = 1;
        }
        if (resourceId == 0 || i != 0) {
            return context;
        }
        Context themeContextWrapper = new ContextThemeWrapper(context, resourceId);
        // This second read passes no default style attribute or resource, so only the AttributeSet
        // and the current theme supply these two values.
        obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, themeAttrs);
        resourceId = obtainStyledAttributes.getResourceId(0, 0);
        i = obtainStyledAttributes.getResourceId(1, 0);
        obtainStyledAttributes.recycle();
        if (resourceId == 0) {
            resourceId = i;
        }
        // applyStyle with force set to true lets the chosen theme override values that the overlay
        // already set.
        if (resourceId != 0) {
            themeContextWrapper.getTheme().applyStyle(resourceId, true);
        }
        return themeContextWrapper;
    }
}
