/*
 * Shows a list of account details with the device's current address added as an "address" row.
 * Account data is requested over the network, and the location comes from a Play services client
 * kept in Welcome's static fields. onResult handles the location-settings check and builds or
 * connects that client, then calls requestLocationUpdates, which checks the fine-location
 * permission before asking for updates. onConnected blocks for up to 30 seconds waiting for a last
 * known location, reverse-geocodes it into a comma-joined string, and rebuilds the parallel
 * keys/values lists that feed the RecyclerView adapter. State is shared through the static Welcome
 * and CountryHolder fields as well as the fragment's own fields.
 */
package app.location;

import app.click.MultiParamsRequest;

import app.network.NetworkUtils;

import app.playback.DispatchHolder;

import app.locationclient.LocationClientImpl;
import app.locationclient.LocationClientKeys;
import app.locationclient.RequestUpdatesCall;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.measurement.K1_2;
import com.google.android.gms.location.LocationRequest;
import com.weltator.PtcPlayApplication;
import com.weltator.R;
import com.weltator.sharedpreferences.AppConstants;
import com.weltator.sharedpreferences.PtcPreferences;
import com.weltator.ui.homescreen.HomeActivity;
import com.weltator.ui.startup.Welcome;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import app.logging.Logger;

import app.recycler.DividerDecoration;
import app.recycler.ItemHost;
import app.recycler.SlideItemAnimator;

import app.apiclient.ApiClientBuilder;
import app.apiclient.ApiResult;
import app.apiclient.ConnectionCallbackListener;
import app.apiclient.ConnectionFailureListener;
import app.apiclient.ResultListener;

import app.clientcore.ApiClient;
import app.clientcore.ListenerHolder;

import app.billing.callbacks.BackgroundTask;
import app.billing.callbacks.CallbackDispatcher;
import app.billing.callbacks.LoadingDialogHelper;
import app.click.MediaListAdapter;
import app.compat.ContextCompat;
import app.connection.ConnectionResult;
import app.dispatch.ResponseHandler;
import app.library.MultiHandler;
import app.listeners.ListenerHolders;
import app.locationservices.LastLocationRequest;
import app.locationservices.LocationServicesApi;
import app.locationservices.LocationUpdateListener;
import app.locationservices.PriorityValidator;
import app.locationservices.SettingsResult;
import app.net.FailureHandler;
import app.net.RetryPolicy;
import app.permissions.PermissionRequests;
import app.permissions.RationaleApi23;
import app.permissions.RationaleApi31;
import app.permissions.RationaleApi32;
import app.preconditions.NullChecks;
import app.tasks.TaskCompletionSource;
import app.toast.ToastHelper;
import app.ui.core.CountryHolder;
import app.ui.core.PermissionDialogFragment;

public class LocationFragment extends Fragment implements ConnectionCallbackListener, ConnectionFailureListener, LocationUpdateListener, ResultListener {
    /**
     * Looked up from rootView again on every onCreateView call, so it always points into the
     * cached view.
     */
    public ConstraintLayout constraintLayout;
    public long timestamp = 0L;
    /**
     * Set in onAttach and read by B, loadDetails, buildDisplayLists and requestLocationUpdates, so
     * those calls need the fragment to be attached first.
     */
    public Context context;
    /**
     * Inflated only on the first onCreateView; later calls return the same view instead of
     * inflating again.
     */
    public View rootView;
    public ShimmerFrameLayout shimmerLayout;
    public TextView headerText;
    public TextView profileTitle;
    public RecyclerView recyclerView;
    /**
     * Raw map that buildDisplayLists walks in insertion order; every key and value is cast to
     * String there, so a non-String entry throws ClassCastException and a null key throws
     * NullPointerException.
     */
    public LinkedHashMap details = new LinkedHashMap();
    /**
     * keys and values are parallel: entry i of keys is the label for entry i of values. Both are
     * final and are refilled in place, and the same instances are handed to each new adapter.
     */
    public final ArrayList keys = new ArrayList();
    public final ArrayList values = new ArrayList();
    /**
     * Rebuilt from scratch by each reverseGeocode call; onConnected falls back to
     * CountryHolder.address when it comes out empty.
     */
    public String address = AppConstants.emptyConstant;
    /**
     * Number dialled by dialPhone once the request with code 1 reports a granted permission.
     */
    public String phoneNumber = AppConstants.emptyConstant;
    /**
     * latitude and longitude are copied from Welcome.lastLocation in onConnected; a latitude of
     * exactly 0.0 is treated as no reading and skips geocoding.
     */
    public double latitude = 0.0;
    public double longitude = 0.0;

