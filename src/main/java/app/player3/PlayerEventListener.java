package app.player3;

import com.weltator.ui.players.jwPlayer.AudioPlayerActivityExo;
import com.weltator.ui.players.ptcplayers.PTCcommonPlayer;

import app.billing.callbacks.LoadingDialogHelper;

import base.BaseActivity;

import cues.CueSet;

import media.DeviceDetails;
import media.ErrorState;
import media.MediaDetails;
import media.MediaEntry;
import media.MetadataInfo;
import media.PlaybackParams;
import media.PlaybackPosition;
import media.PlayerError;
import media.PlayerListener;

import selection.TrackSelections;

import source.TrackGroups;

import video.FrameSize;

import java.util.List;

/**
 * Listener whose only behaviour is in onPlayerStateChanged; action selects the response and the
 * activity it casts to. Every other callback is left empty on purpose so unrelated events cause no
 * work.
 */
public final class PlayerEventListener implements PlayerListener {
    public final int action;

    public final BaseActivity activity;

    public PlayerEventListener(BaseActivity baseActivity, int i2) {
        this.action = i2;
        this.activity = baseActivity;
    }

    /**
     * i2 is the playback state; in the usual player numbering 1 is idle, 2 buffering, 3 ready and
     * 4 ended.
     */
    @Override // media.PlayerListener
    public final void onPlayerStateChanged(boolean playWhenReady, int i2) {
        int i3 = this.action;
        BaseActivity baseActivity = this.activity;
        switch (i3) {
            // Action 0 hides the loading dialog once playback is ready.
            case 0:
                if (i2 == 3) {
                    LoadingDialogHelper.getInstance((PTCcommonPlayer) baseActivity).dismiss();
                    return;
                }
                return;
            // Action 1 shows the dialog while buffering; action 2 shows it when idle.
            case 1:
                if (i2 == 2) {
                    LoadingDialogHelper.getInstance((PTCcommonPlayer) baseActivity).show(true);
                    return;
                }
                return;
            case 2:
                if (i2 == 1) {
                    LoadingDialogHelper.getInstance((PTCcommonPlayer) baseActivity).show(true);
                    return;
                }
                return;
            // Action 3 reacts only to the ended state and only reads the player's listener field.
            case 3:
                if (i2 != 4) {
                    return;
                }
                PlayerActionRunner playerActionRunner = ((PTCcommonPlayer) baseActivity).playerListener;
                return;
            // Any other action drives the audio activity's loading view: visible while buffering,
            // hidden when ready, unchanged otherwise.
            default:
                AudioPlayerActivityExo audioPlayerActivityExo = (AudioPlayerActivityExo) baseActivity;
                if (i2 != 2) {
                    if (i2 == 3) {
                        audioPlayerActivityExo.loadingView.setVisibility(8);
                    }
                } else {
                    audioPlayerActivityExo.loadingView.setVisibility(0);
                }
                return;
        }
    }

    @Override // media.PlayerListener
    public final void onCues(List list) {
    }

    @Override // media.PlayerListener
    public final void onCues(CueSet cues) {
    }

    @Override // media.PlayerListener
    public final void onDeviceInfoChanged(DeviceDetails deviceDetails) {
    }

    @Override // media.PlayerListener
    public final void onIsLoadingChanged(boolean isLoading) {
    }

    @Override // media.PlayerListener
    public final void onIsPlayingChanged(boolean isPlaying) {
    }

    @Override // media.PlayerListener
    public final void onMediaItemTransition(MediaEntry mediaEntry, int reason) {
    }

    @Override // media.PlayerListener
    public final void onMediaMetadataChanged(MetadataInfo metadataInfo) {
    }

    @Override // media.PlayerListener
    public final void onMediaDetailsChanged(MediaDetails mediaDetails) {
    }

    @Override // media.PlayerListener
    public final void onPlayWhenReadyChanged(boolean playWhenReady, int i2) {
    }

    @Override // media.PlayerListener
    public final void onPlaybackParametersChanged(PlaybackParams playbackParams) {
    }

    @Override // media.PlayerListener
    public final void onPlaybackStateChanged(int i2) {
    }

    @Override // media.PlayerListener
    public final void onPlaybackSuppressionReasonChanged(int i2) {
    }

    @Override // media.PlayerListener
    public final void onPlayerError(PlayerError playerError) {
    }

    @Override // media.PlayerListener
    public final void onPlayerErrorChanged(ErrorState errorState) {
    }

    @Override // media.PlayerListener
    public final void onPositionDiscontinuity(int i2, PlaybackPosition oldPosition, PlaybackPosition newPosition) {
    }

    @Override // media.PlayerListener
    public final void onPositionDiscontinuity(int i2) {
    }

    @Override // media.PlayerListener
    public final void onRenderedFirstFrame() {
    }

    @Override // media.PlayerListener
    public final void onRepeatModeChanged(int i2) {
    }

    @Override // media.PlayerListener
    public final void onSeekProcessed() {
    }

    @Override // media.PlayerListener
    public final void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
    }

    @Override // media.PlayerListener
    public final void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
    }

    @Override // media.PlayerListener
    public final void onSurfaceSizeChanged(int i2, int i3) {
    }

    @Override // media.PlayerListener
    public final void onTracksChanged(TrackGroups trackGroups, TrackSelections trackSelections) {
    }

    @Override // media.PlayerListener
    public final void onVideoSizeChanged(FrameSize videoSize) {
    }
}
