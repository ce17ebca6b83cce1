/*
 * Runs the sign-in screen, which will not send a login until it holds a location. It then posts
 * the email and password, or a Google identity, to the server with Volley, along with coordinates
 * and a geocoded address. A good reply is written to shared preferences and HomeActivity is
 * opened. The location client, request and settings request are static fields on Welcome, shared
 * across screens. The fused listener and onConnected fill currentLatitude/currentLongitude and the
 * FetchLocation cache, and the click handlers read them. The forgot-password fragment is shown by
 * hiding scrollView and showing signin_frame_layout.
 */
package com.weltator.ui.startup;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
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
import com.google.android.material.snackbar.Snackbar;
import com.weltator.R;
import com.weltator.network.CustomProgress;
import com.weltator.network.CustomVolleyRequestQueue;
import com.weltator.network.GetAddressTask;
import com.weltator.network.Helper;
import com.weltator.ui.homescreen.HomeActivity;
import com.weltator.util.MyToast;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.StringTokenizer;

import org.json.JSONObject;

import timber.log.Timber;

import static com.weltator.PtcPlayApplication.getAppContext;
import static com.weltator.sharedpreferences.CommonUtil.getStrPrefrenceValue;
import static com.weltator.sharedpreferences.CommonUtil.setBooleanValueinPrefs;
import static com.weltator.sharedpreferences.CommonUtil.setStrPrefrenceValue;
import static com.weltator.sharedpreferences.Constant.EMPTY;
import static com.weltator.sharedpreferences.Constant.SIGNIN_URL;
import static com.weltator.sharedpreferences.Constant.SIGNUP_URL;
import static com.weltator.ui.startup.Welcome.location;
import static com.weltator.ui.startup.Welcome.mFusedLocationClient;
import static com.weltator.ui.startup.Welcome.mGoogleApiClient;
import static com.weltator.ui.startup.Welcome.mLocationRequest;
import static com.weltator.ui.startup.Welcome.mLocationSettingsRequest;

/**
 * The activity is its own connection callback and location listener for the shared
 * GoogleApiClient, and its own callback for the location-settings check started in
 * checkLocationSettings.
 */
