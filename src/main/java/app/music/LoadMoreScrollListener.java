/*
 * Pages one of three targets on scroll, chosen by kind: 0 casts target to NewsListFragment, 1 to
 * ViewMoreActivity and any other value to SearchFragment, so target's runtime type must match
 * kind. Each call to b checks the layout manager's counts. When the list is near its end and the
 * target's loading flag is clear, it calls loadMoreItems. That method sets the flag before doing
 * any work, so later scroll events do nothing until the target clears it.
 */
package app.music;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.billing.callbacks.CallbackDispatcher;
import app.billing.callbacks.LoadingDialogHelper;
import app.click.MultiParamsRequest;
import app.dispatch.TaskDispatcher;
import app.handlers.ErrorCallback;
import app.search.SearchFragment;
import app.utils.NetworkUtils;
import com.weltator.PtcPlayApplication;
import com.weltator.R;
import com.weltator.sharedpreferences.AppConstants;
import com.weltator.ui.channel.ptcnews.ViewMoreActivity;

import java.io.PrintStream;

import r1.I;

// SECTION: LOAD MORE ON SCROLL
public final class LoadMoreScrollListener extends I {
    public final Object target;
    public final LinearLayoutManager layoutManager;
    public final int kind;
    public LoadMoreScrollListener(Object target, LinearLayoutManager layoutManager, int kind) {
        this.kind = kind;
        this.target = target;
        this.layoutManager = layoutManager;
    }

    @Override
    public void b(RecyclerView recyclerView, int dx, int dy) {
        LinearLayoutManager mlmanager = this.layoutManager;
        int visibleItemCount = mlmanager.x();
        int totalItemCount = mlmanager.H();
        int pastVisibleItems = mlmanager.e1();
        // Example: with totalItemCount 10, visibleItemCount 4 and pastVisibleItems 6, 4 + 6 >= 10
        // and a load starts; with only 9 items no load starts, and none starts when
        // pastVisibleItems is negative.
        if (!isLoading() && !isLastPage() && visibleItemCount + pastVisibleItems >= totalItemCount && pastVisibleItems >= 0 && totalItemCount >= 10) {
            loadMoreItems();
        }
    }

    // none of the targets tracks a last page
    public boolean isLastPage() {
        return false;
    }

    public boolean isLoading() {
        switch(kind) {
            case 0:
                return ((NewsListFragment)target).isLoading;
            case 1:
                return ((ViewMoreActivity)target).loading;
            default:
                return ((SearchFragment)target).loadingMore;
        }
    }

    public void loadMoreItems() {
        switch(kind) {
            case 0:
                ((NewsListFragment) target).isLoading = true;
                // Without a categoryTitle or network the flag is reset at once so a later scroll
                // can retry, and the no-internet string is passed to F5.k_2 with rootLayout.
                if (((NewsListFragment) target).categoryTitle != null && NetworkUtils.isNetworkAvailable()) {
                    // pageNumber is incremented before use, so from its initial 1 the first load
                    // asks for 2 and makes the progress bar visible; only a counter that reaches
                    // 1, as after a reset to 0, marks the load as a refresh.
                    ++((NewsListFragment) target).pageNumber;
                    if (((NewsListFragment) target).pageNumber != 1) {
                        ((NewsListFragment) target).progressBar.setVisibility(View.VISIBLE);
                        ((NewsListFragment) target).refreshing = false;
                    } else {
                        ((NewsListFragment) target).refreshing = true;
                    }

                    String url = AppConstants.selectedValueSix;
                    LoadingDialogHelper.getInstance(((NewsListFragment) target).context).setShowLoader(((NewsListFragment) target).refreshing);
                    MultiParamsRequest request = new MultiParamsRequest(((NewsListFragment) target), url, new TaskDispatcher((NewsListFragment) target, 8), new ErrorCallback((NewsListFragment) target, 11), 4);
                    CallbackDispatcher.getInstance(PtcPlayApplication.appContext).registerCallback(request);
                    CallbackDispatcher.getInstance(PtcPlayApplication.appContext).addListener(((NewsListFragment) target).context);
                    a2.e_2 retryPolicy = new a2.e_2(1.0F, 5000, 1);
                    request.l = retryPolicy;
                } else {
                    ((NewsListFragment) target).isLoading = false;
                    F5.k_2.f(((NewsListFragment) target).rootLayout, ((NewsListFragment) target).s().getString(R.string.no_internet_msg), 0).h();
                }
                break;
            case 1:
                ViewMoreActivity activity = (ViewMoreActivity) target;
                activity.loading = true;
                ((ViewMoreActivity) target).loadArticles();
                return;
            default:
                SearchFragment searchFragment = (SearchFragment) target;
                searchFragment.loadingMore = true;
                // loadingMore stays true after this call whatever the query, so paging resumes
                // only when the search fragment clears it.
                if (((SearchFragment) target).query != null && ((SearchFragment) target).query.length() > 0) {
                    SearchFragment.fetchNews(((SearchFragment) target), ((SearchFragment) target).query);
                    PrintStream out = System.out;
                    StringBuilder param = new StringBuilder();
                    param.append("news add more page recyle scrolling ");
                    param.append(AppConstants.selectedValueSeven);
                    String message = param.toString();
                    out.println(message);
                }
        }
    }
}
