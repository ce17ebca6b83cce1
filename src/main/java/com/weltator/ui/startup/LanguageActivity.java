/*
 * Shows a language choice, then sign-up and sign-in buttons, and in the meantime tries to get a
 * device location and a readable address for it. The language buttons save "en" or "pa" under the
 * "Language" preference and reveal the sign-in section. Sign up or sign in opens the matching
 * screen and finishes this one. Location work uses a GoogleApiClient, a location request and a
 * settings request held in static fields of Welcome, so they outlive this activity and are shared
 * with other screens; this instance registers itself as the client's callbacks. The client must
 * exist and the request must be created before the settings request and the settings check, and
 * updates start only once the client is connected and fine location is granted.
 */
package com.weltator.ui.startup;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.weltator.R;
import com.weltator.network.GetAddressTask;
import com.weltator.network.Helper;
import com.weltator.sharedpreferences.CommonUtil;
import com.weltator.sharedpreferences.Constant;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Implements the click, connection, location and settings-result callbacks itself, so this one
 * instance is the listener passed to each Play services call below.
 */
public class LanguageActivity extends AppCompatActivity implements View.OnClickListener,GoogleApiClient.ConnectionCallbacks,GoogleApiClient.OnConnectionFailedListener,
        LocationListener, com.google.android.gms.common.api.ResultCallback<LocationSettingsResult> {
    private Button chk_english,chk_punjabi;
    private LinearLayout linearlayout;
    private TextView textview_text;
    /**
     * Fades a pressed sign-up or sign-in button from full to 80% opacity.
     */
    private AlphaAnimation buttonClick = new AlphaAnimation(1F, 0.8F);
    private Button signup, signin;
    /**
     * Coordinates of the last fix seen by onLocationChanged; both stay zero until the first fix
     * arrives.
     */
    private double currentLatitude = 0, currentLongitude = 0;
    /**
     * Set when the first Settings toast is shown, so later denials in this activity instance do
     * not repeat it.
     */
    public boolean permissiondeniedflag;
    /**
     * Address text built by fetchGeoLocation and written to FetchLocation; each lookup resets it
     * to empty first.
     */
    String address_complete = Constant.EMPTY;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setFlags(0, 0);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.language_layout);
        // Views must be bound first because the listeners set below use them.
        initializeid();
        // Asks for any missing SMS permissions with request code 1; onRequestPermissionsResult
        // handles only code 101, so nothing here reacts to the answer.
        checkAndRequestPermissions();
        // The fused client is shared through Welcome and is created only when no earlier screen
        // made it.
        if (Welcome.mFusedLocationClient == null) {
            Welcome.mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        }
        // The client is built before the settings check, which uses it, and the request is created
        // before the settings request, which adds it. connect() is asynchronous, so
        // startNewLocationUpdates here does nothing unless the shared client was already
        // connected.
        buildGoogleApiClient();
        createLocationRequest();
        buildLocationSettingsRequest();
        startNewLocationUpdates();
        checkLocationSettings();
        showGooglePlayServicesStatus();
        chk_english.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both language buttons make the same view change; only the stored language code
                // differs.
                linearlayout.setVisibility(View.VISIBLE);
                signup.setVisibility(View.VISIBLE);
                signin.setVisibility(View.VISIBLE);
                chk_english.setVisibility(View.GONE);
                chk_punjabi.setVisibility(View.GONE);
                textview_text.setVisibility(View.GONE);
                CommonUtil.setStrPrefrenceValue(LanguageActivity.this,"Language","en");
            }
        });

        chk_punjabi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linearlayout.setVisibility(View.VISIBLE);
                signup.setVisibility(View.VISIBLE);
                signin.setVisibility(View.VISIBLE);
                chk_english.setVisibility(View.GONE);
                chk_punjabi.setVisibility(View.GONE);
                textview_text.setVisibility(View.GONE);
                CommonUtil.setStrPrefrenceValue(LanguageActivity.this,"Language","pa");
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the updates removed in onPause. If the client is not connected yet, nothing is
        // requested.
        if (Welcome.mGoogleApiClient != null && Welcome.mGoogleApiClient.isConnected()) {
            startNewLocationUpdates();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (Welcome.mGoogleApiClient != null) {
            if (Welcome.mGoogleApiClient.isConnected()) {
                // Updates are removed on pause, so a paused activity gets no fixes; onResume
                // requests them again.
                LocationServices.FusedLocationApi.removeLocationUpdates(Welcome.mGoogleApiClient, this);
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (Welcome.mGoogleApiClient != null) {
            // The client outlives this activity, so its callbacks are removed here; otherwise it
            // would keep calling into a destroyed instance. buildGoogleApiClient registers the
            // next instance again.
            Welcome.mGoogleApiClient.unregisterConnectionCallbacks(this);
            Welcome.mGoogleApiClient.unregisterConnectionFailedListener(this);
        }
        super.onDestroy();
    }

    public void initializeid() {
        chk_english = (Button) findViewById(R.id.chk_eng);
        chk_punjabi = (Button) findViewById(R.id.chk_pun);
        signup = (Button) findViewById(R.id.signup);
        signin = (Button) findViewById(R.id.signin);
        linearlayout = (LinearLayout) findViewById(R.id.ll_signinsection1);
        textview_text = (TextView) findViewById(R.id.textview);
        // Only the sign-up and sign-in buttons route to onClick below; the language buttons get
        // their own listeners in onCreate.
        signup.setOnClickListener(this);
        signin.setOnClickListener(this);
    }

    public void onClick(View v) {

        // Buttons are matched by identity. Each choice finishes this activity, so back does not
        // return to the language selection.
        if (v == signup) {
            v.startAnimation(buttonClick);
            Intent obj = new Intent(getApplicationContext(), SignUp.class);
            startActivity(obj);
            this.finish();
        } else if (v == signin) {
            v.startAnimation(buttonClick);
            Intent obj = new Intent(getApplicationContext(), SignIn.class);
            startActivity(obj);
            this.finish();
        }
    }

    /**
     * Builds a GoogleApiClient. Uses the {@code #addApi} method to request the
     * LocationServices API.
     */
    protected void buildGoogleApiClient() {
        // The client is built once per process and reused later. Its callbacks are the current
        // instance of this activity, registered here and removed in onDestroy.
        if (Welcome.mGoogleApiClient == null) {
            Welcome.mGoogleApiClient = new GoogleApiClient.Builder(this)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(LocationServices.API)
                    .build();
        } else if (!Welcome.mGoogleApiClient.isConnectionCallbacksRegistered(this)) {
            // A client built by an earlier activity instance does not know this one, so this
            // instance is added to reach onConnected and the failure handler.
            Welcome.mGoogleApiClient.registerConnectionCallbacks(this);
            Welcome.mGoogleApiClient.registerConnectionFailedListener(this);
        }
        if (Welcome.mGoogleApiClient != null) {
            // connect() returns at once and onConnected runs later; a client that is already
            // connected is left alone.
            if (!Welcome.mGoogleApiClient.isConnected()) {
                Welcome.mGoogleApiClient.connect();
            }
        }
    }

    /**
     * Sets up the location request with a 10 second interval, a 5 second fastest
     * interval and high accuracy priority.
     */
    protected void createLocationRequest() {
        // Each call replaces the shared request, so the settings request has to be rebuilt
        // afterwards to include it, and every caller in this class does so.
        Welcome.mLocationRequest = new LocationRequest();
        // Sets the desired interval for active location updates. This interval is
        // inexact. You may not receive updates at all if no location sources are available, or
        // you may receive them slower than requested. You may also receive updates faster than
        // requested if other applications are requesting location at a faster interval.
        Welcome.mLocationRequest.setInterval(10000L);
        // Sets the fastest rate for active location updates. This interval is exact, and your
        // application will never receive updates faster than this value.
        Welcome.mLocationRequest.setFastestInterval(5000L);

        // High accuracy priority favours the most precise fixes over battery use.
        Welcome.mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    /**
     * Stores the last known location in FetchLocation.
     */
    private void updateLocationUI() {
        // getLastLocation can return null when no fix is cached; FetchLocation then keeps its
        // previous values.
        if (Welcome.location != null) {
            FetchLocation.setLongitude(Welcome.location.getLongitude());
            FetchLocation.setLattitute(Welcome.location.getLatitude());
        }
    }

    protected void buildLocationSettingsRequest() {
        // Wraps the shared request for the settings check, so createLocationRequest must have run
        // first. setAlwaysShow asks Play services to always show the dialog when settings need
        // changing.
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(Welcome.mLocationRequest);
        builder.setAlwaysShow(true);
        Welcome.mLocationSettingsRequest = builder.build();
    }

    private void showGooglePlayServicesStatus() {
        // Only logs the Play services availability text; nothing else reads it.
        final GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        final String errorString = googleApiAvailability.getErrorString(
                googleApiAvailability.isGooglePlayServicesAvailable(this));

        Log.d("GooglePlayServiceStatus", "Play Services: " + errorString);
    }

    protected void startNewLocationUpdates() {
        // Only request updates while the user is not yet validated.
        if(!CommonUtil.getBooleanValueFromPrefs(LanguageActivity.this, "valid_user")){
            if (Welcome.mGoogleApiClient != null) {
                // We need to connect the client before
                // requesting location updates; wait for the asynchronous confirmation from Google Play
                // services that the client is connected before requesting updates.
                if (Welcome.mGoogleApiClient.isConnected() && checkLocationPermission()) {
                    // Fixes are delivered to onLocationChanged, because this instance is passed as
                    // the listener.
                    PendingResult<Status> pendingResult = LocationServices.FusedLocationApi.requestLocationUpdates(
                            Welcome.mGoogleApiClient, Welcome.mLocationRequest, this);
                    pendingResult.setResultCallback(new ResultCallback<Status>() {
                        @Override
                        public void onResult(Status status) {

                        }
                    });
                }
            }
        }

    }

    protected void checkLocationSettings() {
        // Needs the shared client and settings request built beforehand; the outcome arrives at
        // onResult in this class.
        PendingResult<LocationSettingsResult> result =
                LocationServices.SettingsApi.checkLocationSettings(
                        Welcome.mGoogleApiClient,
                        Welcome.mLocationSettingsRequest
                );
        result.setResultCallback(this);
    }

    public boolean checkLocationPermission() {
        // Returns true below API 23, where permissions are granted at install, or when fine
        // location is already granted. Otherwise it starts a prompt and returns false, so the
        // caller skips requesting updates.
        if (Build.VERSION.SDK_INT >= 23 && ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.ACCESS_FINE_LOCATION)) {
                // Show an expanation to the user *asynchronously* -- don't block
                // this thread waiting for the user's response! After the user
                // sees the explanation, try again to request the permission.
                FragmentManager fm = getSupportFragmentManager();
                // Removes any earlier dialog under the same tag before a new one is shown.
                Fragment prevDialog = fm.findFragmentByTag("permissionDialog");
                if (prevDialog != null) {
                    fm.beginTransaction().remove(prevDialog).commit();
                }
                PermissionFragmentDialog dialogFragment = PermissionFragmentDialog.newInstance(this);
                dialogFragment.setCancelable(true);
                dialogFragment.show(fm, "permissionDialog");
            } else {
                // No explanation needed, we can request the permission.
                ActivityCompat.requestPermissions(this,
                        new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
                        101);
            }
            // The answer to the prompt arrives in onRequestPermissionsResult with code 101.
            return false;
        } else {
            return true;
        }
    }

    private boolean checkAndRequestPermissions() {
        // Collects only the SMS permissions not yet granted and asks for them in one request; true
        // means both were already granted.
        int sms_recive = ContextCompat.checkSelfPermission(this, Manifest.permission.RECEIVE_SMS);
        int sms_read = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_SMS);
        List<String> permissionsNeeded = new ArrayList<String>();
        if (sms_recive != PackageManager.PERMISSION_GRANTED) {
            permissionsNeeded.add("android.permission.RECEIVE_SMS");
        }
        if (sms_read != PackageManager.PERMISSION_GRANTED) {
            permissionsNeeded.add("android.permission.READ_SMS");
        }
        if (!permissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, permissionsNeeded.toArray(new String[permissionsNeeded.size()]), 1);
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {

        // The last known location is read only while Welcome.location is still null; after that,
        // new fixes come through onLocationChanged.
        if (Welcome.location == null) {
            // Needs fine or coarse permission; without either, the method returns and no location
            // is read.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            Welcome.location = LocationServices.FusedLocationApi.getLastLocation(Welcome.mGoogleApiClient);
            updateLocationUI();
        }
    }

    @Override
    public void onConnectionSuspended(int i) {
        // A suspended connection is reconnected straight away.
        if (Welcome.mGoogleApiClient != null) {
            if (!Welcome.mGoogleApiClient.isConnected()) {
                Welcome.mGoogleApiClient.connect();
            }
        }
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        // Any failure leads to a new connect attempt when the client is not connected.
        Log.d("onConnectionFailed", "onConnectionFailed() called. Trying to reconnect.");
        if (Welcome.mGoogleApiClient != null) {
            if (!Welcome.mGoogleApiClient.isConnected()) {
                Welcome.mGoogleApiClient.connect();
            }
        }
    }

    @Override
    public void onResult(@NonNull LocationSettingsResult result) {
        final Status status = result.getStatus();
        // SUCCESS starts updates, RESOLUTION_REQUIRED asks the user to change settings,
        // SETTINGS_CHANGE_UNAVAILABLE only logs.
        switch (status.getStatusCode()) {
            case LocationSettingsStatusCodes.SUCCESS:
                Log.i("Location SUCCESS",
                        "All location settings are satisfied.");
                // If the client was dropped, it is rebuilt along with the request and settings
                // request. connect() is asynchronous, so while the client is not connected
                // startNewLocationUpdates does nothing, and updates start on a later call such as
                // onResume.
                if (Welcome.mGoogleApiClient == null) {
                    buildGoogleApiClient();
                    createLocationRequest();
                    buildLocationSettingsRequest();
                }
                if (Welcome.mGoogleApiClient != null) {
                    if (!Welcome.mGoogleApiClient.isConnected()) {
                        Welcome.mGoogleApiClient.connect();
                        createLocationRequest();
                        buildLocationSettingsRequest();
                    }
                }
                startNewLocationUpdates();
                break;
            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                Log.i("Location Resolution",
                        "Location settings are not satisfied. Show the user a dialog toupgrade location settings ");
                try {
                    // Shows the system dialog to turn location on; the answer reaches
                    // onActivityResult with request code 1.
                    status.startResolutionForResult(this,
                            1);
                } catch (IntentSender.SendIntentException e) {
                    // Ignore the error.
                    Log.i("Loc Resol", "PendingIntent unable to execute request.");
                }
                break;
            case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                Log.i("Location UNAVAILABLE",
                        "Location settings are inadequate, and cannot be fixed here. Dialog " +
                                "not created.");
                break;
        }
    }

    /**
     * Every fix updates the current coordinates, but FetchLocation and the address are set only
     * while no latitude is stored or the stored address is empty. Once both are set, later fixes
     * change only the two fields.
     */
    public void onLocationChanged(Location locationdata) {
        if (locationdata != null) {
            currentLatitude = locationdata.getLatitude();
            currentLongitude = locationdata.getLongitude();
            System.out.println("location : lat " + currentLatitude + " : long " + currentLongitude);
            if (FetchLocation.getLattitute() == 0 || FetchLocation.getAddress().isEmpty()) {
                // Fixes with latitude zero are never stored.
                if (currentLatitude != 0) {
                    FetchLocation.setLattitute(currentLatitude);
                    FetchLocation.setLongitude(currentLongitude);
                    // fetchGeoLocation fills address_complete synchronously before GetAddressTask
                    // is started, and that task runs only when Helper reports a network
                    // connection.
                    fetchGeoLocation(currentLatitude,currentLongitude);
                    if(Helper.isConnected(LanguageActivity.this)) {
                        new GetAddressTask(LanguageActivity.this).execute(locationdata);
                    }
                    // If the geocoder gave nothing, the address already in FetchLocation is used
                    // instead; a non-empty result is written back, so an empty result never
                    // overwrites a stored address.
                    if(address_complete.isEmpty()){
                        address_complete = FetchLocation.getAddress();
                    }
                    if(!address_complete.isEmpty()){
                        FetchLocation.setAddress(address_complete);
                    }
                }
            }
        }
    }
    /**
     * Builds address_complete from the first Geocoder match: the parts of its first address line
     * that contain no named component, then city or admin area, country and postal code. Example:
     * "Main Rd, Sector 5, Springfield, North State 12345, Country" with feature "Main Rd", city
     * Springfield, state North State, country Country and postal 12345 keeps only " Sector 5",
     * giving " Sector 5,Springfield,Country,12345". The leading space stays because parts are not
     * trimmed.
     */
    private void fetchGeoLocation(Double latitude,Double longitude) {
        // Reset first, so a failed lookup leaves it empty, which onLocationChanged treats as no
        // result.
        address_complete = Constant.EMPTY;
        try {
            Locale locale = Locale.getDefault();
            Geocoder gcd = new Geocoder(getApplicationContext(), Locale.getDefault());
            // Asks for at most one match. An empty list makes get(0) throw, and an IOException
            // from the lookup has the same effect; the catch below absorbs both and
            // address_complete stays empty.
            List<Address> addresses = gcd.getFromLocation(latitude,longitude, 1);
            String address = addresses.get(0).getAddressLine(0);
            String[] values = null;
            if(address != null)
                values = address.split(",");
            String city = addresses.get(0).getLocality();
            String state = addresses.get(0).getAdminArea();
            String country = addresses.get(0).getCountryName();
            String postalCode = addresses.get(0).getPostalCode();
            String knowName = addresses.get(0).getFeatureName();
            String street = addresses.get(0).getPremises();
            String stateAll = addresses.get(0).getAdminArea();
            String iSOCode = addresses.get(0).getCountryCode();
            // The country code is stored only when present; otherwise FetchLocation keeps its
            // earlier code.
            if (iSOCode != null && !iSOCode.isEmpty()) {
                FetchLocation.setCountryISOCode(iSOCode);
            }
            if (values != null) {
                for (int i = 0; i < values.length; i++) {
                    // Kept parts are joined with a comma. A
                    // part is dropped if it contains any non-null component, even as a substring.
                    if((city == null || !values[i].contains(city))
                       && (state == null || !values[i].contains(state))
                       && (country == null || !values[i].contains(country))
                       && (postalCode == null || !values[i].contains(postalCode))
                       && (knowName == null || !values[i].contains(knowName))
                       && (street == null || !values[i].contains(street))
                       && (stateAll == null || !values[i].contains(stateAll)) ){
                        address_complete = address_complete.isEmpty() ? values[i] : address_complete + "," + values[i];
                    }
                }
                // City is preferred over the admin area. Missing parts become empty fields: with
                // no kept line parts and only a country known, the result is ",,Country,".
                if (!clean(city).isEmpty()) {
                    address_complete = address_complete + "," + clean(city) + "," + clean(country) + "," + clean(postalCode);
                } else if (!clean(stateAll).isEmpty()) {
                    address_complete = address_complete + "," + clean(stateAll) + "," + clean(country) + "," + clean(postalCode);
                } else {
                    address_complete = address_complete + "," + clean(stateAll) + "," + clean(country) + "," + clean(postalCode);
                }
            } else {
                if (!clean(city).isEmpty()) {
                    address_complete = address_complete + "," + clean(city) + "," + clean(country) + "," + clean(postalCode);
                } else if (!clean(stateAll).isEmpty()) {
                    address_complete = address_complete + "," + clean(stateAll) + "," + clean(country) + "," + clean(postalCode);
                } else {
                    address_complete = address_complete + "," + clean(stateAll) + "," + clean(country) + "," + clean(postalCode);
                }
            }
        } catch (Exception e) {
            System.out.println("location error : " + e);
        }
    }
    /**
     * Maps null to empty, so the concatenations above never write the text null.
     */
    private String clean(String value) {
        return value == null ? Constant.EMPTY : value;
    }
    /**
     * Callback received when a permissions request has been completed.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only code 101 is handled; it is used by checkLocationPermission and
        // PermissionFragmentDialog.
        if (requestCode == 101) {
            if (grantResults.length <= 0) {
                // If user interaction was interrupted, the permission request is cancelled and you
                // receive empty arrays.
                Log.i("loc", "User interaction was cancelled.");
            } else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                // permission was denied, show alert to explain permission
                Log.i("loc", "permission denied.");
                // While a rationale may still be shown, the explanation dialog comes back.
                // Otherwise a toast points to Settings, at most once per activity instance through
                // permissiondeniedflag.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    FragmentManager fm = getSupportFragmentManager();
                    Fragment prevDialog = fm.findFragmentByTag("permissionDialog");
                    if (prevDialog != null) {
                        fm.beginTransaction().remove(prevDialog).commit();
                    }
                    PermissionFragmentDialog dialogFragment = PermissionFragmentDialog.newInstance(this);
                    dialogFragment.setCancelable(true);
                    dialogFragment.show(fm, "permissionDialog");
                } else {
                    if (!permissiondeniedflag) {
                        permissiondeniedflag = true;
                        Toast.makeText(LanguageActivity.this, "Go to Settings and Grant the permission to use the app.", Toast.LENGTH_SHORT).show();
                    }
                }
            } else if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // permission was granted, yay! Do the
                // location-related task you need to do.
                if (Welcome.mGoogleApiClient == null) {
                    // Same recovery as the settings success case: rebuild if needed, reconnect,
                    // then request updates, which happens only once the client is connected.
                    buildGoogleApiClient();
                    createLocationRequest();
                    buildLocationSettingsRequest();
                }
                if (Welcome.mGoogleApiClient != null) {
                    if (!Welcome.mGoogleApiClient.isConnected()) {
                        Welcome.mGoogleApiClient.connect();
                        createLocationRequest();
                        buildLocationSettingsRequest();
                    }
                }
                startNewLocationUpdates();
            } else {
                Toast.makeText(LanguageActivity.this, "location permission denied. Try from app settings!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without an Intent are ignored whatever their code. Code 1 is the location
        // settings dialog started in onResult.
        if (data != null) {
            if (requestCode == 1) {
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        // All required changes were successfully made
                        Log.i("ok", "User agreed to make required location settings changes.");
                        if (Welcome.mGoogleApiClient == null) {
                            // Rebuilds and reconnects as in onResult before requesting updates.
                            buildGoogleApiClient();
                            createLocationRequest();
                            buildLocationSettingsRequest();
                        }
                        if (Welcome.mGoogleApiClient != null) {
                            if (!Welcome.mGoogleApiClient.isConnected()) {
                                Welcome.mGoogleApiClient.connect();
                                createLocationRequest();
                                buildLocationSettingsRequest();
                            }
                        }
                        startNewLocationUpdates();

                        break;

                    case Activity.RESULT_CANCELED:
                        // The user was asked to change settings, but chose not to
                        Log.i("cancel", "User chose not to make required location settings changes.");
                        break;
                }
            }
        }
    }
}
