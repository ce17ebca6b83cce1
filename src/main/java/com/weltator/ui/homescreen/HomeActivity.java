package com.weltator.ui.homescreen;

import listeners.PlayerController;

import app.messaging.PaymentHolder;

import H1.y_2;

import network.NetworkUtils;

import K5.d;
import K5.f_2;
import K5.j_2;

import L5.k_2;
import L5.p_2;

import app.dialogs.AppUpdateStateListener;
import home.HomeFragment;
import app.dialogs.BottomNavClickListener;
import app.dialogs.UpdateClickListener;
import app.dialogs.DialogActionListener;

import more.MoreFragment;

import search.SearchFragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.G_2;
import androidx.fragment.app.H_2;
import androidx.fragment.app.a_2;
import androidx.fragment.app.q_2;
import androidx.fragment.app.t_2;

import com.bumptech.glide.e_2;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.weltator.R;
import com.weltator.custom.model.LocalPaymentStatusModel;
import com.weltator.sharedpreferences.AppConstants;
import com.weltator.sharedpreferences.PtcPreferences;

import d5.h_2;
import d5.i_2;
import d5.o_2;

import java.util.ArrayList;
import java.util.Objects;

@SuppressLint("StaticFieldLeak")
public class HomeActivity extends t_2 {
    public static FirebaseAnalytics mFirebaseAnalytics;//Analytics
    public LocalPaymentStatusModel localPaymentStatus;

    public static TextView txtHorizontalEarn;

    public static String userId;
    public static String accessToken;
    public static String deviceRegId;
    public static String ipCountryCode;
    public static String deviceId;

    public static RelativeLayout leaderboardView;
    public static RelativeLayout verticalEarnSlider;
    public static RelativeLayout profileView;
    public static RelativeLayout moreView;
    public static ImageView homeSelectedTab;
    public static ImageView searchSelectedTab;
    public static ImageView profileSelectedTab;
    public static ImageView moreTapImageView;

    public static TextView txtHorizontalHome;
    public static TextView txtProfile;

    public static TextView txtHorizontalLeaderBoard;

    public static H_2 fragmentManager;

    public static boolean showSearch = false;
    public static boolean showMore = false;
    public static boolean showHome = false;

    public static int position = 0;

    public d appUpdateManager;
    public AppUpdateStateListener appUpdateStateListener;
    public long backPressedTime = 0;

    public static final ArrayList itemList = new ArrayList<>();

    public static void loadFragment(q_2 fragment) {
        String str = fragment.getClass().getName();
        G_2 fragmentManagerHost = fragmentManager;
        // Skips the load when popping back to an existing entry tagged with this class name
        // succeeds. That entry then becomes current instead of a second copy being stacked. With
        // no manager, which is the case after onDestroy, nothing is loaded.
        if (fragmentManagerHost == null || fragmentManagerHost.P(-1, 0, str)) {
            return;
        }
        // The fragment's class name serves as both the container tag and the back stack name. That
        // is what lets the pop above find an earlier copy by name.
        a_2 transaction = new a_2(fragmentManagerHost);
        transaction.i(R.id.Container, fragment, str);
        transaction.c(str);
        transaction.e(true);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handle the result based on request code and result code
        if ((requestCode == 123 || requestCode == 124) && resultCode != RESULT_OK) {
            Log.e("MainActivity", "Update flow failed! Result code: " + resultCode);
            // A duration of -2 keeps the bar on screen until the user acts on it.
            F5.k_2 bar = F5.k_2.f(findViewById(android.R.id.content), "Update failed. Please try again.", -2);
            bar.g("RETRY", new UpdateClickListener(this, 0));
            bar.h();
        }
    }

