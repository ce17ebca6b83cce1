/*
 * Handles a dialog button for an entry by reading the entry's type, and sometimes its category, to
 * set the button label, open the matching screen and then cancel the dialog. Type matches ignore
 * case, so "Voting" counts as "voting". Under action 0, voting entries open a VoteListFragment
 * inside the home screen. Any other action opens Popup_Click_Details for voting entries instead,
 * and it also handles the "ugc1" type. Video entries start PlayerActivityMainDRM and set the
 * static HomeFragment.isAdvertisementHome flag.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import app.intent.EnumNames;
import app.vote.VoteListFragment;
import com.weltator.ui.homescreen.UGCWebview;
import com.weltator.ui.homescreen.popupfordigitalaward.Popup_Click_Details;
import com.weltator.ui.players.jwPlayer.PlayerActivityMainDRM;
import com.weltator.ui.ugc.UGC_VOPCC_Activity;

public final class VoteEntryClickListener implements View.OnClickListener {

    public final int action;
    public final HomeFragment fragment;
    /**
     * Type is compared before category, so an entry with type "video" and category "awards" takes
     * the video branch.
     */
    public final String type;
    public final Button button;
    public final String showName;
    public final Dialog dialog;
    public final String showId;
    /**
     * Category is consulted only when type matches none of the earlier strings.
     */
    public final String category;

    public VoteEntryClickListener(final HomeFragment fragment, final String type, final Button button, final String showName, final String show_id, final String category, final Dialog dialog, final int action) {
        this.action = action;
        this.fragment = fragment;
        this.type = type;
        this.button = button;
        this.showName = showName;
        this.showId = show_id;
        this.category = category;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View v) {
        switch (action) {

            case 0:
                // If no branch matches, nothing is launched and the label stays unchanged, but the
                // dialog is still cancelled.
                if (type.equalsIgnoreCase("voting")) {
                    button.setText("Click For Details");
                    final Fragment fragVote = new VoteListFragment();
                    // The arguments carry the type and show name, and the fragment is shown
                    // through HomeFragment.showFragment rather than started as a separate
                    // activity.
                    final Bundle bundle = new Bundle();
                    bundle.putString("v_type", type);
                    bundle.putString("show_name", showName);
                    fragVote.a0(bundle);
                    HomeFragment.showFragment(fragment, fragVote);

                } else if (type.equalsIgnoreCase("ugc")) {
                    button.setText("Send Your Entry");
                    final Intent ugcWebview = new Intent(fragment.l(), UGCWebview.class);
                    ugcWebview.putExtra("v_type", type);
                    ugcWebview.putExtra("show_name", showName);
                    fragment.startActivity(ugcWebview);

                } else if (type.equalsIgnoreCase("video")) {
                    button.setText("Click For Details");
                    Intent intent = new Intent(fragment.l(), PlayerActivityMainDRM.class);
                    // The returned intent replaces the local one, so the extras below go on
                    // whatever intentWithUriAndExtra returned.
                    intent = EnumNames.intentWithUriAndExtra(showId, intent, "show_id", "");
                    intent.putExtra("next_ads", showId);
                    intent.putExtra("playbacktype", "");
                    intent.putExtra("text", "");
                    intent.putExtra("isLive", false);
                    fragment.startActivity(intent);
                    // This flag is set after the player starts, and because it is static it holds
                    // across HomeFragment instances.
                    HomeFragment.isAdvertisementHome = true;

                } else if (category.equalsIgnoreCase("awards") || type.equalsIgnoreCase("awards")) {
                    button.setText("Click For Details");
                    final Intent intent = new Intent(fragment.l(), Popup_Click_Details.class);
                    fragment.startActivity(intent);
                }

                dialog.cancel();
                break;
            default:
                // On this path a voting entry shows the details popup instead of the vote list
                // that action 0 opens.
                if (type.equalsIgnoreCase("voting")) {
                    button.setText("Click For Details");
                    final Intent intent = new Intent(fragment.l(), Popup_Click_Details.class);
                    fragment.startActivity(intent);
                } else if (type.equalsIgnoreCase("ugc")) {
                    button.setText("Send Your Entry");
                    final Intent ugcWebview = new Intent(fragment.l(), UGCWebview.class);
                    ugcWebview.putExtra("v_type", type);
                    ugcWebview.putExtra("show_name", showName);
                    fragment.startActivity(ugcWebview);
                } else if (type.equalsIgnoreCase("ugc1")) {
                    button.setText("Send Your Entry");
                    // Unlike the "ugc" branch, this one passes no show name to UGC_VOPCC_Activity.
                    final Intent ugcWebview = new Intent(fragment.l(), UGC_VOPCC_Activity.class);
                    ugcWebview.putExtra("v_type", type);
                    fragment.startActivity(ugcWebview);
                } else if (type.equalsIgnoreCase("video")) {
                    button.setText("Click For Details");
                    Intent intent = new Intent(fragment.l(), PlayerActivityMainDRM.class);
                    intent = EnumNames.intentWithUriAndExtra(showId, intent, "show_id", "");
                    intent.putExtra("next_ads", showId);
                    intent.putExtra("playbacktype", "");
                    intent.putExtra("text", "");
                    intent.putExtra("isLive", false);
                    fragment.startActivity(intent);
                    HomeFragment.isAdvertisementHome = true;
                } else if (type.equalsIgnoreCase("awards") || category.equalsIgnoreCase("awards")) {
                    button.setText("Click For Details");
                    final Intent intent = new Intent(fragment.l(), Popup_Click_Details.class);
                    fragment.startActivity(intent);
                }

                dialog.cancel();
                break;


        }
    }
}
