/*
 * Parses a JSON response of labelled segments, each holding content items with nested promos and
 * episodes, into PunjabiSegment objects, and offers lookups over the result. Parse fills the
 * shared static state: the label-to-content map, the label list and the segment array. It also
 * writes a channel count into HomeActivity. The lookups by label id, label text or position read
 * that segment array, so they see data only after a Parse. SliderParse builds the same structure
 * without touching any static field, and the slider helpers read segments held by the
 * PunjabiSliderList singleton. The season, date and availability helpers only filter episode lists
 * passed in by the caller.
 */
package com.weltator.custom.parser;

import com.weltator.custom.model.Episode;
import com.weltator.custom.model.Label;
import com.weltator.custom.model.Promos;
import com.weltator.custom.model.PunjabiContent;
import com.weltator.custom.model.PunjabiSegment;
import com.weltator.custom.model.PunjabiSliderList;
import com.weltator.ui.homescreen.HomeActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds only static members, so every caller in the process shares one copy of the parsed data.
 */
public class PtcPunjabiParser {

	/**
	 * Maps each parsed Label to its content list in response order. Parse clears this object in
	 * place and refills it, and getPunjabiChannelLength reads its keys.
	 */
	public static LinkedHashMap<Label, ArrayList<PunjabiContent>> global_ptchashmap = new LinkedHashMap<Label, ArrayList<PunjabiContent>>();
	/**
	 * Read and written only through its getter and setter; Parse neither fills nor clears it.
	 */
	public static ArrayList<PunjabiContent> global_punjabiContentArrayList;
	/**
	 * Labels of every segment Parse reached, in response order, including blank labels for
	 * segments without a label object.
	 */
	public static ArrayList<Label> global_labelArrayList = new ArrayList<Label>();
	/**
	 * Segments from the last Parse that found segments. The lookups by id, label text and position
	 * index into this array.
	 */
	public static PunjabiSegment global_punjabiSegments[];

	/**
	 * Returns the live map rather than a copy, so a holder of this reference sees the next Parse
	 * clear and refill it.
	 */
	public static LinkedHashMap<Label, ArrayList<PunjabiContent>> getGlobal_ptchashmap() {
		return global_ptchashmap;
	}


	/**
	 * Replaces the reference; a later Parse then clears and refills the map passed in here.
	 */
	public static void setGlobal_ptchashmap(
			LinkedHashMap<Label, ArrayList<PunjabiContent>> global_ptchashmap) {
		PtcPunjabiParser.global_ptchashmap = global_ptchashmap;
	}


	public static ArrayList<Label> getGlobal_labelArrayList() {
		return global_labelArrayList;
	}


	public static void setGlobal_labelArrayList(
			ArrayList<Label> global_labelArrayList) {
		PtcPunjabiParser.global_labelArrayList = global_labelArrayList;
	}

	/**
	 * Stays null unless a caller sets it.
	 */
	public static ArrayList<PunjabiContent> getGlobal_punjabiContentArrayList() {
		return global_punjabiContentArrayList;
	}
	
	
	public static void setGlobal_punjabiContentArrayList(
			ArrayList<PunjabiContent> global_punjabiContentArrayList) {
		PtcPunjabiParser.global_punjabiContentArrayList = global_punjabiContentArrayList;
	}

	/**
	 * Returns the same array Parse filled, sharing its PunjabiSegment objects with Parse's return
	 * value.
	 */
	public static PunjabiSegment[] getPunjabiSegments() {
		return global_punjabiSegments;
	}


	public static void setPunjabiSegments(PunjabiSegment[] global_punjabiSegments) {
		PtcPunjabiParser.global_punjabiSegments = global_punjabiSegments;
	}
	
	/**
	 * Copies the non-null entries in order. For example, [A, B, null, null] becomes [A, B]; an
	 * all-null input gives an empty array.
	 */
	private static PunjabiSegment[] withoutNulls(PunjabiSegment[] segments) {
		ArrayList<PunjabiSegment> list = new ArrayList<PunjabiSegment>();
		for (PunjabiSegment segment : segments) {
			if (segment != null) {
				list.add(segment);
			}
		}
		return list.toArray(new PunjabiSegment[list.size()]);
	}

