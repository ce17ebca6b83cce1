/*
 * Shows a splash screen that, after two seconds, sends a user marked valid_user in preferences to
 * the home screen (or to a deep-link URI from the launch intent) and everyone else to language
 * selection. When no user_id is stored, it also builds a Google API client, a high-accuracy
 * location request and a settings request, then checks the device location settings. A successful
 * check or an accepted settings dialog leads to a connection. onConnected then reads the last
 * location and subscribes to updates, and onLocationChanged geocodes the first usable fix into
 * FetchLocation. The client, the requests and the last location are static, so they persist into
 * later instances of this screen, and the Firebase instance-id token is saved to preferences.
 */
package com.weltator.ui.startup;

import android.Manifest;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.weltator.R;
import com.weltator.network.GetAddressTask;
import com.weltator.network.Helper;
import com.weltator.sharedpreferences.CommonUtil;
import com.weltator.sharedpreferences.Constant;
import com.weltator.ui.homescreen.HomeActivity;
import com.weltator.ui.homescreen.HomeFragmentNew;

import java.util.List;
import java.util.Locale;

import timber.log.Timber;

/**
 * Acts as its own Play services connection listener, fused location listener and settings-check
 * callback, so every client and request built here reports back into this activity's methods.
 */
public class Welcome extends AppCompatActivity implements
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
        LocationListener, ResultCallback<LocationSettingsResult> {


    private Button btn_skip;
    private Button signin, signup;
    private TextView txt_logo;
    public static FusedLocationProviderClient mFusedLocationClient;
    /**
     * Static, so a client built by an earlier instance is reused: buildGoogleApiClient and the
     * null checks elsewhere only create one when this is null.
     */
    public static GoogleApiClient mGoogleApiClient;
    /**
     * Built by createLocationRequest and required before buildLocationSettingsRequest runs, since
     * the settings request is assembled from it; checkLocationSettings in turn needs the finished
     * settings request.
     */
    public static LocationRequest mLocationRequest;
    public static LocationSettingsRequest mLocationSettingsRequest;
    public static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 1;
    /**
     * Limits the Settings toast to once per activity instance after a denial where no rationale is
     * to be shown.
     */
    public boolean permissiondeniedflag;

    /**
     * Click feedback that fades a button from full opacity to 0.8 when started on it.
     */
    private AlphaAnimation buttonClick = new AlphaAnimation(1F, 0.8F);
    /**
     * Launch extras; a non-empty action makes the splash open action_destination as a view URI
     * instead of the home screen.
     */
    String action_destination, action;
    // current Latitude and Longitude
    private double currentLatitude = 0;
    /**
     * Zero doubles as "no fix yet": onLocationChanged only stores a fix whose latitude is
     * non-zero.
     */
    private double currentLongitude = 0;
    /**
     * Static last known location; once it is non-null, onConnected skips both the last-location
     * read and the update subscription, for this and later instances.
     */
    public static Location location;
    // Read and cleared by NewPtcNews on back: when set, back goes to this screen.
    public static boolean locationEnabled;
    /**
     * Rebuilt by fetchGeoLocation, which resets it to empty first, so it stays empty when
     * geocoding throws.
     */
    String address_complete = Constant.EMPTY;
    /**
     * Holds the delayed navigation runnable so onBackPressed can cancel it.
     */
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setFlags(0, 0);
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        action = getIntent().getStringExtra("action");
        action_destination = getIntent().getStringExtra("action_destination");
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.new_welcome);
        initialize();
        // Location setup runs only when no user_id is stored, and the order matters: the settings
        // request is built from the location request, and checkLocationSettings sends the settings
        // request through the client.
        if (isNullOrEmpty(CommonUtil.getStrPrefrenceValue(Welcome.this, "user_id", Constant.EMPTY))) {
            mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
            buildGoogleApiClient();
            createLocationRequest();
            buildLocationSettingsRequest();
            checkLocationSettings();
        }
        try {
            // The token arrives asynchronously and is saved under device_reg_Id; the listener is
            // bound to this activity, so it is dropped if the activity stops first.
            FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(Welcome.this, new OnSuccessListener<InstanceIdResult>() {
                @Override
                public void onSuccess(InstanceIdResult instanceIdResult) {
                    String newToken = instanceIdResult.getToken();
                    CommonUtil.setStrPrefrenceValue(Welcome.this, "device_reg_Id", newToken);
                }
            });
        } catch (Exception e) {
            System.out.print(e);
        }

        handler  = new Handler();
        // After 2000 ms the splash routes onward and finishes itself, so back never returns here:
        // valid_user with no action opens HomeActivity, valid_user with an action opens the
        // action_destination URI in a fresh task, and anyone else goes to LanguageActivity.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (CommonUtil.getBooleanValueFromPrefs(Welcome.this, "valid_user")) {
                    if (isNullOrEmpty(action)) {
                        HomeFragmentNew.isOneTime = false;
                        Intent intent = new Intent(Welcome.this, HomeActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        Intent intent1 = new Intent(Intent.ACTION_VIEW);
                        intent1.setData(Uri.parse(action_destination));
                        // These flags clear the existing task so the opened target becomes its
                        // root.
                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TOP
                                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent1);
                        finish();
                    }

                } else {
                    startActivity(new Intent(getApplicationContext(), LanguageActivity.class));
                    finish();
                }
            }
        }, 2000);
        showGooglePlayServicesStatus();
    }
    @Override
    public void onResume() {
        super.onResume();

        if (mGoogleApiClient != null) {
            mGoogleApiClient.isConnected();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (mGoogleApiClient != null) {
            mGoogleApiClient.isConnected();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Connects a client built earlier, including one left in the static field by a previous
        // instance; a successful connection ends in onConnected.
        if (mGoogleApiClient != null && !mGoogleApiClient.isConnected()) {
            mGoogleApiClient.connect();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Updates are removed only while connected; the callbacks are unregistered because the
        // static client outlives this activity and would otherwise keep calling into it.
        if (mGoogleApiClient != null) {
            if (mGoogleApiClient.isConnected()) {
                LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
            }
            mGoogleApiClient.unregisterConnectionCallbacks(this);
            mGoogleApiClient.unregisterConnectionFailedListener(this);
        }
    }

    private void initialize() {
        btn_skip = findViewById(R.id.btn_skip);
        // The skip button and the sign-in section are hidden, leaving only the logo visible while
        // the splash timer runs.
        btn_skip.setVisibility(View.GONE);
        txt_logo = findViewById(R.id.txt_logo);
        txt_logo.setVisibility(View.VISIBLE);
        signup = findViewById(R.id.signup);
        signin = findViewById(R.id.signin);

        LinearLayout ll_signinsection=findViewById(R.id.ll_signinsection);
        ll_signinsection.setVisibility(View.GONE);
        btn_skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


            }
        });

        signin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each button fades on click, opens its screen and finishes the splash.
                v.startAnimation(buttonClick);
                startActivity(new Intent(Welcome.this, SignIn.class));
                finish();
            }
        });

        signup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(buttonClick);
                Welcome.this.startActivity(new Intent(Welcome.this, SignUp.class));
                finish();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only request code 101 is handled here; other codes go to the superclass.
        if (requestCode != 101) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        } else if (grantResults.length <= 0) {
            Timber.i("User interaction was cancelled.");
        } else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
            Timber.i("permission denied.");
            if (ActivityCompat.shouldShowRequestPermissionRationale(Welcome.this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                FragmentManager fm = getSupportFragmentManager();
                Fragment alertDialog = fm.findFragmentByTag("permissionDialog");
                if (alertDialog != null) {
                    fm.beginTransaction().remove(alertDialog).commit();
                }
                PermissionFragmentDialog m = PermissionFragmentDialog.newInstance(this);
                m.setCancelable(true);
                m.show(fm, "permissionDialog");


            } else {
                if (!permissiondeniedflag) {
                    permissiondeniedflag = true;
                    Toast.makeText(this, "Go to Settings and Grant the permission to use the app.", Toast.LENGTH_SHORT).show();
                }

            }
        } else if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            // When permission is granted, the client and requests are built if missing and then
            // connected; onConnected then reads the location and subscribes to updates.
            if (mGoogleApiClient == null) {
                buildGoogleApiClient();
                createLocationRequest();
                buildLocationSettingsRequest();
            }
            if (mGoogleApiClient != null && !mGoogleApiClient.isConnected()) {
                mGoogleApiClient.connect();
                createLocationRequest();
                buildLocationSettingsRequest();
            }

        } else {

            Toast.makeText(this, "location permission denied. Try from app settings!", Toast.LENGTH_SHORT).show();

        }
    }

    @Override
    public void onLocationChanged(Location mlocation) {
        if (mlocation != null) {
            currentLatitude = mlocation.getLatitude();
            currentLongitude = mlocation.getLongitude();
            System.out.println("location : lat " + currentLatitude + " : long " + currentLongitude);
            // Geocodes only while FetchLocation has no latitude or no address, so once both are
            // set, later fixes update only the local fields.
            if (FetchLocation.getLattitute() == 0 || FetchLocation.getAddress().isEmpty()) {
                if (currentLatitude != 0) {
                    FetchLocation.setLattitute(currentLatitude);
                    FetchLocation.setLongitude(currentLongitude);
                    // fetchGeoLocation runs the Geocoder synchronously on this callback's thread
                    // and fills address_complete; GetAddressTask is started separately, and only
                    // when Helper reports a connection.
                    fetchGeoLocation(currentLatitude, currentLongitude);
                    if (mlocation != null) {
                        if (Helper.isConnected(Welcome.this)) {
                            new GetAddressTask(Welcome.this).execute(mlocation);
                        }
                    }
                    // If geocoding produced nothing, the address already in FetchLocation is kept;
                    // otherwise the new address replaces it.
                    if (address_complete.isEmpty()) {
                        address_complete = FetchLocation.getAddress();
                    }
                    if (!address_complete.isEmpty()) {
                        FetchLocation.setAddress(address_complete);
                    }
                }

            }
        }
    }

    /**
     * Reverse-geocodes one result and rebuilds address_complete from the address-line segments
     * that contain no known component, followed by ",city,country,postcode", with the admin area
     * used when the city is missing. Example: the line "12 Main St, Springfield, 62704, USA", with
     * only city Springfield, postcode 62704 and country USA set, keeps just "12 Main St" and
     * yields "12 Main St,Springfield,USA,62704". Kept segments are joined with no separator and
     * keep their leading spaces. Any exception, such as get(0) on an empty result list, is caught
     * and logged.
     */
    private void fetchGeoLocation(Double latitude, Double longitude) {
        address_complete = Constant.EMPTY;
        try {
            Locale locale = Locale.getDefault();
            Geocoder geocoder = new Geocoder(getApplicationContext(), Locale.getDefault());
            List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
            String str1 = addresses.get(0).getAddressLine(0);
            String[] addr = null;
            if (str1 != null) {
                addr = str1.split(",");

            }
            String city = addresses.get(0).getLocality();
            String state = addresses.get(0).getAdminArea();
            String country = addresses.get(0).getCountryName();
            String postalCode = addresses.get(0).getPostalCode();
            String SubLocality = addresses.get(0).getFeatureName();
            String knownName = addresses.get(0).getPremises();
            // Holds the admin area, the same value as state; the branches below fall back to it
            // when the city is missing.
            String address = addresses.get(0).getAdminArea();
            String countryISOCode = addresses.get(0).getCountryCode();

            if(!(countryISOCode==null || countryISOCode.isEmpty())){
                FetchLocation.setCountryISOCode(countryISOCode);
            }
            if (addr != null) {
                for (int m = 0; m < addr.length; m++) {
                    // A segment is dropped as soon as it contains any non-null component; a null
                    // component never causes a drop.
                    if (city == null || !addr[m].contains(city)) {
                        if (state == null || !addr[m].contains(state)) {
                            if (country == null || !addr[m].contains(country)) {
                                if (postalCode == null || !addr[m].contains(postalCode)) {
                                    if (SubLocality == null || !addr[m].contains(SubLocality)) {
                                        if (knownName == null || !addr[m].contains(knownName)) {
                                            if (address == null || !addr[m].contains(address)) {
                                                address_complete += addr[m];
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Without a city, the admin area fills the first field; if that is also missing,
                // clean turns it into an empty string, giving a tail such as ",,USA,62704".
                if (!clean(city).isEmpty()) {
                    address_complete += "," + clean(city) + "," + clean(country) + "," + clean(postalCode);

                } else if (!clean(address).isEmpty()) {
                    address_complete += "," + clean(address) + "," + clean(country) + "," + clean(postalCode);

                } else {
                    address_complete += "," + clean(address) + "," + clean(country) + "," + clean(postalCode);

                }
            } else if (!clean(city).isEmpty()) {
                address_complete += "," + clean(city) + "," + clean(country) + "," + clean(postalCode);

            } else if (!clean(address).isEmpty()) {
                address_complete += "," + clean(address) + "," + clean(country) + "," + clean(postalCode);

            } else {
                address_complete += "," + clean(address) + "," + clean(country) + "," + clean(postalCode);

            }
        } catch (Exception e) {
            System.out.println("location error : " + e);
        }
    }

    /**
     * Maps null to Constant.EMPTY so the concatenations above never insert the text "null".
     */
    private String clean(String str) {
        return str == null ? Constant.EMPTY : str;
    }

    /**
     * Needs mGoogleApiClient and mLocationSettingsRequest already built; the answer arrives
     * asynchronously in onResult.
     */
    protected void checkLocationSettings() {
        PendingResult<LocationSettingsResult> result =
                LocationServices.SettingsApi.checkLocationSettings(
                        mGoogleApiClient,
                        mLocationSettingsRequest
                );
        result.setResultCallback(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Cancels the pending splash navigation so it cannot open another screen after the user
        // backs out.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        // Runs only while the static location is null, and returns without subscribing when
        // neither fine nor coarse location is granted. getLastLocation may yield null, which
        // updateLocationUI ignores; later fixes arrive in onLocationChanged at the rate set by
        // mLocationRequest.
        if (location == null) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            location = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
            updateLocationUI();
            LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);
        }

    }

    @Override
    public void onConnectionSuspended(int cause) {
        // This callback and onConnectionFailed both just call connect again on an existing client
        // that is not connected.
        Timber.d("onConnectionSuspended() called. Trying to reconnect.");
        // Trying to reconnect
        if (mGoogleApiClient != null && !mGoogleApiClient.isConnected()) {
            mGoogleApiClient.connect();
        }
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        Timber.d("onConnectionFailed() called. Trying to reconnect.");
        // Trying to reconnect
        if (mGoogleApiClient != null && !mGoogleApiClient.isConnected()) {
            mGoogleApiClient.connect();
        }
    }

    @Override
    public void onResult(LocationSettingsResult locationSettingsResult) {
        final Status status = locationSettingsResult.getStatus();
        // SUCCESS makes sure the client and requests exist, then connects; RESOLUTION_REQUIRED
        // shows the system dialog with request code 1, which onActivityResult matches;
        // SETTINGS_CHANGE_UNAVAILABLE only logs, and any other code does nothing.
        switch (status.getStatusCode()) {
            case LocationSettingsStatusCodes.SUCCESS:
                Timber.i("All location settings are satisfied.");
                if (mGoogleApiClient == null) {
                    buildGoogleApiClient();
                    createLocationRequest();
                    buildLocationSettingsRequest();
                }

                if (mGoogleApiClient != null && !mGoogleApiClient.isConnected()) {
                    mGoogleApiClient.connect();
                    createLocationRequest();
                    buildLocationSettingsRequest();
                }
                break;

            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                Timber.i("Location settings are not satisfied. Show the user a dialog to" + "upgrade location settings ");
                // Show the dialog by calling startResolutionForResult(), and check the result
                // in onActivityResult().
                try {
                    status.startResolutionForResult(Welcome.this, 1);
                } catch (IntentSender.SendIntentException e) {
                    Timber.i("PendingIntent unable to execute request.");
                }
                break;
            case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                Timber.i("Location settings are inadequate, and cannot be fixed here. Dialog not created.");
                break;
        }
    }

    /**
     * Creates the client only when the static field is null, registering this activity for
     * connection callbacks, and connects it if it is not already connected.
     */
    protected void buildGoogleApiClient() {
        if (mGoogleApiClient == null) {
            mGoogleApiClient = new GoogleApiClient.Builder(this).addConnectionCallbacks(this).addOnConnectionFailedListener(this).addApi(LocationServices.API).build();
        }
        if (mGoogleApiClient != null && !mGoogleApiClient.isConnected()) {
            mGoogleApiClient.connect();
        }
    }

    protected void createLocationRequest() {
        mLocationRequest = new LocationRequest();
        // Asks for updates every 10 s but accepts them as often as every 5 s, at high accuracy.
        mLocationRequest.setInterval(10000);
        mLocationRequest.setFastestInterval(5000);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    private void updateLocationUI() {

        // Copies the last known location into FetchLocation; a null location leaves FetchLocation
        // unchanged.
        if (location != null) {
            FetchLocation.setLongitude(location.getLongitude());
            FetchLocation.setLattitute(location.getLatitude());
        }
    }

    protected void buildLocationSettingsRequest() {
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(mLocationRequest);
        // Asks Play services to show the location settings dialog whenever a resolution is needed.
        builder.setAlwaysShow(true);
        mLocationSettingsRequest = builder.build();
    }

    /**
     * Only logs the Play services availability text; nothing else reads it.
     */
    private void showGooglePlayServicesStatus() {
        GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
        int gpsStatus = availability.isGooglePlayServicesAvailable(Welcome.this);
        String statusMessage = "Play Services: " + availability.getErrorString(gpsStatus);

        Timber.tag("GooglePlayServiceStatus").d(statusMessage);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Check the request code matches the code we passed to startResolutionForResult(...)
        if (data != null && requestCode == 1) {
            switch (resultCode) {
                case RESULT_OK:
                    Timber.tag("ok").i("User agreed to make required location settings changes.");
                    if (mGoogleApiClient == null) {
                        buildGoogleApiClient();
                        createLocationRequest();
                        buildLocationSettingsRequest();
                    }

                    if (mGoogleApiClient != null && !mGoogleApiClient.isConnected()) {
                        mGoogleApiClient.connect();
                        createLocationRequest();
                        buildLocationSettingsRequest();
                    }
                    break;
                case RESULT_CANCELED:
                    Timber.tag("cancel").i("User chose not to make required location settings changes.");
                    break;
            }
        }
    }
    /**
     * Shared null-or-empty check, used for the stored user_id and for the action extra.
     */
    public static boolean isNullOrEmpty(String str) {
        return str == null || str.isEmpty();
    }


}
