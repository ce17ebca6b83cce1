/*
 * Supplies the Cast framework's options, which use a media notification with skip-next, play/pause
 * and stop-casting actions. Tapping the notification opens PlayerActivityMainDRM. The options also
 * carry the receiver application id.
 */
package com.weltator.ui.players.jwPlayer;

import android.content.Context;

import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.OptionsProvider;
import com.google.android.gms.cast.framework.SessionProvider;
import com.google.android.gms.cast.framework.media.CastMediaOptions;
import com.google.android.gms.cast.framework.media.MediaIntentReceiver;
import com.google.android.gms.cast.framework.media.NotificationOptions;

import java.util.Arrays;
import java.util.List;

public class CastOptionsProvider implements OptionsProvider {

    @Override
    public CastOptions getCastOptions(Context context) {
        List<String> actions = Arrays.asList(MediaIntentReceiver.ACTION_SKIP_NEXT,
                MediaIntentReceiver.ACTION_TOGGLE_PLAYBACK,
                MediaIntentReceiver.ACTION_STOP_CASTING);
        // These are indices into actions for the compact notification view: 1 is
        // ACTION_TOGGLE_PLAYBACK and 2 is ACTION_STOP_CASTING, so skip-next appears only in the
        // expanded view.
        int[] compatActionIndices = {1, 2};
        NotificationOptions notificationOptions = new NotificationOptions.Builder()
                .setActions(actions, compatActionIndices)
                .setTargetActivityClassName(PlayerActivityMainDRM.class.getName())
                .build();
        CastMediaOptions mediaOptions = new CastMediaOptions.Builder()
                .setNotificationOptions(notificationOptions)
                .build();
        // CC1AD845 is the default media receiver.
        return new CastOptions.Builder()
                .setReceiverApplicationId("CC1AD845")
                .setCastMediaOptions(mediaOptions)
                .build();
    }

    @Override
    public List<SessionProvider> getAdditionalSessionProviders(Context context) {
        // Returning null adds no session providers beyond the Cast framework's own.
        return null;
    }
}