	/**
	 * Returns one segment per JSON segment, in order. Null means there were no segments or the
	 * parse failed before the array was sized. A shorter array means the parse failed midway.
	 */
	public static PunjabiSegment[] Parse(String response) {

		// Counts segments whose label object is present and non-empty and whose subtype is not
		// "multi" in any letter case.
		int ch_length=0;
		// Set to 1 once any label has subtype "multi"; all such labels together then add a single
		// slot to the channel count.
		int check=0;
		PunjabiSegment[] m_segment = null;
		PunjabiContent punjabiContent;
		
		// Cleared in place rather than replaced, so references handed out by the getters stay
		// valid. A failed parse leaves only what this call completed.
		global_ptchashmap.clear();
		global_labelArrayList.clear();
		ArrayList<PunjabiContent> punjabiContentArrayList = new ArrayList<PunjabiContent>();
		ArrayList<Label> labelArrayList = new ArrayList<Label>();
		LinkedHashMap<Label, ArrayList<PunjabiContent>> segmentHashMap = new LinkedHashMap<Label, ArrayList<PunjabiContent>>();

		try {

			JSONObject json = new JSONObject(response);
			// The value is discarded. getString throws when "result" is absent, which sends
			// control to the catch before any segment is read.
			json.getString("result");

			JSONArray segmentJsonArray = json.optJSONArray("segment");

			if (segmentJsonArray == null || segmentJsonArray.length() == 0) {
				// no segments: m_segment stays null
			} else {
				// Both arrays are sized to the segment count. The global array is replaced only
				// here, so a response without segments leaves the previous call's segments in
				// place.
				m_segment = new PunjabiSegment[segmentJsonArray.length()];
				global_punjabiSegments = new PunjabiSegment[segmentJsonArray.length()];
			}

			// When "segment" was absent, the length call on the null array throws, and the catch
			// runs with m_segment still null.
			for (int i = 0; i < segmentJsonArray.length(); i++) {

				JSONObject ObjSegment = segmentJsonArray.getJSONObject(i);
				JSONObject labelSegmentJson = ObjSegment.optJSONObject("label");

				Label label = new Label();

				// A missing or empty label object leaves a blank Label. It is still listed and
				// mapped, but is never counted toward the channel length.
				if (labelSegmentJson != null && labelSegmentJson.length() != 0) {

					label.setId(labelSegmentJson.optString("id"));
					label.setLabel(labelSegmentJson.optString("label"));
					label.setType(labelSegmentJson.optString("type"));
					label.setSubtype(labelSegmentJson.optString("subtype"));
					label.setDesigntype(labelSegmentJson.optString("designtype"));
					label.setPriority(labelSegmentJson.optString("priority"));

					// Multi labels are appended to HomeActivity.labelArrayList. Parse does not
					// clear that list first, while getPunjabiChannelLength does.
					if(labelSegmentJson.optString("subtype").equalsIgnoreCase("multi")){

						check=1;
						HomeActivity.labelArrayList.add(label.getLabel());
					}else {

						ch_length++;
					}
				}
				// adding Label for Label ArrayList
				labelArrayList.add(label);

				// A fresh list per segment, so each map entry and segment owns its own content
				// list.
				punjabiContentArrayList = new ArrayList<PunjabiContent>();
				
				JSONArray conJsonArray=(JSONArray)ObjSegment.optJSONArray("content");

				// A missing or empty content array still produces an empty list for this segment.
				if (conJsonArray!=null && conJsonArray.length() > 0) {

					for (int j = 0; j < conJsonArray.length(); j++) {

						// Creating object of Content
						punjabiContent = new PunjabiContent();
						// optJSONObject yields null when the entry is not a JSON object.
						JSONObject conChildJsonObj = conJsonArray.optJSONObject(j);
						
						LinkedHashMap<String, Object> lhashMap = new LinkedHashMap<String, Object>();

                        // Code for if we don't Know Keys
						Iterator<String> childKeys = conChildJsonObj.keys();

						while (childKeys.hasNext()) {

							String childkey = childKeys.next();
							
							lhashMap.put(childkey, conChildJsonObj.get(childkey));

							// Keys are matched ignoring case. optString also turns numbers and
							// booleans into their string form.
							if (childkey.equalsIgnoreCase("id")) {

								punjabiContent.setId(conChildJsonObj.optString(childkey));
							}
							
							if (childkey.equalsIgnoreCase("title")) {

								punjabiContent.setTitle(conChildJsonObj.optString(childkey));
							}

							if (childkey.equalsIgnoreCase("image")) {

								punjabiContent.setImage(conChildJsonObj.optString(childkey));
							}
							
							if (childkey.equalsIgnoreCase("priority")) {

								punjabiContent.setPriority(conChildJsonObj.optString(childkey));
							}
							

							if (childkey.equalsIgnoreCase("tags")) {

								punjabiContent.setTags(conChildJsonObj.optString(childkey));
							}

							if (childkey.equalsIgnoreCase("description")) {

								punjabiContent.setDescription(conChildJsonObj.optString(childkey));
							}

							if (childkey.equalsIgnoreCase("article_id")) {

								punjabiContent.setArticle_id(conChildJsonObj.optString(childkey));
							}
							
							if (childkey.equalsIgnoreCase("music_promo_path")){
								punjabiContent.setMusicPromoPath(conChildJsonObj.optString(childkey));
							}

							if (childkey.equalsIgnoreCase("music_episode_path")){
								punjabiContent.setMusicEpisodePath(conChildJsonObj.optString(childkey));
							}

							if (childkey.equalsIgnoreCase("genre")){
								punjabiContent.setGenre(conChildJsonObj.optString(childkey));
							}

							if (childkey.equalsIgnoreCase("path")) {

								punjabiContent.setPath(conChildJsonObj.optString(childkey));
							}

							if (childkey.equalsIgnoreCase("promo_path")) {

								punjabiContent.setPromo_path(conChildJsonObj.optString(childkey));
							}

							if (childkey.equalsIgnoreCase("artist")) {

								punjabiContent.setArtist(conChildJsonObj.optString(childkey));
							}

							if (childkey.equalsIgnoreCase("episode_label_title")) {

								punjabiContent.setEpisodeTabTitle(conChildJsonObj.optString(childkey));
							}

							if (childkey.equalsIgnoreCase("promo_label_title")) {

								punjabiContent.setPromoTabTitle(conChildJsonObj.optString(childkey));
							}

							// Chained with else-if, but a key equals at most one of these names,
							// so this acts like the separate checks above.
							if (childkey.equalsIgnoreCase("type")) {

								punjabiContent.setType(conChildJsonObj.optString(childkey));
							} else	if (childkey.equalsIgnoreCase("player_type")) {

								punjabiContent.setPlayer_type(conChildJsonObj.optString(childkey));
							}else	if (childkey.equalsIgnoreCase("youtube_id")) {

								punjabiContent.setyoutube_id(conChildJsonObj.optString(childkey));
							}else	if (childkey.equalsIgnoreCase("isPremium")) {

								punjabiContent.setIsPremium(conChildJsonObj.optString(childkey));
							}else	if (childkey.equalsIgnoreCase("episode_payment_type")) {

								punjabiContent.setEpisode_payment_type(conChildJsonObj.optString(childkey));
							}
					
							// Promos and episodes are read only when the value is a JSON array;
							// any other type leaves them unset on the content.
							if (conChildJsonObj.get(childkey) instanceof JSONArray) {

								if (childkey.equalsIgnoreCase("promos")) {

									JSONArray promoConObj = conChildJsonObj.optJSONArray("promos");

									ArrayList<Promos> promolist = new ArrayList<Promos>();

									// Entries are read in array order, one Promos per entry.
									for (int promocount = 0; promocount < promoConObj.length(); promocount++) {

										JSONObject promoChildObj = promoConObj.optJSONObject(promocount);

										// Create the promos object
										Promos promo = new Promos();
										// Blank entries are kept so list indexes stay aligned with
										// the JSON array. For example, [{...}, {}, {...}] gives
										// three Promos with the middle one empty.
										if(promoChildObj == null || promoChildObj.length() == 0) {

											// empty entry is added as a blank promo
											promolist.add(promo);
											
										} else {

											Iterator<String> promoChildkeys = promoChildObj.keys();

											while (promoChildkeys.hasNext()) {

												String promokey = promoChildkeys.next();
												if (promokey.equalsIgnoreCase("id")) {

													promo.setId(promoChildObj.optString(promokey));
												}
												if (promokey.equalsIgnoreCase("path")) {

													promo.setPath(promoChildObj.optString(promokey));
												}

												if (promokey.equalsIgnoreCase("description")) {

													promo.setDescription(promoChildObj.optString(promokey));
												}

												if (promokey.equalsIgnoreCase("image")) {

													promo.setImage(promoChildObj.optString(promokey));
												}

												if (promokey.equalsIgnoreCase("title")) {

													promo.setTitle(promoChildObj.optString(promokey));
												}

												if (promokey.equalsIgnoreCase("isadstitleon")) {

													promo.setIsadstitleon(promoChildObj.optString(promokey));
												}

												if (promokey.equalsIgnoreCase("ads_title")) {

													promo.setAds_title(promoChildObj.optString(promokey));
												}

											}
											// add promo object to promolist
											promolist.add(promo);
										}
									}

									// add promos object to punjabiContent Object List
									
									punjabiContent.setPromos(promolist);

								}

								// Episodes follow the same one-object-per-entry rule as promos,
								// with blank Episodes for null or empty entries.
								if (childkey.equalsIgnoreCase("episode")) {

									JSONArray epsiodeConObj = conChildJsonObj.optJSONArray("episode");

									ArrayList<Episode> epsiodelist = new ArrayList<Episode>();

									for (int epsiodeCount = 0; epsiodeCount < epsiodeConObj.length(); epsiodeCount++) {

										JSONObject EpsiodeChildObj = epsiodeConObj.optJSONObject(epsiodeCount);

										// Create the Episode object
										Episode ep = new Episode();
										
										// As with promos, null or empty entries become blank
										// Episodes so their positions are preserved.
										if(EpsiodeChildObj == null || EpsiodeChildObj.length() == 0) {

											// empty entry is added as a blank episode
											epsiodelist.add(ep);
											
										} else {
											
												Iterator<String> chEpisodeChildkeys = EpsiodeChildObj.keys();

												while (chEpisodeChildkeys.hasNext()) {

													String epsikey = chEpisodeChildkeys.next();
													// Each key sets at most one Episode field. Unknown
													// keys are ignored.
													if (epsikey.equalsIgnoreCase("id")) {
														ep.setId(EpsiodeChildObj.optString(epsikey));
													} else	if (epsikey.equalsIgnoreCase("path")) {
														ep.setPath(EpsiodeChildObj.optString(epsikey));
													} else	if (epsikey.equalsIgnoreCase("season")) {
														ep.setSeason(EpsiodeChildObj.optString(epsikey));
													}else	if (epsikey.equalsIgnoreCase("duration")) {
														ep.setDuration(EpsiodeChildObj.optString(epsikey));
													} else	if (epsikey.equalsIgnoreCase("description")) {
														ep.setDescription(EpsiodeChildObj.optString(epsikey));
													} else	if (epsikey.equalsIgnoreCase("episode_number")) {
														ep.setEpisode_number(EpsiodeChildObj.optString(epsikey));
													}
													else	if (epsikey.equalsIgnoreCase("image")) {
														ep.setImage(EpsiodeChildObj.optString(epsikey));
													}
													else	if (epsikey.equalsIgnoreCase("title")) {
														ep.setTitle(EpsiodeChildObj.optString(epsikey));
													}
													else	if (epsikey.equalsIgnoreCase("playback")) {//playback
														ep.setPlayback(EpsiodeChildObj.optString(epsikey));
													}
													else	if (epsikey.equalsIgnoreCase("playbacktype")) {
														ep.setPlaybacktype(EpsiodeChildObj.optString(epsikey));
													}
													else	if (epsikey.equalsIgnoreCase("player_type")) {
														ep.setPlayer_type(EpsiodeChildObj.optString(epsikey));
													}
													else	if (epsikey.equalsIgnoreCase("date_episode")) {
														ep.setDate_episode(EpsiodeChildObj.optString(epsikey));
													}
													else	if (epsikey.equalsIgnoreCase("youtube_id")) {
														ep.setyoutube_id(EpsiodeChildObj.optString(epsikey));
													}
													else	if (epsikey.equalsIgnoreCase("isPremium")) {
														ep.setIsPremium(EpsiodeChildObj.optString(epsikey));
													} else	if (epsikey.equalsIgnoreCase("episode_payment_type")) {
														ep.setEpisode_payment_type(EpsiodeChildObj.optString(epsikey));
													} else	if (epsikey.equalsIgnoreCase("isadstitleon")) {

														ep.setIsadstitleon(EpsiodeChildObj.optString(epsikey));
													}else	if (epsikey.equalsIgnoreCase("ads_title")) {

														ep.setAds_title(EpsiodeChildObj.optString(epsikey));
													}
													
												}
												// add Episode object epsiodelist
												epsiodelist.add(ep);
											}
										// set episode list on punjabiContent
										punjabiContent.setEpisode(epsiodelist);
									}
								}
							}
						}
						// add punjabiContent to punjabiContentArrayList
						punjabiContentArrayList.add(punjabiContent);
					}
				}
				// Stored even when the content list is empty, so every reached label appears in
				// the map.
				segmentHashMap.put(label, punjabiContentArrayList);
				
				// Inside the loop this always holds, because the loop runs only when the segment
				// array has entries and m_segment was sized above.
				if(m_segment!=null) {
					PunjabiSegment segment = new PunjabiSegment();
					segment.setLabel(label);
					segment.setContent(punjabiContentArrayList);
					// A segment is stored only after all its content has parsed. A failure inside
					// segment i leaves slot i and later slots null.
					m_segment[i] = segment;
					// The returned array and the global array share the same PunjabiSegment
					// objects. Slots for segments not reached before an exception are removed in the catch block.
					global_punjabiSegments[i] = segment;
				}
			}

		} catch (Exception ex) {

			// Errors are printed and swallowed; the method still fills the globals and returns.
			System.out.println("parsing exception : " + ex);

			// Compacts both arrays after a midway failure. For example, with 4 segments failing
			// inside the third, slots 0 and 1 remain and the length becomes 2. That third label
			// was already added to the label list, so the label list then holds one more entry
			// than the map.
			if (m_segment != null) {
				m_segment = withoutNulls(m_segment);
				global_punjabiSegments = withoutNulls(global_punjabiSegments);
			}

		}

		// setting the values to the global lists
		global_ptchashmap.putAll(segmentHashMap);

		global_labelArrayList.addAll(labelArrayList);

		// For example, subtypes single, multi, multi, single give ch_length 2 plus 1 for the multi
		// group, so the count is 3.
		if (check==1) {

			PtcPunjabiParser.setPtcchannellength(ch_length + 1);

		} else {

			PtcPunjabiParser.setPtcchannellength(ch_length);
		}

		// Callers must handle null when there were no segments or the failure came before sizing.
		return m_segment;

	}



