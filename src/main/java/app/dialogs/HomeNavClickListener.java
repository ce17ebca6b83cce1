/*
 * Routes a home-screen navigation tap by the mode fixed at construction. Mode 0 stores a news URL
 * in a static field and starts the news activity, and any other mode shows a new BackPressFragment
 * through HomeAdapter.showFragment. Both paths then call applyHeaderBackgrounds on the host.
 */
package app.dialogs;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.weltator.sharedpreferences.AppConstants;
import com.weltator.sharedpreferences.PtcPreferences;
import com.weltator.ui.channel.newsnewui.NewPtcNews;

import app.backpress.BackPressFragment;

/**
 * Navigation click listener for {@link HomeAdapter}.
 * <p>
 * One instance per destination, distinguished by {@code mode}:
 * <ul>
 *   <li>{@code mode == 0} - launches the news screen
 *       ({@link NewPtcNews}).</li>
 *   <li>any other value - opens a {@link BackPressFragment}.</li>
 * </ul>
 */
public final class HomeNavClickListener implements View.OnClickListener
{
    public final HomeAdapter host;
    public final Context context;

    public final int mode;

    public HomeNavClickListener(HomeAdapter host, Context context, int mode)
    {
        this.mode = mode;
        this.host = host;
        this.context = context;
    }

    @Override
    public void onClick(View v)
    {
        switch (mode)
        {
            case 0:
                Context context = this.context;
                PtcPreferences.getBooleanPref(context, "isPayment");
                // Assigned before the activity starts, so code reading this static field once the
                // new screen opens sees this value.
                AppConstants.newsUrl = "https://www.channel-portal.example/";
                Intent ii = new Intent(context, NewPtcNews.class);
                // The stored context starts the activity; a non-Activity context would need
                // FLAG_ACTIVITY_NEW_TASK, which this intent does not set.
                context.startActivity(ii);
                HomeAdapter.applyHeaderBackgrounds(host);
                break;
            default:
                context = this.context;

                boolean isPayment  = PtcPreferences.getBooleanPref(context, "isPayment");
                BackPressFragment lf = new BackPressFragment();
                HomeAdapter.showFragment(host, lf);
                HomeAdapter.applyHeaderBackgrounds(host);
                break;
        }
    }
}
