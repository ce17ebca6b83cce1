/*
 * Handles clicks on ControlbarView controls, with the constructor's int choosing the action. Most
 * actions go through the view model s and either post a SubmenuRunnable for a MenuModel taken from
 * a ControlsManager's menu map or update model state. Types 0 and 1 run the same toggle.
 */
package app.ui.bind;

import android.view.View;

import com.jwplayer.ui.views.ControlbarView;

import java.util.List;

import R7.PlaybackPosition;
import U7.ControlsManager;
import U7.SubmenuRunnable;
import Y7.AdPlaybackController;
import Y7.ControlbarViewModel;
import Y7.MenuModel;
import s7.PlaybackController;
import y7.MenuType;

public final class ControlbarClickListener implements View.OnClickListener {
    public final int type;
    public final ControlbarView view;

    public ControlbarClickListener(ControlbarView view, int n) {
        this.type = n;
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        ControlbarView controlbarView = this.view;
        switch (this.type) {
            // Any type other than 0 to 4 posts a SubmenuRunnable with argument 1 for the settings
            // menu on the manager's i.
            default: {
                ControlsManager controlsManager = (ControlsManager) controlbarView.s.z0.b;
                MenuModel menuModel = (MenuModel) controlsManager.b.get(MenuType.SETTINGS_MENU);
                SubmenuRunnable runnable = new SubmenuRunnable(menuModel, 1);
                controlsManager.i.post(runnable);
                return;
            }
            // Does nothing when no chapters menu is registered in the manager's map; otherwise
            // marks it visible before calling z on its j.
            case 4: {
                ControlbarViewModel viewModel = controlbarView.s;
                MenuType menuType = MenuType.CHAPTERS;
                ControlsManager controlsManager = (ControlsManager) viewModel.I0.b;
                AdPlaybackController menu = (AdPlaybackController) (controlsManager.b.containsKey(menuType) ? (MenuModel) controlsManager.b.get(menuType) : null);
                if (menu == null) return;
                menu.setVisibleState(Boolean.TRUE);
                ((PlaybackController) menu.j).z();
                return;
            }
            // With more than two entries in p's current list, submenu 2 of the settings menu is
            // posted; with two or fewer, or a null list, J0.a receives 1 when D0 is 0 and 0 for
            // any other D0.
            case 3: {
                List list = (List) controlbarView.s.p.d();
                if (list != null && list.size() > 2) {
                    ControlsManager controlsManager = (ControlsManager) controlbarView.s.z0.b;
                    MenuModel menuModel = (MenuModel) controlsManager.b.get(MenuType.SETTINGS_MENU);
                    SubmenuRunnable runnable = new SubmenuRunnable(menuModel, 2);
                    controlsManager.i.post(runnable);
                    return;
                }
                ControlbarViewModel viewModel = controlbarView.s;
                int n = viewModel.D0;
                viewModel.J0.a(n == 0 ? 1 : 0);
                return;
            }
            // Acts only when t currently holds true; null or false ignores the click. The b value
            // of F's current PlaybackPosition is handed to w0.
            case 2: {
                ControlbarViewModel viewModel = controlbarView.s;
                Boolean bool = (Boolean) viewModel.t.d();
                if (bool == null || !bool.booleanValue()) return;
                double d11 = ((PlaybackPosition) viewModel.F.d()).b;
                ((PlaybackController) viewModel.w0).b(d11);
                return;
            }
            case 1: {
                ControlbarViewModel viewModel = controlbarView.s;
                boolean bl = !(Boolean) viewModel.z.d();
                viewModel.v0.o(bl);
                viewModel.V();
                return;
            }
            // Type 0 drops out of the switch to the same toggle as type 1: the inverse of z's
            // current value goes to v0.o, then V runs; z must hold a non-null Boolean because it
            // is unboxed.
            case 0:
        }
        ControlbarViewModel viewModel = controlbarView.s;
        boolean bl = !(Boolean) viewModel.z.d();
        viewModel.v0.o(bl);
        viewModel.V();
    }
}
