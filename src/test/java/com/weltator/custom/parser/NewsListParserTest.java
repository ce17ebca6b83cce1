package com.weltator.custom.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.weltator.custom.model.List_Article;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** The news post list parser (NewsListParser.Parse): rendered title and content, the first featured image. */
@RunWith(RobolectricTestRunner.class)
public class NewsListParserTest {

    @Test
    public void titleAndBodyComeFromRenderedAndImagesFromTheFirstFeaturedMedia() {
        ArrayList<List_Article> posts = NewsListParser.Parse("[{\"id\":1,\"title\":{\"rendered\":\"Budget\"},\"content\":{\"rendered\":\"<p>Text</p>\"},"
                + "\"_embedded\":{\"wp:featuredmedia\":[{\"media_details\":{\"sizes\":{\"thumbnail\":{\"source_url\":\"http://i/t.jpg\"},"
                + "\"full\":{\"source_url\":\"http://i/f.jpg\"}}}},{\"media_details\":{}}]}},"
                + "{\"title\":\"plain\",\"_embedded\":{\"wp:featuredmedia\":[]}}]");

        assertEquals(2, posts.size());
        assertEquals("Budget", posts.get(0).getTitle());
        assertEquals("<p>Text</p>", posts.get(0).getDescription());
        assertEquals("http://i/t.jpg", posts.get(0).getUrl());
        // A plain-string title is not read, and an empty media list gives no image; the post stays.
        assertNull(posts.get(1).getTitle());
        assertNull(posts.get(1).getUrl());
    }

    @Test
    public void aBodyThatIsNoArrayGivesNoPosts() {
        assertTrue(NewsListParser.Parse("{\"code\":\"200\"}").isEmpty());
    }
}
