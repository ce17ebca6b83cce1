/*
 * Shows one image of a slider carousel and turns a tap on it into playback and a detail screen.
 * newInstance stores the image URL and page position in the arguments, and onCreate reads them
 * back and takes the article list from the PunjabiSliderList singleton. When the device is online,
 * onActivityCreated loads the image with Picasso and installs the tap handler. The handler checks
 * the payment-status flag in shared preferences and starts PTCcommonPlayer through callPlayer for
 * a playable music path. It then opens PunjabiSliderDetail with the article's fields, all looked
 * up by the page position.
 */
package com.weltator.ui.channel.ptcrecords;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.weltator.R;
import com.weltator.custom.model.PunjabiContent;
import com.weltator.custom.model.PunjabiSliderList;
import com.weltator.network.Helper;
import com.weltator.sharedpreferences.CommonUtil;
import com.weltator.ui.players.ptcplayers.PTCcommonPlayer;
import com.weltator.ui.channel.PunjabiSliderDetail;
import com.weltator.util.MyToast;
import com.weltator.util.SliderBitmap;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class MusicSliderFragment extends Fragment {

    private static final String ARG_POSTION = "index_postion";
    private static final String ARG_LIST = "list";

    private static String LIMIT = "10";
    int scrollTO;
    int scrollTO2;
    boolean arePageLoaded = false;
    int index = 1;
    int index2 = 1;

    private String img_url;
    private View rootView;

    private Context mContext;
    private int mTabIndex = 0;
    private ImageView imgvw_slider;
    private ArrayList<PunjabiContent> dataList = new ArrayList<>();

    /**
     * The position later indexes the article list, so it must be a valid index into the
     * PunjabiSliderList singleton's list when the page is tapped.
     */
    public static MusicSliderFragment newInstance(int postion, String url, ArrayList<PunjabiContent> articlesList) {
        MusicSliderFragment completed = new MusicSliderFragment();
        Bundle args = new Bundle();
        args.putString("img_url", url);
        args.putInt(ARG_POSTION, postion);
        completed.setArguments(args);
        // The instance is kept across activity recreation, so fields such as dataList survive a
        // configuration change.
        completed.setRetainInstance(true);
        return completed;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Log.e("ADI", "onCreate");
        super.onCreate(savedInstanceState);

        // Without arguments, img_url stays null, mTabIndex stays 0 and dataList keeps the empty
        // list from its initializer.
        if (getArguments() != null) {
            img_url = getArguments().getString("img_url");
            mTabIndex = getArguments().getInt(ARG_POSTION);
            dataList = PunjabiSliderList.getInstance().getList_articles();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is reused until onDestroyView releases it, so each activity gets its own view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.slider_carousel, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // onActivityCreated runs after this method and relies on imgvw_slider already being found
        // here.
        imgvw_slider = (ImageView) view.findViewById(R.id.imgvw_slider);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
    }

    @Override
    public void onResume() {
        super.onResume();

        CommonUtil.getBooleanValueFromPrefs(mContext, "isPayment");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Offline, no image is loaded and no click listener is attached, so taps do nothing and
        // arePageLoaded stays false.
        if (Helper.isConnected(mContext)) {
            System.out.println("index onActivity index : " + index);

            // A null or empty URL skips Picasso; fit() waits for the view's measured size and
            // scales the image to it.
            if (img_url != null && img_url.length() != 0) {
                Picasso.with(mContext).load(img_url).fit().into(imgvw_slider);
            }
            imgvw_slider.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The list is read again from the singleton at tap time, so mTabIndex must
                    // still be inside its size then, or get throws IndexOutOfBoundsException.
                    final String article_id = PunjabiSliderList.getInstance().getList_articles().get(mTabIndex).getArticle_id();

                    // Drawables from the same resource share a constant state, so this comparison
                    // tells the logo placeholder apart from a loaded picture; only a real picture
                    // is rendered to a bitmap and handed to SliderBitmap.
                    if (imgvw_slider.getDrawable() != null && !ContextCompat.getDrawable(mContext, R.mipmap.logo).getConstantState().equals(imgvw_slider.getDrawable().getConstantState())) {
                        imgvw_slider.buildDrawingCache();
                        Bitmap bmp = imgvw_slider.getDrawingCache();
                        SliderBitmap.setUniversalBitmap(bmp);
                    }
                    Bundle args = new Bundle();
                    if (imgvw_slider.getWidth() > 280)
                        args.putBoolean("correctImgFlag", false);
                    String promoMusicID = dataList.get(mTabIndex).getMusicPromoPath();
                    String episodeMusicID = dataList.get(mTabIndex).getMusicEpisodePath();
                    boolean member_free_promo = (boolean) CommonUtil.getBooleanValueFromPrefs(mContext, "isPayment");
                    boolean isPayMentAllowed = CommonUtil.getBooleanValueFromPrefs(mContext, "isPaymentStatus");
                    // Only isPaymentStatus decides here: when false a toast is shown and nothing
                    // plays. Otherwise the episode path wins over the promo path, so an empty
                    // episode path with a promo path ending in .mp4 plays the promo.
                    if (isPayMentAllowed == (false)) {
                        MyToast.getToast(mContext, "Sorry! currently payment option is not allowed.Will inform you once it is available.");
                    } else if (episodeMusicID != null && !episodeMusicID.isEmpty()) {
                        callPlayer(episodeMusicID);
                    } else if (promoMusicID != null && !promoMusicID.isEmpty()) {
                        callPlayer(promoMusicID);
                    }
                    // This runs whatever the player branch did, so one tap can start both
                    // PTCcommonPlayer and PunjabiSliderDetail.
                    if (article_id != null && article_id.length() > 0) {
                        mContext.startActivity(new Intent(mContext, PunjabiSliderDetail.class).putExtra("article_id", article_id).
                                putExtra("image_url", PunjabiSliderList.getInstance().getList_articles().get(mTabIndex).getImage()).
                                putExtra("labelname", PunjabiSliderList.getInstance().getList_articles().get(mTabIndex).getTitle()).
                                putExtra("pos", mTabIndex).
                                putExtra("title", PunjabiSliderList.getInstance().getList_articles().get(mTabIndex).getTitle()).
                                putExtra("tags", PunjabiSliderList.getInstance().getList_articles().get(mTabIndex).getTags()).
                                putExtra("desc", PunjabiSliderList.getInstance().getList_articles().get(mTabIndex).getDescription()));
                    }

                }
            });
            arePageLoaded = true;
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // mContext is set here, before onCreate, and every later step uses it for preferences,
        // Picasso and starting activities.
        mContext = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Starts PTCcommonPlayer with the path as the intent data, but only when the string contains
     * .m3u8 or .mp4; any other non-empty path, such as one ending in .mp3, starts nothing.
     */
    private void callPlayer(String episodeMusicID) {
        if (episodeMusicID != null && !episodeMusicID.isEmpty()) {
            if (episodeMusicID.contains(".m3u8")) {
                mContext.startActivity(new Intent(mContext, PTCcommonPlayer.class).setData(Uri.parse(episodeMusicID)));
            } else if (episodeMusicID.contains(".mp4")) {
                mContext.startActivity(new Intent(mContext, PTCcommonPlayer.class).setData(Uri.parse(episodeMusicID)));
            }
        }
    }
}