	/**
	 * Recomputes the channel count from the keys of the global map, in insertion order.
	 * HomeActivity.labelArrayList is cleared first, so it ends holding exactly the multi labels.
	 * Unlike Parse, blank labels are tested too.
	 */
	public static void getPunjabiChannelLength() {

		HomeActivity.labelArrayList.clear();
		boolean check=false;
		int ch_length=0;

		for (Label label : PtcPunjabiParser.getGlobal_ptchashmap().keySet()) {

			if (label.getSubtype().equalsIgnoreCase("multi")) {

				HomeActivity.labelArrayList.add(label.getLabel());
				check=true;
			} else {

				ch_length++;
			}
		}

		// Applies the same rule as Parse: non-multi labels count once each, and all multi labels
		// together count as one.
		if (check) {

			PtcPunjabiParser.setPtcchannellength(ch_length + 1);

		} else {

			PtcPunjabiParser.setPtcchannellength(ch_length);
		}
	}


	/**
	 * The count lives in a static field of HomeActivity, not in this class.
	 */
	public static int getPtcchannellength() {
		return HomeActivity.ptcchannellength;
	}

	public static void setPtcchannellength(int ptcchannellength) {
		HomeActivity.ptcchannellength = ptcchannellength;
	}
	
	

	/**
	 * @return ArrayList<PunjabiContent>
	 */
	public static ArrayList<PunjabiContent> getSliderContent() {

		// Returns the content of the first slider segment whose content list is non-empty, or an
		// empty list when none is.
		ArrayList<PunjabiContent> punjabiContentArrayList = new ArrayList<PunjabiContent>();

		if (PunjabiSliderList.getInstance().getmSegment() != null && PunjabiSliderList.getInstance().getmSegment().length > 0) {

			int punjabiSegmentLength = PunjabiSliderList.getInstance().getmSegment().length;

			for (int j = 0; j != punjabiSegmentLength; j++) {

				if (PunjabiSliderList.getInstance().getmSegment()[j].getContent() != null) {
					for (int i = 0; i < PunjabiSliderList.getInstance().getmSegment()[j].getContent().size(); i++) {

						punjabiContentArrayList.add(PunjabiSliderList.getInstance().getmSegment()[j].getContent().get(i));
					}
				}
				
				// Checked after each segment, so the first segment that adds anything wins. For
				// example, content sizes 0, 3, 5 return the 3 items of the second segment.
				if (punjabiContentArrayList.size() > 0) {
					return punjabiContentArrayList;
				}
			}
		}
		return punjabiContentArrayList;
	}

