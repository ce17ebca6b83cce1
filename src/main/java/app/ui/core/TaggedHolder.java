/*
 * Bundles many unrelated callback and helper roles into one class. The int kind picks a role, and
 * target holds the object that role works on; a constructor sets it and each method casts it back
 * on use. Grid layout helpers and the ViewBoundsProvider methods measure, add, lay out and remove
 * children. Other methods encode or parse JSON, read leading ID3 tags, handle voting network
 * responses, forward menu events, send a string array over a remote service call and store a
 * device registration token. Callers must pair each method with a holder whose target has the type
 * that method casts to, or the cast throws ClassCastException.
 */
package app.ui.core;

import app.actionbar.ToolbarCallback;
import app.banner.BannerPagerAdapter;
import app.buffer.ParsableBytes;
import app.cast.CallbackStub;
import app.cast.CastRequest;
import app.cast.ConnectionClient;
import app.cast.ServiceProxy;
import app.common.Require;
import app.dialog.LoadingDialog;
import app.encoders.JsonEncoderConfig;
import app.encoders.JsonValueWriter;
import app.extractor.ExtractorInput;
import app.data.sync.ItemProvider;
import app.id3.ExtractorOutput;
import app.id3.Id3Parser;
import app.loader.AssetOutput;
import app.loader.DataLoader;
import app.loader.Output;
import app.loader.OutputFactory;
import app.loader.Request;
import app.loader.TaggedOutput;
import app.loader.UriLoaderFactory;
import app.logging.AppLogger;
import app.menu.Logger;
import app.menu.MenuBuilder;
import app.menu.MenuChangeListener;
import app.metadata.Id3Metadata;
import app.models.ItemModel;
import app.network.ErrorListener;
import app.network.RequestError;
import app.network.ResponseListener;
import app.notify.Toasts;
import app.pager.PageChangeHandler;
import app.player.ScriptCallback;
import app.recycler.DividerDecoration;
import app.recycler.ItemAdapter;
import app.recycler.LayoutHelper;
import app.recycler.MarginParams;
import app.recycler.ViewBoundsProvider;
import app.remote.Unregisterable;
import app.sdk.SdkChecks;
import app.settings.SettingsModel;
import app.settings.SettingsTransform;
import app.state.StateBundle;
import app.state.StateHolder;
import app.stats.PageScrollListener;
import app.stats.QualityJsonMapper;
import app.stats.SettingsTransformV3;
import app.stats.SubmitErrorListener;
import app.tasks.CompletionListener;
import app.tasks.TaskResult;
import app.tasks.TaskSource;
import app.text.TextViewHelper;
import app.upload.UploadManager;
import app.util.Checks;
import app.video.DisplayHolder;
import app.video.DisplayInfoListener;
import app.vote.PollAdapter;
import app.vote.QuestionAdapter;
import app.vote.VoteBannerFragment;
import app.vote.VoteOptionAdapter;
import app.widget.MenuPresenter;
import app.widget.MenuPresenterHolder;
import app.widget.ViewPositionProvider;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Parcel;
import android.util.Log;
import android.util.SparseArray;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.H_2;
import androidx.fragment.app.t_2;
import androidx.leanback.widget.GridLayoutManager;
import androidx.leanback.widget.U_2;
import androidx.leanback.widget.m_2;
import androidx.leanback.widget.n_2;
import androidx.media3.common.y_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.internal.cast.u_2;
import com.weltator.PtcPlayApplication;
import com.weltator.custom.model.PollItem;
import com.weltator.custom.model.PollOption;
import com.weltator.sharedpreferences.AppPreferences;
import com.weltator.sharedpreferences.SessionData;
import com.weltator.ui.homescreen.HomeActivity;
import com.weltator.ui.startup.Welcome;
import com.weltator.ui.startup.loginRegister.SignIn;
import com.weltator.ui.ugc.UGCMrPunjabActivity;
import com.weltator.ui.ugc.UGC_VOPCC_Activity;
import com.weltator.ui.vote.Vote_Film_Awards_Result;

import java.io.EOFException;
import java.io.IOException;
import java.io.StringWriter;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

/**
 * Beyond kind and target the class holds no instance state. requestError, onResponse, build and
 * two constructors switch on kind and send unmatched kinds to their default branch.
 */
public final class TaggedHolder implements CompletionListener, ResponseListener, ErrorListener, ViewPositionProvider, DisplayInfoListener, OutputFactory, UriLoaderFactory, DataLoader, MenuChangeListener, ViewBoundsProvider, Unregisterable {
    /** Selects which of the merged behaviours this instance performs. */
    public final int kind;
    /**
     * Its runtime type decides which methods work: a HashMap for parseLog, a ParsableBytes for
     * readId3Metadata, a ThreadLocal for log, a GridLayoutManager for the grid helpers and a
     * String array for accept. It is null for kind 28 and when the two-argument constructor is
     * given null.
     */
    public Object target;

