/*
 * Static wrappers around single Android framework calls: a storage permission check and request, a
 * layout rule lookup, a color and two icons from app resources, the notification manager service,
 * a media URI setter and a StrictMode detector. No state is held.
 */
package app.pip;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.drawable.Icon;
import android.media.MediaDescription;
import android.net.Uri;
import android.os.StrictMode;
import android.widget.RelativeLayout;

import com.weltator.R;
import com.weltator.fcm.MyFirebaseMessagingService;

public abstract class SystemCompat {
    public static int checkStoragePermission(Context context) {
        // Returns PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED, not a boolean.
        return context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    public static int getCenterVerticalRule(RelativeLayout.LayoutParams layoutParams) {
        return layoutParams.getRule(15);
    }

    public static int getBrandColor(MyFirebaseMessagingService myFirebaseMessagingService) {
        return myFirebaseMessagingService.getColor(R.color.ic_launcher_background);
    }

    public static Icon getNotificationIcon(Context context) {
        // PipController uses this icon for the PiP action that broadcasts player_state 3.
        return Icon.createWithResource(context, R.drawable.ic_stat_play);
    }

    public static Object getNotificationManager(Context context) {
        // Declared as Object, so callers must cast the result to NotificationManager.
        return context.getSystemService(NotificationManager.class);
    }

    public static void requestStoragePermissions(Activity activity, String[] permissions) {
        // The outcome reaches the activity's onRequestPermissionsResult with request code 239.
        activity.requestPermissions(permissions, 239);
    }

    public static void setMediaUri(MediaDescription.Builder builder, Uri uri) {
        builder.setMediaUri(uri);
    }

    public static void enableResourceMismatchDetection(StrictMode.ThreadPolicy.Builder builder) {
        builder.detectResourceMismatches();
    }

    public static Icon getPlaybackIcon(Context context) {
        // PipController uses this icon for the PiP action that broadcasts player_state 4.
        return Icon.createWithResource(context, R.drawable.play_button);
    }
}
