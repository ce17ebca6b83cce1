/*
 * Binds a list of options as selectable rows nested inside a poll card, each row showing a title,
 * an optional description, a director or credits line and a poster. PollAdapter creates one of
 * these per bound card and passes itself as parent, and the parent's votedOptionId marks the
 * option already voted. selectedPosition marks a locally chosen row. Row backgrounds are
 * recomputed on every bind from those two values, and each row's click goes to a ClickDispatcher
 * that is given the row position and this adapter.
 */
package app.vote;

import app.click.ClickDispatcher;
import app.media.ImageLoader;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.weltator.R;
import com.weltator.custom.model.AddressModel;

import java.util.ArrayList;

import recycler.BaseViewHolder;
import recycler.ItemHost;

public final class CastAdapter extends ItemHost {
    /**
     * -1 matches no adapter position, so no row has the highlighted background until this is set.
     */
    public int selectedPosition = -1;
    public final PollAdapter parent;
    /**
     * Set to true during a bind when a row's id equals the parent's votedOptionId; nothing here
     * sets it back to false.
     */
    public boolean voted = false;
    public final Context context;
    public final ArrayList<AddressModel> items;

    public CastAdapter(PollAdapter parent, Context context, ArrayList<AddressModel> items) {
        super();
        this.parent = parent;
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, which is why onBindViewHolder also checks items for null.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder baseHolder, final int position) {
        CastViewHolder holder = (CastViewHolder) baseHolder;
        if (items != null) {
            holder.title.setText(items.get(position).title);
            // description must not be null. An empty one hides the view, and a non-empty one
            // shows it again on rebind.
            if (items.get(position).description.isEmpty()) {
                holder.description.setVisibility(View.GONE);
                holder.description.setText("");
            } else {
                holder.description.setVisibility(View.VISIBLE);
                // fromHtml renders any tags in the description, and the appended text adds
                // trailing spacing whose last part is a numeric reference for a non-breaking
                // space.
                holder.description.setText(Html.fromHtml(items.get(position).description + "  &#160"));
            }
            // Director wins over credits; when both are empty, the credits view is hidden.
            holder.credits.setVisibility(View.VISIBLE);
            if (!items.get(position).director.isEmpty()) {
                holder.credits.setText(Html.fromHtml("Director - " + items.get(position).director + "  &#160"));
            } else if (!items.get(position).credits.isEmpty()) {
                holder.credits.setText(Html.fromHtml(items.get(position).credits + "  &#160"));
            } else {
                holder.credits.setVisibility(View.GONE);
                holder.credits.setText("");
            }
            // The poster load starts again on each bind into the recycled view; the second
            // argument is null.
            ImageLoader.get().load(items.get(position).imageUrl).into(holder.poster, null);

            // A new listener on each bind captures the current position, so a recycled row never
            // keeps the click target of the item it showed before.
            holder.container.setOnClickListener(new ClickDispatcher(position, 14, this));
            // Both branches set a background, so a recycled row always drops the highlight of its
            // previous item.
            if (selectedPosition == position) {
                holder.container.setBackground(context.getResources().getDrawable(R.drawable.option_background_correct));
            } else {
                holder.container.setBackground(context.getResources().getDrawable(R.drawable.option_background_red));
            }

            // votedOptionId must not be null because equals is called on it; an empty id matches
            // no option unless an option id is empty too.
            String selectOptionId = parent.votedOptionId;
            if (selectOptionId.equals(items.get(position).id)) {
                // This check runs after the selection check, so the voted option keeps the
                // highlighted background even when selectedPosition points at another row.
                this.voted = true;
                holder.container.setBackground(context.getResources().getDrawable(R.drawable.option_background_correct));
            }

        }

    }

    @Override
    public BaseViewHolder onCreateViewHolder(RecyclerView parent, int itemType) {
        // Inflating with attachToRoot false lets RecyclerView attach the row itself.
        View root = LayoutInflater.from(context).inflate(R.layout.item_view, parent, false);
        CastViewHolder holder = new CastViewHolder(root);
        holder.container = root.findViewById(R.id.listItemContainer);
        holder.title = root.findViewById(R.id.x);
        holder.description = root.findViewById(R.id.y);
        holder.credits = root.findViewById(R.id.z);
        holder.poster = root.findViewById(R.id.image);
        return holder;
    }


}
