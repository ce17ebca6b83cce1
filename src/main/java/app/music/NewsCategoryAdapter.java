/*
 * Feeds an expandable news drawer from a list of NamedListModel groups. Each group row loads the
 * model's name as an image URL and shows its type as the title, and each child row shows one
 * string from entries. Groups with entries get an expand indicator and leave taps to the list,
 * groups with none become clickable, and child taps open the category screen through
 * CategoryClickListener. The count and getter methods treat a null list or null slot as empty, but
 * the view methods read groups without those checks.
 */
package app.music;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.click.ClickDispatcher;
import com.weltator.R;
import com.weltator.custom.model.NamedListModel;
import com.weltator.ui.channel.ptcnews.PtcNewsActivity;
import images.ImageLoader;

import java.util.ArrayList;

public final class NewsCategoryAdapter extends BaseExpandableListAdapter {
    public final PtcNewsActivity activity;
    public final Context context;
    public final ArrayList groups;

    @Override
    public final Object getChild(int groupPosition, int childPosition) {
        // Returns Integer 0 instead of null when groups or the group slot is null.
        Object group = Integer.valueOf(0);
        ArrayList groups = this.groups;
        if (groups != null && groups.get(groupPosition) != null) {
            group = ((NamedListModel) groups.get(groupPosition)).entries.get(childPosition);
        }
        return group;
    }

    @Override
    public final long getChildId(int groupPosition, int childPosition) {
        return (long) childPosition;
    }

    @Override
    public final boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are not selectable, so child taps are handled only by the listener set on each
        // child's TextView in getChildView.
        return false;
    }

    @Override
    public final boolean hasStableIds() {
        return false;
    }

    @Override
    public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // A recycled convertView is reused, and only its text and listener are reset; a new view
        // is inflated only when none is passed in.
        if (convertView == null) {
            Context context = this.context;
            convertView = ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(2131624021, parent, false);
        }
        View findViewById = convertView.findViewById(R.id.expandedListItem);
        TextView titleView = (TextView) findViewById;
        titleView.setText((CharSequence) ((NamedListModel) this.groups.get(groupPosition)).entries.get(childPosition));
        // A new listener per bind captures the current positions, so a recycled view never keeps
        // the previous row's target.
        titleView.setOnClickListener(new CategoryClickListener(this, groupPosition, childPosition));
        return convertView;
    }

    @Override
    public final int getChildrenCount(int groupPosition) {
        ArrayList groups = this.groups;
        return (groups == null || groups.get(groupPosition) == null) ? 0 : ((NamedListModel) groups.get(groupPosition)).entries.size();
    }

    @Override
    public final Object getGroup(int groupPosition) {
        Object group = Integer.valueOf(0);
        ArrayList groups = this.groups;
        if (groups != null && groups.get(groupPosition) != null) {
            group = groups.get(groupPosition);
        }
        return group;
    }

    @Override
    public final int getGroupCount() {
        ArrayList groups = this.groups;
        return groups != null ? groups.size() : 0;
    }

    @Override
    public final long getGroupId(int groupPosition) {
        return (long) groupPosition;
    }

    @Override
    public final View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            Context context = this.context;
            convertView = ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(2131624192, parent, false);
        }
        View findViewById = convertView.findViewById(R.id.newsIcon);
        ImageView imageView = (ImageView) findViewById;
        ArrayList groups = this.groups;
        // The name field is treated as the group's image URL; an empty name skips loading and
        // leaves the recycled icon as it was.
        boolean hasImage = ((NamedListModel) groups.get(groupPosition)).name.length() != 0;
        if (hasImage) {
            ImageLoader.get().load(((NamedListModel) groups.get(groupPosition)).name).into(imageView, null);
        }

        View listTitle = convertView.findViewById(R.id.listTitle);
        TextView titleView = (TextView) listTitle;
        if (((NamedListModel) groups.get(groupPosition)).entries != null && ((NamedListModel) groups.get(groupPosition)).entries.size() > 0) {
            // The right-hand drawable follows isExpanded, and the title is made non-clickable so
            // the tap goes to the list's own group handling.
            titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, isExpanded ? 2131820584 : 2131820583, 0);
            titleView.setOnClickListener(null);
            titleView.setClickable(false);
        }
        // A group with no children has its indicator removed and gets a ClickDispatcher with the
        // group position instead, since there is nothing to expand.
        if (getChildrenCount(groupPosition) == 0) {
            titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            titleView.setOnClickListener(new ClickDispatcher(groupPosition, 7, this));
        }
        titleView.setText(((NamedListModel) groups.get(groupPosition)).type);
        return convertView;
    }

    public NewsCategoryAdapter(PtcNewsActivity activity, PtcNewsActivity ctx, ArrayList headerList) {
        this.activity = activity;
        this.context = ctx;
        this.groups = headerList;
    }
}
