/*
 * Binds a list of popup entries to rows that each show an image and, when tapped, open a
 * registration, voting or content screen. A tap copies the entry's type and payment kind into
 * static fields of Constant, which navigate then reads to pick the target activity and its v_type
 * extra. Paid entries are gated on the boolean "isPayment" preference. Without it the user gets a
 * subscription dialog that can open InAppBillingActivity instead. The list given to the
 * constructor is kept by reference, and its size drives getItemCount.
 */
package com.weltator.ui.homescreen.popupfordigitalaward;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weltator.PtcPlayApplication;
import com.weltator.R;
import com.weltator.sharedpreferences.CommonUtil;
import com.weltator.sharedpreferences.Constant;
import com.weltator.ui.homescreen.footer.payment.InAppBillingActivity;
import com.weltator.ui.ugc.UGC_VOPCC_Activity;
import com.weltator.ui.vote.Vote_Film_Awards_Activity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class PopupDetails_Adapter extends RecyclerView.Adapter<PopupDetails_Adapter.ViewHolder> {
    private ArrayList<Popup_details_model> DataAdapter;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Refreshed from preferences on every tap rather than once, so a purchase made after the list
     * appeared is seen on the next click.
     */
    private boolean user_payment_status;

    String imagearray[] = {
            "https://media.example/uploads/btn-3-Register-Banner.jpg",
            "https://media.example/uploads/btn-4-Vote-Banner.jpg",
            "https://media.example/uploads/btn-Mein-Wi-Star-Banner.jpg",
            "https://media.example/uploads/btn-4-Vote-Banner.jpg",
            "https://media.example/uploads/btn-4-Vote-Banner.jpg"
    };

    public PopupDetails_Adapter(Context context, ArrayList<Popup_details_model> Data) {
        this.context = context;
        this.DataAdapter = Data;

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // attachToRoot is false because RecyclerView attaches the row itself, while passing the
        // parent still lets the row's layout params be resolved.
        View v = inflater.inflate(R.layout.popup_details, viewGroup, false);

        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int i) {

        Popup_details_model mainitemmodel = DataAdapter.get(i);


        // The listener is set again on each bind, replacing the one from the row's previous
        // position, so a recycled row acts on the entry it now shows.
        viewHolder.liho.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both values must be stored before navigate runs, because navigate reads
                // Constant.popuptype instead of taking the entry as an argument.
                Constant.popuptype = mainitemmodel.getType();
                Constant.pop_payment_type = mainitemmodel.getPayment();

                user_payment_status = CommonUtil.getBooleanValueFromPrefs(PtcPlayApplication.getAppContext(), "isPayment");
                // Payment is compared ignoring case, so "Free" or "PAID" also match; any other
                // value makes the tap do nothing.
                if (Constant.pop_payment_type.equalsIgnoreCase("free")) {
                    navigate();
                } else if (Constant.pop_payment_type.equalsIgnoreCase("paid")) {
                    if (!user_payment_status) {
                        showDialog(context);
                    } else {
                        navigate();

                    }
                }
            }
        });
        String img = mainitemmodel.getImg();
        // An empty URL is turned into null because Picasso rejects an empty path string, while a
        // null path makes it load no image.
        Picasso.with(context).load(img == null || img.isEmpty() ? null : img).into(viewHolder.im);


    }

    /**
     * Shows the dialog that offers a subscription.
     *
     * @param context context used to build the dialog and start the billing screen
     */
    public void showDialog(final Context context) {
        final Dialog dialog = new Dialog(context);
        // Cancelable, so the back key dismisses it too, besides the close icon and the Cancel
        // button.
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.subscription_info);
        final TextView descView = (TextView) dialog.findViewById(R.id.txtvw_desc);
        final ImageView closeImage = (ImageView) dialog.findViewById(R.id.imgvw_close);
        final Button okButton = (Button) dialog.findViewById(R.id.btn_ok);
        final Button cancelButton = (Button) dialog.findViewById(R.id.btn_close);
        okButton.setText("Subscribe");
        cancelButton.setText("Cancel");
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();

            }
        });
        // Only Subscribe leads anywhere: it opens the billing screen and then closes the dialog.
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, InAppBillingActivity.class));
                dialog.cancel();

            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();

            }
        });
        dialog.show();
    }
    /**
     * Maps the stored type to a screen. "register", "ugc", "food" and "awards" open
     * UGC_VOPCC_Activity with the same word as v_type, and "superstar" opens
     * Vote_Film_Awards_Activity with "superstar". "vote" opens Vote_Film_Awards_Activity with
     * v_type "ugc". Matching is case-sensitive, unlike the payment check, and an unknown type
     * starts nothing.
     */
    private void navigate() {

        if (Constant.popuptype.equals("register")) {

            Intent i=new Intent(context, UGC_VOPCC_Activity.class);
            i.putExtra("v_type","register");
            context.startActivity(i);
        }

        else if (Constant.popuptype.equals("superstar")) {
            Intent i=new Intent(context, Vote_Film_Awards_Activity.class);
            i.putExtra("v_type","superstar");
            context.startActivity(i);
        }
        else if (Constant.popuptype.equals("vote")) {
            Intent i=new Intent(context, Vote_Film_Awards_Activity.class);
            i.putExtra("v_type","ugc");
            context.startActivity(i);
        }
        else if (Constant.popuptype.equals("ugc")) {
            Intent i=new Intent(context, UGC_VOPCC_Activity.class);
            i.putExtra("v_type","ugc");
            context.startActivity(i);
        }
        else if (Constant.popuptype.equals("food")) {
            Intent i=new Intent(context, UGC_VOPCC_Activity.class);
            i.putExtra("v_type","food");
            context.startActivity(i);
        }
        else if (Constant.popuptype.equals("awards")) {
            Intent i=new Intent(context, UGC_VOPCC_Activity.class);
            i.putExtra("v_type","awards");
            context.startActivity(i);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, giving zero rows.
        return (null != DataAdapter ? DataAdapter.size() : 0);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_name;
        ImageView im;
        LinearLayout liho;

        /**
         * Row views are looked up once per holder, so binding does not search the layout again.
         */
        public ViewHolder(View convertview) {
            super(convertview);

            im = (ImageView) convertview.findViewById(R.id.img_details_team);
            liho = (LinearLayout) convertview.findViewById(R.id.linearlayouthomemenu);

        }
    }
}
