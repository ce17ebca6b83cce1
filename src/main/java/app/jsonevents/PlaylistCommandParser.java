/*
 * Turns a kind enum and its JSON payload into a Command, with the variant set at construction
 * choosing which enum family is expected. The enum's ordinal is looked up in SeekSwitchMap or
 * CaptionSwitchMap to get a case number. Each case reads the keys it needs from the JSON, hands
 * any arrays or objects to the shared parser, and builds an event from this.source.
 */
package app.jsonevents;

import commands.Command;
import commands.DrawEvent;
import commands.LoadEvent;
import commands.PauseCommand;
import commands.RelatedItemEvent;
import commands.RelatedItemsEvent;
import commands.RelatedMethodEvent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PlaylistCommandParser extends Command {
    // 0 parses PlaylistActionKind values, any other value parses ControlKind values
    public final int variant;
    public final com.jwplayer.a.c.a.t_2 parser;

    public PlaylistCommandParser(com.jwplayer.a.c.a.t_2 parser, int variant) {
        this.variant = variant;
        this.parser = parser;
    }

    @Override
    public final Command createCommand(Enum e, JSONObject json) throws JSONException {
        switch (this.variant) {
            case 0: {
                // The cast needs variant 0 to be paired only with PlaylistActionKind values; any
                // other enum throws ClassCastException.
                eventtypes.PlaylistActionKind playlistActionKind = (eventtypes.PlaylistActionKind) e;
                // For example, ordinal 1 maps to 2, so the JSON must hold an int "index" and an
                // object "item"; getInt and getJSONObject throw JSONException when a key is
                // missing.
                switch (SeekSwitchMap.playlistActionMap[playlistActionKind.ordinal()]) {
                    case 1:
                        return new LoadEvent(this.source, this.parser.a(json.getJSONArray("playlist")));
                    case 2:
                        return new DrawEvent(this.source, json.getInt("index"), this.parser.b(json.getJSONObject("item")));
                    case 3:
                        // Case 3 reads nothing from the JSON.
                        return new PauseCommand(this.source);
                    default:
                        // An ordinal whose map slot stayed zero lands here, so callers must be
                        // ready for a null command.
                        return null;
                }
            }
            default: {
                eventtypes.ControlKind controlKind = (eventtypes.ControlKind) e;
                switch (CaptionSwitchMap.controlKindMap[controlKind.ordinal()]) {
                    case 1: {
                        // If "items" is absent, an empty array is used instead, so parser.a is
                        // still called and the case does not fail.
                        JSONArray emptyItems = new JSONArray();
                        // The values read here are not passed on to the event.
                        this.parser.a(json.has("items") ? json.getJSONArray("items") : emptyItems);
                        json.optString("method", "");
                        json.optString("relatedFile", "");
                        return new RelatedItemsEvent(this.source);
                    }
                    case 2:
                        json.optString("method", "");
                        return new RelatedMethodEvent(this.source);
                    case 3:
                        // Unlike case 1, "item" is required here, and a missing key throws
                        // JSONException. The optional reads fall back to true for "auto" and 0 for
                        // "position".
                        this.parser.b(json.getJSONObject("item"));
                        json.optBoolean("auto", true);
                        json.optInt("position", 0);
                        return new RelatedItemEvent(this.source);
                    default:
                        return null;
                }
            }
        }
    }
}
