/*
 * Exercises the push pipeline and the small screens around it under Robolectric. A RemoteMessage
 * is built from a Bundle and passed to MyFirebaseMessagingService.onMessageReceived. The posted
 * notification is then read back from the shadow NotificationManager. Its content intent is
 * replayed into Welcome, and once the main looper has advanced three seconds Welcome has started
 * either the link's ACTION_VIEW or HomeActivity. Push tests sign in through Backend and initialise
 * WorkManager first. The other tests cover the stored push token, NotificationWebview,
 * ForceUpdateActivity and the lifecycle that OnClearFromRecentService records.
 */
package com.weltator.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.google.firebase.messaging.RemoteMessage;
import com.weltator.R;
import com.weltator.news.Backend;
import com.weltator.sharedpreferences.CommonUtil;
import com.weltator.ui.ForceUpdateActivity;
import com.weltator.ui.homescreen.HomeActivity;
import com.weltator.ui.startup.Welcome;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * Puts the title and body under the gcm.n keys, where RemoteMessage reads its notification
     * part. data must hold key, value pairs; an odd count throws ArrayIndexOutOfBoundsException on
     * data[i + 1].
     */
    static RemoteMessage message(String title, String body, String... data) {
        Bundle b = new Bundle();
        b.putString("from", "/topics/all");
        b.putString("gcm.n.e", "1");
        b.putString("gcm.n.title", title);
        b.putString("gcm.n.body", body);
        for (int i = 0; i < data.length; i += 2) {
            b.putString(data[i], data[i + 1]);
        }
        return new RemoteMessage(b);
    }

    /** On a device the start-up provider (manifest) initialises WorkManager; Robolectric does not run it. */
    static void workManager() {
        // Runnable::run as the executor makes queued work run on the calling thread. initialize
        // throws IllegalStateException once WorkManager is set up, and swallowing that lets every
        // test call this helper.
        try {
            androidx.work.WorkManager.initialize(RuntimeEnvironment.getApplication(),
                    new androidx.work.Configuration.Builder().setExecutor(Runnable::run).build());
        } catch (IllegalStateException alreadyInitialised) {
            // initialised by an earlier test in this process
        }
    }

    static Notification posted() {
        NotificationManager nm = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // Robolectric gives each test a fresh application, so index 0 is the notification this
        // test posted.
        return shadowOf(nm).getNotification(0);
    }

    /** A push with a title, text, image and a link: a notification on the app's channel; tapping it goes through Welcome to the link. */
    @Test
    public void pushShowsANotificationAndTappingOpensItsTarget() throws Exception {
        Backend.signIn();
        workManager();
        Context app = RuntimeEnvironment.getApplication();
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        // action link together with action_destination is the tap target. article_id and image_url
        // come along with it, and the image appears as EXTRA_PICTURE.
        service.onMessageReceived(message("Breaking", "Read the story", "action", "link",
                "action_destination", "https://news.example/story/7021", "article_id", "7021",
                "image_url", "https://cdn.example/media/news_21.png"));
        Notification n = posted();
        assertNotNull(n);
        // The notification goes on the channel named by default_notification_channel_id.
        assertEquals(app.getString(R.string.default_notification_channel_id), n.getChannelId());
        assertEquals("Breaking", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Read the story", n.extras.getString(Notification.EXTRA_TEXT));
        assertNotNull(n.extras.get(Notification.EXTRA_PICTURE));

        // getSavedIntent unwraps the PendingIntent, so the tap can be replayed without a real
        // click.
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(Welcome.class.getName(), tap.getComponent().getClassName());
        Welcome welcome = Robolectric.buildActivity(Welcome.class, tap).setup().get();
        // Advancing the main looper three seconds lets Welcome's posted work run before the test
        // asks what it started.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(welcome).getNextStartedActivity();
        // With a link target, Welcome opens the URL with ACTION_VIEW rather than an app screen.
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals("https://news.example/story/7021", next.getDataString());
    }

    /** A push without a target opens the home screen for a signed-in user. */
    @Test
    public void pushWithoutATargetOpensHome() throws Exception {
        Backend.signIn();
        workManager();
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onMessageReceived(message("Hello", "New episodes this week"));
        Intent tap = shadowOf(posted().contentIntent).getSavedIntent();
        Welcome welcome = Robolectric.buildActivity(Welcome.class, tap).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // With no action fields, Welcome starts HomeActivity for the signed-in user.
        assertEquals(HomeActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
    }

    /** A data-only push (no notification part) still posts a notification that carries its target. */
    @Test
    public void dataOnlyPushPostsANotification() throws Exception {
        Backend.signIn();
        workManager();
        // With no gcm.n keys the message has no notification part, so only data reaches
        // onMessageReceived.
        Bundle b = new Bundle();
        b.putString("from", "/topics/all");
        b.putString("action", "link");
        b.putString("action_destination", "https://news.example/story/7022");
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage(b));
        Intent tap = shadowOf(posted().contentIntent).getSavedIntent();
        // The data fields are copied onto the tap intent as extras, here action_destination.
        assertEquals("https://news.example/story/7022", tap.getStringExtra("action_destination"));
    }

    /** A new push token is stored where sign-in reads it (device_reg_Id); an empty one keeps the last. */
    @Test
    public void newPushTokenIsStoredAndAnEmptyOneIgnored() {
        Context app = RuntimeEnvironment.getApplication();
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onNewToken("token-1");
        assertEquals("token-1", CommonUtil.getStrPrefrenceValue(app, "device_reg_Id", ""));
        // An empty token leaves the stored token unchanged.
        service.onNewToken("");
        assertEquals("token-1", CommonUtil.getStrPrefrenceValue(app, "device_reg_Id", ""));
    }

    /** The notification web page: its close button closes it; the back key goes back a page, then closes it. */
    @Test
    public void notificationWebPageOpensAndClosesByBackAndClose() {
        NotificationWebview page = Robolectric.buildActivity(NotificationWebview.class).setup().get();
        // Creating the page loads startUrl into its web view.
        assertEquals(page.startUrl, shadowOf(page.webView).getLastLoadedUrl());
        page.findViewById(R.id.back_button).performClick();
        assertTrue(page.isFinishing());

        NotificationWebview again = Robolectric.buildActivity(NotificationWebview.class).setup().get();
        // Two history entries give the web view a page to go back to, so the first back key
        // navigates instead of closing.
        shadowOf(again.webView).pushEntryToHistory(again.startUrl);
        shadowOf(again.webView).pushEntryToHistory(again.startUrl + "#next");
        again.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(again.isFinishing());
        again.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // With no history left, the second back key finishes the activity.
        assertTrue(again.isFinishing());
    }

    /** The forced-update screen: update opens the store page, not now closes it. */
    @Test
    public void forcedUpdateOpensTheStoreOrCloses() {
        ForceUpdateActivity update = Robolectric.buildActivity(ForceUpdateActivity.class).setup().get();
        update.findViewById(R.id.update).performClick();
        Intent store = shadowOf(update).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.weltator", store.getDataString());
        update.findViewById(R.id.not_update).performClick();
        assertTrue(update.isFinishing());
    }

    /** Closing the app from recents: the service records END and stops itself. */
    @Test
    public void closingFromRecentsEndsTheService() {
        Context app = RuntimeEnvironment.getApplication();
        ServiceController<OnClearFromRecentService> controller = Robolectric.buildService(OnClearFromRecentService.class).create().startCommand(0, 1);
        // onStartCommand writes Started, onTaskRemoved writes END and calls stopSelf, and
        // onDestroy writes Destroyed. The preference therefore holds the last lifecycle step
        // reached.
        assertEquals("Started", CommonUtil.getStrPrefrenceValue(app, "ClearFromRecentService", ""));
        controller.get().onTaskRemoved(new Intent());
        assertEquals("END", CommonUtil.getStrPrefrenceValue(app, "ClearFromRecentService", ""));
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
        controller.destroy();
        assertEquals("Destroyed", CommonUtil.getStrPrefrenceValue(app, "ClearFromRecentService", ""));
    }
}