    /**
     * Stores obj as given; nothing here checks that kind and the object's type belong together, so
     * the caller must pair them.
     */
    public TaggedHolder(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    // Forwards the call to every registered holder.
    public static void broadcast(Object... params) {
        Checks.checkNotNull(params, "args");
        for (TaggedHolder taggedHolder : AppLogger.holders) {
            Object[] objArrCopyOf = Arrays.copyOf(params, params.length);
            taggedHolder.getClass();
            broadcast(objArrCopyOf);
        }
    }

    /**
     * Opens an outer object, lets the model add its entries through writeJson, then closes it, so
     * whatever writeJson writes ends up inside one enclosing object. A JSONException thrown by the
     * model reaches the caller unchanged.
     */
    public static String toJsonString(ItemModel itemModel) throws JSONException {
        JSONStringer jSONStringer = new JSONStringer();
        jSONStringer.object();
        itemModel.writeJson(jSONStringer);
        jSONStringer.endObject();
        return jSONStringer.toString();
    }

    public static void resetAll() {
        for (TaggedHolder taggedHolder : AppLogger.holders) {
            taggedHolder.getClass();
            resetAll();
        }
    }

    public static void printAll(Object... params) {
        Checks.checkNotNull(params, "args");
        for (TaggedHolder taggedHolder : AppLogger.holders) {
            Object[] objArrCopyOf = Arrays.copyOf(params, params.length);
            taggedHolder.getClass();
            printAll(objArrCopyOf);
        }
    }

    public static void warnAll(Object... params) {
        Checks.checkNotNull(params, "args");
        for (TaggedHolder taggedHolder : AppLogger.holders) {
            Object[] objArrCopyOf = Arrays.copyOf(params, params.length);
            taggedHolder.getClass();
            warnAll(objArrCopyOf);
        }
    }

    public static void stopAll() {
        for (TaggedHolder taggedHolder : AppLogger.holders) {
            taggedHolder.getClass();
            stopAll();
        }
    }

    public static void errorAll(Object... params) {
        Checks.checkNotNull(params, "args");
        for (TaggedHolder taggedHolder : AppLogger.holders) {
            Object[] objArrCopyOf = Arrays.copyOf(params, params.length);
            taggedHolder.getClass();
            errorAll(objArrCopyOf);
        }
    }

    /**
     * Converts an adapter position to a child index by subtracting the manager's w, fills the
     * static rect g0 through B, and returns the rect's width when s is 0, otherwise its height.
     * Reusing g0 means no Rect is allocated per call, but the rect keeps only the last child
     * measured.
     */
    public final int getChildSize(int i) {
        GridLayoutManager gridLayoutManager = (GridLayoutManager) this.target;
        // Example: with w at 2, position 12 reads child 10; getItemCount adds the same w back.
        int iLayoutPosition = i - gridLayoutManager.w;
        View viewS = gridLayoutManager.s(iLayoutPosition);
        Rect rect = GridLayoutManager.g0;
        gridLayoutManager.B(rect, viewS);
        return gridLayoutManager.s == 0 ? rect.width() : rect.height();
    }

    /**
     * Picks a mapper from settings_version. 3 selects SettingsTransformV3; any other number logs
     * an error and uses QualityJsonMapper with default values. Both get the constructor argument
     * 21 and transform against the target, which must be a PageScrollListener.
     */
    public final SettingsModel parseSettings(JSONObject jSONObject) {
        try {
            // getInt throws JSONException when the key is missing or not numeric, and the catch
            // below turns that into an unchecked throw.
            int i = jSONObject.getInt("settings_version");
            SettingsTransform settingsTransform;
            // Example: version 2 and version 4 both take this branch; only exactly 3 skips the
            // error log.
            if (i != 3) {
                Log.e("FirebaseCrashlytics",
                        "Could not determine SettingsJsonTransform for settings version " + i
                        + ". Using default settings values.", null);
                settingsTransform = new QualityJsonMapper(21);
            } else {
                settingsTransform = new SettingsTransformV3(21);
            }
            return settingsTransform.transform((PageScrollListener) this.target, jSONObject);
        } catch (Throwable th) {
            // rethrow never returns, so the throw keyword here only satisfies Java's
            // definite-return rule. The original throwable, checked or not, propagates unwrapped.
            throw rethrow(th);
        }
    }

    /**
     * Scans consecutive ID3v2 tags at the start of the input using only peeks. It decodes the
     * first tag with Id3Parser, skips the rest, and leaves the peek position just past the last
     * tag. The target buffer must hold at least 10 bytes, as the kind 21 constructor provides.
     * Returns null when the input does not start with an ID3 tag or ends inside the first header.
     */
    public final Id3Metadata readId3Metadata(ExtractorInput extractorInput, ExtractorOutput extractorOutput) throws IOException {
        ParsableBytes parsableBytes = (ParsableBytes) this.target;
        Id3Metadata id3Metadata = null;
        int iT = 0;
        while (true) {
            try {
                // Each pass peeks one 10-byte header into the shared buffer. An EOFException ends
                // the scan and keeps whatever was found so far.
                extractorInput.peekFully(parsableBytes.data, 0, 10, false);
            } catch (EOFException unused) {
                break;
            }
            // The buffer is reused on each pass, so its position must return to 0 before the magic
            // bytes are read.
            parsableBytes.setPosition(0);
            // 4801587 is 0x494433, the "ID3" tag
            if (parsableBytes.readUnsignedInt24() != 4801587) {
                break;
            }
            // Skips the two version bytes and the flags byte of the ID3v2 header, leaving the
            // four-byte size field.
            parsableBytes.skipBytes(3);
            // Synchsafe sizes use 7 bits per byte and exclude the 10-byte header. Example: size
            // bytes 00 00 02 01 give 2*128+1 = 257, so i is 267 and iT grows by 267.
            int iQ = parsableBytes.readSynchSafeInt();
            int i = iQ + 10;
            // Only the first tag is copied whole, header plus body, into a fresh array of exactly
            // i bytes and decoded. Later tags are stepped over by advancing the peek position by
            // their body size.
            if (id3Metadata == null) {
                byte[] bArr = new byte[i];
                System.arraycopy(parsableBytes.data, 0, bArr, 0, 10);
                extractorInput.peekFully(bArr, 10, iQ, false);
                id3Metadata = new Id3Parser(extractorOutput).decode(i, bArr);
            } else {
                extractorInput.advancePeekPosition(iQ, false);
            }
            // iT sums full tag lengths; for example, tags of 267 and 20 bytes give 287.
            iT += i;
        }
        // Resetting to 0 and advancing by iT places the peek position right after the last tag,
        // wherever the final header peek that stopped the loop left it.
        extractorInput.peekPosition = 0;
        extractorInput.advancePeekPosition(iT, false);
        return id3Metadata;
    }

    /**
     * Builds a model from a JSON string. The type comes from str2 when given, otherwise from the
     * object's "type" field, and it selects a provider from the target HashMap, which the kind 4
     * constructor creates empty. The provider's model is then filled by populate from the same
     * parsed object.
     */
    public final ItemModel parseLog(String str, String str2) throws JSONException {
        JSONObject jSONObject = new JSONObject(str);
        if (str2 == null) {
            // getString throws JSONException if "type" is absent, so a null str2 requires the
            // field to be present.
            str2 = jSONObject.getString("type");
        }
        ItemProvider itemProvider = (ItemProvider) ((HashMap) this.target).get(str2);
        // A type that was never put into the map fails with a JSONException naming that type.
        if (itemProvider == null) {
            throw new JSONException(Logger.format("Unknown log type: ", str2));
        }
        ItemModel source = itemProvider.getSource();
        source.populate(jSONObject);
        return source;
    }

    /**
     * Maps the position to a child the same way getChildSize does, then passes the view to F0 or
     * z0 depending on the two low bits of B.
     */
    public final void removeChild(int i) {
        GridLayoutManager gridLayoutManager = (GridLayoutManager) this.target;
        View viewS = gridLayoutManager.s(i - gridLayoutManager.w);
        // Only the value 1 in the two low bits takes this branch. B of 5 (binary 101) gives 1 and
        // calls F0 with A, a.p of the view and the view; B of 6 gives 2 and calls z0.
        if ((gridLayoutManager.B & 3) == 1) {
            gridLayoutManager.F0(gridLayoutManager.A, gridLayoutManager.a.p(viewS), viewS);
        } else {
            gridLayoutManager.z0(viewS, gridLayoutManager.A);
        }
    }

    // Sets the given tag on every registered holder.
    public final void log(String str) {
        // Uses the shared AppLogger.holders array, not this holder's target. Each listed holder's
        // target must be a ThreadLocal, as built for kind 26. set stores str only for the calling
        // thread, so other threads keep their own value.
        TaggedHolder[] holders = AppLogger.holders;
        int length = holders.length;
        int i = 0;
        while (i < length) {
            TaggedHolder taggedHolder = holders[i];
            i++;
            ((ThreadLocal) taggedHolder.target).set(str);
        }
    }

    /**
     * The target must be a WindowManager. The listener receives the current default display at
     * once on registration, without waiting for a change.
     */
    @Override // app.video.DisplayInfoListener
    public final void register(DisplayHolder displayHolder) {
        displayHolder.onDisplayChanged(((WindowManager) this.target).getDefaultDisplay());
    }

    /**
     * The child's extent includes its margin: a decorated top of 100 with topMargin 8 gives a
     * start of 92. The target must be a LayoutHelper and the view's layout params a MarginParams.
     */
    @Override // app.recycler.ViewBoundsProvider
    public final int getChildStart(View view) {
        return ((LayoutHelper) this.target).getDecoratedTop(view) - ((MarginParams) view.getLayoutParams()).topMargin;
    }

    /**
     * The usable area starts at the top padding; together with getParentEnd it bounds the space
     * between the paddings.
     */
    @Override // app.recycler.ViewBoundsProvider
    public final int getParentStart() {
        return ((LayoutHelper) this.target).getPaddingTop();
    }

    @Override // app.recycler.ViewBoundsProvider
    public final int getParentEnd() {
        LayoutHelper layoutHelper = (LayoutHelper) this.target;
        // Example: a height of 1000 and a bottom padding of 16 give an end of 984.
        return layoutHelper.height - layoutHelper.getPaddingBottom();
    }

    /**
     * Serializes {"controls":false} into the script line playerInstance.trigger('controls',
     * {"controls":false}); and hands it to the target's a method with two true flags and no
     * callbacks.
     */
    public final void hideControls() {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("controls", false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ((com.longtailvideo.jwplayer.f.g) this.target).a("playerInstance." + ("trigger('controls', " + jSONObject.toString() + ");"), true, true, new ScriptCallback[0]);
    }

    /**
     * Plain delegation to the LayoutHelper target, indexed by child position rather than by
     * adapter position.
     */
    @Override // app.recycler.ViewBoundsProvider
    public final View getChildAt(int i) {
        return ((LayoutHelper) this.target).getChildAt(i);
    }

    /**
     * Mirror of getChildStart: a decorated bottom of 200 with bottomMargin 8 gives an end of 208.
     */
    @Override // app.recycler.ViewBoundsProvider
    public final int getChildEnd(View view) {
        return ((LayoutHelper) this.target).getDecoratedBottom(view) + ((MarginParams) view.getLayoutParams()).bottomMargin;
    }

    /**
     * The target must be a ContentResolver; the fetcher is built from it, the uri and the constant
     * 1.
     */
    @Override // app.loader.DataLoader
    public final com.bumptech.glide.load.data.e_2 createFetcher(Uri uri) {
        return new com.bumptech.glide.load.data.a_2((ContentResolver) this.target, uri, 1);
    }

    /**
     * Ignores target and builds the fetcher from the given asset manager and path, with the
     * constant 0.
     */
    @Override // app.loader.UriLoaderFactory
    public final com.bumptech.glide.load.data.e_2 createAssetFetcher(AssetManager assetManager, String str) {
        return new com.bumptech.glide.load.data.k_2(assetManager, str, 0);
    }

    /**
     * Adds back the w offset that the position-based helpers subtract: b() of 20 with a w of 2
     * gives 22.
     */
    public final int getItemCount() {
        GridLayoutManager gridLayoutManager = (GridLayoutManager) this.target;
        return gridLayoutManager.v.b() + gridLayoutManager.w;
    }

    /**
     * Reads a child's offset from t. It uses t.b when bit 262144 (1 << 18) of B is set and t.e
     * otherwise; for example, B of 262145 picks t.b.
     */
    public final int getViewOffset(int i) {
        GridLayoutManager gridLayoutManager = (GridLayoutManager) this.target;
        View viewS = gridLayoutManager.s(i - gridLayoutManager.w);
        return (gridLayoutManager.B & 262144) != 0 ? gridLayoutManager.t.b(viewS) : gridLayoutManager.t.e(viewS);
    }

    /**
     * Lays out view obj for position i. The edge i4 and the length i2 become a start/end pair
     * whose direction depends on W.c, and i3 feeds d1 for the last coordinate. Saved hierarchy
     * state is restored before j1 places the view, and afterwards G's pending count may be
     * advanced.
     */
    public final void layoutChild(Object obj, int i, int i2, int i3, int i4) {
        View view = (View) obj;
        GridLayoutManager gridLayoutManager = (GridLayoutManager) this.target;
        // MIN_VALUE and MAX_VALUE stand for an unset edge, which is taken from Y.d_2: its j when
        // W.c is false, otherwise its i minus k.
        if (i4 == Integer.MIN_VALUE || i4 == Integer.MAX_VALUE) {
            if (!gridLayoutManager.W.c) {
                i4 = ((U_2) gridLayoutManager.Y.d_2).j;
            } else {
                U_2 u_2 = (U_2) gridLayoutManager.Y.d_2;
                i4 = u_2.i - u_2.k;
            }
        }
        int i6;
        int i7;
        // With W.c true the edge is the end and the child extends backward; otherwise the edge is
        // the start. Example: i4 of 300 and i2 of 50 give 250 to 300 when W.c is true and 300 to
        // 350 when it is false.
        if (gridLayoutManager.W.c) {
            i7 = i4 - i2;
            i6 = i4;
        } else {
            i6 = i2 + i4;
            i7 = i4;
        }
        // d1 of i3, plus Y.e's j, minus the manager's K. For example, d1 of 40, j of 10 and K of 5
        // give 45.
        int iD1 = gridLayoutManager.d1(i3) + ((U_2) gridLayoutManager.Y.e).j;
        int i8 = gridLayoutManager.K;
        int i9 = iD1 - i8;
        StateHolder stateHolder = gridLayoutManager.d0;
        StateBundle stateBundle = (StateBundle) stateHolder.childStates;
        // Saved child states are keyed by the decimal position string, so position 7 looks up "7".
        // A missing bundle or key leaves the view's state untouched. Because this runs before j1,
        // the view already holds its restored state when it is placed.
        if (stateBundle != null) {
            String string = Integer.toString(i);
            StateBundle stateBundle2 = (StateBundle) stateHolder.childStates;
            SparseArray sparseArray = (SparseArray) stateBundle2.get(string);
            if (sparseArray != null) {
                view.restoreHierarchyState(sparseArray);
            }
        }
        ((GridLayoutManager) this.target).j1(view, i3, i7, i6, i9);
        if (!gridLayoutManager.v.g) {
            gridLayoutManager.E1();
        }
        // Applies only when the two low bits of B are not 1 and G exists. If G.s is set, a nonzero
        // t is replaced by p1(t, true). Then, when t is zero, or positive while h1 holds, or
        // negative while g1 holds, G.a takes D and G.k runs.
        if ((gridLayoutManager.B & 3) != 1) {
            n_2 n_2Var = gridLayoutManager.G;
            if (n_2Var != null) {
                GridLayoutManager gridLayoutManager3 = n_2Var.u;
                if (n_2Var.s) {
                    int i11 = n_2Var.t;
                    if (i11 != 0) {
                        n_2Var.t = gridLayoutManager3.p1(i11, true);
                    }
                }
                int i12 = n_2Var.t;
                if (i12 == 0 || ((i12 > 0 && gridLayoutManager3.h1()) || (n_2Var.t < 0 && gridLayoutManager3.g1()))) {
                    n_2Var.a = gridLayoutManager3.D;
                    n_2Var.k();
                }
            }
        }
        gridLayoutManager.getClass();
    }

    /**
     * Forwards to the menu view's v listener when one is set; with none, the change is ignored.
     */
    @Override // app.menu.MenuChangeListener
    public final void onMenuModeChange(MenuBuilder menuBuilder) {
        MenuChangeListener menuChangeListener = ((ActionMenuView) this.target).v;
        if (menuChangeListener != null) {
            menuChangeListener.onMenuModeChange(menuBuilder);
        }
    }

    /**
     * The error object is not inspected. Kind 5 targets one activity type and every other kind a
     * second one. Both branches log, call stopAll and dismiss the loading dialog tied to that
     * activity.
     */
    @Override // app.network.ErrorListener
    public final void requestError(RequestError requestError) {
        switch (this.kind) {
            case 5:
                AppLogger.Analytics2.log("error is ");
                stopAll();
                LoadingDialog.with((UGCMrPunjabActivity) this.target).dismiss();
                return;
            default:
                AppLogger.Analytics2.log("error is ");
                stopAll();
                LoadingDialog.with((UGC_VOPCC_Activity) this.target).dismiss();
                return;
        }
    }

    @Override // app.network.ResponseListener
    public final void onResponse(Object obj) {
        // Attribute array used by the kind 8 and default branches to check the theme's list
        // divider.
        int[] attrs = DividerDecoration.ATTRS;
        // Kind 7 targets a PollAdapter, kind 8 a VoteBannerFragment and every other kind a
        // Vote_Film_Awards_Result activity. Each branch treats obj as a String: null only logs,
        // "Fail" shows the failure string resource and returns, and anything else is parsed as
        // JSON. The parsing sits inside a try whose catch shows that same failure message.
        switch (this.kind) {
            case 7: {
                String str = (String) obj;
                PollAdapter pollAdapter = (PollAdapter) this.target;
                if (str != null) {
                    AppLogger.Analytics2.log("Your Response");
                    printAll();
                    // Returning here skips the dialog dismissal at the end of the branch.
                    if (str.equals("Fail")) {
                        Toasts.show(pollAdapter.context.getApplicationContext(), pollAdapter.context.getResources().getString(2132017907));
                        return;
                    }
                    try {
                        JSONObject jSONObject = new JSONObject(str);
                        // getString throws for a missing "message", which sends control to the
                        // catch. code and both URLs use optString and become "" when absent, so a
                        // missing code reaches the final else.
                        String message = jSONObject.getString("message");
                        String code = jSONObject.optString("code");
                        String freeUrl = jSONObject.optString("freeUrl");
                        String paidUrl = jSONObject.optString("paidUrl");
                        if (code.equals("200")) {
                            Context context = pollAdapter.context;
                            // isPayment is read from preferences, not from the response.
                            boolean isPayment = AppPreferences.getBoolean(context, "isPayment");
                            // The popup check runs before the flag is written, so the first
                            // successful paid vote shows the paid popup and later ones do not.
                            // Free users see the free popup on every success. Example: a paid user
                            // with the flag still false gets the popup, then the flag becomes
                            // true.
                            if (!AppPreferences.getBoolean(context, "firsttime_popup_paidUser") && isPayment) {
                                pollAdapter.showPaidPopup(paidUrl);
                            }
                            if (isPayment) {
                                AppPreferences.putBoolean(context, "firsttime_popup_paidUser", true);
                            }
                            if (!isPayment) {
                                pollAdapter.showFreePopup(freeUrl);
                            }
                            Toasts.show(context.getApplicationContext(), message);
                        } else if (code.equals("605")) {
                            Context context = pollAdapter.context;
                            // 32768 is FLAG_ACTIVITY_CLEAR_TASK. Combined with
                            // FLAG_ACTIVITY_NEW_TASK it replaces the current task, so the sign-in
                            // screen starts with nothing behind it.
                            context.startActivity(new Intent(context, SignIn.class).setFlags(32768 | Intent.FLAG_ACTIVITY_NEW_TASK));
                            AppPreferences.putBoolean(context, "valid_user", false);
                        } else {
                            Toasts.show(pollAdapter.context.getApplicationContext(), message);
                        }
                    } catch (Exception e) {
                        Toasts.show(pollAdapter.context.getApplicationContext(), pollAdapter.context.getResources().getString(2132017907));
                    }
                } else {
                    AppLogger.Analytics2.log("Your Response");
                    printAll();
                }
                // Reached after both the null case and any parsed response, because exceptions
                // inside the try are caught above.
                LoadingDialog.with(pollAdapter.context).dismiss();
                return;
            }
            case 8: {
                String str = (String) obj;
                VoteBannerFragment fragment = (VoteBannerFragment) this.target;
                if (str != null) {
                    AppLogger.Analytics2.log("Your Response");
                    printAll();
                    if (str.equals("Fail")) {
                        Toasts.show(fragment.l(), fragment.s().getString(2132017907));
                        return;
                    }
                    try {
                        JSONObject jSONObject = new JSONObject(str);
                        jSONObject.optString("result");
                        String code = jSONObject.optString("code");
                        String votingType = jSONObject.optString("voting_type");
                        jSONObject.optString("id");
                        jSONObject.optString("image");
                        jSONObject.optString("title");
                        // parseBanners reads the whole response string, not the JSONObject built
                        // above.
                        ArrayList banners = VoteBannerFragment.parseBanners(fragment, str);
                        // Pager setup: the constant 2500 goes to setInterval, cycling is on,
                        // direction is 1 and scrolling stops on touch. The adapter gets the static
                        // HomeActivity.fragmentManager and the constant 6.
                        fragment.bannerPager.C();
                        fragment.bannerPager.setInterval(2500L);
                        fragment.bannerPager.setCycle(true);
                        fragment.bannerPager.setDirection(1);
                        fragment.bannerPager.setStopScrollWhenTouch(true);
                        ViewPager viewPager = fragment.bannerPager;
                        H_2 fragmentManager = HomeActivity.fragmentManager;
                        BannerPagerAdapter bannerPagerAdapter = new BannerPagerAdapter(fragmentManager, 6);
                        new ArrayList<>();
                        bannerPagerAdapter.items = banners;
                        viewPager.setAdapter(bannerPagerAdapter);
                        fragment.bannerPager.b(new PageChangeHandler(7));
                        fragment.bannerPager.A(new PageScrollListener(19));
                        // On 605 the user is sent home in a new cleared task, valid_user is set
                        // false, all preferences are cleared and the activity is finished. The
                        // rest of the try still runs afterwards.
                        if (code.equals("605")) {
                            t_2 activity = fragment.l();
                            fragment.e0(new Intent(activity, HomeActivity.class).setFlags(32768 | Intent.FLAG_ACTIVITY_NEW_TASK));
                            AppPreferences.putBoolean(fragment.l(), "valid_user", false);
                            AppPreferences.clear(PtcPlayApplication.instance);
                            fragment.l().finish();
                            Toasts.show(fragment.l(), "Token Expired");
                        }
                        fragment.pollList = VoteBannerFragment.parsePolls(str);
                        fragment.l();
                        (fragment.layoutManager = new LinearLayoutManager(1)).u1(1);
                        // Theme check of a list divider whose decoration is never added
                        Context context = fragment.recyclerView.getContext();
                        int orientation = fragment.layoutManager.p;
                        new Rect();
                        TypedArray typedArray = context.obtainStyledAttributes(attrs);
                        if (typedArray.getDrawable(0) == null) {
                            Log.w("DividerItem",
                                    "@android:attr/listDivider was not set in the theme used for this DividerItemDecoration. Please set that attribute all call setDrawable()");
                        }
                        typedArray.recycle();
                        // Throws unless the layout manager's p is 0 or 1. Such a throw lands in
                        // the catch below and shows the failure toast.
                        if (orientation != 0 && orientation != 1) {
                            throw new IllegalArgumentException("Invalid orientation. It should be either HORIZONTAL or VERTICAL");
                        }
                        // Example: "FREE" or "Free" gives freevote; "paid", "" or a missing key
                        // gives paidvote.
                        if (votingType.equalsIgnoreCase("free")) {
                            fragment.voteType = "freevote";
                        } else {
                            fragment.voteType = "paidvote";
                        }
                        List pollList = fragment.pollList;
                        // A first option with a non-empty image selects VoteOptionAdapter;
                        // anything else, including a null list, gets PollAdapter. An empty
                        // pollList makes get(0) throw, which the catch turns into the failure
                        // toast.
                        if (pollList != null && pollList.get(0) != null
                                && ((PollItem) fragment.pollList.get(0)).options.get(0) != null
                                && !((PollOption) ((PollItem) fragment.pollList.get(0)).options
                                .get(0)).image.isEmpty()) {
                            t_2 activity = fragment.l();
                            List items = fragment.pollList;
                            String voteType = fragment.voteType;
                            VoteOptionAdapter voteOptionAdapter = new VoteOptionAdapter();
                            voteOptionAdapter.session = SessionData.current;
                            voteOptionAdapter.context = activity;
                            voteOptionAdapter.items = items;
                            voteOptionAdapter.voteType = voteType;
                            fragment.recyclerView.setHasFixedSize(true);
                            fragment.recyclerView.setLayoutManager(fragment.layoutManager);
                            fragment.recyclerView.setAdapter(voteOptionAdapter);
                            fragment.recyclerView.setNestedScrollingEnabled(false);
                            voteOptionAdapter.notifyChanged();
                        } else {
                            t_2 activity = fragment.l();
                            List items = fragment.pollList;
                            String voteType = fragment.voteType;
                            ItemAdapter itemAdapter = new PollAdapter(activity, items, voteType);
                            // Same recycler setup as the image path; only the adapter type
                            // differs.
                            fragment.recyclerView.setHasFixedSize(true);
                            fragment.recyclerView.setLayoutManager(fragment.layoutManager);
                            fragment.recyclerView.setAdapter(itemAdapter);
                            fragment.recyclerView.setNestedScrollingEnabled(false);
                            itemAdapter.notifyChanged();
                        }
                    } catch (Exception e) {
                        Toasts.show(fragment.l(), fragment.s().getString(2132017907));
                    }
                } else {
                    AppLogger.Analytics2.log("Your Response");
                    printAll();
                }
                // The fragment's hostContext supplies the dialog here, whereas kind 7 uses the
                // adapter's context.
                LoadingDialog.with(fragment.hostContext).dismiss();
                return;
            }
            default: {
                String str = (String) obj;
                Vote_Film_Awards_Result activity = (Vote_Film_Awards_Result) this.target;
                if (str != null) {
                    AppLogger.Analytics2.log("Your Response");
                    printAll();
                    if (str.equals("Fail")) {
                        Toasts.show(activity, activity.getResources().getString(2132017907));
                        return;
                    }
                    try {
                        JSONObject jSONObject = new JSONObject(str);
                        jSONObject.optString("result");
                        String code = jSONObject.optString("code");
                        jSONObject.optString("voting_type");
                        jSONObject.optString("id");
                        jSONObject.optString("image");
                        jSONObject.optString("title");
                        String answerId = jSONObject.optString("answer_id");
                        // The banners come from the activity's own list, not from this response.
                        ArrayList banners = activity.banners;
                        // getString throws when video_url is absent, which reaches the catch; an
                        // empty value shows the banner pager. Visibility 8 is View.GONE and 0 is
                        // View.VISIBLE, so exactly one of the pager and the video container is
                        // shown.
                        if (!jSONObject.getString("video_url").isEmpty() && !jSONObject.isNull("video_url")) {
                            activity.bannerPager.setVisibility(8);
                            activity.videoContainer.setVisibility(0);
                            activity.playVideo(jSONObject.optString("video_url"));
                        } else {
                            activity.bannerPager.setVisibility(0);
                            activity.videoContainer.setVisibility(8);
                        }
                        activity.bannerPager.C();
                        activity.bannerPager.setInterval(2500L);
                        activity.bannerPager.setCycle(true);
                        activity.bannerPager.setDirection(1);
                        activity.bannerPager.setStopScrollWhenTouch(true);
                        ViewPager viewPager = activity.bannerPager;
                        H_2 fragmentManager = activity.l0();
                        // Same pager setup as kind 8, but with the activity's own fragment manager
                        // from l0 and the constant 9.
                        BannerPagerAdapter bannerPagerAdapter = new BannerPagerAdapter(fragmentManager, 9);
                        new ArrayList<>();
                        bannerPagerAdapter.items = banners;
                        viewPager.setAdapter(bannerPagerAdapter);
                        activity.bannerPager.b(new PageChangeHandler(10));
                        activity.bannerPager.A(new PageScrollListener(19));
                        // Same token-expiry handling as kind 8; processing continues after finish.
                        if (code.equals("605")) {
                            activity.startActivity(new Intent(activity, HomeActivity.class).setFlags(32768 | Intent.FLAG_ACTIVITY_NEW_TASK));
                            AppPreferences.putBoolean(activity, "valid_user", false);
                            AppPreferences.clear(PtcPlayApplication.instance);
                            activity.finish();
                            Toasts.show(activity, "Token Expired");
                        }
                        activity.results = Vote_Film_Awards_Result.parseResults(str);
                        (activity.layoutManager = new LinearLayoutManager(1)).u1(1);
                        // Theme check of a list divider whose decoration is never added
                        Context context = activity.recyclerView.getContext();
                        int orientation = activity.layoutManager.p;
                        new Rect();
                        TypedArray typedArray = context.obtainStyledAttributes(attrs);
                        if (typedArray.getDrawable(0) == null) {
                            Log.w("DividerItem",
                                    "@android:attr/listDivider was not set in the theme used for this DividerItemDecoration. Please set that attribute all call setDrawable()");
                        }
                        typedArray.recycle();
                        if (orientation != 0 && orientation != 1) {
                            throw new IllegalArgumentException("Invalid orientation. It should be either HORIZONTAL or VERTICAL");
                        }
                        List results = activity.results;
                        String voteType = activity.voteType;
                        // A non-empty result list whose first entry is non-null selects
                        // QuestionAdapter. It receives the answer_id from this response, the
                        // activity's question id and vote type, and the static event name.
                        // Otherwise PollAdapter shows the results.
                        if (results != null && !results.isEmpty() && results.get(0) != null) {
                            List items = activity.results;
                            String questionId = activity.questionId;
                            String eventName = Vote_Film_Awards_Result.eventName;
                            QuestionAdapter questionAdapter = new QuestionAdapter();
                            questionAdapter.session = SessionData.current;
                            questionAdapter.context = activity;
                            questionAdapter.items = items;
                            questionAdapter.questionId = questionId;
                            questionAdapter.answerId = answerId;
                            questionAdapter.eventName = eventName;
                            questionAdapter.voteType = voteType;
                            activity.recyclerView.setHasFixedSize(true);
                            activity.recyclerView.setLayoutManager(activity.layoutManager);
                            activity.recyclerView.setAdapter(questionAdapter);
                            activity.recyclerView.setNestedScrollingEnabled(false);
                            questionAdapter.notifyChanged();
                        } else {
                            List items = activity.results;
                            ItemAdapter itemAdapter = new PollAdapter(activity, items, voteType);
                            activity.recyclerView.setHasFixedSize(true);
                            activity.recyclerView.setLayoutManager(activity.layoutManager);
                            activity.recyclerView.setAdapter(itemAdapter);
                            activity.recyclerView.setNestedScrollingEnabled(false);
                            itemAdapter.notifyChanged();
                        }
                    } catch (Exception e) {
                        Toasts.show(activity, activity.getResources().getString(2132017907));
                    }
                } else {
                    AppLogger.Analytics2.log("Your Response");
                    printAll();
                }
                String eventName = Vote_Film_Awards_Result.eventName;
                activity.getClass();
                LoadingDialog.with(null).dismiss();
                return;
            }
        }
    }

    /**
     * Encodes obj as JSON text using the encoders, the fallback and the null-handling option from
     * the target JsonEncoderConfig. finish and flush run before toString so that everything
     * written is in the buffer read below.
     */
    public final String toJson(Object obj) {
        StringWriter stringWriter = new StringWriter();
        try {
            JsonEncoderConfig config = (JsonEncoderConfig) this.target;
            JsonValueWriter jsonValueWriter = new JsonValueWriter(stringWriter, config.objectEncoders, config.valueEncoders, config.fallbackEncoder, config.ignoreNullValues);
            jsonValueWriter.add(obj);
            jsonValueWriter.finish();
            jsonValueWriter.jsonWriter.flush();
        } catch (IOException unused) {
            // writing into a StringWriter does not fail
        }
        return stringWriter.toString();
    }

    @Override
    public final void unregister() {
    }

    /**
     * Kind 17 wraps the target AssetManager and passes this holder as the third argument. Kind 18
     * wraps the target Resources with a loader the request creates for Uri to AssetFileDescriptor.
     * Any other kind returns a TaggedOutput over this holder.
     */
    @Override // app.loader.OutputFactory
    public final Output build(Request request) {
        switch (this.kind) {
            case 17:
                return new AssetOutput((AssetManager) this.target, 0, this);
            case 18:
                return new AssetOutput((Resources) this.target, request.create(Uri.class, AssetFileDescriptor.class));
            default:
                return new TaggedOutput(this);
        }
    }

    /**
     * The cast request is not kept; only the string array is stored, for accept to write into the
     * remote call.
     */
    public TaggedHolder(CastRequest castRequest, String[] strArr) {
        this.kind = 27;
        this.target = strArr;
    }

    /**
     * Kind 15 builds an UploadManager with the constant 2. Every other kind holds the context
     * through a WeakReference, so this holder does not keep the context from being garbage
     * collected.
     */
    public TaggedHolder(Context context, int i) {
        this.kind = i;
        switch (i) {
            case 15:
                this.target = new UploadManager(context, 2);
                break;
            default:
                this.target = new WeakReference<>(context);
                break;
        }
    }

    /**
     * Kinds 4, 21 and 26 create the map, the 10-byte buffer and the ThreadLocal that parseLog,
     * readId3Metadata and log cast to; kind 28 leaves target null. Any other kind calls
     * SdkChecks.ensureInitialized, then opens private-mode (0) shared preferences from l_2.h.
     */
    public TaggedHolder(int i) {
        this.kind = i;
        switch (i) {
            case 4:
                this.target = new HashMap<>();
                break;
            case 21:
                this.target = new ParsableBytes(10);
                break;
            case 26:
                this.target = new ThreadLocal<>();
                break;
            case 28:
                this.target = null;
                break;
            default:
                HashSet hashSet = com.facebook.l_2.a;
                SdkChecks.ensureInitialized();
                this.target = com.facebook.l_2.h.getSharedPreferences("com.facebook.AccessTokenManager.SharedPreferences", 0);
                break;
        }
    }

    /**
     * Returns whether the item click was handled. With no presenter holder on the ActionMenuView
     * target it returns false. Otherwise the toolbar's listeners in G.c are asked in order, and
     * the first whose a.o() returns true ends the search. If none does, the presenter's window
     * callback is offered the item with feature id 0.
     */
    @Override // app.menu.MenuChangeListener
    public final boolean onMenuItemSelected(MenuBuilder menuBuilder, MenuItem menuItem) {
        MenuPresenter menuPresenter;
        MenuPresenterHolder menuPresenterHolder = ((ActionMenuView) this.target).A;
        boolean z = false;
        if (menuPresenterHolder != null) {
            Toolbar toolbar = (Toolbar) ((SubmitErrorListener) menuPresenterHolder).value;
            // Iterating a CopyOnWriteArrayList walks a snapshot, so listeners added or removed
            // during the loop do not disturb it.
            Iterator it = ((CopyOnWriteArrayList) toolbar.G.c).iterator();
            while (true) {
                if (!it.hasNext()) {
                    z = false;
                    break;
                }
                if (((androidx.fragment.app.z_2) it.next()).a.o()) {
                    z = true;
                    break;
                }
            }
            if (!z && (menuPresenter = toolbar.I) != null && ((ToolbarCallback) ((y_2) menuPresenter).b).windowCallback.onMenuItemSelected(0, menuItem)) {
                z = true;
            }
            if (z) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sends the target string array, set by the kind 27 constructor, to a remote service with
     * transaction code 7. The callback stub wraps taskSource with the constant 2. Parcel values
     * are read back in write order, so the stub goes in before the array.
     */
    @Override // app.remote.Unregisterable
    public final void accept(Object obj, Object obj2) {
        ConnectionClient connectionClient = (ConnectionClient) obj;
        TaskSource taskSource = (TaskSource) obj2;
        CallbackStub callbackStub = new CallbackStub(2, taskSource);
        String[] strArr = (String[]) this.target;
        ServiceProxy serviceProxy = (ServiceProxy) connectionClient.getService();
        Parcel parcelS0 = serviceProxy.obtainData();
        u_2.d(parcelS0, callbackStub);
        parcelS0.writeStringArray(strArr);
        serviceProxy.transact(7, parcelS0);
    }

    /**
     * On failure the error is logged and nothing is stored. On success the result, which may be
     * null, is saved under device_reg_Id in the Welcome target's application context. The log line
     * reports only whether a token arrived, not its value.
     */
    @Override // app.tasks.CompletionListener
    public final void onTokenComplete(TaskResult taskResult) {
        if (!taskResult.isSuccessful()) {
            Log.e("TAG", "Fetching FCM registration token failed", taskResult.getException());
            return;
        }
        String str = (String) taskResult.getResult();
        Log.e("newToken", str != null ? "Token received" : "Token is null");
        AppPreferences.putString(((Welcome) this.target).getApplicationContext(), "device_reg_Id", str);
    }

    /**
     * Fetches the view for position i from A.d and hands it to r.L. Unless its layout params'
     * a.l() is true, it adds the view with b and runs the focus and selection steps below. The
     * view is returned through objArr[0], so the caller must pass an array of at least one slot.
     * The return value is a1 or Z0 of the view depending on s, as in getChildSize.
     */
    public final int fillChild(int i, boolean z, Object[] objArr, boolean z2) {
        GridLayoutManager gridLayoutManager = (GridLayoutManager) this.target;
        int iLayoutPosition = i - gridLayoutManager.w;
        View viewD = gridLayoutManager.A.d(iLayoutPosition);
        m_2 m_2Var = (m_2) viewD.getLayoutParams();
        gridLayoutManager.r.L(viewD);
        m_2Var.getClass();
        // z picks index -1 or 0, and z2 passes unchanged as b's third argument; for example, z
        // true with z2 false calls b(view, -1, false).
        if (!((m_2) viewD.getLayoutParams()).a.l()) {
            if (z2) {
                if (z) {
                    gridLayoutManager.b(viewD, -1, true);
                } else {
                    gridLayoutManager.b(viewD, 0, true);
                }
            } else if (z) {
                gridLayoutManager.b(viewD, -1, false);
            } else {
                gridLayoutManager.b(viewD, 0, false);
            }
            // A J of -1 leaves the view's visibility as it is; any other value is applied.
            int i2 = gridLayoutManager.J;
            if (i2 != -1) {
                viewD.setVisibility(i2);
            }
            n_2 n_2Var = gridLayoutManager.G;
            // With G set, G.s false and t nonzero, positions are walked from D in steps of U,
            // forward when t is positive. Each visible view, which must also be focusable when R()
            // holds, becomes the new D with E reset, and t moves one step toward 0. Example: D 5,
            // U 3, t 2 checks 8 then 11 and ends at D 11 if both qualify.
            if (n_2Var != null && !n_2Var.s) {
                int i3 = n_2Var.t;
                if (i3 != 0) {
                    GridLayoutManager gridLayoutManager2 = n_2Var.u;
                    if (i3 > 0) {
                        iLayoutPosition = gridLayoutManager2.D + gridLayoutManager2.U;
                    } else {
                        iLayoutPosition = gridLayoutManager2.D - gridLayoutManager2.U;
                    }
                    View view = null;
                    while (n_2Var.t != 0) {
                        View viewS = n_2Var.b.n.s(iLayoutPosition);
                        // The walk stops at the first position with no child view, leaving the
                        // remaining t for a later call.
                        if (viewS == null) {
                            break;
                        }
                        gridLayoutManager2.getClass();
                        if (viewS.getVisibility() == 0 && (!gridLayoutManager2.R() || viewS.hasFocusable())) {
                            gridLayoutManager2.D = iLayoutPosition;
                            gridLayoutManager2.E = 0;
                            int i4 = n_2Var.t;
                            if (i4 > 0) {
                                n_2Var.t = i4 - 1;
                            } else {
                                n_2Var.t = i4 + 1;
                            }
                            view = viewS;
                        }
                        if (n_2Var.t > 0) {
                            iLayoutPosition += gridLayoutManager2.U;
                        } else {
                            iLayoutPosition -= gridLayoutManager2.U;
                        }
                    }
                    // Bit 32 of B is set only around the requestFocus call. -33 is ~32, so
                    // clearing it changes no other bit.
                    if (view != null && gridLayoutManager2.R()) {
                        gridLayoutManager2.B |= 32;
                        view.requestFocus();
                        gridLayoutManager2.B &= -33;
                    }
                }
            }
            if (viewD.findFocus() != null) {
                ((m_2) viewD.getLayoutParams()).getClass();
            }
            // When the two low bits of B are not 1, V0 runs only for the view at D with E 0 and no
            // G. Otherwise, with bit 4 clear, bit 16 decides. Clear means the same D and E test;
            // set means a focusable view at or after D becomes D, bit 16 is cleared (-17 is ~16)
            // and V0 runs.
            int i5 = gridLayoutManager.B;
            if ((i5 & 3) != 1) {
                if (i == gridLayoutManager.D && gridLayoutManager.E == 0 && gridLayoutManager.G == null) {
                    gridLayoutManager.V0();
                }
            } else if ((i5 & 4) == 0) {
                int i6 = i5 & 16;
                if (i6 == 0 && i == gridLayoutManager.D && gridLayoutManager.E == 0) {
                    gridLayoutManager.V0();
                } else if (i6 != 0 && i >= gridLayoutManager.D && viewD.hasFocusable()) {
                    gridLayoutManager.D = i;
                    gridLayoutManager.E = 0;
                    gridLayoutManager.B &= -17;
                    gridLayoutManager.V0();
                }
            }
            gridLayoutManager.l1(viewD);
        }
        // Set even when the view was not added, so the caller receives it either way.
        objArr[0] = viewD;
        return gridLayoutManager.s == 0 ? GridLayoutManager.a1(viewD) : GridLayoutManager.Z0(viewD);
    }

    public TaggedHolder(TextView textView) {
        this.kind = 12;
        // Rejects a null view with the given message before the helper is built.
        Require.notNull(textView, "textView cannot be null");
        this.target = new TextViewHelper(textView);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so any Throwable, checked or not, leaves
        // unchanged. The method never returns normally; callers write throw rethrow(th) to satisfy
        // the definite-return rule.
        throw (T) thrown;
    }
}
