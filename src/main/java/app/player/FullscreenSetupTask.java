/*
 * Runnable that first makes sure the holder has a fullscreen handler, then registers every
 * non-null listener with the player controller. If the holder already has a handler it is kept as
 * is; if not, one is built only when the context is an Activity, through a factory with default
 * options that receives the Handler, the owner's lifecycle, the player view and a key-intercepting
 * dialog. Any other context only logs a warning and leaves fullscreen unset. The handler is
 * written into the shared holder object, and setup finishes before any listener is registered.
 */
package app.player;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.jwplayer.pub.view.JWPlayerView;

import java.util.ArrayList;
import java.util.Iterator;

import app.serialization.ConnectivityWorker;
import player.api.PlayerEventListener;
import player.controller.PlayerController;
import fullscreen.FullscreenFactory;
import fullscreen.FullscreenOptions;
import ui.dialog.KeyInterceptDialog;

public final class FullscreenSetupTask implements Runnable {
    public final ConnectivityWorker fullscreenHolder;
    public final JWPlayerView playerView;
    public final Context context;
    public final Handler handler;
    public final LifecycleOwner lifecycleOwner;
    /**
     * Raw list stored by reference, so the caller's later changes are visible here; changing it
     * while run iterates makes ArrayList's iterator throw ConcurrentModificationException.
     */
    public final ArrayList listeners;
    public final PlayerController playerConfig;

    public FullscreenSetupTask(ConnectivityWorker holder, JWPlayerView view, Context context, Handler handler, LifecycleOwner lifecycleOwner, ArrayList listeners, PlayerController config) {
        this.fullscreenHolder = holder;
        this.playerView = view;
        this.context = context;
        this.handler = handler;
        this.lifecycleOwner = lifecycleOwner;
        this.listeners = listeners;
        this.playerConfig = config;
    }

    @Override
    public final void run() {
        View view = this.playerView;
        view.getLayoutParams();

        // Without a provided handler, a default one can only be built from an Activity context
        ConnectivityWorker holder = this.fullscreenHolder;
        if (holder.fullscreenHandler == null) {
            Context ctx = this.context;
            if (ctx instanceof Activity) {
                Activity activity = (Activity) ctx;
                FullscreenFactory fullscreenFactory = new FullscreenFactory(new FullscreenOptions(0));
                // The dialog is given both the Activity and the view's own context, which need not
                // be the same object.
                KeyInterceptDialog interceptDialog = new KeyInterceptDialog(activity, view.getContext());
                Lifecycle lifecycle = this.lifecycleOwner.getLifecycle();
                // Assigned into the holder so later readers of the same holder see the created
                // handler.
                holder.fullscreenHandler = fullscreenFactory.createHandler(activity, this.handler, lifecycle, view, interceptDialog);
            } else
                Log.w("JWPlayer", "Can't create a default fullscreen handler, fullscreen disabled.  To re-enable provide a fullscreen handler via JWPlayerView.SetFullScreenHandler() ");
        }

        ArrayList arrayList = this.listeners;
        Iterator iterator = arrayList.iterator();

        // Elements are cast from a raw list, so a non-listener element throws ClassCastException;
        // null entries are skipped rather than failing.
        while (iterator.hasNext()) {
            PlayerEventListener playerEventListener = (PlayerEventListener) iterator.next();
            if (playerEventListener != null) {
                playerEventListener.register(this.playerConfig);
            }
        }
    }
}
