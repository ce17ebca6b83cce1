/*
 * Handles clicks for the news activity passed in, with kind choosing the action. Kinds 0 to 2 set
 * static state on HomeActivity and finish the activity. Kind 3 opens InAppBillingActivity and
 * tints the footer tab icon white. Any other kind opens or closes the drawer.
 */
package app.music;

import android.content.Intent;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.weltator.R;
import com.weltator.ui.channel.ptcnews.PtcNewsActivity;
import com.weltator.ui.homescreen.HomeActivity;
import com.weltator.ui.homescreen.footer.payment.InAppBillingActivity;

public final class ToolbarClickListener implements View.OnClickListener {
    public final int kind;

    public ToolbarClickListener(PtcNewsActivity act, int kind) {
        this.kind = kind;
        this.activity = act;
    }

    public final PtcNewsActivity activity;

    @Override
    public void onClick(View v) {
        int kind = this.kind;
        View drawerView;
        switch(kind) {
            case 0:
                // Kind 0 tints the shared footer icon with colorAccent before finishing, while
                // kinds 1 and 2 set returnedFromSearch or returnedFromMore instead.
                HomeActivity.footerTabIcon.setColorFilter(this.activity.getResources().getColor(R.color.colorAccent));
                activity.finish();
                break;
            case 1:
                HomeActivity.returnedFromSearch = true;
                activity.finish();
                break;
            case 2:
                HomeActivity.returnedFromMore = true;
                activity.finish();
                break;
            case 3:
                activity.startActivity(new Intent(activity, InAppBillingActivity.class));
                HomeActivity.footerTabIcon.setColorFilter(activity.getResources().getColor(R.color.white));
                break;
            default:
                drawerView = activity.drawerLayout.f(8388611);
                // t is called when no drawer view is found for that gravity or DrawerLayout.o
                // returns false for it; otherwise c is called.
                if (drawerView != null ? !DrawerLayout.o(drawerView) : true ) {
                    activity.drawerLayout.t();
                } else {
                    // Closing uses 8388611, which is Gravity.START, the same side that was
                    // checked.
                    activity.drawerLayout.c(8388611);
                }
        }

    }
}
