/*
 * Checks PtcPunjabiParser.Parse on channel-feed JSON. Each segment's content carries its promos
 * and episodes. The parser fills shared static state that its getters read afterwards: the label
 * list, a hash map and the channel count, plus HomeActivity.labelArrayList. Tests call Parse
 * before those getters, and a later Parse replaces what an earlier one left.
 */
package com.weltator.custom.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.weltator.custom.model.PunjabiContent;
import com.weltator.custom.model.PunjabiSegment;
import com.weltator.ui.homescreen.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The channel-feed parser (PtcPunjabiParser): segments, nested promos and episodes, the channel count. */
@RunWith(RobolectricTestRunner.class)
public class PtcPunjabiParserTest {

    @Test
    public void contentCarriesItsPromosAndEpisodesOnePerArrayPosition() {
        PunjabiSegment[] segments = PtcPunjabiParser.Parse("{\"result\":\"true\",\"segment\":[{\"label\":{\"id\":\"3\",\"label\":\"Shows\",\"subtype\":\"single\"},"
                + "\"content\":[{\"id\":\"s1\",\"title\":\"Show\",\"promos\":[{\"id\":\"p1\",\"path\":\"http/p1.mp4\"},{}],"
                + "\"episode\":[{\"ID\":\"e1\",\"season\":\"2\",\"episode_number\":\"5\"},{}]}]}]}");

        assertEquals(1, segments.length);
        PunjabiContent show = segments[0].getContent().get(0);
        assertEquals("Show", show.getTitle());
        // The empty object in the promos array still yields an entry, with null fields, so the
        // list size follows the array length.
        assertEquals(2, show.getPromos().size());
        assertEquals("http/p1.mp4", show.getPromos().get(0).getPath());
        assertNull(show.getPromos().get(1).getId());
        assertEquals(2, show.getEpisode().size());
        assertEquals("e1", show.getEpisode().get(0).getId());
        assertEquals("2", show.getEpisode().get(0).getSeason());
        // A lookup by label id 3 finds the one content item of that segment.
        assertEquals(1, PtcPunjabiParser.getPtcPunjabiContentByPos("3").size());
    }

    @Test
    public void allMultiLabelsCountAsOneChannel() {
        // labelArrayList is static and survives between tests, so it is cleared first; otherwise
        // containsAll would not speak for this parse alone.
        HomeActivity.labelArrayList.clear();
        PtcPunjabiParser.Parse("{\"result\":\"true\",\"segment\":["
                + "{\"label\":{\"id\":\"1\",\"label\":\"A\",\"subtype\":\"single\"}},{\"label\":{\"id\":\"2\",\"label\":\"B\",\"subtype\":\"single\"}},"
                + "{\"label\":{\"id\":\"3\",\"label\":\"M1\",\"subtype\":\"Multi\"}},{\"label\":{\"id\":\"4\",\"label\":\"M2\",\"subtype\":\"multi\"}}]}");

        // Two single labels count as two channels, and the two multi labels, Multi and multi,
        // count together as one: 2 + 1 = 3. The mixed spelling shows that subtype matching ignores
        // case.
        assertEquals(3, PtcPunjabiParser.getPtcchannellength());
        assertTrue(HomeActivity.labelArrayList.containsAll(java.util.List.of("M1", "M2")));
        // The global label list still holds all four labels.
        assertEquals(4, PtcPunjabiParser.getGlobal_labelArrayList().size());
    }

    @Test
    public void anAnswerWithoutResultGivesNoSegmentsAndEmptiesTheShared() {
        PtcPunjabiParser.Parse("{\"result\":\"true\",\"segment\":[{\"label\":{\"id\":\"1\",\"label\":\"A\"}}]}");
        // Without a result field the parse returns null and empties the map and list that the
        // previous call filled.
        assertNull(PtcPunjabiParser.Parse("{\"segment\":[{\"label\":{\"id\":\"1\",\"label\":\"A\"}}]}"));
        assertTrue(PtcPunjabiParser.getGlobal_ptchashmap().isEmpty());
        assertTrue(PtcPunjabiParser.getGlobal_labelArrayList().isEmpty());
    }
}
