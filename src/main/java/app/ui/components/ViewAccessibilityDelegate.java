/*
 * Supplies accessibility events, node info and actions for a view pager, a snackbar, a date picker
 * toggle, a toggle-button group, a checkable image button and a navigation menu item, choosing
 * behaviour by the int given at construction and reading state from the stored target. Base
 * behaviour always runs first and each branch then adjusts the result; actions go to the base
 * delegate unless the branch handles them itself.
 */
package app.ui.components;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.internal.NavigationMenuItemView;
import com.weltator.R;

import nodeinfo.CollectionItemInfoWrapper;
import nodeinfo.NodeInfoWrapper;

import app.ui.snackbar.BaseSnackbar;

import viewcompat.AccessibilityDelegateBase;

// Accessibility delegate shared by several views; kind selects the behaviour.
public final class ViewAccessibilityDelegate extends AccessibilityDelegateBase {
    /**
     * 0 pager, 1 snackbar, 2 date picker, 3 toggle group, 4 checkable button; other values use the
     * navigation item branch for node info and base behaviour elsewhere.
     */
    public final int kind;
    public final Object target;

    public ViewAccessibilityDelegate(Object obj, int i) {
        super();
        this.kind = i;
        this.target = obj;
    }

    @Override
    public void onInitializeAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
        switch (this.kind) {
            case 0:
                super.onInitializeAccessibilityEvent(view, accessibilityEvent);
                accessibilityEvent.setClassName(ViewPager.class.getName());
                ViewPager viewPager = (ViewPager) this.target;
                PageAdapter adapter = viewPager.e;
                // The pager counts as scrollable only with an adapter holding two or more pages.
                accessibilityEvent.setScrollable((adapter == null || adapter.getCount() <= 1) ? false : true);
                // 4096 is the scrolled event type; such events carry the page count and equal from
                // and to indexes, so one page is reported.
                if (accessibilityEvent.getEventType() == 4096) {
                    PageAdapter adapter2 = viewPager.e;
                    if (adapter2 != null) {
                        accessibilityEvent.setItemCount(adapter2.getCount());
                        accessibilityEvent.setFromIndex(viewPager.f);
                        accessibilityEvent.setToIndex(viewPager.f);
                    }
                    break;
                }
                break;
            case 4:
                super.onInitializeAccessibilityEvent(view, accessibilityEvent);
                accessibilityEvent.setChecked(((CheckableImageButton) this.target).d);
                break;
            default:
                super.onInitializeAccessibilityEvent(view, accessibilityEvent);
                break;
        }
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, NodeInfoWrapper nodeInfo) {
        // The platform delegate fills the node first in every branch, before class names, actions,
        // hints or states are added.
        Object owner = this.target;
        View.AccessibilityDelegate accessibilityDelegate = this.platformDelegate;
        switch (this.kind) {
            case 0:
                accessibilityDelegate.onInitializeAccessibilityNodeInfo(view, nodeInfo.info);
                nodeInfo.setClassName(ViewPager.class.getName());
                ViewPager viewPager = (ViewPager) owner;
                PageAdapter adapter = viewPager.e;
                nodeInfo.setScrollable(adapter != null && adapter.getCount() > 1);
                // Forward (4096) and backward (8192) actions are offered only in directions the
                // pager can move, e.g. on the first page only forward.
                if (viewPager.canScrollHorizontally(1)) {
                    nodeInfo.addAction(4096);
                }
                if (viewPager.canScrollHorizontally(-1)) {
                    nodeInfo.addAction(8192);
                }
                break;
            case 1:
                accessibilityDelegate.onInitializeAccessibilityNodeInfo(view, nodeInfo.info);
                // Adds the dismiss action (1048576) and marks the node dismissable;
                // performAccessibilityAction handles that action for this kind.
                nodeInfo.addAction(1048576);
                nodeInfo.info.setDismissable(true);
                break;
            case 2:
                accessibilityDelegate.onInitializeAccessibilityNodeInfo(view, nodeInfo.info);
                com.google.android.material.datepicker.j_2 picker = (com.google.android.material.datepicker.j_2) owner;
                // getVisibility() of 0 is VISIBLE; the hint text switches between the year and day
                // selection strings.
                if (picker.H0.getVisibility() == 0) {
                    nodeInfo.setHintText(picker.s().getString(R.string.mtrl_picker_toggle_to_year_selection));
                } else {
                    nodeInfo.setHintText(picker.s().getString(R.string.mtrl_picker_toggle_to_day_selection));
                }
                break;
            case 3:
                accessibilityDelegate.onInitializeAccessibilityNodeInfo(view, nodeInfo.info);
                int groupFlag = MaterialButtonToggleGroup.k;
                MaterialButtonToggleGroup materialButtonToggleGroup = (MaterialButtonToggleGroup) owner;
                int position;
                // Position counts earlier MaterialButton children that pass the group's c check;
                // with children A, B, C where B fails, C gets position 1.
                if (view instanceof MaterialButton) {
                    position = 0;
                    for (int i = 0; i < materialButtonToggleGroup.getChildCount(); i++) {
                        // On a match the info is set and the method returns, skipping the -1
                        // fallback.
                        if (materialButtonToggleGroup.getChildAt(i) == view) {
                            nodeInfo.setCollectionItemInfo(CollectionItemInfoWrapper.obtain(0, 1, position, 1, false, ((MaterialButton) view).o));
                            return;
                        }
                        if ((materialButtonToggleGroup.getChildAt(i) instanceof MaterialButton) && materialButtonToggleGroup.c(i)) {
                            position++;
                        }
                    }
                }
                // Not found among the group's buttons
                position = -1;
                nodeInfo.setCollectionItemInfo(CollectionItemInfoWrapper.obtain(0, 1, position, 1, false, ((MaterialButton) view).o));
                break;
            case 4:
                accessibilityDelegate.onInitializeAccessibilityNodeInfo(view, nodeInfo.info);
                CheckableImageButton checkableImageButton = (CheckableImageButton) owner;
                nodeInfo.info.setCheckable(checkableImageButton.e);
                nodeInfo.info.setChecked(checkableImageButton.d);
                break;
            default:
                accessibilityDelegate.onInitializeAccessibilityNodeInfo(view, nodeInfo.info);
                nodeInfo.info.setCheckable(((NavigationMenuItemView) owner).x);
                break;
        }
    }

    @Override
    public boolean performAccessibilityAction(View view, int i, Bundle bundle) {
        boolean handled;
        switch (this.kind) {
            case 0:
                handled = true;
                // The base delegate gets the first chance; if it handles the action the pager is
                // not moved.
                if (super.performAccessibilityAction(view, i, bundle)) {
                    return true;
                }
                ViewPager viewPager = (ViewPager) this.target;
                // Forward moves one page ahead and backward one page back, each only when the
                // pager can scroll that way; otherwise false is returned.
                if (i != 4096) {
                    if (i == 8192 && viewPager.canScrollHorizontally(-1)) {
                        viewPager.setCurrentItem(viewPager.f - 1);
                    } else {
                        handled = false;
                    }
                } else if (viewPager.canScrollHorizontally(1)) {
                    viewPager.setCurrentItem(viewPager.f + 1);
                } else {
                    handled = false;
                }
                break;
            case 1:
                // Dismiss dispatches the snackbar's dismissal with code 3; other actions go to the
                // base delegate.
                if (i == 1048576) {
                    ((BaseSnackbar) this.target).dispatchDismiss(3);
                    handled = true;
                    break;
                }
                handled = super.performAccessibilityAction(view, i, bundle);
                break;
            default:
                handled = super.performAccessibilityAction(view, i, bundle);
                break;
        }
        return handled;
    }
}
