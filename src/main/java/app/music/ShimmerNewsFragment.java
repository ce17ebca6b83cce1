/*
 * Holds a shimmer placeholder layout and requests the feed at AppConstants.channelTypeDetailsUrl.
 * bindViews looks up the view references and is called from R and d0. B makes the shimmer visible
 * and calls its b, d0 with visible true hides it, and both call fetchNews while ads is still null.
 * fetchNews builds a MultiParamsRequest for this fragment, registers it with CallbackDispatcher
 * and adds context as a listener. Offline, it passes the no-internet string to F5.k_2 instead. H
 * clears the shared ContentParser slider, breaking and category lists.
 */
package app.music;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.q_2;
import androidx.recyclerview.widget.RecyclerView;

import app.billing.callbacks.CallbackDispatcher;
import app.billing.callbacks.LoadingDialogHelper;
import app.click.BitmapCache;
import app.click.MultiParamsRequest;
import app.library.MultiHandler;
import app.parser.ContentParser;
import app.playback.DispatchHolder;
import app.utils.NetworkUtils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.weltator.PtcPlayApplication;
import com.weltator.R;
import com.weltator.sharedpreferences.AppConstants;

public class ShimmerNewsFragment extends q_2 {

    public ShimmerFrameLayout shimmerLayout;
    public RecyclerView recyclerView;
    public RelativeLayout rootLayout;
    public DispatchHolder[] ads;
    public boolean needsReload = true;
    public View rootView;
    public Context context;

    // inflate views
    @Override
    public View G(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_shimmer, container, false);
        }

        rootLayout = rootView.findViewById(2131428571);
        return rootView;
    }

    @Override
    public void D(Context context) {
        super.D(context);

        this.context = context;
    }


    @Override
    public void F(Bundle savedInstanceState) {
        // Worked number: with a 256 MB heap, maxMemory is 262144 KB and cacheSize is 32768 KB, one
        // eighth of it; the BitmapCache built with kind 4 is held only in a local.
        int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
        int cacheSize = maxMemory / 8;
        BitmapCache object = new BitmapCache(cacheSize, 4);
        super.F(savedInstanceState);
    }

    @Override
    public void R(View view) {
        bindViews();
    }

    @Override
    public void d0(boolean visible) {
        super.d0(visible);

        // context is null until D runs, so a call before that does nothing.
        if (context != null) {
            if (visible && needsReload) {
                // shimmerLayout is dereferenced before bindViews, so it must already have been
                // bound by an earlier R or d0 call.
                shimmerLayout.setVisibility(View.GONE);
                bindViews();
                if (ads == null) {
                    fetchNews();
                }
                // needsReload is set back to true, so every later visible call repeats this path.
                needsReload = true;
            }
        }
    }

    @Override
    public void B() {
        E_3 = true;
        shimmerLayout.setVisibility(View.VISIBLE);
        shimmerLayout.b();

        if (ads == null) {
            fetchNews();
        }
    }

    public void fetchNews() {
        if (NetworkUtils.isNetworkAvailable()) {
            String url = AppConstants.channelTypeDetailsUrl;
            LoadingDialogHelper.getInstance(context).setShowLoader(false);
            MultiParamsRequest request = new MultiParamsRequest(this, url, new MultiHandler(this, 11), new LoadingDialogHelper(this, 9), 5);
            CallbackDispatcher.getInstance(PtcPlayApplication.appContext).registerCallback(request);
            CallbackDispatcher.getInstance(PtcPlayApplication.appContext).addListener(context);
            a2.e_2 retryPolicy = new a2.e_2(1.0f, 5000, 1);
            request.l = retryPolicy;
        } else {
            F5.k_2.f(rootLayout, s().getString(R.string.no_internet_msg), 0)
                    .h();
        }
    }

    @Override
    public void H() {
        E_3 = true;
        ContentParser.sliderNews.clear();
        ContentParser.breakingNews.clear();
        ContentParser.categoryGroups.clear();
    }

    public void bindViews() {
        // bindViews needs rootView to be non-null, which holds only after G has run.
        rootLayout = (RelativeLayout) rootView.findViewById(2131428571);
        shimmerLayout = (ShimmerFrameLayout) rootView.findViewById(R.id.shimmerLayout);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.mainRecyclerView);
    }

}
