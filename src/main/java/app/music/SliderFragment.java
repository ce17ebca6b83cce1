/*
 * Shows one entry of ContentParser.sliderNews, chosen by tabIndex, as an image and a title. F
 * takes the list and the index from the g_2 arguments, G inflates the layout only once, and R
 * binds the image and title views. When the network is available, B passes the entry's imageUrl to
 * ha.t_2 with sliderImage as the destination, sets the cleaned title and attaches
 * ClickActionDispatcher kind 5.
 */
package app.music;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.q_2;

import app.ui.clicklisteners.ClickActionDispatcher;
import app.parser.ContentParser;
import app.utils.NetworkUtils;
import com.weltator.R;
import com.weltator.custom.model.NewsItem;

import java.util.ArrayList;

public class SliderFragment extends q_2 {

    public ImageView sliderImage;
    public TextView titleView;
    public View rootView;
    public int tabIndex = 0;
    public ArrayList<NewsItem> items = new ArrayList<>();
    /**
     * position is fixed at 1 and appears only in the log line in B.
     */
    public final int position = 1;
    public Context context;

    public SliderFragment() {
        // Required empty public constructor
    }

    // Store instance variables based on arguments passed
    @Override
    public void F(Bundle savedInstanceState) {
        Log.e("ADI", "onCreate");

        super.F(savedInstanceState);
        // When arguments are present, items is the shared slider list and tabIndex picks from it.
        if (this.g_2 != null) {
            items = ContentParser.sliderNews;
            // The key string must match the one used by whoever built the arguments, spelling
            // included.
            tabIndex = this.g_2.getInt("index_postion");
        }
    }

    @Override
    public void D(Context context) {
        super.D(context);

        this.context = context;
    }

    // Inflate the view for the fragment based on layout XML
    @Override
    public View G(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        if (rootView == null) {
            // Inflate the layout for this fragment
            (this.rootView) = inflater.inflate(R.layout.fragment_pager1, container, false);
        }

        return rootView;

    }

    @Override
    public void R(View view) {

        RelativeLayout layimage = (RelativeLayout) view.findViewById(R.id.layimage);
        sliderImage = (ImageView) view.findViewById(R.id.sliderImage);
        TextView totalPageView = (TextView) view.findViewById(R.id.totalPageView);
        titleView = (TextView) view.findViewById(R.id.titleView);
    }

    @Override
    public void B() {
        E_3 = true;

        System.out.println("slider mTabIndex : " + this.tabIndex + "slider pos : 0");

        if (NetworkUtils.isNetworkAvailable()) {
            System.out.println("index onActivity index : " + position);
            // tabIndex must be within items, since get throws for an out-of-range index; an empty
            // imageUrl skips all binding and leaves titleView's visibility unchanged.
            if (this.items != null && this.items.get(tabIndex).imageUrl.length() > 0) {

                ha.z_2 imageRequest = ha.t_2.d().e(this.items.get(tabIndex).imageUrl);
                imageRequest.c = true;
                imageRequest.b(sliderImage, null);
                titleView.setVisibility(View.VISIBLE);
                // The lazy pattern "&.*?;" removes each entity-like run, so "Tom &amp; Jerry"
                // becomes "Tom  Jerry" with two spaces left.
                String description = items.get(tabIndex).description.replaceAll("&.*?;", "");
                String sliderImageTitle = items.get(tabIndex).title.replaceAll("&.*?;", "");
                String timestamp = items.get(tabIndex).timestamp.replaceAll("&.*?;", "");

                titleView.setText(sliderImageTitle);

                sliderImage.setOnClickListener(new ClickActionDispatcher(SliderFragment.this, 5));

            }
        }
    }
}