	/**
     * @return ArrayList<PunjabiContent> of the segments with the given label id
     */
	public static ArrayList<PunjabiContent> getPtcPunjabiContentByPos(String id) {

		// Concatenates content from every segment whose label id equals id, in segment order. For
		// example, two segments with that id holding 2 and 3 items give 5 items.
		int i = 0;
		ArrayList<PunjabiContent> punjabiContentArrayList = new ArrayList<PunjabiContent>();

		if (global_punjabiSegments != null && global_punjabiSegments.length > 0) {

			for (i = 0; i < global_punjabiSegments.length; i++) {

				// Exact, case-sensitive id comparison; each matching segment's content must be
				// non-null for addAll to work.
				if (global_punjabiSegments[i].getLabel().getId().equals(id)) {
					punjabiContentArrayList.addAll(global_punjabiSegments[i].getContent());
				}
			}
		}
		return punjabiContentArrayList;
	}
	
	
	public static ArrayList<PunjabiContent> getPtcPunjabiContent(String labelName) {

		// Returns the content of the first segment whose label text equals labelName and whose
		// content is non-empty. The list is new, but the items are shared.
		ArrayList<PunjabiContent> punjabiContentArrayList = new ArrayList<PunjabiContent>();

		if (global_punjabiSegments != null && global_punjabiSegments.length > 0) {

			int punjabiSegmentLength = global_punjabiSegments.length;

			for (int j = 0; j != punjabiSegmentLength; j++) {

				if (global_punjabiSegments[j].label.getLabel().equals(labelName)
						&& global_punjabiSegments[j].getContent() != null) {
					for (int i = 0; i < global_punjabiSegments[j].getContent().size(); i++) {

						punjabiContentArrayList.add(global_punjabiSegments[j].getContent().get(i));
					}
				}
				// Inside the loop, so an earlier segment with the same label text but empty
				// content does not stop the search.
				if (punjabiContentArrayList.size() > 0) {
					return punjabiContentArrayList;
				}
			}
		}
		return punjabiContentArrayList;
	}



