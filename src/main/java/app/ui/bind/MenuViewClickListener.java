/*
 * Routes clicks from a settings menu view to the menu's own members, with the mode fixed at
 * construction. Mode 0 hides the menu through a. Modes 1 and 2 call c(), set the title n from H or
 * G, and make b or e visible. Mode 3 calls e(). Mode 4 hides through a and then calls d(). Any
 * other mode calls only d().
 */
package app.ui.bind;

import android.view.View;

import com.jwplayer.ui.views.MenuView;

public final class MenuViewClickListener implements View.OnClickListener {
    public final MenuView menuView;
    public final int mode;

    public MenuViewClickListener(MenuView view, int type) {
        mode = type;
        menuView = view;
    }

    @Override
    public final void onClick(View view) {
        MenuView menu = this.menuView;
        switch (mode) {
            case 0:
                menu.a.setVisibility(Boolean.FALSE);
                return;
            case 1:
                menu.c();
                menu.n.setText(menu.H);
                menu.b.setVisibility(Boolean.TRUE);
                return;
            case 2:
                menu.c();
                menu.n.setText(menu.G);
                menu.e.setVisibility(Boolean.TRUE);
                return;
            case 3:
                menu.e();
                return;
            case 4:
                menu.a.setVisibility(Boolean.FALSE);
                menu.d();
                return;
            default:
                menu.d();
                return;
        }
    }
}
