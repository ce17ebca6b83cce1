/*
 * Routes many unrelated callbacks through one adapter that holds a single target object and an int
 * kind, casting target to whatever type each callback needs and forwarding to it. Several handlers
 * keep RecyclerView holder positions in step with adapter inserts, moves and changes. onResponse,
 * onError and onTaskComplete use kind to choose between branches that share one method. The
 * constructors either take target from the caller or build it themselves: a bitmap cache, audio
 * attributes, a map or shared preferences. The casts are unchecked, so a caller must give a target
 * whose type fits the callbacks it will route here, or the cast throws ClassCastException.
 */
package app.player;

import O.u_2;

import app.stats.r0_2;
import app.stats.t0_2;
import app.stats.t1_2;
import app.stats.y0_2;

import a2.BillingError;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.media.AudioAttributes;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.D_2;
import androidx.fragment.app.G_2;
import androidx.fragment.app.q_2;
import androidx.fragment.app.z_2;
import androidx.profileinstaller.ProfileInstallReceiver;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.behavior.SwipeDismissBehavior;
import com.weltator.PtcPlayApplication;
import com.weltator.sharedpreferences.PtcPreferences;
import com.weltator.ui.homescreen.HomeActivity;
import com.weltator.ui.players.jwPlayer.DrmJWPlayer;
import com.weltator.ui.startup.SignUp;
import com.weltator.ui.startup.loginRegister.SignIn;
import com.weltator.ui.ugc.UGCActivity;
import com.weltator.ui.ugc.UGC_VOPCC_Activity;

import d5.o_2;

import e4.H_2;
import e4.I;
import e4.K_2;
import e4.N_2;

import f.B_2;
import f.C_2;

import ha.ConnectivityLog;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import k.w_2;

import k3.CacheInitializer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import r1.BaseViewHolder;
import r1.F_2;
import r1.L_2;

import w0.AndroidBuildInfoCompat;

import app.media.MetadataParser;
import app.billing.callbacks.LoadingDialogHelper;
import app.ui.snackbar.MessageBar;
import app.ui.core.TaggedHolder;
import app.model.MediaItemSpec;
import player.api.PlayerContext;
import player.controller.PlayerController;
import fb.CueDecoder;
import fb.Listener;
import n2.BufferUnderflowException;
import fa.ToastHelper;

/**
 * Each interface method reads the same two final fields, so one instance serves only the callbacks
 * whose cast fits its target.
 */
public final class DispatchDelegate implements a2.l_2, t1_2, fa.e_2, d5.c_2, androidx.activity.result.b_2, Z2.b_2, a2.k_2, w_2, I, CueDecoder, u_2, k.j_2, n2.j_2, com.bumptech.glide.load.data.g, p1.b_2 {
    /**
     * Selects a branch in the multi-use callbacks: 0, 3 and 9 in onResponse, 12 in onError and 5
     * in onTaskComplete, with any other value taking each method's default branch; the built-in
     * constructors store 1, 7, 14 or 19.
     */
    public final int kind;

    /**
     * Object that every callback casts and acts on; its real type must match the callbacks this
     * instance is handed.
     */
    public final Object target;

    /**
     * Stores the pair as given with no check, so a wrong kind or target shows up later as a wrong
     * branch or a ClassCastException.
     */
    public DispatchDelegate(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Only a string of exactly one character is converted; null, "" and anything longer, such as
     * "ab", become UNINITIALIZED, and "x" becomes t0_2.b('x').
     */
    public static DispatchDelegate ofCharacter(String str) {
        r0_2 state = TextUtils.isEmpty(str) || str.length() > 1 ? r0_2.UNINITIALIZED : t0_2.b(str.charAt(0));

        // Kind 1 is not tested by any switch here, so this instance is only meaningful for
        // callbacks that ignore kind.
        return new DispatchDelegate(state, 1);
    }

    @Override
    public void onLoadCompleted(K_2 loadable, long elapsedRealtimeMs, long loadDurationMs) {
        // A null target makes the whole callback do nothing.
        o4.i_2 resolver = (o4.i_2) this.target;
        if (resolver != null) {
            boolean initialized = false;
            // The flag g4.c_2.i is read while holding the g4.c_2.h monitor; the lock is released
            // before either branch below runs.
            synchronized (g4.c_2.h) {
                if (g4.c_2.i) {
                    initialized = true;
                }
            }
            if (!initialized) {
                // When the flag is unset, the completed load is handled as a failure: a
                // ConcurrentModificationException wrapped in an IOException is logged, and the
                // source is told to continue via v(true), the same path onLoadError takes.
                IOException exception = new IOException(new ConcurrentModificationException());
                M3.g mediaSource = (M3.g) resolver.b;
                g4.c_2.o("DashMediaSource", "Failed to resolve time offset.", exception);
                mediaSource.v(true);
            } else {
                resolver.e();
            }
        }
    }

    /**
     * Positions covered are positionStart up to positionStart + itemCount - 1; with positionStart
     * 3 and itemCount 2, only positions 3 and 4 are touched.
     */
    public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
        RecyclerView recyclerView = (RecyclerView) this.target;
        int childCount = recyclerView.f.n();
        int positionEnd = itemCount + positionStart;
        for (int index = 0; index < childCount; index++) {
            View child = recyclerView.f.m(index);
            BaseViewHolder holder = RecyclerView.M(child);
            // Holders for which s() is true are left alone, along with children that have no
            // holder.
            if (holder != null && !holder.s()) {
                int position = holder.c;
                if (position >= positionStart && position < positionEnd) {
                    // Flag 2 is set and the payload is recorded on the holder, and the child's
                    // layout params get c = true, so the change is visible when the next layout
                    // runs.
                    holder.b(2);
                    holder.a(payload);
                    ((F_2) child.getLayoutParams()).c = true;
                }
            }
        }
        L_2 recycler = recyclerView.c;
        ArrayList cachedViews = recycler.c;
        // Walks backwards so that if h(index) takes the entry out of cachedViews, the indices
        // still to visit keep pointing at the same holders.
        for (int index = cachedViews.size() - 1; index >= 0; index--) {
            BaseViewHolder cachedHolder = (BaseViewHolder) cachedViews.get(index);
            if (cachedHolder != null) {
                int position = cachedHolder.c;
                if (position >= positionStart && position < positionEnd) {
                    cachedHolder.b(2);
                    recycler.h(index);
                }
            }
        }
        // Raises M0 for the layout pass; unlike the insert and move handlers, no requestLayout is
        // made here.
        recyclerView.M0 = true;
    }

