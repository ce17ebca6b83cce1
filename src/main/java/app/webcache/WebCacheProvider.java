/*
 * Serves a loader and a network layer. createOutput hands each request a new ResourceOutput bound
 * to the stored context. onErrorResponse logs, stops all TaggedHolder instances and hides the
 * loading dialog. getCacheConfig lazily builds one shared ControlbarCallback kept in
 * MetadataParser.cachedConfig, and classifyUrl is a static helper that sorts image URLs into three
 * numbered kinds.
 */
package app.webcache;

import app.billing.callbacks.LoadingDialogHelper;
import app.intent.ControlbarCallback;
import app.intent.PlayerController;
import app.ui.core.TaggedHolder;

import android.content.Context;

import loader.Output;
import loader.OutputFactory;
import loader.Request;
import loader.ResourceOutput;

import logging.AppLogger;

import metadata.MetadataParser;

import network.ErrorListener;
import network.RequestError;

import reporting.EventReporter;

public final class WebCacheProvider implements ErrorListener, OutputFactory {
    public final Context context;

    public WebCacheProvider(Context context) {
        this.context = context;
    }

    public static int classifyUrl(String imageUrl) {
        int flag = 3;
        if (!imageUrl.startsWith("//")) {
            if (!imageUrl.startsWith("http://") && !imageUrl.startsWith("https://")) {
                if (imageUrl.contains("file:") || imageUrl.contains("cache")) {
                    flag = 2;
                } else {
                    flag = 1;
                }
            }
        }
        return flag;

    }

    @Override
    public Output createOutput(Request request) {
        // A new output object is created on every call; nothing is shared between requests.
        return new ResourceOutput(context, 2);
    }


    @Override
    public void onErrorResponse(RequestError error) {
        AppLogger appLogger = AppLogger.Analytics2;
        appLogger.log("error is ");
        // Every error clears running TaggedHolder work and the dialog, whatever request failed.
        TaggedHolder.stopAll();
        LoadingDialogHelper.getInstance(context).hide();
    }

    public ControlbarCallback getCacheConfig() {
        // Locks on MetadataParser.class, so two callers of this method cannot both see null and
        // build separate configs.
        synchronized (MetadataParser.class) {
            ControlbarCallback config = MetadataParser.cachedConfig;
            if (config == null) {
                // The application context is used so the cached config does not hold on to the
                // context this provider was given.
                Context localContext = context.getApplicationContext();
                EventReporter eventreporter = new EventReporter(localContext, MetadataParser.getSharedConfig());
                PlayerController storage = MetadataParser.createCache(localContext);
                config = new ControlbarCallback();
                config.storage = storage;
                config.reporter = eventreporter;
                config.enabled = true;
                // The fields are set before the config is published to cachedConfig, so other
                // callers under the same lock never see it half built.
                config.limit = 2;
                MetadataParser.cachedConfig = config;
            }
            return config;
        }
    }
}
