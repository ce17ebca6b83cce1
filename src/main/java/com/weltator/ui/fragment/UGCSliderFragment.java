/*
 * Shows one page of an image slider: the image URL found at this page's position in a list of
 * strings. The position and list travel in the fragment arguments and are read back in onCreate.
 * onCreateView inflates the view and keeps it until onDestroyView, and onViewCreated finds the
 * image view. onActivityCreated, which runs after those steps, loads the URL with Picasso when a
 * connection is available.
 */
package com.weltator.ui.fragment;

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

public class UGCSliderFragment extends Fragment {

    private static final String ARG_POSTION = "index_postion";
    private static final String ARG_LIST = "list";
    private int mTabIndex = 0;
    private ArrayList<String> dataList = new ArrayList<>();
    private Context mContext;
    private RelativeLayout relativeLayout;
    private ImageView imgvw_slider;
    private View rootView;
    private Snackbar snacksbar;
    int scrollTO, scrollTO2;
    int index = 1, index2 = 1;
    public static boolean isNavbackfromHome=false;

    public UGCSliderFragment() {
        // Empty constructor is required for SupportFragment subclasses.
        // This default constructor is used by the system to re-instantiate
        // the SupportFragment later.
    }

    /**
     * setRetainInstance keeps this object across activity recreation, so onCreate and its argument
     * reads are not repeated, while the view callbacks still run for each new activity.
     */
    public static UGCSliderFragment newInstance(int position, ArrayList<String> list) {
        UGCSliderFragment f = new UGCSliderFragment();

        // Supply index input as an argument.
        Bundle args = new Bundle();
        args.putInt(ARG_POSTION, position);
        args.putStringArrayList(ARG_LIST, list);
        f.setArguments(args);
        f.setRetainInstance(true);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.e("ADI", "onCreate");
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            mTabIndex = getArguments().getInt(ARG_POSTION);
            // Replaces the default empty list with the one from the arguments; without arguments,
            // the list stays empty and the position stays 0.
            dataList = getArguments().getStringArrayList(ARG_LIST);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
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
        imgvw_slider = view.findViewById(R.id.imgvw_slider);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing both fields makes the next onCreateView inflate a fresh view, so a retained
        // instance holds no views from an activity that is gone.
        rootView = null;
        imgvw_slider = null;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
           // When offline, nothing is loaded and the image keeps its layout default. mTabIndex
           // must be within dataList, or get throws IndexOutOfBoundsException; null or empty URLs
           // are skipped, and fit() scales the image to the view's measured bounds.
           if (Helper.isConnected(mContext)) {
            System.out.println("index onActivity index : " + index);
            if (dataList.get(mTabIndex) != null && dataList.get(mTabIndex).length() != 0) {
                Picasso.with(mContext).load(dataList.get(mTabIndex)).fit().into(imgvw_slider);
            }
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Saved here because onActivityCreated, which runs after attach, needs it for the
        // connectivity check and for Picasso.
        mContext = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

}
