/*
 * Runs one of two background loads chosen by variant, and the meaning of the two strings swaps
 * between them: for variant 0 first is the app id and second the preferences key, while for
 * variant 1 first is the preferences key and second the app id. Variant 0 fetches gatekeeper JSON,
 * parses and caches it, then always notifies callbacks and clears the loading flag. Variant 1
 * reads cached settings, fetches and stores fresh ones, logs a one-time update message, refreshes
 * gatekeepers, and starts automatic event logging and purchase tracking when they apply. It
 * finishes by publishing a success or error load state and notifying listeners.
 */
package app.settings;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import lifecycle.EventLogger;
import util.Logger;

import com.android.billingclient.api.ProxyBillingActivity;

import java.util.HashMap;
import java.util.HashSet;

import org.json.JSONException;
import org.json.JSONObject;

public final class SettingsLoader implements Runnable {
    public final int variant;
    public final Context context;
    public final String first;
    public final String second;

    /**
     * Builds the settings loader (variant 1): str is the preferences key for cached settings and
     * str2 the app id.
     */
    public SettingsLoader(Context context, String str, String str2) {
        this.variant = 1;
        this.context = context;
        this.first = str;
        this.second = str2;
    }

    @Override
    public final void run() {
        switch (this.variant) {
            case 0: {
                String appId = this.first;
                // A null fetch result stores nothing and leaves the timestamp unchanged, yet
                // callbacks are still notified and the loading flag still cleared below.
                JSONObject gateKeepers = DebugTrace.fetch(appId);
                if (gateKeepers != null) {
                    DebugTrace.parse(gateKeepers, appId);
                    // The cache key here is whatever the caller passed as second, whereas variant
                    // 1 builds its own key from the app id.
                    this.context.getSharedPreferences("com.facebook.internal.preferences.APP_GATEKEEPERS", 0).edit().putString(this.second, gateKeepers.toString()).apply();
                    DebugTrace.timestamp = System.currentTimeMillis();
                }
                DebugTrace.notifyCallbacks();
                DebugTrace.loading.set(false);
                return;
            }
            default: {
                SharedPreferences sharedPreferences = this.context.getSharedPreferences("com.facebook.internal.preferences.APP_SETTINGS", 0);
                String settingsKey = this.first;
                ControlbarSwitchMap cachedSettings = null;
                // The cached string is read before the fetch below overwrites it, so
                // cachedSettings reflects the previously stored settings.
                String cached = sharedPreferences.getString(settingsKey, null);
                if (!strings.StringUtils.isNullOrEmpty(cached)) {
                    JSONObject cachedJson;
                    try {
                        cachedJson = new JSONObject(cached);
                    } catch (JSONException e) {
                        // Malformed cached JSON is treated the same as no cache: cachedSettings
                        // stays null and loading continues.
                        HashSet loggingBehaviors = com.facebook.l_2.a;
                        cachedJson = null;
                    }
                    if (cachedJson != null) {
                        cachedSettings = AppSettingsManager.parse(cachedJson, this.second);
                    }
                }
                // The value returned by parsing fresh settings is not kept, so the update message
                // check below uses cached settings only; on a first run with nothing cached no
                // message is logged.
                JSONObject settingsJson = AppSettingsManager.fetch(this.second);
                if (settingsJson != null) {
                    AppSettingsManager.parse(settingsJson, this.second);
                    // Only a successful fetch replaces the cache, so a failed fetch leaves the
                    // previous copy in place for the next run.
                    sharedPreferences.edit().putString(this.first, settingsJson.toString()).apply();
                }
                if (cachedSettings != null) {
                    String message = cachedSettings.updateMessage;
                    // warningShown is static, so once the message has been logged later loaders
                    // skip it.
                    if (!AppSettingsManager.warningShown && message != null && message.length() > 0) {
                        AppSettingsManager.warningShown = true;
                        Log.w("p", message);
                    }
                }
                String appId = this.second;
                JSONObject gateKeepers = DebugTrace.fetch(appId);
                if (gateKeepers != null) {
                    validation.Validate.ensureInitialized();
                    Context gateKeeperContext = com.facebook.l_2.h;
                    // Unlike variant 0, the key is built here from a fixed prefix and the app id,
                    // and the JSON is stored before it is parsed.
                    String gateKeeperKey = Logger.concat("com.facebook.internal.APP_GATEKEEPERS.", appId);
                    gateKeeperContext.getSharedPreferences("com.facebook.internal.preferences.APP_GATEKEEPERS", 0).edit().putString(gateKeeperKey, gateKeepers.toString()).apply();
                    DebugTrace.parse(gateKeepers, appId);
                }
                logging.LoggerHandle logger = appevents.AutomaticLogging.logger;
                HashSet behaviors = com.facebook.l_2.a;
                validation.Validate.ensureInitialized();
                Context applicationContext = com.facebook.l_2.h;
                validation.Validate.ensureInitialized();
                String sdkAppId = com.facebook.l_2.c;
                // Event tracking starts only when automatic logging is enabled; a context that is
                // not an Application gets a warning instead.
                boolean autoLogEnabled = com.facebook.B_2.a();
                validation.Validate.notNull(applicationContext, "context");
                if (autoLogEnabled) {
                    if (applicationContext instanceof Application) {
                        EventLogger.startTracking((Application) applicationContext, sdkAppId);
                    } else {
                        Log.w("H2.g", "Automatic logging of basic events will not happen, because FacebookSdk.getApplicationContext() returns object that is not instance of android.app.Application. Make sure you call FacebookSdk.sdkInitialize() from Application class and pass application context.");
                    }
                }
                // Billing setup runs only while billingAvailable is unset; when the billing
                // service class is missing the flag becomes FALSE and the break leaves the block
                // before the cache and binding objects are made.
                billingCheck: {
                    if (appevents.PurchaseTracker.billingAvailable == null) {
                        Boolean available;
                        try {
                            Class.forName("com.android.vending.billing.IInAppBillingService$Stub");
                            available = appevents.PurchaseTracker.billingAvailable = Boolean.TRUE;
                        } catch (ClassNotFoundException e) {
                            appevents.PurchaseTracker.billingAvailable = Boolean.FALSE;
                            break billingCheck;
                        }
                        try {
                            if (false) {
                                throw (ClassNotFoundException) null;
                            }
                            int unused = ProxyBillingActivity.e;
                            appevents.PurchaseTracker.billingLibraryAvailable = available;
                        } catch (ClassNotFoundException e) {
                            appevents.PurchaseTracker.billingLibraryAvailable = Boolean.FALSE;
                        }
                        HashMap purchaseCache = appevents.PurchaseCache.cache;
                        long nowSeconds = System.currentTimeMillis() / 1000L;
                        SharedPreferences cachePreferences = appevents.PurchaseCache.preferences;
                        // A stored value of 0 means no clearing time yet, so the current time is
                        // recorded without clearing; otherwise, with nowSeconds 1,000,000 and
                        // lastCleared 300,000, the gap of 700,000 seconds exceeds 604,800 and the
                        // cache is wiped.
                        long lastCleared = cachePreferences.getLong("LAST_CLEARED_TIME", 0L);
                        // The purchase cache is cleared once a week.
                        if (lastCleared == 0L) {
                            cachePreferences.edit().putLong("LAST_CLEARED_TIME", nowSeconds).apply();
                        } else if (nowSeconds - lastCleared > 604800L) {
                            // Editor.clear() is applied before the other edits of the same editor
                            // regardless of call order, so the new timestamp survives the clear.
                            cachePreferences.edit().clear().putLong("LAST_CLEARED_TIME", nowSeconds).apply();
                        }
                        appevents.PurchaseTracker.bindIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND")
                                .setPackage("com.android.vending");
                        appevents.PurchaseTracker.serviceConnection = new appevents.BillingServiceConnection();
                        appevents.PurchaseTracker.lifecycleCallbacks = new appevents.LifecycleCallbacks(1);
                    }
                }
                // billingAvailable is non-null here, set either before this run or by the block
                // above, so unboxing cannot throw.
                if (appevents.PurchaseTracker.billingAvailable) {
                    HashSet currentBehaviors = com.facebook.l_2.a;
                    validation.Validate.ensureInitialized();
                    ControlbarSwitchMap settings = AppSettingsManager.getSettings(com.facebook.l_2.c);
                    // compareAndSet lets only one caller start purchase tracking per process, even
                    // with several loaders running.
                    if (settings != null && com.facebook.B_2.a() && settings.purchaseLoggingEnabled && appevents.PurchaseTracker.started.compareAndSet(false, true)) {
                        validation.Validate.ensureInitialized();
                        Context trackerContext = com.facebook.l_2.h;
                        // If the context is not an Application, neither lifecycle callbacks nor
                        // the service binding are set up, and because started is already true no
                        // later loader tries again. The bindService flag 1 is
                        // Context.BIND_AUTO_CREATE.
                        if (trackerContext instanceof Application) {
                            ((Application) trackerContext).registerActivityLifecycleCallbacks(appevents.PurchaseTracker.lifecycleCallbacks);
                            trackerContext.bindService(appevents.PurchaseTracker.bindIntent, appevents.PurchaseTracker.serviceConnection, 1);
                        }
                    }
                }
                // The state depends only on whether settings holds an entry for the app id at this
                // point, not on the fetch result itself; listeners are notified after it is set.
                AppSettingsManager.loadState.set(AppSettingsManager.settings.containsKey(this.second) ? LoadState.SUCCESS : LoadState.ERROR);
                AppSettingsManager.notifyListeners();
                return;
            }
        }
    }

    /**
     * Builds the gatekeeper loader (variant 0): str is the app id and str2 the preferences key
     * under which the fetched JSON is cached.
     */
    public SettingsLoader(String str, Context context, String str2) {
        this.variant = 0;
        this.first = str;
        this.context = context;
        this.second = str2;
    }
}
