/*
 * Shows one banner image inside the vote screen's slider. newInstance stores the page position and
 * the full URL list as arguments, and onCreate reads them back. onViewCreated binds the ImageView,
 * and onActivityCreated loads the URL at that position with Picasso, but only while Helper reports
 * a connection. The cached view and the image reference are cleared in onDestroyView.
 */
package com.weltator.ui.vote;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;
import com.weltator.R;
import com.weltator.network.Helper;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Vote SliderFragment ViewPager containing one Slider
 */
public class VoteSliderFragment extends Fragment {

    private static final String ARG_POSTION = "index_postion";
    private static final String ARG_LIST = "list";
    public static boolean isNavbackfromHome=false;
    private View rootView;
    private ImageView img_slider;
    private ArrayList<String> dataList = new ArrayList<>();
    private RelativeLayout relativeLayout;
    private Snackbar snacksbar;
    int scrollTO, scrollTO2;
    int index = 1;
    int index2 = 1;
    /**
     * Positions come from the pager, whose page count equals the list size, so position is always
     * within 0 to size - 1 of the same list.
     */
    public static VoteSliderFragment newInstance(int position, ArrayList<String> list) {
        VoteSliderFragment f = new VoteSliderFragment();
        // Supply mTabIndex as an argument.
        Bundle args = new Bundle();
        args.putInt(ARG_POSTION, position);
        args.putStringArrayList(ARG_LIST, list);
        f.setArguments(args);
        // Retain instance
        f.setRetainInstance(true);
        return f;
    }

    private int mTabIndex = 0;
    private Context mContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.e("ADI", "onCreate");
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mTabIndex = getArguments().getInt(ARG_POSTION);
            dataList = getArguments().getStringArrayList(ARG_LIST);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated view is cached and returned again on later calls until onDestroyView
        // releases it, so a retained instance inflates anew for each new activity.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.slider_carousel, container, false);
        }

        return rootView;

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        img_slider = (ImageView) view.findViewById(R.id.imgvw_slider);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        // Clearing both references makes the next onCreateView inflate a fresh layout, and
        // onViewCreated then binds img_slider to it.
        img_slider = null;
    }

    @Override
    public void onResume() {
        super.onResume();

    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs after onViewCreated, so img_slider is bound, and after onAttach, so mContext
        // is set. Without a connection no load is started and the slide stays blank.
        if(Helper.isConnected(mContext)) {
            System.out.println("index onActivity index : " + index);
            // An empty URL string is skipped, so no load is started for it.
            if(dataList.get(mTabIndex)!=null && dataList.get(mTabIndex).length() !=0) {
                String imageUrl = dataList.get(mTabIndex);
                // fit() resizes the image to img_slider's measured size.
                Picasso.with(mContext).load(imageUrl).fit().into(img_slider);
            }

        }

    }





    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext=context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
