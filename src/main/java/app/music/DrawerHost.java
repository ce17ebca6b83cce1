/*
 * Keeps a drawer's navigation indicator in step with the drawer. The constructor picks a toggle
 * delegate from the toolbar or the activity and wraps that delegate's indicator in an
 * ArrowDrawable. The DrawerListener callbacks turn slide offsets and open or close events into the
 * arrow's progress and flip state, and into the delegate's description.
 */
package app.music;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import compat.BaseActivity;
import compat.CompatDelegate;
import compat.DelegateProvider;
import compat.DrawerToggleDelegate;
import delegates.ActivityToggleDelegate;
import drawables.ArrowDrawable;
import drawer.DrawerListener;
import app.ui.clicklisteners.ClickActionDispatcher;
import support.ToolbarDelegate;

public final class DrawerHost implements DrawerListener {
    public final DrawerToggleDelegate delegate;
    public final ArrowDrawable arrowDrawable;
    public final int openDescRes;
    public final int closeDescRes;
    public final DrawerLayout drawerLayout;
    public boolean indicatorAnimated = false;

    // Constructor: pick the right delegate based on toolbar presence / activity type
    public DrawerHost(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar) {
        // With a toolbar, its current navigation icon and description are saved in the delegate,
        // and its navigation click goes to a ClickActionDispatcher bound to this host.
        if (toolbar != null) {
            ToolbarDelegate toolbarDelegate = new ToolbarDelegate();
            toolbarDelegate.toolbar = toolbar;
            toolbarDelegate.navigationIcon = toolbar.getNavigationIcon();
            toolbarDelegate.navigationDescription = toolbar.getNavigationContentDescription();
            delegate = toolbarDelegate;
            toolbar.setNavigationOnClickListener(new ClickActionDispatcher(this, 24));
        } else if (activity instanceof DelegateProvider) {
            CompatDelegate compatDelegate = (CompatDelegate) ((BaseActivity) activity).getCompatDelegate();
            delegate = new ActivityToggleDelegate(compatDelegate, 15);
        } else {
            delegate = new androidx.media3.common.y_2(activity, 8);
        }
        this.drawerLayout = drawerLayout;
        openDescRes = 2132017802;
        closeDescRes = 2132017288;
        // The arrow wraps whichever indicator drawable the chosen delegate supplies, so it is
        // built only after the delegate is chosen.
        arrowDrawable = new ArrowDrawable(delegate.getIndicatorDrawable());
        delegate.isNavigationVisible();
    }

    // DrawerListener callbacks
    @Override
    public final void onSlide(float offset) {
        // Offsets are clamped to 0..1, for example 1.3 becomes 1.0 and -0.2 becomes 0.0, so the
        // exact end checks in setPosition can be met.
        setPosition(Math.min(1.0f, Math.max(0.0f, offset)));
    }

    @Override
    public final void onOpened(View view) {
        setPosition(1.0f);
        // Once the drawer is open, the close description is offered, and onClosed swaps back to
        // the open one.
        delegate.setDescription(closeDescRes);
    }

    @Override
    public final void onClosed(View view) {
        setPosition(0.0f);
        delegate.setDescription(openDescRes);
    }

    public final void setPosition(float position) {
        ArrowDrawable arrow = arrowDrawable;
        // The flip changes only at exactly 1 or 0, so positions during a slide keep the direction
        // set by the last full open or close; each flip change and each new progress value calls
        // invalidateSelf to redraw.
        if (position == 1.0f) {
            if (!arrow.flipped) {
                arrow.flipped = true;
                arrow.invalidateSelf();
            }
        } else if (position == 0.0f && arrow.flipped) {
            arrow.flipped = false;
            arrow.invalidateSelf();
        }
        if (arrow.progress != position) {
            arrow.progress = position;
            arrow.invalidateSelf();
        }
    }
}
