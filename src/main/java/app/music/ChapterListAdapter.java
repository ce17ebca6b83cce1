/*
 * One RecyclerView adapter serves four unrelated lists, with kind fixed by the constructor and the
 * four Object fields reinterpreted for each kind. Kind 0 lists the keys of a category map as
 * clickable titles, kind 1 lists ad breaks with a thumbnail and a formatted time, kind 2 lists
 * dialog rows of a title with an optional subtitle and icon, and kind 3 lists image links whose
 * taps go to a dialog action. getItemCount, onCreateViewHolder and onBindViewHolder each switch on
 * kind, so a new kind needs a case in all three. The holder each kind creates is cast back to that
 * same class when it is bound.
 */
package app.music;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import ads.AdBreak;
import chapters.ChapterViewHolder;
import app.click.ClickDispatcher;
import app.click.DialogActionClickListener;
import com.google.android.gms.internal.measurement.C0_2;
import com.weltator.R;
import com.weltator.custom.model.LinkItem;
import com.weltator.sharedpreferences.AppConstants;
import dialogs.DialogRowHolder;
import dialogs.ListDialog;
import handlers.TagClickListener;
import app.vote.ImageViewHolder;
import images.ImageLoader;
import media.AndroidBuildInfoCompat;
import app.parser.ContentParser;
import app.playback.AdPlaybackController;
import recycler.BaseViewHolder;
import recycler.ItemHost;

import java.util.ArrayList;
import java.util.Formatter;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

// kind selects the row type: 0 titles, 1 timed items, 2 dialog rows, 3 image links
public final class ChapterListAdapter extends ItemHost {
    /**
     * Set once per constructor: the no-argument constructor gives 1 and the others give 0, 2 and
     * 3; any value other than 0, 1 or 2 is handled by the default cases.
     */
    public final int kind;

    /**
     * Meaning per kind: owner is the parent host (0), a StringBuilder (1), the ListDialog (2) or a
     * String (3); source, list and data change type the same way, as the constructors and casts
     * below show.
     */
    public Object owner;

    public Object source;

    public Object list;

    public Object data;

    /**
     * Kind 1 takes no arguments, so the caller must fill list, source, owner and data before rows
     * bind; until list is set, getItemCount returns 0.
     */
    public ChapterListAdapter() {
        this.kind = 1;
    }

    @Override
    public final int getItemCount() {
        switch (kind) {
            case 0: {
                ArrayList titles = (ArrayList) data;
                // Kind 0 counts the extracted keys held in data, not the map held in list.
                return titles == null ? 0 : titles.size();
            }
            case 1: {
                List adBreaks = (List) list;
                return adBreaks == null ? 0 : adBreaks.size();
            }
            case 2: {
                // Kind 2 has no null guard; the length of the titles array in source sets the row
                // count, so the subtitle and icon arrays are indexed by the same positions.
                return ((String[]) source).length;
            }
            default: {
                List list = (List) this.list;
                return list == null ? 0 : list.size();
            }
        }

    }

    @Override
    public long getItemId(int position) {
        switch (kind) {
            case 2: {
                // Kind 2 rows use their position as item id; every other kind defers to the base
                // class.
                return (long) position;
            }
        }
        return super.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        switch (kind) {
            case 0: {
                return 0;
            }
        }
        return super.getItemViewType(position);
    }


