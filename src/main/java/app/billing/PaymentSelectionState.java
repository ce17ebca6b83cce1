/*
 * Fills one RecyclerView with plan rows in one of two shapes, fixed by which constructor ran, and
 * tracks which row is highlighted. onCreateViewHolder returns an ItemViewHolder or a ProductHolder
 * according to mode, and onBindViewHolder casts back to that type, so both methods must keep
 * branching on mode the same way. Both shapes inflate the same row layout and fill four text
 * views, a container and an icon. Each bind attaches a new click listener carrying the row
 * position. selectedPosition picks the row drawn green with its icon visible, and in SKU mode
 * binding that row also copies the plan's fields into preferences.
 */
package app.billing;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.click.ClickDispatcher;
import app.click.ItemClickListener;

import com.weltator.R;
import com.weltator.custom.model.PackagePlan;
import com.weltator.custom.model.SkuPlan;
import com.weltator.sharedpreferences.PtcPreferences;

import java.util.List;

import recycler.BaseViewHolder;
import recycler.ItemHost;

// Adapter for the plan lists: mode 0 binds PackagePlan items, mode 1 binds SkuPlan items.
public final class PaymentSelectionState extends ItemHost {

    /**
     * Static, so one flag is shared by every instance. It becomes true once any adapter binds its
     * selected row, and only the SKU constructor sets it back to false.
     */
    public static boolean selectionShown = false;

    public final int mode;
    public final List items;
    public final Context context;
    /**
     * -1 matches no position, so a fresh adapter draws every row unselected.
     */
    public int selectedPosition = -1;

    /** Plan-list constructor; binds PackagePlan items. */
    public PaymentSelectionState(FragmentActivity fragmentActivity, List list) {
        // Overload resolution uses the static argument type, so only callers passing a
        // FragmentActivity reach this mode-0 constructor; a plain Context lands in the other one.
        this.mode = 0;
        this.context = fragmentActivity;
        this.items = list;
    }

    /** SKU-list constructor; binds SkuPlan items. */
    public PaymentSelectionState(Context context, List list) {
        this.mode = 1;
        this.context = context;
        this.items = list;
        // Resetting the shared static flag here clears it for all instances, including adapters
        // that are still on screen.
        selectionShown = false;
    }

