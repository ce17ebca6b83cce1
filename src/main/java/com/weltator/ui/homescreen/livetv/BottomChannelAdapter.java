/*
 * Shows a grid of live channel icons inside a bottom sheet and decides what happens when an icon
 * is tapped. onCreateViewHolder inflates one tile per item and onBindViewHolder loads its icon
 * with Picasso. onBindViewHolder also attaches a click handler that collapses the sheet, then
 * matches the tapped item's title against a fixed set of names. For a matched name the handler
 * checks connectivity, then two stored payment flags, then looks up the stream link and opens one
 * of two players or the billing screen. Every failing check shows a long Snackbar instead of
 * navigating.
 */
package com.weltator.ui.homescreen.livetv;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.snackbar.Snackbar;
import com.weltator.R;
import com.weltator.custom.model.Content_;
import com.weltator.custom.parser.JsonParser;
import com.weltator.network.Helper;
import com.weltator.sharedpreferences.CommonUtil;
import com.weltator.ui.players.ptcplayers.PTCcommonPlayer;
import com.weltator.ui.homescreen.HomeFragmentNew;
import com.weltator.ui.homescreen.footer.payment.InAppBillingActivity;
import com.squareup.picasso.Picasso;
import com.vidgyor.activity.LiveTVFullScreenActivity;

import java.util.ArrayList;

/**
 * Binds each Content_ in channelList to a single image tile; all playback routing happens inside
 * the click listener created during binding, so the adapter holds no per-item state of its own.
 */
public class BottomChannelAdapter extends RecyclerView.Adapter<BottomChannelAdapter.MyViewHolder> {
    /**
     * Context kept from the constructor and used for Picasso, the preference reads, resource
     * lookups and every startActivity call in the click handler; it is separate from the parent
     * context used for inflation.
     */
    private Context context;
    /**
     * Backing list for the grid: its size is the item count, and the whole list is also handed to
     * JsonParser.getLiveLink so the link is looked up by title rather than read from the tapped
     * item.
     */
    private ArrayList<Content_> channelList;
    /**
     * Reassigned by every message branch of the click handler, so it only ever refers to the most
     * recently shown Snackbar; nothing here reads it afterwards.
     */
    private Snackbar snackbar;



