/*
 * Downloads an image on a background thread and, back on the main thread, hands the bitmap and
 * title to ShareUtil.share for the given activity.
 */
package com.weltator.network;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.weltator.util.ShareUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads an image (strings[0]) and shares it with its title (strings[1]) through ShareUtil.
 * Nothing is shared when the download or decoding fails.
 */
public class MyAsyncForBitmap extends AsyncTask<String, Void, Bitmap> {
    private final Activity activity;
    private String title;

    public MyAsyncForBitmap(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected Bitmap doInBackground(String... strings) {
        Bitmap bitmap = null;
        try {
            // The URL passes through ServerSetting.route before connecting, the same rewrite the
            // Volley queue applies. A malformed strings[0] throws MalformedURLException, which is
            // an IOException, so it ends in the catch below.
            URL url = ServerSetting.route(new URL(strings[0]));
            // Set on the background thread and read in onPostExecute; it stays null if the URL
            // fails to parse.
            title = strings[1];
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            try {
                connection.setDoInput(true);
                connection.connect();
                InputStream input = connection.getInputStream();
                try {
                    // decodeStream returns null for data it cannot decode, which onPostExecute
                    // treats the same as a failed download.
                    bitmap = BitmapFactory.decodeStream(input);
                } finally {
                    input.close();
                }
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    @Override
    protected void onPostExecute(Bitmap result) {
        super.onPostExecute(result);
        if (result == null) {
            return;
        }
        try {
            new ShareUtil().share(activity, title, result);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