    // Pops the back stack, or asks before exiting unless back was pressed again within two seconds.
    @Override
    public final void onBackPressed() {
        G_2 manager = l0();
        // The first fragment counts as one back stack entry, so popping stops there. Popping below
        // one would leave the container empty.
        if (manager.C() > 1) {
            manager.N();
        } else if (this.backPressedTime + 2000 > System.currentTimeMillis()) {
            finish();
        } else {
            f.j_2 builder = new f.j_2(this, R.style.AlertDialogTheme).setTitle("Exit Application");
            f.f_2 alertParams = builder.a;
            alertParams.g = "Are you sure you want to exit?";
            DialogActionListener dialogActionListener = new DialogActionListener(this, 0);
            alertParams.h = "Yes";
            alertParams.i = dialogActionListener;
            builder.a("No", null);
            builder.create().show();
        }
        // The time is recorded on every press, including pops. So a press within two seconds of a
        // pop also exits straight away.
        this.backPressedTime = System.currentTimeMillis();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // FLAG_SECURE is set before super.onCreate so the window is secured before any content is
        // drawn. It blocks screenshots and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        super.onCreate(bundle);
        setContentView(R.layout.homescreenios);

        // These static fields are read by other screens. They are refilled on each create and fall
        // back to AppConstants.emptyConstant when a key is missing.
        userId = PtcPreferences.getString(getApplicationContext(), "user_id", AppConstants.emptyConstant);
        accessToken = PtcPreferences.getString(getApplicationContext(), "access_token", AppConstants.emptyConstant);
        deviceRegId = PtcPreferences.getString(getApplicationContext(), "device_reg_Id", AppConstants.emptyConstant);
        ipCountryCode = PtcPreferences.getString(getApplicationContext(), "ipCountryCode", AppConstants.emptyConstant);
        deviceId = PtcPreferences.getString(getApplicationContext(), "deviceId", AppConstants.emptyConstant);

        System.out.println("System.out.println HomeActivity==>" + userId + " " + deviceRegId + " " + ipCountryCode + " " + deviceId);

        this.txtHorizontalHome = findViewById(R.id.txtHorizontalHome);
        this.txtProfile = findViewById(R.id.txtProfile);
        this.txtHorizontalLeaderBoard = findViewById(R.id.txtHorizontalLeaderBoard);
        this.txtHorizontalEarn = findViewById(R.id.txtHorizontalEarn);
        CoordinatorLayout coordinatorLayout = findViewById(R.id.coordinatorLayout);

        this.leaderboardView = (RelativeLayout) findViewById(R.id.leaderboard_view);
        this.verticalEarnSlider = (RelativeLayout) findViewById(R.id.vertical_earn_slider);
        this.profileView = (RelativeLayout) findViewById(R.id.profile_view);
        this.moreView = (RelativeLayout) findViewById(R.id.more_view);

        this.homeSelectedTab = (ImageView) findViewById(R.id.homeSelectedTab);
        this.searchSelectedTab = (ImageView) findViewById(R.id.searchSelectedTab);
        this.profileSelectedTab = (ImageView) findViewById(R.id.profileSelectedTab);
        this.moreTapImageView = (ImageView) findViewById(R.id.moreTapImageview);

        this.leaderboardView.setOnClickListener(new BottomNavClickListener(this, 0));
        this.verticalEarnSlider.setOnClickListener(new BottomNavClickListener(this, 1));
        this.profileView.setOnClickListener(new BottomNavClickListener(this, 2));
        this.moreView.setOnClickListener(new BottomNavClickListener(this, 3));

        // loadFragment reads this static field, so it has to be set before the first fragment is
        // loaded below.
        fragmentManager = l0();

        if (NetworkUtils.isNetworkAvailable()) {
            LocalPaymentStatusModel models = PtcPreferences.getLocalPaymentStatus(HomeActivity.this);
            this.localPaymentStatus = models;
            // Only a stored payment that has an order id and is not yet marked successful gets
            // re-checked. Any request source other than inapp or paytm goes to the third checker.
            if (models != null && this.localPaymentStatus.getOrderId() != null && !this.localPaymentStatus.isPaymentstatus()) {
                System.out.println("inside local drafting==> inapp hit");
                // A null request source throws here. The catch logs it and lets onCreate carry on,
                // so the screen still opens.
                try {
                    if (this.localPaymentStatus.getRequestFrom().equalsIgnoreCase("inapp")) {
                        new PaymentHolder(HomeActivity.this).checkInAppPayment();
                        System.out.println("inside local drafting==> google inapp hit");
                    } else if (this.localPaymentStatus.getRequestFrom().equalsIgnoreCase("paytm")) {
                        new PaymentHolder(HomeActivity.this).checkPaytmPayment();
                        System.out.println("inside local drafting==> paytm hit");
                    } else {
                        new PaymentHolder(HomeActivity.this).checkCcAvenuePayment();
                        System.out.println("inside local drafting==> ccavenue hit");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Only the "pa" language swaps the tab labels. Every other value, "en" included, keeps the
        // layout's text.
        if (getSharedPreferences("PTCSHAREDPREFERENCE", 0).getString("Language", "en").equals("pa")) {
            this.txtHorizontalHome.setText(R.string.three_dot_home_hindi);
            this.txtProfile.setText(R.string.three_dot_more_hindi);
            this.txtHorizontalLeaderBoard.setText(R.string.three_dot_profile_hindi);
            this.txtHorizontalEarn.setText(R.string.three_dot_vertical_earn_hindi);
        }

        this.homeSelectedTab.setBackground(getResources().getDrawable(R.drawable.home_tab_selected_state));
        this.profileSelectedTab.setBackground(getResources().getDrawable(R.drawable.profile_tab_unselected_state));
        this.searchSelectedTab.setBackground(getResources().getDrawable(R.drawable.search_tab_unselected_state));
        this.moreTapImageView.setColorFilter(getResources().getColor(R.color.lt_deep_orange_50_orange));

        loadFragment(new HomeFragment());

        // The update check runs twice, once before and once after the install state listener is
        // registered. The second manager replaces the first.
        this.appUpdateManager = e_2.c(this);
        checkForAppUpdate();

        d manager = e_2.c(this);
        this.appUpdateManager = manager;
        AppUpdateStateListener listener = this.appUpdateStateListener = new AppUpdateStateListener(this);
        // The listener is registered while holding the manager's lock, matching how onDestroy
        // removes it.
        synchronized (manager) {
            manager.b.a(listener);
        }
        checkForAppUpdate();

    }

    // Requests the app update info and hands it to the update listener on the main thread.
    public final void checkForAppUpdate() {
        o_2 task;
        d appUpdateManager = this.appUpdateManager;
        String packageName = appUpdateManager.c.getPackageName();
        j_2 playCoreState = appUpdateManager.a;
        p_2 updateTaskQueue = playCoreState.a;
        // When the update service queue is missing, a task already failed with code -9 is returned
        // instead. The same completion handler then receives that failure.
        if (updateTaskQueue == null) {
            Object[] errorArgs = {-9};
            k_2 installStateLogger = j_2.e;
            if (Log.isLoggable("PlayCore", 6)) {
                Log.e("PlayCore", k_2.d(installStateLogger.a, "onError(%d)", errorArgs));
            }
            task = y_2.o(new M5.a_2(-9));
        } else {
            Object[] logArgs = {packageName};
            j_2.e.c("requestUpdateInfo(%s)", logArgs);
            h_2 taskCompletionSource = new h_2();
            f_2 updateRunnable = new f_2(playCoreState, taskCompletionSource, packageName, taskCompletionSource);
            // The request is posted to the queue's handler. The result arrives later through the
            // completion source's task.
            updateTaskQueue.a().post(new f_2(updateTaskQueue, taskCompletionSource, taskCompletionSource, updateRunnable, 2));
            task = taskCompletionSource.a;
        }
        // The handler runs on i_2.a, so the listener's UI work runs on that executor and not on
        // the service thread.
        task.d(i_2.a, new PlayerController(this, 9));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The manager can be null only if onCreate did not reach its assignment. In that case
        // there is no listener to remove.
        d appUpdateManager = this.appUpdateManager;
        if (appUpdateManager != null) {
            AppUpdateStateListener listener = this.appUpdateStateListener;
            synchronized (appUpdateManager) {
                appUpdateManager.b.b(listener);
            }
        }
        // Clearing the static manager stops loadFragment from using a destroyed activity's
        // fragment manager.
        fragmentManager = null;
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Each show flag is one-shot: it is reset before it is acted on, so a later resume does
        // not repeat the switch.
        if (showSearch) {
            showSearch = false;

            fragmentManager = l0();
            // Nothing is loaded while the container is empty. The current fragment's tag is
            // compared so that the fragment already shown is not stacked again.
            q_2 fragment = fragmentManager.A(R.id.Container);

            if (fragment != null) {
                // The tag is set by loadFragment. A fragment added without a tag throws here.
                Objects.requireNonNull(fragment.y);
                if (!fragment.y.equals("com.weltator.ui.homescreen.footer.search.SearchFragment")) {
                    loadFragment(new SearchFragment());
                }
            }
            moreTapImageView.setColorFilter(getResources().getColor(R.color.lt_deep_orange_50_orange));
        }

        if (showMore) {
            showMore = false;

            fragmentManager = l0();
            q_2 fragment = fragmentManager.A(R.id.Container);

            if (fragment != null) {
                Objects.requireNonNull(fragment.y);
                if (!fragment.y.equals("com.weltator.ui.homescreen.footer.more.MoreFragment")) {
                    loadFragment(new MoreFragment());
                }
            }
            moreTapImageView.setColorFilter(getResources().getColor(R.color.lt_deep_orange_50_orange));
        }

        if (showHome) {
            showHome = false;
            homeSelectedTab.setBackground(getResources().getDrawable(R.drawable.home_tab_selected_state));
            profileSelectedTab.setBackground(getResources().getDrawable(R.drawable.profile_tab_unselected_state));
            searchSelectedTab.setBackground(getResources().getDrawable(R.drawable.search_tab_unselected_state));
            moreTapImageView.setColorFilter(getResources().getColor(R.color.lt_deep_orange_50_orange));

            loadFragment(new HomeFragment());
        }
        // A valid promo code flag reloads the home fragment once and is then cleared so the reload
        // does not repeat.
        if (getSharedPreferences("PTCSHAREDPREFERENCE", 0).getBoolean("prmo_code_valid", false)) {
            PtcPreferences.putBoolean(HomeActivity.this, "prmo_code_valid", false);
            loadFragment(new HomeFragment());
        }

    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }
}
