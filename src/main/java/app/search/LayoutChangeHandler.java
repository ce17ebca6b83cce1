/*
 * Reacts to view layout changes in the way chosen by kind: for a SearchView target it recomputes
 * the horizontal offset and width of the search field's drop-down list from the width read from
 * searchView.x.
 */
package app.search;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.widget.SearchView;

import com.google.android.material.bottomappbar.BottomAppBar;

import l.p1_2;

/**
 * layout 变化监听，按 kind 分派到不同目标。
 */

public final class LayoutChangeHandler implements View.OnLayoutChangeListener {

    /**
     * Fixed at construction; 0 expects target to be a BottomAppBar.Behavior and any other value a
     * SearchView, so a mismatched target throws ClassCastException.
     */
    public final int kind;
    public final Object target;

    public LayoutChangeHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft,
        int oldTop, int oldRight, int oldBottom) {

        switch (kind) {

            case 0:
                ((BottomAppBar.Behavior) target).getClass();
                throw null;

            // 根据锚点宽度调整下拉列表的偏移和宽度
            default:
                {
                    SearchView searchView = (SearchView) target;
                    // Widths of 0 or 1 skip the update, so nothing changes before that view has a
                    // real measured width.
                    if (searchView.x.getWidth() > 1) {
                        Resources resources = searchView.getContext().getResources();
                        int dimensionPixelSize =
                            searchView.r.getPaddingLeft();
                        Rect rect = new Rect();
                        boolean isLayoutRtl = p1_2.a;
                        int layoutDirection = searchView.getLayoutDirection();
                        int dimensionPixelSize2 = 0;
                        // Holds 1 for View.LAYOUT_DIRECTION_RTL, which has the value 1, and 0
                        // otherwise; it only picks the offset formula below.
                        int dropDownWidth = layoutDirection == 1 ? 1 : 0;
                        // When M is set, two dimension resources are added as extra width;
                        // otherwise the extra stays 0.
                        if (searchView.M) {
                            dimensionPixelSize2 = (resources.getDimensionPixelSize(2131165885)
                                + resources.getDimensionPixelSize(2131165886));
                        }
                        searchView.p.getDropDownBackground().getPadding(rect);
                        // RTL uses -rect.left; otherwise offset = left padding - (extra +
                        // rect.left), e.g. padding 16, extra 0, rect.left 8 gives 8.
                        searchView.p.setDropDownHorizontalOffset(
                            dropDownWidth != 0 ? -rect.left
                                : dimensionPixelSize - (dimensionPixelSize2 +
                                    rect.left));
                        AutoCompleteTextView autoCompleteTextView = searchView.p;
                        // Width = extra + measured width + background padding on both sides - left
                        // padding, e.g. 0 + 300 + 8 + 8 - 16 = 300.
                        autoCompleteTextView.setDropDownWidth(
                            (dimensionPixelSize2 + searchView.x.getWidth()) +
                                rect.left + rect.right
                                - dimensionPixelSize);
                    }
                    return;
                }
        }
    }
}
