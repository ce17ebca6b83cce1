/*
 * Checks that the upload web page, opened with a show name holding a web address, loads that
 * page's path from the test server with the signed-in user's id appended. It also checks that
 * followed links stay inside its own WebView, and that nothing loads when the show name is not a
 * web address.
 */
package com.weltator.ugc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.weltator.payment.Server;
import com.weltator.ui.homescreen.UGCWebview;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class UgcWebPageTest {

    /** Opens the upload page as a show's "Send Your Entry" button does. */
    private static UGCWebview open(String showName) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UGCWebview.class)
                .putExtra("v_type", "ugc").putExtra("show_name", showName);
        return Robolectric.buildActivity(UGCWebview.class, intent).setup().get();
    }

    @Test
    public void theUploadPageOpensFromTheServerAndKeepsItsLinksInside() throws Exception {
        String userId = Server.signIn();
        UGCWebview page = open("https://ugc-portal.example/entry/index.html");
        ShadowWebView web = shadowOf(page.webView);
        // Only the path of the show name survives: its host is replaced by Server.base, and
        // user_id is added as a query.
        assertEquals(Server.base + "/entry/index.html?user_id=" + userId, web.getLastLoadedUrl());
        String link = Server.base + "/entry/rules.html";
        // True means the page handled the link itself: it is loaded in the same WebView, and no
        // other activity starts.
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(page.webView, link));
        assertEquals(link, web.getLastLoadedUrl());
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void aShowNameThatIsNoWebAddressLoadsNothing() throws Exception {
        Server.signIn();
        assertNull(shadowOf(open("javascript:alert(1)").webView).getLastLoadedUrl());
        assertNull(shadowOf(open(null).webView).getLastLoadedUrl());
    }
}
