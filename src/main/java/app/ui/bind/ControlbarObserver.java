/*
 * Applies one observed value to the control bar, with the int given at construction choosing among
 * twenty-seven handlers for the seekbar, time and rate labels, layout state, visibility flags and
 * cue markers. Several handlers only store a flag or value on the view (s0, t0, u0, v0, w0, x0,
 * y0) for other code to read later; type 25, for example, reads the countdown flag s0 stored by
 * type 24 and the seekbar max set by type 23. Visibility uses Android's VISIBLE (0), INVISIBLE (4)
 * and GONE (8).
 */
package app.ui.bind;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.jwplayer.ui.views.AccessibilityDisabledTextView;
import com.jwplayer.ui.views.ControlbarView;
import com.jwplayer.ui.views.CueMarkerSeekbar;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import Tb.FileNameBuilder;
import I1.PlaybackRateFormatter;
import I4.TimeFormatter;
import R7.PlaybackPosition;
import X7.ControlbarLayoutState;
import Y7.ControlbarViewModel;

public final class ControlbarObserver implements Observer {
    public final int type;
    public final ControlbarView view;

    public ControlbarObserver(ControlbarView view, int n) {
        this.type = n;
        this.view = view;
    }

    @Override
    public final void onChanged(Object object) {
        ControlbarView controlbarView = this.view;
        switch (this.type) {
            // Types above 25 arrive here; the layout state is mapped through ControlbarSwitchMap,
            // and mapped values outside 1 to 5 leave every view unchanged.
            default: {
                ControlbarLayoutState controlbarLayoutState = (ControlbarLayoutState) object;
                int n = ControlbarView.A0;
                controlbarView.getClass();
                int state = ControlbarSwitchMap.$SwitchMap$X7$ControlbarLayoutState[controlbarLayoutState.ordinal()];
                View seekbarSibling = controlbarView.z;
                View seekbar = controlbarView.w;
                View toggleView = controlbarView.y;
                View durationView = controlbarView.B;
                View durationSibling = controlbarView.C;
                switch (state) {
                    default: {
                        return;
                    }
                    // States 4 and 5 hide the seekbar, its sibling and the toggle, and leave the
                    // duration views as they were.
                    case 5:
                    case 4: {
                        seekbar.setVisibility(8);
                        seekbarSibling.setVisibility(8);
                        toggleView.setClickable(false);
                        toggleView.setVisibility(8);
                        return;
                    }
                    case 3: {
                        seekbar.setVisibility(0);
                        seekbarSibling.setVisibility(0);
                        durationSibling.setVisibility(0);
                        durationView.setVisibility(0);
                        toggleView.setVisibility(8);
                        toggleView.setClickable(false);
                        return;
                    }
                    // Shows the toggle as clickable and hides the duration pair, the opposite of
                    // state 3.
                    case 2: {
                        seekbar.setVisibility(0);
                        seekbarSibling.setVisibility(0);
                        durationSibling.setVisibility(8);
                        durationView.setVisibility(8);
                        toggleView.setVisibility(0);
                        toggleView.setClickable(true);
                        return;
                    }
                    // State 1 falls through to the code after the inner switch, which hides the
                    // seekbar pair and shows the toggle as not clickable.
                    case 1:
                }
                seekbar.setVisibility(8);
                seekbarSibling.setVisibility(8);
                toggleView.setVisibility(0);
                toggleView.setClickable(false);
                return;
            }
            // Rounds the position to whole units; in countdown mode the label shows the distance
            // to the seekbar max: position 30.4 with max 120 gives -90 and the text "-" followed
            // by TimeFormatter.a(90), and at exactly the max the label is hidden instead of
            // showing zero.
            case 25: {
                Double d11 = (Double) object;
                int n = ControlbarView.A0;
                controlbarView.getClass();
                int progress = (int) Math.round(d11.doubleValue());
                boolean countdown = controlbarView.s0;
                CueMarkerSeekbar seekbar = controlbarView.w;
                int shownTime;
                if (countdown) {
                    shownTime = progress - seekbar.getMax();
                } else {
                    shownTime = progress;
                }
                String string = TimeFormatter.a(Math.abs(shownTime));
                boolean countdown2 = controlbarView.s0;
                AccessibilityDisabledTextView elapsedView = controlbarView.A;
                if (countdown2 && shownTime == 0) {
                    elapsedView.setVisibility(8);
                } else {
                    elapsedView.setText(countdown2 ? "-".concat(string) : string);
                    elapsedView.setVisibility(0);
                }
                // The seekbar moves only while k0 is true; its secondary progress is filled from
                // s.j only while it is still 0, using 0 when s.j holds null.
                if (controlbarView.k0) {
                    seekbar.setTimeElapsed(Math.abs(progress));
                    seekbar.setProgress(progress);
                    if (seekbar.getSecondaryProgress() == 0) {
                        Integer integer = (Integer) controlbarView.s.j.d();
                        seekbar.setSecondaryProgress(integer != null ? integer.intValue() : 0);
                    }
                }
                return;
            }
            case 24: {
                Boolean bool = (Boolean) object;
                int n2 = ControlbarView.A0;
                controlbarView.getClass();
                controlbarView.s0 = bool.booleanValue();
                return;
            }
            // Truncates the a field of the position to an int for the seekbar max, so 119.9
            // becomes 119.
            case 23: {
                PlaybackPosition playbackPosition = (PlaybackPosition) object;
                int n3 = ControlbarView.A0;
                controlbarView.getClass();
                int n4 = (int) playbackPosition.a;
                controlbarView.w.setMax(n4);
                return;
            }
            // The duration is truncated toward zero with longValue, so 95.9 is shown and stored as
            // 95.
            case 22: {
                Double d11 = (Double) object;
                int n5 = ControlbarView.A0;
                controlbarView.getClass();
                long l11 = d11.longValue();
                String string = TimeFormatter.a(l11);
                controlbarView.B.setText(string);
                controlbarView.w.setDurationTimeRemaining((int) l11);
                return;
            }
            // The rate label is hidden for null or exactly 1.0; 1.5 shows
            // PlaybackRateFormatter.d(1.5) followed by x.
            case 21: {
                Double d11 = (Double) object;
                TextView rateView = controlbarView.x;
                if (d11 != null && d11.doubleValue() != 1.0d) {
                    rateView.setText(PlaybackRateFormatter.d(d11.doubleValue()).concat("x"));
                    rateView.setVisibility(0);
                } else {
                    rateView.setVisibility(8);
                }
                return;
            }
            // The flag-storing types 20, 19, 18 and 8 treat null as false; type 18 also calls p
            // after storing y0.
            case 20: {
                int n6 = 0;
                Boolean bool = (Boolean) object;
                if (bool != null) {
                    n6 = bool.booleanValue() ? 1 : 0;
                }
                controlbarView.w0 = n6 != 0;
                return;
            }
            case 19: {
                int n7 = 0;
                Boolean bool = (Boolean) object;
                if (bool != null) {
                    n7 = bool.booleanValue() ? 1 : 0;
                }
                controlbarView.v0 = n7 != 0;
                return;
            }
            case 18: {
                int n8 = 0;
                Boolean bool = (Boolean) object;
                if (bool != null) {
                    n8 = bool.booleanValue() ? 1 : 0;
                }
                controlbarView.y0 = n8 != 0;
                controlbarView.p();
                return;
            }
            case 17: {
                Boolean bool = (Boolean) object;
                int n = ControlbarView.A0;
                controlbarView.getClass();
                int visibility = bool.booleanValue() ? 0 : 8;
                controlbarView.D.setVisibility(visibility);
                return;
            }
            // Null counts as false; u0 is stored before p runs, and F and G always end up in
            // opposite states.
            case 16: {
                Boolean bl = (Boolean) object;
                boolean booleanValue = false;
                if (bl != null) {
                    int n = ControlbarView.A0;
                    controlbarView.getClass();
                    booleanValue = bl.booleanValue();
                }
                controlbarView.u0 = booleanValue;
                controlbarView.p();
                controlbarView.F.setVisibility(booleanValue ? 0 : 8);
                controlbarView.G.setVisibility(!booleanValue ? 0 : 8);
                return;
            }
            // True uses INVISIBLE rather than GONE, so v and u keep their layout space while
            // hidden.
            case 15: {
                boolean bl2 = (Boolean) object;
                int n = ControlbarView.A0;
                controlbarView.getClass();
                int n9 = bl2 ? 4 : 0;
                controlbarView.v.setVisibility(n9);
                controlbarView.u.setVisibility(n9);
                return;
            }
            case 14:
                ControlbarView.o(controlbarView, (Boolean) object);
                return;
            case 13:
                controlbarView.D.setActivated((Boolean) object);
                return;
            // K falls back to a string resource for null or empty text, while L shows the empty
            // string for null and keeps an empty value as it is.
            case 12: {
                String string = (String) object;
                int n2 = ControlbarView.A0;
                String text = string != null && !string.isEmpty() ? string : controlbarView.getResources().getString(2132017525);
                controlbarView.K.setText(text);
                controlbarView.L.setText(string == null ? "" : string);
                return;
            }
            // M shows only when s.L0 is true and the value is true; null counts as false.
            case 11: {
                Boolean bool = (Boolean) object;
                int n = controlbarView.s.L0 && (bool != null ? bool.booleanValue() : false) ? 0 : 8;
                controlbarView.M.setVisibility(n);
                return;
            }
            // D shows only when the value and s.M0 are both true; types 17 and 6 also set D's
            // visibility, so whichever of them runs last decides.
            case 10: {
                Boolean bool = (Boolean) object;
                int n = ControlbarView.A0;
                controlbarView.getClass();
                int visibility = bool.booleanValue() && controlbarView.s.M0 ? 0 : 8;
                controlbarView.D.setVisibility(visibility);
                return;
            }
            case 9: {
                int n = ControlbarView.A0;
                controlbarView.getClass();
                controlbarView.I.setImageDrawable(new BitmapDrawable(controlbarView.getResources(), (Bitmap) object));
                return;
            }
            case 8: {
                Boolean bool = (Boolean) object;
                int n = 0;
                if (bool != null) {
                    int n2 = ControlbarView.A0;
                    controlbarView.getClass();
                    n = bool.booleanValue() ? 1 : 0;
                }
                controlbarView.x0 = n != 0;
                return;
            }
            // Stores the Integer as is, null included, without touching any view.
            case 7:
                controlbarView.t0 = (Integer) object;
                return;
            // v is always made visible; true hides w, u, H, D and E, while false shows w and u
            // again but leaves H, D and E as they were.
            case 6: {
                Boolean bool = (Boolean) object;
                controlbarView.v.setVisibility(0);
                boolean booleanValue = bool;
                View view1 = controlbarView.u;
                View seekbar = controlbarView.w;
                if (booleanValue) {
                    seekbar.setVisibility(8);
                    view1.setVisibility(8);
                    controlbarView.H.setVisibility(8);
                    controlbarView.D.setVisibility(8);
                    controlbarView.E.setVisibility(8);
                    return;
                }
                seekbar.setVisibility(0);
                view1.setVisibility(0);
                return;
            }
            case 5:
                controlbarView.w.setChapterCueMarkers((List) object);
                return;
            case 4:
                controlbarView.w.setAdCueMarkers((List) object);
                return;
            case 3:
                controlbarView.w.setSecondaryProgress((Integer) object);
                return;
            // The flag needs both this value (null counts as false) and s.b's current value (null
            // counts as true); a JSONException while building the payload is only printed, so the
            // script is still sent and the view's visibility is still set.
            case 2: {
                Boolean bool = (Boolean) object;
                boolean bl = false;
                if (bool != null) {
                    int n2 = ControlbarView.A0;
                    controlbarView.getClass();
                    bl = bool.booleanValue();
                }
                Boolean bool2 = (Boolean) controlbarView.s.b.d();
                boolean bl2 = bool2 != null ? bool2.booleanValue() : true;
                ControlbarViewModel viewModel = controlbarView.s;
                boolean visible = bl2 && bl;
                // Tells the web player whether the control bar is visible.
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("visible", visible);
                } catch (JSONException jSONException) {
                    jSONException.printStackTrace();
                }
                // FileNameBuilder.m receives the JSON text, for example {"visible":true}, between
                // the two fixed pieces, and its result then gets the prefix playerInstance.
                String script = FileNameBuilder.m("trigger('controlbarVisibility', ", jsonObject.toString(), ");");
                ((com.longtailvideo.jwplayer.f.g) viewModel.t0.b).a("playerInstance.".concat(script), true, true);
                controlbarView.setVisibility(bl2 && bl ? 0 : 8);
                return;
            }
            case 1:
                controlbarView.y.setChecked((Boolean) object);
                return;
            // Type 0 falls out of the switch to the code below: a null value counts as true and
            // the bar then shows only if s.a currently holds true, while a false value hides it.
            case 0:
        }
        Boolean bool = (Boolean) object;
        Boolean bool2 = (Boolean) controlbarView.s.a.d();
        boolean bl = bool2 != null ? bool2.booleanValue() : false;
        if (bool != null ? bool.booleanValue() : true) {
            controlbarView.setVisibility(bl ? 0 : 8);
        } else {
            controlbarView.setVisibility(8);
        }
    }
}
