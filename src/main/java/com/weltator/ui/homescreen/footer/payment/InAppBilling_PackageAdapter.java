/*
 * Shows in-app billing packages in a RecyclerView and tracks the one the user taps. Unlike
 * CCAvenuePackageAdapter, a tap here only records the position and redraws. The package's fields
 * are written to shared preferences while the selected row is being bound, so they are written
 * again each time that row rebinds. Building the adapter resets the static
 * CCAvenuePackageAdapter.paymentchecked flag, and binding a selected row sets it back to true.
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
import com.weltator.custom.model.InAppBilling_PackageModel;
import com.weltator.sharedpreferences.CommonUtil;

import java.util.List;

/**
 * PTCPlay
 * Subscription Package items
 */

public class InAppBilling_PackageAdapter extends RecyclerView.Adapter<InAppBilling_PackageAdapter.ViewHolder> {

    private int selected_position = -1;// no selection by default
    private Context context;
    private List<InAppBilling_PackageModel> list;
    /**
     * Both fields hold the same list reference; binding and counting use items.
     */
    private List<InAppBilling_PackageModel> items;

    public InAppBilling_PackageAdapter(Context context, List<InAppBilling_PackageModel> list) {
        this.context = context;
        this.list = list;
        this.items = list;
        // Resets the shared flag, so it reads false until a row of this list is bound as selected.
        CCAvenuePackageAdapter.paymentchecked=false;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(context).inflate(R.layout.payment_recyclicview_item ,parent, false);
        return new ViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {


        if  (items != null) {

            final InAppBilling_PackageModel packages = items.get(position);

            // The amount is shown as the model returns it, with no currency prefix or country
            // check.
            holder.txt_title.setText(packages.getname());
            holder.txt_amount.setText(packages.getamount());
            holder.txt_description.setText(packages.getdescription());
            holder.txt_includeGst.setText(packages.getinclude_Gst());

            // The tap stores only the position and redraws; the preference writes happen in the
            // selected branch below, during the rebind that notifyDataSetChanged triggers.
            holder.relative_packages.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    selected_position = position;
                    notifyDataSetChanged();
                }
            });

            // Both branches restyle the row, so a recycled holder doesn't carry over the tick or
            // the green background.
            if (selected_position == position) {

                if (!CCAvenuePackageAdapter.paymentchecked) {
                    CCAvenuePackageAdapter.paymentchecked = true;
                }
                holder.img_chk_tick.setVisibility(View.VISIBLE);
                holder.relative_packages.setBackgroundResource(R.drawable.layout_background_green);


                // Writes under plain keys such as "id", "name", "amount" and "status". "amount"
                // and "androidproductId" are also written by CCAvenuePackageAdapter on a tap, so
                // they hold whatever the adapter that last wrote them stored.
                CommonUtil.setStrPrefrenceValue(context,"id", packages.getid());
                CommonUtil.setStrPrefrenceValue(context,"name", packages.getname());
                CommonUtil.setStrPrefrenceValue(context,"androidproductId", packages.getandroidproductId());
                CommonUtil.setStrPrefrenceValue(context,"iosproductId", packages.getiosproductId());
                CommonUtil.setStrPrefrenceValue(context,"amount", packages.getamount());
                CommonUtil.setStrPrefrenceValue(context,"inapp_amount_type", packages.getamount_type());
                CommonUtil.setStrPrefrenceValue(context,"users_count", packages.getusers_count());
                CommonUtil.setStrPrefrenceValue(context,"status", packages.getstatus());
                CommonUtil.setStrPrefrenceValue(context,"days_count", packages.getdays_count());
                CommonUtil.setStrPrefrenceValue(context,"country_code", packages.getcountry_code());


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
     * Binds the row's views once per holder; the ids come from the same payment_recyclicview_item
     * layout the other package adapter uses.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{

        public TextView txt_title, txt_amount, txt_description,txt_includeGst;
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
            txt_includeGst = (TextView)itemView.findViewById(R.id.include_gst);
            relative_packages = (RelativeLayout) itemView.findViewById(R.id.relative_package);
            img_chk_tick = (ImageView)itemView.findViewById(R.id.chk_image);

        }
    }
}