	/**
	 * Returns the label at position when 0 <= position < length, otherwise a new blank Label.
	 * Requires a Parse to have set global_punjabiSegments, since its length is read directly.
	 */
	public static Label getPtcPunjabiSegmentLabel(int position) {

		int length = global_punjabiSegments.length;
		Label label = new Label();
		for (int i = 0; i != length; i++) {

			if (i == position) {
				// Returns the shared Label object, so changes to it show in the stored segment.
				label = global_punjabiSegments[i].label;
				break;
			}
		}
		return label;
	}


	/**
	 * season episode list for Slider
	 */
	public static ArrayList<Episode> getSliderEpisodeSeason(ArrayList<Episode> episodes,String s){


		// Keeps the episodes whose season equals s exactly, case-sensitive, in their original
		// order; no match gives an empty list.
		ArrayList<Episode> liveTVPan = new ArrayList<Episode>();

		for (int i = 0; i < episodes.size(); i++) {

			if (episodes.get(i).getSeason().equals(s)) {

				liveTVPan.add(episodes.get(i));
			}
		}
		return liveTVPan;
	}

	/**
	 * Episode list for Slider
     */
	public static ArrayList<Episode> getPunjabiSliderEpisode(){

		// Returns a copy of the episode list of the first content item in the first slider segment
		// where that list is non-empty.
		ArrayList<Episode> episode = new ArrayList<Episode>();

		if (PunjabiSliderList.getInstance().getmSegment() != null && PunjabiSliderList.getInstance().getmSegment().length > 0) {

			int punjabiSegmentLength = PunjabiSliderList.getInstance().getmSegment().length;

			for (int j = 0; j != punjabiSegmentLength; j++) {

				if (PunjabiSliderList.getInstance().getmSegment()[j].getContent() != null) {
					// Only the first content item of each segment is examined; episodes on later
					// items are never returned.
					if (!PunjabiSliderList.getInstance().getmSegment()[j].getContent().isEmpty() &&
							PunjabiSliderList.getInstance().getmSegment()[j].getContent().get(0).getEpisode()!=null &&
							PunjabiSliderList.getInstance().getmSegment()[j].getContent().get(0).getEpisode().size()>0) {
						// The new ArrayList is a separate list, but it holds the same Episode
						// objects.
						episode = new ArrayList<Episode>(PunjabiSliderList.getInstance().getmSegment()[j].getContent().get(0).getEpisode());
						return episode;
					}
				}
			}
		}
		return episode;
	}

