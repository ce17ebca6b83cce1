/*
 * Writes the bitmap to a uniquely named PNG in the app's private files, wraps it in a FileProvider
 * content Uri and opens a chooser for an ACTION_SEND intent carrying the image and a fixed text
 * built around the title.
 */
package com.weltator.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.Html;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shares an image together with the title text through the system chooser. The image is saved in
 * the private "shared" folder under getFilesDir, served by the app's FileProvider.
 */
public class ShareUtil {

    public void share(Activity activity, String title, Bitmap bitmap) throws IOException {
        File sharedFolder = new File(activity.getFilesDir(), "shared");
        sharedFolder.mkdirs();
        // createTempFile adds a random part to the name, so a new share does not overwrite an
        // image another app may still be reading.
        File file = File.createTempFile("picture", ".png", sharedFolder);
        FileOutputStream out = new FileOutputStream(file);
        try {
            // PNG is lossless, so the quality value has no effect; the finally closes the stream
            // even if compress throws.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            out.close();
        }
        Uri uri = FileProvider.getUriForFile(activity, "com.weltator.myfileprovider", file);

        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, "Watch : " + title + " on STREAMVIEW TV" + "\n"
                + Html.fromHtml("Download StreamView TV:\n" + "https://get.streamview.example/android (for Android Mobiles) and https://get.streamview.example/ios (for iOS Mobiles)"));
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Check out StreamView TV");
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.setType("image/*");
        // Lets the chosen app read the content Uri even though the file lies in private storage.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(shareIntent, "Share images..."));
    }
}
