/*
 * Hosts the home screen: onCreate copies stored session values into static fields, wires four
 * bottom-tab containers and shows one fragment at a time in home_frame_layout through
 * loadFragment. At startup it also resends a payment that was saved but not yet confirmed, then
 * checks for a flexible app update. onResume reads static flags that other screens can set and
 * switches the shown fragment or tab icons. The static fragmentManager is assigned in onCreate
 * before the first loadFragment call and cleared in onDestroy, so loadFragment does nothing while
 * no activity holds it.
 */
package com.weltator.ui.homescreen;

import app.dialogs.AppUpdateStateListener;
import app.dialogs.BottomNavClickListener;
import app.dialogs.UpdateClickListener;
import app.dialogs.DialogActionListener;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.weltator.R;
import com.weltator.custom.model.LocalPaymentStatusModel;
import com.weltator.network.Helper;
import com.weltator.sharedpreferences.AppConstants;
import com.weltator.sharedpreferences.PtcPreferences;
import com.weltator.ui.homescreen.footer.more.MoreFragment;
import com.weltator.ui.homescreen.footer.payment.PaymentUtil;
import com.weltator.ui.homescreen.footer.search.SearchFragment;

import java.util.ArrayList;
import java.util.Objects;

@SuppressLint("StaticFieldLeak")
public class HomeActivity extends FragmentActivity {
    public static FirebaseAnalytics mFirebaseAnalytics;//Analytics
    public LocalPaymentStatusModel localPaymentStatus;

    /**
     * The static views are reassigned in every onCreate, so they point at the layout of the most
     * recently created instance.
     */
    public static TextView txt_payment;

    public static String userId;
    public static String accessToken;
    public static String deviceRegId;
    public static String ipCountryCode;
    public static String deviceId;

    public static RelativeLayout rl_home;
    public static RelativeLayout rl_search;
    public static RelativeLayout rl_more;
    public static RelativeLayout rl_payment;
    public static ImageView imgvw_footer_home;
    public static ImageView imgvw_footer_search;
    public static ImageView imgvw_footer_more;
    public static ImageView imgvw_footer_payment;

    public static TextView txt_home;
    public static TextView txt_serach;

    public static TextView txt_more;

    public static FragmentManager fragmentManager;

    /**
     * These are one-shot requests handled in onResume, and each one is reset there before it acts.
     */
    public static boolean isSearchFromNews = false;
    public static boolean isMoreFromNews = false;
    public static boolean showHome = false;
    // Set by the card payment result screen before it opens home again.
    public static boolean cca_payment_flag = false;

    public static int position = 0;
    public static int ptcchannellength = 0;

    public AppUpdateManager appUpdateManager;
    public AppUpdateStateListener appUpdateStateListener;
    /**
     * Time of the last back press in milliseconds. It starts at 0, so the first press can never
     * exit directly.
     */
    public long backPressedTime = 0;

    public static final ArrayList<String> labelArrayList = new ArrayList<>();

    /**
     * The class name is both the tag and the back stack name, which is why onResume compares tags
     * against full class names.
     */
    public static void loadFragment(Fragment fragment) {
        String str = fragment.getClass().getName();
        FragmentManager fragmentManagerHost = fragmentManager;
        // A null manager after onDestroy makes the call a no-op. If popping back to an entry named
        // after this class pops anything, that earlier instance is shown again and the passed
        // fragment is discarded.
        if (fragmentManagerHost == null || fragmentManagerHost.popBackStackImmediate(str, 0)) {
            return;
        }
        FragmentTransaction transaction = fragmentManagerHost.beginTransaction();
        transaction.replace(R.id.home_frame_layout, fragment, str);
        transaction.addToBackStack(str);
        // This commit still goes through after the state has been saved, for example when a
        // listener calls it, but the change can then be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handle the result based on request code and result code
        if ((requestCode == 123 || requestCode == 124) && resultCode != RESULT_OK) {
            Log.e("MainActivity", "Update flow failed! Result code: " + resultCode);
            Snackbar bar = Snackbar.make(findViewById(android.R.id.content), "Update failed. Please try again.", Snackbar.LENGTH_INDEFINITE);
            bar.setAction("RETRY", new UpdateClickListener(this, 0));
            bar.show();
        }
    }

