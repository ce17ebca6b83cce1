/*
 * Keeps a captions submenu view in step with observed values, and the action code chosen at
 * construction decides which value it handles. Codes 0 and 1 derive GONE or VISIBLE from an
 * incoming Boolean and a flag on the view's c model. Code 2 rebuilds the caption options, and any
 * other code moves the check to a CaptionTrack.
 */
package app.ui.bind;

import androidx.lifecycle.Observer;

import app.captions.CaptionTrack;
import com.jwplayer.ui.views.CaptionsSubmenuView;

import java.util.List;

public final class CaptionsObserver implements Observer {
    public final CaptionsSubmenuView view;
    public final int action;

    public CaptionsObserver(CaptionsSubmenuView view, int action) {
        this.action = action;
        this.view = view;
    }

    @Override
    public final void onChanged(Object object) {

        switch (action) {
            case 0: {
                Boolean controlbarVisibleChanged = (Boolean)object;
                CaptionsSubmenuView view = this.view;
                Boolean availableBoolean = (Boolean)view.c.visible.d();
                // A null c.visible counts as false but a null incoming value as true. With no
                // value, the view follows c.visible alone.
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
                CaptionsSubmenuView view2 = this.view;
                if(visibleChanged != null) {
                    int v = CaptionsSubmenuView.f;
                    visible = visibleChanged.booleanValue();
                }
                else {
                    visible = false;
                }

                Boolean visibleFlag = (Boolean)view2.c.enabled.d();
                // The defaults are reversed here: a null incoming value hides the view, while a
                // null c.enabled allows it. 0 is View.VISIBLE and 8 is View.GONE.
                view2.setVisibility((visibleFlag != null ? visibleFlag.booleanValue() : true) && visible ? 0 : 8);
                return;
            }
            case 2: {
                List trackList = (List)object;
                CaptionsSubmenuView view3 = this.view;
                if(trackList == null) {
                    int v = CaptionsSubmenuView.f;
                    view3.clearOptions();
                    return;
                }

                CaptionTrack currentTrack = (CaptionTrack)view3.c.selected.d();
                view3.populate(trackList, currentTrack);
                // populate leaves the group with no check listener, so the one kept in e is
                // attached again here. Without this, later taps would reach no listener.
                view3.setOnCheckedChangeListener(view3.e);
                return;
            }
            default: {
                CaptionTrack id = (CaptionTrack)object;
                CaptionsSubmenuView view4 = this.view;
                int v1 = CaptionsSubmenuView.f;
                if(id == null) {
                    // clearCheck runs with the listener still attached, so that listener is told
                    // of the change, which RadioGroup reports with id -1.
                    view4.clearCheck();
                }
                else {
                    Integer availableResolved2 = (Integer)view4.idsByItem.get(id);
                    if(availableResolved2 == null) {
                        view4.clearCheck();
                    }
                    else {
                        // Only the programmatic check is wrapped with the listener removed, so
                        // setting the current track by code is not reported as a new choice.
                        view4.setOnCheckedChangeListener(null);
                        view4.check(availableResolved2.intValue());
                        view4.setOnCheckedChangeListener(view4.e);
                    }
                }

                return;
            }
        }
    }
}
