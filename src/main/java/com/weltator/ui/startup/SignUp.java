/*
 * Runs the sign-up screen. It collects name, email, phone, password and country code, obtains the
 * device's coordinates and a geocoded address, validates the form, and posts everything to the
 * sign-up endpoint with Volley, opening the OTP screen when the reply carries an OTP. Location
 * state is shared with Welcome through its static Google API client, location request, settings
 * request and last location, and with FetchLocation's static coordinates, address and country ISO
 * code. Coordinates arrive asynchronously through onConnected and onLocationChanged and are only
 * read when the sign-up button is tapped.
 */
package com.weltator.ui.startup;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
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
import com.weltator.PtcPlayApplication;
import com.weltator.R;
import com.weltator.network.CustomProgress;
import com.weltator.network.CustomVolleyRequestQueue;
import com.weltator.network.GetAddressTask;
import com.weltator.network.Helper;
import com.weltator.sharedpreferences.CommonUtil;
import com.weltator.sharedpreferences.Constant;
import com.weltator.ui.startup.country.CountryActivity;
import com.weltator.util.MyToast;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

import timber.log.Timber;

public class SignUp extends AppCompatActivity  implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, LocationListener, ResultCallback<LocationSettingsResult> {

    private GoogleApiClient googleApiClient;
    public static final int REQUEST_CODE_GOOGLE_AUTH = 5;
    private RelativeLayout relativelayout;
    /**
     * Snapshot of the submitted values that getParams reads when Volley builds the POST body.
     * startSignUp fills them just before the request is queued.
     */
    String mType1, mName1, mEmail1, mPassword1, mobile_countryCode1;
    public static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 100;
    /**
     * A zero in either coordinate is treated as "no fix yet" by the sign-up click handler. They
     * are filled by onConnected or onLocationChanged, or copied from FetchLocation when this
     * activity has no fix of its own.
     */
    public double currentLatitude, currentLongitude;
    private Context context;
    String versionName;
    /**
     * Built by fetchGeoLocation and sent as the "address" parameter. While it stays empty,
     * onLocationChanged keeps geocoding new fixes.
     */
    public String address_complete = Constant.EMPTY;
    private RelativeLayout rl_edttxtvw_code_country;
    private EditText edttxt_username, edttxt_emailid, edttxt_mobile, edttxt_password, edttxt_confirmpassword,Edit_countryCode;
    String IMEI_Number_Holder;
    /**
     * Terms-and-conditions state, toggled by the checkbox image. startSignUp refuses to submit
     * while it is false, whatever the sign-up type.
     */
    boolean checked = false;
    private Button btn_signin;
    private ImageView checkbox_imgvw;
    private LocationManager locationManager;
    /**
     * Timings are in milliseconds: an update every 1000, no faster than 500, and batched for at
     * most 3000. startLocationUpdates uses FASTEST_INTERVAL of 5000 instead of
     * FASTEST_UPDATE_INTERVAL.
     */
    private static final long UPDATE_INTERVAL = 1000;
    private static final long FASTEST_UPDATE_INTERVAL = UPDATE_INTERVAL/2;
    private static final long MAX_WAIT_TIME = UPDATE_INTERVAL * 3;
    private long FASTEST_INTERVAL = 5000;
    private boolean mRequestingLocationUpdates;
    /**
     * Limits the "go to Settings" snackbar to the first permanent denial this activity instance
     * sees.
     */
    private boolean permissiondeniedflag;
    public static final int MY_PERMISSIONS_REQUEST_LOCATION = 101;
    private Snackbar snackbar;
    /**
     * Shared by the sign-up and sign-in click guards, so a tap on one link can swallow a quick tap
     * on the other.
     */
    private long mLastClickTime = 0;
    TextView text_mobile;
    TelephonyManager telephonyManager;
    String ItemName;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setFlags(0,0);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        // Sent to the server as api_version with every sign-up request.
        versionName = "7.2";
        // Must run before anything that checks location permission. It sets the context field that
        // checkLocationPermission casts to Activity, and it binds the views used below.
        initialization();
        // Receives the country code picked in CountryActivity. It is registered here and
        // unregistered in onDestroy, so the receiver lives exactly as long as this activity.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver,
                new IntentFilter("Country_code"));
        IMEI_Number_Holder = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);

        // The fused client lives on Welcome and is only created here if Welcome has not already
        // created it.
        if (Welcome.mFusedLocationClient == null) {
            Welcome.mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        }
        // The order matters. The settings request wraps Welcome.mLocationRequest, so
        // createLocationRequest must run before buildLocationSettingsRequest, and
        // checkLocationSettings needs both the client and the settings request.
        // startNewLocationUpdates does nothing until the client reports connected, so the real
        // start usually comes later, from onResult or onConnected.
        buildGoogleApiClient();
        createLocationRequest();
        buildLocationSettingsRequest();
        startNewLocationUpdates();
        checkLocationSettings();
        // Consumes every key event, so the country code cannot be typed. Its text is set only by
        // mMessageReceiver after a pick in CountryActivity.
        Edit_countryCode.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                return true;
            }
        });

        Edit_countryCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(SignUp.this, CountryActivity.class);
                startActivity(intent);
            }
        });

        rl_edttxtvw_code_country.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(SignUp.this, CountryActivity.class);
                startActivity(intent);
            }
        });

    }


    /**
     * Reuses the client Welcome stored if one exists, and only then attaches this activity's
     * callbacks. When Welcome built the client, the callbacks are whatever was registered at that
     * time. Either way, a client that is not yet connected gets connect() called. Connecting is
     * asynchronous, and onConnected reports completion. The synchronized block is on this activity
     * instance.
     */
    protected void buildGoogleApiClient() {
        synchronized (this) {
            if (Welcome.mGoogleApiClient == null) {
                Welcome.mGoogleApiClient = new GoogleApiClient.Builder(this)
                        .addConnectionCallbacks(this)
                        .addOnConnectionFailedListener(this)
                        .addApi(LocationServices.API)
                        .build();
            }
            if (Welcome.mGoogleApiClient != null && !Welcome.mGoogleApiClient.isConnected()) {
                Welcome.mGoogleApiClient.connect();
            }
        }
    }

    /**
     * Wraps the shared location request into a settings request. Welcome.mLocationRequest must
     * already exist, or the builder gets null. setAlwaysShow(true) tells Play services that
     * location is required, which affects how the resolution dialog is presented.
     */
    protected void buildLocationSettingsRequest() {

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(Welcome.mLocationRequest);
        builder.setAlwaysShow(true);
        Welcome.mLocationSettingsRequest = builder.build();
    }

    protected void checkLocationSettings() {
        // The answer arrives asynchronously in this activity's onResult, which may start the
        // resolution dialog with request code 1.
        PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(Welcome.mGoogleApiClient, Welcome.mLocationSettingsRequest);
        result.setResultCallback(this);
    }

    /**
     * Does nothing unless the shared client is connected and permission is held. When permission
     * is missing, checkLocationPermission prompts the user and returns false. Updates are then
     * started again from onRequestPermissionsResult once permission is granted.
     */
    protected void startNewLocationUpdates() {
        if (Welcome.mGoogleApiClient != null && Welcome.mGoogleApiClient.isConnected()) {


            if (checkLocationPermission()) {
                LocationServices.FusedLocationApi.requestLocationUpdates(Welcome.mGoogleApiClient, Welcome.mLocationRequest, this).setResultCallback(new ResultCallback<Status>() {
                    @Override
                    public void onResult(Status status) {

                    }
                });
            }
        }
    }

    /**
     * Returns true below API 23, or when either fine or coarse location is granted. Only when both
     * are missing does it prompt. If the system says a rationale should be shown for both, it
     * shows PermissionFragmentDialog; otherwise it requests both permissions with
     * MY_PERMISSIONS_REQUEST_LOCATION. In both prompting paths it returns false, and the grant
     * result arrives later.
     */
    public boolean checkLocationPermission() {
        boolean permission = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            if ((ContextCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED)
                    && (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_COARSE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED)) {
                if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context,
                        Manifest.permission.ACCESS_FINE_LOCATION)
                        && ActivityCompat.shouldShowRequestPermissionRationale((Activity) context,
                        Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    FragmentManager fragManager = getSupportFragmentManager();
                    Fragment frag = fragManager.findFragmentByTag("permissionDialog");

                    // Any earlier dialog with the same tag is removed first, so repeated calls
                    // never stack two permission dialogs.
                    if (frag != null) {
                        fragManager.beginTransaction().remove(frag).commit();

                    }
                    // Showing a dialog fragment while the activity is finishing could fail, so the
                    // dialog is skipped in that state.
                    if (!isFinishing()) {
                        PermissionFragmentDialog dialog = PermissionFragmentDialog.newInstance(this);
                        dialog.setCancelable(true);
                        dialog.show(fragManager, "permissionDialog");
                    }

                } else {
                    ActivityCompat.requestPermissions((Activity) context,
                            new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                            MY_PERMISSIONS_REQUEST_LOCATION);
                }

            } else {
                permission = true;
            }
        } else {
            permission = true;
        }
        return permission;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The client may have been disconnected while the activity was in the background, so it is
        // reconnected here.
        if (Welcome.mGoogleApiClient != null && !Welcome.mGoogleApiClient.isConnected()) {
            Welcome.mGoogleApiClient.connect();
        }
        // Updates are restarted only while FetchLocation still has no address. Once any screen has
        // stored an address, resuming does not request more fixes.
        if (FetchLocation.getAddress().isEmpty() && Welcome.mGoogleApiClient!=null) {
            if (Welcome.mGoogleApiClient.isConnected()) {
                startNewLocationUpdates();
            }
        }
    }

    /**
     * Builds the shared request only once per process. If Welcome or startLocationUpdates has
     * already set Welcome.mLocationRequest, these timings are never applied.
     */
    private void createLocationRequest() {

        if (Welcome.mLocationRequest == null) {
            Welcome.mLocationRequest = new LocationRequest();
            Welcome.mLocationRequest.setInterval(UPDATE_INTERVAL);
            Welcome.mLocationRequest.setFastestInterval(FASTEST_UPDATE_INTERVAL);
            Welcome.mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            Welcome.mLocationRequest.setMaxWaitTime(MAX_WAIT_TIME);
        }
    }
    /**
     * Reverse-geocodes one coordinate pair into address_complete and stores the country ISO code
     * in FetchLocation. It resets address_complete first, so a failed lookup leaves it empty
     * rather than stale. Callers test for that empty value to fall back to
     * FetchLocation.getAddress() or to retry on the next fix.
     */
    private void fetchGeoLocation(Double lattitute,Double logitute) {
        address_complete = Constant.EMPTY;
        try {

            Locale.getDefault();
            Geocoder geocoder = new Geocoder(this.getApplicationContext(), Locale.getDefault());
            // Asks for at most one result. An empty list makes get(0) throw, and the broad catch
            // then leaves address_complete empty.
            List<Address> addresses = geocoder.getFromLocation(lattitute.doubleValue(), logitute.doubleValue(), 1);
            String address = addresses.get(0).getAddressLine(0);
            String[] arrOfStr = null;
            if (address != null) {
                arrOfStr = address.split(",");
            }
            String city = addresses.get(0).getLocality();
            String state = addresses.get(0).getAdminArea();
            String country = addresses.get(0).getCountryName();
            String postalCode = addresses.get(0).getPostalCode();
            String knownName = addresses.get(0).getFeatureName();
            String PermisesName = addresses.get(0).getPremises();
            String Addresslane=addresses.get(0).getAdminArea();
            String CurrentlocaleCode=addresses.get(0).getCountryCode();

            // The ISO country code is stored only when it is present and non-empty. startSignUp
            // later sends it as country_code.
            if (CurrentlocaleCode!=null) {
                if (!CurrentlocaleCode.isEmpty()) {
                    FetchLocation.setCountryISOCode(CurrentlocaleCode);
                }
            }
            // Keeps only the comma-separated parts of the address line that contain none of the
            // structured fields, joining them with no separator. For example, "Main St,
            // Springfield, 62701, USA", with city Springfield, postal code 62701 and country USA,
            // keeps only "Main St". Kept parts retain their leading space, so "Main St" plus "
            // Block 4" becomes "Main St Block 4".
            if(arrOfStr!=null) {
                for (int i = 0; i < arrOfStr.length; i++) {
                    if (city!=null&&arrOfStr[i].contains(city)) {

                    } else if (state!=null&&arrOfStr[i].contains(state)) {

                    } else if (country!=null&&arrOfStr[i].contains(country)) {

                    } else if (postalCode!=null&&arrOfStr[i].contains(postalCode)) {

                    } else if (knownName!=null&&arrOfStr[i].contains(knownName)) {

                    } else if (PermisesName!=null&&arrOfStr[i].contains(PermisesName)) {

                    } else if (Addresslane!=null&&arrOfStr[i].contains(Addresslane)) {

                    } else {
                        address_complete += arrOfStr[i];
                    }
                }
                // Appends ",city,country,postal", or uses the admin area in place of an empty
                // city. Continuing the example gives "Main St,Springfield,USA,62701". With no city
                // and no admin area, the result is "Main St,,USA,62701". The branch without an
                // address line produces the same suffix, with nothing before the first comma.
                if(!clean(city).isEmpty()){
                    address_complete += "," + clean(city) + "," + clean(country) + "," + clean(postalCode);
                }else if (!clean(Addresslane).isEmpty()) {
                    address_complete += "," + clean(Addresslane) + "," + clean(country) + "," + clean(postalCode);
                } else {
                    address_complete += "," + clean(Addresslane) + "," + clean(country) + "," + clean(postalCode);
                }
            }else{
                if(!clean(city).isEmpty()){
                    address_complete += "," + clean(city) + "," + clean(country) + "," + clean(postalCode);
                }else if (!clean(Addresslane).isEmpty()) {
                    address_complete += "," + clean(Addresslane) + "," + clean(country) + "," + clean(postalCode);
                } else {
                    address_complete += "," + clean(Addresslane) + "," + clean(country) + "," + clean(postalCode);
                }
            }


        }catch(Exception e){
            // Any geocoder or lookup failure is only printed. The sign-up flow continues with
            // whatever address fallback the caller applies.
            System.out.println("location error : "+e);
        }
    }

    /**
     * Maps null to Constant.EMPTY, so missing address fields never appear as the text "null" in
     * the concatenated address.
     */
    private String clean(String string) {
        if (string == null)
            return Constant.EMPTY;
        return string;
    }

    /**
     * Binds the form views and installs every click handler except the country-code ones, which
     * onCreate adds. It also sets context, which later code casts to Activity.
     */
    private void initialization() {
        relativelayout = (RelativeLayout) findViewById(R.id.relatriveLayout);
        context = this;
        ImageView img_back = (ImageView) findViewById(R.id.img_back);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back navigation explicitly reopens Welcome and finishes this screen, instead of
                // relying on the back stack.
                Intent backIntent = new Intent(getApplicationContext(), Welcome.class);
                startActivity(backIntent);
                finish();
            }
        });
        edttxt_username = (EditText) findViewById(R.id.edttxt_username);
        edttxt_emailid = (EditText) findViewById(R.id.edttxt_emailid);
        edttxt_mobile = (EditText) findViewById(R.id.edttxt_mobile);
        edttxt_password = (EditText) findViewById(R.id.edttxt_password);
        edttxt_confirmpassword = (EditText) findViewById(R.id.edttxt_confirmpassword);
        checkbox_imgvw = (ImageView) findViewById(R.id.checkbox_imgvw);
        Edit_countryCode=(EditText) findViewById(R.id.edttxt_code);
        rl_edttxtvw_code_country=(RelativeLayout)findViewById(R.id.rl_edttxtvw_code_country);
        text_mobile=(TextView)findViewById(R.id.txtvw_mobile);
        TextView choosepassword_tv=(TextView)findViewById(R.id.choosepassword_tv);

        checkbox_imgvw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips the flag and swaps the checkbox drawable to match, so the image
                // always reflects the checked field.
                if (checked==false) {
                    checked = true;
                    checkbox_imgvw.setBackgroundResource(R.drawable.terms_condition_checked);
                } else {
                    checked = false;
                    checkbox_imgvw.setBackgroundResource(R.drawable.terms_condition_unchecked);
                }
            }
        });
        TextView termsCondition = (TextView) findViewById(R.id.txtvw_terms_condition);
        termsCondition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                try {
                    // Opens the terms page in an external app. If no app can handle the view
                    // intent, a toast is shown instead of crashing.
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://signup-terms.example/terms-and-condition/"));
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    MyToast.getToast(SignUp.this, "No Supporting App found on Device");
                }
            }
        });
        btn_signin = (Button) findViewById(R.id.btn_signup);
        btn_signin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Double-tap guard. A tap less than 900 ms after the previous one is ignored, and
                // the timestamp is still reset. Example: taps at 0, 500 and 1200 ms. The tap at 0
                // is accepted, and the one at 500 is rejected and moves the mark to 500. The one
                // at 1200 is 700 ms later, so it is rejected too.
                if (SystemClock.elapsedRealtime() - mLastClickTime < 900){
                    mLastClickTime = SystemClock.elapsedRealtime();
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                // Recreates or reconnects the shared client on each tap, in the same order
                // onCreate uses, so a client torn down elsewhere does not block location.
                if (Welcome.mGoogleApiClient==null){
                    buildGoogleApiClient();
                    createLocationRequest();
                    buildLocationSettingsRequest();
                }
                if (Welcome.mGoogleApiClient != null && !Welcome.mGoogleApiClient.isConnected()) {
                    Welcome.mGoogleApiClient.connect();
                    createLocationRequest();
                    buildLocationSettingsRequest();
                }
                startNewLocationUpdates();
                // Picks the coordinate source. This activity's own fix comes first, and is
                // geocoded again. Otherwise FetchLocation's stored coordinates are copied in. A
                // latitude of exactly 0 counts as "no fix". When the fresh geocode yields nothing,
                // the address falls back to FetchLocation.getAddress().
                if(currentLatitude!=0){
                    fetchGeoLocation(currentLatitude,currentLongitude);
                    if(Welcome.location!=null&&Helper.isConnected(SignUp.this)){
                        new GetAddressTask(SignUp.this).execute(Welcome.location);
                    }
                    if(address_complete.isEmpty()){
                        address_complete=FetchLocation.getAddress();
                    }

                }else if(FetchLocation.getLattitute()!=0){
                    fetchGeoLocation(FetchLocation.getLattitute(),FetchLocation.getLongitude());
                    currentLatitude=FetchLocation.getLattitute();
                    currentLongitude=FetchLocation.getLongitude();
                }
                // Submission needs both coordinates to be non-zero. The form is sent with type
                // "0", which turns on the full field validation in startSignUp.
                if (currentLatitude !=0 && currentLongitude!=0) {

                    startSignUp(edttxt_username.getText().toString(), edttxt_mobile.getText().toString(),edttxt_emailid.getText().toString(), edttxt_password.getText().toString(),
                            edttxt_confirmpassword.getText().toString(),"0");

                } else {
                    // Without a fix, fine location is requested only if neither fine nor coarse is
                    // granted. The snackbar is shown either way, so the user taps again once a fix
                    // arrives.
                    if ((ActivityCompat.checkSelfPermission(SignUp.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) && (ActivityCompat.checkSelfPermission(SignUp.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {
                        ActivityCompat.
                                requestPermissions(SignUp.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                        MY_PERMISSIONS_REQUEST_LOCATION);}
                    snackbar = Snackbar.make(relativelayout, "Unable to fetch Location.Kindly provide permission and try again!", Snackbar.LENGTH_LONG);
                    snackbar.show();
                    btn_signin.setEnabled(true);
                }
            }
        });
        TextView signinactivity = (TextView) findViewById(R.id.txtvw_signin);
        signinactivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same guard as sign-up, but with a 1000 ms window. Because it shares
                // mLastClickTime, a sign-up tap within 1000 ms also blocks this link.
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
                    mLastClickTime = SystemClock.elapsedRealtime();
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                Intent mainIntent = new Intent(SignUp.this,SignIn.class);
                startActivity(mainIntent);
                finish();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
            if (data != null) {
                if (requestCode == 1) {
                    switch (resultCode) {
                        case Activity.RESULT_OK:
                            Log.i("ok", "User agreed to make required location settings changes.");
                            // After the user accepts the settings change, the client is rebuilt or
                            // reconnected, and location updates are started again.
                            if (Welcome.mGoogleApiClient == null) {
                                buildGoogleApiClient();
                                createLocationRequest();
                                buildLocationSettingsRequest();
                            }
                            if (Welcome.mGoogleApiClient != null && !Welcome.mGoogleApiClient.isConnected()) {
                                Welcome.mGoogleApiClient.connect();
                                createLocationRequest();
                                buildLocationSettingsRequest();
                            }
                            startNewLocationUpdates();
                            break;
                        case Activity.RESULT_CANCELED:
                            Log.i("cancel", "User chose not to make required location settings changes.");
                            break;


                    }
                }

                if (requestCode == REQUEST_CODE_GOOGLE_AUTH) {
                    GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
                    handleResult(result);
                }

            }
    }

    /**
     * Validates and submits the sign-up. Every early exit shows a snackbar and re-enables the
     * button, so the user can retry. The connectivity check applies to all types. Field checks run
     * only for type "0", and the terms check applies to every type. Any exception in this method
     * is printed, and the button is re-enabled.
     */
    public void startSignUp(final String username, final String mobilenumber,final String emailid, final String password, final String confirmpassword,final String type) {
        try {
            if (!Helper.isConnected(SignUp.this)) {
                snackbar = Snackbar.make(relativelayout, getResources().getString(R.string.no_internet), Snackbar.LENGTH_LONG);
                snackbar.show();
                btn_signin.setEnabled(true);
                return;

            } else if (type.equalsIgnoreCase("0")) {


                // Checks run in a fixed order, and only the first failure is reported: name,
                // email, then phone empty or under 3 characters after trimming. Next come password
                // empty or under 4 characters, confirmation mismatch, and finally a missing
                // country code.
                if (username.trim().equals("")) {
                    snackbar = Snackbar.make(relativelayout, getResources().getString(R.string.name_not_empty), Snackbar.LENGTH_LONG);
                    snackbar.show();
                    btn_signin.setEnabled(true);
                    return;
                } else if (emailid.trim().equals("")) {
                    snackbar = Snackbar.make(relativelayout, getResources().getString(R.string.email_address_should_not_empty), Snackbar.LENGTH_LONG);
                    snackbar.show();
                    btn_signin.setEnabled(true);
                    return;
                } else if (mobilenumber.trim().equals("")) {
                    snackbar = Snackbar.make(relativelayout, getResources().getString(R.string.phone_number_not_empty), Snackbar.LENGTH_LONG);
                    snackbar.show();
                    btn_signin.setEnabled(true);
                    return;
                } else if (mobilenumber.trim().length() < 3) {
                    snackbar = Snackbar.make(relativelayout, getResources().getString(R.string.phone_number6digit), Snackbar.LENGTH_LONG);
                    snackbar.show();
                    btn_signin.setEnabled(true);
                    return;
                } else if (password.trim().equals("")) {
                    snackbar = Snackbar.make(relativelayout, getResources().getString(R.string.password_not_empty), Snackbar.LENGTH_LONG);
                    snackbar.show();
                    btn_signin.setEnabled(true);
                    return;
                } else if (password.trim().length()<4) {
                    snackbar = Snackbar.make(relativelayout, getResources().getString(R.string.password_length), Snackbar.LENGTH_LONG);
                    snackbar.show();
                    btn_signin.setEnabled(true);
                    return;
                } else if (!password.trim().equals(confirmpassword.trim())) {
                    snackbar = Snackbar.make(relativelayout, getResources().getString(R.string.password_not_match), Snackbar.LENGTH_LONG);
                    snackbar.show();
                    btn_signin.setEnabled(true);
                    return;
                } else if (Edit_countryCode.getText().toString().equals("")) {
                    snackbar = Snackbar.make(relativelayout, getResources().getString(R.string.select_countrycode), Snackbar.LENGTH_LONG);
                    snackbar.show();
                    btn_signin.setEnabled(true);
                    return;
                } else {

                    // validateName returns true when the name is rejected, while
                    // validateEmailAddress returns true when the address is accepted. Each method
                    // shows its own snackbar, so only the button needs re-enabling here.
                    if (validateName(username)) {
                        btn_signin.setEnabled(true);
                        return;
                    } else if (!validateEmailAddress(emailid.trim())) {
                        btn_signin.setEnabled(true);
                        return;
                    }

                }
            }

            if(checked==false){
                snackbar = Snackbar.make(relativelayout, getResources().getString(R.string.accept_tc), Snackbar.LENGTH_LONG);
                snackbar.show();
                btn_signin.setEnabled(true);
                return;
            }
            String mobile_countryCode;
            // The country code and the number are joined with no separator. For example, "+1" and
            // "5550100" become "+15550100". The OTP screen later receives them hyphenated, as
            // "+1-5550100".
            mobile_countryCode = Edit_countryCode.getText().toString()+edttxt_mobile.getText().toString();

            Map<String, String> parameters = new HashMap<>();
            parameters.put("type", type);
            parameters.put("name", username);
            parameters.put("email", emailid);
            parameters.put("device_type", "android");
            parameters.put("mobile", mobile_countryCode);
            parameters.put("password", password);
            String CurrLocale = FetchLocation.getCountryISOCode();
            System.out.println("CurrLocale: "+CurrLocale);
            parameters.put("latitude",currentLatitude+"");
            parameters.put("longitude",currentLongitude+"");
            parameters.put("country_code", CurrLocale);
            parameters.put("device_id", CommonUtil.getStrPrefrenceValue(this, "device_reg_Id", Constant.EMPTY));
            parameters.put("address", address_complete);
            parameters.put("api_version", versionName);
            parameters.put("language", CommonUtil.getStrPrefrenceValue(this, "Language", "en"));
            Timber.tag("url").d("...... url " + Constant.SIGNUP_URL);
            // These fields must be set before postData_ptcuserregister, because the request body
            // comes from getParams, which reads them.
            mobile_countryCode1=mobile_countryCode;
            mType1=type;
            mName1=username;
            mEmail1=emailid;
            mPassword1=password;
            int method=Request.Method.POST;
            String url=Constant.SIGNUP_URL;
            postData_ptcuserregister(method,url);

        } catch (Exception e){
            e.printStackTrace();

            btn_signin.setEnabled(true);
        }
    }
    /**
     * Shows the progress dialog, then queues a POST whose body is produced by getParams. Every
     * response and error path closes the dialog and re-enables the button, except the OTP success
     * path, which finishes the activity.
     */
    private void postData_ptcuserregister(int method, String url)
    {
        CustomProgress.getInstance(this).openDialog(true);
        StringRequest stringRequest = new StringRequest(method, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The literal body "Fail" is handled before any JSON parsing, and it closes the
                // dialog itself because it returns early.
                if(response.equals("Fail")){
                    snackbar = Snackbar.make(relativelayout, getResources().getString(R.string.some_error), Snackbar.LENGTH_LONG);
                    snackbar.show();
                    btn_signin.setEnabled(true);
                    CustomProgress.getInstance(SignUp.this).closeDialog();
                    return;
                }else {
                    try {
                        // The reply must contain "message", "code" and "result". A missing key, or
                        // a non-JSON body, throws and lands in the generic "failed" snackbar
                        // below.
                        JSONObject jObject = new JSONObject(response);
                        String result = jObject.getString("message");
                        String code = jObject.getString("code");
                        boolean isResult = jObject.getBoolean("result");

                        // The "Already registered" text in the message is checked before the code,
                        // so that message is shown even when the code is "200".
                        if (result.contains("Already registered")) {
                            snackbar = Snackbar.make(relativelayout, result, Snackbar.LENGTH_LONG);
                            snackbar.show();
                            btn_signin.setEnabled(true);

                        } else if (!code.equals("200")) {
                            snackbar = Snackbar.make(relativelayout, result, Snackbar.LENGTH_LONG);
                            snackbar.show();
                            btn_signin.setEnabled(true);
                        } else {
                            // optString returns an empty string for a missing key, so a success
                            // reply without an OTP only re-enables the button. With an OTP, the
                            // user fields are saved to preferences and the OTP screen is opened.
                            String otp = jObject.optString("otp");
                            if ((otp != null) && (otp.length() > 0)) {
                                try {
                                    String userId = jObject.optString("user_id");
                                    CommonUtil.setStrPrefrenceValue(SignUp.this, "user_id", userId);
                                    CommonUtil.setStrPrefrenceValue(SignUp.this, "user_name", jObject.optString("user_name"));
                                    CommonUtil.setStrPrefrenceValue(SignUp.this, "user_email", jObject.optString("user_email"));
                                    CommonUtil.setStrPrefrenceValue(SignUp.this, "user_country", jObject.optString("user_country"));
                                    CommonUtil.setStrPrefrenceValue(SignUp.this, "user_language", jObject.optString("user_language"));
                                    String mobile_countryCodeText = Edit_countryCode.getText().toString()+"-"+edttxt_mobile.getText().toString();
                                    Intent signinIntent = new Intent(getApplicationContext(),OtpVerificationActivity.class);
                                    signinIntent.putExtra("mobilenumber",mobile_countryCodeText);
                                    startActivity(signinIntent);
                                    finish();
                                    btn_signin.setEnabled(true);
                                } catch (Exception e) {
                                    snackbar = Snackbar.make(relativelayout, result, Snackbar.LENGTH_LONG);
                                    snackbar.show();
                                    btn_signin.setEnabled(true);
                                }
                            } else {
                                btn_signin.setEnabled(true);
                            }
                        }
                    } catch (Exception e) {
                        snackbar = Snackbar.make(relativelayout, getResources().getString(R.string.failed), Snackbar.LENGTH_LONG);
                        snackbar.show();
                        btn_signin.setEnabled(true);
                    }
                }
                // Closes the dialog for every JSON path, including the error snackbars.
                CustomProgress.getInstance(SignUp.this).closeDialog();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Timber.tag("error is ").d(error+"");
                CustomProgress.getInstance(SignUp.this).closeDialog();
                snackbar = Snackbar.make(relativelayout, getResources().getString(R.string.failed), Snackbar.LENGTH_LONG);
                snackbar.show();
                btn_signin.setEnabled(true);

            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> parameters = new HashMap<>();
                parameters.put("type", mType1);
                parameters.put("name", mName1);
                parameters.put("email", mEmail1);
                parameters.put("device_type", "android");
                parameters.put("mobile", mobile_countryCode1);
                parameters.put("password", mPassword1);
                String CurrLocale = FetchLocation.getCountryISOCode();
                System.out.println("CurrLocale: "+CurrLocale);
                parameters.put("latitude",currentLatitude+"" );
                parameters.put("longitude",currentLongitude+"" );
                parameters.put("country_code", CurrLocale);
                parameters.put("device_id", CommonUtil.getStrPrefrenceValue(SignUp.this, "device_reg_Id", Constant.EMPTY));
                parameters.put("address", address_complete);
                parameters.put("api_version", versionName);
                parameters.put("language", CommonUtil.getStrPrefrenceValue(SignUp.this, "Language", "en"));
                Timber.tag("url").d("...... url " + Constant.SIGNUP_URL);
                return parameters;
            }
        };
        // The first attempt waits 5000 ms, with one retry. DefaultRetryPolicy adds timeout times
        // multiplier on each retry, so the retry waits 10000 ms.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(5000,
                1,
                1.0f));
        CustomVolleyRequestQueue.getInstance(PtcPlayApplication.getAppContext()).addToRequestQueue(stringRequest);
        CustomVolleyRequestQueue.getInstance(PtcPlayApplication.getAppContext()).addRequestFinishListener(this);
    }

    /**
     * Returns true to reject. A blank name is rejected. The anchored pattern allows only ASCII
     * letters and whitespace for the whole name. "Anna Lee" passes and returns false; "Ann4" and
     * "José" are rejected and return true.
     */
    public boolean validateName(String name) {
        if(!name.trim().equals("")){

            Pattern pattern = Pattern.compile("^[a-zA-Z\\s]*$");
            Matcher matcher = pattern.matcher(name);
            if(matcher.find()){
                return false;
            }else{
                snackbar = Snackbar.make(relativelayout, getResources().getString(R.string.valid_name), Snackbar.LENGTH_LONG);
                snackbar.show();
                return true;
            }
        }else{
            snackbar = Snackbar.make(relativelayout, getResources().getString(R.string.name_not_empty), Snackbar.LENGTH_LONG);
            snackbar.show();
            return true;
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        if(Welcome.mGoogleApiClient!=null){
            Welcome.mGoogleApiClient.isConnected();
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        if(Welcome.mGoogleApiClient!=null) {
                if (!Welcome.mGoogleApiClient.isConnected())
                    Welcome.mGoogleApiClient.connect();
            }
        }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Unregisters the receiver registered in onCreate. Location updates are removed only
        // through a connected client, and removal does not disconnect the shared client.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        if (Welcome.mGoogleApiClient != null && Welcome.mGoogleApiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(Welcome.mGoogleApiClient, this);
        }
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }
    public boolean validateEmailAddress(String emailaddress){
        if(emailaddress != null && !emailaddress.equals("")){
            if(emailaddress.indexOf("@") < 0){
                snackbar = Snackbar.make(relativelayout, context.getString(R.string.email_address_should_have_at_symbol), Snackbar.LENGTH_LONG);
                snackbar.show();
                return false;
            }
            if(emailaddress.indexOf(".") < 0){
                snackbar = Snackbar.make(relativelayout, context.getString(R.string.email_address_should_have_dot), Snackbar.LENGTH_LONG);
                snackbar.show();
                return false;
            }
            if(!SignIn.lastEmailFieldTwoCharsOrMore(emailaddress)){
                snackbar = Snackbar.make(relativelayout, context.getString(R.string.email_address_not_have_valid_format), Snackbar.LENGTH_LONG);
                snackbar.show();
                return false;
            }
            Pattern startsWithDotAtPattern = Pattern.compile("^\\.|^\\@");
            Matcher matcher = startsWithDotAtPattern.matcher(emailaddress);
            if(matcher.find()){
                snackbar = Snackbar.make(relativelayout, context.getString(R.string.email_address_dont_start_with_dot), Snackbar.LENGTH_LONG);
                snackbar.show();
                return false;
            }
            Pattern startsWithWWWDotPattern = Pattern.compile("^www\\.");
            matcher = startsWithWWWDotPattern.matcher(emailaddress);
            if(matcher.find()){
                snackbar = Snackbar.make(relativelayout, context.getString(R.string.email_address_dont_start_with_www), Snackbar.LENGTH_LONG);
                snackbar.show();
                return false;
            }
            // matches() needs the whole string to fit. That means 1 to 256 local characters from
            // letters, digits and +._%-, then "@". Next comes a domain label that starts with a
            // letter or digit and has up to 64 more letters, digits or hyphens. Then at least one
            // dot label, each starting with a letter or digit and followed by up to 25 more.
            // "user@-x.com" fails because a label begins with a hyphen.
            Pattern emailPattern = Pattern.compile("[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+");
            matcher = emailPattern.matcher(emailaddress);
            if(matcher.matches()){
                return true;
            }else{
                snackbar = Snackbar.make(relativelayout, context.getString(R.string.email_address_not_have_valid_format), Snackbar.LENGTH_LONG);
                snackbar.show();
                return false;
            }
        }else{
            snackbar = Snackbar.make(relativelayout, context.getString(R.string.email_address_should_not_empty), Snackbar.LENGTH_LONG);
            snackbar.show();
            return false;
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish(); // close this activity and return to the previous activity (if there is any)
        }
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
    @Override
    public void finish() {
        super.finish();
    }
     /**
      * Handles the "Country_code" local broadcast and copies its "code" extra into the
      * country-code field. A missing extra sets null text, which leaves the field empty.
      */
     public  BroadcastReceiver  mMessageReceiver = new BroadcastReceiver () {
        @Override
        public void onReceive(Context context, Intent intent) {
            ItemName=intent.getStringExtra("code");
            Edit_countryCode.setText(ItemName);

        }
    };

    /**
     * Handle result of Google Sign in
     */
    private void handleResult(GoogleSignInResult result) {
        if (result.isSuccess()) {
            GoogleSignInAccount account = result.getSignInAccount();
            String name = account.getDisplayName();
            String email = account.getEmail();
            String id = account.getId();
            String token = account.getIdToken();
            String code = account.getServerAuthCode();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,String permissions[], int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_LOCATION:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                        Log.i("loc", "permission denied.");
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                            FragmentManager fragManager = getSupportFragmentManager();
                            Fragment frag = fragManager.findFragmentByTag("permissionDialog");
                            if (frag != null) {
                                fragManager.beginTransaction().remove(frag).commit();
                            }
                            PermissionFragmentDialog dialog = PermissionFragmentDialog.newInstance(this);
                            dialog.setCancelable(true);
                            dialog.show(fragManager, "permissionDialog");
                        } else {
                            if(!permissiondeniedflag) {
                                permissiondeniedflag = true;
                                snackbar = Snackbar.make(relativelayout,"Go to Settings and Grant the permission to use the app.", Snackbar.LENGTH_LONG);
                                snackbar.show();
                            }
                        }
                    } else if (grantResults.length > 0
                            && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                        if (Welcome.mGoogleApiClient==null){
                            buildGoogleApiClient();
                            createLocationRequest();
                            buildLocationSettingsRequest();
                        }
                        if (Welcome.mGoogleApiClient != null && !Welcome.mGoogleApiClient.isConnected()) {
                            Welcome.mGoogleApiClient.connect();
                            createLocationRequest();
                            buildLocationSettingsRequest();
                        }
                        startNewLocationUpdates();
                    } else {
                        snackbar = Snackbar.make(relativelayout,"location permission denied. Try from app settings!", Snackbar.LENGTH_LONG);
                        snackbar.show();
                    }
                } else {
                    // An empty result array means the permission prompt was dismissed, and nothing
                    // else happens.
                    Log.i("loc", "User interaction was cancelled.");
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Replaces the shared request with a new one: interval 1000 ms and fastest 5000 ms, without
     * the 3000 ms max wait. Afterwards, createLocationRequest will not rebuild it. Without
     * location permission it returns silently, and no updates are requested.
     */
    protected void startLocationUpdates() {
        Welcome.mLocationRequest = LocationRequest.create()
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                .setInterval(UPDATE_INTERVAL)
                .setFastestInterval(FASTEST_INTERVAL);
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        LocationServices.FusedLocationApi.requestLocationUpdates(Welcome.mGoogleApiClient, Welcome.mLocationRequest, this);
        Log.d("reque", "--->>>>");
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // Once connected with google api, get the location
        Log.i("GoogleApiClient", "GoogleApiClient connected");
        if ((ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) && (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, MY_PERMISSIONS_REQUEST_LOCATION);
            return;
        }
        startLocationUpdates();
        Welcome.location = LocationServices.FusedLocationApi.getLastLocation(Welcome.mGoogleApiClient);
        // A null last location, for example on a fresh device, triggers another update request.
        // The coordinates then stay at zero until onLocationChanged delivers a fix.
        if (Welcome.location == null) {
            startLocationUpdates();
        }
        if (Welcome.location != null) {
            currentLongitude = Welcome.location.getLongitude();
            currentLatitude = Welcome.location.getLatitude();

        }
    }

    @Override
    public void onConnectionSuspended(int i) {
        // A suspended connection is reconnected immediately. onConnected then runs again and
        // restarts the updates.
        Log.w("onConnectionSuspended", "onConnectionSuspended : Error code: " + i);
        Welcome.mGoogleApiClient.connect();
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onLocationChanged(Location location) {
        if (location != null){
            currentLatitude = location.getLatitude();
            currentLongitude = location.getLongitude();
            if(FetchLocation.getLattitute()==0||FetchLocation.getAddress().isEmpty()) {
                // A fix at latitude exactly 0 is not stored in FetchLocation, since 0 means
                // "unset" throughout this code.
                if(currentLatitude!=0){
                    FetchLocation.setLattitute(currentLatitude);
                    FetchLocation.setLongitude(currentLongitude);
                    if (address_complete.isEmpty()) {
                        fetchGeoLocation(currentLatitude, currentLongitude);
                        if(location!=null&&Helper.isConnected(SignUp.this)){
                            new GetAddressTask(SignUp.this).execute(location);
                        }
                    }
                }
            }

        }
    }

    @Override
    public void onResult(@NonNull LocationSettingsResult locationSettingsResult) {
        final Status status = locationSettingsResult.getStatus();
        switch (status.getStatusCode()) {
            case LocationSettingsStatusCodes.SUCCESS:
                Log.i("Location SUCCESS", "All location settings are satisfied.");
                if (Welcome.mGoogleApiClient == null) {
                    buildGoogleApiClient();
                    createLocationRequest();
                    buildLocationSettingsRequest();
                }
                if (Welcome.mGoogleApiClient != null && !Welcome.mGoogleApiClient.isConnected()) {
                    Welcome.mGoogleApiClient.connect();
                    createLocationRequest();
                    buildLocationSettingsRequest();
                }
                startNewLocationUpdates();
                break;
            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                Log.i("Location Resolution", "Location settings are not satisfied. Show the user a dialog to" + "upgrade location settings ");
                // If the resolution intent cannot be sent, the failure is only logged, and no
                // further location prompt follows from this check.
                try {
                    // Show the dialog by calling startResolutionForResult(), and check the result
                    // in onActivityResult().
                    status.startResolutionForResult(this,1);
                } catch (IntentSender.SendIntentException e) {
                    Log.i("Loc Resol", "PendingIntent unable to execute request.");
                }
                break;
            case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                Timber.tag("Location UNAVAILABLE").i("Location settings are inadequate, and cannot be " + "fixed here. Dialog not created.");
                break;
        }
    }
}
