/*
 * Static one-line wrappers around Android framework calls that exist only on newer API levels.
 * They cover notification channel setup for a Firebase Cloud Messaging fallback channel,
 * picture-in-picture parameter and remote-action building, job constraints, non-exported receiver
 * registration and canvas clipping. PipController calls the PiP helpers only after its own SDK_INT
 * >= 26 check. The class is abstract, holds no state and has only static methods.
 */
package app.pip;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.PictureInPictureParams;
import android.app.RemoteAction;
import android.app.job.JobInfo;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Icon;
import android.util.Rational;

import java.util.ArrayList;

public abstract class ApiCompat {
    public static void canShowBadge(NotificationChannel notificationChannel) {
        notificationChannel.canShowBadge();
    }

    public static void applyLights(NotificationChannel notificationChannel) {
        notificationChannel.enableLights(true);
    }

    public static void setLightColor(NotificationChannel notificationChannel) {
        // The color is fixed to red and pairs with applyLights, which switches the channel's light
        // on.
        notificationChannel.setLightColor(Color.RED);
    }

    public static void applyVibration(NotificationChannel notificationChannel) {
        notificationChannel.enableVibration(true);
    }

    public static NotificationChannel getFcmFallbackChannel(NotificationManager notificationManager) {
        // Looks up the channel by the same fixed id that createFallbackChannel assigns. The lookup
        // returns null if no channel with that id has been created yet.
        return notificationManager.getNotificationChannel("fcm_fallback_notification_channel");
    }

    public static NotificationChannel createChannel(String channelId) {
        // Importance 3 is NotificationManager.IMPORTANCE_DEFAULT. The user-visible name is fixed
        // and only the id varies.
        return new NotificationChannel(channelId, "FCM", 3);
    }

    public static PictureInPictureParams.Builder newPipParamsBuilder() {
        return new PictureInPictureParams.Builder();
    }

    public static RemoteAction createRemoteAction(Icon icon, PendingIntent pendingIntent) {
        return new RemoteAction(icon, "", "", pendingIntent);
    }

    public static void applyDescription(NotificationChannel notificationChannel) {
        notificationChannel.setDescription("Firebase Cloud Messaging");
    }

    public static void setSourceRectHint(PictureInPictureParams.Builder builder, Rect rect) {
        builder.setSourceRectHint(rect);
    }

    public static void setAspectRatio(PictureInPictureParams.Builder builder, Rational rational) {
        builder.setAspectRatio(rational);
    }

    /**
     * The list replaces any actions set earlier on this builder. The system may show fewer than
     * given, up to its own maximum.
     */
    public static void setActions(PictureInPictureParams.Builder builder, ArrayList<RemoteAction> arrayList) {
        builder.setActions(arrayList);
    }

    public static void setRequiresBatteryNotLow(JobInfo.Builder builder, boolean required) {
        builder.setRequiresBatteryNotLow(required);
    }

    public static void registerReceiver(Context context, BroadcastReceiver dispatchReceiver, IntentFilter intentFilter) {
        // RECEIVER_NOT_EXPORTED limits the receiver to broadcasts from this app and the system.
        // The flag constant exists from API 33.
        context.registerReceiver(dispatchReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static void clipOutRect(Canvas canvas, RectF rectF) {
        // Removes the rectangle from the current clip, so later drawing skips that area until the
        // canvas state is restored.
        canvas.clipOutRect(rectF);
    }

    public static NotificationChannel createFallbackChannel(String channelName) {
        // Uses the same fixed id as getFcmFallbackChannel, so a channel created here can be found
        // there again. Importance 3 is the same as in createChannel.
        return new NotificationChannel("fcm_fallback_notification_channel", channelName, 3);
    }

    public static void applyBadge(NotificationChannel notificationChannel) {
        notificationChannel.setShowBadge(true);
    }

    /**
     * A true value defers the job while device storage is low.
     */
    public static void setRequiresStorageNotLow(JobInfo.Builder builder, boolean required) {
        builder.setRequiresStorageNotLow(required);
    }
}
