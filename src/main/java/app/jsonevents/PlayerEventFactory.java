/*
 * Builds a typed event object from a JSON payload sent by the player. Each PlayerEventFactory is
 * fixed to one category number when it is constructed, and createEvent uses that number to pick
 * the enum type the incoming kind is cast to. The kind's ordinal then goes through a lookup table
 * to a case that reads fields from the JSONObject and constructs the matching Command subclass.
 * Required fields use the throwing get readers, so a missing or mistyped required key makes
 * createEvent throw JSONException to its caller, while optional fields fall back to defaults. A
 * kind with no matching case makes createEvent return null, so callers must handle a null result.
 */
package app.jsonevents;

import events.ActionEvent;
import events.AdBreakDismissEvent;
import events.AdBreakEndEvent;
import events.AdBreakEvent;
import events.AdBreakReadyEvent;
import events.AdClickEvent;
import events.AdCompleteEvent;
import events.AdCreativeEvent;
import events.AdEndEvent;
import events.AdErrorDetailEvent;
import events.AdErrorEvent;
import events.AdLoadedEvent;
import events.AdMarkerEvent;
import events.AdPauseEvent;
import events.AdPlayEvent;
import events.AdPlayStopEvent;
import events.AdProgressEvent;
import events.AdRequestEvent;
import events.AdScheduleEvent;
import events.AdSkipEvent;
import events.AdSkipOffsetEvent;
import events.AdStartEvent;
import events.AdStartedEvent;
import events.AdTagEvent;
import events.AdTimeoutEvent;
import events.AudioTrackChangeEvent;
import events.AudioTrackEvent;
import events.AudioTrackListEvent;
import events.AudioTrackListUpdateEvent;
import events.AudioTrackSelectEvent;
import events.BindEvent;
import events.BufferEvent;
import events.CastAvailabilityEvent;
import events.Command;
import events.CompanionsEvent;
import events.ConnectEvent;
import events.ControlsEvent;
import events.ControlsVisibilityEvent;
import events.ErrorEvent;
import events.ExitEvent;
import events.FlushEvent;
import events.FullscreenEvent;
import events.HideEvent;
import events.InputEvent;
import events.LoadTimeEvent;
import events.MetadataEvent;
import events.PressEvent;
import events.PrintEvent;
import events.ProgressEvent;
import events.QualityChangeEvent;
import events.SeekOffsetEvent;
import events.SetupEvent;
import events.TouchEvent;
import events.VastEvent;
import events.WarningEvent;

import app.content.util.EventFieldReader;
import app.content.util.MediaUtils;
import app.intent.EnumNames;
import app.stats.QualityJsonMapper;
import renditions.AudioRendition;
import audio.AudioTrackInfo;
import verification.VerificationResource;
import eventkinds.ActionKind;
import eventkinds.AdKind;
import eventkinds.AudioTrackEventType;
import eventkinds.BufferEventType;
import eventkinds.CaptionKind;
import eventkinds.ControlsEventType;
import eventkinds.DeviceEventType;
import eventkinds.ErrorKind;
import eventkinds.EventKind;
import eventkinds.ExceptionEvent;
import eventkinds.FullscreenEventType;
import eventkinds.LoadKind;
import eventkinds.PlaybackEventType;
import eventkinds.QualityEventType;
import eventkinds.SetupEventType;
import eventkinds.VolumeEventType;
import adbreaks.AdBreakParser;
import metadata.MetadataParser;
import flags.FlagValues;
import player.PlayerStateUtil;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A Command whose createEvent override branches on the category chosen at construction, so one
 * instance handles a single family of event kinds and another family needs another instance.
 */
public final class PlayerEventFactory extends Command {
   /**
    * Selects the outer branch in createEvent. Values 0 through 13 each pair with one enum type,
    * and any other value, negative ones included, falls into the volume branch at the end.
    */
   public final int category;

   /**
    * No range check is made here: an out-of-range category is accepted and later sends every call
    * to the default branch, where kind must be a VolumeEventType.
    */
   public PlayerEventFactory(int category) {
      this.category = category;
   }

