/*
 * Routes one observed value into the center controls overlay, with the int given at construction
 * choosing which of twenty handlers runs, so one class serves many observers, each bound to a
 * different part of a CenterControlsView. Most handlers turn a Boolean into VISIBLE (0) or GONE
 * (8) for one child view. Others set HTML-stripped text, combine the new value with the current
 * value of s.a or s.b, or react to a CastConnectionState. Types 17 and 18 share view state: 18
 * stores the name u0 that 17 formats into its messages, and 17 keeps the last state in w0 to
 * compare against the next one.
 */
package app.ui.bind;

import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import B.DelayedTask;

import com.jwplayer.ui.views.CenterControlsView;

import X7.CastConnectionState;
import Y7.PlayerStateHandler;

public final class CenterControlsObserver implements Observer {
    /**
     * Selects the branch of onChanged; any value outside 0 to 18 runs the default branch, which
     * drives J.
     */
    public final int type;
    public final CenterControlsView view;

    public CenterControlsObserver(CenterControlsView view, int i) {

        this.type = i;
        this.view = view;
    }

    @Override
    public final void onChanged(Object obj) {
        int i11 = 0;
        // Starts as GONE (8); branches that decide to show a view overwrite it with VISIBLE (0).
        int i12 = 8;
        CenterControlsView centerControlsView = this.view;
        String str = "";
        boolean z11 = false;
        switch (this.type) {
            // Shows the whole overlay only when both this value (null counts as false) and the
            // current value of s.b (null counts as true) are true; both are passed to p first, so
            // p sees them even when the overlay ends up hidden.
            case 0:
                Boolean bool = (Boolean) obj;
                if (bool != null) {
                    int i13 = CenterControlsView.y0;
                    centerControlsView.getClass();
                    z11 = bool.booleanValue();
                }
                Boolean bool2 = (Boolean) centerControlsView.s.b.d();
                boolean z14 = true;
                if (bool2 != null) {
                    z14 = bool2.booleanValue();
                }
                centerControlsView.p(z14, z11);
                if (z14 && z11) {
                    i12 = 0;
                }
                centerControlsView.setVisibility(i12);
                return;
            // Strips HTML tags and entities from the title so the view and its content description
            // both hold plain text; a null title clears both to the empty string.
            case 1:
                String titleText = (String) obj;
                String titleTextWithHtml = titleText == null ? "" : Html.fromHtml(titleText).toString();
                TextView titleView = centerControlsView.v;
                titleView.setText(titleTextWithHtml);
                if (titleText != null) {
                    str = Html.fromHtml(titleText).toString();
                }
                titleView.setContentDescription(str);
                return;
            // The title shows only if the flag is true, the title text is non-empty and K is not
            // VISIBLE; the text already set is read, so a flag that arrives before its title
            // leaves the title hidden until the flag changes again.
            case 2:
                boolean booleanValue = (Boolean) obj;
                int i13 = CenterControlsView.y0;
                centerControlsView.getClass();
                TextView textView = centerControlsView.v;
                textView.setVisibility((!booleanValue || textView.getText().length() <= 0 || centerControlsView.K.getVisibility() == 0) ? i12 : 0);
                return;
            // Same as the title branch, applied to the description TextView u.
            case 3:
                String descriptionText = (String) obj;
                String textWithHtml = descriptionText == null ? "" : Html.fromHtml(descriptionText).toString();
                TextView descriptionView = centerControlsView.u;
                descriptionView.setText(textWithHtml);
                if (descriptionText != null) {
                    str = Html.fromHtml(descriptionText).toString();
                }
                descriptionView.setContentDescription(str);
                return;
            // Same rule as the title visibility branch, applied to u.
            case 4:
                boolean booleanValue2 = (Boolean) obj;
                int i132 = CenterControlsView.y0;
                centerControlsView.getClass();
                TextView textView2 = centerControlsView.u;
                textView2.setVisibility((!booleanValue2 || textView2.getText().length() <= 0 || centerControlsView.K.getVisibility() == 0) ? i12 : 0);
                return;
            // Mirror of type 0 with the defaults swapped: here the new value defaults to true and
            // the current value of s.a defaults to false, and p receives them in the same order as
            // in type 0.
            case 5:
                Boolean bool3 = (Boolean) obj;
                Boolean bool4 = (Boolean) centerControlsView.s.a.d();
                if (bool4 != null) {
                    z11 = bool4.booleanValue();
                }
                boolean z15 = true;
                if (bool3 != null) {
                    z15 = bool3.booleanValue();
                }
                centerControlsView.p(z15, z11);
                if (z15) {
                    if (z11) {
                        i12 = 0;
                    }
                    centerControlsView.setVisibility(i12);
                    return;
                }
                centerControlsView.setVisibility(8);
                return;
            case 6:
                Boolean bool5 = (Boolean) obj;
                int i14 = CenterControlsView.y0;
                centerControlsView.getClass();
                centerControlsView.x.setVisibility(bool5.booleanValue() ? 0 : 8);
                return;
            case 7:
                Boolean bool6 = (Boolean) obj;
                int i15 = CenterControlsView.y0;
                centerControlsView.getClass();
                centerControlsView.A.setVisibility(bool6.booleanValue() ? 0 : 8);
                return;
            // Keeps y and z exclusive: a true value shows y and hides z, and false does the
            // reverse.
            case 8:
                Boolean bool7 = (Boolean) obj;
                int i16 = CenterControlsView.y0;
                centerControlsView.getClass();
                centerControlsView.y.setVisibility(bool7.booleanValue() ? 0 : 8);
                if (bool7.booleanValue()) {
                    i11 = 8;
                }
                centerControlsView.z.setVisibility(i11);
                return;
            case 9:
                Boolean bool8 = (Boolean) obj;
                int i17 = CenterControlsView.y0;
                centerControlsView.getClass();
                centerControlsView.B.setVisibility(bool8.booleanValue() ? 0 : 8);
                return;
            case 10:
                Boolean bool9 = (Boolean) obj;
                int i18 = CenterControlsView.y0;
                centerControlsView.getClass();
                centerControlsView.C.setVisibility(bool9.booleanValue() ? 0 : 8);
                return;
            case 11:
                Boolean bool10 = (Boolean) obj;
                int i19 = CenterControlsView.y0;
                centerControlsView.getClass();
                centerControlsView.D.setVisibility(bool10.booleanValue() ? 0 : 8);
                return;
            case 12:
                Boolean bool11 = (Boolean) obj;
                int i20 = CenterControlsView.y0;
                centerControlsView.getClass();
                centerControlsView.E.setVisibility(bool11.booleanValue() ? 0 : 8);
                return;
            // F and G are shown or hidden together, while their enabled states come from k0 and s0
            // of the handler: with s0 = 3, k0 = 0 disables only G, k0 = 2 disables only F, and k0
            // = 1 enables both.
            case 13:
                Boolean bool12 = (Boolean) obj;
                int i21 = CenterControlsView.y0;
                centerControlsView.getClass();
                boolean booleanValue3 = bool12.booleanValue();
                PlayerStateHandler playerStateHandler = centerControlsView.s;
                int i22 = playerStateHandler.k0;
                int i23 = playerStateHandler.s0;
                int i24 = booleanValue3 ? 0 : 8;
                ImageView imageView3 = centerControlsView.F;
                imageView3.setVisibility(i24);
                centerControlsView.G.setVisibility(booleanValue3 ? 0 : 8);
                boolean z12 = i22 != i23 + (-1);
                boolean z13 = i22 != 0;
                centerControlsView.G.setEnabled(z13);
                imageView3.setEnabled(z12);
                return;
            case 14:
                Boolean bool13 = (Boolean) obj;
                if (bool13 != null) {
                    int i25 = CenterControlsView.y0;
                    centerControlsView.getClass();
                    z11 = bool13.booleanValue();
                }
                if (z11 && centerControlsView.s.w0) {
                    i12 = 0;
                }
                centerControlsView.I.setVisibility(i12);
                return;
            case 15:
                Boolean bool14 = (Boolean) obj;
                int i26 = CenterControlsView.y0;
                centerControlsView.getClass();
                centerControlsView.H.setVisibility(bool14.booleanValue() ? 0 : 8);
                return;
            case 16:
                Boolean bool15 = (Boolean) obj;
                int i27 = CenterControlsView.y0;
                centerControlsView.getClass();
                if (bool15 != null) {
                    z11 = bool15.booleanValue();
                }
                centerControlsView.w.setVisibility(z11 ? 0 : 8);
                return;
            // Handles ordinals 0 to 3 only; messages are built with String.format from a template
            // and u0, so the name set by type 18 must arrive first to appear in them.
            case 17:
                CastConnectionState castConnectionState = (CastConnectionState) obj;
                int i28 = CenterControlsView.y0;
                CenterControlsView centerControlsView2 = this.view;
                centerControlsView2.getClass();
                switch (castConnectionState.ordinal()) {
                    case 0:
                        centerControlsView2.o(2131231187, 0, String.format(centerControlsView2.s0, centerControlsView2.u0), 2131099879, null, 2131230852, 0);
                        break;
                    case 1:
                        centerControlsView2.o(2131231187, 8, String.format(centerControlsView2.k0, centerControlsView2.u0), 2131099899, new CenterControlsClickListener(centerControlsView2, 7), 2131230854, 0);
                        break;
                    // Acts only when moving from CONNECTING or CONNECTED; removing x0 before
                    // posting keeps at most one pending run, which fires 2000 ms after the latest
                    // such change.
                    case 2:
                        CastConnectionState previousState = centerControlsView2.w0;
                        if (previousState == CastConnectionState.CONNECTING || previousState == CastConnectionState.CONNECTED) {
                            centerControlsView2.o(2131231186, 8, String.format(centerControlsView2.t0, centerControlsView2.u0), 2131099899, null, 2131230854, 0);
                            DelayedTask delayedTask = centerControlsView2.x0;
                            centerControlsView2.removeCallbacks(delayedTask);
                            centerControlsView2.postDelayed(delayedTask, 2000L);
                            break;
                        }
                        break;
                    // Skipped when the previous state was ERROR, so whatever that state displayed
                    // is left in place.
                    case 3:
                        if (centerControlsView2.w0 != CastConnectionState.ERROR) {
                            centerControlsView2.o(2131231186, 8, "", 2131099879, null, 2131230852, 8);
                            break;
                        }
                        break;
                }
                // Recorded for every state, including ordinals not handled above, because ordinals
                // 2 and 3 compare the next state against it.
                centerControlsView2.w0 = castConnectionState;
                return;
            // A null name falls back to v0, so type 17 formats with v0 instead of null.
            case 18:
                String str2 = (String) obj;
                centerControlsView.u0 = str2 == null ? centerControlsView.v0 : str2;
                return;
            default:
                Boolean bool16 = (Boolean) obj;
                int i29 = CenterControlsView.y0;
                centerControlsView.getClass();
                centerControlsView.J.setVisibility(bool16.booleanValue() ? 0 : 8);
                return;
        }
    }
}
