/*
 * Observer whose caseId picks its target: case 0 hides u and v on a SideSeekView, and any other
 * case writes the String value as next-up text on a NextUpView2. The layout passed in must be of
 * the type that matches its case.
 */
package app.ui.bind;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import com.jwplayer.ui.views.SideSeekView;

public final class SideSeekObserver implements Observer {
    public final int caseId;
    public final ConstraintLayout layout;

    public SideSeekObserver(ConstraintLayout constraintLayout, int i) {
        this.caseId = i;
        this.layout = constraintLayout;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.caseId) {
            case 0:
                Boolean bool = (Boolean) obj;
                SideSeekView sideSeekView = (SideSeekView) this.layout;
                sideSeekView.u.setVisibility(8);
                sideSeekView.v.setVisibility(8);
                break;
            // Other cases cast the layout to NextUpView2, so the layout given must be one.
            default:
                ((NextUpView2) this.layout).setNextUpText((String) obj);
                break;
        }
    }
}