    @Override
    public void visitMetadataValue(mb.Flags flags, Object obj) {
        // Only two names are used: "version" must be an int[] or header.a stays unchanged, and for
        // "multifileClassName" any non-String value sets header.b to null.
        String name = flags.b();
        boolean isVersion = "version".equals(name);
        gb.e_2 header = (gb.e_2) this.target;
        if (isVersion) {
            if (obj instanceof int[]) {
                header.a = (int[]) obj;
            }
        } else if ("multifileClassName".equals(name)) {
            header.b = obj instanceof String ? (String) obj : null;
        }
    }

    /**
     * Every holder at or after positionStart moves down by itemCount; inserting 2 items at 5 takes
     * a holder at 7 to 9 and leaves one at 4 where it was.
     */
    public void onItemRangeInserted(int positionStart, int itemCount) {
        RecyclerView recyclerView = (RecyclerView) this.target;
        int childCount = recyclerView.f.n();
        for (int index = 0; index < childCount; index++) {
            BaseViewHolder holder = RecyclerView.M(recyclerView.f.m(index));
            // A holder exactly at positionStart is shifted too, because the new items take its old
            // slot.
            if (holder != null && !holder.s() && holder.c >= positionStart) {
                if (RecyclerView.c1) {
                    Log.d("RecyclerView", "offsetPositionRecordsForInsert attached child " + index + " holder " + holder + " now at position " + (holder.c + itemCount));
                }
                holder.p(itemCount, false);
                // Sets I0.f once any attached holder was shifted.
                recyclerView.I0.f = true;
            }
        }
        // Cached holders are shifted by the same rule, so a view reused later carries the new
        // position.
        ArrayList cachedViews = recyclerView.c.c;
        int size = cachedViews.size();
        for (int index = 0; index < size; index++) {
            BaseViewHolder cachedHolder = (BaseViewHolder) cachedViews.get(index);
            if (cachedHolder != null && cachedHolder.c >= positionStart) {
                if (RecyclerView.c1) {
                    Log.d("RecyclerView", "offsetPositionRecordsForInsert cached " + index + " holder " + cachedHolder + " now at position " + (cachedHolder.c + itemCount));
                }
                cachedHolder.p(itemCount, false);
            }
        }
        // Re-layout is requested and L0 raised so the offset positions are laid out again.
        recyclerView.requestLayout();
        recyclerView.L0 = true;
    }

