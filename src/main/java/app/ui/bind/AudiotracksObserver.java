/*
 * Keeps an audio-track submenu view in step with observed values, and the action code fixed at
 * construction picks which value this instance handles. Codes 0 and 1 turn an incoming Boolean
 * into GONE or VISIBLE by combining it with a flag on the view's c model. Code 2 rebuilds the
 * radio options from a list, and any other code moves the check to a selected AudioTrackInfo.
 */
package app.ui.bind;

import androidx.lifecycle.Observer;

import app.media.AudioTrackInfo;
import com.jwplayer.ui.views.AudiotracksSubmenuView;

import java.util.List;

public final class AudiotracksObserver implements Observer {
    public final AudiotracksSubmenuView view;
    public final int action;

    public AudiotracksObserver(AudiotracksSubmenuView view, int action) {
        this.action = action;
        this.view = view;
    }

    @Override
    public final void onChanged(Object object) {

        switch (action) {
            case 0: {
                Boolean controlbarVisibleChanged = (Boolean)object;
                AudiotracksSubmenuView view = this.view;
                Boolean availableBoolean = (Boolean)view.c.visible.d();
                // A null in c.visible counts as false, but a null incoming value counts as true.
                // With no incoming value, the view follows c.visible alone.
                boolean availableResolved = availableBoolean != null ? availableBoolean.booleanValue() : false;
                boolean isVsInMenu = controlbarVisibleChanged != null ? controlbarVisibleChanged.booleanValue() : true;

                if(isVsInMenu) {
                    // 8 and 0 are View.GONE and View.VISIBLE; for example, incoming TRUE with
                    // c.visible FALSE gives GONE.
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
                AudiotracksSubmenuView view2 = this.view;
                if(visibleChanged != null) {
                    int v = AudiotracksSubmenuView.f;
                    visible = visibleChanged.booleanValue();
                }
                else {
                    visible = false;
                }

                Boolean visibleFlag = (Boolean)view2.c.enabled.d();
                // The defaults are reversed here: a null incoming value hides the view, but a null
                // c.enabled does not block it. So TRUE with a null enabled gives VISIBLE.
                view2.setVisibility((visibleFlag != null ? visibleFlag.booleanValue() : true) && visible ? 0 : 8);
                return;
            }
            case 2: {
                List renditions = (List)object;
                AudiotracksSubmenuView view3 = this.view;
                if(renditions == null) {
                    int v = AudiotracksSubmenuView.f;
                    view3.clearOptions();
                    return;
                }

                // The current selection is passed so populate can check the matching button.
                // populate returns with the check listener detached.
                view3.populate(renditions, (AudioTrackInfo)view3.c.selected.d());
                return;
            }
            default: {
                AudioTrackInfo selectedRendition = (AudioTrackInfo)object;
                AudiotracksSubmenuView view4 = this.view;
                int v1 = AudiotracksSubmenuView.f;
                // The listener kept in e is detached while the check is set by code, so it does
                // not see this programmatic change. It is attached again after both paths.
                view4.setOnCheckedChangeListener(null);
                if(selectedRendition == null) {
                    view4.clearCheck();
                }
                else {
                    Integer availableResolved2 = (Integer)view4.idsByItem.get(selectedRendition);
                    if(availableResolved2 == null) {
                        view4.clearCheck();
                    }
                    else {
                        view4.check(availableResolved2.intValue());
                    }
                }

                view4.setOnCheckedChangeListener(view4.e);
                return;
            }
        }
    }
}
