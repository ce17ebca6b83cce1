package com.weltator.ui.players.jwPlayer;

import android.content.Context;

import com.google.android.gms.internal.cast.e_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import castlaunch.NotificationCallbacks;

import castconfig.CastOptions;
import castconfig.LaunchConfig;
import castconfig.ResumeConfig;

import castmedia.MediaOptions;
import castmedia.NotificationOptions;
import castmedia.NotificationOptionsBuilder;

/**
 * Builds the Cast options: notification actions, the receiver app id and the session settings.
 */
public class CastOptionsProvider {

    public CastOptions getCastOptions(Context context) {
        NotificationOptionsBuilder notificationBuilder = new NotificationOptionsBuilder();
        List<String> actions = Arrays.asList(new String[]{"com.google.android.gms.cast.framework.action.SKIP_NEXT",
                "com.google.android.gms.cast.framework.action.TOGGLE_PLAYBACK",
                "com.google.android.gms.cast.framework.action.STOP_CASTING"});
        // Indices into actions that are shown in the compact notification, here play toggle and
        // stop.
        int[] compatActionIndices = {1, 2};
        if (actions == null) {
            throw new IllegalArgumentException("When setting actions to null, you must also set compatActionIndices to null.");
        }
        int size = actions.size();
        // There must be at least as many actions as compact indices, and each index must lie in
        // [0, size-1].
        if (2 > size) {
            throw new IllegalArgumentException("Invalid number of compat actions: 2 > " + size + ".");
        }
        for (int i = 0; i < 2; i++) {
            int index = compatActionIndices[i];
            if (index < 0 || index >= size) {
                throw new IllegalArgumentException("Index " + index + " in compatActionIndices out of range: [0, "
                        + (size - 1) + "]");
            }
        }
        notificationBuilder.actions = new ArrayList<>(actions);
        // Copied so later changes to the local array do not reach the builder.
        notificationBuilder.compatActionIndices = Arrays.copyOf(compatActionIndices, 2);
        // Tapping the notification opens this activity.
        notificationBuilder.targetActivityClassName = PlayerActivityMainDRM.class.getName();
        NotificationOptions notificationOptions = notificationBuilder.build();
        // This builder result is discarded.
        new NotificationOptionsBuilder().build();
        MediaOptions mediaOptions = new MediaOptions("com.google.android.gms.cast.framework.media.MediaIntentReceiver",
                null, null, notificationOptions, false, true);
        ArrayList supportedNamespaces = new ArrayList<>();
        NotificationCallbacks notificationCallbacks = new NotificationCallbacks();
        ArrayList extraNamespaces = new ArrayList<>();
        if (CastOptions.defaultOptionalValue == null) {
            throw new NullPointerException("use Optional.orNull() instead of Optional.or(null)");
        }
        LaunchConfig launchConfig = CastOptions.defaultLaunchConfig;
        ResumeConfig resumeConfig = CastOptions.defaultResumeConfig;
        return new CastOptions(
                "CC1AD845",
                supportedNamespaces,
                false,
                notificationCallbacks,
                true,
                mediaOptions,
                true,
                0.05f,
                false,
                false,
                false,
                extraNamespaces,
                true,
                false,
                launchConfig,
                resumeConfig);

    }

    public List<e_2> getAdditionalSessionProviders(Context context) {
        // Returns null, so no extra session providers are added.
        return null;
    }
}
