/*
 * Builds a menu screen and routes taps on its rows. G inflates the layout once, reads user_id and
 * Language from the "PTCSHAREDPREFERENCE" preferences, and shows or hides rows by login state. It
 * also switches labels to the "pa" strings, attaches this fragment as the click listener, and
 * registers an authentication request behind a loading dialog. onClick matches the tapped view by
 * identity against the stored row fields and then opens a fragment, an activity, a web page, a
 * logout dialog or a debounced back action. G and onClick rely on the context stored by D.
 */
package app.location;

import app.billing.callbacks.CallbackDispatcher;
import app.billing.callbacks.LoadingDialogHelper;
import app.click.MultiParamsRequest;
import app.dialogs.DialogActionListener;
import app.library.MultiHandler;
import app.ui.clicklisteners.ClickActionDispatcher;

import network.RetryConfig;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.G_2;
import androidx.fragment.app.q_2;

import com.weltator.PtcPlayApplication;
import com.weltator.R;
import com.weltator.sharedpreferences.AppConstants;
import com.weltator.ui.homescreen.HomeActivity;
import com.weltator.ui.homescreen.footer.more.AuthenticateDeviceActivity;
import com.weltator.ui.homescreen.footer.more.More_ForgotPasswordFragment;
import com.weltator.ui.homescreen.footer.more.PromoCodeActivity;
import com.weltator.ui.startup.Welcome;

import dialog.AlertDialogBuilder;
import dialog.AlertParams;

import toast.ToastHelper;

import util.Logger;

public class MoreFragment extends q_2 implements View.OnClickListener {


    /**
     * Set only by D and read by G, for the loading dialog and the callback listener, and by
     * onClick, for the Intents. It is null until D has run.
     */
    public Context context;
    public LinearLayout loginPromptLayout;
    public RelativeLayout profileRow;
    public RelativeLayout forgotPasswordRow;
    public RelativeLayout promoCodeRow;
    public RelativeLayout faqRow;
    public RelativeLayout termsRow;
    public RelativeLayout privacyRow;
    public RelativeLayout contactRow;
    public RelativeLayout supportRow;
    public RelativeLayout authenticateRow;
    public RelativeLayout logoutRow;
    public RelativeLayout promoBannerRow;
    public TextView label1;
    public TextView label2;
    public TextView label3;
    public TextView label4;
    public TextView label5;
    public TextView label10;
    public TextView label9;
    public TextView label8;
    public TextView label6;
    public TextView label7;
    public ImageView backButton;

    /**
     * Time of the last back click, on the elapsedRealtime clock.
     */
    public long lastClickTime = 0L;

    /**
     * Kept across G calls so the same view tree is reused; later calls find the same views again
     * and re-attach listeners to them.
     */
    public View rootView;
    /**
     * Read fresh on every G call; an empty value is what hides the login prompt's opposite, the
     * account rows.
     */
    public String userId;


    @Override
    public final void D(Context context) {
        super.D(context);
        this.context = context;
    }

