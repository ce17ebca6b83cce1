/*
 * Turns a checked radio button in one of four submenus into a player request, with the action code
 * naming the submenu: 0 audio tracks, 1 captions, 2 playback rates, any other value quality. The
 * first three branches map the checked id back to its item through the group's itemsById, which
 * populate fills. They then report the interaction to the menu model before acting.
 */
package app.ui.bind;

import android.widget.RadioGroup;

import app.captions.CaptionTrack;
import app.media.AudioTrackInfo;
import app.player.PlaybackController;
import app.player.SpanListener;
import app.playback.ListPresenter;
import app.playback.MenuModel;
import app.playback.PlaybackRateMenu;
import app.script.ScriptCallback;
import app.state.PipStatusTracker;
import com.jwplayer.ui.views.AudiotracksSubmenuView;
import com.jwplayer.ui.views.CaptionsSubmenuView;
import com.jwplayer.ui.views.PlaybackRatesSubmenuView;
import com.jwplayer.ui.views.QualitySubmenuView;

import java.util.List;

public final class SubmenuCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final OptionRadioGroup submenu;
    public final int action;

    public SubmenuCheckListener(OptionRadioGroup optionRadioGroup, int i) {
        this.action = i;
        this.submenu = optionRadioGroup;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        switch (action) {
            case 0: {
                int numRenditions = AudiotracksSubmenuView.f;
                AudiotracksSubmenuView submenuContract = (AudiotracksSubmenuView)this.submenu;
                // Ids that populate did not create, such as the -1 that clearCheck reports, are
                // ignored.
                if(submenuContract.itemsById.containsKey(checkedId)) {
                    ListPresenter p = submenuContract.c;
                    AudioTrackInfo renditionSelected = (AudioTrackInfo)submenuContract.itemsById.get(checkedId);
                    p.onInteraction();
                    Integer pos = null;
                    List list0 = (List)p.items.d();
                    if(list0 != null && list0.contains(renditionSelected)) {
                        // The track's position in the presenter's items list becomes the index
                        // used in the script.
                        pos = list0.indexOf(renditionSelected);
                    }

                    if(pos != null) {
                        SpanListener listener = p.trackListener;
                        int index = pos.intValue();
                        if(index >= 0) {
                            PipStatusTracker context = (PipStatusTracker)listener.statusTracker;
                            List trackList = context.audioTracks;
                            // The index must also fit the tracker's audioTracks. For example,
                            // index 2 sends playerInstance.setCurrentAudioTrack(2); to
                            // scriptRunner.a.
                            if(trackList != null && index < trackList.size()) {
                                String player = "playerInstance." + ("setCurrentAudioTrack(" + index + ");");
                                ScriptCallback[] callbacks = new ScriptCallback[0];
                                listener.scriptRunner.a(player, true, true, callbacks);
                            }
                        }
                    }
                }
                return;
            }
            case 1: {
                CaptionsSubmenuView contract = (CaptionsSubmenuView)this.submenu;
                MenuModel menuModel = contract.c;
                // There is no containsKey check here. An unknown id yields null, and the null test
                // below skips the selection, though onInteraction still runs.
                CaptionTrack trackSelected = (CaptionTrack)contract.itemsById.get(checkedId);
                menuModel.onInteraction();
                List list1 = (List)menuModel.items.d();
                if(trackSelected != null && list1 != null) {
                    int trackIndex = list1.indexOf(trackSelected);
                    // indexOf gives -1 for a track missing from items, and Math.max turns that
                    // into 0.
                    menuModel.captionSelector.a(Math.max(0, trackIndex));
                }
                return;
            }
            case 2: {
                int unused = PlaybackRatesSubmenuView.g;
                PlaybackRatesSubmenuView submenu = (PlaybackRatesSubmenuView)this.submenu;
                if(submenu.itemsById.containsKey(checkedId)) {
                    PlaybackRateMenu menuModel = submenu.d;
                    String rateLabel = (String)submenu.itemsById.get(checkedId);
                    menuModel.onInteraction();
                    if(rateLabel != null) {
                        // Labels must parse as floats; for example, "1.5" gives 1.5f. The same
                        // label string is then passed to selected.l.
                        float playbackRate = Float.parseFloat(rateLabel);
                        ((PlaybackController)menuModel.player).setPlaybackRate(playbackRate);
                        menuModel.selected.l(rateLabel);
                    }
                }
                return;
            }
            default:
                // Quality selection is handed to the static QualitySubmenuView.f with the group
                // and the checked id.
                QualitySubmenuView.f((QualitySubmenuView)this.submenu, checkedId);
                return;
        }
    }
}