    /**
     * Handles one item moving from one index to another: the moved holder jumps by to - from, and
     * each holder in between slides one step the other way to fill the gap.
     */
    public void onItemRangeMoved(int from, int to) {
        RecyclerView recyclerView = (RecyclerView) this.target;
        int childCount = recyclerView.f.n();
        int start;
        int end;
        int inBetweenOffset;
        // Moving 2 to 5 gives range 2..5 with offset -1: the holder at 2 goes to 5, and holders at
        // 3, 4 and 5 go to 2, 3 and 4; moving 5 to 2 gives offset +1, so 5 goes to 2 and 2, 3, 4
        // go to 3, 4, 5.
        if (from < to) {
            start = from;
            end = to;
            inBetweenOffset = -1;
        } else {
            end = from;
            start = to;
            inBetweenOffset = 1;
        }
        for (int index = 0; index < childCount; index++) {
            BaseViewHolder holder = RecyclerView.M(recyclerView.f.m(index));
            if (holder != null) {
                int position = holder.c;
                if (position >= start && position <= end) {
                    if (RecyclerView.c1) {
                        Log.d("RecyclerView", "offsetPositionRecordsForMove attached child " + index + " holder " + holder);
                    }
                    // The holder's current position is compared with from to tell the moved item
                    // apart from the ones it passes.
                    if (holder.c == from) {
                        holder.p(to - from, false);
                    } else {
                        holder.p(inBetweenOffset, false);
                    }
                    recyclerView.I0.f = true;
                }
            }
        }
        // The same bounds and offset are worked out again for the cached holders, so they move the
        // same way as attached ones.
        L_2 recycler = recyclerView.c;
        int cachedStart;
        int cachedEnd;
        int cachedOffset;
        if (from < to) {
            cachedStart = from;
            cachedEnd = to;
            cachedOffset = -1;
        } else {
            cachedEnd = from;
            cachedStart = to;
            cachedOffset = 1;
        }
        ArrayList cachedViews = recycler.c;
        int size = cachedViews.size();
        for (int index = 0; index < size; index++) {
            BaseViewHolder cachedHolder = (BaseViewHolder) cachedViews.get(index);
            if (cachedHolder != null) {
                int position = cachedHolder.c;
                if (position >= cachedStart && position <= cachedEnd) {
                    if (position == from) {
                        cachedHolder.p(to - from, false);
                    } else {
                        cachedHolder.p(cachedOffset, false);
                    }
                    if (RecyclerView.c1) {
                        Log.d("RecyclerView", "offsetPositionRecordsForMove cached child " + index + " holder " + cachedHolder);
                    }
                }
            }
        }
        recyclerView.requestLayout();
        recyclerView.L0 = true;
    }

    /**
     * Logs first; when the dispatcher on target's g1 has no handler, the error is only logged and
     * no listener hears of it.
     */
    public void onAudioSinkError(Exception exc) {
        g4.c_2.o("MediaCodecAudioRenderer", "Audio sink error", exc);
        f7.c_2 eventDispatcher = ((CacheInitializer) this.target).g1;
        Handler handler = (Handler) eventDispatcher.b;
        if (handler != null) {
            // Posts to the handler rather than calling listeners directly, so they run on that
            // handler's thread.
            handler.post(new k3.h_2(eventDispatcher, exc, 1));
        }
    }

    /**
     * Keeps reading until length bytes are in buffer or the stream ends; with length 10 and only 4
     * bytes left, it reads 4, then gets -1 and returns 4.
     */
    public int read(int length, byte[] buffer) throws IOException {
        int totalRead = 0;
        int lastRead = 0;
        for (; totalRead < length; totalRead += lastRead) {
            lastRead = ((InputStream) this.target).read(buffer, totalRead, length - totalRead);
            if (lastRead == -1) {
                break;
            }
        }
        // Throws only when the stream ends before any byte was read; a short read returns its
        // count, and length 0 returns 0 without reading.
        if (totalRead == 0 && lastRead == -1) {
            throw new BufferUnderflowException();
        }
        return totalRead;
    }

    @Override
    public Object a() {
        // Each call returns the same buffer instance, so every caller shares one position and
        // limit.
        ByteBuffer byteBuffer = (ByteBuffer) this.target;
        byteBuffer.position(0); // Reset position before use
        return byteBuffer;
    }

    @Override
    public void onMenuItemsChanged(k.l_2 menu, boolean allMenusAreClosing) {
        // A submenu is mapped to its root menu, because panels are keyed by their root menu.
        k.l_2 rootMenu = menu.k();
        boolean isSubMenu = rootMenu != menu;
        if (isSubMenu) {
            menu = rootMenu;
        }
        C_2 delegate = (C_2) this.target;
        B_2[] panels = delegate.M;
        // A null panel array counts as empty, so no panel is found and nothing happens.
        int length = panels != null ? panels.length : 0;
        B_2 panel = null;
        int i = 0;
        while (true) {
            if (i >= length) {
                break;
            }
            B_2 candidate = panels[i];
            // The first panel whose h is this root menu is used; null entries are skipped.
            if (candidate == null || candidate.h != menu) {
                i++;
            } else {
                panel = panels[i];
                break;
            }
        }
        if (panel != null) {
            // For a submenu, p is called with the panel's id, the panel and the root menu before
            // the panel is closed with true; a root menu passes allMenusAreClosing on to s.
            if (isSubMenu) {
                delegate.p(panel.a, panel, rootMenu);
                delegate.s(panel, true);
            } else {
                delegate.s(panel, allMenusAreClosing);
            }
        }
    }


    /**
     * Reset needs no cleanup here.
     */
    @Override
    public void onReset() {
    }