    @Override
    public final void onBindViewHolder(BaseViewHolder holder, int position) {
        switch (kind) {
            case 0: {
                TitleHolder titleHolder = (TitleHolder) holder;
                ArrayList titles = (ArrayList) data;
                if (titles.get(position) != null) {
                    titleHolder.title.setText((CharSequence) titles.get(position));
                }
                // Each bind creates a new dispatcher holding the current position and this
                // adapter, so a recycled view never keeps an older row's position.
                titleHolder.title.setOnClickListener(new ClickDispatcher(position, 4, this));
                return;
            }
            case 1: {
                ChapterViewHolder holder1 = (ChapterViewHolder) holder;
                AdBreak currentAdBreak = (AdBreak) (((List) list).get(position));
                View item_view = holder1.itemView;
                // The ad break is stored as the view's tag, and the listener is given this adapter
                // rather than the break itself.
                item_view.setTag(currentAdBreak);
                item_view.setOnClickListener(new TagClickListener(this, 8));

                // The thumbnail is looked up by the break's time in the playback controller's ad
                // config; with no bitmap the icon is set to GONE so it takes no space.
                Bitmap iconBmp = ((AdPlaybackController) (source)).adConfig.getThumbnail(currentAdBreak.timeSeconds);
                ImageView itemImage = holder1.icon;
                if (iconBmp != null) {
                    itemImage.setVisibility(View.VISIBLE);
                    itemImage.setImageBitmap(iconBmp);
                } else {
                    itemImage.setVisibility(View.GONE);
                }

                TextView title = holder1.title;
                title.setText(currentAdBreak.title);
                long positionMs = TimeUnit.SECONDS.toMillis(currentAdBreak.timeSeconds);
                int sdkInt = AndroidBuildInfoCompat.sdkInt;
                // Formats the time as [-]h:mm:ss or [-]mm:ss
                if (positionMs == -9223372036854775807L) {
                    // That one sentinel value is shown as zero instead of as a huge negative time.
                    positionMs = 0L;
                }
                String sign;
                if (positionMs < 0L) {
                    sign = "-";
                } else {
                    sign = "";
                }
                // Adding 500 rounds to the nearest second; for example, timeSeconds 3725 gives
                // 3,725,000 ms, then 3725 s, so hours 1, minutes 2 and secs 5 show as 1:02:05,
                // while 65 s gives hours 0 and shows as 01:05.
                long seconds = (Math.abs(positionMs) + 500L) / 1000L;
                long secs = seconds % 60L;
                long minutes = seconds / 60L % 60L;
                long hours = seconds / 3600L;
                ((StringBuilder) owner).setLength(0);
                // Formatter.toString returns everything its destination holds, so when this
                // Formatter writes into the StringBuilder in owner, the setLength(0) above keeps
                // earlier rows' times out of this row.
                Formatter formatter = (Formatter) data;
                // The hours field appears only when hours is above zero; otherwise minutes are
                // zero-padded to two digits.
                String time = hours > 0L
                        ? formatter.format("%s%d:%02d:%02d", sign, Long.valueOf(hours), Long.valueOf(minutes), Long.valueOf(secs)).toString()
                        : formatter.format("%s%02d:%02d", sign, Long.valueOf(minutes), Long.valueOf(secs)).toString();
                TextView timer = holder1.timer;
                timer.setText(time);
                return;
            }
            case 2: {
                DialogRowHolder holder2 = (DialogRowHolder) holder;
                String text = ((String[]) (source))[position];
                holder2.title.setText(text);
                // A row's title, subtitle and icon share one index across the three arrays.
                String analytics = ((String[]) (list))[position];
                TextView subtitleView = holder2.subtitle;
                if (analytics == null) {
                    subtitleView.setVisibility(View.GONE);
                } else {
                    subtitleView.setVisibility(View.VISIBLE);
                    subtitleView.setText(analytics);
                }
                // A null icon hides the view; the icons array must be at least as long as titles
                // or binding throws ArrayIndexOutOfBoundsException.
                Drawable icon = ((Drawable[]) (data))[position];
                ImageView iconView = holder2.icon;
                if (icon == null) {
                    iconView.setVisibility(View.GONE);
                } else {
                    iconView.setVisibility(View.VISIBLE);
                    iconView.setImageDrawable(icon);
                }
                return;
            }

            default: {
                ImageViewHolder imageHolder = (ImageViewHolder) holder;
                List imageList = (List) list;
                // A null list is tolerated here, and getItemCount already returns 0 in that case.
                if (imageList != null) {
                    LinkItem item = (LinkItem) imageList.get(position);
                    imageHolder.label.setText(item.title);
                    String image = item.imageUrl;
                    // An empty imageUrl skips loading, and the ImageView is not cleared here.
                    if (!image.isEmpty()) {
                        ImageLoader.get().load(image).into(imageHolder.image, null);
                    }

                    // The listener holds the bound LinkItem itself rather than its position.
                    imageHolder.container.setOnClickListener(new DialogActionClickListener(this, 7, item));
                }
            }
        }
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(RecyclerView parent, int mode) {
        switch (kind) {
            case 0: {
                View v = C0_2.m(parent, 2131624024, parent, false);
                // Kinds 0 and 1 look up their child views once at creation, so binding only sets
                // values.
                TitleHolder h = new TitleHolder(v);
                h.title = (TextView) (v.findViewById(R.id.tv_title));
                return h;

            }
            case 1: {
                View view = C0_2.m(parent, 2131624034, parent, false);
                ChapterViewHolder holder = new ChapterViewHolder(view);
                holder.title = (TextView) (view.findViewById(R.id.tvTitle));
                holder.timer = (TextView) (view.findViewById(R.id.tvTimer));
                holder.icon = (ImageView) (view.findViewById(R.id.ivIcon));
                return holder;
            }
            case 2: {
                // Kind 2 inflates with the dialog's own context and hands the dialog to the
                // holder.
                ListDialog dialog = (ListDialog) (owner);
                Context context = dialog.getContext();
                View vg = LayoutInflater.from(context).inflate(2131624085, parent, false);
                return new DialogRowHolder(dialog, vg);
            }
            default: {
                // Kind 3 casts source to Context, so the first constructor argument must be a
                // Context at runtime.
                Context context = (Context) source;
                View vg = LayoutInflater.from(context).inflate(2131624089, parent, false);
                ImageViewHolder viewHolder = new ImageViewHolder(vg);
                viewHolder.container = (ConstraintLayout) (vg.findViewById(R.id.container));
                viewHolder.label = (TextView) (vg.findViewById(R.id.label));
                viewHolder.image = (ImageView) (vg.findViewById(R.id.img));
                return viewHolder;

            }
        }
    }

    public ChapterListAdapter(androidx.fragment.app.t_2 mContext, ArrayList keyList, List valueList, String icona) {
        this.kind = 3;
        String noText = AppConstants.noText;
        // mContext becomes source for inflation, and valueList, read as LinkItem rows, becomes
        // list and sets the row count.
        this.source = mContext;
        this.list = (Object) valueList;
        this.owner = (Object) icona;
        this.data = keyList;
    }

    public ChapterListAdapter(ItemFragmentHost mParentFragment, Context context, LinkedHashMap categoryMap) {
        this.kind = 0;
        this.owner = (Object) (mParentFragment);
        this.source = context;
        this.list = categoryMap;
        // Kind 0 rows are the keys returned by ContentParser.keysOf for the map, and getItemCount
        // counts these.
        this.data = ContentParser.keysOf(categoryMap);
    }

    public ChapterListAdapter(ListDialog owner, String[] titles, Drawable[] icons) {
        this.kind = 2;
        this.owner = (Object) owner;
        this.source = titles;
        // Subtitles start as one null per title, so every row hides its subtitle until a string is
        // stored at that index of list.
        this.list = new String[titles.length];
        this.data = icons;
    }

}