   /**
    * Each branch first casts kind to the enum type its category expects, so a kind of another enum
    * type throws ClassCastException before any JSON is read. Values read through get methods throw
    * JSONException when the key is missing or has the wrong type, and opt methods return the given
    * fallback instead. The payload is read first and the event is built only at the end of each
    * case, so a failed required read leaves nothing half-built.
    */
   @Override
   public final Command createEvent(Enum kind, JSONObject object) throws JSONException {
      switch(this.category) {
      case 0: {
         ActionKind actionKind = (ActionKind)kind;
         Command event = null;
         // The case number is the value ActionSwitchMap.ordinalMap stores at this kind's ordinal,
         // not the ordinal itself; any stored value outside 1 to 22 reaches the default branch and
         // event stays null.
         switch(ActionSwitchMap.ordinalMap[actionKind.ordinal()]) {
         case 1: {
            // The item count is read before the id, but only the id is passed to the ad-request
            // event.
            EventFieldReader.readItemCount(object);
            int id = EventFieldReader.readId(object);
            event = new AdRequestEvent(this.context, id);
            break;
         }
         case 2: {
            EventFieldReader.readItemCount(object);
            int id = EventFieldReader.readId(object);
            event = new AdBreakReadyEvent(this.context, id);
            break;
         }
         case 3: {
            EventFieldReader.readItemCount(object);
            EventFieldReader.readId(object);
            event = new AdBreakEndEvent(this.context);
            break;
         }
         case 4: {
            EventFieldReader.readId(object);
            // getString throws JSONException when tag or creativetype is absent, so this event
            // requires both keys even though its constructor takes only the context.
            object.getString("tag");
            object.getString("creativetype");
            event = new AdTagEvent(this.context);
            break;
         }
         case 5: {
            object.getString("tag");
            // companions is mandatory here, and every element must be an object, because
            // getJSONObject throws on any other entry and aborts the whole call rather than
            // skipping that entry.
            JSONArray companions = object.getJSONArray("companions");
            ArrayList creatives = new ArrayList();
            for (int i = 0; i < companions.length(); i++) {
               creatives.add(MediaUtils.parseCreative(companions.getJSONObject(i)));
            }
            event = new CompanionsEvent(this.context);
            break;
         }
         case 6: {
            int id = EventFieldReader.readId(object);
            // Both keys are optional for the loaded event; only the id read above can make this
            // case fail.
            object.optString("tag", "");
            object.optString("creativetype", "");
            event = new AdLoadedEvent(this.context, id);
            break;
         }
         case 7: {
            // The fallback is evaluated first: with {"vmap":"v1"} and no tag the value is v1, and
            // with neither key it is unknown. Message, adErrorCode and code all have defaults, so
            // this case never throws on a missing key.
            object.optString("tag", object.optString("vmap", "unknown"));
            object.optString("message", "unknown");
            object.optInt("adErrorCode", -1);
            object.optInt("code", -1);
            event = new AdErrorEvent(this.context);
            break;
         }
         case 8: {
            object.optString("vmap", "unknown");
            object.optString("message", "unknown");
            object.optInt("adErrorCode", -1);
            object.optInt("code", -1);
            event = new AdErrorDetailEvent(this.context);
            break;
         }
         case 9: {
            // Builds the ad-started event, the largest case. Only tag is required at the top
            // level; vmap, conditionalAdOptOut, mediaFileCompliance and skipoffset are checked
            // only when their keys exist.
            int itemCount = EventFieldReader.readItemCount(object);
            object.optString("adsystem", null);
            object.optString("adtitle", null);
            object.optString("adId", null);
            // clickThroughUrl, creativetype and the id are the only string and id fields here that
            // are handed to the event; the fallback of null passes through unchanged when the key
            // is absent.
            String clickThroughUrl = object.optString("clickThroughUrl", null);
            int id = EventFieldReader.readId(object);
            String creativeType = object.optString("creativetype", null);
            object.optString("linear", null);
            JSONObject mediaFile = object.optJSONObject("mediafile");
            if (mediaFile != null) {
               mediaFile.optString("file");
            }

            // tag is read with the throwing getter after the optional reads above, so a payload
            // without tag fails at this point and no event is built.
            String tag = object.getString("tag");
            object.optString("vastversion", null);
            object.optString("wrapper", null);
            object.optString("creativeId", null);
            object.optString("creativeAdId", null);
            // podcount and sequence default to -1 when absent or not numeric, and the event
            // receives that -1 unchanged.
            int podCount = object.optInt("podcount", -1);
            int sequence = object.optInt("sequence", -1);
            // A present vmap must be an object with string breakid and timeoffset. item is checked
            // only when its key exists, so a vmap without item is accepted but one with a
            // non-integer item throws.
            if (object.has("vmap")) {
               JSONObject vmap = object.getJSONObject("vmap");
               vmap.optString("id", null);
               if (vmap.has("item")) {
                  vmap.getInt("item");
               }

               vmap.getString("breakid");
               vmap.getString("timeoffset");
            }

            object.optString("universalAdIdRegistry", null);
            object.optString("universalAdIdValue", null);
            // The has check lets a missing flag through, while a present value that getBoolean
            // cannot read as a boolean throws JSONException.
            if (object.has("conditionalAdOptOut")) {
               object.getBoolean("conditionalAdOptOut");
            }

            // optJSONArray returns null for a missing key or a non-array value, so categories is
            // skipped in both situations rather than failing.
            JSONArray categories = object.optJSONArray("categories");
            if (categories != null) {
               String[] categoryNames = new String[categories.length()];
               for (int i = 0; i < categories.length(); i++) {
                  categoryNames[i] = categories.getString(i);
               }
            }

            if (object.has("mediaFileCompliance")) {
               object.getBoolean("mediaFileCompliance");
            }

            JSONArray nonComplianceReasons = object.optJSONArray("nonComplianceReasons");
            if (nonComplianceReasons != null) {
               String[] reasons = new String[nonComplianceReasons.length()];
               for (int i = 0; i < nonComplianceReasons.length(); i++) {
                  reasons[i] = nonComplianceReasons.getString(i);
               }
            }

            // skipoffset becomes a boxed Integer only when the key exists, so the event gets null
            // rather than -1 when there is no skip offset; a present but non-numeric value throws.
            Integer skipOffset = object.has("skipoffset") ? Integer.valueOf(object.getInt("skipoffset")) : null;
            JSONArray adVerifications = object.optJSONArray("adVerifications");
            // verifications is null when adVerifications is absent, but an empty list when the
            // array exists and every entry is rejected, so the event can tell the two situations
            // apart.
            ArrayList verifications;
            if (adVerifications != null) {
               verifications = new ArrayList();
               for (int i = 0; i < adVerifications.length(); i++) {
                  // An entry that is not an object, including a JSON null, gives null here and is
                  // skipped below.
                  JSONObject verification = adVerifications.optJSONObject(i);
                  VerificationResource resource = null;
                  if (verification != null) {
                     ArrayList notExecuted = new ArrayList();
                     // Each resource needs vendor, verificationParameters,
                     // trackers.verificationNotExecuted and javaScriptResource.url. The first
                     // missing one throws, the catch below swallows it, and resource stays null so
                     // the entry is dropped while later entries are still read.
                     try {
                        String vendor = verification.getString("vendor");
                        String parameters = verification.getString("verificationParameters");
                        JSONArray notExecutedTrackers = verification.getJSONObject("trackers").getJSONArray("verificationNotExecuted");
                        for (int j = 0; j < notExecutedTrackers.length(); j++) {
                           // getString throws only JSONException, so a bad tracker entry cannot
                           // escape the catch block.
                           notExecuted.add(notExecutedTrackers.getString(j));
                        }

                        // The url is read after the tracker list is filled, so an entry that lacks
                        // only its url still discards the trackers already collected for it.
                        String url = verification.getJSONObject("javaScriptResource").getString("url");
                        resource = new VerificationResource(vendor, url, notExecuted, parameters);
                     } catch (JSONException e) {
                        // an incomplete verification entry is skipped
                     }
                  }

                  if (resource != null) {
                     verifications.add(resource);
                  }
               }
            } else {
               verifications = null;
            }

            // Example: {"tag":"t","skipoffset":5} with no podcount, sequence or adVerifications
            // gives skipOffset 5, podCount -1, sequence -1 and verifications null.
            event = new AdStartedEvent(this.context, itemCount, clickThroughUrl, id, creativeType, tag, podCount, sequence, verifications, skipOffset);
            break;
         }
         case 10: {
            // Builds the skip-offset event. adBreakId, adPlayId, viewable and type are required,
            // and skipoffset defaults to -1 when absent, which is the only payload value passed
            // on.
            EventFieldReader.readId(object);
            object.getString("adBreakId");
            object.getString("adPlayId");
            object.optString("offset", "");
            object.optString("id", null);
            object.optString("tag", null);
            EventFieldReader.readItemCount(object);
            object.optInt("sequence", -1);
            object.optInt("witem", -1);
            object.optInt("wcount", -1);
            object.optString("adsystem", null);
            int skipOffset = object.optInt("skipoffset", -1);
            JSONObject adSchedule = object.optJSONObject("adSchedule");
            if (adSchedule != null) {
               // The schedule is copied through its text and re-parsed, so unwrapping a nested
               // adSchedule key below works on a separate object from the payload.
               String scheduleJson = adSchedule.toString();

               // A schedule missing item, breakid, offset or tags, or holding a non-string tag,
               // throws inside this block; the stack trace is printed and parsing of the outer
               // payload continues.
               try {
                  JSONObject schedule = new JSONObject(scheduleJson);
                  // Accepts both {"adSchedule":{...}} and the bare schedule: in the wrapped form
                  // the inner object is the one checked for item, breakid, offset and tags.
                  if (schedule.has("adSchedule")) {
                     schedule = schedule.getJSONObject("adSchedule");
                  }

                  schedule.getInt("item");
                  schedule.getString("breakid");
                  schedule.getString("offset");
                  JSONArray tags = schedule.getJSONArray("tags");
                  ArrayList tagList = new ArrayList();
                  for (int i = 0; i < tags.length(); i++) {
                     tagList.add(tags.getString(i));
                  }
               } catch (JSONException e) {
                  e.printStackTrace();
               }
            }

            object.optString("adtitle", null);
            object.optString("description", null);
            object.optString("adId", null);
            object.optString("creativeId", null);
            object.optString("creativeAdId", null);
            if (object.has("conditionalAdOptOut")) {
               object.getBoolean("conditionalAdOptOut");
            }

            object.optInt("vastversion", -1);
            object.optString("clickThroughUrl", null);
            object.optString("linear", null);
            if (object.has("mediaFileCompliance")) {
               object.getBoolean("mediaFileCompliance");
            }

            JSONArray nonComplianceReasons = object.optJSONArray("nonComplianceReasons");
            if (nonComplianceReasons != null) {
               String[] reasons = new String[nonComplianceReasons.length()];
               for (int i = 0; i < nonComplianceReasons.length(); i++) {
                  reasons[i] = nonComplianceReasons.getString(i);
               }
            }

            JSONObject mediaFile = object.optJSONObject("mediafile");
            if (mediaFile != null) {
               mediaFile.optString("file");
            }

            // viewable is mandatory here and must be an integer, unlike the ad-break case further
            // down, which defaults it to 1.
            object.getInt("viewable");
            object.optString("creativetype", null);
            object.optString("adMessage", null);
            JSONArray companions = object.optJSONArray("companions");
            if (companions != null) {
               ArrayList creatives = new ArrayList();
               for (int i = 0; i < companions.length(); i++) {
                  // Unlike case 5, companions is optional here, but once the array is present
                  // every element must still be an object or the call throws.
                  creatives.add(MediaUtils.parseCreative(companions.getJSONObject(i)));
               }
            }

            object.optString("skipMessage", null);
            object.optString("skipText", null);
            // type is required and is read last among the required keys, so a payload missing only
            // type fails after all the other reads.
            object.getString("type");
            object.optString("universalAdIdRegistry", null);
            object.optString("universalAdIdValue", null);
            JSONArray categories = object.optJSONArray("categories");
            if (categories != null) {
               String[] categoryNames = new String[categories.length()];
               for (int i = 0; i < categories.length(); i++) {
                  categoryNames[i] = categories.getString(i);
               }
            }

            event = new AdSkipOffsetEvent(this.context, skipOffset);
            break;
         }
         case 11: {
            object.getString("creativetype");
            // Both states are upper-cased with Locale.US before parsing, so lower-case input such
            // as playing is accepted and the result does not depend on the device's default
            // locale.
            String newState = object.getString("newstate");
            Locale locale = Locale.US;
            PlayerStateUtil.parseState(newState.toUpperCase(locale));
            PlayerStateUtil.parseState(object.getString("oldstate").toUpperCase(locale));
            object.getString("tag");
            // An empty pauseReason, which is also the fallback when the key is absent, skips
            // parsing. An unrecognised name throws IllegalArgumentException, which is printed and
            // ignored, so the event is still returned.
            String pauseReason = object.optString("pauseReason", "");
            if (pauseReason != null && !pauseReason.isEmpty()) {
               try {
                  EnumNames.parseAdPauseReason(pauseReason.toUpperCase(locale));
               } catch (IllegalArgumentException e) {
                  e.printStackTrace();
               }
            }

            event = new BindEvent(this.context);
            break;
         }
         case 12: {
            object.getString("creativetype");
            String newState = object.getString("newstate");
            Locale locale = Locale.US;
            PlayerStateUtil.parseState(newState.toUpperCase(locale));
            // Only the parsed old state is passed to ConnectEvent; the new state is parsed in the
            // same way but not passed on.
            int oldState = PlayerStateUtil.parseState(object.getString("oldstate").toUpperCase(locale));
            object.getString("tag");
            String playReason = object.optString("playReason", "");
            if (playReason != null && !playReason.isEmpty()) {
               try {
                  EnumNames.parseAdPlayReason(playReason.toUpperCase(locale));
               } catch (IllegalArgumentException e) {
                  e.printStackTrace();
               }
            }

            // The schedule is optional, but when the key exists its value must be an object or
            // getJSONObject throws.
            if (object.has("adschedule")) {
               JSONObject adSchedule = object.getJSONObject("adschedule");
               EventFieldReader.readAdSchedule(adSchedule);
            }

            event = new ConnectEvent(this.context, oldState);
            break;
         }
         case 13: {
            EventFieldReader.readItemCount(object);
            EventFieldReader.readId(object);
            object.optString("offset", "");
            object.getString("tag");
            event = new AdMarkerEvent(this.context);
            break;
         }
         case 14: {
            object.getString("tag");
            EventFieldReader.readId(object);
            // adbreaks is required. Each break is parsed on its own: a JSONException from one
            // entry, a non-object entry included, is printed and that break is skipped while the
            // rest are still read.
            JSONArray adBreaks = object.getJSONArray("adbreaks");
            ArrayList breaks = new ArrayList();
            for (int i = 0; i < adBreaks.length(); i++) {
               try {
                  breaks.add(AdBreakParser.parseAdBreak(adBreaks.getJSONObject(i)));
               } catch (JSONException e) {
                  e.printStackTrace();
               }
            }

            event = new AdScheduleEvent(this.context);
            break;
         }
         case 15: {
            EventFieldReader.readId(object);
            // The creative type is required here and is the only payload value handed to the
            // creative event.
            String creativeType = object.getString("creativetype");
            object.getString("tag");
            event = new AdCreativeEvent(this.context, creativeType);
            break;
         }
         case 16: {
            object.getString("tag");
            object.getString("creativetype");
            event = new AdCompleteEvent(this.context);
            break;
         }
         case 17: {
            EventFieldReader.readId(object);
            object.optString("creativetype", null);
            // duration and position are required numbers and are passed to the progress event in
            // that order; sequence defaults to -1.
            double duration = object.getDouble("duration");
            double position = object.getDouble("position");
            object.optInt("sequence", -1);
            object.getString("tag");
            event = new AdProgressEvent(this.context, duration, position);
            break;
         }
         case 18:
            // The ad-end and ad-start kinds read nothing from the payload, so its content is never
            // inspected.
            event = new AdEndEvent(this.context);
            break;
         case 19:
            event = new AdStartEvent(this.context);
            break;
         case 20: {
            // The outer adschedule is optional, but when present it must be an object.
            JSONObject adSchedule;
            if (object.has("adschedule")) {
               adSchedule = object.getJSONObject("adschedule");
            } else {
               adSchedule = null;
            }

            if (object.has("skipoffset")) {
               object.getInt("skipoffset");
            }

            object.optString("id", null);
            object.optString("tag", null);
            EventFieldReader.readId(object);
            EventFieldReader.readItemCount(object);
            object.optString("offset", null);
            // witem and wcount default to 0 here, whereas the skip-offset case uses -1 for the
            // same keys.
            object.optInt("witem", 0);
            object.optInt("wcount", 0);
            object.optString("adBreakId", null);
            object.optString("adPlayId", null);
            object.optInt("viewable", 1);
            object.optString("creativetype", null);
            object.optString("type", null);
            AdBreakEvent adBreakEvent = new AdBreakEvent(this.context);
            // Only a nested "adschedule" inside the outer "adschedule" reaches this block. A
            // malformed schedule is only logged, and the ad-break event is still returned.
            if (adSchedule != null && adSchedule.has("adschedule")) {
               try {
                  EnumNames.applyAdSchedule(EventFieldReader.readAdSchedule(adSchedule));
               } catch (JSONException e) {
                  e.printStackTrace();
               }
            }

            event = adBreakEvent;
            break;
         }
         case 21: {
            EventFieldReader.readId(object);
            object.getString("tag");
            object.optString("type", null);
            // The VAST case requires tag; type and xml are optional, with xml falling back to its
            // given default.
            object.optString("xml", "");
            event = new VastEvent(this.context);
            break;
         }
         case 22: {
            EventFieldReader.readId(object);
            object.optString("adBreakId", null);
            object.optString("adPlayId", null);
            object.optString("offset", "");
            object.optString("id", null);
            object.getString("tag");
            EventFieldReader.readItemCount(object);
            object.optInt("sequence", -1);
            object.optInt("witem", 0);
            object.optInt("wcount", 0);
            object.optString("adsystem", null);
            // When adschedule is present it must be an object; unlike case 20, a failure inside
            // readAdSchedule is not caught here.
            if (object.has("adschedule")) {
               EventFieldReader.readAdSchedule(object.getJSONObject("adschedule"));
            }

            // timeLoading must be an integer and type a string; both are checked after the
            // optional reads, so a payload missing them fails only at this point.
            object.getInt("timeLoading");
            object.getString("type");
            event = new AdTimeoutEvent(this.context);
            break;
         }
         default:
            // Unmapped action kinds build nothing, so the method returns null for them.
            actionKind.name();
            break;
         }

         return event;
      }
      case 1: {
         AudioTrackEventType trackEventType = (AudioTrackEventType)kind;
         // In the list case, tracks stays null when the payload has no tracks array, so the event
         // sees null rather than an empty list; a present array yields one entry per element.
         ArrayList tracks = null;
         Command event = null;
         switch(ModeSwitchMap.ordinalMap[trackEventType.ordinal()]) {
         case 1: {
            JSONArray trackArray = object.optJSONArray("tracks");
            if (trackArray != null) {
               tracks = new ArrayList();
               for (int i = 0; i < trackArray.length(); i++) {
                  // Every element must be an object, since getJSONObject throws on any other value
                  // and ends the call.
                  JSONObject trackJson = trackArray.getJSONObject(i);
                  AudioTrackInfo track;
                  if (trackJson == null) {
                     track = null;
                  } else {
                     String name = trackJson.optString("name");
                     String language = trackJson.optString("language");
                     String groupId = trackJson.optString("groupid");
                     // defaulttrack and autoselect are false unless the key holds a true value.
                     boolean defaultTrack = trackJson.optBoolean("defaulttrack", false);
                     boolean autoSelect = trackJson.optBoolean("autoselect", false);
                     track = new AudioTrackInfo(name, language, groupId, defaultTrack, autoSelect);
                  }

                  tracks.add(track);
               }
            }

            // currentTrack defaults to -1 for the list update but to 0 for the change event below,
            // so the two events get different values when the key is missing.
            int currentTrack = object.optInt("currentTrack", -1);
            event = new AudioTrackListUpdateEvent(this.context, tracks, currentTrack);
            break;
         }
         case 2: {
            int currentTrack = object.optInt("currentTrack", 0);
            event = new AudioTrackChangeEvent(this.context, currentTrack);
            break;
         }
         default:
            break;
         }

         return event;
      }
      case 2: {
         BufferEventType bufferEventType = (BufferEventType)kind;
         BufferEvent event;
         switch(StateSwitchMap.ordinalMap[bufferEventType.ordinal()]) {
         case 1: {
            // All three buffer values have defaults, so this event is built even from an empty
            // payload, with 0 percent, position 0.0 and duration 0.0.
            int bufferPercent = object.optInt("bufferPercent", 0);
            double position = object.optDouble("position", 0.0);
            double duration = object.optDouble("duration", 0.0);
            event = new BufferEvent(this.context, bufferPercent, position, duration);
            break;
         }
         default:
            event = null;
            break;
         }

         return event;
      }
      case 3: {
         EventKind trackKind = (EventKind)kind;
         Command event = null;
         JSONArray trackArray = null;
         switch(PhaseSwitchMap.ordinalMap[trackKind.ordinal()]) {
         case 1: {
            // The payload is re-parsed from its own text and the tracks array taken from it. Only
            // when re-parsing as an object fails is the same text read as a bare array.
            String json = object.toString();
            JSONObject trackObject = null;
            try {
               trackObject = new JSONObject(json);
               trackArray = trackObject.optJSONArray("tracks");
            } catch (JSONException e) {
               e.printStackTrace();
            }

            if (trackObject == null) {
               try {
                  trackArray = new JSONArray(json);
               } catch (JSONException e) {
                  e.printStackTrace();
               }
            }

            // trackArray can still be null here when the payload has no tracks key.
            ArrayList tracks = com.jwplayer.a.c.a.h_2.a(trackArray);
            // track defaults to -1 for the list event but to 0 for the select event below.
            int track = object.optInt("track", -1);
            event = new AudioTrackListEvent(this.context, tracks, track);
            break;
         }
         case 2: {
            int track = object.optInt("track", 0);
            event = new AudioTrackSelectEvent(this.context, track);
            break;
         }
         default:
            break;
         }

         return event;
      }
      case 4: {
         DeviceEventType deviceEventType = (DeviceEventType)kind;
         CastAvailabilityEvent event;
         switch(ItemSwitchMap.ordinalMap[deviceEventType.ordinal()]) {
         case 1: {
            // Only active reaches the cast event; available and deviceName are read with defaults,
            // so this case cannot throw on a missing key.
            object.optBoolean("available", false);
            boolean active = object.optBoolean("active", false);
            object.optString("deviceName", "");
            event = new CastAvailabilityEvent(this.context, active);
            break;
         }
         default:
            event = null;
            break;
         }

         return event;
      }
      case 5: {
         ControlsEventType controlsEventType = (ControlsEventType)kind;
         Command event;
         switch(ControlSwitchMap.ordinalMap[controlsEventType.ordinal()]) {
         case 1: {
            boolean controls = object.optBoolean("controls", false);
            event = new ControlsEvent(this.context, controls);
            break;
         }
         case 2:
            event = new ActionEvent(this.context);
            break;
         case 3: {
            // visible is required here, whereas controls in the first case defaults to false when
            // missing.
            boolean visible = object.getBoolean("visible");
            event = new ControlsVisibilityEvent(this.context, visible);
            break;
         }
         default:
            event = null;
            break;
         }

         return event;
      }
      case 6: {
         SetupEventType setupEventType = (SetupEventType)kind;
         Command event;
         switch(ErrorSwitchMap.ordinalMap[setupEventType.ordinal()]) {
         case 1:
            object.optDouble("setupTime", 0.0);
            event = new SetupEvent(this.context);
            break;
         case 2: {
            // The setup time above and these error fields all have defaults, so the setup and
            // error events are built even from a payload without those keys.
            String message = object.optString("message", "");
            int code = object.optInt("code", -1);
            event = new ErrorEvent(this.context, message, code);
            break;
         }
         default:
            event = null;
            break;
         }

         return event;
      }
      case 7: {
         ErrorKind metadataKind = (ErrorKind)kind;
         MetadataEvent event;
         switch(LoadSwitchMap.ordinalMap[metadataKind.ordinal()]) {
         case 1:
            // metadata is required and must be an object, otherwise getJSONObject throws before
            // the parser is reached.
            MetadataParser.parseMetadata(object.getJSONObject("metadata"));
            event = new MetadataEvent(this.context);
            break;
         default:
            event = null;
            break;
         }

         return event;
      }
      case 8: {
         LoadKind loadKind = (LoadKind)kind;
         Command event;
         switch(KindSwitchMap.ordinalMap[loadKind.ordinal()]) {
         case 1:
            event = new AdClickEvent(this.context);
            break;
         case 2:
            event = new AdSkipEvent(this.context);
            break;
         default:
            event = null;
            break;
         }

         return event;
      }
      case 9: {
         PlaybackEventType playbackEventType = (PlaybackEventType)kind;
         // index is shared by the reason searches in cases 1 and 2. Each loop stops at the first
         // reason whose name equals the payload's reason, or runs to the array length when none
         // matches or the key is absent.
         int index = 0;
         Command event;
         switch(PlaylistSwitchMap.ordinalMap[playbackEventType.ordinal()]) {
         case 1: {
            PlayerStateUtil.parseState(object.getString("oldstate").toUpperCase(Locale.US));
            // FlagValues.flagsFor supplies the candidate reason codes, and each is turned back
            // into a name for an exact, case-sensitive comparison with the payload string, so
            // PLAYING and playing are different here.
            int[] playReasons = FlagValues.flagsFor(10);
            int length = playReasons.length;
            for (; index < length; index++) {
               int reason = playReasons[index];
               if (object.has("playReason")) {
                  String playReason = object.getString("playReason");
                  if (PlayerStateUtil.playReasonName(reason).equals(playReason)) {
                     break;
                  }
               }
            }

            event = new AdPlayEvent(this.context);
            break;
         }
         case 2: {
            PlayerStateUtil.parseState(object.getString("oldstate").toUpperCase(Locale.US));
            int[] pauseReasons = FlagValues.flagsFor(8);
            int length = pauseReasons.length;
            for (; index < length; index++) {
               int reason = pauseReasons[index];
               if (object.has("pauseReason")) {
                  String pauseReason = object.getString("pauseReason");
                  if (PlayerStateUtil.pauseReasonName(reason).equals(pauseReason)) {
                     break;
                  }
               }
            }

            event = new AdPauseEvent(this.context);
            break;
         }
         case 3: {
            String oldState = object.getString("oldstate");
            Locale locale = Locale.US;
            PlayerStateUtil.parseState(oldState.toUpperCase(locale));
            // reason is required and is upper-cased with Locale.US, like the old state, before it
            // is parsed.
            EnumNames.parseBufferReason(object.getString("reason").toUpperCase(locale));
            event = new AudioTrackEvent(this.context);
            break;
         }
         case 4:
            PlayerStateUtil.parseState(object.getString("oldstate").toUpperCase(Locale.US));
            event = new AdPlayStopEvent(this.context);
            break;
         case 5:
            event = new AdBreakDismissEvent(this.context);
            break;
         case 6:
            object.optDouble("loadTime", 0.0);
            event = new LoadTimeEvent(this.context);
            break;
         case 7: {
            String message = object.optString("message", "");
            // message, exceptionIdentifier and code default to an empty-message, -1 and -1 triple,
            // so the exception event is always built.
            int exceptionIdentifier = object.optInt("exceptionIdentifier", -1);
            int code = object.optInt("code", -1);
            event = new ExceptionEvent(this.context, message, exceptionIdentifier, code);
            break;
         }
         case 8: {
            String message = object.optString("message", "");
            int code = object.optInt("code", -1);
            event = new WarningEvent(this.context, message, code);
            break;
         }
         case 9: {
            // playbackRate is required; a missing key throws rather than falling back to any
            // default rate.
            double playbackRate = object.getDouble("playbackRate");
            event = new InputEvent(this.context, playbackRate);
            break;
         }
         default:
            event = null;
            break;
         }

         return event;
      }
      case 10: {
         QualityEventType qualityEventType = (QualityEventType)kind;
         ArrayList levels = null;
         Command event = null;
         switch(VolumeSwitchMap.ordinalMap[qualityEventType.ordinal()]) {
         case 1: {
            // levels stays null without a levels array. Each present element must be an object and
            // is mapped through QualityJsonMapper.parseQuality in array order.
            JSONArray levelArray = object.optJSONArray("levels");
            int currentQuality = object.optInt("currentQuality", -1);
            if (levelArray != null) {
               levels = new ArrayList();
               for (int i = 0; i < levelArray.length(); i++) {
                  levels.add(QualityJsonMapper.parseQuality(levelArray.getJSONObject(i)));
               }
            }

            event = new PressEvent(this.context, levels, currentQuality);
            break;
         }
         case 2: {
            int currentQuality = object.optInt("currentQuality", 0);
            event = new QualityChangeEvent(this.context, currentQuality);
            break;
         }
         case 3: {
            // mode is 2 only for manual in any letter case, and 1 for any other value, including
            // an absent mode key.
            int mode = object.optString("mode").equalsIgnoreCase("manual") ? 2 : 1;
            String reason = object.optString("reason");
            int reasonCode;
            // Reasons map as initial choice to 1, auto to 2, api to 3 and anything else to 4; for
            // example API gives 3 because each comparison ignores case.
            if (reason.equalsIgnoreCase("initial choice")) {
               reasonCode = 1;
            } else if (reason.equalsIgnoreCase("api")) {
               reasonCode = 3;
            } else if (reason.equalsIgnoreCase("auto")) {
               reasonCode = 2;
            } else {
               reasonCode = 4;
            }

            // When level is absent or not an object, optJSONObject yields null and that null is
            // what parseQuality receives.
            AudioRendition level = QualityJsonMapper.parseQuality(object.optJSONObject("level"));
            event = new FlushEvent(this.context, mode, reasonCode, level);
            break;
         }
         default:
            break;
         }

         return event;
      }
      case 11: {
         FullscreenEventType fullscreenEventType = (FullscreenEventType)kind;
         FullscreenEvent event;
         switch(FullscreenSwitchMap.ordinalMap[fullscreenEventType.ordinal()]) {
         case 1: {
            // fullscreen defaults to false, so a payload without the key reports the
            // non-fullscreen state.
            boolean fullscreen = object.optBoolean("fullscreen", false);
            event = new FullscreenEvent(this.context, fullscreen);
            break;
         }
         default:
            event = null;
            break;
         }

         return event;
      }
      case 12: {
         CaptionKind seekKind = (CaptionKind)kind;
         Command event;
         switch(QualitySwitchMap.ordinalMap[seekKind.ordinal()]) {
         case 1: {
            object.optDouble("position", 0.0);
            // position is read but only offset reaches the seek-offset event; both default to 0.0.
            double offset = object.optDouble("offset", 0.0);
            event = new SeekOffsetEvent(this.context, offset);
            break;
         }
         case 2: {
            double position = object.optDouble("position", 0.0);
            event = new HideEvent(this.context, position);
            break;
         }
         case 3: {
            double position = object.optDouble("position", 0.0);
            double duration = object.optDouble("duration", 0.0);
            // Position and duration both default to 0.0, so a bare payload gives a progress event
            // at 0.0 of 0.0.
            event = new ProgressEvent(this.context, position, duration);
            break;
         }
         default:
            event = null;
            break;
         }

         return event;
      }
      case 13: {
         AdKind adKind = (AdKind)kind;
         TouchEvent event;
         switch(MediaSwitchMap.ordinalMap[adKind.ordinal()]) {
         case 1: {
            // viewable is numeric here: any value above 0 counts as viewable, so 1 gives true,
            // while 0, a negative number or a missing key gives false.
            boolean viewable = object.optInt("viewable", 0) > 0;
            event = new TouchEvent(this.context, viewable);
            break;
         }
         default:
            event = null;
            break;
         }

         return event;
      }
      default: {
         // Every category outside 0 to 13 lands here, so kind must then be a VolumeEventType or
         // the cast throws.
         VolumeEventType volumeEventType = (VolumeEventType)kind;
         Command event;
         switch(ExitEventControlSwitchMap.ordinalMap[volumeEventType.ordinal()]) {
         case 1: {
            // mute defaults to false, so a payload without the key reports unmuted.
            boolean mute = object.optBoolean("mute", false);
            event = new ExitEvent(this.context, mute);
            break;
         }
         case 2: {
            // volume is required and must be an integer; unlike mute it has no default.
            int volume = object.getInt("volume");
            event = new PrintEvent(this.context, volume);
            break;
         }
         default:
            event = null;
            break;
         }

         return event;
      }
      }
   }
}
