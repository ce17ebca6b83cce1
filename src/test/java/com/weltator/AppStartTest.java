/*
 * Checks the cold start of a new user. The server starts, the Application must exist with its
 * default notification channel, and the Welcome splash must then start LanguageActivity.
 */
package com.weltator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import com.weltator.ui.startup.LanguageActivity;
import com.weltator.ui.startup.Welcome;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void splashRoutesANewUserToLanguageChoice() throws Exception {
        // The server runs before any activity is built, since startServer also points
        // ServerSetting at it.
        StandIn.startServer();
        assertNotNull(PtcPlayApplication.getAppContext());
        NotificationManager notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        assertNotNull(notifications.getNotificationChannel(
                RuntimeEnvironment.getApplication().getString(R.string.default_notification_channel_id)));

        Welcome welcome = Robolectric.buildActivity(Welcome.class).setup().get();
        assertNotNull(welcome.findViewById(R.id.txt_logo));
        // Two seconds of looper time let the splash's delayed step run; before that no activity is
        // started, next is null and getComponent throws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(LanguageActivity.class.getName(), next.getComponent().getClassName());
    }
}