    /**
     * Marks E_3, updates the footer icons held in HomeActivity's static views and sets up the
     * RecyclerView. With a network it sends the profile request; without one it only shows a
     * toast, and no adapter is set here.
     */
    @Override
    public final void B() {
        this.E_3 = true;
        this.shimmerLayout.b();
        HomeActivity.footerHomeIcon.setBackground(this.s().getDrawable(R.drawable.home_footer_icon));
        HomeActivity.footerMoreIcon.setBackground(this.s().getDrawable(R.drawable.more_circle_selected));
        HomeActivity.footerSearchIcon.setBackground(this.s().getDrawable(R.drawable.search_circle_unselected));
        HomeActivity.footerTabIcon.setColorFilter(this.s().getColor(R.color.white));
        PtcPreferences.getStringPref(this.context, "user_id", AppConstants.emptyConstant);
        LinearLayoutManager layoutManager = new LinearLayoutManager(1);
        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.setItemAnimator(new SlideItemAnimator());
        this.recyclerView.i(new DividerDecoration(this.context, 1));
        this.recyclerView.setHasFixedSize(true);
        if (NetworkUtils.isNetworkAvailable()) {
            String url = AppConstants.profileUrl;
            // Unlike loadDetails, this request runs with the loading flag set to false.
            LoadingDialogHelper.forContext(this.context).setLoading(false);
            ResponseHandler classNotFoundHandler = new ResponseHandler(this, 19);
            RetryPolicy retryPolicy = new RetryPolicy(1.0f, 5000, 1);
            MultiParamsRequest classNotFoundRequest = new MultiParamsRequest(this, url, classNotFoundHandler, new FailureHandler(this, 20), 18);
            // The request and the listener are both registered with the dispatcher singleton
            // obtained from the application context, not from the fragment's context.
            CallbackDispatcher.getInstance(PtcPlayApplication.appContext).registerCallback(classNotFoundRequest);
            CallbackDispatcher.getInstance(PtcPlayApplication.appContext).addListener(l());
            classNotFoundRequest.retryPolicy = retryPolicy;
            return;
        }
        // Reached only when NetworkUtils reports no network; the request objects are not built at
        // all.
        ToastHelper.show(PtcPlayApplication.appContext, this.s().getString(R.string.network_error));
    }

    /**
     * Keeps the host context so that methods running before or without a view can still use it.
     */
    @Override
    public final void onAttach(Context context2) {
        super.onAttach(context2);
        this.context = context2;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The null check makes inflation happen once per fragment instance, so the existing view
        // tree is kept when the fragment is recreated.
        if (this.rootView == null) {
            this.rootView = layoutInflater.inflate(R.layout.location_fragment_layout, viewGroup, false);
        }
        this.constraintLayout = (ConstraintLayout) this.rootView.findViewById(R.id.cl_location_main);
        return this.rootView;
    }

    /**
     * Only sets E_3; nothing else is updated here.
     */
    @Override
    public final void J() {
        this.E_3 = true;
    }

    /**
     * Only request code 1 is handled. The code 101 used by requestLocationUpdates ends here with
     * no action, so a granted location permission does not restart updates on its own.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1) {
            // An empty grantResults array, as when the request is cancelled, counts as denied; 0
            // is PackageManager.PERMISSION_GRANTED.
            if (grantResults.length <= 0 || grantResults[0] != 0) {
                ToastHelper.show(PtcPlayApplication.appContext, "Permission denied");
            } else {
                ToastHelper.show(PtcPlayApplication.appContext, "Permission granted");
                // Dials whatever phoneNumber holds at the moment the result arrives, not at the
                // moment the request was made.
                dialPhone(phoneNumber);
            }
        }
    }

    /**
     * Location updates are requested again only while CountryHolder.address is still empty and the
     * shared client already reports connected; otherwise only E_3 changes.
     */
    @Override
    public final void N() {
        E_3 = true;
        if (CountryHolder.address.isEmpty()) {

                ApiClient client = Welcome.playServicesClient;
                if (client != null && client.isConnected()) {

                    requestLocationUpdates();

                }

            }
    }

