/*
 * LiveData observer that pushes one kind of value into a JW Player OverlayView, chosen by the type
 * code given at construction. Codes 0 and 1 each receive one Boolean and pass it to view.o along
 * with the value currently held by the other source in view.v. Codes 2 and 4 set the text and
 * content description of TextView t or s from an HTML string, and codes 3 and 5 show or hide those
 * views. Any other code posts an ImageLoadTask built from the string onto ImageView u.
 */
package app.ui.bind;

import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import com.jwplayer.ui.views.OverlayView;

import images.ImageLoadTask;

public final class OverlayViewObserver implements androidx.lifecycle.Observer {
    public final int type;
    public final OverlayView view;

    public OverlayViewObserver(OverlayView overlayView, int i2) {
        this.type = i2;
        this.view = overlayView;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        String htmlSafeString;
        switch (this.type) {
            case 0:
                OverlayView overlayView = this.view;
                // The incoming value always goes first and the value read from v.a second; case 1
                // mirrors this with the incoming value second. A null from d() is passed through
                // unchanged.
                overlayView.o((Boolean) obj, (Boolean) overlayView.v.a.d());
                return;
            case 1:
                OverlayView overlayView2 = this.view;
                overlayView2.o((Boolean) overlayView2.v.b.d(), (Boolean) obj);
                return;
            case 2:
                OverlayView overlayView3 = this.view;
                String str = (String) obj;
                String htmlSafeString2 = "";
                // A null string yields empty text. Otherwise Html.fromHtml strips the markup, so
                // "<b>Hi</b>" shows as Hi.
                if (str == null) {
                    htmlSafeString = "";
                } else {
                    overlayView3.getClass();
                    htmlSafeString = Html.fromHtml(str).toString();
                }
                overlayView3.t.setText(htmlSafeString);
                TextView textView = overlayView3.t;
                if (str != null) {
                    htmlSafeString2 = Html.fromHtml(str).toString();
                }
                textView.setContentDescription(htmlSafeString2);
                return;
            case 3:
                // Unboxing throws NullPointerException on null, so this source must emit non-null
                // Booleans.
                boolean booleanValue = ((Boolean) obj).booleanValue();
                OverlayView overlayView4 = this.view;
                overlayView4.getClass();
                overlayView4.t.setVisibility(booleanValue ? 0 : 8);
                return;
            case 4:
                OverlayView overlayView5 = this.view;
                String str2 = (String) obj;
                String htmlSafeString3 = "";
                if (str2 == null) {
                    htmlSafeString = "";
                } else {
                    overlayView5.getClass();
                    htmlSafeString = Html.fromHtml(str2).toString();
                }
                overlayView5.s.setText(htmlSafeString);
                TextView textView2 = overlayView5.s;
                if (str2 != null) {
                    htmlSafeString3 = Html.fromHtml(str2).toString();
                }
                textView2.setContentDescription(htmlSafeString3);
                return;
            case 5:
                boolean booleanValue2 = ((Boolean) obj).booleanValue();
                OverlayView overlayView6 = this.view;
                overlayView6.getClass();
                overlayView6.s.setVisibility(booleanValue2 ? 0 : 8);
                return;
            default:
                OverlayView overlayView7 = this.view;
                String str3 = (String) obj;
                ImageView imageView = overlayView7.u;
                // Without an ImageView the string is dropped; post() defers the task until the
                // view's message queue runs it.
                if (imageView != null) {
                    overlayView7.x.getClass();
                    imageView.post(new ImageLoadTask(str3, imageView, 0));
                    return;
                }
                return;
        }
    }
}
