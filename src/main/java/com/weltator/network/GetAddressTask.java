package com.weltator.network;

import android.content.Context;
import android.location.Location;
import android.os.AsyncTask;

import app.billing.callbacks.BackgroundTask;

/**
 * Turns a Location into the address and country code in FetchLocation; the work is mode 0 of
 * app.billing.callbacks.BackgroundTask.
 */
public class GetAddressTask extends AsyncTask<Location, Void, String> {
    private final BackgroundTask task;

    public GetAddressTask(Context context) {
        task = new BackgroundTask(context);
    }

    @Override
    protected String doInBackground(Location... locations) {
        return (String) task.doInBackground(locations);
    }

    @Override
    protected void onPostExecute(String address) {
        task.onPostExecute(address);
    }
}