    /**
     * Stores the caller's list reference as is, so the grid shows whatever that list holds when
     * the RecyclerView next binds or counts items.
     */
    public BottomChannelAdapter(ArrayList<Content_> channelList,Context context) {
        this.channelList = channelList;
        this.context=context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        // create a new view
        Context context = parent.getContext();
        // Inflates with the parent's own context so the tile picks up the theme of the view
        // hierarchy it is placed in.
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is false because the RecyclerView adds the item view itself; attaching here
        // as well would add the view twice.
        View view =inflater.inflate(R.layout.grid_item_layout, parent, false);
        // The holder resolves the icon view once, so later binds reuse it without another lookup.
        MyViewHolder vh = new MyViewHolder(view);
        return vh;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // The icon URL is read through getAdapterPosition, while the click listener below captures
        // the position argument given to this call.
        ImageView imageView=holder.channel_icon;
        // An empty image string skips loading; for example a title with image "" gets a blank tile
        // instead of a Picasso request.
        if(channelList.get(holder.getAdapterPosition()).getImage().length()!=0){
            Picasso.with(context)
                    .load(channelList.get(holder.getAdapterPosition()).getImage())
                    .into(imageView);
        } else {
            // Cancelling first matters because holders are recycled: a load started for an earlier
            // item could otherwise finish later and draw the wrong icon into this view.
            Picasso.with(context).cancelRequest(imageView);
            // Clears any drawable left over from the item this recycled view showed before.
            imageView.setImageDrawable(null);
        }

        // A new listener replaces the previous one on every bind, so each tile only reacts with
        // the item it was last bound to.
        holder.channel_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Collapses the bottom sheet before any checks, so the sheet closes on every tap,
                // even when the tap ends in a message or does nothing. This goes through a static
                // field on HomeFragmentNew, which must already be set when a tile is tapped.
                HomeFragmentNew.sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
               // Read once per tap and consulted only after the connectivity check and the
               // isPaymentStatus check both pass.
               boolean isPayment=CommonUtil.getBooleanValueFromPrefs(context, "isPayment");
                // The title alone decides the branch below. Matching ignores case, so a title
                // stored in lower case still matches, but any title outside the listed names
                // leaves the tap with no effect beyond collapsing the sheet.
                String channelName=channelList.get(position).getTitle();
                // When this flag equals "1" (case-insensitive), HLS links open the full-screen
                // activity; any other value, such as "0", sends them to PTCcommonPlayer.
                String isadstitleon=channelList.get(position).getIsadstitleon();
                // Passed to LiveTVFullScreenActivity as its channelName extra in place of the
                // stream link, so that activity identifies the stream by this value.
                String ads_title=channelList.get(position).getAds_title();
                // Each name branch applies the same gates in order: online, isPaymentStatus
                // enabled, isPayment true, then a non-empty link. The first gate that fails picks
                // the message shown.
                if (channelName.equalsIgnoreCase("PTC Music")) {


                    // Offline taps stop here and show the no_internet string; neither payment flag
                    // is read for the decision.
                    if (Helper.isConnected(context)) {
                        // isPaymentStatus false means payments are switched off entirely, which
                        // yields the "not allowed" message rather than the billing screen.
                        if(CommonUtil.getBooleanValueFromPrefs(context,"isPaymentStatus")) {
                          if(isPayment){
                            // The link is found by searching the whole list for this title, not
                            // taken from the tapped item, so two entries sharing a title resolve
                            // to whatever getLiveLink returns for that name.
                            String link=JsonParser.getLiveLink(channelList,"PTC Music");
                            // A null or empty link ends the tap silently, with no message.
                            if(link!=null&&!link.isEmpty()) {
                                // The type test uses contains, not endsWith, so a link such as
                                // stream.m3u8?t=1 still counts as HLS. Because .m3u8 is tested
                                // first, a link containing both extensions takes this path, and a
                                // link with neither extension does nothing.
                                if (link.contains(".m3u8")) {
                                    if (isadstitleon.equalsIgnoreCase("1")) {
                                        // The full-screen activity receives the display title and
                                        // the app package name, never the link itself.
                                        context.startActivity(new Intent(context, LiveTVFullScreenActivity.class).putExtra("channelName",ads_title).putExtra("packageName", context.getPackageName()));

                                    } else {


                                        // The link travels as the intent's data URI; isLive true
                                        // marks it as a live stream, and show_id and playbacktype
                                        // are sent as empty strings.
                                        context.startActivity(new Intent(context, PTCcommonPlayer.class).setData(Uri.parse(link))
                                                .putExtra("show_id", "")
                                                .putExtra("playbacktype", "")
                                                .putExtra("player_title", "PTC Music TV Live")
                                                .putExtra("isLive", true)
                                        );
                                    }
                                } else if (link.contains(".mp4")) {
                                    // MP4 links always use PTCcommonPlayer; the isadstitleon flag
                                    // is not consulted on this path.
                                    context.startActivity(new Intent(context, PTCcommonPlayer.class).setData(Uri.parse(link))
                                            .putExtra("show_id", "")
                                            .putExtra("player_title", "PTC Music TV Live")
                                            .putExtra("playbacktype", "")
                                            .putExtra("isLive", true)
                                    );
                                }
                            }
                            }
                            else {
                                // Reached when payments are enabled but this user has not paid:
                                // the message is shown, then the billing screen is opened right
                                // away.
                                snackbar=Snackbar.make(view,"Please pay for Live TV",Snackbar.LENGTH_LONG);
                                snackbar.show();
                                context.startActivity(new Intent(context, InAppBillingActivity.class));
                            }
                        }else {

                            // Shown when isPaymentStatus is false; unlike the unpaid case, no
                            // screen is opened.
                            snackbar=Snackbar.make(view,"Sorry! currently payment option is not allowed.Will inform you once it is available.",Snackbar.LENGTH_LONG);
                            snackbar.show();
                        }

                    } else {
                        // The text comes from a string resource, unlike the other messages, which
                        // are literals.
                        snackbar=Snackbar.make(view,context.getResources().getString(R.string.no_internet),Snackbar.LENGTH_LONG);
                        snackbar.show();
                    }
                }
                else if (channelName.equalsIgnoreCase("PTC Punjabi")) {
                       if (Helper.isConnected(context)) {
                           if(CommonUtil.getBooleanValueFromPrefs(context,"isPaymentStatus")) {
                            if(isPayment){
                            // Lookup by this branch's own name, so the link may differ from the
                            // tapped item's position in the list.
                            String link=JsonParser.getLiveLink(channelList,"PTC Punjabi");
                            if(link!=null&&!link.isEmpty()) {
                                if (link.contains(".m3u8")) {
                                    if (isadstitleon.equalsIgnoreCase("1")) {

                                        context.startActivity(new Intent(context, LiveTVFullScreenActivity.class).putExtra("channelName",ads_title).putExtra("packageName", context.getPackageName()));

                                    } else {


                                        context.startActivity(new Intent(context, PTCcommonPlayer.class).setData(Uri.parse(link))
                                                .putExtra("show_id", "")
                                                .putExtra("playbacktype", "")
                                                .putExtra("player_title", "PTC Punjabi TV Live")
                                                .putExtra("isLive", true)
                                        );
                                    }
                                } else if (link.contains(".mp4")) {
                                    context.startActivity(new Intent(context, PTCcommonPlayer.class).setData(Uri.parse(link))
                                            .putExtra("show_id", "")
                                            .putExtra("playbacktype", "")
                                            .putExtra("player_title", "PTC Punjabi TV Live")
                                            .putExtra("isLive", true)
                                    );
                                }
                            }
                            }
                            else {
                                // Billing opens after the message; the Snackbar is attached to the
                                // tapped view and may not stay visible once the new activity
                                // covers it.
                                snackbar = Snackbar.make(view, "Please pay for Live TV", Snackbar.LENGTH_LONG);
                                snackbar.show();
                                context.startActivity(new Intent(context, InAppBillingActivity.class));
                            }
                           }else {
                               snackbar=Snackbar.make(view,"Sorry! currently payment option is not allowed.Will inform you once it is available.",Snackbar.LENGTH_LONG);
                               snackbar.show();
                           }
                       }
                           else {

                            snackbar=Snackbar.make(view,context.getResources().getString(R.string.no_internet),Snackbar.LENGTH_LONG);
                            snackbar.show();
                        }

                }  else if (channelName.equalsIgnoreCase("PTC News")) {
                    if (Helper.isConnected(context)) {
                        if(CommonUtil.getBooleanValueFromPrefs(context,"isPaymentStatus")) {
                            if(isPayment){


                        // Same name-based lookup as the other branches; an empty result falls
                        // through silently below.
                        String link=JsonParser.getLiveLink(channelList,"PTC News");

                        if(link!=null&&!link.isEmpty()) {
                            if (link.contains(".m3u8")) {
                                if (isadstitleon.equalsIgnoreCase("1")) {

                                    context.startActivity(new Intent(context, LiveTVFullScreenActivity.class).putExtra("channelName", ads_title).putExtra("packageName", context.getPackageName()));

                                } else {
                                    // Non-ad HLS path: PTCcommonPlayer with isLive true and this
                                    // branch's title.
                                    context.startActivity(new Intent(context, PTCcommonPlayer.class).setData(Uri.parse(link))
                                            .putExtra("show_id", "")
                                            .putExtra("playbacktype", "")
                                            .putExtra("player_title", "PTC News TV Live")
                                            .putExtra("isLive", true)
                                    );
                                }
                            } else if (link.contains(".mp4")) {
                                context.startActivity(new Intent(context, PTCcommonPlayer.class).setData(Uri.parse(link))
                                        .putExtra("show_id", "")
                                        .putExtra("playbacktype", "")
                                        .putExtra("player_title", "PTC News TV Live")
                                        .putExtra("isLive", true)
                                );

                            }
                        }
                            }else{
                                // Unpaid path: message first, then the billing screen.
                                snackbar = Snackbar.make(view,"Please pay for Live TV", Snackbar.LENGTH_LONG);
                                snackbar.show();
                                context.startActivity(new Intent(context, InAppBillingActivity.class));
                            }
                        }else
                        {

                            snackbar=Snackbar.make(view,"Sorry! currently payment option is not allowed.Will inform you once it is available.",Snackbar.LENGTH_LONG);
                            snackbar.show();
                        }

                    } else {
                        snackbar=Snackbar.make(view,context.getResources().getString(R.string.no_internet),Snackbar.LENGTH_LONG);
                        snackbar.show();
                    }

                }
                else if (channelName.equalsIgnoreCase("PTC Gold")) {
                    if (Helper.isConnected(context)) {
                        if(CommonUtil.getBooleanValueFromPrefs(context,"isPaymentStatus")) {
                            if(isPayment){
                        // Resolved through the same lookup; a link containing neither extension
                        // results in no action.
                        String link=JsonParser.getLiveLink(channelList,"PTC Gold");
                            if(link!=null&&!link.isEmpty()) {
                                if (link.contains(".m3u8")) {
                                    if (isadstitleon.equalsIgnoreCase("1")) {

                                        context.startActivity(new Intent(context, LiveTVFullScreenActivity.class).putExtra("channelName", ads_title).putExtra("packageName", context.getPackageName()));
                                    } else {

                                        context.startActivity(new Intent(context, PTCcommonPlayer.class).setData(Uri.parse(link))
                                                .putExtra("show_id", "")
                                                .putExtra("playbacktype", "")
                                                .putExtra("player_title", "PTC Gold TV Live")
                                                .putExtra("isLive", true)

                                        );
                                    }
                                } else if (link.contains(".mp4")) {
                                    context.startActivity(new Intent(context, PTCcommonPlayer.class).setData(Uri.parse(link))
                                            .putExtra("show_id", "")
                                            .putExtra("playbacktype", "")
                                            .putExtra("player_title", "PTC Gold TV Live")
                                            .putExtra("isLive", true)

                                    );
                                }
                            }
                            }else {
                                snackbar = Snackbar.make(view, "Please pay for Live TV", Snackbar.LENGTH_LONG);
                                snackbar.show();
                                context.startActivity(new Intent(context, InAppBillingActivity.class));
                            }
                        }else {
                            snackbar=Snackbar.make(view,"Sorry! currently payment option is not allowed.Will inform you once it is available.",Snackbar.LENGTH_LONG);
                            snackbar.show();
                        }

                    } else {
                        snackbar=Snackbar.make(view,context.getResources().getString(R.string.no_internet),Snackbar.LENGTH_LONG);
                        snackbar.show();
                    }

                }else if (channelName.equalsIgnoreCase("PTC Chakde")) {
                    if (Helper.isConnected(context)) {
                        if(CommonUtil.getBooleanValueFromPrefs(context,"isPaymentStatus")) {
                            if(isPayment){
                        String link=JsonParser.getLiveLink(channelList,"PTC Chakde");
                        if(link!=null&&!link.isEmpty()) {
                            if (link.contains(".m3u8")) {
                                if (isadstitleon.equalsIgnoreCase("1")) {
                                    // Ad-flag HLS path: the full-screen activity receives
                                    // ads_title and the package name.
                                    context.startActivity(new Intent(context, LiveTVFullScreenActivity.class).putExtra("channelName", ads_title).putExtra("packageName", context.getPackageName()));
                                } else {
                                    context.startActivity(new Intent(context, PTCcommonPlayer.class).setData(Uri.parse(link))
                                            .putExtra("show_id", "")
                                            .putExtra("player_title", "PTC Chakde TV Live")
                                            .putExtra("playbacktype", "")
                                            .putExtra("isLive", true)

                                    );
                                }
                            } else if (link.contains(".mp4")) {

                                // MP4 path ignores the ad flag, as in every branch.
                                context.startActivity(new Intent(context, PTCcommonPlayer.class).setData(Uri.parse(link))
                                        .putExtra("show_id", "")
                                        .putExtra("player_title", "PTC Chakde TV Live")
                                        .putExtra("playbacktype", "")
                                        .putExtra("isLive", true)

                                );
                            }
                        }
                            }else {
                                snackbar = Snackbar.make(view, "Please pay for Live TV", Snackbar.LENGTH_LONG);
                                snackbar.show();
                                context.startActivity(new Intent(context, InAppBillingActivity.class));
                            }
                        }else {
                            snackbar=Snackbar.make(view,"Sorry! currently payment option is not allowed.Will inform you once it is available.",Snackbar.LENGTH_LONG);
                            snackbar.show();
                        }

                    } else {
                        snackbar=Snackbar.make(view,context.getResources().getString(R.string.no_internet),Snackbar.LENGTH_LONG);
                        snackbar.show();
                    }

                }

                else if (channelName.equalsIgnoreCase("PTC Dhol TV")) {
                    if (Helper.isConnected(context)) {
                        if(CommonUtil.getBooleanValueFromPrefs(context,"isPaymentStatus")) {
                            if(isPayment){
                        String link=JsonParser.getLiveLink(channelList,"PTC Dhol TV");
                            if(link!=null&&!link.isEmpty()) {
                                if (link.contains(".m3u8")) {
                                    if (isadstitleon.equalsIgnoreCase("1")) {
                                        // Ad-flag HLS path, identical in shape to the other
                                        // branches.
                                        context.startActivity(new Intent(context, LiveTVFullScreenActivity.class).putExtra("channelName", ads_title).putExtra("packageName", context.getPackageName()));

                                    } else {
                                        context.startActivity(new Intent(context, PTCcommonPlayer.class).setData(Uri.parse(link))
                                                .putExtra("show_id", "")
                                                .putExtra("playbacktype", "")
                                                .putExtra("player_title", "PTC Dhol TV Live")
                                                .putExtra("isLive", true)
                                        );
                                    }
                                } else if (link.contains(".mp4")) {
                                    // This MP4 intent is the only PTCcommonPlayer launch that also
                                    // carries channelName and packageName extras. Its channelName
                                    // is the fixed value "dholtv" rather than ads_title.
                                    context.startActivity(new Intent(context, PTCcommonPlayer.class).setData(Uri.parse(link))
                                            .putExtra("show_id", "")
                                            .putExtra("channelName", "dholtv")
                                            .putExtra("packageName", context.getPackageName())
                                            .putExtra("playbacktype", "")
                                            .putExtra("player_title", "PTC Dhol TV Live")
                                            .putExtra("isLive", true)
                                    );

                                }
                            }
                            }else {
                                // Unpaid: the message is shown, then billing is opened.
                                snackbar = Snackbar.make(view, "Please pay for Live TV", Snackbar.LENGTH_LONG);
                                snackbar.show();

                                context.startActivity(new Intent(context, InAppBillingActivity.class));
                            }
                        }else {
                            snackbar=Snackbar.make(view,"Sorry! currently payment option is not allowed.Will inform you once it is available.",Snackbar.LENGTH_LONG);
                            snackbar.show();
                        }

                    } else {
                        snackbar=Snackbar.make(view,context.getResources().getString(R.string.no_internet),Snackbar.LENGTH_LONG);
                        snackbar.show();
                    }

                }

                else if (channelName.equalsIgnoreCase("PTC Simran")) {
                    if (Helper.isConnected(context)) {
                        if(CommonUtil.getBooleanValueFromPrefs(context,"isPaymentStatus")) {
                           if(isPayment){
                        String link=JsonParser.getLiveLink(channelList,"PTC Simran");
                        if(link!=null&&!link.isEmpty()) {
                            if (link.contains(".m3u8")) {
                                if (isadstitleon.equalsIgnoreCase("1")) {
                                    // When the ad flag is "1", the full-screen activity is opened
                                    // for HLS.
                                    context.startActivity(new Intent(context, LiveTVFullScreenActivity.class).putExtra("channelName", ads_title).putExtra("packageName", context.getPackageName()));
                                }
                                else{
                                    context.startActivity(new Intent(context, PTCcommonPlayer.class).setData(Uri.parse(link))
                                            .putExtra("show_id", "")
                                            .putExtra("playbacktype", "")
                                            .putExtra("player_title", "PTC Simran TV Live")
                                            .putExtra("isLive", true)
                                    );
                                }
                            } else if (link.contains(".mp4")) {
                                // MP4 playback through the common player, regardless of the ad
                                // flag.
                                context.startActivity(new Intent(context, PTCcommonPlayer.class).setData(Uri.parse(link))
                                        .putExtra("show_id", "")
                                        .putExtra("player_title", "PTC Simran TV Live")
                                        .putExtra("playbacktype", "")
                                        .putExtra("isLive", true)
                                );
                            }
                        }
                           }else {
                               snackbar = Snackbar.make(view, "Please pay for Live TV", Snackbar.LENGTH_LONG);
                               snackbar.show();
                               context.startActivity(new Intent(context, InAppBillingActivity.class));
                           }
                        }else {
                            snackbar=Snackbar.make(view,"Sorry! currently payment option is not allowed.Will inform you once it is available.",Snackbar.LENGTH_LONG);
                            snackbar.show();
                        }

                    } else {
                        snackbar=Snackbar.make(view,context.getResources().getString(R.string.no_internet),Snackbar.LENGTH_LONG);
                        snackbar.show();
                    }

                }
                else if(channelName.equalsIgnoreCase("PTC Records")){
                    snackbar=Snackbar.make(view,"Currently not supported for live tv",Snackbar.LENGTH_LONG);
                    snackbar.show();
                }


            }
        });


    }

    // One channel tile per entry shown in the bottom sheet
    @Override
    public int getItemCount() {
        // One tile per list entry; an empty list shows an empty grid.
        return channelList.size();
    }

    /**
     * Holds only the icon view. The click listener is attached in onBindViewHolder rather than
     * here, so it is rebuilt with fresh item data on every bind.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        // each item has just an image for now


        public ImageView channel_icon;


        public MyViewHolder(View v) {
            super(v);

            // The layout must contain an ImageView with id channel_icon. The lookup runs once per
            // holder, and every later bind reuses the cached view.
            channel_icon = (ImageView) v.findViewById(R.id.channel_icon);



        }
    }
}
