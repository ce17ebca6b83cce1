/*
 * Handles a footer tap by finding the fragment shown in home_frame_layout, comparing its tag with
 * the target class name, and loading a new fragment only when they differ, so tapping the current
 * tab does not reload it. Each case then tints the shared static payment footer icon: brand_color
 * for the three fragment tabs and brand_color_yellow for payment.
 */
package app.dialogs;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.weltator.R;
import com.weltator.ui.homescreen.HomeActivity;
import com.weltator.ui.homescreen.HomeFragmentNew;
import com.weltator.ui.homescreen.footer.more.MoreFragment;
import com.weltator.ui.homescreen.footer.payment.InAppBillingActivity;
import com.weltator.ui.homescreen.footer.search.SearchFragment;

import java.util.Objects;

/**
 * The footer tab handler. 0 is home, 1 is search, 2 is more, and any other value is payment. The
 * first three refresh the shared fragmentManager first; payment opens InAppBillingActivity.
 */
public final class BottomNavClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick; every value other than 0, 1 and 2, negatives included, opens
     * payment.
     */
    public final int actionType;
    public final HomeActivity activity;

    public BottomNavClickListener(HomeActivity homeActivity, int i) {
        this.actionType = i;
        this.activity = homeActivity;
    }

    @Override
    public final void onClick(View view) {
        HomeActivity activity = this.activity;
        switch (actionType) {
            case 0:
                // Stores the activity's current manager in the static field and reads from it in
                // one step. An empty frame gives null, and then nothing is loaded; only the icon
                // is recolored.
                Fragment currentFragment = (HomeActivity.fragmentManager = activity.getSupportFragmentManager()).findFragmentById(R.id.home_frame_layout);
                if (currentFragment != null) {
                    String homeTag = currentFragment.getTag();
                    // A fragment in the frame without a tag makes this throw NullPointerException
                    // instead of being replaced.
                    Objects.requireNonNull(homeTag);
                    // Tags are compared as fully qualified class names; e.g. with a SearchFragment
                    // shown here the tag differs, so HomeFragmentNew is loaded.
                    if (!homeTag.equals("com.weltator.ui.homescreen.HomeFragmentNew")) {
                        HomeActivity.loadFragment(new HomeFragmentNew());
                    }
                }
                // Resets the icon that the payment case turns yellow.
                HomeActivity.imgvw_footer_payment.setColorFilter(activity.getResources().getColor(R.color.brand_color));
                return;
            case 1:
                Fragment currentFragment2 = (HomeActivity.fragmentManager = activity.getSupportFragmentManager()).findFragmentById(R.id.home_frame_layout);
                if (currentFragment2 != null) {
                    String searchTag = currentFragment2.getTag();
                    Objects.requireNonNull(searchTag);
                    if (!searchTag.equals("com.weltator.ui.homescreen.footer.search.SearchFragment")) {
                        HomeActivity.loadFragment(new SearchFragment());
                    }
                }
                HomeActivity.imgvw_footer_payment.setColorFilter(activity.getResources().getColor(R.color.brand_color));
                return;
            case 2:
                Fragment currentFragment3 = (HomeActivity.fragmentManager = activity.getSupportFragmentManager()).findFragmentById(R.id.home_frame_layout);
                if (currentFragment3 != null) {
                    String moreTag = currentFragment3.getTag();
                    Objects.requireNonNull(moreTag);
                    if (!moreTag.equals("com.weltator.ui.homescreen.footer.more.MoreFragment")) {
                        HomeActivity.loadFragment(new MoreFragment());
                    }
                }
                HomeActivity.imgvw_footer_payment.setColorFilter(activity.getResources().getColor(R.color.brand_color));
                return;
            default:
                // The payment tab opens the purchase screen over home.
                activity.startActivity(new Intent(activity, InAppBillingActivity.class));
                HomeActivity.imgvw_footer_payment.setColorFilter(activity.getResources().getColor(R.color.brand_color_yellow));
                return;
        }
    }
}
