/*
 * Keeps the casting menu view in step with observed values, and the action code fixed at
 * construction picks the value. Codes 0 and 1 set the view's visibility from an incoming Boolean
 * combined with a flag on the view's s model. Any other code hands a device list to the adapter
 * that CastingDeviceClickListener reads by position.
 */
package app.ui.bind;

import androidx.lifecycle.Observer;

import app.adapter.CastDeviceAdapter;
import com.jwplayer.ui.views.CastingMenuView;

import java.util.ArrayList;
import java.util.List;

public final class CastingMenuObserver implements Observer {
    public final CastingMenuView view;
    public final int action;

    public CastingMenuObserver(CastingMenuView view, int action) {
        this.action = action;
        this.view = view;
    }

    @Override
    public final void onChanged(Object object) {

        switch (action) {
            case 0: {
                Boolean controlbarVisibleChanged = (Boolean)object;
                CastingMenuView view = this.view;
                Boolean availableBoolean = (Boolean)view.s.visible.d();
                // A null s.visible means false and a null incoming value means true. For example,
                // an incoming null with s.visible TRUE shows the menu; 0 is View.VISIBLE and 8 is
                // View.GONE.
                boolean availableResolved = availableBoolean != null ? availableBoolean.booleanValue() : false;
                boolean isVsInMenu = controlbarVisibleChanged != null ? controlbarVisibleChanged.booleanValue() : true;

                if(isVsInMenu) {
                    int visibility = 8;
                    if(availableResolved) {
                        visibility = 0;
                    }

                    view.setVisibility(visibility);
                    return;
                }

                view.setVisibility(8);
                return;
            }
            case 1: {
                boolean visible;
                Boolean visibleChanged = (Boolean)object;
                CastingMenuView view2 = this.view;
                if(visibleChanged != null) {
                    int x = CastingMenuView.x;
                    visible = visibleChanged.booleanValue();
                }
                else {
                    visible = false;
                }

                Boolean visibleFlag = (Boolean)view2.s.enabled.d();
                // A null incoming value hides the view, while a null s.enabled does not block it.
                view2.setVisibility((visibleFlag != null ? visibleFlag.booleanValue() : true) && visible ? 0 : 8);
                return;
            }
            default: {
                List castingDevices = (List)object;
                CastingMenuView view3 = this.view;
                CastDeviceAdapter adapter = view3.v;
                if(castingDevices == null) {
                    // A null list becomes a fresh empty list, so the adapter never holds null. A
                    // non-null list is stored as that same object, not copied.
                    adapter.devices = new ArrayList();
                }
                else {
                    adapter.devices = castingDevices;
                }

                // Without this call, the adapter's rows keep showing the previous devices.
                adapter.notifyDataSetChanged();
                return;
            }
        }
    }
}