    @Override
    public final View G(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (rootView == null) {
            // attachToRoot is false, so parent only supplies layout parameters and the view is
            // returned unattached.
            rootView = inflater.inflate(R.layout.more_actual_layout, parent, false);
        }

        // Mode 0 equals Context.MODE_PRIVATE, so this opens the same preferences file that is
        // later read with the named constant.
        SharedPreferences preferences = X().getSharedPreferences("PTCSHAREDPREFERENCE", 0);
        userId = preferences.getString("user_id", AppConstants.emptyConstant);

        // Restyles the static footer icons held by HomeActivity each time this view is built,
        // which assumes HomeActivity has set them.
        HomeActivity.footerHomeIcon.setBackground(s().getDrawable(R.drawable.home_footer_new));
        HomeActivity.footerSearchIcon.setBackground(s().getDrawable(R.drawable.ic_search_nav_drawer_new));
        HomeActivity.footerMoreIcon.setBackground(s().getDrawable(R.drawable.ic_more_nav_drawer_new));

        HomeActivity.footerTabIcon.setColorFilter(s().getColor(R.color.footerSelectedTabText));

        loginPromptLayout = (LinearLayout) rootView.findViewById(R.id.loginPromptLayout);
        // An empty user_id shows the login prompt; any stored id hides it.
        if (userId.isEmpty()) {
            loginPromptLayout.setVisibility(View.VISIBLE);
        } else {
            loginPromptLayout.setVisibility(View.GONE);
        }

        label9 = (TextView) rootView.findViewById(R.id.more_rate_now_txt);
        label8 = (TextView) rootView.findViewById(R.id.more_faq_txt);
        label1 = (TextView) rootView.findViewById(R.id.more_profile);
        label2 = (TextView) rootView.findViewById(R.id.more_password_reset_txt);
        label3 = (TextView) rootView.findViewById(R.id.more_device_authentication_txt);
        label4 = (TextView) rootView.findViewById(R.id.more_promoCode_txt);
        label5 = (TextView) rootView.findViewById(R.id.more_tnc_txt);
        label6 = (TextView) rootView.findViewById(R.id.more_privacy_policy_txt);
        label7 = (TextView) rootView.findViewById(R.id.more_logout_txt);
        forgotPasswordRow = (RelativeLayout) rootView.findViewById(R.id.more_forgot_password_row);
        authenticateRow = (RelativeLayout) rootView.findViewById(R.id.more_authenticate_row);
        promoCodeRow = (RelativeLayout) rootView.findViewById(R.id.more_promo_code_row);
        profileRow = (RelativeLayout) rootView.findViewById(R.id.more_profile_row);
        logoutRow = (RelativeLayout) rootView.findViewById(R.id.more_logout_row);
        faqRow = (RelativeLayout) rootView.findViewById(R.id.more_faq_row);
        termsRow = (RelativeLayout) rootView.findViewById(R.id.more_tnc_row);
        privacyRow = (RelativeLayout) rootView.findViewById(R.id.more_privacy_policy_row);
        contactRow = (RelativeLayout) rootView.findViewById(R.id.more_contact_us_row);
        supportRow = (RelativeLayout) rootView.findViewById(R.id.more_support_row);
        backButton = (ImageView) rootView.findViewById(R.id.back_button);

        label10 = (TextView) rootView.findViewById(R.id.more_support_txt);
        promoBannerRow = (RelativeLayout) rootView.findViewById(R.id.promoBannerRow);

        // The promo banner row is always hidden here, although its click listener is still
        // attached below.
        promoBannerRow.setVisibility(View.GONE);

        profileRow.setOnClickListener(this);
        authenticateRow.setOnClickListener(this);
        promoCodeRow.setOnClickListener(this);
        faqRow.setOnClickListener(this);
        forgotPasswordRow.setOnClickListener(this);
        termsRow.setOnClickListener(this);
        privacyRow.setOnClickListener(this);
        contactRow.setOnClickListener(this);
        supportRow.setOnClickListener(this);
        promoBannerRow.setOnClickListener(this);

        logoutRow.setOnClickListener(this);
        backButton.setOnClickListener(this);
        // The back button is hidden right after it is wired, so its onClick branch runs only if
        // other code makes it visible.
        backButton.setVisibility(View.GONE);

        TextView versionTextView = (TextView) rootView.findViewById(R.id.version);
        // The version label is a fixed string, not read from the installed package.
        String version = "Version 14.03";
        versionTextView.setText(version);

        // The reset password, profile, device authentication and logout rows are shown only when
        // Welcome.isNullOrEmpty rejects the stored user_id.
        if (Welcome.isNullOrEmpty(X().getSharedPreferences("PTCSHAREDPREFERENCE", Context.MODE_PRIVATE).getString("user_id", AppConstants.emptyConstant))) {
            forgotPasswordRow.setVisibility(View.GONE);
            profileRow.setVisibility(View.GONE);
            authenticateRow.setVisibility(View.GONE);
            logoutRow.setVisibility(View.GONE);
        } else {
            forgotPasswordRow.setVisibility(View.VISIBLE);
            profileRow.setVisibility(View.VISIBLE);
            authenticateRow.setVisibility(View.VISIBLE);
            logoutRow.setVisibility(View.VISIBLE);
        }

        String url = AppConstants.authenticationUrl;

        // The loading dialog is shown before the request object is even built.
        LoadingDialogHelper.getInstance(context).setVisible(true);

        // Built from AppConstants.authenticationUrl with this fragment passed to the request and
        // to both helper objects; registerCallback below is what hands it to the dispatcher.
        MultiParamsRequest request = new MultiParamsRequest(this, url, new MultiHandler(this, 21), new LoadingDialogHelper(this, 16), 16);

        // The dispatcher comes from the application context, and this fragment's context is added
        // as a listener only after the request is registered.
        CallbackDispatcher.getInstance(PtcPlayApplication.appContext).registerCallback(request);
        CallbackDispatcher.getInstance(PtcPlayApplication.appContext).addListener(this.context);

        // The retry policy is assigned after registerCallback has already received the request.
        request.retryPolicy = new RetryConfig(1.0F, 5000, 1);

        SharedPreferences mSharedPreferences = X().getSharedPreferences("PTCSHAREDPREFERENCE", Context.MODE_PRIVATE);
        String Language = mSharedPreferences.getString("Language", "en");

        // Only "pa" changes the labels; "en", the default, or any other value keeps the layout's
        // own texts.
        if (Language.equals("pa")) {

            label1.setText(R.string.pa_profile);
            label2.setText(R.string.pa_reset_password);
            label3.setText(R.string.pa_device_authentication);
            label4.setText(R.string.pa_rate_now);
            label5.setText(R.string.pa_tnc);
            label6.setText(R.string.pa_privacy_policy);
            label7.setText(R.string.pa_logout);
            label8.setText(R.string.pa_faq);
            label9.setText(R.string.pa_contact_us_row);
            label10.setText(R.string.pa_support_txt);
        }

        // The refresh area gets its own ClickActionDispatcher instead of this fragment's onClick.
        rootView.findViewById(R.id.more_refresh_layout).setOnClickListener(new ClickActionDispatcher(this, 15));

        return rootView;
    }