    /**
     * Returns false and leaves the view untouched unless w(view) accepts it.
     */
    @Override
    public boolean canSwipeDismiss(View view) {
        SwipeDismissBehavior swipeDismissBehavior = (SwipeDismissBehavior) this.target;
        if (swipeDismissBehavior.w(view)) {
            WeakHashMap weakHashMap = N.ViewPropertyHelper.a;
            // getLayoutDirection() 1 is right-to-left; with e 0 in RTL or e 1 in LTR the view is
            // pushed a full width left, and in other cases a full width right.
            boolean z = view.getLayoutDirection() == 1;
            int i = swipeDismissBehavior.e;
            N.ViewPropertyHelper.k(view, (i == 0 && z) || (i == 1 && !z) ? -view.getWidth() : view.getWidth());
            // The view is made fully transparent after being moved, and the listener in b, if set,
            // is told it was hidden.
            view.setAlpha(0.0f);
            D6.MultiHandler multiHandler = swipeDismissBehavior.b;
            if (multiHandler != null) {
                multiHandler.hideView(view);
            }
            return true;
        }
        return false;
    }

    /**
     * Cancelled loads need no handling.
     */
    @Override
    public void onLoadCanceled(K_2 loadable, long elapsedRealtimeMs, long loadDurationMs, boolean released) {
    }

    /**
     * Stop needs no handling.
     */
    @Override
    public void onStop() {
    }

    @Override
    public void onActivityResult(Object obj) {
        androidx.activity.result.a_2 result = (androidx.activity.result.a_2) obj;
        G_2 fragmentManager = (G_2) this.target;
        // Launch records are taken oldest first, so results are matched to launches in the order
        // the launches were queued.
        D_2 launchedInfo = (D_2) fragmentManager.D.pollFirst();
        if (launchedInfo == null) {
            Log.w("FragmentManager", "No Activities were started for result for " + this);
            return;
        }
        String who = launchedInfo.a;
        q_2 fragment = fragmentManager.c.y(who);
        // If no fragment matches the stored who key, the result is logged and dropped.
        if (fragment == null) {
            Log.w("FragmentManager", "Activity result delivered for unknown Fragment " + who);
        } else {
            // The request code stored at launch goes to the fragment along with the result code a
            // and data b.
            fragment.C(launchedInfo.b, result.a, result.b);
        }
    }

