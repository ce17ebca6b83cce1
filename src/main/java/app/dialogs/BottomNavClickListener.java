package app.dialogs;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.billing.PaymentFragment;
import app.location.MoreFragment;
import app.search.SearchFragment;
import com.weltator.R;
import com.weltator.ui.homescreen.HomeActivity;

import java.util.Objects;

/**
 * The footer tab handler. 0 is home, 1 is search, 2 is more, and any other value is payment. Each
 * case refreshes the shared fragmentManager first.
 */
public final class BottomNavClickListener implements View.OnClickListener {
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
                Fragment currentFragment = (HomeActivity.fragmentManager = activity.getSupportFragmentManager()).A(2131427948);
                // Replaces the fragment only if one is already in the container and its tag
                // differs from the target class name. When the container is empty, nothing is
                // shown, but the icon colour still changes.
                if (currentFragment != null) {
                    String str = currentFragment.y;
                    // A fragment without a tag throws here.
                    Objects.requireNonNull(str);
                    if (!str.equals("com.weltator.ui.homescreen.HomeFragmentNew")) {
                        HomeActivity.showFragment(new HomeFragment());
                    }
                }
                HomeActivity.footerTabIcon.setColorFilter(activity.getResources().getColor(R.color.brand_color));
                return;
            case 1:
                Fragment currentFragment2 = (HomeActivity.fragmentManager = activity.getSupportFragmentManager()).A(2131427948);
                if (currentFragment2 != null) {
                    String str2 = currentFragment2.y;
                    Objects.requireNonNull(str2);
                    if (!str2.equals("com.weltator.ui.homescreen.footer.search.SearchFragment")) {
                        HomeActivity.showFragment(new SearchFragment());
                    }
                }
                HomeActivity.footerTabIcon.setColorFilter(activity.getResources().getColor(R.color.brand_color));
                return;
            case 2:
                Fragment currentFragment3 = (HomeActivity.fragmentManager = activity.getSupportFragmentManager()).A(2131427948);
                if (currentFragment3 != null) {
                    String str3 = currentFragment3.y;
                    Objects.requireNonNull(str3);
                    if (!str3.equals("com.weltator.ui.homescreen.footer.more.MoreFragment")) {
                        HomeActivity.showFragment(new MoreFragment());
                    }
                }
                HomeActivity.footerTabIcon.setColorFilter(activity.getResources().getColor(R.color.brand_color));
                return;
            default:
                Fragment currentFragment4 = (HomeActivity.fragmentManager = activity.getSupportFragmentManager()).A(2131427948);
                if (currentFragment4 != null) {
                    String str4 = currentFragment4.y;
                    Objects.requireNonNull(str4);
                    if (!str4.equals("com.weltator.ui.homescreen.footer.payment.InAppBillingFragment")) {
                        HomeActivity.showFragment(new PaymentFragment());
                    }
                }
                // Only the payment tab uses the yellow brand colour. The other tabs use the normal
                // brand colour.
                HomeActivity.footerTabIcon.setColorFilter(activity.getResources().getColor(R.color.brand_color_yellow));
                return;
        }
    }
}
