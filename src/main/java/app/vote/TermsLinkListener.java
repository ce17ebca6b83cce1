/*
 * On click, opens the terms page in a viewing app, starting it from the application-wide context
 * with a new-task flag. All four switch branches, including default, build and start the same
 * intent, so the mode value does not change the outcome. If no installed app can handle the view
 * intent, a long toast is shown and the exception does not escape.
 */
package app.vote;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.weltator.PtcPlayApplication;

public final class TermsLinkListener implements View.OnClickListener {

    /**
     * Only selects a switch branch; any value, including values outside 0 to 2, ends in the same
     * action through default.
     */
    public final int mode;

    public TermsLinkListener(int mode) {
        this.mode = mode;
    }

    public void onClick(View v) {
        switch (mode){
            case 0:
                // Starting an activity from the application context, not an Activity, may need
                // FLAG_ACTIVITY_NEW_TASK on Android, so that flag is set here.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://www.streamapp.example/terms-and-condition/"));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    (PtcPlayApplication.appContext).startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // The catch covers only ActivityNotFoundException; the toast also uses the
                    // application context, so it does not need a live Activity.
                    Toast.makeText(PtcPlayApplication.appContext, "No supporting application found!", Toast.LENGTH_LONG).show();
                }
                break;
            // Same steps as case 0, including the new-task flag and the fallback toast.
            case 1:
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://www.streamapp.example/terms-and-condition/"));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    (PtcPlayApplication.appContext).startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(PtcPlayApplication.appContext, "No supporting application found!", Toast.LENGTH_LONG).show();
                }
                break;
            // Identical to the branches above, so the result does not depend on reaching this
            // case.
            case 2:
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://www.streamapp.example/terms-and-condition/"));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    (PtcPlayApplication.appContext).startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(PtcPlayApplication.appContext, "No supporting application found!", Toast.LENGTH_LONG).show();
                }
                break;
            // Catches every other mode value and repeats the same intent, flag and fallback toast.
            default:
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://www.streamapp.example/terms-and-condition/"));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    (PtcPlayApplication.appContext).startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(PtcPlayApplication.appContext, "No supporting application found!", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }
}
