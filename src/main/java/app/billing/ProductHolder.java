/*
 * Holds the six views of one package-plan row. The constructor only passes the view up, and
 * PaymentSelectionState.onCreateViewHolder assigns the fields right after.
 */
package app.billing;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import recycler.BaseViewHolder;

public final class ProductHolder extends BaseViewHolder {

    public TextView nameView;
    public TextView priceView;
    public TextView codeView;
    public TextView descView;
    public RelativeLayout container;
    public ImageView checkIcon;

    public ProductHolder(View view) {
        super(view);
    }
}
