/*
 * LiveData observer that keeps a JW Player playback-rate submenu in step with its sources, chosen
 * by the type code given at construction. Codes 0 and 1 combine the incoming Boolean with the
 * other source's current value from view.d to set the submenu's visibility. Code 2 passes a list
 * and d.g's value to view.c, or calls view.e when the list is null. Other codes check the button
 * id that view.b maps the string to.
 */
package app.ui.bind;

import com.jwplayer.ui.views.PlaybackRatesSubmenuView;

import java.util.List;

public final class PlaybackRatesObserver implements androidx.lifecycle.Observer {
    public final int type;
    public final PlaybackRatesSubmenuView view;

    public PlaybackRatesObserver(PlaybackRatesSubmenuView playbackRatesSubmenuView, int i2) {
        this.type = i2;
        this.view = playbackRatesSubmenuView;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int i2;
        switch (this.type) {
            case 0:
                Boolean bool = (Boolean) obj;
                PlaybackRatesSubmenuView playbackRatesSubmenuView = this.view;
                Boolean bool2 = (Boolean) playbackRatesSubmenuView.d.a.d();
                // The submenu is visible only when both values are true. A null incoming value
                // counts as true and a null stored value as false, so incoming null with stored
                // true gives 0 (VISIBLE).
                boolean booleanValue = bool2 != null ? bool2.booleanValue() : false;
                if (bool == null ? true : bool.booleanValue()) {
                    playbackRatesSubmenuView.setVisibility(booleanValue ? 0 : 8);
                    return;
                } else {
                    playbackRatesSubmenuView.setVisibility(8);
                    return;
                }
            case 1:
                Boolean bool3 = (Boolean) obj;
                PlaybackRatesSubmenuView playbackRatesSubmenuView2 = this.view;
                if (bool3 != null) {
                    playbackRatesSubmenuView2.getClass();
                    i2 = bool3.booleanValue() ? 0 : 8;
                } else {
                    i2 = 8;
                }
                // The defaults are swapped here: a null incoming value hides the submenu, while a
                // null stored value counts as true.
                Boolean bool4 = (Boolean) playbackRatesSubmenuView2.d.b.d();
                if ((bool4 != null ? bool4.booleanValue() : true) && i2 == 0) {
                    playbackRatesSubmenuView2.setVisibility(0);
                    return;
                } else {
                    playbackRatesSubmenuView2.setVisibility(8);
                    return;
                }
            case 2:
                List list = (List) obj;
                PlaybackRatesSubmenuView playbackRatesSubmenuView3 = this.view;
                if (list == null) {
                    playbackRatesSubmenuView3.e();
                    return;
                } else {
                    playbackRatesSubmenuView3.c(list, (String) playbackRatesSubmenuView3.d.g.d());
                    return;
                }
            default:
                String str = (String) obj;
                PlaybackRatesSubmenuView playbackRatesSubmenuView4 = this.view;
                // Detaching the listener while the selection is set from data keeps the listener
                // in view.f from firing; it is reattached afterwards.
                playbackRatesSubmenuView4.setOnCheckedChangeListener(null);
                Integer num = (Integer) playbackRatesSubmenuView4.b.get(str);
                // A null string, or one with no entry in b, clears the check instead of keeping
                // the previous selection.
                if (str == null || num == null) {
                    playbackRatesSubmenuView4.clearCheck();
                } else {
                    playbackRatesSubmenuView4.check(num.intValue());
                }
                playbackRatesSubmenuView4.setOnCheckedChangeListener(playbackRatesSubmenuView4.f);
                return;
        }
    }
}
