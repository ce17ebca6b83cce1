/*
 * A single class implementing many unrelated callback interfaces, with an int kind, fixed at
 * construction, choosing behavior in handleSettings and readFlag. All other methods ignore kind
 * and behave the same for every instance. fetchRemoteConfig rebuilds the static restrictive-rule
 * list from fetched JSON. computeTabBounds and drawIndicator position a tab indicator, and
 * resolveAccess folds two access checks into one three-way result.
 */
package app.runtime;

import selection.Rule;

import errors.ErrorHandler;

import shared.CodecExclusionList;
import shared.ConfigLoader;
import shared.ControlbarSwitchMap;

import playlist.ControlbarCallback;
import playlist.DefaultPlaylistParser;
import playlist.HomeFragment;
import playlist.ParserFactory;

import app.stats.StringFormatter;

import android.content.Context;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;

import com.google.android.gms.internal.measurement.T2_2;
import com.google.android.gms.internal.measurement.T3_2;
import com.google.android.gms.internal.measurement.U3_2;
import com.google.android.gms.internal.measurement.V2_2;
import com.google.android.gms.internal.measurement.W2_2;
import com.google.android.gms.internal.measurement.W3_2;
import com.google.android.gms.internal.measurement.d3_2;
import com.google.android.gms.internal.measurement.e3_2;
import com.google.android.gms.internal.measurement.g3_2;
import com.google.android.gms.internal.measurement.v3_2;
import com.google.android.gms.internal.measurement.w3_2;
import com.google.android.gms.internal.measurement.y3_2;
import com.google.android.material.tabs.TabLayout;

import parsing.PlaylistParser;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.ConcurrentSkipListMap;

import org.json.JSONObject;

import viewutils.CacheInitializer;

import tabviews.ContentView;

import animation.Interpolators;

import moduleaccess.AccessResolver;

import tasks.Callback;
import tasks.SettingsResult;

import uistate.State;

import menutypes.MenuType;

import app.controls.ControlsCallback;

import restrictions.RestrictiveRule;

import checks.MetadataParser;

import futures.WrappedThrowable;

import reportmodel.SettingsData;

