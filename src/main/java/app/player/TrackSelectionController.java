/*
 * Selects video, audio and text tracks on a DefaultTrackSelector using this code's own track type
 * numbers: 0 is video, 1 is audio and 2 is text. Each type number is matched to the renderer of
 * the matching media3 track type. A flat track index is turned into a group and track pair and set
 * as a selection override. The last requested index per type is kept for getSelectedTrack. The
 * class also swaps the player's video surface and releases the old one.
 */
package app.player;

import android.util.Pair;
import android.view.Surface;

import androidx.media3.common.TrackGroup;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.TrackGroupArray;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.trackselection.MappingTrackSelector;

import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.ArrayList;

public final class TrackSelectionController implements PlayerHost {

    public final DefaultTrackSelector trackSelector;
    public final PlayerEventDispatcher eventListener;
    public Surface surface;
    public boolean textOverrideEnabled;
    /**
     * Defaults until a selection is made: video -1, audio 0 and text -1.
     */
    public int videoIndex = -1;
    public int audioIndex = 0;
    public int textIndex = -1;

    public final ExoPlayer player;

    public TrackSelectionController(ExoPlayer exoPlayer, PlayerEventDispatcher eventListener, DefaultTrackSelector defaultTrackSelector) {
        this.player = exoPlayer;
        this.trackSelector = defaultTrackSelector;
        this.eventListener = eventListener;
    }

    /**
     * Turns a flat index across all groups into a group and track pair, counting an empty group as
     * one slot. For group lengths 2, 0 and 3: index 1 gives (0,1), index 2 gives (1,0), index 5
     * gives (2,2), and index 6 gives null.
     */
    public static Pair findTrackPair(int i, TrackGroupArray trackGroupArray) {
        int i2 = 0;
        for (int i3 = 0; i3 < trackGroupArray.length; i3++) {
            TrackGroup group = trackGroupArray.get(i3);
            if (group.length > 0) {
                for (int i4 = 0; i4 < group.length; i4++) {
                    if (i == i2) {
                        return new Pair(i3, i4);
                    }
                    i2++;
                }
                continue;
            } else if (i == i2) {
                return new Pair(i3, 0);
            } else {
                i2++;
            }
        }
        return null;
    }

    /**
     * Returns the first renderer that has at least one track group and whose renderer type
     * matches, or -1 if there is none.
     */
    public final int findRendererIndex(MappingTrackSelector.MappedTrackInfo mappedTrackInfo, int i) {
        int i2;
        for (int i3 = 0; i3 < mappedTrackInfo.getRendererCount(); i3++) {
            if (mappedTrackInfo.getTrackGroups(i3).length != 0) {
                // Maps type numbers to media3 track types: 0 to TRACK_TYPE_VIDEO (2), 1 to
                // TRACK_TYPE_AUDIO (1), 2 to TRACK_TYPE_TEXT (3), and anything else to
                // TRACK_TYPE_METADATA (5).
                if (i == 0) {
                    i2 = 2;
                } else if (i != 1) {
                    i2 = i != 2 ? 5 : 3;
                } else {
                    i2 = 1;
                }
                if (i2 == this.player.getRendererType(i3)) {
                    return i3;
                }
            }
        }
        return -1;
    }

    /**
     * Collects the Format of each track in each group of the matching renderer. The list is empty
     * before tracks are mapped or when no renderer matches.
     */
    public final ArrayList getTrackIds(int i) {
        ArrayList arrayList = new ArrayList();
        MappingTrackSelector.MappedTrackInfo currentMappedTrackInfo = this.trackSelector.getCurrentMappedTrackInfo();
        if (currentMappedTrackInfo != null) {
            int rendererIndex = findRendererIndex(currentMappedTrackInfo, i);
            if (rendererIndex >= 0) {
                TrackGroupArray trackGroups = currentMappedTrackInfo.getTrackGroups(rendererIndex);
                for (int i2 = 0; i2 < trackGroups.length; i2++) {
                    TrackGroup group = trackGroups.get(i2);
                    for (int i3 = 0; i3 < group.length; i3++) {
                        arrayList.add(group.getFormat(i3));
                    }
                }
            }
        }
        return arrayList;
    }