public class SignIn extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener, ResultCallback<LocationSettingsResult> {
    private RelativeLayout Relatrivelayout;
    private GoogleApiClient googleApiClient;
    String mEmail, mPassword,google_id, mRes, mType,idToken,namegoogle,versionName;
    private Snackbar snackbar;
    private Context context;
    private EditText edttxt_username, edttxt_password;
    private Button btn_signin;
    private TextView ForgotpasswordTextview;
    private Button google_signin;
    /**
     * Kept static so code holding no instance can switch between the form (scrollView) and the
     * fragment container; replaceFragment and onBackPressed toggle them as a pair.
     */
    public static ScrollView scrollView;
    public static FrameLayout signin_frame_layout;
    public static FragmentManager signin_fragmentManager;
    /**
     * Both values are in milliseconds and go into the shared LocationRequest, but only when
     * createLocationRequest builds it. If another screen built it first, that screen's values stay
     * in force.
     */
    public static final long UPDATE_INTERVAL = 1000;
    private long FASTEST_INTERVAL = 5000;
    /**
     * Zero stands for "no fix yet". The send gates test both values against 0, so a real reading
     * of exactly 0 latitude or 0 longitude also counts as missing.
     */
    public double currentLatitude = 0;
    public double currentLongitude = 0;
    /**
     * Built by fetchGeoLocation or copied from FetchLocation, and sent as the "address" parameter
     * in both login types.
     */
    public String address_complete = EMPTY;
    String curLocale;
    /**
     * Makes the "Go to Settings" snackbar appear at most once per activity instance after a
     * permanent denial.
     */
    public boolean permissiondeniedflag;
    /**
     * The request code matched in onRequestPermissionsResult. The sign-in click handler passes the
     * literal 101, which is this same value, so its result takes the same path.
     */
    public static final int MY_PERMISSIONS_REQUEST_LOCATION = 101;
    /**
     * Set to true when the requestLocationUpdates result arrives, and to false when the
     * removeLocationUpdates result arrives in stopLocationUpdates.
     */
    protected Boolean mRequestingLocationUpdates;
    /**
     * Separate debounce timestamps let each control keep its own 900 ms window. mLastClickTime is
     * shared by the sign-up link and onBackPressed.
     */
    private long mLastClickTime = 0;
    private long mForgotClickTime = 0;
    private long mLastClickTime_signin = 0;
    private long mLastClickTime_google = 0;
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setFlags(0, 0);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signin);
        Relatrivelayout = (RelativeLayout) findViewById(R.id.relativelayout);
        context = this;

        // The fused client is a static on Welcome, so it is created only if no earlier screen made
        // one.
        if (mFusedLocationClient == null) {
            mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        }
        // The order matters: buildLocationSettingsRequest reads mLocationRequest, so
        // createLocationRequest must run first. connect() is asynchronous, so
        // startNewLocationUpdates here often finds the client still connecting and only shows the
        // waiting snackbar. onResult and onResume call it again later.
        buildGoogleApiClient();
        createLocationRequest();
        buildLocationSettingsRequest();
        startNewLocationUpdates();
        checkLocationSettings();
        // The same value is sent as "api_version" in both request types by getParams.
        versionName = "7.2";
        viewInitialization();
        signin_fragmentManager = getSupportFragmentManager();
        versionName = "7.2";

        // The form starts visible and the fragment container hidden. replaceFragment and
        // onBackPressed swap them.
        scrollView = (ScrollView) findViewById(R.id.scroll_view);
        scrollView.setVisibility(View.VISIBLE);
        signin_frame_layout = (FrameLayout) findViewById(R.id.signin_frame_layout);
        signin_frame_layout.setVisibility(View.GONE);

        ForgotpasswordTextview = (TextView) findViewById(R.id.txtvw_forgot_password);
        ForgotpasswordTextview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap within 900 ms of the last one is ignored, and it also moves the window
                // forward. Taps at 0, 500 and 1200 ms: the first opens the fragment, 500 is
                // dropped, and 1200 is dropped too because 1200 − 500 = 700 < 900.
                if (SystemClock.elapsedRealtime() - mForgotClickTime < 900) {
                    mForgotClickTime = SystemClock.elapsedRealtime();
                    return;
                }
                mForgotClickTime = SystemClock.elapsedRealtime();
                replaceFragment(new ForgotPasswordFragment());
            }
        });

    }
    /**
     * Uses the fragment's class name both as its tag and as its back-stack name.
     * popBackStackImmediate(name, 0) pops down to an existing entry of that name and leaves it on
     * top. It returns true when such an entry exists, and only then is no new transaction added.
     * The views are switched either way. With a null manager nothing happens.
     * commitAllowingStateLoss lets the commit run even after state has been saved.
     */
    private void replaceFragment(@NonNull Fragment fragment) {
        final String backStateName = fragment.getClass().getName();
        String fragName = backStateName;
        FragmentManager manager = signin_fragmentManager;
        if (manager != null) {
            boolean fragmentPopped = manager.popBackStackImmediate(backStateName, 0);
            scrollView.setVisibility(View.GONE);
            signin_frame_layout.setVisibility(View.VISIBLE);
            if (!fragmentPopped) {
                FragmentTransaction ft = manager.beginTransaction();
                ft.replace(R.id.signin_frame_layout, fragment, fragName);
                ft.addToBackStack(backStateName);
                ft.commitAllowingStateLoss();
            }
        }
    }


    /**
     * Wraps the shared LocationRequest into the shared settings request. setAlwaysShow asks Play
     * services to always show the resolution dialog when settings need changing.
     */
    protected void buildLocationSettingsRequest() {
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(mLocationRequest);
        builder.setAlwaysShow(true);
        mLocationSettingsRequest = builder.build();
    }
    /**
     * The answer arrives asynchronously in onResult(LocationSettingsResult) below, because this
     * activity is the callback.
     */
    protected void checkLocationSettings() {
        PendingResult<LocationSettingsResult> result =
                LocationServices.SettingsApi.checkLocationSettings(
                        mGoogleApiClient,
                        mLocationSettingsRequest
                );
        result.setResultCallback(this);
    }

    /**
     * Asks for updates only when the shared client is connected and checkLocationPermission
     * returns true. When it returns false, that method has already shown the rationale dialog or
     * started the permission request. The grant then comes back through
     * onRequestPermissionsResult, which calls this method again.
     */
    protected void startNewLocationUpdates() {
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            if(checkLocationPermission()) {
                PendingResult<Status> pendingResult = LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);
                pendingResult.setResultCallback(new ResultCallback<Status>() {
                    @Override
                    public void onResult(@NonNull Status status) {
                        mRequestingLocationUpdates = true;
                    }
                });
            }
        } else {
            // Relatrivelayout is only tested for null here; the snackbar itself is anchored on the
            // view found by the same id.
            if (Relatrivelayout != null) {
                snackbar = Snackbar
                        .make(findViewById(R.id.relativelayout), "Waiting for location response.try again.", Snackbar.LENGTH_LONG);
                snackbar.show();
            }
        }
    }
    /**
     * Builds the shared client only once. If it already exists, it is reused as is, and this
     * activity's callbacks are not added to it. In every case the client is connected if it is not
     * already.
     */
    protected synchronized void buildGoogleApiClient() {
        if (mGoogleApiClient == null) {
            mGoogleApiClient = new GoogleApiClient.Builder(this)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(LocationServices.API)
                    .build();
        }
        if (mGoogleApiClient != null && !mGoogleApiClient.isConnected()) {
            mGoogleApiClient.connect();
        }
    }

    /**
     * Only the first caller configures the shared request. High accuracy is requested, with a 1000
     * ms interval and a 5000 ms fastest interval.
     */
    private void createLocationRequest() {
        if (mLocationRequest == null) {
            mLocationRequest = new LocationRequest();
            mLocationRequest.setInterval(UPDATE_INTERVAL);
            mLocationRequest.setFastestInterval(FASTEST_INTERVAL);
            mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        }
    }

    /**
     * Wires up the email sign-in button, the sign-up link and the Google sign-in button. Both
     * sign-in buttons fill the coordinates by the same steps before they decide whether to send.
     */
    private void viewInitialization() {
        context = this;
        edttxt_username = (EditText) findViewById(R.id.edttxt_username);
        edttxt_password = (EditText) findViewById(R.id.edttxt_password);

        btn_signin = (Button) findViewById(R.id.signin);
        btn_signin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SystemClock.elapsedRealtime() - mLastClickTime_signin < 900) {
                    mLastClickTime_signin = SystemClock.elapsedRealtime();
                    return;
                }
                mLastClickTime_signin = SystemClock.elapsedRealtime();

                // The cached FetchLocation values are used as they are, but only when the cache
                // holds both an address and a nonzero latitude.
                if(!FetchLocation.getAddress().isEmpty() && FetchLocation.getLattitute() != 0.0){
                    currentLongitude = FetchLocation.getLongitude();
                    currentLatitude = FetchLocation.getLattitute();
                    address_complete = FetchLocation.getAddress();
                }else {
                    // Without a full cache, the shared client is rebuilt or reconnected and
                    // updates are requested. The coordinates used are whatever onLocationChanged
                    // has stored so far.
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
                    startNewLocationUpdates();
                    // With a live fix, the address is geocoded from it. GetAddressTask is also
                    // started when Welcome.location exists and there is a network connection. If
                    // geocoding left the address empty, the cached address is used.
                    if (currentLatitude != 0) {
                        fetchGeoLocation(currentLatitude, currentLongitude);

                        if (location != null && Helper.isConnected(SignIn.this))
                            (new GetAddressTask(SignIn.this)).execute(location);

                        if(address_complete.isEmpty()){
                            address_complete = FetchLocation.getAddress();
                        }
                    }else {
                        // With no live fix, a nonzero cached latitude is geocoded instead and its
                        // coordinates are copied.
                        if(FetchLocation.getLattitute() != 0.0){
                            fetchGeoLocation(FetchLocation.getLattitute(),FetchLocation.getLongitude());
                            currentLatitude = FetchLocation.getLattitute();
                            currentLongitude = FetchLocation.getLongitude();
                        }
                    }
                }
                // Both coordinates must be nonzero before anything is sent. Otherwise the user is
                // asked for permission (only when neither fine nor coarse is granted) and told to
                // try again.
                if (currentLatitude != 0 && currentLongitude != 0) {
                    mEmail = edttxt_username.getText().toString();
                    mPassword = edttxt_password.getText().toString();
                    // Type "0" marks an email/password login, and getParams sends the
                    // email/password parameter set for it.
                    login(edttxt_username.getText().toString().trim().replace(' ',' '), edttxt_password.getText().toString().trim().replace(' ',' '), "0");

                } else {
                    if (ActivityCompat.checkSelfPermission(SignIn.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(SignIn.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(SignIn.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 101);
                    }
                    snackbar = Snackbar
                            .make(Relatrivelayout, "Unable to fetch Location.Kindly provide permission and try again!", Snackbar.LENGTH_LONG);
                    snackbar.show();
                    btn_signin.setEnabled(true);
                }
            }
        });

        // Opening sign-up finishes this activity, so Back from SignUp does not return here.
        TextView signup_textview = (TextView) findViewById(R.id.txtvw_signup);
        signup_textview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SystemClock.elapsedRealtime() - mLastClickTime < 900) {
                    mLastClickTime = SystemClock.elapsedRealtime();
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                Intent intent = new Intent(SignIn.this, SignUp.class);
                startActivity(intent);
                finish();
            }
        });
        google_signin = (Button) findViewById(R.id.google_signin);
        google_signin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SystemClock.elapsedRealtime() - mLastClickTime_google < 900) {
                    mLastClickTime_google = SystemClock.elapsedRealtime();
                    return;
                }
                mLastClickTime_google = SystemClock.elapsedRealtime();
                if(!FetchLocation.getAddress().isEmpty() && FetchLocation.getLattitute() != 0.0){
                    currentLongitude = FetchLocation.getLongitude();
                    currentLatitude = FetchLocation.getLattitute();
                    address_complete = FetchLocation.getAddress();
                }else {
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
                    startNewLocationUpdates();
                    if (currentLatitude != 0) {
                        fetchGeoLocation(currentLatitude, currentLongitude);
                        if (location != null && Helper.isConnected(SignIn.this))
                            (new GetAddressTask(SignIn.this)).execute(location);

                        if(address_complete.isEmpty()){
                            address_complete = FetchLocation.getAddress();
                        }
                    }else {
                        if(FetchLocation.getLattitute() != 0.0){
                            fetchGeoLocation(FetchLocation.getLattitute(),FetchLocation.getLongitude());
                            currentLatitude = FetchLocation.getLattitute();
                            currentLongitude = FetchLocation.getLongitude();
                        }
                    }
                }
                // The network check comes before the location gate. A second
                // startNewLocationUpdates call gives the shared client another chance to start
                // updates.
                if (Helper.isConnected(SignIn.this)) {
                    startNewLocationUpdates();
                    if (currentLongitude != 0 && currentLatitude != 0) {
                        String serverClientId =getString(R.string.client_id);
                        // Asks for an ID token for the client id resource, plus email and account
                        // id. These are read in handleResult and sent as server_token, email and
                        // social_id.
                        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                                .requestIdToken(getResources().getString(R.string.client_id))
                                .requestEmail()
                                .requestId()
                                .build();
                        // Each tap builds a new client used only for the sign-in intent, separate
                        // from the shared location client.
                        googleApiClient = new GoogleApiClient.Builder(SignIn.this)
                                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                                .build();
                        Intent intent = Auth.GoogleSignInApi.getSignInIntent(googleApiClient);
                        // Request code 5 routes the result to handleResult through
                        // onActivityResult.
                        startActivityForResult(new Intent(intent), 5);
                    } else {
                        snackbar = Snackbar
                                .make(Relatrivelayout, "Unable to fetch Location.Kindly provide permission and try again!", Snackbar.LENGTH_LONG);
                        snackbar.show();
                        google_signin.setEnabled(true);
                    }
                } else {
                    snackbar = Snackbar
                            .make(Relatrivelayout, getResources().getString(R.string.no_internet), Snackbar.LENGTH_LONG);
                    snackbar.show();
                    google_signin.setEnabled(true);
                }
            }
        });
    }
    /**
     * Clears address_complete, then reverse-geocodes one result. The first address line is split
     * on commas, and each piece is kept only if it contains none of the structured fields (city,
     * admin area, country, postal code, feature name, premises). Kept pieces are joined with no
     * separator, then ",city,country,postal" is appended. If the city is empty, the admin area is
     * used in its place. Example: line "Main St, Springfield, 62701, USA" with city Springfield,
     * country USA, postal 62701 and the rest null gives "Main St,Springfield,USA,62701".
     */
    private void fetchGeoLocation(Double latitude, Double longitude) {
        address_complete = EMPTY;
        try {
            Locale current = Locale.getDefault();
            Geocoder geocoder;
            List<Address> addresses;
            geocoder = new Geocoder(getApplicationContext(), Locale.getDefault());
            addresses = geocoder
                    .getFromLocation(latitude, longitude, 1);

            String s = addresses.get(0).getAddressLine(0);

            String[] address1 = null;
            if (s != null) {
                address1 = s.split(",");
            }

            String city = addresses.get(0).getLocality();
            String state = addresses.get(0).getAdminArea();
            String country = addresses.get(0).getCountryName();
            String postalCode = addresses.get(0).getPostalCode();
            String knownName = addresses.get(0).getFeatureName();
            String Premises = addresses.get(0).getPremises();
            // Despite its name, this holds the admin area, the same value as state.
            String MaxAddressLine = addresses.get(0).getAdminArea();
            String CountryISOCode = addresses.get(0).getCountryCode();

            // The country code is cached only when it is non-empty. getParams later sends it as
            // "country_code" for email logins.
            if(CountryISOCode != null && !CountryISOCode.isEmpty())
                FetchLocation.setCountryISOCode(CountryISOCode);

            if(address1 != null){
                for (int i = 0; i < address1.length; i++) {
                    if ((city == null || !address1[i].contains(city)) &&
                            (state == null || !address1[i].contains(state)) &&
                            (country == null || !address1[i].contains(country)) &&
                            (postalCode == null || !address1[i].contains(postalCode)) &&
                            (knownName == null || !address1[i].contains(knownName)) &&
                            (Premises == null || !address1[i].contains(Premises)) &&
                            (MaxAddressLine == null || !address1[i].contains(MaxAddressLine))) {
                        address_complete = address_complete + address1[i];
                    }
                }

                // When both city and admin area are empty, the last branch yields
                // ",,country,postal" after the kept pieces.
                if (!clean(city).isEmpty()) {
                    address_complete = address_complete + "," + clean(city) + "," + clean(country) + "," + clean(postalCode);
                } else if (!clean(MaxAddressLine).isEmpty()) {
                    address_complete = address_complete + "," + clean(MaxAddressLine) + "," + clean(country) + "," + clean(postalCode);
                } else
                    address_complete = address_complete + "," + clean(MaxAddressLine) + "," + clean(country) + "," + clean(postalCode);
            }else{
                if(!clean(city).isEmpty()){
                    address_complete = address_complete + "," + clean(city) + "," + clean(country) + "," + clean(postalCode);
                }else if(!clean(MaxAddressLine).isEmpty()){
                    address_complete = address_complete + "," + clean(MaxAddressLine) + "," + clean(country) + "," + clean(postalCode);
                }else
                    address_complete = address_complete + "," + clean(MaxAddressLine) + "," + clean(country) + "," + clean(postalCode);
            }

        } catch (Exception e) {
            System.out.println("location error : " + e);
        }
    }

    /**
     * Maps null to EMPTY so that concatenation never inserts the text "null".
     */
    private String clean(String value) {
        return value == null ? EMPTY : value;
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * super.onBackPressed runs first, then the form is restored. Back presses within 1000 ms of
     * the last back press, or of a sign-up tap, stop there. Otherwise HomeActivity's static
     * fragment manager is popped if it has entries, and if it has none this activity finishes. Any
     * exception in these steps is caught and printed.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        try {
            scrollView.setVisibility(View.VISIBLE);
            signin_frame_layout.setVisibility(View.GONE);
            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                mLastClickTime = SystemClock.elapsedRealtime();
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();

            FragmentManager fm = HomeActivity.fragmentManager;
            int backEntryCount = fm.getBackStackEntryCount();
            if (backEntryCount > 0) {
                fm.popBackStack();
                scrollView.setVisibility(View.VISIBLE);
                signin_frame_layout.setVisibility(View.GONE);
            } else {
                finish();
            }
        } catch (Exception ex) {
            System.out.println("backstack issue " + ex);
        }
    }
    static boolean lastEmailFieldTwoCharsOrMore(final String emailText) {
        if (emailText == null) {
            return false;
        }

        String domainText = null;

        final StringTokenizer stringTokenizer = new StringTokenizer(emailText, ".");
        while (stringTokenizer.hasMoreTokens()) {
            domainText = stringTokenizer.nextToken();
        }
        return !(domainText.length() < 2);
    }

    /**
     * The checks run in order: network, blank email, blank password, then validatePassword. Each
     * failure shows a snackbar, re-enables the button and returns before any request. The mType
     * argument is not forwarded; "0" is passed explicitly.
     */
    private void login(String mEmail, String mPassword, String mType) {
        try {
            if (!Helper.isConnected(context)) {
                snackbar = Snackbar
                        .make(Relatrivelayout, getResources().getString(R.string.no_internet), Snackbar.LENGTH_LONG);
                snackbar.show();
                btn_signin.setEnabled(true);
                return;
            }
            else if(mEmail.trim().equals("")) {
                snackbar = Snackbar
                        .make(Relatrivelayout, getResources().getString(R.string.email_address_should_not_empty), Snackbar.LENGTH_LONG);
                snackbar.show();
                btn_signin.setEnabled(true);
                return;
            }
            else if (mPassword.trim().equals("")) {
                snackbar = Snackbar
                        .make(Relatrivelayout, getResources().getString(R.string.password_not_empty), Snackbar.LENGTH_LONG);
                snackbar.show();
                btn_signin.setEnabled(true);
                return;
            }else if(!validatePassword(mPassword)){
                 btn_signin.setEnabled(true);
                 return;
            }
            postData_ptcuserlogin(StringRequest.Method.POST, SIGNIN_URL, mEmail, mPassword, "0");
        } catch (Exception e) {
            e.printStackTrace();
             btn_signin.setEnabled(true);
        }
    }

    /**
     * Queues a form POST. The reply may be one of two exact plain-text bodies, or JSON with
     * message, code and result. Login succeeds only when code is "200", result is true and message
     * contains "Success". Then location updates stop, the shared client disconnects, the profile
     * goes into preferences, and HomeActivity replaces this screen.
     */
    private void postData_ptcuserlogin(int method, String url, final String mEmail, final String mPassword, final String mType) {
        // The progress dialog opens before the request is queued. It is closed in every branch
        // of the response and in the error listener.
        CustomProgress.getInstance(this).openDialog(true);
        StringRequest postRequest = new StringRequest(method, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The body carries the access token, so it is not printed
                        System.out.println("response received");
                        // These literal bodies are compared before any JSON parsing, so they never
                        // reach the JSON branch.
                        if (response.equals("Fail")) {
                            snackbar = Snackbar
                                    .make(Relatrivelayout, getResources().getString(R.string.some_error), Snackbar.LENGTH_LONG);
                            snackbar.show();
                            CustomProgress.getInstance(SignIn.this).closeDialog();
                            btn_signin.setEnabled(true);
                            google_signin.setEnabled(true);
                        } else if (response.equals("Email id or password doesn't match with our database")) {
                            snackbar = Snackbar
                                    .make(Relatrivelayout, getResources().getString(R.string.credentials_not_matching), Snackbar.LENGTH_LONG);
                            snackbar.show();
                            CustomProgress.getInstance(SignIn.this).closeDialog();
                            btn_signin.setEnabled(true);
                            google_signin.setEnabled(true);
                        }
                        else {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            mRes = jsonObject.getString("message");
                            // The code is compared as a string, so "200" must arrive as a JSON
                            // string or as a number whose string form is 200.
                            String mcode = jsonObject.getString("code");
                            boolean result = jsonObject.getBoolean("result");
                            if (mcode.equals("200")) {
                                if (result == true) {
                                    snackbar = Snackbar.make(Relatrivelayout, mRes, Snackbar.LENGTH_LONG);
                                    snackbar.show();
                                    if (mRes.contains("Success")) {
                                        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
                                            stopLocationUpdates();
                                            mGoogleApiClient.disconnect();
                                        }
                                        setBooleanValueinPrefs(SignIn.this, "valid_user", true);
                                        // user_id is read with getString, so its absence throws
                                        // into the catch below. The other fields use optString,
                                        // which gives an empty string when a key is missing.
                                        setStrPrefrenceValue(SignIn.this, "user_id", jsonObject.getString("user_id"));
                                        setStrPrefrenceValue(SignIn.this, "user_name", jsonObject.optString("user_name"));
                                        setStrPrefrenceValue(SignIn.this, "mobile", jsonObject.optString("user_mobile"));
                                        setStrPrefrenceValue(SignIn.this, "user_email", jsonObject.optString("user_email"));
                                        setStrPrefrenceValue(SignIn.this, "user_country", jsonObject.optString("user_country"));
                                        // The same server value is stored under both
                                        // "user_country" and "profile_country".
                                        setStrPrefrenceValue(SignIn.this, "profile_country", jsonObject.optString("user_country"));
                                        setStrPrefrenceValue(SignIn.this, "user_language", jsonObject.optString("user_language"));
                                        setStrPrefrenceValue(SignIn.this, "address", jsonObject.optString( "address"));
                                        setStrPrefrenceValue(SignIn.this, "access_token", jsonObject.optString("access_token"));
                                        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
                                            mGoogleApiClient.disconnect();
                                        }
                                        Intent i = new Intent(context, HomeActivity.class);
                                        startActivity(i);
                                        finish();
                                        btn_signin.setEnabled(true);
                                        google_signin.setEnabled(true);
                                    } else {
                                        snackbar = Snackbar.make(Relatrivelayout, mRes, Snackbar.LENGTH_LONG);
                                        snackbar.show();
                                        btn_signin.setEnabled(true);
                                        google_signin.setEnabled(true);
                                    }
                                } else {
                                    snackbar = Snackbar.make(Relatrivelayout, mRes, Snackbar.LENGTH_LONG);
                                    snackbar.show();
                                    btn_signin.setEnabled(true);
                                    google_signin.setEnabled(true);
                                }
                            } else {
                                snackbar = Snackbar.make(Relatrivelayout, mRes, Snackbar.LENGTH_LONG);
                                snackbar.show();
                                btn_signin.setEnabled(true);
                                google_signin.setEnabled(true);
                            }

                        } catch (Exception e) {
                            // On a parse failure, mRes still holds the previous reply's message,
                            // or null if none was parsed yet.
                            snackbar = Snackbar.make(Relatrivelayout,mRes, Snackbar.LENGTH_LONG);
                            snackbar.show();
                            btn_signin.setEnabled(true);
                            google_signin.setEnabled(true);
                        }
                        CustomProgress.getInstance(SignIn.this).closeDialog();
                    }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Timber.tag("error is ").e(error);
                CustomProgress.getInstance(SignIn.this).closeDialog();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();

                if (mType.equals("0")) {
                    params.put("type", mType);
                    params.put("email", mEmail);
                    params.put("password", mPassword);
                    params.put("device_type", "android");
                    params.put("device_id", getStrPrefrenceValue(SignIn.this,"device_reg_Id", EMPTY));
                    params.put("latitude",""+currentLatitude);
                    params.put("longitude",""+currentLongitude);
                    params.put("api_version", versionName);
                    params.put("address",address_complete);
                    params.put("country_code", FetchLocation.getCountryISOCode());
                    params.put("language",getStrPrefrenceValue(SignIn.this,"Language","en"));
                } else {
                    params.put("latitude",""+currentLatitude);
                    params.put("longitude",""+currentLongitude);
                    params.put("type", mType);
                    params.put("social_id", google_id);
                    params.put("server_token", idToken);
                    params.put("email", mEmail);
                    params.put("name", namegoogle);
                    params.put("device_id", getStrPrefrenceValue(SignIn.this,"device_reg_Id", EMPTY));
                    params.put("country_code",curLocale);
                    params.put("device_type", "android");
                    params.put("address",address_complete);
                    params.put("api_version", versionName);
                    params.put("language",getStrPrefrenceValue(SignIn.this,"Language","en"));
                }

                return params;
            }
        };

        CustomVolleyRequestQueue.getInstance(getAppContext()).addToRequestQueue(postRequest);
        CustomVolleyRequestQueue.getInstance(getAppContext()).addRequestFinishListener(this);
        // Each attempt waits 5000 ms, with Volley's default retry count and backoff multiplier.
        int socketTimeout = 5000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        postRequest.setRetryPolicy(policy);

    }

 
    /**
     * The empty body with no super call means nothing is written into outState for a later
     * recreate.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    /**
     * Returns false and shows a snackbar only for null or "". Any other string passes.
     */
    public boolean validatePassword(String password) {
        if (password == null || password.equals("")) {
            snackbar = Snackbar
                    .make(Relatrivelayout, getString(R.string.password_not_empty), Snackbar.LENGTH_LONG);
            snackbar.show();
            return false;
        }
        return true;
    }
    /**
     * Results are handled only when data is non-null. REQUEST_CHECK_SETTINGS comes from the
     * settings resolution dialog started in onResult, and 5 from the Google sign-in intent.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            switch (requestCode) {
                case REQUEST_CHECK_SETTINGS:
                    switch (resultCode) {
                        // After the user enables location, the client is rebuilt or reconnected as
                        // needed, and updates are requested again.
                        case Activity.RESULT_OK:
                            Log.i("ok", "User agreed to make required location settings changes.");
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
                            startNewLocationUpdates();
                            break;
                        case Activity.RESULT_CANCELED:
                            Log.i("cancel", "User choose not to make required location settings changes.");
                            break;
                    }
                    break;
                case 5:
                    GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
                    handleResult(result);
                    break;

            }
        }
    }

    /**
     * Seeds the FetchLocation cache from Welcome.location, but only while the cached latitude is
     * still 0.0, so a cached fix is never overwritten.
     */
    private void updateLocationUI() {
        if (location != null && FetchLocation.getLattitute() == 0.0) {
            FetchLocation.setLongitude(location.getLongitude());
            FetchLocation.setLattitute(location.getLatitude());
        }
    }
    /**
     * On success, the account fields are stored, mType becomes "1", and the request goes to
     * SIGNUP_URL. The password argument is whatever the field held before; the type "1" branch of
     * getParams does not send it. On failure, a toast shows the status text, or "null" when there
     * is no result.
     */
    private void handleResult(GoogleSignInResult result) {
        if(result != null && result.isSuccess()) {
            GoogleSignInAccount acct = result.getSignInAccount();
            namegoogle = acct.getDisplayName();
            mEmail = acct.getEmail();
            google_id = acct.getId();
            idToken = acct.getIdToken();
            curLocale = FetchLocation.getCountryISOCode();
            mType = "1";
            postData_ptcuserlogin(StringRequest.Method.POST, SIGNUP_URL, mEmail, mPassword, mType);
        }else {
            if(result == null){
                System.out.println("google status : "+ result);
            }else
                System.out.println("google status : "+ result.getStatus());

            MyToast.getToast(SignIn.this, ""+(result == null ? null : result.getStatus()));
        }
    }

    /**
     * Tries to connect again straight away on any connection failure, with no attempt at
     * resolution.
     */
    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        if (mGoogleApiClient != null && !mGoogleApiClient.isConnected()) {
            mGoogleApiClient.connect();
        }
    }

    /**
     * Always stores the newest fix into the current fields. The cache and the address are filled
     * only while the cache lacks a latitude or an address.
     */
    @Override
    public void onLocationChanged(Location location) {
        if (location != null) {
            currentLatitude = location.getLatitude();
            currentLongitude = location.getLongitude();
            System.out.println("currentLatitude : " + currentLatitude + "  currentLongitude : " + currentLongitude);

            if(FetchLocation.getLattitute() == 0.0 || FetchLocation.getAddress().isEmpty()){
                // Only nonzero latitudes are copied into FetchLocation, so a 0.0 reading leaves
                // the cache unset.
                if(currentLatitude != 0){
                    FetchLocation.setLattitute(currentLatitude);
                    FetchLocation.setLongitude(currentLongitude);

                    // Geocoding runs only while no address has been built yet, so repeated updates
                    // do not geocode again.
                    if(address_complete.isEmpty()){
                        fetchGeoLocation(currentLatitude, currentLongitude);
                        if(location != null && Helper.isConnected(this))
                            (new GetAddressTask(SignIn.this)).execute(location);
                    }
                }
            }
        }
    }

    /**
     * SUCCESS starts updates. RESOLUTION_REQUIRED opens the system dialog, whose answer comes back
     * to onActivityResult. SETTINGS_CHANGE_UNAVAILABLE is only logged.
     */
    @Override
    public void onResult(@NonNull LocationSettingsResult locationSettingsResult) {
        final Status status = locationSettingsResult.getStatus();
        switch (status.getStatusCode()) {
            case LocationSettingsStatusCodes.SUCCESS:
                Log.i("Location SUCCESS", "All location settings are satisfied.");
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
                startNewLocationUpdates();
                break;
            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                Log.i("Location Resolution", "Location settings are not satisfied. Show the user a dialog to" +
                        "upgrade location settings ");
                try {
                    // Uses REQUEST_CHECK_SETTINGS so that onActivityResult can tell this dialog
                    // apart from the Google sign-in result.
                    status.startResolutionForResult(this, REQUEST_CHECK_SETTINGS);
                } catch (IntentSender.SendIntentException e) {
                    Timber.i("PendingIntent unable to execute request.");
                }
                break;
            case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                Timber.i("Location settings are inadequate, and cannot be fixed here. Dialog not created.");
                System.out.println("LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE");
                break;
        }
    }

    /**
     * Request code for the location settings resolution dialog, matched in onActivityResult.
     */
    public static final int REQUEST_CHECK_SETTINGS = 1;
    /**
     * An empty result array means the request was interrupted. On a denial, the rationale dialog
     * is shown if the system allows one, and any previous dialog with the same tag is removed
     * first. Otherwise a one-time "Go to Settings" snackbar appears. On a grant, the client is
     * rebuilt or reconnected and updates start.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_LOCATION:
                if (grantResults.length <= 0) {
                    Log.i("loc", "User interaction was cancelled.");
                } else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    Log.i("loc", "permission denied.");
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                        FragmentManager fm = getSupportFragmentManager();
                        Fragment prev = fm.findFragmentByTag("permissionDialog");
                        if (prev != null) {
                            FragmentTransaction ft = fm.beginTransaction();
                            ft.remove(prev).commit();
                        }
                        PermissionFragmentDialog dialogFragment = PermissionFragmentDialog.newInstance(this);
                        dialogFragment.setCancelable(true);
                        dialogFragment.show(fm, "permissionDialog");
                    } else if (!permissiondeniedflag) {
                        permissiondeniedflag = true;
                        snackbar = Snackbar.make(Relatrivelayout, "Go to Settings and Grant the permission to use the app.", Snackbar.LENGTH_LONG);
                        snackbar.show();
                    }
                } else if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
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
                    startNewLocationUpdates();
                } else {
                    snackbar = Snackbar.make(Relatrivelayout, "location permission denied. Try from app settings!", Snackbar.LENGTH_LONG);
                    snackbar.show();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * Reads the last known location into the shared Welcome.location only when it is still null
     * and a location permission is held. updateLocationUI then copies it into the cache.
     */
    @Override
    public void onConnected(@Nullable Bundle bundle) {
        if (location == null) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            createLocationRequest();
            location = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
            updateLocationUI();
        }
    }

    /**
     * Asks for a new connection straight away on a suspension, logging the cause code.
     */
    @Override
    public void onConnectionSuspended(int i) {
        Log.w("onConnectionSuspended", "onConnectionSuspended : Error code: " + i);
        if (mGoogleApiClient != null && !mGoogleApiClient.isConnected()) {
            mGoogleApiClient.connect();
        }
    }

    /**
     * Reconnects the shared client. Updates are requested only when the cached address is still
     * empty and the client is already connected; otherwise the settings or permission callbacks
     * start them.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mGoogleApiClient != null && !mGoogleApiClient.isConnected()) {
            mGoogleApiClient.connect();
        }
        if(FetchLocation.getAddress().isEmpty()) {
            if(mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
                startNewLocationUpdates();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (mGoogleApiClient != null) {
            mGoogleApiClient.isConnected();
        }
    }
    /**
     * Removes this activity as the listener on the shared client. The callback clears
     * mRequestingLocationUpdates when the removal result arrives.
     */
    protected void stopLocationUpdates() {
        PendingResult<Status> pendingResult = LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
        pendingResult.setResultCallback(new ResultCallback<Status>() {
            @Override
            public void onResult(@NonNull Status status) {
                mRequestingLocationUpdates = false;
            }
        });
    }
    /**
     * Connects the shared client again if it is not connected, as onResume does.
     */
    @Override
    public void onStart() {
        super.onStart();

        if (mGoogleApiClient != null && !mGoogleApiClient.isConnected()) {
            mGoogleApiClient.connect();
        }
    }
    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Stops this activity's location updates but leaves the shared static client connected.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            stopLocationUpdates();
        }
    }

    /**
     * Below Android M, returns true without checking. From M on, returns true if either fine or
     * coarse location is granted. Otherwise it shows the rationale dialog when both permissions
     * warrant one, or else asks for fine and then coarse as two separate requests with the same
     * code, and returns false.
     */
    public boolean checkLocationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, Manifest.permission.ACCESS_FINE_LOCATION)
                        && ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    FragmentManager fm = getSupportFragmentManager();
                    Fragment prev = fm.findFragmentByTag("permissionDialog");
                    if (prev != null) {
                        FragmentTransaction ft = fm.beginTransaction();
                        ft.remove(prev).commit();
                    }
                    PermissionFragmentDialog dialogFragment = PermissionFragmentDialog.newInstance(this);
                    dialogFragment.setCancelable(true);
                    dialogFragment.show(fm, "permissionDialog");
                } else {
                    ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, MY_PERMISSIONS_REQUEST_LOCATION);
                    ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, MY_PERMISSIONS_REQUEST_LOCATION);
                }
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

}