    // Pops the back stack, or asks before exiting unless back was pressed again within two seconds.
    @Override
    public final void onBackPressed() {
        FragmentManager manager = getSupportFragmentManager();
        // The first home fragment is also added to the back stack, so a count of 1 means only it
        // remains. Popping then would leave the frame empty, which is why this uses more than 1.
        if (manager.getBackStackEntryCount() > 1) {
            manager.popBackStack();
        } else if (this.backPressedTime + 2000 > System.currentTimeMillis()) {
            finish();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogTheme).setTitle("Exit Application");
            builder.setMessage("Are you sure you want to exit?");
            DialogActionListener dialogActionListener = new DialogActionListener(this, 0);
            builder.setPositiveButton("Yes", dialogActionListener);
            builder.setNegativeButton("No", null);
            builder.create().show();
        }
        // The time is recorded for every press, including a pop. A pop followed within two seconds
        // by back at the root therefore exits without asking.
        this.backPressedTime = System.currentTimeMillis();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // FLAG_SECURE is set before the content view exists, so screenshots and non-secure
        // displays never show this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        super.onCreate(bundle);
        setContentView(R.layout.homescreenios);

        // Each value falls back to AppConstants.emptyConstant when the key is absent. The values
        // are stored statically so they can be read without this instance.
        userId = PtcPreferences.getStringPref(getApplicationContext(), "user_id", AppConstants.emptyConstant);
        accessToken = PtcPreferences.getStringPref(getApplicationContext(), "access_token", AppConstants.emptyConstant);
        deviceRegId = PtcPreferences.getStringPref(getApplicationContext(), "device_reg_Id", AppConstants.emptyConstant);
        ipCountryCode = PtcPreferences.getStringPref(getApplicationContext(), "ipCountryCode", AppConstants.emptyConstant);
        deviceId = PtcPreferences.getStringPref(getApplicationContext(), "deviceId", AppConstants.emptyConstant);

        System.out.println("System.out.println HomeActivity==>" + userId + " " + deviceRegId + " " + ipCountryCode + " " + deviceId);

        txt_home = findViewById(R.id.txtHorizontalHome);
        txt_serach = findViewById(R.id.txtProfile);
        txt_more = findViewById(R.id.txtHorizontalLeaderBoard);
        txt_payment = findViewById(R.id.txtHorizontalEarn);
        CoordinatorLayout coordinatorLayout = findViewById(R.id.coordinatorLayout);

        rl_home = (RelativeLayout) findViewById(R.id.leaderboard_view);
        rl_search = (RelativeLayout) findViewById(R.id.vertical_earn_slider);
        rl_more = (RelativeLayout) findViewById(R.id.profile_view);
        rl_payment = (RelativeLayout) findViewById(R.id.more_view);

        imgvw_footer_home = (ImageView) findViewById(R.id.homeSelectedTab);
        imgvw_footer_search = (ImageView) findViewById(R.id.searchSelectedTab);
        imgvw_footer_more = (ImageView) findViewById(R.id.profileSelectedTab);
        imgvw_footer_payment = (ImageView) findViewById(R.id.moreTapImageview);

        // Each tab container gets the same listener class with an index, 0 to 3, in the order
        // home, search, more, payment.
        rl_home.setOnClickListener(new BottomNavClickListener(this, 0));
        rl_search.setOnClickListener(new BottomNavClickListener(this, 1));
        rl_more.setOnClickListener(new BottomNavClickListener(this, 2));
        rl_payment.setOnClickListener(new BottomNavClickListener(this, 3));

        // This must be assigned before the loadFragment call below, or that call would return
        // without loading anything.
        fragmentManager = getSupportFragmentManager();