    /**
     * When mapped track info is not yet available, only the stored index changes and the selector
     * parameters are left alone. Type numbers other than 0, 1 and 2 do nothing.
     */
    public final void setTrackSelection(int i, int i2) {
        DefaultTrackSelector defaultTrackSelector = this.trackSelector;
        int i3;
        if (2 == i) {
            this.textIndex = i2;
            MappingTrackSelector.MappedTrackInfo currentMappedTrackInfo = defaultTrackSelector.getCurrentMappedTrackInfo();
            if (currentMappedTrackInfo != null) {
                i3 = findRendererIndex(currentMappedTrackInfo, 2);
                DefaultTrackSelector.Parameters.Builder buildUponParameters = defaultTrackSelector.buildUponParameters();
                // Index -1 turns the text override flag off and clears the text renderer's
                // overrides instead of choosing a track.
                if (-1 == i2) {
                    this.textOverrideEnabled = false;
                    buildUponParameters.clearSelectionOverrides(i3);
                } else if (i3 >= 0) {
                    TrackGroupArray trackGroups = currentMappedTrackInfo.getTrackGroups(i3);
                    if (trackGroups.length != 0) {
                        Pair findTrackPair = findTrackPair(i2, trackGroups);
                        // If the index is past the last slot, no override is added, but the
                        // rebuilt parameters are still applied.
                        if (findTrackPair != null) {
                            buildUponParameters.setSelectionOverride(i3, trackGroups, new DefaultTrackSelector.SelectionOverride(((Integer) findTrackPair.first).intValue(), ((Integer) findTrackPair.second).intValue()));
                        }
                    }
                }
                defaultTrackSelector.setParameters(buildUponParameters);
            }
        } else if (i == 0) {
            // Unlike text and audio, a video index of -1 clears the overrides but keeps the
            // previously stored video index.
            if (i2 != -1) {
                this.videoIndex = i2;
            }
            MappingTrackSelector.MappedTrackInfo currentMappedTrackInfo2 = defaultTrackSelector.getCurrentMappedTrackInfo();
            if (currentMappedTrackInfo2 != null) {
                i3 = findRendererIndex(currentMappedTrackInfo2, 0);
                DefaultTrackSelector.Parameters.Builder buildUponParameters2 = defaultTrackSelector.buildUponParameters();
                if (-1 == i2) {
                    buildUponParameters2.clearSelectionOverrides(i3);
                } else if (i3 >= 0) {
                    TrackGroupArray trackGroups2 = currentMappedTrackInfo2.getTrackGroups(i3);
                    if (trackGroups2.length != 0) {
                        Pair findTrackPair2 = findTrackPair(i2, trackGroups2);
                        if (findTrackPair2 != null) {
                            buildUponParameters2.setSelectionOverride(i3, trackGroups2, new DefaultTrackSelector.SelectionOverride(((Integer) findTrackPair2.first).intValue(), ((Integer) findTrackPair2.second).intValue()));
                        }
                    }
                }
                defaultTrackSelector.setParameters(buildUponParameters2);
            }
        } else if (1 == i) {
            this.audioIndex = i2;
            MappingTrackSelector.MappedTrackInfo currentMappedTrackInfo3 = defaultTrackSelector.getCurrentMappedTrackInfo();
            if (currentMappedTrackInfo3 != null) {
                i3 = findRendererIndex(currentMappedTrackInfo3, 1);
                DefaultTrackSelector.Parameters.Builder buildUponParameters3 = defaultTrackSelector.buildUponParameters();
                if (-1 == i2) {
                    buildUponParameters3.clearSelectionOverrides(i3);
                } else if (i3 >= 0) {
                    TrackGroupArray trackGroups3 = currentMappedTrackInfo3.getTrackGroups(i3);
                    if (trackGroups3.length != 0) {
                        Pair findTrackPair3 = findTrackPair(i2, trackGroups3);
                        if (findTrackPair3 != null) {
                            buildUponParameters3.setSelectionOverride(i3, trackGroups3, new DefaultTrackSelector.SelectionOverride(((Integer) findTrackPair3.first).intValue(), ((Integer) findTrackPair3.second).intValue()));
                        }
                    }
                }
                defaultTrackSelector.setParameters(buildUponParameters3);
            }
        }
    }

    /**
     * The player is pointed at the new surface before the old one is released, so it never holds a
     * released surface. Setting the same surface again releases nothing.
     */
    public final void setSurface(Surface surface) {
        Surface surface2 = this.surface;
        this.surface = surface;
        this.player.setVideoSurface(surface);
        if (surface2 != null && surface2 != this.surface) {
            surface2.release();
        }
    }

    public final int getSelectedTrack(int i) {
        if (i == 0) {
            return this.videoIndex;
        }
        if (2 == i) {
            return this.textIndex;
        }
        if (1 == i) {
            return this.audioIndex;
        }
        // Type numbers other than 0, 1 and 2 report 0.
        return 0;
    }

    static {
        // The ACCEPT_ORIGINAL_SERVER policy accepts only cookies from the server that answered the
        // request.
        CookieManager cookieManager = new CookieManager();
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }
}
