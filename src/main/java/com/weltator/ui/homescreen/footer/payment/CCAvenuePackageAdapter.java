/*
 * Shows subscription packages in a RecyclerView list and lets the user pick one by tapping its
 * row. Each bind reads the stored country to format the price. A tap copies the package's fields
 * into shared preferences under cca_ keys, records the position and redraws the list, so only the
 * selected row shows the tick and green background. The static paymentchecked flag is set when a
 * selected row is bound and is shared with InAppBilling_PackageAdapter, which resets it.
 * PaymentSuccessFailedActivity later reads the cca_ values to build its receipt and request.
 */
package com.weltator.ui.homescreen.footer.payment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.weltator.R;
import com.weltator.custom.model.CCAvenue_PackageModel;
import com.weltator.sharedpreferences.CommonUtil;

import java.util.List;

/**
 * PTCPlay
 * Subscription Package items
 */

public class CCAvenuePackageAdapter extends RecyclerView.Adapter<CCAvenuePackageAdapter.ViewHolder> {

    /**
     * Shared across adapters: it turns true when a selected row is bound and is not cleared in
     * this class; the shown code resets it only in InAppBilling_PackageAdapter's constructor.
     */
    public static boolean paymentchecked=false;
    /**
     * Set only by a tap, and -1 matches no adapter position, so every row is drawn unselected
     * until the first tap.
     */
    private int selected_position = -1;// no selection by default
    private Context context;
    private List<CCAvenue_PackageModel> items;
    private boolean promostatusforuser;

    public CCAvenuePackageAdapter(Context context, List<CCAvenue_PackageModel> items, boolean promostatusforuser) {
        this.context = context;
        this.items = items;
        this.promostatusforuser=promostatusforuser;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the row root get its layout params while
        // RecyclerView does the attaching itself.
        View mView = LayoutInflater.from(context).inflate(R.layout.payment_recyclicview_item ,parent, false);
        return new ViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {


        if  (items != null) {

            final CCAvenue_PackageModel packages = items.get(position);

            holder.txt_title.setText(packages.gettitle());
            // The country defaults to "IN" when none is stored, and the match ignores case. For
            // example, a display amount of "499" shows as "INR 499" for "IN" or "in", but as plain
            // "499" for "US".
            String countryCode = CommonUtil.getStrPrefrenceValue(context,"user_country","IN");

            if (countryCode.equalsIgnoreCase("IN")){
                holder.txt_amount.setText("INR "+packages.getdisplay_amount());
            } else {
                holder.txt_amount.setText(packages.getdisplay_amount());
            }
            holder.txt_description.setText(packages.getdescription());
            holder.txt_includegst.setText(packages.gettxt_includeGst());


            // Each bind sets a new listener, replacing the one a recycled holder had, and it
            // captures this bind's position and package.
            holder.relative_packages.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    selected_position = position;
                    // These cca_ keys are the ones PaymentSuccessFailedActivity reads for the
                    // receipt and the server request, so the key names must match there.
                    CommonUtil.setStrPrefrenceValue(context,"cca_display_amount", packages.getdisplay_amount());
                    CommonUtil.setStrPrefrenceValue(context,"cca_tax_amount", packages.gettxt_taxAmount());
                    CommonUtil.setStrPrefrenceValue(context,"cca_package_title", packages.gettitle());
                    CommonUtil.setStrPrefrenceValue(context,"cca_package_amount", packages.getamount());
                    CommonUtil.setStrPrefrenceValue(context,"cca_package_id", packages.getid());
                    CommonUtil.setStrPrefrenceValue(context,"cca_package_currency", packages.getcurrency());
                    CommonUtil.setStrPrefrenceValue(context,"cca_package_country", packages.getcountry());
                    CommonUtil.setStrPrefrenceValue(context,"cca_package_packageDescription", packages.getdescription());

                    // Picks the store product id by package id or, failing that, by title text. Id
                    // "3" or a title containing "One Month" gets the first product id; id "4" or a
                    // title containing "One Year" gets the second. Any other package leaves
                    // androidproductId and amount as they were.
                    if ((packages.getid().equals("3")) || (packages.gettitle().contains("One Month"))) {
                        CommonUtil.setStrPrefrenceValue(context, "androidproductId", "com.weltator.subscription.onemonthpackage");
                        CommonUtil.setStrPrefrenceValue(context,"amount", packages.getamount());
                    } else if ((packages.getid().equals("4")) || (packages.gettitle().contains("One Year"))) {
                        CommonUtil.setStrPrefrenceValue(context, "androidproductId", "com.weltator.twoelevemonth.vod.livetv");
                        CommonUtil.setStrPrefrenceValue(context,"amount", packages.getamount());
                    }

                    // Rebinds every row, so the row selected before loses its tick and the tapped
                    // row gains it.
                    notifyDataSetChanged();
                }
            });


            // Both branches set visibility and background, so a recycled holder never keeps the
            // look of the row it showed before.
            if (selected_position == position) {

                if (!paymentchecked) {
                    paymentchecked = true;
                }
                holder.img_chk_tick.setVisibility(View.VISIBLE);
                holder.relative_packages.setBackgroundResource(R.drawable.layout_background_green);

            } else {

                holder.img_chk_tick.setVisibility(View.GONE);
                holder.relative_packages.setBackgroundResource(R.drawable.layout_background);

            }

        }


    }

    @Override
    public int getItemCount() {
        return items.size();
    }



    /**
     * Looks up the row's views once per holder, so binds don't repeat findViewById; the ids come
     * from the payment_recyclicview_item layout inflated above.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{

        public TextView txt_title, txt_amount, txt_description,txt_includegst;
        public ImageView img_chk_tick;
        public RelativeLayout relative_packages;

        /**
         * Initialisation
         */
        public ViewHolder(View itemView) {
            super(itemView);

            txt_title = (TextView)itemView.findViewById(R.id.title);
            txt_amount = (TextView)itemView.findViewById(R.id.price);
            txt_description = (TextView)itemView.findViewById(R.id.description);
            txt_includegst = (TextView)itemView.findViewById(R.id.include_gst);
            relative_packages = (RelativeLayout) itemView.findViewById(R.id.relative_package);
            img_chk_tick = (ImageView)itemView.findViewById(R.id.chk_image);

        }
    }
}
