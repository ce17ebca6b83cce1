/*
 * Applies promo codes on the subscription screen. submit opens the dialog tagged PromoCodeDialog,
 * types a code and clicks submit, returning the dialog. plans lays out the plan list again and
 * returns its texts. One test waits for the label and the prices to change after a valid code. The
 * other checks that an empty code is refused at once, that an unknown code is refused once the
 * server answers, and that the prices stay as listed.
 */
package com.weltator.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.weltator.R;
import com.weltator.ui.homescreen.footer.payment.InAppBillingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PromoCodeTest {

    /** Opens the promo dialog from the subscription screen, types the code and submits it. */
    private static DialogFragment submit(InAppBillingActivity screen, String code) {
        screen.findViewById(R.id.txt_paymentpromo).performClick();
        // Idling runs the pending main-thread work that adds the dialog, so that the lookup by tag
        // finds it and requireView has a view.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("PromoCodeDialog");
        View form = dialog.requireView();
        ((EditText) form.findViewById(R.id.edt_enter_code)).setText(code);
        form.findViewById(R.id.btn_submit).performClick();
        return dialog;
    }

    private static String plans(InAppBillingActivity screen) {
        RecyclerView list = screen.findViewById(R.id.recyclicview);
        // The list is laid out on every call because its rows change after a promo answer and only
        // exist after layout.
        PlansTest.layout(list);
        return Server.texts(list);
    }

    @Test
    public void aValidPromoCodeLowersThePrices() throws Exception {
        Server.signIn();
        InAppBillingActivity screen = PlansTest.openPlans();
        submit(screen, "welcome10");
        TextView promo = screen.findViewById(R.id.txt_paymentpromo);
        Server.awaitMain(() -> promo.getText().toString().equals("Promo Applied"));
        // With welcome10 the One Month price drops from INR 99 to 89 and One Year from 999 to 899.
        Server.awaitMain(() -> plans(screen).contains("INR 89|"));
        assertTrue(plans(screen), plans(screen).contains("One Year|INR 899|"));
        assertEquals("Promo code applied Successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anUnknownOrEmptyPromoCodeIsRefused() throws Exception {
        Server.signIn();
        InAppBillingActivity screen = PlansTest.openPlans();
        DialogFragment dialog = submit(screen, "");
        // The dialog's window width is MATCH_PARENT, so it spans the screen.
        assertEquals(WindowManager.LayoutParams.MATCH_PARENT, dialog.requireDialog().getWindow().getAttributes().width);
        // The empty-code toast is checked at once, with no wait on the server.
        assertEquals("Please fill your promo code!", ShadowToast.getTextOfLatestToast());
        // The dialog is dismissed and the looper idled so that the next submit opens a fresh
        // dialog and the tag lookup finds it.
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        submit(screen, "NOSUCHCODE");
        Server.awaitMain(() -> "Invalid promo code".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Apply Promo", ((TextView) screen.findViewById(R.id.txt_paymentpromo)).getText().toString());
        // A refused code leaves the label as "Apply Promo" and the price at INR 99.
        assertTrue(plans(screen).contains("One Month|INR 99|"));
    }
}
