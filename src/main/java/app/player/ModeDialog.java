/*
 * Shows a full-screen dialog without a title bar, tied to an AudioPlayerActivityExo. The only
 * constructor fixes mode 0. Pressing back therefore first calls closeFullscreenDialog on that
 * activity when its fullscreen flag is set, then runs the normal Dialog back handling.
 */
package app.player;

import android.app.Dialog;
import android.content.Context;

import androidx.annotation.NonNull;

import com.weltator.ui.players.jwPlayer.AudioPlayerActivityExo;

/**
 * The mode fixes what activity holds: 0 means an AudioPlayerActivityExo.
 */
public final class ModeDialog extends Dialog {
    public final int mode;
    public Object activity;

    public ModeDialog(@NonNull AudioPlayerActivityExo audioPlayerActivityExo, @NonNull Context context) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        this.mode = 0;
        this.activity = audioPlayerActivityExo;
    }

    @Override
    public void onBackPressed() {
        switch (this.mode) {
            case 0:
                AudioPlayerActivityExo audioPlayerActivityExo = (AudioPlayerActivityExo) this.activity;
                if (audioPlayerActivityExo.fullscreen) {
                    AudioPlayerActivityExo.closeFullscreenDialog(audioPlayerActivityExo);
                }
                super.onBackPressed();
                break;
            default:
                super.onBackPressed();
                break;
        }
    }
}
