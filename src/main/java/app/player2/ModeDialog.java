package app.player2;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.playback2.PlaybackController;
import app.ui.bind.CastingDialogClickListener;

import com.weltator.R;
import com.weltator.ui.players.jwPlayer.AudioPlayerActivityExo;

/**
 * The mode fixes what activity holds: 0 means an AudioPlayerActivityExo, 1 a PlaybackController.
 */
public final class ModeDialog extends Dialog {
    public final int mode;
    public Object activity;

    public ModeDialog(@NonNull AudioPlayerActivityExo audioPlayerActivityExo, @NonNull Context context) {
        // Mode 0 uses a full-screen theme with no title bar.
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        this.mode = 0;
        this.activity = audioPlayerActivityExo;
    }

    public ModeDialog(@NonNull Context context, PlaybackController playbackController) {
        super(context);
        this.mode = 1;
        this.activity = playbackController;
    }

    @Override
    public void onBackPressed() {
        switch (this.mode) {
            case 0:
                AudioPlayerActivityExo audioPlayerActivityExo = (AudioPlayerActivityExo) this.activity;
                // Leaves full screen before dismissing, so the activity is not left in its
                // full-screen layout.
                if (audioPlayerActivityExo.fullscreen) {
                    AudioPlayerActivityExo.restoreFromFullscreen(audioPlayerActivityExo);
                }
                super.onBackPressed();
                break;
            default:
                super.onBackPressed();
                break;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        switch (this.mode) {
            case 1:
                super.onCreate(bundle);
                setContentView(R.layout.cast_not_available_dialog);
                findViewById(R.id.go_to_store).setOnClickListener(new CastingDialogClickListener(this, 0));
                findViewById(R.id.device_settings).setOnClickListener(new CastingDialogClickListener(this, 1));
                TextView textView = (TextView) findViewById(R.id.cast_v3_description_incompatible);
                String string = getContext().getResources().getString(R.string.cast_default_receiver_name);
                String string2 = getContext().getResources().getString(R.string.cast_v3_dialog_msg_incompatible);
                // Falls back to the default receiver name when the session reports none.
                String name = (String) ((PlaybackController) this.activity).mediaSession.receiverName().getValue();
                textView.setText(String.format(string2, name != null ? name : string));
                Window window = getWindow();
                if (window != null) {
                    // A transparent background lets the layout draw its own shape instead of the
                    // window frame.
                    window.setBackgroundDrawable(new ColorDrawable(0));
                    break;
                }
                break;
            default:
                super.onCreate(bundle);
                break;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        switch (this.mode) {
            case 1:
                super.onDetachedFromWindow();
                // Drops the controller reference once the dialog leaves the window; later
                // callbacks must not rely on activity in mode 1.
                this.activity = null;
                break;
            default:
                super.onDetachedFromWindow();
                break;
        }
    }
}
