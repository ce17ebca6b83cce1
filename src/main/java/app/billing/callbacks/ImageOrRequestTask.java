/*
 * Runs one of two background jobs chosen by constructor. With an activity it downloads an image:
 * execute takes a URL and a second string, the string is kept in data, and onPostExecute passes
 * the decoded bitmap and that string to ToastHelper.saveImage with the activity as context. With a
 * u_2 batch, onPreExecute makes sure the batch has a Handler, doInBackground passes the batch to
 * t_2.f and returns its list, and any exception is kept in payload for onPostExecute to print.
 */
package app.billing.callbacks;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.facebook.l_2;
import com.facebook.t_2;
import com.facebook.u_2;

import com.weltator.sharedpreferences.AppConstants;

import androidx.appcompat.app.AppCompatActivity;

import storage.ToastHelper;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashSet;
import java.util.List;

public final class ImageOrRequestTask extends AsyncTask {
    public final int mode;
    /**
     * Mode 0: the second execute argument, set once the URL parses; mode 1: the batch.
     */
    public Object data;
    /**
     * Mode 0: the target activity; mode 1: null until doInBackground catches an exception.
     */
    public Object payload;

    public ImageOrRequestTask(AppCompatActivity targetActivity) {
        this.mode = 0;
        this.data = AppConstants.emptyConstant;
        this.payload = targetActivity;
    }

    public ImageOrRequestTask(u_2 requestBatch) { this.mode = 1; this.data = requestBatch; }

    // ════════════════════════════════════════════════════════════════════
    //  background
    // ════════════════════════════════════════════════════════════════════
    @Override public final Object doInBackground(Object[] p) {
        switch (mode) {
            case 0: String[] strings = (String[]) p;
                Bitmap bitmap = null;

                try {
                    URL url = new URL(strings[0]);
                    // If the URL fails to parse, data keeps its starting value and the null bitmap
                    // makes onPostExecute skip saving.
                    data = strings[1];

                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    try {
                        connection.setDoInput(true);
                        connection.connect();
                        try (InputStream input = connection.getInputStream()) {
                            // decodeStream returns null for data it cannot decode, which also
                            // skips saving.
                            bitmap = BitmapFactory.decodeStream(input);
                        }
                    } finally {
                        // Runs after try-with-resources has closed the stream, releasing the
                        // connection even when reading throws.
                        connection.disconnect();
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }
                return bitmap;
            // Any mode other than 0 takes the batch path.
            default: try {
                List resultList;
                resultList = t_2.f((u_2) data);
                return resultList;
            } catch (Exception exception) {
                payload = exception;
            }
            return null;
        }
    }
    // ════════════════════════════════════════════════════════════════════
    //  postExecute
    // ════════════════════════════════════════════════════════════════════
    @Override public final void onPostExecute(Object directResults) {
        switch (mode) {
            case 0: Bitmap result = (Bitmap) directResults;
                super.onPostExecute(result);
                if (result == null) {
                    return;
                }
                Context context = (Context) this.payload;
                if (context == null) {
                    return;
                }
                try {
                    ToastHelper.saveImage(context, (String) data, result);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default: List results = (List) directResults;
                super.onPostExecute(results);
                Exception exception = (Exception) payload;
                if (exception != null) {
                    String message = exception.getMessage();
                    exception.printStackTrace();
                    HashSet loggerCallbacks = l_2.a;
                } break;
        }
    }
    @Override public void onPreExecute() {
        switch (mode) {
            case 1: super.onPreExecute();
                HashSet loadingCallbacks = l_2.a;
                u_2 requestBatch = (u_2) data;
                // A Handler is created only if the batch has none: on a HandlerThread it binds to
                // that thread's Looper, otherwise to the main Looper.
                if (requestBatch.a == null) {
                    requestBatch.a = Thread.currentThread() instanceof HandlerThread
                            ? new Handler() : new Handler(Looper.getMainLooper());
                } break;
            default: super.onPreExecute(); break;
        }
    }
    @Override public String toString() {
        switch (mode) {
            // The connection part always prints null.
            case 1: return "{RequestAsyncTask: " +
                    " connection: " + null +
                    ", requests: " + (u_2) data +
                    "}"; default: return super.toString(); }
    }
}