    @Override
    public final void J() {
        E_3 = true;
    }


    @Override
    public final void onClick(View view) {
        // Rows are told apart by reference equality with the fields set in G, so a tap on a view
        // not stored here falls through every branch and does nothing.
        if (view == profileRow) {
            // A profile fragment is added only when the string read from the R.id.container lookup
            // is not the profile screen's class name, so tapping Profile while that screen shows
            // does nothing.
            if (!HomeActivity.fragmentManager.A(R.id.container).y.equals("com.weltator.ui.homescreen.footer.more.ProfileFragment")) {
                LocationFragment profileFragment = new LocationFragment();
                // The class name serves both as the fragment tag and as the name passed to P and
                // c.
                String name = LocationFragment.class.getName();
                G_2 fragmentManager = HomeActivity.fragmentManager;
                // No transaction is made when fragmentManager is null or when P(-1, 0, name)
                // returns true.
                if (fragmentManager != null && !fragmentManager.P(-1, 0, name)) {
                    androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
                    transaction.i(R.id.container, profileFragment, name);
                    transaction.c(name);
                    transaction.e(false);
                }
            }
        } else if (view == authenticateRow) {
            e0(new Intent(context, AuthenticateDeviceActivity.class));
        } else if (view == forgotPasswordRow) {
            e0(new Intent(context, More_ForgotPasswordFragment.class));
        } else if (view == promoCodeRow) {
            e0(new Intent(context, PromoCodeActivity.class));
        } else if (view == logoutRow) {
            // Logout asks for confirmation first; only Yes runs DialogActionListener with code 2,
            // and No has no listener of its own.
            AlertDialogBuilder alertDialog2 = new AlertDialogBuilder(
                    X(), R.style.AlertDialogTheme).setTitle("Exit Application");
            AlertParams params = alertDialog2.params;

            // Setting Dialog Message
            params.message = "Are you sure you want to Logout?";

            DialogActionListener positiveListener = new DialogActionListener(this, 2);
            params.positiveText = "Yes";
            params.positiveListener = positiveListener;

            // no button click listener
            alertDialog2.setNegativeButton("No", null);

            // Showing Alert Dialog
            alertDialog2.create().show();
        } else if (view == promoBannerRow) {
            e0(new Intent(context, PromoCodeActivity.class));
        } else if (view == faqRow) {
            // Web rows build a view Intent; if no installed app can handle it, the
            // ActivityNotFoundException is caught and a toast is shown instead of crashing.
            try {
                e0(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.mediaportal.example/faq/")));
            } catch (ActivityNotFoundException e) {
                ToastHelper.show(PtcPlayApplication.appContext, "No Supporting App found on Device");
            }
        } else if (view == termsRow) {

            try {
                e0(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.mediaportal.example/terms-and-condition/")));
            } catch (ActivityNotFoundException e) {
                ToastHelper.show(PtcPlayApplication.appContext, "No Supporting App found on Device");
            }
        } else if (view == privacyRow) {
            try {
                e0(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.mediaportal.example/privacy-policy/")));
            } catch (ActivityNotFoundException e) {
                ToastHelper.show(PtcPlayApplication.appContext, "No Supporting App found on Device");
            }

        } else if (view == contactRow) {
            try {
                e0(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.mediaportal.example/contact/")));
            } catch (ActivityNotFoundException e) {
                ToastHelper.show(PtcPlayApplication.appContext, "No Supporting App found on Device");
            }
        } else if (view == supportRow) {
            // The support row opens the same address as the contact row.
            try {
                e0(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.mediaportal.example/contact/")));
            } catch (ActivityNotFoundException e) {
                ToastHelper.show(PtcPlayApplication.appContext, "No Supporting App found on Device");
            }
        } else if (view == backButton) {
            try {


                // Preventing multiple clicks, using threshold of 1 second
                if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {

                    // Each click inside the window also resets lastClickTime, so taps less than a
                    // second apart keep being ignored.
                    lastClickTime = SystemClock.elapsedRealtime();
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                // Same check as ClickHandler's type 0 action: N() runs only when C() returns more
                // than 1.
                if (HomeActivity.fragmentManager.C() > 1)
                    HomeActivity.fragmentManager.N();

            } catch (Exception error) {
                // Failures are logged under "backstack issue" and swallowed.
                Logger.printError("backstack issue ", error, System.out);
            }
        }
    }
}