    @Override
    public Object get() {
        // Takes the context from the ja.a_2 provider held in target and returns its package name.
        String packageName = ((Context) ((ja.a_2) this.target).get()).getPackageName();
        if (packageName == null) {
            // A null name is turned into an exception at once instead of being returned.
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return packageName;
    }

    @Override
    public H_2 onLoadError(K_2 loadable, long elapsedRealtimeMs, long loadDurationMs, IOException iOException, int errorCount) {
        // Any load error gets the same treatment: log, then v(true) on the source; a null target
        // skips this.
        o4.i_2 resolver = (o4.i_2) this.target;
        if (resolver != null) {
            M3.g mediaSource = (M3.g) resolver.b;
            g4.c_2.o("DashMediaSource", "Failed to resolve time offset.", iOException);
            mediaSource.v(true);
        }
        // N_2.e is returned whatever errorCount is.
        return N_2.e;
    }

    @Override
    public int readUnsignedShort() throws IOException {
        // Big-endian: Java evaluates the left readByte first, so bytes 0x01 then 0x02 give 258;
        // either read throws at end of stream.
        return ((readByte() << 8) | readByte());
    }

    @Override
    public void onEventReceived(String origin, String name, Bundle bundle) {
        y0_2 eventLogger = (y0_2) this.target;
        // Only calls with an empty or null origin are accepted; any non-empty origin throws.
        if (!TextUtils.isEmpty(origin)) {
            throw new IllegalStateException("Unexpected call on client side");
        }
        // The event bundle is logged as "_err" with origin "auto" and the current wall-clock time.
        eventLogger.z1("auto", "_err", bundle, true, true, System.currentTimeMillis());
    }

    @Override
    public void onProfileCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    @Override
    public CueDecoder visitPackageParts(mb.Buffer buffer, mb.Flags flags) {
        // Package parts are not visited.
        return null;
    }

    @Override
    public boolean onSubMenuOpened(k.l_2 menu) {
        Window.Callback callback;
        // Only the root menu is reported; submenus return true without notifying anyone.
        if (menu == menu.k()) {
            C_2 delegate = (C_2) this.target;
            // The window callback is told only when G is set, a callback exists and s0 is false.
            if (delegate.G && (callback = delegate.l_3.getCallback()) != null && !delegate.s0) {
                callback.onMenuOpened(108, menu);
            }
        }
        return true;
    }

    @Override
    public boolean onMenuItemSelected(k.l_2 menu, MenuItem menuItem) {
        k.j_2 menuCallback = ((Toolbar) this.target).s0;
        // With no callback in the toolbar's s0, the selection is reported as not handled.
        return menuCallback != null && menuCallback.onMenuItemSelected(menu, menuItem);
    }

    @Override
    public void onVisitEnd(mb.Flags flags, rb.f_2 value) {

    }

    /**
     * Maps resultCode to a name for logging, then passes the same code on as the receiver's result
     * code.
     */
    @Override
    public void onInstallResult(int resultCode, Object o) {
        String str = "";
        // Codes 9, 12 and up, and anything negative keep the empty string, so they are logged with
        // an empty message.
        switch (resultCode) {

            case 1:
                str = "RESULT_INSTALL_SUCCESS";
                break;

            case 2:
                str = "RESULT_ALREADY_INSTALLED";
                break;

            case 3:
                str = "RESULT_UNSUPPORTED_ART_VERSION";
                break;

            case 4:
                str = "RESULT_NOT_WRITABLE";
                break;

            case 5:
                str = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;

            case 6:
                str = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;

            case 7:
                str = "RESULT_IO_EXCEPTION";
                break;

            case 8:
                str = "RESULT_PARSE_EXCEPTION";
                break;

            case 10:
                str = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;

            case 11:
                str = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;

        }
        // Codes 6, 7 and 8 go to the error log with o as the Throwable; every other code goes to
        // the debug log and o is ignored.
        if (resultCode == 6
                || resultCode == 7
                || resultCode == 8) {
            Log.e("ProfileInstaller", str, (Throwable)o);
        } else {
            Log.d("ProfileInstaller", str);
        }
        ((ProfileInstallReceiver)this.target).setResultCode(resultCode);
    }

    @Override
    public void onMenuModeChange(k.l_2 menu) {
        Toolbar toolbar = (Toolbar) this.target;
        // Providers are told to refresh with s() unless an action menu presenter exists and m() is
        // true.
        l.k_2 actionMenuPresenter = toolbar.a.t;
        if (actionMenuPresenter == null || !actionMenuPresenter.m()) {
            // Iterating a CopyOnWriteArrayList works on a snapshot, so providers added or removed
            // during the loop do not disturb it.
            for (z_2 menuProvider : (CopyOnWriteArrayList<z_2>) toolbar.G.c) {
                menuProvider.a.s();
            }
        }
        // The toolbar's own callback is told about the mode change in either case.
        k.j_2 menuCallback = toolbar.s0;
        if (menuCallback != null) {
            menuCallback.onMenuModeChange(menu);
        }
    }

    @Override
    public void onVisitNested(mb.Flags flags, mb.Buffer buffer, mb.Flags flags1) {

    }

    @Override
    public void onResponse(Object obj) {
        switch (this.kind) {
            case 0: {
                // Kind 0 expects a JSON playback description; a null response does nothing.
                String response = (String) obj;
                if (response != null) {
                    JSONObject jsonResponse;
                    try {
                        jsonResponse = new JSONObject(response);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        jsonResponse = null;
                    }
                    // Unparseable JSON prints a stack trace and returns without changing the
                    // activity.
                    if (jsonResponse == null) {
                        return;
                    }
                    // These two values are read but their results are discarded.
                    jsonResponse.optString("code");
                    jsonResponse.optString("message");
                    String title = jsonResponse.optString("title");
                    DrmJWPlayer activity = (DrmJWPlayer) this.target;
                    // The title is stored before the playlist is checked, so it is kept even when
                    // the playlist is missing or empty.
                    activity.C = title;
                    PrintStream out = System.out;
                    out.println("DRMJW_title" + activity.C);
                    JSONArray playlist = jsonResponse.optJSONArray("playlist");
                    if (playlist == null || playlist.length() == 0) {
                        return;
                    }
                    try {
                        // Only the first playlist entry, its first source and first image are
                        // used; a missing sources, images or drm key or an empty array throws
                        // JSONException, which is caught and printed, so playback setup stops at
                        // that point.
                        JSONObject playlistItem = playlist.optJSONObject(0);
                        activity.F = playlistItem.optString("mediaid");
                        out.println("DRMJW_mediaid" + activity.F);
                        out.println("DRMJW_jsonArrayjsonObjectjsonArrayplaylist" + playlistItem);
                        JSONArray sources = playlistItem.getJSONArray("sources");
                        JSONArray images = playlistItem.getJSONArray("images");
                        out.println("DRMJW_jsonArraysources" + sources);
                        JSONObject source = sources.getJSONObject(0);
                        activity.G = images.getJSONObject(0).optString("src");
                        out.println("DRMJW_jsonsourcesObject" + source);
                        JSONObject drm = source.getJSONObject("drm");
                        out.println("DRMJW_drmObject" + drm);
                        activity.D = source.optString("file");
                        out.println("DRMJW_file" + activity.D);
                        JSONObject widevine = drm.getJSONObject("widevine");
                        out.println("DRMJW_jsondrmObject" + widevine);
                        // The license URL comes from the source's drm object, nested under its
                        // widevine key.
                        activity.E = widevine.optString("url");
                        out.println("DRMJW_authurl" + activity.E);
                        if (!TextUtils.isEmpty("YOUR_JW_PLAYER_LICENSE_KEY")) {
                            activity.getSharedPreferences("jw-prefs", 0).edit()
                                    .putString("jw-license", "YOUR_JW_PLAYER_LICENSE_KEY").apply();
                        }
                        // The player is fetched from activity.y just before the playlist is built.
                        activity.z = activity.y.getPlayer();
                        ArrayList list = new ArrayList<>();
                        // c holds the file URL, a the title, d the image and e the media id; a()
                        // turns them into one list item.
                        MediaItemSpec itemBuilder = new MediaItemSpec();
                        itemBuilder.c = activity.D;
                        itemBuilder.a = activity.C;
                        itemBuilder.d = activity.G;
                        itemBuilder.e = activity.F;
                        list.add(itemBuilder.a());
                        PlayerContext jwPlayer = activity.z;
                        // The one-item list is set as k on the config builder, and the built
                        // config is handed to the player.
                        z7.c_2 configBuilder = new z7.c_2();
                        configBuilder.k = list;
                        z7.d config = configBuilder.b();
                        ((PlayerController) jwPlayer).h(config);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                return;
            }
            case 3: {
                // Kind 3 reports a request outcome on a fragment; the loading dialog is dismissed
                // on every path, including null.
                String response = (String) obj;
                aa.d fragment = (aa.d) this.target;
                if (response != null) {
                    TaggedHolder.a.G("Your Response");
                    aa.m_2.m();
                    // The literal "Fail" shows a message, dismisses the loading dialog and
                    // returns.
                    if (response.equals("Fail")) {
                        MessageBar.f(fragment.L0, fragment.s().getString(2132017907), 0).h();
                        LoadingDialogHelper.E(fragment.w0).D();
                        return;
                    }
                    try {
                        String message = new JSONObject(response).getString("message");
                        // Only a message containing "Success" or "success" also stores valid_user
                        // as true; the message is shown either way.
                        if (!message.contains("Success") && !message.contains("success")) {
                            MessageBar.f(fragment.L0, message, 0).h();
                        } else {
                            MessageBar.f(fragment.L0, message, 0).h();
                            PtcPreferences.i(fragment.w0, "valid_user", true);
                        }
                    } catch (Exception e) {
                        MessageBar.f(fragment.L0, fragment.s().getString(2132017466), 0).h();
                    }
                } else {
                    TaggedHolder.a.G("Your Response");
                    aa.m_2.m();
                }
                LoadingDialogHelper.E(fragment.w0).D();
                return;
            }
            case 9: {
                // Kind 9 handles a response for UGCActivity by its code field; a null response
                // only logs before the dialog is dismissed.
                String response = (String) obj;
                UGCActivity activity = (UGCActivity) this.target;
                if (response != null) {
                    TaggedHolder.a.G("Your Response");
                    aa.m_2.m();
                    if (response.equals("Fail")) {
                        MessageBar.f(activity.C, activity.getResources().getString(2132017907), 0).h();
                        LoadingDialogHelper.E(activity).D();
                        return;
                    }
                    try {
                        JSONObject jsonResponse = new JSONObject(response);
                        jsonResponse.optString("result");
                        String message = jsonResponse.optString("message");
                        String code = jsonResponse.optString("code");
                        // Code "605" clears the task, opens SignIn, stores valid_user as false and
                        // finishes; "200" shows the message and finishes; any other code shows the
                        // message and stays.
                        if (code.equals("605")) {
                            activity.startActivity(new Intent(PtcPlayApplication.a, SignIn.class).setFlags(32768 | Intent.FLAG_ACTIVITY_NEW_TASK));
                            PtcPreferences.i(PtcPlayApplication.a, "valid_user", false);
                            activity.finish();
                            MessageBar.f(activity.C, "Token Expired", 0).h();
                        } else if (code.equals("200")) {
                            ToastHelper.a(PtcPlayApplication.a, message);
                            activity.finish();
                        } else {
                            ToastHelper.a(PtcPlayApplication.a, message);
                        }
                    } catch (Exception e) {
                        MessageBar.f(activity.C, activity.getResources().getString(2132017907), 0).h();
                    }
                } else {
                    TaggedHolder.a.G("Your Response");
                    aa.m_2.m();
                }
                LoadingDialogHelper.E(activity).D();
                return;
            }
            default: {
                // Every other kind handles a response for UGC_VOPCC_Activity and always dismisses
                // the loading dialog before returning.
                String response = (String) obj;
                UGC_VOPCC_Activity activity = (UGC_VOPCC_Activity) this.target;
                if (response != null) {
                    aa.m_2.m(new Object[0]);
                    if (response.equals("Fail")) {
                        ToastHelper.a(PtcPlayApplication.a, activity.getResources().getString(2132017907));
                        LoadingDialogHelper.E(activity).D();
                        return;
                    }
                    JSONObject jsonResponse;
                    try {
                        jsonResponse = new JSONObject(response);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        jsonResponse = null;
                    }
                    // Unparseable JSON dismisses the dialog and returns without showing anything.
                    if (jsonResponse == null) {
                        LoadingDialogHelper.E(activity).D();
                        return;
                    }
                    jsonResponse.optString("result");
                    String message = jsonResponse.optString("message");
                    String code = jsonResponse.optString("code");
                    // Code "605" logs the user out the same way as kind 9 but reports it with a
                    // toast.
                    if (code.equals("605")) {
                        activity.startActivity(new Intent(PtcPlayApplication.a, SignIn.class).setFlags(32768 | Intent.FLAG_ACTIVITY_NEW_TASK));
                        PtcPreferences.i(PtcPlayApplication.a, "valid_user", false);
                        activity.finish();
                        ToastHelper.a(activity.getApplicationContext(), "Token Expired");
                    } else if (code.equals("200")) {
                        // On "200", k0 picks the alert: an OK-only dialog, or one that also has
                        // the subscribe action; neither can be cancelled, so the user must press a
                        // button.
                        if (activity.k0) {
                            f.j_2 dialogBuilder = new f.j_2(activity, 2132083205);
                            dialogBuilder.setTitle("Alert");
                            f.f_2 params = dialogBuilder.a;
                            params.c = 2131820585;
                            params.l = false;
                            params.g = message;
                            dialogBuilder.create();
                            dialogBuilder.a("OK", new da.f_2(activity, 0));
                            Dialog dialog = dialogBuilder.create();
                            dialog.setCancelable(false);
                            dialog.show();
                        } else {
                            f.j_2 dialogBuilder = new f.j_2(activity, 2132083205);
                            dialogBuilder.setTitle("Alert");
                            f.f_2 params = dialogBuilder.a;
                            params.c = 2131820585;
                            params.l = false;
                            params.g = message;
                            dialogBuilder.create();
                            da.f_2 subscribeListener = new da.f_2(activity, 1);
                            // h and i hold the "Subscribe Now " label and its listener, a da.f_2
                            // created with 1; the OK buttons get listeners created with 0 or 2.
                            params.h = "Subscribe Now ";
                            params.i = subscribeListener;
                            dialogBuilder.a("OK", new da.f_2(activity, 2));
                            Dialog dialog = dialogBuilder.create();
                            dialog.setCancelable(false);
                            dialog.show();
                        }
                    } else {
                        // Any code other than "605" and "200" shows the message, starts
                        // HomeActivity with flag 67108864 and finishes.
                        ToastHelper.a(PtcPlayApplication.a, message);
                        activity.startActivity(new Intent(PtcPlayApplication.a, HomeActivity.class).setFlags(67108864));
                        activity.finish();
                    }
                } else {
                    aa.m_2.m(new Object[0]);
                }
                LoadingDialogHelper.E(activity).D();
                return;
            }
        }
    }

    @Override
    public void onError(BillingError billingError) {
        // Both branches log and dismiss the loading dialog; they differ only in where the dialog's
        // context is taken from, ea.m_2.d for kind 12 or ea.q_2.C0 otherwise.
        switch (this.kind) {
            case 12:
                TaggedHolder.a.G("error is ");
                aa.m_2.t();
                LoadingDialogHelper.E(((ea.m_2) this.target).d).D();
                return;
            default:
                TaggedHolder.a.G("error is ");
                aa.m_2.t();
                LoadingDialogHelper.E(((ea.q_2) this.target).C0).D();
                return;
        }
    }

    /**
     * Returns how many bytes were actually passed over; a negative count returns 0, and the result
     * is smaller than count only if the stream ended first.
     */
    @Override
    public long skip(long count) throws IOException {
        if (count < 0) {
            return 0L;
        }
        long remaining = count;
        // With count 10, a skip of 4 leaves 6; if skip then returns 0, single-byte reads go on
        // until 6 are consumed or read returns -1.
        while (remaining > 0) {
            long skipped = ((InputStream) this.target).skip(remaining);
            if (skipped > 0) {
                remaining -= skipped;
            } else {
                // skip() made no progress; fall back to reading a single byte
                if (((InputStream) this.target).read() == -1) {
                    break;
                }
                remaining--;
            }
        }
        return count - remaining;
    }

    @Override
    public short readByte() throws IOException {
        // read() gives 0 to 255, or -1 at end of stream, so the short result is always
        // non-negative.
        int value = ((InputStream) this.target).read();
        if (value == -1) {
            throw new BufferUnderflowException();
        }
        return (short) value;
    }

    @Override
    public Listener visitAnnotationValue(mb.Flags flags) {
        String name = flags.b();
        // "data" and "filePartClassNames" share the mode-0 visitor and "strings" gets mode 1; any
        // other name returns null and is not visited.
        if ("data".equals(name) || "filePartClassNames".equals(name)) {
            return new gb.d(this, 0);
        }
        if ("strings".equals(name)) {
            return new gb.d(this, 1);
        }
        return null;
    }

    @Override
    public void onLocationChanged(Location location) {
        // Latitude and longitude are stored first, so they are updated even when no string can be
        // resolved.
        double latitude = location.getLatitude();
        SignUp signUp = (SignUp) this.target;
        signUp.latitude = latitude;
        signUp.longitude = location.getLongitude();
        String address = signUp.countryHelper.a(location.getLatitude(), location.getLongitude());
        // A null result leaves deviceLanguage as it was, and e() runs only after a string was
        // stored.
        if (address != null) {
            Log.e("gy", address);
            signUp.deviceLanguage = address;
            signUp.countryHelper.e();
        }
    }

    @Override
    public void onTaskComplete(o_2 task) {
        // Kind 5 forwards the task outcome to an Rb.e_2 target; every other kind hands the task to
        // q4.b_2.g under "launchApplication".
        switch (this.kind) {
            case 5:
                Exception e = task.g();
                // An exception wins: it is converted with C2.m_2.h and passed to h; with no
                // exception, a set d flag calls n(null), otherwise the result from task.h() goes
                // to h.
                if (e == null) {
                    if (task.d) {
                        ((Rb.e_2) this.target).n(null);
                        break;
                    }
                    ((Rb.e_2) this.target).h(task.h());
                    break;
                }
                ((Rb.e_2) this.target).h(C2.m_2.h(e));
                break;
            default:
                q4.b_2.g((q4.b_2) ((q4.y_2)this.target).c, "launchApplication", task);
                break;
        }
    }

    public void dispatchUpdate(r1.a_2 op) {
        // op.a picks the layout manager call: 1 goes to i0, 2 to l0, 4 to n0 and 8 to k0, each
        // getting op.b and op.d; any other code is ignored.
        int command = op.a;
        RecyclerView recyclerView = (RecyclerView) this.target;
        if (command == 1) {
            recyclerView.n.i0(op.b, op.d);
            return;
        }
        if (command == 2) {
            recyclerView.n.l0(op.b, op.d);
        } else if (command == 4) {
            recyclerView.n.n0(recyclerView, op.b, op.d);
        } else {
            if (command != 8) {
                return;
            }
            recyclerView.n.k0(op.b, op.d);
        }
    }

    /**
     * Returns the attached holder bound to position unless its view is hidden, in which case it
     * returns null.
     */
    public BaseViewHolder findViewHolderForPosition(int position) {
        RecyclerView recyclerView = (RecyclerView) this.target;
        int childCount = recyclerView.f.n();
        BaseViewHolder hiddenHolder = null;
        for (int index = 0; index < childCount; index++) {
            BaseViewHolder holder = RecyclerView.M(recyclerView.f.m(index));
            // Holders for which l() is true never match.
            if (holder != null && !holder.l() && holder.c == position) {
                // A visible match ends the search at once; a hidden match is kept but scanning
                // goes on, so a visible holder later at the same position replaces it.
                if (!recyclerView.f.q(holder.a)) {
                    hiddenHolder = holder;
                    break;
                }
                hiddenHolder = holder;
            }
        }
        if (hiddenHolder == null) {
            return null;
        }
        // If the only match is hidden, null is returned rather than the hidden holder.
        if (recyclerView.f.q(hiddenHolder.a)) {
            if (RecyclerView.c1) {
                Log.d("RecyclerView", "assuming view holder cannot be find because it is hidden");
            }
            return null;
        }
        return hiddenHolder;
    }

    public DispatchDelegate(Context context) {
        kind = 19;
        StringBuilder sb = ConnectivityLog.a;
        ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
        // A seventh of the available heap, in bytes; large-heap apps use the larger memory class
        int cacheSize = (int) (((context.getApplicationInfo().flags & 1048576) != 0 ? activityManager.getLargeMemoryClass()
                : activityManager.getMemoryClass()) * 1048576L / 7L);
        // With a memory class of 192 the cache gets 192 × 1048576 / 7 = 28760941 bytes; the
        // multiply is done in long, so large memory classes cannot overflow int before the
        // division.
        this.target = new G9.BitmapCache(cacheSize, 8);
    }

    public DispatchDelegate(androidx.media3.common.f_2 audioAttributes) {
        kind = 7;
        // Content type, flags and usage are copied on every API level.
        AudioAttributes.Builder builder = new AudioAttributes.Builder()
            .setContentType(audioAttributes.a)
            .setFlags(audioAttributes.b)
            .setUsage(audioAttributes.c);

        int sdkInt = AndroidBuildInfoCompat.a;

        // The d field is applied only from API 29, and e only from API 32; on older devices these
        // settings are left out of the built attributes.
        if (sdkInt >= 29) {
            androidx.media3.common.d.a(builder, audioAttributes.d);
        }

        if (sdkInt >= 32) {
            androidx.media3.common.e_2.a(builder, audioAttributes.e);
        }

        // The built platform AudioAttributes becomes the target, with kind 7.
        this.target = builder.build();

    }

    public DispatchDelegate(int kind) {

        this.kind = kind;

        // Kind 14 gets an empty LinkedHashMap, which keeps entries in insertion order; any other
        // kind gets the SDK's token preferences.
        switch (kind) {

            case 14:

                this.target = new LinkedHashMap<>();

                break;

            default:

                HashSet loggingBehaviors = com.facebook.l_2.a;

                // The initialization check runs before com.facebook.l_2.h is read for the context.
                MetadataParser.checkSdkInitialized();

                // Mode 0 opens the preferences file as private to the app.
                this.target = com.facebook.l_2.h.getSharedPreferences("com.facebook.AccessTokenManager.SharedPreferences", 0);

                 break;
        }
    }
}
