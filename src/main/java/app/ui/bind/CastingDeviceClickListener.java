/*
 * Handles a tap on a cast device row. It takes the CastRoute at the tapped position from the
 * adapter's devices list, the list CastingMenuObserver fills. Only when the menu model has both a
 * media router and a cast context does it pass the route to MediaRouter.j and hide the menu.
 */
package app.ui.bind;

import android.view.View;
import android.widget.AdapterView;

import androidx.mediarouter.media.MediaRouter;

import app.playback.ControlbarCallback;
import app.route.CastRoute;
import com.jwplayer.ui.views.CastingMenuView;

public final class CastingDeviceClickListener implements AdapterView.OnItemClickListener {
    public final CastingMenuView view;

    public CastingDeviceClickListener(CastingMenuView view) {
        this.view = view;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        CastingMenuView view2 = this.view;
        CastRoute device = (CastRoute)view2.v.devices.get(position);
        ControlbarCallback menuModel = view2.s;
        if(menuModel.mediaRouter != null) {
            if(menuModel.castContext != null) {
                MediaRouter.j(device);
                menuModel.setMenuVisible(Boolean.FALSE);
            }
        }
    }
}