    /**
     * Binds the views used later by B and onConnected; B dereferences shimmerLayout and
     * recyclerView, so this must run first.
     */
    @Override
    public final void R(View view) {
        this.profileTitle = (TextView) view.findViewById(R.id.tv_ptc_plus_logo);
        // The language preference defaults to "en"; only "pa" selects the Punjabi title resource,
        // and every other value shows the fixed text "PROFILE".
        String language = PtcPreferences.getStringPref(l(), "Language", "en");
        if (language.equals("pa")) {
            this.profileTitle.setText(R.string.punjabi_profile_title);
        } else {
            this.profileTitle.setText("PROFILE");
        }
        this.recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        this.headerText = (TextView) view.findViewById(R.id.id_location_tv);
        this.shimmerLayout = (ShimmerFrameLayout) view.findViewById(R.id.location_shimmer_view);
        ((ImageView) view.findViewById(R.id.userProfileImage)).setVisibility(View.GONE);
        ((ImageView) view.findViewById(R.id.userProfileImage)).setOnClickListener(new ClickHandler(this, 0));
        ((Button) view.findViewById(R.id.location_icon)).setOnClickListener(new ClickHandler(this, 1));
        ((Button) view.findViewById(R.id.shoppayicon)).setOnClickListener(new ClickHandler(this, 2));
    }

    /**
     * Each failure callback makes one more connect attempt on the shared client, and only while it
     * is not connected; repeated failures therefore lead to repeated attempts with no delay or
     * count.
     */
    @Override
    public final void onConnectionFailed2(ConnectionResult result) {
        Log.d("onConnectionFailed", "onConnectionFailed() called. Trying to reconnect.");
        ApiClient client = Welcome.playServicesClient;
        if (client != null && !client.isConnected()) {
            Welcome.playServicesClient.connect();
        }
    }


    /**
     * Branches on the settings status code: the log texts mark 0 as all settings satisfied, 6 as
     * fixable through a user dialog and 8502 as not fixable. Any other code is ignored.
     */
    @Override
    public final void onResult(ApiResult result) {
        int m = ((SettingsResult) result).status.a_4;
        if (m != 0) {
            if (m == 6) {
                Log.i("Location Resolution", "Location settings are not satisfied. Show the user a dialog toupgrade location settings ");
                try {
                    SettingsResult settingsResult = (SettingsResult) result;
                    Status status = settingsResult.status;
                    ComponentActivity activity = l();
                    // The PendingIntent carries the system dialog; when it is null nothing is
                    // shown. The answer goes back to the activity under request code 1.
                    PendingIntent c = status.c;
                    if (c != null) {
                        activity.startIntentSenderForResult(c.getIntentSender(), 1, null, 0, 0, 0);
                    }
                } catch (IntentSender.SendIntentException unused) {
                    Log.i("Loc Resol", "PendingIntent unable to execute request.");
                }
            } else if (m == 8502) {
                Log.i("Location UNAVAILABLE", "Location settings are inadequate, and cannot be fixed here. Dialog not created.");
            }
        } else {
            Log.i("Location SUCCESS", "All location settings are satisfied.");
            ApiClient client = Welcome.playServicesClient;
            // When no client exists yet, one is built with this fragment as both the connection
            // and the failure listener, so onConnected and the two reconnect callbacks here
            // receive that client's events.
            if (client == null) {
                client = Welcome.playServicesClient;
                if (client == null) {
                    ApiClientBuilder builder = new ApiClientBuilder(PtcPlayApplication.appContext);
                    builder.connectionCallbacks.add(this);
                    builder.failureListeners.add(this);
                    builder.addApi(LocationServicesApi.API);
                    Welcome.playServicesClient = builder.build();
                }
                ApiClient currentClient = Welcome.playServicesClient;
                if (!currentClient.isConnected()) {
                    Welcome.playServicesClient.connect();
                }
                // Makes sure Welcome.locationRequest exists before requestLocationUpdates reads
                // it.
                createLocationRequest();
                ArrayList arrayList = new ArrayList();
                if (Welcome.locationRequest != null) {
                    arrayList.add(Welcome.locationRequest);
                }
            }
            client = Welcome.playServicesClient;
            // A client that exists but is disconnected gets another connect call.
            if (client != null && !client.isConnected()) {
                Welcome.playServicesClient.connect();
                createLocationRequest();
                ArrayList arrayList = new ArrayList();
                if (Welcome.locationRequest != null) {
                    arrayList.add(Welcome.locationRequest);
                }
            }
            // requestLocationUpdates acts only if isConnected() is already true here. If the
            // connect calls above have not finished, nothing is requested in this pass.
            requestLocationUpdates();
        }
    }

