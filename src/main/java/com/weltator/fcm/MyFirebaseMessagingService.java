/*
 * Receives Firebase Cloud Messaging pushes and turns them into a system notification that opens
 * the Welcome screen. onMessageReceived checks the data map and the notification payload
 * separately, and each branch that applies calls sendNotification; a non-empty data map also
 * enqueues a one-off MyWorker job. sendNotification copies five data keys into the launch intent,
 * builds the notification, optionally downloads a big picture, makes sure the channel exists on
 * Android O and later, and posts it. onNewToken stores each usable registration token under the
 * "device_reg_Id" preference key.
 */
package com.weltator.fcm;

import com.weltator.network.ServerSetting;
import app.pip.ApiCompat;
import app.pip.SystemCompat;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.weltator.PtcPlayApplication;
import com.weltator.R;
import com.weltator.sharedpreferences.PtcPreferences;
import com.weltator.ui.startup.Welcome;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;

import timber.log.Timber;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Shown as the notification number. It grows by one on every sendNotification call made by
     * this service instance and is 0 again whenever the system creates a new instance.
     */
    public int bird = 0;
    @Override
    public final void onMessageReceived(final RemoteMessage remoteMessage) {

        Timber.tag("MyFirebaseMsgService").v(remoteMessage.getFrom());

        Map<String, String> params = remoteMessage.getData();
        // Any message whose data map has at least one key takes this branch. The notification
        // check below is independent, so a message can pass both.
        if(params.size()>0){
            Timber.tag("MyFirebaseMsgService").v(String.valueOf(remoteMessage.getData()));

             RemoteMessage.Notification notification = remoteMessage.getNotification();
              Map<String, String> params1 = remoteMessage.getData();
               Timber.tag("FROM").v(remoteMessage.getFrom());
                sendNotification(notification, params1);

            // Queues a one-time MyWorker run with no constraints for every data message.
            OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(MyWorker.class).build();
            WorkManager workManager = WorkManager.getInstance(this);
            workManager.beginWith(request).enqueue();
        }

        // The notification payload is null for data-only messages, so it is checked before getBody
        // is read.
        if(remoteMessage.getNotification()!= null){
            Log.d("MyFirebaseMsgService", "Message Notification Body: " + remoteMessage.getNotification().getBody());

            RemoteMessage.Notification notification = remoteMessage.getNotification();
            Map<String, String> params1 = remoteMessage.getData();
            Log.d("FROM", remoteMessage.getFrom());
            Log.e("MyFirebaseMsgService", "Notification Body: " + remoteMessage.getNotification().getBody());
            sendNotification(notification, params1);
        }
    }

    /**
     * Called when the FCM registration token is refreshed.
     */
    @Override
    public final void onNewToken(String token) {
        Log.d("MyFirebaseMsgService", "Refreshed token: " + token);
        System.out.println("fcm token : "+token);
        // Null or empty tokens are ignored, so a token already stored is never replaced with
        // nothing.
        if(token!=null && !token.isEmpty()) {
            PtcPreferences.putStringPref(this, "device_reg_Id" + "", token);  //save token in preferences
        }
    }

    /**
     * A null notification is allowed, and then the title and body are null. params must not be
     * null, because toString() and get() are called on it without a check.
     */
    public final void sendNotification(RemoteMessage.Notification notification, Map<String, String> params) {

        System.out.println("map" + params.toString());
        System.out.println("map" + params.get("action"));
        System.out.println("map" + params.get("notification_url"));
        System.out.println("map" + params.get("action_destination"));
        System.out.println("map" + params.get("article_id"));

        Bundle args = new Bundle();

        args.putString("action", params.get("action"));
        args.putString("notification_url", params.get("notification_url"));
        args.putString("action_destination", params.get("action_destination"));
        args.putString("article_id", params.get("article_id"));
        args.putString("image_url", params.get("image_url"));

        // Builds the intent from the static PtcPlayApplication.appContext rather than from this
        // service, so that field must already be set when a push arrives.
        Intent intent = new Intent(PtcPlayApplication.appContext, Welcome.class);
        // If Welcome is already in the task, the activities above it are closed before it receives
        // this intent.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("action",params.get("action"));
        intent.putExtra("notification_url",params.get("notification_url"));
        intent.putExtra("action_destination",params.get("action_destination"));
        intent.putExtra("article_id",params.get("article_id"));
        intent.putExtra("image_url",params.get("image_url"));

        // Request code 0 with FLAG_UPDATE_CURRENT gives every notification the same PendingIntent,
        // whose extras are replaced by the latest message. Tapping an older notification therefore
        // opens Welcome with the newest extras. Apps targeting Android 12 and later must pass a
        // mutability flag.
        PendingIntent pendingIntent = PendingIntent.getActivity(
                PtcPlayApplication.appContext, 0 /* request code */, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, getString(R.string.default_notification_channel_id));
        notificationBuilder.setContentTitle(notification != null ? notification.getTitle() : null);
        String body = notification != null ? notification.getBody() : null;
        notificationBuilder.setContentText(body);
        notificationBuilder.setAutoCancel(true);
        // The default notification sound, played with notification audio attributes.
        notificationBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        notificationBuilder.setContentIntent(pendingIntent);
        notificationBuilder.setContentInfo("");
        notificationBuilder.setColor(SystemCompat.getBrandColor(this));
        notificationBuilder.setLights(Color.BLACK, 1000, 300);
        notificationBuilder.setDefaults(Notification.DEFAULT_VIBRATE);
        // The counter is incremented before use, so the first notification shows 1, the second 2,
        // and so on.
        notificationBuilder.setNumber(++bird);
        notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);

        try {
            String imageUrl = params.get("image_url");
            // Show the image as a big picture when an image URL is sent
            if (imageUrl != null && !"".equals(imageUrl)) {
                Bitmap bitmap;
                // The download runs synchronously on the calling thread. Try-with-resources closes
                // the stream even if decoding throws. decodeStream returns null for data it cannot
                // decode, and that null is then passed to bigPicture.
                try (InputStream in = new URL(ServerSetting.route(imageUrl)).openConnection().getInputStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                }

                NotificationCompat.BigPictureStyle bigPictureS = new NotificationCompat.BigPictureStyle();
                bigPictureS.bigPicture(bitmap);
                bigPictureS.setSummaryText(body);
                notificationBuilder.setStyle(bigPictureS);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Channels exist only from API 26. Creating a channel whose id already exists keeps the
        // user's settings, so this runs on every push and makes sure the builder's channel id
        // resolves.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = ApiCompat.createChannel(getString(R.string.default_notification_channel_id));
            ApiCompat.applyLights(mChannel);
            ApiCompat.applyVibration(mChannel);
            ApiCompat.applyBadge(mChannel);
            ApiCompat.setLightColor(mChannel);
            ApiCompat.canShowBadge(mChannel);
            ApiCompat.applyDescription(mChannel);
            // The values are alternating off and on durations in milliseconds, starting with a 100
            // ms pause.
            mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500});
            notificationManager.createNotificationChannel(mChannel);
        }

        // The fixed id 0 makes each new push replace the notification currently shown instead of
        // adding another.
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
    }
}
