/*
 * Serves as a response listener, the i_2 callback and an OutputFactory, with type picking how
 * errors are reported. a starts loading on a one-thread executor; enqueueRequest builds a
 * MultiParamsRequest owned by this and hands it to CallbackDispatcher; handleResult logs, calls
 * TaggedHolder and dismisses the loading dialog; createDataSourceFactory returns a ContentFetcher
 * over the stored context.
 */
package app.startup;

import app.billing.callbacks.CallbackDispatcher;
import app.billing.callbacks.LoadingDialogHelper;
import app.click.MultiParamsRequest;
import app.messaging.RunnableTask;
import app.stats.StatsCallback;
import app.ui.core.TaggedHolder;

import logging.AppLogger;

import network.ResponseListener;
import network.RetryPolicy;
import network.VolleyError;

import util.NetworkUtils;

import android.content.Context;

import androidx.emoji2.text.i_2;
import androidx.media3.common.y_2;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import loader.ContentFetcher;
import loader.Output;
import loader.OutputFactory;
import loader.Request;

public final class StartupInitializer
        implements ResponseListener, i_2, OutputFactory {

    public static final int DEFAULT_TYPE = 0;

    public final int type;
    public Context context;

    public StartupInitializer() {
        // No context is stored, so context stays null for this type.
        this.type = 1;
    }

    public StartupInitializer(Context context, int type) {
        this.type = type;
        this.context = context;
    }

    public StartupInitializer(Context context) {
        this.type = 4;
        // Keeps the application context, which lives as long as the process rather than one
        // activity.
        this.context = context.getApplicationContext();
    }

    // Runs the loading on a single background thread that stops when idle.
    @Override
    public void a(NetworkUtils context) {
        androidx.emoji2.text.a_2 threadFactory =
                new androidx.emoji2.text.a_2("EmojiCompatInitializer", 0);
        // With zero core threads and an unbounded deque, the first task starts the one worker and
        // later tasks wait in line; the worker exits after 15 idle seconds.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(
                0, 1, 15, TimeUnit.SECONDS,
                new LinkedBlockingDeque<Runnable>(), threadFactory);
        executor.allowCoreThreadTimeOut(true);
        executor.execute(new RunnableTask(this, 3, context, executor));
    }

    public void enqueueRequest(String url) {
        MultiParamsRequest request = new MultiParamsRequest(
                this, url,
                new y_2(this, 2),
                new StatsCallback(13),
                25);
        request.retryPolicy = new RetryPolicy(1.0f, 5000, 1);
        CallbackDispatcher.getInstance(context).registerCallback(request);
        CallbackDispatcher.getInstance(context).addListener(context);
    }

    @Override public void handleResult(VolleyError error) {
        switch (type) {
            // Type 2 logs the fragment tag and passes the error to TaggedHolder.printAll; every
            // other type logs a generic text and calls TaggedHolder.stopAll.
            case 2: AppLogger.Analytics2.log("InAppBillingFragment"); TaggedHolder.printAll(error); LoadingDialogHelper.getInstance(context).dismiss(); return;
            default: AppLogger.Analytics2.log("error is "); TaggedHolder.stopAll(); LoadingDialogHelper.getInstance(context).dismiss(); return;
        }
    }

    @Override public Output createDataSourceFactory(Request params) {
        return new ContentFetcher(this.context, 1);
    }
}
