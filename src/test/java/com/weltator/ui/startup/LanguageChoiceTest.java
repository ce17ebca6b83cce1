/*
 * Checks the language screen: picking a language writes its code under the "Language" preference
 * and reveals a button that opens the next startup screen, SignIn or SignUp.
 */
package com.weltator.ui.startup;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.weltator.R;
import com.weltator.sharedpreferences.CommonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LanguageChoiceTest {

    @Test
    public void punjabiIsStoredAndSignInOpens() throws Exception {
        Screens.startServer();
        LanguageActivity screen = Robolectric.buildActivity(LanguageActivity.class).setup().get();

        // Choosing Punjabi stores "pa", shows the sign-in button and hides the English choice.
        screen.findViewById(R.id.chk_pun).performClick();
        assertEquals("pa", CommonUtil.getStrPrefrenceValue(screen, "Language", ""));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.signin).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.chk_eng).getVisibility());

        screen.findViewById(R.id.signin).performClick();
        // The intent is taken from the queue without waiting, so the screen must start SignIn
        // inside the click itself.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(SignIn.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void englishIsStoredAndSignUpOpens() throws Exception {
        Screens.startServer();
        LanguageActivity screen = Robolectric.buildActivity(LanguageActivity.class).setup().get();

        screen.findViewById(R.id.chk_eng).performClick();
        assertEquals("en", CommonUtil.getStrPrefrenceValue(screen, "Language", ""));

        // The sign-up button opens SignUp, again with no wait after the click.
        screen.findViewById(R.id.signup).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(SignUp.class.getName(), next.getComponent().getClassName());
    }
}