    @Override
    public final int getItemCount() {
        List list = items;
        if (mode != 0) {
            return list.size();
        }
        return list.size();
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder baseViewHolder, int position) {
        if (mode != 0) {
            ItemViewHolder skuHolder = (ItemViewHolder) baseViewHolder;
            List list = items;
            if (list == null) {
                return;
            }
            SkuPlan skuPlan = (SkuPlan) list.get(position);
            // showAmount is compared ignoring case, so "YES" also counts: the name goes to
            // titleText and the amount to dateText. Any other value puts the name in dateText at
            // size 16 in bold and does not touch titleText.
            if (skuPlan.showAmount.equalsIgnoreCase("yes")) {
                skuHolder.titleText.setText(skuPlan.name);
                skuHolder.dateText.setText(skuPlan.amount);
            } else {
                skuHolder.dateText.setText(skuPlan.name);
                skuHolder.dateText.setTextSize(2, 16.0f);

                Typeface tf = skuHolder.dateText.getTypeface();

                skuHolder.dateText.setTypeface(tf, Typeface.BOLD); // for bold
            }
            skuHolder.amountText.setText(skuPlan.displayPrice);
            skuHolder.statusText.setText((CharSequence) null);
            // A new listener is made on every bind so that it holds this row's current position;
            // the adapter itself is passed as the host.
            skuHolder.container.setOnClickListener(new ClickDispatcher(position, 11, this));
            if (selectedPosition == position) {
                if (!selectionShown) {
                    selectionShown = true;
                }
                skuHolder.icon.setVisibility(View.VISIBLE);
                skuHolder.container.setBackgroundResource(R.drawable.bg_rounded_green);

                String id = skuPlan.id;
                Context context = this.context;
                // These writes run on every bind of the selected row, not only on the click, so
                // scrolling the row back into view writes the same ten values again.
                PtcPreferences.putStringPref(context, "id", id);


                PtcPreferences.putStringPref(context, "name", skuPlan.name);
                PtcPreferences.putStringPref(context, "androidproductId", skuPlan.androidProductId);
                PtcPreferences.putStringPref(context, "iosproductId", skuPlan.iosProductId);
                PtcPreferences.putStringPref(context, "amount", skuPlan.amount);
                PtcPreferences.putStringPref(context, "inapp_amount_type", skuPlan.inappAmountType);
                PtcPreferences.putStringPref(context, "users_count", skuPlan.usersCount);
                PtcPreferences.putStringPref(context, "status", skuPlan.status);
                PtcPreferences.putStringPref(context, "days_count", skuPlan.daysCount);
                PtcPreferences.putStringPref(context, "country_code", skuPlan.countryCode);

                System.out.println(" payment id inapp" + skuPlan.id + "--" + skuPlan.androidProductId + "--");
            } else {
                skuHolder.icon.setVisibility(View.GONE);
                skuHolder.container.setBackgroundResource(R.drawable.bg_rounded_white);
            }
        } else {
            ProductHolder productHolder = (ProductHolder) baseViewHolder;
            List list = items;
            if (list == null) {
                return;
            }
            PackagePlan packagePlan = (PackagePlan) list.get(position);
            productHolder.nameView.setText(packagePlan.name);
            // A missing user_country falls back to "IN", so such users see the prefix: amount
            // "499" binds as "INR 499", while a stored "US" binds just "499".
            boolean isIndia = PtcPreferences.getStringPref(this.context, "user_country", "IN")
                    .equalsIgnoreCase("IN");
            if (isIndia) {
                productHolder.priceView.setText("INR " + packagePlan.amount);
            } else {
                productHolder.priceView.setText(packagePlan.amount);
            }
            productHolder.codeView.setText(packagePlan.displayPrice);
            productHolder.descView.setText(packagePlan.description);
            productHolder.container.setOnClickListener(new ItemClickListener(this, position, packagePlan, 6));
            // Package rows only change their highlight on selection; unlike SKU rows, nothing is
            // written to preferences here.
            if (selectedPosition == position) {
                if (!selectionShown) {
                    selectionShown = true;
                }
                productHolder.checkIcon.setVisibility(View.VISIBLE);
                productHolder.container.setBackgroundResource(R.drawable.bg_rounded_green);
            } else {
                productHolder.checkIcon.setVisibility(View.GONE);
                productHolder.container.setBackgroundResource(R.drawable.bg_rounded_white);
            }
        }
    }


    @Override
    public final BaseViewHolder onCreateViewHolder(RecyclerView recyclerView, int i) {
        // Both modes inflate itemspaymentmodeselection and look up the same ids, only storing them
        // under different field names. txt_status holds the SKU date text or the package price,
        // and txt_amount holds the SKU amount or the package code.
        if (mode != 0) {
            View view = LayoutInflater.from(this.context).inflate(R.layout.itemspaymentmodeselection, recyclerView, false);
            ItemViewHolder holder = new ItemViewHolder(view);
            holder.titleText = (TextView) view.findViewById(R.id.txt_name);
            holder.dateText = (TextView) view.findViewById(R.id.txt_status);
            holder.amountText = (TextView) view.findViewById(R.id.txt_amount);
            holder.statusText = (TextView) view.findViewById(R.id.txt_des);
            holder.container = (RelativeLayout) view.findViewById(R.id.layout_main);
            holder.icon = (ImageView) view.findViewById(R.id.quiz_image);
            return holder;
        }
        View view = LayoutInflater.from(this.context).inflate(R.layout.itemspaymentmodeselection, recyclerView, false);
        ProductHolder holder = new ProductHolder(view);
        holder.nameView = (TextView) view.findViewById(R.id.txt_name);
        holder.priceView = (TextView) view.findViewById(R.id.txt_status);
        holder.codeView = (TextView) view.findViewById(R.id.txt_amount);
        holder.descView = (TextView) view.findViewById(R.id.txt_des);
        holder.container = (RelativeLayout) view.findViewById(R.id.layout_main);
        holder.checkIcon = (ImageView) view.findViewById(R.id.quiz_image);
        return holder;
    }
}
