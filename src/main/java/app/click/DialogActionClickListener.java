/*
 * Serves many unrelated buttons with one click listener, where the action number picks the
 * behaviour and the two stored objects are cast to whatever that action expects. The actions tint
 * icons in list rows, share text through a chooser, and check a session's access type before music
 * playback. Others open the billing screen and close a dialog, select a seek tag in a player
 * control, broadcast a chosen country code, or open a voting screen. Action 3 builds a subscribe
 * dialog whose confirm button is another instance of this class with action 4, so the two actions
 * depend on each other's object order. Passing the wrong object types for an action fails with a
 * ClassCastException only when the button is clicked.
 */
package app.click;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltator.PtcPlayApplication;
import com.weltator.R;
import com.weltator.custom.model.KeyValueModel;
import com.weltator.custom.model.NamedItem;
import com.weltator.sharedpreferences.AppConstants;
import com.weltator.sharedpreferences.PtcPreferences;
import com.weltator.ui.channel.Punjabi_VideoDetail;
import com.weltator.ui.homescreen.HomeShowDetailActivity;
import com.weltator.ui.homescreen.footer.payment.InAppBillingActivity;
import com.weltator.ui.ugc.UGC_VOPCC_Activity;
import com.weltator.ui.vote.Vote_Film_Awards_Result;
import app.dialogs.DialogButtonListener;
import app.dialogs.ShowViewHolder;
import app.media.SeekTag;
import app.music.ChapterListAdapter;
import app.music.MusicFragment;
import app.vote.PollAdapter;
import app.vote.QuestionAdapter;
import broadcast.ReceiverRegistry;
import country.CountryAdapter;
import session.SessionInfo;

import java.util.ArrayList;

public final class DialogActionClickListener implements View.OnClickListener {

    /**
     * Actions 0 to 8 each have their own case; any other number falls to the poll-adapter branch.
     */
    public final int actionType;
    public final Object owner;

    /**
     * Together with owner, holds whatever objects the chosen action casts; their types are fixed
     * only by the action number.
     */
    public final Object payload;

    // This constructor takes its two objects in the opposite order.
    public DialogActionClickListener(Object o , int viewType, Object viewHolder, boolean reversed) {
        actionType=viewType;
        payload=o;
        owner=viewHolder;
    }
    /**
     * The first argument becomes owner and the third becomes payload.
     */
    public DialogActionClickListener(Object o, int viewType, Object viewHolder) {
        actionType=viewType;
        owner=o;
        payload=viewHolder;
    }