public class TypedDispatcher
        implements player.PlayerController,
        Rule,
        CodecExclusionList,
        AccessResolver,
        ErrorHandler,
        ParserFactory,
        Callback,
        futures.SpanListener,
        StringFormatter {

    /**
     * Shared instance with kind 13; for this kind handleSettings returns null without looking at
     * the result, and readFlag takes its default branch.
     */
    public static final TypedDispatcher INSTANCE = new TypedDispatcher(13);
    /**
     * Read only by the switches in handleSettings and readFlag.
     */
    public final int kind;

    public TypedDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public long identity(long id) {
        return id;
    }

    @Override
    public void consume(final Object object) {
    }

    @Override
    public selection.PlayerController resolveAccess(final Context context, final String source, final moduleaccess.PlayerController controller) {
        selection.PlayerController decision = new selection.PlayerController();
        int primary = controller.primaryAccess(context, source);
        decision.primary = primary;

        int secondary;
        // The boolean passed to secondaryAccess is true only when the primary value is 0.
        if (primary != 0) {
            secondary = controller.secondaryAccess(context, source, false);
        } else {
            secondary = controller.secondaryAccess(context, source, true);
        }
        decision.secondary = secondary;

        // 0 when both are zero, otherwise -1 if primary >= secondary, else 1.
        int selectedCodecType = decision.primary;
        if (selectedCodecType == 0 && secondary == 0) {
            decision.result = 0;
        } else {
            // For example, primary 2 and secondary 5 give 1, while primary 5 and secondary 5 give
            // -1.
            decision.result = selectedCodecType >= secondary ? -1 : 1;
        }

        return decision;
    }

    @Override
    public void fetchRemoteConfig(final boolean autoStart) {
        if (autoStart) {
            // Set before the try block, so the flag stays true even when loading or parsing later
            // fails.
            restrictions.SpanListener.enabled = true;
            try {
                HashSet loggingBehaviors = com.facebook.l_2.a;
                MetadataParser.load();
                ControlbarSwitchMap controlbarSwitchMap = ConfigLoader.fetch(com.facebook.l_2.c, false);
                if (controlbarSwitchMap != null) {
                    String configJson = controlbarSwitchMap.configJson;
                    // A null or empty JSON string leaves the existing rules untouched.
                    if (configJson != null && !configJson.isEmpty()) {
                        JSONObject config = new JSONObject(configJson);
                        // Cleared only after the JSON has parsed, so malformed JSON keeps the
                        // previous rules; a failure later in the loop leaves a partially rebuilt
                        // list.
                        restrictions.SpanListener.rules.clear();
                        Iterator keys = config.keys();
                        while (keys.hasNext()) {
                            // Each top-level key is an event name whose value must be a JSON
                            // object; getJSONObject throws otherwise, and the catch below ends the
                            // whole rebuild.
                            String eventName = (String) keys.next();
                            JSONObject eventConfig = config.getJSONObject(eventName);
                            if (eventConfig != null) {
                                JSONObject restrictiveParams = eventConfig.optJSONObject("restrictive_param");
                                HashMap<String, String> params = new HashMap<>();
                                // The empty params map is a placeholder, replaced below once
                                // restrictive_param is read.
                                RestrictiveRule rule = new RestrictiveRule();
                                rule.eventName = eventName;
                                rule.params = params;
                                // Only events with a restrictive_param object produce a rule. For
                                // example, {"e":{"restrictive_param":{"p":"v"}}} adds one rule for
                                // e with params {p=v}, and an event without that key adds none.
                                if (restrictiveParams != null) {
                                    HashMap<String, String> restrictedParams = new HashMap<>();

                                    Iterator paramKeys = restrictiveParams.keys();
                                    while (paramKeys.hasNext()) {
                                        String paramName = (String) paramKeys.next();
                                        String paramValue = restrictiveParams.optString(paramName);
                                        if (paramValue != null) {
                                            restrictedParams.put(paramName, paramValue);
                                        }
                                    }
                                    rule.params = restrictedParams;
                                    restrictions.SpanListener.rules.add(rule);
                                }
                            }
                        }
                    }
                }
            } catch (Exception unused) {
            }
        }
    }

    /**
     * Moves the indicator's left and right edges between the bounds of two tabs, blended by offset
     * through Interpolators.lerp. The drawable's current top and bottom are kept, and a null view
     * contributes an empty rectangle with all edges at 0.
     */
    public void drawIndicator(final TabLayout tabLayout, final View view, final View view2, final float offset, final Drawable indicator) {
        RectF tabBounds = computeTabBounds(tabLayout, view);
        RectF tabBounds2 = computeTabBounds(tabLayout, view2);

        int left = Interpolators.lerp(offset, (int) tabBounds.left, (int) tabBounds2.left);
        int right = Interpolators.lerp(offset, (int) tabBounds.right, (int) tabBounds2.right);
        indicator.setBounds(left, indicator.getBounds().top, right, indicator.getBounds().bottom);
    }

    @Override
    public PlaylistParser createParser(final ControlbarCallback controlbarCallback, final HomeFragment homeFragment) {
        return new DefaultPlaylistParser(controlbarCallback, homeFragment);
    }

    @Override
    public PlaylistParser createPlaylistParser() {
        return new DefaultPlaylistParser(ControlbarCallback.DEFAULT, null);
    }

    /**
     * Keys in the static excluded set are ignored. For an enabled key whose control is not
     * showing, onEvent is called; for a key that is not enabled, show is called; an enabled key
     * already showing is left alone.
     */
    public static void applyRule(final State state, final MenuType key) {
        if (exclusions.SpanListener.excluded.contains(key)) {
            return;
        }
        boolean contains = ((HashSet) state.enabledTypes).contains(key);
        // state.controls must hold an entry for every non-excluded key; a missing entry leaves
        // Unit null, and the next call throws NullPointerException.
        ControlsCallback Unit = (ControlsCallback) ((HashMap) state.controls).get(key);
        if (contains && !Unit.isShowing()) {
            Unit.onEvent(state);
        } else if (!contains) {
            Unit.show();
        }
    }

    /**
     * Returns an empty rectangle for a null tab. When tabLayout.E is false and the tab is a
     * ContentView, it returns a box centered on the view using the content height and a content
     * width of at least 24dp. Any other tab gets the view's own left, top, right and bottom.
     */
    public static RectF computeTabBounds(final TabLayout tabLayout, final View childTab) {
        if (childTab == null) {
            return new RectF();
        }
        if (!tabLayout.E && (childTab instanceof ContentView)) {
            ContentView topPlacement = (ContentView) childTab;
            int minWidth = topPlacement.getContentWidth();
            int iconHeight = topPlacement.getContentHeight();
            // The content width is never narrower than 24dp.
            int paddingPx = (int) CacheInitializer.dpToPx(topPlacement.getContext(), 24);
            if (minWidth < paddingPx) {
                minWidth = paddingPx;
            }
            int centerX = (topPlacement.getLeft() + topPlacement.getRight()) / 2;
            int centerY = (topPlacement.getTop() + topPlacement.getBottom()) / 2;
            // Halving uses integer division, so an odd width loses a pixel. For example, width 49
            // centered at x 100 gives left 76 and right 124.
            return new RectF(centerX - (minWidth / 2), centerY - (iconHeight / 2), centerX + (minWidth / 2), centerY + (iconHeight / 2));
        }
        return new RectF(childTab.getLeft(), childTab.getTop(), childTab.getRight(), childTab.getBottom());
    }

    @Override
    public Object handleSettings(final SettingsResult result) {
        switch (kind) {
            case 13:
                SettingsData settingsData = reporting.SpanListener.settings;
                return null;
            default:
                if (!result.isSuccessful()) {
                    Log.e("FirebaseCrashlytics", "Error fetching settings.", result.getError());
                }
                return null;
        }
    }

    @Override
    public Object readFlag() {
        switch (kind) {
            case 18:
                {
                    ((V2_2) (W2_2) T2_2.b.get()).getClass();
                    // Narrowing the Long to int keeps only the low 32 bits, so 4294967297 becomes
                    // 1; the result is boxed as an Integer.
                    return (int) ((Long) V2_2.T.a()).longValue();
                }
            case 19:
                {
                    ((V2_2) (W2_2) T2_2.b.get()).getClass();
                    return (String) V2_2.X.a();
                }
            case 20:
                {
                    ((V2_2) (W2_2) T2_2.b.get()).getClass();
                    Long l = (Long) V2_2.Y.a();
                    // getClass throws NullPointerException when the stored value is null, so a
                    // null is never returned from this branch.
                    l.getClass();
                    return l;
                }
            case 21:
                {
                    ((V2_2) (W2_2) T2_2.b.get()).getClass();
                    Long l = (Long) V2_2.s.a();
                    l.getClass();
                    return l;
                }
            case 22:
                {
                    ((V2_2) (W2_2) T2_2.b.get()).getClass();
                    Long l = (Long) V2_2.J.a();
                    l.getClass();
                    return l;
                }
            case 23:
                {
                    ((V2_2) (W2_2) T2_2.b.get()).getClass();
                    // Same int narrowing as kind 18.
                    return (int) ((Long) V2_2.p.a()).longValue();
                }
            case 24:
                {
                    ((W3_2) (T3_2) U3_2.b.get()).getClass();
                    return (String) W3_2.f.a();
                }
            case 25:
                {
                    ((g3_2) (d3_2) e3_2.b.get()).getClass();
                    Boolean b = (Boolean) g3_2.d.a();
                    // Throws NullPointerException rather than returning a null Boolean.
                    b.getClass();
                    return b;
                }
            case 26:
                {
                    ((V2_2) (W2_2) T2_2.b.get()).getClass();
                    // Same int narrowing as kind 18.
                    return (int) ((Long) V2_2.c.a()).longValue();
                }
            case 27:
                {
                    ((V2_2) (W2_2) T2_2.b.get()).getClass();
                    return (String) V2_2.f.a();
                }
            case 28:
                {
                    ((V2_2) (W2_2) T2_2.b.get()).getClass();
                    Long l = (Long) V2_2.h.a();
                    l.getClass();
                    return l;
                }
            default:
                {
                    ((y3_2) (v3_2) w3_2.b.get()).getClass();
                    Boolean b = (Boolean) y3_2.b.a();
                    b.getClass();
                    return b;
                }
        }
    }

    @Override
    public Object createMap() {
        return new ConcurrentSkipListMap<>();
    }

    @Override
    public Object throwUnchecked(WrappedThrowable throwable) {
        try {
            throw throwable;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so no ClassCastException occurs; the
        // RuntimeException return type lets callers write throw sneakyThrow(...) so the compiler
        // sees the path end.
        throw (T) thrown;
    }

}