	/**
	 * Promo list for Slider
	 */
	public static ArrayList<Promos> getSliderPromos(){

		// Returns a copy of the promos of the first content item in the first slider segment where
		// that item has a promos list.
		ArrayList<Promos> episode = new ArrayList<Promos>();

		if (PunjabiSliderList.getInstance().getmSegment() != null && PunjabiSliderList.getInstance().getmSegment().length > 0) {

			int punjabiSegmentLength = PunjabiSliderList.getInstance().getmSegment().length;

			for (int j = 0; j != punjabiSegmentLength; j++) {

				if (PunjabiSliderList.getInstance().getmSegment()[j].getContent() != null) {
					// A non-null but empty promos list already matches. The search stops there and
					// returns an empty list even if a later segment has promos.
					if (!PunjabiSliderList.getInstance().getmSegment()[j].getContent().isEmpty() &&
							PunjabiSliderList.getInstance().getmSegment()[j].getContent().get(0).getPromos()!=null){
						episode = new ArrayList<Promos>(PunjabiSliderList.getInstance().getmSegment()[j].getContent().get(0).getPromos());
						return episode;
					}
				}
			}
		}
		return episode;
	}


	
	/**
	 * Same filter as getSliderEpisodeSeason: exact season match, original order kept.
	 */
	public static ArrayList<Episode> getPtcPunjabiEpisodeSeason(ArrayList<Episode> episodes,String s){


		ArrayList<Episode> liveTVPan = new ArrayList<Episode>();

		for (int i = 0; i < episodes.size(); i++) {

			if (episodes.get(i).getSeason().equals(s)) {

				liveTVPan.add(episodes.get(i));
			}
		}
		return liveTVPan;
	}

	/**
	 * Keeps episodes whose date_episode equals DateForFiltering ignoring case, in order.
	 */
	public static ArrayList<Episode> getPtcPunjabiEpisodeByDate(ArrayList<Episode> episodes, String DateForFiltering){


		ArrayList<Episode> liveTVPan = new ArrayList<Episode>();

		for (int i = 0; i < episodes.size(); i++) {

			if (episodes.get(i).getDate_episode().equalsIgnoreCase(DateForFiltering)) {

				liveTVPan.add(episodes.get(i));
			}
		}
		return liveTVPan;
	}
	

	/**
	 * True when at least one episode carries a date, meaning a non-empty value other than
	 * "0000-00-00".
	 */
	public static boolean  isEpisodeAvailableByDate(ArrayList<Episode> episodes){


		ArrayList<Episode> liveTVPan = new ArrayList<Episode>();

		for (int i = 0; i < episodes.size(); i++) {

			// Each episode's date_episode must be non-null, since isEmpty is called on it
			// directly.
			if (!episodes.get(i).getDate_episode().isEmpty() && !episodes.get(i).getDate_episode().equalsIgnoreCase("0000-00-00")) {

				liveTVPan.add(episodes.get(i));
			}
		}
		if(liveTVPan.size() >0){
			return true;
		}else {
			return false;
		}

	}
	
	
	/**
	 * Returns a copy of the episodes of content item pos in the segment with label id equal to id.
	 * There is no early return, so the last matching segment wins. pos must be a valid index in
	 * every segment with that id, or get throws.
	 */
	public static ArrayList<Episode> getPtcPunjabiEP(String id,int pos) {

		ArrayList<Episode> episode = new ArrayList<Episode>();

		if (global_punjabiSegments != null && global_punjabiSegments.length > 0) {

			int punjabiSegmentLength = global_punjabiSegments.length;

			for (int j = 0; j != punjabiSegmentLength; j++) {

				if (global_punjabiSegments[j].label.getId().equals(id)
						&& global_punjabiSegments[j].getContent() != null &&
						global_punjabiSegments[j].getContent().get(pos).getEpisode()!=null) {


					episode = new ArrayList<Episode>(global_punjabiSegments[j].getContent().get(pos).getEpisode());

				}

			}
		}
		return episode;
	}
	
	
	
	/**
	 * Returns a copy of the promos of content item pos in the first segment with label id equal to
	 * id, or an empty list. pos must be in range for that segment.
	 */
	public static ArrayList<Promos> getPtcPunjabiPromos(String id,int pos) {

		ArrayList<Promos> promos = new ArrayList<Promos>();

		if (global_punjabiSegments != null && global_punjabiSegments.length > 0) {

			int punjabiSegmentLength = global_punjabiSegments.length;

			for (int j = 0; j != punjabiSegmentLength; j++) {

				if (global_punjabiSegments[j].label.getId().equals(id)
						&& global_punjabiSegments[j].getContent() != null &&
						global_punjabiSegments[j].getContent().get(pos).getPromos()!=null) {


					promos = new ArrayList<Promos>(global_punjabiSegments[j].getContent().get(pos).getPromos());
					return promos;

				}

			}
		}
		return promos;
	}

	

	
	
