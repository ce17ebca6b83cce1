/*
 * Routes a tap on a promoted item to a voting list, a user-content web page, a video player, an
 * award details screen or the payment fragment, based on a type word, an access level and the
 * action number. Three constructors fill the same fields in different argument orders, and only
 * the eight-argument one takes the action number. Case 1 reads showName, videoUrl and contentUrl
 * in different roles from the other cases, so the constructor picked decides which string is used
 * where. Every branch ends by cancelling the dialog.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.billing.PaymentFragment;
import app.intent.EnumNames;
import app.vote.VoteBannerFragment;
import app.vote.VoteListFragment;
import com.weltator.ui.homescreen.UGCWebview;
import com.weltator.ui.homescreen.popupfordigitalaward.Popup_Click_Details;
import com.weltator.ui.players.jwPlayer.PlayerActivityMainDRM;

public final class DigitalAwardClickListener implements View.OnClickListener {
    /**
     * 0, 1 and 2 select their own branches; any other value runs the default branch, which takes
     * the same routes and reads the same fields as case 0.
     */
    public final int actionType;
    /**
     * Compared case-insensitively with voting, ugc, video and awards; a null value throws on the
     * first comparison.
     */
    public final String type;
    /**
     * Only the word free, in any letter case, opens content in cases 0, 1 and the default; any
     * other value sends the user to PaymentFragment. Case 2 does not test it and passes it on as
     * vote_type instead.
     */
    public final String accessLevel;
    /**
     * Sent as show_name for ugc in cases 0, 2 and the default; case 1 uses it as the voting v_type
     * and as the second awards test.
     */
    public final String showName;
    /**
     * The video URI and next_ads value in cases 0, 2 and the default; case 1 sends it as the ugc
     * show_name.
     */
    public final String videoUrl;
    /**
     * The second awards test in cases 0, 2 and the default; case 1 plays it as the video URI.
     */
    public final String contentUrl;
    /**
     * Cancelled at the end of every branch of onClick, whichever route was taken.
     */
    public final Dialog dialog;
    public final HomeFragment fragment;

    /**
     * Takes the action number last; the string roles then follow whichever case that number
     * selects.
     */
    public DigitalAwardClickListener(HomeFragment homeFragment, String str, String str2, Dialog dialog, String str3, String str4, String str5, int i) {
        this.actionType = i;
        this.fragment = homeFragment;
        this.type = str;
        this.accessLevel = str2;
        this.dialog = dialog;
        this.showName = str3;
        this.videoUrl = str4;
        this.contentUrl = str5;
    }

    @Override
    public final void onClick(View view) {
        HomeFragment homeFragment = this.fragment;
        switch (actionType) {
            case 0:
                String str = this.type;
                // A type matching none of the four words, with contentUrl not awards, opens
                // nothing and only cancels the dialog.
                if (str.equalsIgnoreCase("voting")) {
                    if (this.accessLevel.equalsIgnoreCase("free")) {
                        Fragment votePageFragment = new VoteListFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("v_type", str);
                        votePageFragment.a0(bundle);
                        HomeFragment.showFragment(homeFragment, votePageFragment);
                    } else {
                        // A paid access level replaces the vote list with the payment screen.
                        HomeFragment.showFragment(homeFragment, new PaymentFragment());
                        this.dialog.cancel();
                    }
                } else if (str.equalsIgnoreCase("ugc")) {
                    if (this.accessLevel.equalsIgnoreCase("free")) {
                        Intent intent = new Intent(homeFragment.l(), UGCWebview.class);
                        intent.putExtra("v_type", str);
                        intent.putExtra("show_name", this.showName);
                        homeFragment.e0(intent);
                    } else {
                        HomeFragment.showFragment(homeFragment, new PaymentFragment());
                        this.dialog.cancel();
                    }
                } else if (str.equalsIgnoreCase("video")) {
                    if (this.accessLevel.equalsIgnoreCase("free")) {
                        Intent data = new Intent(homeFragment.l(), PlayerActivityMainDRM.class);
                        String str2 = this.videoUrl;
                        // Passes videoUrl with the player intent to intentWithUriAndExtra, then
                        // adds the same URL as next_ads, an empty playbacktype and text, and
                        // isLive false.
                        homeFragment.e0(EnumNames.intentWithUriAndExtra(str2, data, "show_id", "").putExtra("next_ads", str2).putExtra("playbacktype", "").putExtra("text", "").putExtra("isLive", false));
                        // Sets the static HomeFragment flag after the player is started.
                        HomeFragment.isAdvertisementHome = true;
                    } else {
                        HomeFragment.showFragment(homeFragment, new PaymentFragment());
                        this.dialog.cancel();
                    }
                } else if (this.contentUrl.equalsIgnoreCase("awards") || str.equalsIgnoreCase("awards")) {
                    if (this.accessLevel.equalsIgnoreCase("free")) {
                        homeFragment.e0(new Intent(homeFragment.l(), Popup_Click_Details.class));
                    } else {
                        HomeFragment.showFragment(homeFragment, new PaymentFragment());
                        this.dialog.cancel();
                    }
                }
                // Runs after every branch, including the paid ones that already cancelled.
                this.dialog.cancel();
                return;
            case 1:
                String str3 = this.type;
                if (str3.equalsIgnoreCase("voting")) {
                    if (this.accessLevel.equalsIgnoreCase("free")) {
                        Fragment votePageFragment2 = new VoteListFragment();
                        Bundle bundle2 = new Bundle();
                        // Unlike case 0, the vote list receives showName as v_type rather than the
                        // type word.
                        bundle2.putString("v_type", this.showName);
                        votePageFragment2.a0(bundle2);
                        HomeFragment.showFragment(homeFragment, votePageFragment2);
                    } else {
                        HomeFragment.showFragment(homeFragment, new PaymentFragment());
                        this.dialog.cancel();
                    }
                } else if (str3.equalsIgnoreCase("ugc")) {
                    if (this.accessLevel.equalsIgnoreCase("free")) {
                        Intent intent2 = new Intent(homeFragment.l(), UGCWebview.class);
                        intent2.putExtra("v_type", str3);
                        // videoUrl, not showName, is sent as show_name in this case.
                        intent2.putExtra("show_name", this.videoUrl);
                        homeFragment.e0(intent2);
                    } else {
                        HomeFragment.showFragment(homeFragment, new PaymentFragment());
                        this.dialog.cancel();
                    }
                } else if (str3.equalsIgnoreCase("video")) {
                    if (this.accessLevel.equalsIgnoreCase("free")) {
                        Intent data2 = new Intent(homeFragment.l(), PlayerActivityMainDRM.class);
                        // contentUrl is the video address in this case.
                        String str4 = this.contentUrl;
                        homeFragment.e0(EnumNames.intentWithUriAndExtra(str4, data2, "show_id", "").putExtra("next_ads", str4).putExtra("playbacktype", "").putExtra("text", "").putExtra("isLive", false));
                        HomeFragment.isAdvertisementHome = true;
                    } else {
                        HomeFragment.showFragment(homeFragment, new PaymentFragment());
                        this.dialog.cancel();
                    }
                } else if (str3.equalsIgnoreCase("awards") || this.showName.equalsIgnoreCase("awards")) {
                    if (this.accessLevel.equalsIgnoreCase("free")) {
                        homeFragment.e0(new Intent(homeFragment.l(), Popup_Click_Details.class));
                    } else {
                        HomeFragment.showFragment(homeFragment, new PaymentFragment());
                        this.dialog.cancel();
                    }
                }
                this.dialog.cancel();
                return;
            case 2:
                String str5 = this.type;
                // The access level is forwarded rather than checked, so case 2 opens content
                // without a payment gate.
                String share = this.accessLevel;
                if (str5.equalsIgnoreCase("voting")) {
                    Fragment votingPopupFragment = new VoteBannerFragment();
                    Bundle bundle3 = new Bundle();
                    // Uses the key vote_type, unlike the v_type key the other cases give
                    // VoteListFragment.
                    bundle3.putString("vote_type", share);
                    votingPopupFragment.a0(bundle3);
                    HomeFragment.showFragment(homeFragment, votingPopupFragment);
                } else if (str5.equalsIgnoreCase("ugc")) {
                    Intent intent3 = new Intent(homeFragment.l(), UGCWebview.class);
                    intent3.putExtra("v_type", str5);
                    intent3.putExtra("show_name", this.showName);
                    homeFragment.e0(intent3);
                } else if (str5.equalsIgnoreCase("video")) {
                    Intent data3 = new Intent(homeFragment.l(), PlayerActivityMainDRM.class);
                    String str6 = this.videoUrl;
                    homeFragment.e0(EnumNames.intentWithUriAndExtra(str6, data3, "show_id", "").putExtra("next_ads", str6).putExtra("playbacktype", "").putExtra("text", "").putExtra("isLive", false));
                    HomeFragment.isAdvertisementHome = true;
                } else if (str5.equalsIgnoreCase("awards") || this.contentUrl.equalsIgnoreCase("awards")) {
                    homeFragment.e0(new Intent(homeFragment.l(), Popup_Click_Details.class));
                }
                this.dialog.cancel();
                return;
            // Takes the same routes and reads the same fields as case 0.
            default:
                String str7 = this.type;
                String share2 = this.accessLevel;
                if (str7.equalsIgnoreCase("voting")) {
                    if (share2.equalsIgnoreCase("free")) {
                        Fragment votePageFragment3 = new VoteListFragment();
                        Bundle bundle4 = new Bundle();
                        bundle4.putString("v_type", str7);
                        votePageFragment3.a0(bundle4);
                        HomeFragment.showFragment(homeFragment, votePageFragment3);
                    } else {
                        HomeFragment.showFragment(homeFragment, new PaymentFragment());
                        this.dialog.cancel();
                    }
                } else if (str7.equalsIgnoreCase("ugc")) {
                    if (share2.equalsIgnoreCase("free")) {
                        Intent intent4 = new Intent(homeFragment.l(), UGCWebview.class);
                        intent4.putExtra("v_type", str7);
                        intent4.putExtra("show_name", this.showName);
                        homeFragment.e0(intent4);
                    } else {
                        HomeFragment.showFragment(homeFragment, new PaymentFragment());
                        this.dialog.cancel();
                    }
                } else if (str7.equalsIgnoreCase("video")) {
                    if (share2.equalsIgnoreCase("free")) {
                        Intent data4 = new Intent(homeFragment.l(), PlayerActivityMainDRM.class);
                        String str8 = this.videoUrl;
                        homeFragment.e0(EnumNames.intentWithUriAndExtra(str8, data4, "show_id", "").putExtra("next_ads", str8).putExtra("playbacktype", "").putExtra("text", "").putExtra("isLive", false));
                        HomeFragment.isAdvertisementHome = true;
                    } else {
                        HomeFragment.showFragment(homeFragment, new PaymentFragment());
                        this.dialog.cancel();
                    }
                } else if (str7.equalsIgnoreCase("awards") || this.contentUrl.equalsIgnoreCase("awards")) {
                    if (share2.equalsIgnoreCase("free")) {
                        homeFragment.e0(new Intent(homeFragment.l(), Popup_Click_Details.class));
                    } else {
                        HomeFragment.showFragment(homeFragment, new PaymentFragment());
                        this.dialog.cancel();
                    }
                }
                this.dialog.cancel();
                return;
        }
    }

    /**
     * Always selects action 1, so showName, videoUrl and contentUrl take the roles case 1 gives
     * them.
     */
    public DigitalAwardClickListener(HomeFragment homeFragment, String type, String accessLevel, String showName, Dialog dialog, String videoUrl, String contentUrl) {
        this.actionType = 1;
        this.fragment = homeFragment;
        this.type = type;
        this.accessLevel = accessLevel;
        this.showName = showName;
        this.dialog = dialog;
        this.videoUrl = videoUrl;
        this.contentUrl = contentUrl;
    }

    /**
     * Always selects action 2, the branch that skips the free check.
     */
    public DigitalAwardClickListener(HomeFragment homeFragment, String type, String accessLevel, String showName, String videoUrl, String contentUrl, Dialog dialog) {
        this.actionType = 2;
        this.fragment = homeFragment;
        this.type = type;
        this.accessLevel = accessLevel;
        this.showName = showName;
        this.videoUrl = videoUrl;
        this.contentUrl = contentUrl;
        this.dialog = dialog;
    }
}