    @Override
    public final void onClick(View view) {
        Object context;
        int viewType=actionType;
        switch (viewType) {
            case 0:
                // Action 0: owner is a MediaListAdapter whose host must be the video detail
                // activity, and the row's favorite icon is tinted with color_eight.
                VideoViewHolder videoViewHolder = (VideoViewHolder) payload;
                Punjabi_VideoDetail activity = (Punjabi_VideoDetail) ((MediaListAdapter) owner).host;
                videoViewHolder.favoriteIcon.setColorFilter(activity.getApplicationContext().getResources().getColor(R.color.color_eight));
                break;
            case 1:
                try {
                    // Action 1: payload is the text to share and owner must be a Context; any
                    // exception is printed, so a failed share shows nothing.
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                    // Html.fromHtml returns a Spanned, which is joined here as its plain string
                    // form after the item text.
                    String shareBodyText = "Read : " + ((String) payload) + "\n" + Html.fromHtml("Download Nova Stream App:\nhttps://short.example/android (for Android Mobiles) " +
                            "and https://short.example/ios (for iOS Mobiles)");

                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Check out Nova Stream App");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareBodyText);
                    ((Context)owner).startActivity(Intent.createChooser(shareIntent, "Share text to..."));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case 2:
                // Action 2 mirrors action 0 for a show row, tinting its lock icon with the show
                // detail activity as host.
                ShowViewHolder showViewHolder = (ShowViewHolder) payload;
                HomeShowDetailActivity activity_1 = (HomeShowDetailActivity) ((MediaListAdapter) owner).host;
                showViewHolder.lockIcon.setColorFilter(activity_1.getApplicationContext().getResources().getColor(R.color.color_eight));

                break;
            case 3:
                MusicFragment f=(MusicFragment) owner;
                SessionInfo session= (SessionInfo) payload;
                // The session's name and access type overwrite global fields that other code can
                // read; the access type is kept in userEmailValue, which the next lines test.
                AppConstants.userNameValue = session.name;
                AppConstants.userEmailValue = session.accessType;
                f.paymentEnabled= PtcPreferences.getBooleanPref(PtcPlayApplication.appContext, "isPayment");
                // "free" always plays; "paid" plays only when the stored payment flag is true and
                // otherwise shows the subscribe dialog; any other value does nothing, and a null
                // access type throws.
                if (AppConstants.userEmailValue.equalsIgnoreCase("free")) {
                    MusicFragment.startPlayback(f);
                } else if (AppConstants.userEmailValue.equalsIgnoreCase("paid")) {
                    if (f.paymentEnabled) {
                        MusicFragment.startPlayback(f);
                    } else {
                        Dialog dialog_logoutAlert;
                        // The dialog is built from the fragment's context and can be dismissed
                        // with back or an outside tap.
                        dialog_logoutAlert = new Dialog((Context) f.context);
                        dialog_logoutAlert.setCancelable(true);
                        dialog_logoutAlert.setContentView(R.layout.dialog_logout_alert);
                        TextView alertTitel = dialog_logoutAlert.findViewById(R.id.heading_alert);
                        ImageView cross = dialog_logoutAlert.findViewById(R.id.prog_dialog_button);
                        Button logoutOk = dialog_logoutAlert.findViewById(R.id.yes_option);
                        Button logoutCancel = dialog_logoutAlert.findViewById(R.id.no_option);
                        logoutOk.setText("Subscribe");
                        logoutCancel.setText("Cancel");
                        // The close icon and Cancel use DialogButtonListener with codes 9 and 10;
                        // only Subscribe goes through this class.
                        cross.setOnClickListener(new DialogButtonListener(dialog_logoutAlert, 9));
                        // Uses the reversed constructor so the context lands in payload and the
                        // dialog in owner, matching the casts in action 4.
                        logoutOk.setOnClickListener(new DialogActionClickListener((Context) f.context, 4, dialog_logoutAlert, false));
                        logoutCancel.setOnClickListener(new DialogButtonListener(dialog_logoutAlert, 10));


                        dialog_logoutAlert.show();
                    }
                }
                break;
            // Action 4 opens the billing screen first, then cancels the dialog that held the
            // button.
            case 4:
                ((Context)payload).startActivity(new Intent((Context) payload, InAppBillingActivity.class));
                ((Dialog) owner).cancel();
                break;
            case 5:
                // Action 5: payload is the seek tag and owner the player control view; the tag is
                // stored into the view's nested field before select() runs, then the v view is
                // hidden and the w view shown.
                SeekTag media = (SeekTag) payload;
                androidx.mediarouter.app.v_2 playerControlView = (androidx.mediarouter.app.v_2) owner;
                playerControlView.y.j.n = media;
                media.select();
                playerControlView.v.setVisibility(View.INVISIBLE);
                playerControlView.w.setVisibility(View.VISIBLE);
                break;
            case 6:
                // Action 6 broadcasts the chosen code under action "Country_code" and extra
                // "code", then finishes the adapter's context, which must be an Activity.
                CountryAdapter countryAdapter=(CountryAdapter) owner;
                KeyValueModel countryModel=(KeyValueModel) payload;
                String countrycode = countryModel.value;
                Intent Country = new Intent("Country_code");
                Country.putExtra("code", countrycode);
                ReceiverRegistry.getInstance(countryAdapter.context).sendBroadcast(Country);
                ((Activity) countryAdapter.context).finish();
                break;
            case 7:
                // Action 7: a type other than "ugc" opens the UGC screen with v_type "superstar",
                // and "ugc" opens the result screen; both pass name, id and the adapter's items,
                // which must be an ArrayList of strings.
                NamedItem model=(NamedItem) payload;
                ChapterListAdapter chapterListAdapter=(ChapterListAdapter) owner;
                if (!((String)chapterListAdapter.type).equals("ugc")){
                    Intent intent = new Intent((Context) chapterListAdapter.context, UGC_VOPCC_Activity.class);
                    intent.putExtra("name", model.name);
                    intent.putExtra("id", model.id);
                    intent.putExtra("v_type", "superstar");
                    intent.putStringArrayListExtra("test", (ArrayList<String>) chapterListAdapter.items);
                    intent.putExtras(intent);//this passes any extras from the intent
                    ((Context) chapterListAdapter.context).startActivity(intent);
                    // Writes the name, id, items and branch marker to standard output.
                    System.out.println("Vote_Film_Awards_Activity"+model.name+"--"+model.id+"--"+((ArrayList<String>) chapterListAdapter.items)+"--"+"if");
                }else {
                    Intent intent = new Intent((Context) chapterListAdapter.context, Vote_Film_Awards_Result.class);
                    intent.putExtra("name", model.name);
                    intent.putExtra("id", model.id);
                    intent.putStringArrayListExtra("test", (ArrayList<String>) chapterListAdapter.items);
                    intent.putExtras(intent);//this passes any extras from the intent
                    System.out.println("Vote_Film_Awards_Activity"+model.name+"--"+model.id+"--"+((ArrayList<String>) chapterListAdapter.items)+"--"+"else");
                    ((Context) chapterListAdapter.context).startActivity(intent);
                }
                break;
            case 8:
                // Action 8: owner is a QuestionAdapter and payload the dialog; billing opens, then
                // the dialog is dismissed, which unlike cancel does not fire a cancel listener.
                QuestionAdapter question=(QuestionAdapter) owner;
                context= question.context ;
                ((Context) context).startActivity(new Intent(question.context.getApplicationContext() , InAppBillingActivity.class));
                ((Dialog) payload).dismiss();
                break;
            // Any action outside 0 to 8: owner must be a PollAdapter and payload a Dialog; the
            // intent uses the application context but is started from the adapter's context.
            default:
                PollAdapter adapter=(PollAdapter) owner;
                context= adapter.context ;
                ((Context) context).startActivity(new Intent(PtcPlayApplication.appContext.getApplicationContext() , InAppBillingActivity.class));
                ((Dialog) payload).dismiss();
        }
    }
}
