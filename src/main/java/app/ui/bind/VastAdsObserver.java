/*
 * Applies observed ad values to a VastAdsView, with caseId choosing which one: overall visibility,
 * the e/f activation pair, text fields, the progress bar's maximum and position, the skip button's
 * text, visibility and enabled state, and the ad-versus-content backdrop. Cases 2, 5, 6, 8, 9, 10
 * and the default unbox the value directly, so they expect non-null input. Cases 0, 1 and 3 give
 * null its own meaning.
 */
package app.ui.bind;

import android.view.View;

import androidx.lifecycle.Observer;

import com.jwplayer.ui.views.VastAdsView;
import com.longtailvideo.jwplayer.vast.ui.VastSkipButton;

public final class VastAdsObserver implements Observer {
    public final int caseId;
    public final VastAdsView view;

    public VastAdsObserver(VastAdsView vastAdsView, int i) {
        this.caseId = i;
        this.view = vastAdsView;
    }

    @Override
    public final void onChanged(Object obj) {
        int i;
        VastAdsView vastAdsView = this.view;
        boolean z = true;
        switch (this.caseId) {
            case 0:
                // Case 0: a null value counts as true and an unset visibleState as false, e.g.
                // value true with visibleState false hides the view.
                Boolean bool = (Boolean) obj;
                Boolean bool2 = (Boolean) vastAdsView.a.visibleState.d();
                if (bool2 == null) {
                    bool2 = Boolean.FALSE;
                }
                if (bool != null) {
                    z = bool.booleanValue();
                }
                vastAdsView.setVisibility(z ? bool2.booleanValue() ? 0 : 8 : 8);
                break;
            case 1:
                // Case 1: a null value counts as false and an unset allowedState as true; both
                // must hold for the view to show.
                Boolean bool3 = (Boolean) obj;
                boolean z2 = bool3 != null && ((Boolean) obj).booleanValue();
                Boolean bool4 = (Boolean) vastAdsView.a.allowedState.d();
                if (bool4 != null) {
                    z = bool4.booleanValue();
                }
                if (!z || !z2) {
                    vastAdsView.setVisibility(8);
                    break;
                } else {
                    vastAdsView.setVisibility(0);
                    break;
                }
            case 2:
                Boolean bool5 = (Boolean) obj;
                // The value is also kept in l before it drives e's activated state and f's
                // visibility.
                vastAdsView.l = bool5;
                vastAdsView.e.setActivated(bool5.booleanValue());
                vastAdsView.f.setVisibility(bool5.booleanValue() ? 0 : 8);
                break;
            case 3:
                String str = (String) obj;
                // i is shown only for a non-empty string; null and an empty string both hide it.
                if (str != null) {
                    if (!str.isEmpty()) {
                        i = 0;
                        vastAdsView.i.setVisibility(i);
                        break;
                    }
                }
                i = 8;
                vastAdsView.i.setVisibility(i);
                break;
            case 4:
                vastAdsView.g.setText((String) obj);
                break;
            case 5:
                // Double values are truncated by intValue, e.g. 12.9 becomes 12, for both the
                // maximum here and the progress below.
                vastAdsView.j.setMax(((Double) obj).intValue());
                break;
            case 6:
                vastAdsView.j.setProgress(((Double) obj).intValue());
                break;
            case 7:
                vastAdsView.h.setText((String) obj);
                break;
            case 8:
                vastAdsView.h.setVisibility(((Boolean) obj).booleanValue() ? 0 : 8);
                break;
            case 9:
                // Enabling the skip button adds its end drawable and requests focus; disabling
                // removes all compound drawables.
                boolean zBooleanValue = ((Boolean) obj).booleanValue();
                VastSkipButton vastSkipButton = vastAdsView.h;
                vastSkipButton.setEnabled(zBooleanValue);
                if (zBooleanValue) {
                    vastSkipButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_skip_20dp, 0);
                    vastSkipButton.requestFocus();
                    break;
                } else {
                    vastSkipButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    break;
                }
            case 10:
                vastAdsView.d.setActivated(((Boolean) obj).booleanValue());
                break;
            case 11:
                vastAdsView.g.setText((String) obj);
                break;
            default:
                // Default: d follows the value, c is always made visible with the ad or content
                // background colour, and k shows only when overlayState and the value are both
                // true, with an unset overlayState counting as false.
                boolean zBooleanValue2 = ((Boolean) obj).booleanValue();
                Boolean bool6 = (Boolean) vastAdsView.a.overlayState.d();
                if (bool6 == null) {
                    bool6 = Boolean.FALSE;
                }
                vastAdsView.d.setVisibility(zBooleanValue2 ? 0 : 8);
                View view = vastAdsView.c;
                view.setVisibility(0);
                view.setBackgroundColor(zBooleanValue2 ? vastAdsView.getResources().getColor(R.color.adGeneratedBg) : vastAdsView.getResources().getColor(R.color.contentGeneratedBg));
                vastAdsView.k.setVisibility(bool6.booleanValue() && zBooleanValue2 ? 0 : 8);
                break;
        }
    }
}
