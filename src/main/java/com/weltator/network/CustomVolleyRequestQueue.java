/*
 * Wraps one process-wide Volley RequestQueue. Every request added here runs over a HurlStack whose
 * URL rewriter is ServerSetting::route, so each request URL passes through that method before the
 * connection opens.
 */
package com.weltator.network;

import android.content.Context;

import app.billing.callbacks.ContextHolder;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;

/**
 * The app's single Volley queue. Every request goes through ServerSetting, so the "ptc.server"
 * setting sends it to the stand-in server.
 */
public class CustomVolleyRequestQueue {
    private static CustomVolleyRequestQueue mInstance;
    /**
     * Static and set only by the first constructor call; contexts passed to later getInstance
     * calls are ignored.
     */
    private static Context mCtx;
    private RequestQueue mRequestQueue;

    private CustomVolleyRequestQueue(Context context) {
        mCtx = context;
        mRequestQueue = getRequestQueue();
    }

    public static synchronized CustomVolleyRequestQueue getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new CustomVolleyRequestQueue(context);
        }
        return mInstance;
    }

    public RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            // Built from the application context, so the queue does not hold on to the first
            // caller's activity.
            mRequestQueue = Volley.newRequestQueue(mCtx.getApplicationContext(), new HurlStack(ServerSetting::route));
        }
        return mRequestQueue;
    }

    public <T> void addToRequestQueue(Request<T> req) {
        getRequestQueue().add(req);
    }

    /**
     * The ContextHolder is called for each request that finishes on this queue after it is added.
     */
    public void addRequestFinishListener(Context context) {
        getRequestQueue().addRequestFinishedListener(new ContextHolder(context));
    }
}
