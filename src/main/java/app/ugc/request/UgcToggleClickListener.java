/*
 * Click handler for two option buttons that share the activity's isMrPunjab flag; mode 0 is the
 * first button and any other mode the second. Each click flips the flag, then restyles the buttons
 * and the second image view according to the new value.
 */
package app.ugc.request;

import android.view.View;

import com.weltator.R;
import com.weltator.ui.ugc.UGCMrPunjabActivity;

public final class UgcToggleClickListener implements View.OnClickListener {
    public final int mode;
    public final UGCMrPunjabActivity activity;

    public UgcToggleClickListener(UGCMrPunjabActivity activity , int mode) {
        this.mode = mode;
        this.activity = activity;
    }


    @Override
    public final void onClick(View v) {

        // Example: with the flag false, a mode-0 click sets it true, turns the first button green,
        // shows image2View and whitens the second button.
        switch(mode) {
            case 0 :
                // Because the flag is shared, tapping the second button after the first (flag
                // true) clears the flag and whitens the first button rather than selecting the
                // second.
                if (!activity.isMrPunjab) {
                    activity.isMrPunjab = true;
                    activity.helpIconFirst.setBackgroundResource(R.drawable.green_button);
                    activity.image2View.setVisibility(View.VISIBLE);
                    activity.helpIconSecond.setBackgroundResource(R.drawable.white_background);
                } else {
                    activity.isMrPunjab = false;
                    // Turning the flag off leaves the second button and image2View as they were.
                    activity.helpIconFirst.setBackgroundResource(R.drawable.white_background);

                }
                break;
            default :
                if (!activity.isMrPunjab) {
                    activity.isMrPunjab = true;
                    activity.helpIconSecond.setBackgroundResource(R.drawable.green_button);
                    // Selecting the second option hides image2View completely, so it takes up no
                    // layout space.
                    activity.image2View.setVisibility(View.GONE);
                    activity.helpIconFirst.setBackgroundResource(R.drawable.white_background);
                } else {
                    activity.isMrPunjab = false;
                    activity.helpIconSecond.setBackgroundResource(R.drawable.white_background);
                    // Both buttons are reset here, unlike the mode-0 off branch, which resets only
                    // the first.
                    activity.helpIconFirst.setBackgroundResource(R.drawable.white_background);

                }
        }

    }
}
