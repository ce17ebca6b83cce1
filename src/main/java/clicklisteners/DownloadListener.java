package clicklisteners;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Download hook of the notification web page: a file the page offers is handed to the app that
 * opens its URL.
 */
public final class DownloadListener implements android.webkit.DownloadListener {
    public final Context context;

    public DownloadListener(Context context) {
        this.context = context;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