    /**
     * Sends phoneNumber to the language-change URL, with the loading flag set to true. The handler
     * objects and the request are all constructed with this fragment; the listener registered is
     * this.context, whereas B registers l().
     */
    public final void loadDetails(String phoneNumber) {
        if (NetworkUtils.isNetworkAvailable()) {
            String url = AppConstants.languageChangeUrl;
            LoadingDialogHelper.forContext(this.context).setLoading(true);
            ApiRequest apiRequest = new ApiRequest(this, url, new K1_2(this, 9, phoneNumber, false), new MultiHandler(this, 22), phoneNumber, 0);
            RetryPolicy retryPolicy = new RetryPolicy(1.0f, 5000, 1);
            CallbackDispatcher.getInstance(PtcPlayApplication.appContext).registerCallback(apiRequest);
            CallbackDispatcher.getInstance(PtcPlayApplication.appContext).addListener(this.context);
            apiRequest.retryPolicy = retryPolicy;
            return;
        }
        ToastHelper.show(PtcPlayApplication.appContext, this.s().getString(R.string.network_error));
    }

    /**
     * Same reconnect rule as the failure callback: one connect call, made only when the client
     * exists and is not connected.
     */
    @Override
    public final void onConnectionSuspended2(int i) {
        Log.d("onConnectionSuspended", "onConnectionSuspended() called. Trying to reconnect.");
        ApiClient client = Welcome.playServicesClient;
        if (client != null && !client.isConnected()) {
            Welcome.playServicesClient.connect();
        }
    }

