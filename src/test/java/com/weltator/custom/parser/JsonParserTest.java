/*
 * Checks the home feed parser. JsonParser.Parse turns the home JSON into a Segment array, keeps
 * that array in the static global_homeSegments, and writes the isPayment preference and
 * Constant.PTCNEWS_SLIDER from the top-level fields. getHomeContentByPos takes only a label id, so
 * it reads from the last parse, which is why each test parses first. getLiveLink searches a
 * content list by title, and fetchAllSeasonAL is checked on episodes built by hand.
 */
package com.weltator.custom.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.weltator.PtcPlayApplication;
import com.weltator.custom.model.Content_;
import com.weltator.custom.model.Episode;
import com.weltator.custom.model.Segment;
import com.weltator.sharedpreferences.CommonUtil;
import com.weltator.sharedpreferences.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The home feed's parser (JsonParser) and the lookups the home screen makes on what it parsed. */
@RunWith(RobolectricTestRunner.class)
public class JsonParserTest {

    /**
     * Three segments, two of them with label id 7, so a lookup by id has to gather from more than
     * one segment. The first content uses upper-case ID and Title plus an unknown key, and the
     * second label has no subtype.
     */
    private static final String HOME = "{\"isPayment\":\"TRUE\",\"newsUrl1\":\"http://n/slider\",\"segment\":["
            + "{\"label\":{\"id\":\"7\",\"label\":\"Live\",\"subtype\":\"live\"},"
            + "  \"content\":[{\"ID\":\"a1\",\"Title\":\"PTC Punjabi\",\"link\":\"http://live/1.m3u8\",\"unknown\":\"x\"}]},"
            + "{\"label\":{\"id\":\"8\",\"label\":\"Shows\"},\"content\":[{\"id\":\"b1\"}]},"
            + "{\"label\":{\"id\":\"7\",\"label\":\"More live\"},\"content\":[{\"id\":\"c1\",\"title\":\"PTC News\"}]}]}";

    @Test
    public void segmentsKeepTheServersOrderAndKeysMatchIgnoringCase() {
        Segment[] segments = JsonParser.Parse(HOME);

        assertEquals(3, segments.length);
        // Parse returns the same array it stores, so later lookups see these very objects.
        assertSame(JsonParser.global_homeSegments, segments);
        Content_ live = segments[0].getContent().get(0);
        assertEquals("a1", live.getId());
        assertEquals("PTC Punjabi", live.getTitle());
        // The content's link key is read into live_link.
        assertEquals("http://live/1.m3u8", live.getLive_link());
        // Every segment with the label id adds its content, in segment order.
        List<String> ids = new ArrayList<>();
        for (Content_ c : JsonParser.getHomeContentByPos("7")) {
            ids.add(c.getId());
        }
        assertEquals(List.of("a1", "c1"), ids);
        // The title match ignores case, so "ptc punjabi" finds "PTC Punjabi". A title with no
        // match gives Constant.EMPTY rather than null.
        assertEquals("http://live/1.m3u8", JsonParser.getLiveLink(segments[0].getContent(), "ptc punjabi"));
        assertEquals(Constant.EMPTY, JsonParser.getLiveLink(segments[0].getContent(), "Gold"));
    }

    @Test
    public void thePaymentFlagIsSetOnlyByTrueAndEachParseRewritesIt() {
        JsonParser.Parse(HOME);
        // A value of exactly TRUE stores true.
        assertTrue(CommonUtil.getBooleanValueFromPrefs(PtcPlayApplication.getAppContext(), "isPayment"));
        assertEquals("http://n/slider", Constant.PTCNEWS_SLIDER);

        Segment[] before = JsonParser.global_homeSegments;
        // No segment array: the flags are rewritten but the segments of the last parse stay.
        Segment[] after = JsonParser.Parse("{\"isPayment\":\"yes\"}");
        // Any other value, such as yes, stores false.
        assertFalse(CommonUtil.getBooleanValueFromPrefs(PtcPlayApplication.getAppContext(), "isPayment"));
        assertSame(before, after);
    }

    @Test
    public void seasonsAreDistinctAndSortedByTheirNumberHighestFirst() {
        ArrayList<Episode> episodes = new ArrayList<>();
        // The expected result drops the null, keeps one 2, and orders the numbers as numbers, so
        // 10 comes before 2 and then 1. The non-numeric S1 comes first.
        for (String season : new String[] {"2", "10", "1", "2", null, "S1"}) {
            Episode e = new Episode();
            e.setSeason(season);
            episodes.add(e);
        }
        assertEquals(List.of("S1", "10", "2", "1"), JsonParser.fetchAllSeasonAL(episodes));
    }
}
