/*
 * Shows one slide of a news slider. Each fragment is created with an index, takes the shared
 * slider list from CommonUtil in onCreate, and in onActivityCreated, only when Helper reports a
 * connection, loads that item's image with Picasso and its cleaned title into the
 * news_slider_child layout. Views are found in onViewCreated and mContext is set in onAttach, so
 * binding relies on the lifecycle running attach, create, view creation, then activity creation.
 * Tapping the image opens WebNewsActivity for the item at the static pos, not at this fragment's
 * own index, and sends mTabIndex as listclickpos.
 */
package com.weltator.ui.channel.ptcnews;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.weltator.R;
import com.weltator.custom.model.NewsSliderSegment;
import com.weltator.network.Helper;
import com.weltator.sharedpreferences.CommonUtil;
import com.weltator.ui.WebNewsActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class NewsSliderFragment extends Fragment {
    private ArrayList<NewsSliderSegment> dataList=new ArrayList<>();
    private static final String ARG_LIST = "list";
    /**
     * Set after the connectivity check succeeds, whether or not the item had an image; it stays
     * false when offline.
     */
    boolean arePageLoaded = false;
    int scrollTO,scrollTO2;
    private static final String ARG_POSTION = "index_postion";
    private     RelativeLayout rl_parent_slider;
    private ImageView imgvw_slider;
    private TextView txtvw_slider,txtvw_date,mNoInternet;
    private View rootView;
    /**
     * Static, so one value is shared by every slider fragment; the image click opens the item at
     * this index.
     */
    public static int pos = 0;
    int  index=1,index2=1;
    private int mTabIndex = 0;
    private Context mContext;
    private static String LIMIT = "10";

    /**
     * Only the index goes into the arguments, and the data comes from CommonUtil in onCreate;
     * setRetainInstance keeps this instance and its fields across configuration changes.
     */
    public static NewsSliderFragment newInstance(int position) {
        NewsSliderFragment f = new NewsSliderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_POSTION, position);
        f.setArguments(bundle);
        f.setRetainInstance(true);
        return f;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Log.e("SLIDER","onCreate");
        super.onCreate(savedInstanceState);

        // Without arguments, dataList stays empty and mTabIndex stays 0.
        if (getArguments() != null) {
              dataList= CommonUtil.getSliderArrayList();
            mTabIndex = getArguments().getInt(ARG_POSTION);
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept until onDestroyView, so a retained instance inflates a new
        // view with the current context after a configuration change.
        if(rootView == null) {
            rootView = inflater.inflate(R.layout.news_slider_child, container, false);
        }
        return rootView;
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rl_parent_slider=(RelativeLayout)view.findViewById(R.id.rl_parent_slider);
        imgvw_slider=(ImageView)view.findViewById(R.id.imgvw_slider);
        txtvw_date=(TextView) view.findViewById(R.id.txtvw_date);
        txtvw_slider=(TextView) view.findViewById(R.id.txtvw_slider);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        System.out.println("slider mTabIndex : "+mTabIndex+"slider pos : "+pos);
    if (Helper.isConnected( mContext)) {

        System.out.println("index onActivity index : "+index);

        // The image, title and click handler are set only when the item at mTabIndex has a
        // non-empty image URL; otherwise the views keep their layout defaults.
        if (dataList != null && dataList.get(mTabIndex).getImg_url().length() > 0) {
            Picasso.with(mContext).load(dataList.get(mTabIndex).getImg_url()).fit().into(imgvw_slider);
            txtvw_slider.setVisibility(View.VISIBLE);

            String pub_date = dataList.get(mTabIndex).getPub_date().replaceAll("&.*?;","");
            String title = dataList.get(mTabIndex).getTitle().replaceAll("&.*?;","");
            String content = dataList.get(mTabIndex).getPost_content().replaceAll("&#?[a-zA-Z0-9]+;","");

            txtvw_slider.setText(title);
            imgvw_slider.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bounds check covers pos because it is shared and may not match this
                    // fragment's list.
                    if (dataList != null && pos < dataList.size()) {
                        String title_choose = dataList.get(pos).getTitle().replaceAll("&.*?;","");
                        String html_data_Url = dataList.get(pos).getPost_content().replaceAll("&#?[a-zA-Z0-9]+;","");
                        String cat_id = dataList.get(pos).getCat_id().replaceAll("&.*?;", "");
                        String article_id = dataList.get(pos).getId().replaceAll("&.*?;", "");

                        // Unlike the list adapter, this launch also passes the image URL and the
                        // slider index, but no horizontal flag.
                        mContext.startActivity(new Intent(mContext, WebNewsActivity.class).putExtra("htmldata", html_data_Url).putExtra("image", dataList.get(pos).getImg_url()).putExtra("title", title_choose)
                                .putExtra("cat_id", cat_id).putExtra("article_id", article_id).putExtra("listclickpos",mTabIndex));
                    }

                }
            });

        }
        arePageLoaded = true;
    }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // Kept for the Picasso load and the activity launch in onActivityCreated, which run after
        // attach.
        mContext=context;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();

    }
}
