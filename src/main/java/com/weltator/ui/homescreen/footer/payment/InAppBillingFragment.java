package com.weltator.ui.homescreen.footer.payment;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.weltator.ui.fragment.PromoCodeDialog;

/**
 * The payment tab inside HomeActivity. The subscription screen itself is InAppBillingActivity:
 * this fragment opens it and steps back off the home back stack.
 */
public class InAppBillingFragment extends Fragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(requireActivity(), InAppBillingActivity.class));
        getParentFragmentManager().popBackStack();
    }

    /** A promo code was accepted: the subscription screen reloads its plans with the discount. */
    public void updateListonPromo(boolean result) {
        if (getActivity() instanceof PromoCodeDialog.PromoDialogListener) {
            ((PromoCodeDialog.PromoDialogListener) getActivity()).updateOnPromoDialog(result);
        }
    }
}