	/**
	 * Parses the same response shape as Parse but touches no static field, sets no channel count
	 * and reads fewer content keys. Among others, path, promo_path, type and player_type are not
	 * read here.
	 */
	public static PunjabiSegment[] SliderParse(String response) {

		// Sized for one segment until the segment array is read, then resized to the segment
		// count.
		PunjabiSegment[] m_segment = new PunjabiSegment[1];

		ArrayList<PunjabiContent> punjabiContentArrayList = new ArrayList<PunjabiContent>();
		ArrayList<Label> labelArrayList = new ArrayList<Label>();
		LinkedHashMap<Label, ArrayList< PunjabiContent>> segmentHashMap = new LinkedHashMap<Label, ArrayList< PunjabiContent>>();

		try {

			JSONObject json = new JSONObject(response);
			// As in Parse, a missing "result" throws here. Control then goes to the catch, and the
			// one-slot array holding null is returned.
			json.getString("result");

			JSONArray segment_jArray = json.optJSONArray("segment");

			// A missing "segment" throws here as well, so the returned array is the one-slot array
			// holding null.
			m_segment = new PunjabiSegment[segment_jArray.length()];
			for (int i = 0; i < segment_jArray.length(); i++) {

				JSONObject ObjSegment = segment_jArray.getJSONObject(i);
				JSONObject labelSegmentJson = ObjSegment.optJSONObject("label");

				Label label = new Label();

				// A missing or empty label object leaves a blank Label. No channel counting
				// happens in this method.
				if (labelSegmentJson != null && labelSegmentJson.length() != 0) {

					label.setId(labelSegmentJson.optString("id"));
					label.setLabel(labelSegmentJson.optString("label"));
					label.setType(labelSegmentJson.optString("type"));
					label.setSubtype(labelSegmentJson.optString("subtype"));
					label.setDesigntype(labelSegmentJson.optString("designtype"));
					label.setPriority(labelSegmentJson.optString("priority"));

				}
				// adding Label for Label ArrayList
				labelArrayList.add(label);

				// A fresh list per segment, so each segment keeps its own content.
				punjabiContentArrayList = new ArrayList<PunjabiContent>();

				JSONArray conJsonArray = ObjSegment.optJSONArray("content");

				if (conJsonArray != null && conJsonArray.length() > 0) {

					for (int j = 0; j < conJsonArray.length(); j++) {

						// Creating object of Content
						PunjabiContent punjabiContent = new PunjabiContent();
						JSONObject conChildJsonObj = conJsonArray.optJSONObject(j);

						LinkedHashMap<String, Object> lhashMap = new LinkedHashMap<String, Object>();

						// Code for if we don't Know Keys
						Iterator<String> childKeys = conChildJsonObj.keys();

						while (childKeys.hasNext()) {

							String childkey = childKeys.next();

							lhashMap.put(childkey, conChildJsonObj.get(childkey));

							if (childkey.equalsIgnoreCase("id")) {

								punjabiContent.setId(conChildJsonObj.optString(childkey));
							}

							if (childkey.equalsIgnoreCase("title")) {

								punjabiContent.setTitle(conChildJsonObj.optString(childkey));
							}

							if (childkey.equalsIgnoreCase("image")) {

								punjabiContent.setImage(conChildJsonObj.optString(childkey));
							}

							if (childkey.equalsIgnoreCase("priority")) {

								punjabiContent.setPriority(conChildJsonObj.optString(childkey));
							}


							if (childkey.equalsIgnoreCase("tags")) {

								punjabiContent.setTags(conChildJsonObj.optString(childkey));
							}

							if (childkey.equalsIgnoreCase("description")) {

								punjabiContent.setDescription(conChildJsonObj.optString(childkey));
							}

							if (childkey.equalsIgnoreCase("article_id")) {

								punjabiContent.setArticle_id(conChildJsonObj.optString(childkey));
							}

							if (childkey.equalsIgnoreCase("music_promo_path")){
								punjabiContent.setMusicPromoPath(conChildJsonObj.optString(childkey));
							}

							if (childkey.equalsIgnoreCase("music_episode_path")){
								punjabiContent.setMusicEpisodePath(conChildJsonObj.optString(childkey));
							}

							if (childkey.equalsIgnoreCase("genre")){
								punjabiContent.setGenre(conChildJsonObj.optString(childkey));
							}

							if (childkey.equalsIgnoreCase("episode_label_title")) {

								punjabiContent.setEpisodeTabTitle(conChildJsonObj.optString(childkey));
							}

							if (childkey.equalsIgnoreCase("promo_label_title")) {

								punjabiContent.setPromoTabTitle(conChildJsonObj.optString(childkey));
							}
							
							
							// Promos and episodes are parsed only when the value is a JSON array,
							// as in Parse.
							if (conChildJsonObj.get(childkey) instanceof JSONArray) {

								if (childkey.equalsIgnoreCase("promos")) {

									JSONArray promoConObj = conChildJsonObj.optJSONArray("promos");

									ArrayList<Promos> promolist = new ArrayList<Promos>();

									for (int promocount = 0; promocount < promoConObj.length(); promocount++) {

										JSONObject promoChildObj = promoConObj.optJSONObject(promocount);

										// Create the promos object
										Promos promo = new Promos();
										// Null or empty entries become blank Promos so indexes
										// match the JSON array.
										if (promoChildObj == null || promoChildObj.length() == 0) {

											// empty entry is added as a blank promo
											promolist.add(promo);

										} else {


											Iterator<String> promoChildkeys = promoChildObj.keys();

											while (promoChildkeys.hasNext()) {

												String promokey = promoChildkeys.next();
												if (promokey.equalsIgnoreCase("id")) {

													promo.setId(promoChildObj.optString(promokey));
												}
												if (promokey.equalsIgnoreCase("path")) {

													promo.setPath(promoChildObj.optString(promokey));
												}

												if (promokey.equalsIgnoreCase("description")) {

													promo.setDescription(promoChildObj.optString(promokey));
												}

												if (promokey.equalsIgnoreCase("image")) {

													promo.setImage(promoChildObj.optString(promokey));
												}

												if (promokey.equalsIgnoreCase("title")) {

													promo.setTitle(promoChildObj.optString(promokey));
												}

												if (promokey.equalsIgnoreCase("isadstitleon")) {

													promo.setIsadstitleon(promoChildObj.optString(promokey));
												}

												if (promokey.equalsIgnoreCase("ads_title")) {

													promo.setAds_title(promoChildObj.optString(promokey));
												}

											}
											// add promo object to promolist
											promolist.add(promo);
										}

									}
									// add promos object to punjabiContent Object
									punjabiContent.setPromos(promolist);

								}

								if (childkey.equalsIgnoreCase("episode")) {

									JSONArray epsiodeConObj = conChildJsonObj.optJSONArray("episode");

									ArrayList<Episode> epsiodelist = new ArrayList<Episode>();

									for (int epsiodeCount = 0; epsiodeCount < epsiodeConObj.length(); epsiodeCount++) {

										JSONObject EpsiodeChildObj = epsiodeConObj.optJSONObject(epsiodeCount);

										// Create the Episode object
										Episode ep = new Episode();

										// Null or empty entries become blank Episodes, keeping
										// positions aligned.
										if (EpsiodeChildObj == null || EpsiodeChildObj.length() == 0) {

											// empty entry is added as a blank episode
											epsiodelist.add(ep);

										} else {

											Iterator<String> chEpisodeChildkeys = EpsiodeChildObj.keys();

											while (chEpisodeChildkeys.hasNext()) {

												String epsikey = chEpisodeChildkeys.next();
												// Separate ifs here, but each key matches at most
												// one name, so the result is the same as an else-if
												// chain. episode_payment_type is not read in this
												// method.
												if (epsikey.equalsIgnoreCase("id")) {
													ep.setId(EpsiodeChildObj.optString(epsikey));
												}
												if (epsikey.equalsIgnoreCase("path")) {
													ep.setPath(EpsiodeChildObj.optString(epsikey));
												}
												if (epsikey.equalsIgnoreCase("season")) {
													ep.setSeason(EpsiodeChildObj.optString(epsikey));
												}
												if (epsikey.equalsIgnoreCase("duration")) {
													ep.setDuration(EpsiodeChildObj.optString(epsikey));
												}
												if (epsikey.equalsIgnoreCase("description")) {
													ep.setDescription(EpsiodeChildObj.optString(epsikey));
												}
												if (epsikey.equalsIgnoreCase("episode_number")) {
													ep.setEpisode_number(EpsiodeChildObj.optString(epsikey));
												}
												if (epsikey.equalsIgnoreCase("image")) {
													ep.setImage(EpsiodeChildObj.optString(epsikey));
												}
												if (epsikey.equalsIgnoreCase("title")) {
													ep.setTitle(EpsiodeChildObj.optString(epsikey));
												}
												if (epsikey.equalsIgnoreCase("playback")) {//playback
													ep.setPlayback(EpsiodeChildObj.optString(epsikey));
												}
												if (epsikey.equalsIgnoreCase("playbacktype")) {
													ep.setPlaybacktype(EpsiodeChildObj.optString(epsikey));
												}
												if (epsikey.equalsIgnoreCase("date_episode")) {
													ep.setDate_episode(EpsiodeChildObj.optString(epsikey));
												}
												if (epsikey.equalsIgnoreCase("player_type")) {
													ep.setPlayer_type(EpsiodeChildObj.optString(epsikey));
												}
												if (epsikey.equalsIgnoreCase("youtube_id")) {
													ep.setyoutube_id(EpsiodeChildObj.optString(epsikey));
												}

												if (epsikey.equalsIgnoreCase("isPremium")) {
													ep.setIsPremium(EpsiodeChildObj.optString(epsikey));
												}
												
												if (epsikey.equalsIgnoreCase("isadstitleon")) {

													ep.setIsadstitleon(EpsiodeChildObj.optString(epsikey));
												}

												if (epsikey.equalsIgnoreCase("ads_title")) {

													ep.setAds_title(EpsiodeChildObj.optString(epsikey));
												}
												
											}
											// add Episode object epsiodelist
											epsiodelist.add(ep);
											
										}
										// set episode list on punjabiContent
										punjabiContent.setEpisode(epsiodelist);
									}
								}
							}
						}
						// add punjabiContent Object  to punjabiContentArrayList
						punjabiContentArrayList.add(punjabiContent);

					}
				}
				segmentHashMap.put(label, punjabiContentArrayList);
				PunjabiSegment segment = new PunjabiSegment();
				segment.setLabel(label);
				segment.setContent(punjabiContentArrayList);
				// Stored unconditionally, since the array was sized to the segment count before
				// the loop.
				m_segment[i] = segment;

			}



		} catch (Exception ex) {

			// No compaction here, unlike Parse: after a midway failure, slots for segments not
			// completed stay null in the returned array.
			System.out.println("parsing exception : " + ex);

		}

		return m_segment;

	}



}