    /**
     * ACTION_CALL places the call directly and needs the CALL_PHONE permission. For example,
     * "12345" becomes the URI tel:12345.
     */
    public final void dialPhone(String str) {
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + str));
        startActivity(intent);
    }

    /**
     * Asks Geocoder for at most one result and builds a comma-joined address from it. An empty
     * result list makes get(0) throw, a null Double throws on unboxing, and geocoder I/O errors
     * also throw; all of these land in the catch and leave address empty.
     */
    public final void reverseGeocode(Double d,Double d2) {
        Locale.getDefault();
        // Clearing first keeps repeated calls from piling text onto the previous address.
        this.address = AppConstants.emptyConstant;
        try {
            List fromLocation = new Geocoder(PtcPlayApplication.appContext, Locale.getDefault()).getFromLocation(d.doubleValue(), d2.doubleValue(), 1);
            String addressLine = ((Address) fromLocation.get(0)).getAddressLine(0);
            if (addressLine != null) {
                String[] split = addressLine.split(",");
                String locality = ((Address) fromLocation.get(0)).getLocality();
                String adminArea = ((Address) fromLocation.get(0)).getAdminArea();
                String countryName = ((Address) fromLocation.get(0)).getCountryName();
                String postalCode = ((Address) fromLocation.get(0)).getPostalCode();
                String featureName = ((Address) fromLocation.get(0)).getFeatureName();
                String premises = ((Address) fromLocation.get(0)).getPremises();
                String adminArea2 = ((Address) fromLocation.get(0)).getAdminArea();
                String countryCode = ((Address) fromLocation.get(0)).getCountryCode();
                // A null or blank code leaves an earlier CountryHolder.countryCode unchanged.
                if (countryCode != null && !countryCode.isEmpty()) {
                    CountryHolder.countryCode = countryCode;
                }
                if (split != null) {
                    // keep only the parts of the address line not repeated in the structured fields
                    for (int i = 0; i < split.length; i++) {
                        // Matching is by substring, so a segment is dropped if it merely contains
                        // a field. For example, with the line "12 Main St, Springfield, Illinois
                        // 62701, USA", a locality of Springfield, an admin area of Illinois and a
                        // country of USA, only "12 Main St" is kept.
                        if (locality == null || !split[i].contains(locality)) {
                            if (adminArea == null || !split[i].contains(adminArea)) {
                                if (countryName == null || !split[i].contains(countryName)) {
                                    if (postalCode == null || !split[i].contains(postalCode)) {
                                        if (featureName == null || !split[i].contains(featureName)) {
                                            if (premises == null || !split[i].contains(premises)) {
                                                if (adminArea2 == null || !split[i].contains(adminArea2)) {
                                                    StringBuilder sb = new StringBuilder();
                                                    sb.append(this.address);
                                                    // Kept segments are joined with no separator and
                                                    // keep the space that followed each comma, so
                                                    // keeping "A" and " B" gives "A B".
                                                    sb.append(split[i]);
                                                    this.address = sb.toString();
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Null structured fields become empty strings so they can be concatenated
                    // below.
                    String localityText = locality == null ? AppConstants.emptyConstant : locality;
                    String countryText = countryName == null ? AppConstants.emptyConstant : countryName;
                    String postalText = postalCode == null ? AppConstants.emptyConstant : postalCode;
                    String adminAreaText = adminArea2 == null ? AppConstants.emptyConstant : adminArea2;
                    // Locality wins over admin area. The example above becomes "12 Main
                    // St,Springfield,USA,62701".
                    if (!localityText.isEmpty()) {
                        address+="," + localityText + "," + countryText + "," + postalText;

                    } else if (!adminAreaText.isEmpty()) {
                        address+=","+ adminAreaText + "," + countryText + "," + postalText;

                    } else {
                        // Reached only when both locality and admin area are empty. If no segment
                        // was kept, this gives ",,USA,62701", and after the single strip below
                        // ",USA,62701".
                        address +=","+ adminAreaText + "," + countryText + "," + postalText;
                    }
                    // Only one leading comma is removed, and only when no segment text came before
                    // the appended fields.
                    if (address.startsWith(",")) {
                        address = address.substring(1);
                        return;
                    }
                    return;
                }
                String localityValue = locality == null ? AppConstants.emptyConstant : locality;
                String adminAreaValue = adminArea2 == null ? AppConstants.emptyConstant : adminArea2;
                String countryValue = countryName == null ? AppConstants.emptyConstant : countryName;
                String postalValue = postalCode == null ? AppConstants.emptyConstant : postalCode;
                if (!localityValue.isEmpty()) {
                    StringBuilder sb3 = new StringBuilder();
                    sb3.append(this.address);
                    sb3.append(",");
                    sb3.append(localityValue);
                    sb3.append(",");
                    sb3.append(countryValue);
                    sb3.append(",");
                    sb3.append(postalValue);
                    this.address = sb3.toString();
                } else if (!adminAreaValue.isEmpty()) {
                    StringBuilder sb4 = new StringBuilder();
                    sb4.append(this.address);
                    sb4.append(",");
                    sb4.append(adminAreaValue);
                    sb4.append(",");
                    sb4.append(countryValue);
                    sb4.append(",");
                    sb4.append(postalValue);
                    this.address = sb4.toString();
                } else {
                    StringBuilder sb5 = new StringBuilder();
                    sb5.append(this.address);
                    sb5.append(",");
                    sb5.append(adminAreaValue);
                    sb5.append(",");
                    sb5.append(countryValue);
                    sb5.append(",");
                    sb5.append(postalValue);
                    this.address = sb5.toString();
                }
                if (this.address.startsWith(",")) {
                    this.address = this.address.substring(1);
                }
            }
        } catch (Exception e) {
            // The exception is logged and swallowed, so the caller simply sees whatever address
            // holds, which is empty when the geocoder call or get(0) failed.
            Logger.logError("location error : ", e, System.out);
        }
    }

    /**
     * Rebuilds keys and values from details in map order. It skips id, type, ptime and device_type
     * (case-insensitively), relabels cal as "CALL" and country_code as "country code", and copies
     * every other key as it stands.
     */
    public final void buildDisplayLists() {
        keys.clear();
        values.clear();
        for (Map.Entry entry : (Set<Map.Entry>) details.entrySet()) {
            String str = (String) entry.getKey();
            String str2 = (String) entry.getValue();
            if (!str.equalsIgnoreCase("id") && !str.equalsIgnoreCase("type") && !str.equalsIgnoreCase("ptime") && !str.equalsIgnoreCase("device_type")) {
                if (str.equalsIgnoreCase("cal")) {
                    keys.add("CALL");
                    values.add(str2);
                } else if (str.equalsIgnoreCase("country_code")) {
                    keys.add(str.replace("_", " "));
                    values.add(str2);
                } else {
                    keys.add(str);
                    values.add(str2);
                }
            }
        }
        // The expiry row is added last, and only when the stored preference is non-empty; the
        // preference is read a second time for the value.
        if (!PtcPreferences.getStringPref(context, "subs_expiry_date", AppConstants.emptyConstant).isEmpty()) {
            keys.add("SUBSCRIPTION EXPIRY DATE");
            values.add(PtcPreferences.getStringPref(context, "subs_expiry_date", AppConstants.emptyConstant));
        }
    }

    /**
     * A new request is made and set up only when none exists yet; an existing
     * Welcome.locationRequest is kept as it is.
     */
    public static void createLocationRequest() {

        if (Welcome.locationRequest == null) {
            Welcome.locationRequest = new LocationRequest();
            LocationRequest request = Welcome.locationRequest;
            request.i(10000L);
            request = Welcome.locationRequest;
            // These values are set only on the request created just above; an existing
            // Welcome.locationRequest keeps its own settings.
            request.c = 5000L;
            request = Welcome.locationRequest;
            // The priority value is passed to PriorityValidator.validate before it is stored in
            // a_4.
            PriorityValidator.validate(100);
            request.a_4 = 100;

        }

    }

    /**
     * Does nothing once Welcome.lastLocation is non-null, so only the first connection that
     * produces a location fills in the address row.
     */
    @Override
    public final void onConnected(Bundle bundle) {
        if (Welcome.lastLocation == null) {
            // Returns when neither fine nor coarse location is granted (0 is PERMISSION_GRANTED);
            // having either one is enough to continue.
            if (ContextCompat.checkSelfPermission(l(), "android.permission.ACCESS_FINE_LOCATION") != 0
                    && ContextCompat.checkSelfPermission(l(), "android.permission.ACCESS_COARSE_LOCATION") != 0) {
                return;
            }
            ApiClient client = Welcome.playServicesClient;
            // Throws through NullChecks when the shared client is null, instead of failing later
            // on getClient.
            NullChecks.checkArgument("GoogleApiClient parameter is required.", client != null);
            LocationClientImpl locationClient = (LocationClientImpl) client.getClient(LocationClientKeys.CLIENT_KEY);

            AtomicReference atomicReference = new AtomicReference();
            CountDownLatch countDownLatch = new CountDownLatch(1);

            TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
            Location location = null;
            boolean requested = true;
            try {
                // If the call throws, requested becomes false and location stays null, so
                // Welcome.lastLocation is reset to null below.
                locationClient.getLastLocation(new LastLocationRequest(Long.MAX_VALUE, 0, false, null), taskCompletionSource);
            } catch (Exception unused) {
                requested = false;
            }
            if (requested) {
                // The completion listener receives atomicReference and countDownLatch. The
                // location is read from the reference only if the latch reaches zero within the
                // wait.
                taskCompletionSource.a.a(new DispatchHolder(atomicReference, 12, countDownLatch));
                // wait up to 30 seconds for the last location, restoring the interrupt flag afterwards
                boolean interrupted = false;
                boolean completed;
                try {
                    // The wait blocks the calling thread for up to 30 seconds.
                    long remaining = TimeUnit.SECONDS.toNanos(30L);
                    long deadline = System.nanoTime() + remaining;
                    while (true) {
                        try {
                            completed = countDownLatch.await(remaining, TimeUnit.NANOSECONDS);
                            break;
                        } catch (InterruptedException e) {
                            // After an interrupt the remaining time is recomputed from the fixed
                            // deadline, so interrupts do not extend the total wait. Once remaining
                            // is zero or negative, await returns false at once.
                            remaining = deadline - System.nanoTime();
                            interrupted = true;
                        }
                    }
                } finally {
                    if (interrupted) {
                        Thread.currentThread().interrupt();
                    }
                }
                if (completed) {
                    location = (Location) atomicReference.get();
                }
            }
            // Storing null when no location came back lets a later onConnected try again.
            Welcome.lastLocation = location;

            if (Welcome.lastLocation != null) {

                this.latitude = Welcome.lastLocation.getLatitude();
                this.longitude = Welcome.lastLocation.getLongitude();
                // Any latitude other than 0.0 goes on to geocoding and display; a 0.0 reading is
                // ignored.
                if (latitude != 0) {
                    CountryHolder.longitude = longitude;
                    CountryHolder.latitude = latitude;
                    reverseGeocode(latitude, longitude);

                    // The background task gets its own reference to the location, and only when a
                    // network is available.
                    if (Welcome.lastLocation != null && NetworkUtils.isNetworkAvailable()) {
                        new BackgroundTask(context).execute(new Location[]{Welcome.lastLocation});
                    }
                    // When geocoding produced nothing, the address already held in CountryHolder
                    // is used.
                    if(address.isEmpty())
                    {
                        address = CountryHolder.address;
                    }
                    if(!address.isEmpty()) {

                        // The check runs before buildDisplayLists clears the lists, so once an
                        // "address" row exists, later calls neither rebuild the lists nor add a
                        // second row.
                        if (!keys.contains("address")) {
                            buildDisplayLists();
                            keys.add("address");
                            values.add(address);
                            // A new adapter is created over the same list instances and then
                            // refreshed to show the added row.
                            ItemHost recyclerViewAdapter = new MediaListAdapter(this,keys, values);
                            recyclerView.setAdapter(recyclerViewAdapter);
                            recyclerViewAdapter.refresh();
                        }
                    }
                }

            }
        }

    }

    /**
     * Does nothing unless the shared client exists and is connected. i stays 1 only when the
     * fine-location permission is held or the platform is below API 23, and only then are updates
     * requested.
     */
    public final void requestLocationUpdates() {
        ApiClient client = Welcome.playServicesClient;
        if (client != null && client.isConnected()) {
            int i = 1;
            if (Build.VERSION.SDK_INT >= 23 && ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") != 0) {

                FragmentActivity activity = l();
                boolean ShouldShowStatus = false;
                if (Build.VERSION.SDK_INT >= 33 || !TextUtils.equals("android.permission.POST_NOTIFICATIONS", "android.permission.ACCESS_FINE_LOCATION")) {
                    // The rationale check is chosen by platform level: RationaleApi32 from 32 up,
                    // RationaleApi31 at exactly 31, and RationaleApi23 from 23 to 30.
                    if (Build.VERSION.SDK_INT >= 32) {
                        ShouldShowStatus = RationaleApi32.shouldShow(activity, "android.permission.ACCESS_FINE_LOCATION");
                    } else if (Build.VERSION.SDK_INT == 31) {
                        ShouldShowStatus = RationaleApi31.shouldShow(activity, "android.permission.ACCESS_FINE_LOCATION");
                    } else if (Build.VERSION.SDK_INT >= 23) {
                        ShouldShowStatus = RationaleApi23.shouldShow(activity, "android.permission.ACCESS_FINE_LOCATION");
                    }
                }
                // With a rationale to show, a PermissionDialogFragment is shown under the tag
                // "permissionDialog". Without one, the permission is requested directly with code
                // 101.
                if (ShouldShowStatus) {
                    FragmentManager fragmentManager = l().l0();
                    Fragment existingDialog = fragmentManager.B("permissionDialog");
                    // A fragment returned for that tag is first handed to a BackStackRecord on the
                    // same manager before the new dialog is shown under the tag.
                    if (existingDialog != null) {
                        BackStackRecord transaction = new BackStackRecord(fragmentManager);
                        transaction.h(existingDialog);
                        transaction.e(false);
                    }
                    // The static activity field is set before show, so the dialog can reach the
                    // current activity.
                    PermissionDialogFragment.currentActivity = l();
                    PermissionDialogFragment dialog = new PermissionDialogFragment();
                    dialog.initialize();
                    dialog.show(fragmentManager, "permissionDialog");
                } else {
                    PermissionRequests.request(l(), new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 101);
                }
                // Clearing i means no updates are requested in this call; they must be requested
                // again after the user grants access.
                i = 0;
            }
            if (i != 0) {
                ApiClient apiClient = Welcome.playServicesClient;
                LocationRequest request = Welcome.locationRequest;
                Looper myLooper = Looper.myLooper();
                // Throws when the calling thread has no Looper, because update callbacks are
                // delivered on that looper.
                NullChecks.checkNotNull(myLooper, "invalid null looper");
                ListenerHolder listenerHolder = ListenerHolders.create(myLooper, this, LocationUpdateListener.class.getSimpleName());
                // The request uses the shared Welcome.locationRequest with this fragment as the
                // update listener. The call's status goes to a new StatusResultListener.
                apiClient.enqueue(new RequestUpdatesCall(apiClient, listenerHolder, request)).setResultCallback(new StatusResultListener());
            }
        }
    }
}