        if (Helper.isConnected(this)) {
            LocalPaymentStatusModel models = PtcPreferences.getPaymentStatus(HomeActivity.this);
            this.localPaymentStatus = models;
            // A resend only happens with a connection, a saved order id and a status that is still
            // false.
            if (models != null && this.localPaymentStatus.getOrderId() != null && !this.localPaymentStatus.isPaymentstatus()) {
                System.out.println("inside local drafting==> inapp hit");
                try {
                    // The sender is chosen by the saved request source compared without case. Any
                    // value other than the first two strings goes to the last branch. A null
                    // source throws inside the try, and that exception is caught and printed just
                    // like failures from the senders, so startup continues.
                    if (this.localPaymentStatus.getRequestFrom().equalsIgnoreCase("inapp")) {
                        new PaymentUtil(HomeActivity.this).payment_inApp_LocalDrafting();
                        System.out.println("inside local drafting==> google inapp hit");
                    } else if (this.localPaymentStatus.getRequestFrom().equalsIgnoreCase("paytm")) {
                        new PaymentUtil(HomeActivity.this).sendPaymentData();
                        System.out.println("inside local drafting==> paytm hit");
                    } else {
                        new PaymentUtil(HomeActivity.this).sendCCAvenue_PaymentData();
                        System.out.println("inside local drafting==> ccavenue hit");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Only this language value replaces the tab labels with string resources. Every other
        // value keeps the layout's text.
        if (getSharedPreferences("PTCSHAREDPREFERENCE", 0).getString("Language", "en").equals("pa")) {
            txt_home.setText(R.string.tab_home);
            txt_serach.setText(R.string.tab_search);
            txt_more.setText(R.string.tab_more);
            txt_payment.setText(R.string.tab_purchase);
        }

        // Home starts as the selected tab: it gets the tapped drawable, the other two get plain
        // ones, and the payment icon gets a tint.
        imgvw_footer_home.setBackground(getResources().getDrawable(R.mipmap.home_tap));
        imgvw_footer_more.setBackground(getResources().getDrawable(R.mipmap.more));
        imgvw_footer_search.setBackground(getResources().getDrawable(R.mipmap.search));
        imgvw_footer_payment.setColorFilter(getResources().getColor(R.color.home_title));

        // After a recreation the fragment manager restores the earlier fragments itself.
        if (bundle == null) {
            loadFragment(new HomeFragmentNew());
        }

        // The update check runs once, after the install state listener is registered on the
        // single manager.
        this.appUpdateManager = AppUpdateManagerFactory.create(this);

        AppUpdateManager manager = this.appUpdateManager;
        this.appUpdateManager = manager;
        AppUpdateStateListener listener = this.appUpdateStateListener = new AppUpdateStateListener(this);
        manager.registerListener(listener);
        checkForAppUpdate();

    }

    // Requests the app update info and, when a flexible update is available, starts its flow;
    // the result comes back to onActivityResult and the install state to the listener.
    public final void checkForAppUpdate() {
        AppUpdateManager appUpdateManager = this.appUpdateManager;
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> {
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                    && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                try {
                    // A failure to start the flow is printed and swallowed, so a missing update
                    // never stops the home screen.
                    appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.FLEXIBLE, this, 123);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        AppUpdateManager appUpdateManager = this.appUpdateManager;
        if (appUpdateManager != null) {
            // This removes the listener that onCreate registered on the same manager.
            appUpdateManager.unregisterListener(this.appUpdateStateListener);
        }
        // Clearing the static handle turns later loadFragment calls into no-ops instead of
        // transactions on a destroyed activity.
        fragmentManager = null;
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();

        if (isSearchFromNews) {
            isSearchFromNews = false;

            // The static handle is refreshed to this instance's manager before loadFragment uses
            // it.
            fragmentManager = getSupportFragmentManager();
            Fragment fragment = fragmentManager.findFragmentById(R.id.home_frame_layout);

            if (fragment != null) {
                // requireNonNull throws if the shown fragment has no tag. Fragments added through
                // loadFragment always carry their class name as tag.
                Objects.requireNonNull(fragment.getTag());
                // If search is already shown, nothing is reloaded. If the frame is empty, no
                // fragment loads, but the payment tint below is still reset.
                if (!fragment.getTag().equals("com.weltator.ui.homescreen.footer.search.SearchFragment")) {
                    loadFragment(new SearchFragment());
                }
            }
            imgvw_footer_payment.setColorFilter(getResources().getColor(R.color.home_title));
        }

        if (isMoreFromNews) {
            isMoreFromNews = false;

            fragmentManager = getSupportFragmentManager();
            Fragment fragment = fragmentManager.findFragmentById(R.id.home_frame_layout);

            if (fragment != null) {
                Objects.requireNonNull(fragment.getTag());
                // This works the same way as the search case: MoreFragment loads only when another
                // tagged fragment occupies the frame.
                if (!fragment.getTag().equals("com.weltator.ui.homescreen.footer.more.MoreFragment")) {
                    loadFragment(new MoreFragment());
                }
            }
            imgvw_footer_payment.setColorFilter(getResources().getColor(R.color.home_title));
        }

        // The icons are reset to the home selection, then loadFragment pops back to an existing
        // home entry if one can be reached.
        if (showHome) {
            showHome = false;
            imgvw_footer_home.setBackground(getResources().getDrawable(R.mipmap.home_tap));
            imgvw_footer_more.setBackground(getResources().getDrawable(R.mipmap.more));
            imgvw_footer_search.setBackground(getResources().getDrawable(R.mipmap.search));
            imgvw_footer_payment.setColorFilter(getResources().getColor(R.color.home_title));

            loadFragment(new HomeFragmentNew());
        }
        // The preference is cleared before the reload so the home fragment is reloaded once per
        // time the flag is set.
        if (getSharedPreferences("PTCSHAREDPREFERENCE", 0).getBoolean("prmo_code_valid", false)) {
            PtcPreferences.putBooleanPref(HomeActivity.this, "prmo_code_valid", false);
            loadFragment(new HomeFragmentNew());
        }

    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    /**
     * This only delegates. Listener cleanup and clearing of the static handle happen in onDestroy.
     */
    @Override
    public final void onStop() {
        super.onStop();
    }
}
