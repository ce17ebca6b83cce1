/*
 * Checks that the Welcome splash sends a user already marked valid_user straight to HomeActivity
 * once its delay has passed.
 */
package com.weltator.ui.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.weltator.sharedpreferences.CommonUtil;
import com.weltator.ui.homescreen.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WelcomeRoutingTest {

    @Test
    public void aSignedInUserGoesStraightHomeAfterTheSplash() throws Exception {
        Screens.startServer();
        // The flag is set before the splash is built, so it is in place whenever the splash reads
        // it.
        CommonUtil.setBooleanValueinPrefs(RuntimeEnvironment.getApplication(), "valid_user", true);
        Welcome splash = Robolectric.buildActivity(Welcome.class).setup().get();

        // At 1900 ms nothing has started; 200 ms later, at 2100 ms, HomeActivity has, so the
        // splash waits between 1.9 and 2.1 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(Screens.nextScreen(splash));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(HomeActivity.class.getName(), Screens.nextScreen(splash).getComponent().getClassName());
    }
}
