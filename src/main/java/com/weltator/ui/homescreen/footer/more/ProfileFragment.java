/*
 * Shows the signed-in user's profile as rows of label and value, lets the user switch the app
 * language between "en" and "pa", adds a geocoded address row once a location fix arrives, and
 * places a phone call from the CALL row. onAttach stores the context, onViewCreated binds views
 * and click handlers, and onActivityCreated runs initialization, which posts the profile request.
 * That response is parsed into profileMap, flattened by fillData into namesAL and valueAL, and
 * handed to a new ProfileRecyclerAdapter. Location work goes through the Google API client,
 * location request and settings request kept in static fields of Welcome, and coordinates and
 * address are copied into FetchLocation. Both location callbacks rebuild the two lists with
 * fillData before appending the address, so profile rows come first and the address row last.
 */
package com.weltator.ui.homescreen.footer.more;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.facebook.shimmer.ShimmerFrameLayout;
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
import com.weltator.custom.parser.NewsListParser;
import com.weltator.network.CustomProgress;
import com.weltator.network.CustomVolleyRequestQueue;
import com.weltator.network.GetAddressTask;
import com.weltator.network.Helper;
import com.weltator.sharedpreferences.CommonUtil;
import com.weltator.sharedpreferences.Constant;
import com.weltator.ui.homescreen.HomeActivity;
import com.weltator.ui.homescreen.HomeFragmentNew;
import com.weltator.ui.startup.FetchLocation;
import com.weltator.ui.startup.PermissionFragmentDialog;
import com.weltator.ui.startup.SignIn;
import com.weltator.ui.startup.Welcome;
import com.weltator.util.MyToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

import timber.log.Timber;

/**
 * The fragment is its own connection, connection-failure, location and settings-result listener,
 * so every Google API callback below reads and writes the same fields of this one instance.
 */
public class ProfileFragment extends Fragment implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, LocationListener, ResultCallback<LocationSettingsResult> {

    /*Declare variables*/
    private TextView txt_title, txtvw_copy_right;
    private RecyclerView profileRecyclerList;
    private Context mContext;
    /**
     * Holds the elapsedRealtime of the last back-button tap and starts at 0, so the first tap
     * after boot always passes the one-second check.
     */
    private long mLastClickTime = 0;
    private View rootView;
    private Button chk_punjabi, chk_english;
    private ImageView img_back;

    private Snackbar snackbar;
    private ConstraintLayout constraintlayout;
    private ShimmerFrameLayout shimmer_layout;

    /**
     * A LinkedHashMap iterates in insertion order, so the rows appear in the order the parser put
     * the keys in; each profile response replaces the whole map.
     */
    private LinkedHashMap<String, String> profileMap = new LinkedHashMap<>();
    /**
     * namesAL and valueAL are parallel lists: index i holds a row's label and its value. The
     * adapter keeps references to these same objects, so fillData clearing them also empties the
     * adapter's data.
     */
    private ArrayList<String> namesAL = new ArrayList<>();
    private ArrayList<String> valueAL = new ArrayList<>();

    /**
     * Filled by fetchGeoLocation or copied from FetchLocation; it stays empty until an address is
     * resolved, and the location callbacks use the empty string to decide whether to look one up.
     */
    private String address_complete = Constant.EMPTY;
    /**
     * Set by the CALL row's click handler and read again in onRequestPermissionsResult, so a call
     * can go ahead after the permission dialog returns.
     */
    private String call_value = Constant.EMPTY;

    /**
     * Latest fix from either location callback; a latitude of exactly 0 is treated as no fix and
     * is not stored or geocoded.
     */
    private double currentLatitude = 0.0d, currentLongitude = 0.0d;

    public static ProfileFragment newInstance() {
        ProfileFragment fragment = new ProfileFragment();
        // A retained instance keeps rootView across configuration changes, which is why
        // onCreateView inflates only when rootView is still null.
        fragment.setRetainInstance(true);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The first call inflates the layout and later calls return the same view tree, so the
        // lists, adapter and dividers set up earlier stay attached.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.layout_profile, container, false);
        }

        // This layout is the anchor for the snackbar that shows the server message when the
        // profile call returns code "605".
        constraintlayout = rootView.findViewById(R.id.constraintLayout);
        return rootView;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        txt_title = view.findViewById(R.id.txtvw_title);

        // The "Language" preference defaults to "en"; only "pa" uses the string resource, and any
        // other value gets the fixed English title.
        if(CommonUtil.getStrPrefrenceValue(getActivity(),"Language","en").equals("pa")){
            txt_title.setText(R.string.profile);
        }else{
            txt_title.setText("PROFILE");
        }

        profileRecyclerList = view.findViewById(R.id.profile_recyclerview_list);
        txtvw_copy_right = view.findViewById(R.id.txtvw_copy_right);

        shimmer_layout = view.findViewById(R.id.parentShimmerLayout);

        img_back = view.findViewById(R.id.img_back);
        // The back button is hidden, but its listener is still attached in case the view is shown
        // again.
        img_back.setVisibility(View.GONE);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // mis-clicking prevention, using threshold of 1000 ms
                    if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                        // Blocked taps also move the timestamp forward, so rapid tapping keeps
                        // extending the lockout: with taps at 0 ms, 800 ms and 1700 ms, only the
                        // first goes through, because 800 ms and then 900 ms are each under 1000.
                        mLastClickTime = SystemClock.elapsedRealtime();
                        return;
                    }
                    mLastClickTime = SystemClock.elapsedRealtime();

                    int count = HomeActivity.fragmentManager.getBackStackEntryCount();
                    // Pops only when more than one entry exists, so the bottom back-stack entry is
                    // never removed from here.
                    if (count > 1) {
                        HomeActivity.fragmentManager.popBackStack();
                    }

                } catch (Exception e) {
                    // Any exception from the back-stack call is only printed and the tap is
                    // otherwise ignored.
                    System.out.println("backstack issue " + e);
                }
            }
        });

        chk_english = view.findViewById(R.id.chk_eng);
        chk_english.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both language buttons go through Asyntask, which posts the change only when a
                // network connection is present.
                Asyntask("en");

            }
        });

        chk_punjabi = view.findViewById(R.id.chk_pun);
        chk_punjabi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Asyntask("pa");

            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initialization();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    private void initialization() {

        // The shimmer stays visible until a profile response or error arrives; every exit of that
        // request stops it and hides the layout.
        shimmer_layout.startShimmer();

        // Marks "more" as the active footer tab by resetting the home and search icons and giving
        // "more" its tapped drawable; these are static views owned by HomeActivity.
        HomeActivity.imgvw_footer_home.setBackground(getResources().getDrawable(R.mipmap.home));
        HomeActivity.imgvw_footer_search.setBackground(getResources().getDrawable(R.mipmap.search));
        HomeActivity.imgvw_footer_more.setBackground(getResources().getDrawable(R.mipmap.more_tap));
        HomeActivity.imgvw_footer_payment.setColorFilter(getResources().getColor(R.color.home_title));

        CommonUtil.getStrPrefrenceValue(mContext, "user_id", Constant.EMPTY);

        // A vertical, non-reversed list gives one profile field per row from top to bottom.
        LinearLayoutManager layoutManagerContinueWatch = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        profileRecyclerList.setLayoutManager(layoutManagerContinueWatch);
        profileRecyclerList.setItemAnimator(new DefaultItemAnimator());
        // Because the root view is reused, initialization can run again on the same RecyclerView;
        // checking the decoration count stops a second divider from being stacked on each pass.
        if (profileRecyclerList.getItemDecorationCount() == 0) {
            profileRecyclerList.addItemDecoration(new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL));
        }
        profileRecyclerList.setHasFixedSize(true);

        // Without a connection no request is sent, so the shimmer started above keeps running and
        // no rows are shown.
        if (Helper.isConnected(mContext)) {
            postData_getprofile(Request.Method.POST, Constant.PROFILE_API);
        } else {
            MyToast.getToast(PtcPlayApplication.getAppContext(), getResources().getString(R.string.no_internet));
        }
    }

    private void postData_getprofile(int method, String Url) {

        // The progress dialog is closed on every path in both the listener and the error handler
        // below.
        CustomProgress.getInstance(mContext).openDialog(false);

        StringRequest postRequest = new StringRequest(method, Url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if (response != null) {
                            Timber.tag("Your Response").d(response);

                            // The body can be the plain string "Fail", which is not JSON; it is
                            // handled before parsing so JSONObject never sees it.
                            if(response.equals("Fail")){
                                MyToast.getToast(PtcPlayApplication.getAppContext(), getResources().getString(R.string.some_error));
                                CustomProgress.getInstance(mContext).closeDialog();
                                shimmer_layout.stopShimmer();
                                shimmer_layout.setVisibility(View.GONE);
                                return;
                            }

                            try {
                                JSONObject obj = new JSONObject(response);

                                String code = obj.optString("code");
                                String message = obj.optString("message");
                                // Code "605" sends the user to SignIn, clears the "valid_user"
                                // flag and finishes the host activity; the snackbar is then shown
                                // on this fragment's layout before returning.
                                if(code.equals("605") ){

                                    startActivity(new Intent(getActivity(), SignIn.class));
                                    CommonUtil.setBooleanValueinPrefs(mContext,"valid_user",false);
                                    getActivity().finish();

                                    snackbar = Snackbar
                                            .make(constraintlayout, message, Snackbar.LENGTH_LONG);
                                    snackbar.show();
                                    CustomProgress.getInstance(mContext).closeDialog();
                                    shimmer_layout.stopShimmer();
                                    shimmer_layout.setVisibility(View.GONE);
                                    return;
                                }

                                // The parser's map replaces the field, so the rows reflect only
                                // this response.
                                profileMap.clear();
                                profileMap = NewsListParser.parseProfile(response);

                                // fillData must run before the adapter is built, because the
                                // adapter reads the two lists directly.
                                fillData();

                                // A new adapter is attached on each response; it wraps the
                                // fragment's own namesAL and valueAL rather than copies.
                                ProfileRecyclerAdapter profileRecyclerAdapter = new ProfileRecyclerAdapter(mContext,namesAL, valueAL);
                                profileRecyclerList.setAdapter(profileRecyclerAdapter);
                                profileRecyclerAdapter.notifyDataSetChanged();


                                shimmer_layout.stopShimmer();
                                shimmer_layout.setVisibility(View.GONE);

                                txtvw_copy_right.setVisibility(View.VISIBLE);

                            } catch (Exception e) {
                                // A parsing failure shows a generic error toast and then falls
                                // through to the dialog and shimmer cleanup below.
                                MyToast.getToast(PtcPlayApplication.getAppContext(), getResources().getString(R.string.some_error));
                            }
                        } else {
                            Timber.tag("Your Response").d("Data Null");
                        }

                        CustomProgress.getInstance(mContext).closeDialog();

                        shimmer_layout.stopShimmer();
                        shimmer_layout.setVisibility(View.GONE);
                    }

                },
                error -> {
                    // Network errors close the dialog and hide the shimmer but show no message to
                    // the user.
                    Timber.tag("error is ").e(error);

                    CustomProgress.getInstance(mContext).closeDialog();

                    shimmer_layout.stopShimmer();
                    shimmer_layout.setVisibility(View.GONE);
                }) {
            @Override
            protected Map<String, String> getParams() {
                // Sent as form parameters; user_id and access_token come from preferences and fall
                // back to Constant.EMPTY when missing.
                Map<String, String> params = new HashMap<>();
                params.put("user_id", CommonUtil.getStrPrefrenceValue(mContext, "user_id", Constant.EMPTY));

                params.put("access_token", CommonUtil.getStrPrefrenceValue(mContext, "access_token", Constant.EMPTY));

                return params;
            }
        };

        // set a retry policy in case of SocketTimeout & ConnectionTimeout Exceptions.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Volley runs the request in the background and delivers the listener callbacks on the
        // main thread.
        CustomVolleyRequestQueue.getInstance(PtcPlayApplication.getAppContext()).addToRequestQueue(postRequest);
        // The host activity is registered as the finish listener on the shared request queue.
        CustomVolleyRequestQueue.getInstance(PtcPlayApplication.getAppContext()).addRequestFinishListener(getActivity());
    }

    private void replaceFragment(Fragment fragment) {

        // The fragment's class name is used as the back-stack entry name, so each fragment class
        // has at most one named entry reached this way.
        String backStateName = fragment.getClass().getName();

        FragmentManager manager = HomeActivity.fragmentManager;
        if (manager != null) {
            // With flags 0 this pops everything above the named entry and leaves that entry on
            // top; it returns false when no entry has the name, and only then is a new transaction
            // made.
            boolean fragmentPopped = manager.popBackStackImmediate(backStateName, 0);

            if (!fragmentPopped) {
                //fragment not in back stack, create it.
                FragmentTransaction ft = manager.beginTransaction();
                // Replaces whatever is in home_frame_layout and records the change under the class
                // name so a later call for the same class pops back to it instead.
                ft.replace(R.id.home_frame_layout, fragment);
                ft.addToBackStack(backStateName);

                ft.commit();
            }
        }
    }

    /**
     * Turns profileMap into rows; for example {id:5, name:A, cal:123, country_code:91} becomes
     * labels [name, CALL, country code] with values [A, 123, 91], plus a subscription row when
     * that preference is set.
     */
    private void fillData() {

        // Clearing first lets this run again from the location callbacks without duplicating rows.
        namesAL.clear();
        valueAL.clear();

        for (Map.Entry<String, String> entry : profileMap.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();

            // These keys are matched without regard to case and produce no row.
            if (key.equalsIgnoreCase("id") ||
                    key.equalsIgnoreCase("type") ||
                    key.equalsIgnoreCase("ptime") ||
                    key.equalsIgnoreCase("device_type")) {

            } else if (key.equalsIgnoreCase("cal")) {
                // The "cal" key is renamed "CALL"; the adapter matches this label to blank the
                // displayed value and to make the row start a call.
                namesAL.add("CALL");
                valueAL.add(value);
            } else if(key.equalsIgnoreCase("country_code")){
                // Only underscores are replaced, so "country_code" becomes "country code" and its
                // case is kept.
                namesAL.add(key.replace("_", " "));
                valueAL.add(value);
            } else {
                namesAL.add(key);
                valueAL.add(value);
            }
        }

        // The expiry date comes from preferences, not from the response, and its row is added only
        // when the stored value is non-empty.
        if(!CommonUtil.getStrPrefrenceValue(mContext, "subs_expiry_date", Constant.EMPTY).isEmpty()){
            namesAL.add("SUBSCRIPTION EXPIRY DATE");
            valueAL.add(CommonUtil.getStrPrefrenceValue(mContext, "subs_expiry_date", Constant.EMPTY));
        }
    }

    /*
    ---------------Profile Recyclerview Adapter------------------------------------------
    */
    public class ProfileRecyclerAdapter extends RecyclerView.Adapter<ProfileRecyclerAdapter.ProfileViewHolder> {

        /**
         * These fields shadow the fragment's fields of the same names; the constructor replaces
         * the initial empty lists with the lists passed in.
         */
        private Context mContext;
        private ArrayList<String> namesAL = new ArrayList<>();
        private ArrayList<String> valueAL = new ArrayList<>();

        public ProfileRecyclerAdapter(Context mContext, ArrayList<String> namesAL, ArrayList<String> valueAL) {
            this.mContext = mContext;
            this.namesAL = namesAL;
            this.valueAL = valueAL;
        }

        @Override
        public ProfileRecyclerAdapter.ProfileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each row is inflated from profile_row_layout without attaching it, as RecyclerView
            // requires.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.profile_row_layout, parent, false);

            return new ProfileRecyclerAdapter.ProfileViewHolder(v);
        }

        @Override
        public void onBindViewHolder(ProfileRecyclerAdapter.ProfileViewHolder holder, int position) {

            // When namesAL is null the row keeps whatever text it had, though getItemCount already
            // reports 0 in that case.
            if (namesAL != null) {
                holder.txtvw_fieldname.setText(namesAL.get(position));
                // The CALL row shows its label but an empty value, so the number is not displayed;
                // other rows show their value as text.
                if(!namesAL.get(position).equalsIgnoreCase("call")) {
                    holder.txtvw_fieldvalue.setText(valueAL.get(position));
                } else {
                    holder.txtvw_fieldvalue.setText(Constant.EMPTY);
                }
            }

            // The handler is attached to every row but acts only when the visible label reads
            // "call" in any case.
            holder.ll_profile_parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (holder.txtvw_fieldname.getText().toString().equalsIgnoreCase("call")) {

                        // The number is read with the position captured at bind time and kept in
                        // the fragment so the permission callback can use it.
                        call_value = valueAL.get(position);

                        // When the permission is missing, isPermissionGranted requests it and
                        // returns false; the call then happens in onRequestPermissionsResult if
                        // the user grants it.
                        if(isPermissionGranted()){
                            call_action(call_value);
                        };
                    }
                }
            });

        }

        @Override
        public int getItemViewType(int position) {
            // All rows use one layout, so the view type is always 0.
            return 0;
        }

        @Override
        public int getItemCount() {
            // A null list counts as no rows instead of throwing.
            return namesAL == null ? 0 : namesAL.size();
        }

        public class ProfileViewHolder extends RecyclerView.ViewHolder {

            public TextView txtvw_fieldname, txtvw_fieldvalue;
            public LinearLayout ll_profile_parent;

            /**
             * Looks up the label, the value and the clickable row container once per holder so
             * binding does not repeat findViewById.
             */
            public ProfileViewHolder(View view) {
                super(view);
                txtvw_fieldname = view.findViewById(R.id.txtvw_fieldname);
                txtvw_fieldvalue = view.findViewById(R.id.txtvw_fieldvalue);
                ll_profile_parent = view.findViewById(R.id.ll_profile_parent);
            }
        }
    }


    /*override method*/
    @Override
    public void onResume() {
        super.onResume();

        // Location updates restart on resume only when FetchLocation has no address yet and the
        // shared client is already connected.
        if(FetchLocation.getAddress().isEmpty()) {

            if(Welcome.mGoogleApiClient != null && Welcome.mGoogleApiClient.isConnected()) {
                startNewLocationUpdates();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (Welcome.mGoogleApiClient != null && Welcome.mGoogleApiClient.isConnected()) {
            // Updates are removed on pause so this fragment stops receiving fixes while it is not
            // in the foreground.
            LocationServices.FusedLocationApi.removeLocationUpdates(Welcome.mGoogleApiClient, this);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

    /*
        ------------------------------ Location -----------------------------------------------------:
    */

    private void getCurrentAddress() {

        // Builds or connects the client, creates the request, builds the settings request, asks
        // for updates and finally checks the settings; the settings check and
        // startNewLocationUpdates both read the Welcome fields set by the earlier steps.
        if(Welcome.mFusedLocationClient != null) {
            Welcome.mFusedLocationClient = LocationServices.getFusedLocationProviderClient(PtcPlayApplication.getAppContext());
        }

        buildGoogleApiClient();
        createLocationRequest();
        buildLocationSettingsRequest();
        startNewLocationUpdates();

        checkLocationSettings();
    }

    /**
     * Builds a GoogleApiClient. Uses this client to connect to Google Play Services. Also uses
     * the connection callbacks defined below.
     */
    public void buildGoogleApiClient() {

        // One client is shared through Welcome and is built only once, with this fragment
        // registered for its callbacks.
        if (Welcome.mGoogleApiClient == null) {
            Welcome.mGoogleApiClient = new GoogleApiClient.Builder(PtcPlayApplication.getAppContext())
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(LocationServices.API)
                    .build();
        }

        // connect is asynchronous; onConnected runs later, so code that needs a connected client
        // must wait for that callback.
        if(!Welcome.mGoogleApiClient.isConnected()) {
            Welcome.mGoogleApiClient.connect();
        }
    }

    /**
     * Creates a new LocationRequest with the update interval, the fastest update interval
     * and the priority, when a request is already present.
     */
    protected void createLocationRequest() {
        // The block runs only when Welcome.mLocationRequest is already non-null, in which case it
        // is replaced by a new high-accuracy request; with a null field this method changes
        // nothing.
        if(Welcome.mLocationRequest != null) {
            Welcome.mLocationRequest = new LocationRequest();

            //Set the desired interval for active location updates.
            Welcome.mLocationRequest.setInterval(10 * 1000);

            //Sets the fastest rate for active location updates.
            Welcome.mLocationRequest.setFastestInterval(5 * 1000);

            //Set the priority of the request
            Welcome.mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        }
    }
    /**
     * Stores the latitude and the longitude and shows the resolved address in the list.
     */
    private void updateLocationUI() {
        // Uses the shared Welcome.location rather than a parameter, so it shows whatever fix
        // onConnected last stored.
        if (Welcome.location != null) {

            // Logic to handle location object
            currentLatitude = Welcome.location.getLatitude();
            currentLongitude = Welcome.location.getLongitude();

            // Only a nonzero latitude is stored and geocoded. A fix at zero leaves the stored
            // coordinates and address untouched.
            if(currentLatitude != 0) {
                FetchLocation.setLongitude(currentLongitude);
                FetchLocation.setLattitute(currentLatitude);

                // fetchGeoLocation runs a blocking geocoder lookup on the calling thread and
                // resets address_complete before building it.
                fetchGeoLocation(currentLatitude,currentLongitude);

                if(Welcome.location != null) {
                    if(Helper.isConnected(mContext)) {
                        // GetAddressTask is started with the same fix only when a network
                        // connection is present.
                        new GetAddressTask(mContext).execute(Welcome.location);
                    }
                }

                // When geocoding produced nothing, the address already held in FetchLocation is
                // used instead.
                if(address_complete.isEmpty()){
                    address_complete = FetchLocation.getAddress();
                }

                if(!address_complete.isEmpty()) {

                    // The label check keeps the address row from being added twice; a profile key
                    // named "address" also prevents it.
                    if(!namesAL.contains("address")) {

                        // Rebuilding the profile rows first keeps the address as the last row.
                        fillData();

                        namesAL.add("address");
                        valueAL.add(address_complete);

                        // A new adapter is attached so the list shows the added row.
                        ProfileRecyclerAdapter profileRecyclerAdapter = new ProfileRecyclerAdapter(mContext, namesAL, valueAL);
                        profileRecyclerList.setAdapter(profileRecyclerAdapter);
                        profileRecyclerAdapter.notifyDataSetChanged();

                    }
                }
            }
        }
    }

    /**
     * Uses a LocationSettingsRequest.Builder to build
     * a LocationSettingsRequest that is used for checking
     * if a device has the needed location settings.
     */
    protected void buildLocationSettingsRequest() {
        // The settings request covers Welcome.mLocationRequest; setAlwaysShow(true) asks Play
        // services to always show the dialog when the settings need a change.
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(Welcome.mLocationRequest);
        builder.setAlwaysShow(true);
        Welcome.mLocationSettingsRequest = builder.build();
    }

    /**
     * Requests location updates from the FusedLocationApi once the client is connected
     * and the location permission is granted.
     */
    protected void startNewLocationUpdates() {
        // Nothing is requested until the shared client is connected and the permission check
        // passes.
        if(Welcome.mGoogleApiClient != null && Welcome.mGoogleApiClient.isConnected()) {
            if(checkLocationPermission()) {
                // The status passed to the result callback is ignored.
                LocationServices.FusedLocationApi.requestLocationUpdates(Welcome.mGoogleApiClient, Welcome.mLocationRequest, this)
                        .setResultCallback(new ResultCallback<Status>() {
                            @Override
                            public void onResult(@NonNull Status status) {

                            }

                        });
            }
        }
    }

    /**
     * Checks the fine location permission. When it is missing, shows the permission dialog
     * or requests the permission, and returns false.
     */
    public boolean checkLocationPermission() {
        // Below API 23 the permission is granted at install time, so the method returns true
        // without checking.
        if (Build.VERSION.SDK_INT >= 23
                && ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {

            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                    Manifest.permission.ACCESS_FINE_LOCATION)) {

                // Any earlier "permissionDialog" is removed before a new one is shown, so at most
                // one copy is added through this tag.
                FragmentManager supportFragmentManager = getActivity().getSupportFragmentManager();
                Fragment previousDialog = supportFragmentManager.findFragmentByTag("permissionDialog");
                if (previousDialog != null) {
                    supportFragmentManager.beginTransaction().remove(previousDialog).commit();
                }

                PermissionFragmentDialog permissionDialog = PermissionFragmentDialog.newInstance(getActivity());
                permissionDialog.setCancelable(true);
                permissionDialog.show(supportFragmentManager, "permissionDialog");
            } else {
                // The request goes through the activity with code 101, which is not one of the
                // codes handled by this fragment's onRequestPermissionsResult.
                ActivityCompat.requestPermissions(getActivity(),
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 101);
            }
            return false;
        }
        return true;
    }

    /**
     * Builds a short address from the first geocoder result: it keeps only the parts of the
     * address line that do not repeat a named field, then appends locality or admin area, country
     * and postal code.
     */
    private void fetchGeoLocation(Double lattitude, Double longitude) {

        // Resetting first means any failure below leaves address_complete empty, which the callers
        // read as "no address".
        address_complete = Constant.EMPTY;

        try {
            Locale myLocale = Locale.getDefault();

            Geocoder geocoder = new Geocoder(PtcPlayApplication.getAppContext(), myLocale);
            // With a result limit of 1, an empty list makes get(0) throw; the catch below swallows
            // that, leaving the address empty.
            List<Address> addresses = geocoder.getFromLocation(lattitude, longitude, 1);
            String addressLine = addresses.get(0).getAddressLine(0);

            if (addressLine != null) {
                // Example: "Main Street, Springfield, Ohio 45501, USA" with locality Springfield,
                // state Ohio, country USA and postal 45501 keeps only "Main Street", then ends as
                // "Main Street,Springfield,USA,45501".
                String[] addressLines = addressLine.split(",");
                String locality = addresses.get(0).getLocality();
                String state = addresses.get(0).getAdminArea();
                String country = addresses.get(0).getCountryName();
                String postalCode = addresses.get(0).getPostalCode();
                String featureName = addresses.get(0).getFeatureName();
                String subThoroughfare = addresses.get(0).getPremises();
                String adminArea = addresses.get(0).getAdminArea();
                String countryCode = addresses.get(0).getCountryCode();

                // The ISO country code is stored only when it is present and non-empty.
                if(countryCode != null && !countryCode.isEmpty()){
                    FetchLocation.setCountryISOCode(countryCode);
                }

                if (addressLines != null) {
                    // keep only the parts of the address line that are not repeated in the other fields
                    for (int i = 0; i < addressLines.length; i++) {
                        // Containment is a substring test, so a short field such as a one-digit
                        // feature name can drop any part that contains that digit.
                        if ((locality != null) && addressLines[i].contains(locality)) {

                        } else if ((state != null) && addressLines[i].contains(state)) {

                        } else if ((country != null) && addressLines[i].contains(country)) {

                        } else if ((postalCode != null) && addressLines[i].contains(postalCode)) {

                        } else if ((featureName != null) && addressLines[i].contains(featureName)) {

                        } else if ((subThoroughfare != null) && addressLines[i].contains(subThoroughfare)) {

                        } else if ((adminArea != null) && addressLines[i].contains(adminArea)) {

                        } else {
                            // Kept parts are joined with no separator and keep their leading
                            // spaces from the split, so two kept parts such as "A" and " B" become
                            // "A B".
                            address_complete = address_complete + addressLines[i];
                        }
                    }

                    // The locality is preferred; without it the admin area is used. clean turns
                    // null fields into empty strings, which can leave empty pieces between commas.
                    if (!clean(locality).isEmpty()) {
                        address_complete = address_complete + "," + clean(locality) + "," + clean(country) + "," + clean(postalCode);
                    } else if (!clean(adminArea).isEmpty()) {
                        address_complete = address_complete + "," + clean(adminArea) + "," + clean(country) + "," + clean(postalCode);
                    } else {
                        address_complete = address_complete + "," + clean(adminArea) + "," + clean(country) + "," + clean(postalCode);
                    }

                    // When no part of the line was kept, the result begins with the comma added
                    // above; removing one character drops it.
                    if (address_complete.startsWith(",")) {
                        address_complete = address_complete.substring(1);
                    }

                } else {

                    if (!clean(locality).isEmpty()) {
                        address_complete = address_complete + "," + clean(locality) + "," + clean(country) + "," + clean(postalCode);
                    } else if (!clean(adminArea).isEmpty()) {
                        address_complete = address_complete + "," + clean(adminArea) + "," + clean(country) + "," + clean(postalCode);
                    } else {
                        address_complete = address_complete + "," + clean(adminArea) + "," + clean(country) + "," + clean(postalCode);
                    }

                    if (address_complete.startsWith(",")) {
                        address_complete = address_complete.substring(1);
                    }
                }

            }

        } catch (Exception e) {
            // Geocoder I/O errors and an empty result both end here with only a printed message.
            System.out.println("location error : " + e);
        }
    }

    /**
     * Turns a null field into Constant.EMPTY so string concatenation never inserts the text
     * "null".
     */
    private String clean(String value) {
        return value == null ? Constant.EMPTY : value;
    }

    /*
     *  This callback is triggered when the Google API Client is successfully connected.
     *  Reads the last known location when none is stored yet.
     */
    @Override
    public void onConnected(@Nullable Bundle bundle) {

        // A last-known location is read only when none is stored yet; a stored fix is left in
        // place.
        if(Welcome.location == null) {

            //Without location permission there is nothing to read.
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED && ActivityCompat
                    .checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {

                return;
            }

            // getLastLocation can return null, and updateLocationUI then does nothing.
            Welcome.location = LocationServices.FusedLocationApi.getLastLocation(Welcome.mGoogleApiClient);
            updateLocationUI();
        }
    }

    /*
     * This callback is triggered when the connection is suspended; tries to reconnect.
     */
    @Override
    public void onConnectionSuspended(int i) {

        // A suspended connection is reconnected only if the client still exists and is not already
        // connected.
        Log.d("onConnectionSuspended", "onConnectionSuspended() called. Trying to reconnect.");
        if (Welcome.mGoogleApiClient != null && !Welcome.mGoogleApiClient.isConnected()) {
            Welcome.mGoogleApiClient.connect();
        }
    }

    /*
     * This callback is triggered when the connection to the Google API Client fails; tries to reconnect.
     */
    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

        Log.d("onConnectionFailed", "onConnectionFailed() called. Trying to reconnect.");
        // The same reconnect is tried on failure; the ConnectionResult itself is not examined.
        if (Welcome.mGoogleApiClient != null && !Welcome.mGoogleApiClient.isConnected()) {
            Welcome.mGoogleApiClient.connect();
        }

    }

    /*
     * Handles the result of the location settings check.
     */
    @Override
    public void onResult(@NonNull LocationSettingsResult result) {
        // Arrives from checkLocationSettings; each handled status code is logged, and codes other
        // than the three cases are ignored.
        final Status status = result.getStatus();
        switch (status.getStatusCode()) {

            //All location settings are satisfied.
            case LocationSettingsStatusCodes.SUCCESS:
                Log.i("Location SUCCESS", "All location settings are satisfied.");

                //if the Google API client is not initialised then initialise it.
                if (Welcome.mGoogleApiClient == null) {
                    // When no client exists, the client, request and settings request are built in
                    // the same order getCurrentAddress uses.
                    buildGoogleApiClient();
                    createLocationRequest();
                    buildLocationSettingsRequest();
                }

                //if the client is not connected then connect it and create the location request
                if (Welcome.mGoogleApiClient != null && !Welcome.mGoogleApiClient.isConnected()) {
                    // connect returns before the connection is made, so startNewLocationUpdates
                    // below may find the client still unconnected and request nothing.
                    Welcome.mGoogleApiClient.connect();
                    createLocationRequest();
                    buildLocationSettingsRequest();
                }

                startNewLocationUpdates();

                break;


            //Location settings are not satisfied; show the resolution dialog to the user.
            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:

                Log.i("Location Resolution",
                        "Location settings are not satisfied. Show the user a dialog to" +
                                "upgrade location settings ");

                // The resolution dialog is started on the host activity with request code 1, so
                // its result goes to the activity.
                try {
                    //  the user will be prompted to change location settings.
                    status.startResolutionForResult(
                            getActivity(), 1);

                } catch (IntentSender.SendIntentException e) {

                    Log.i("Loc Resol", "PendingIntent unable to execute request.");
                }
                break;


            //Location settings are unavailable so not possible to show any dialog.
            case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:

                Log.i("Location UNAVAILABLE", "Location settings are inadequate, and cannot be fixed here. Dialog not created.");
                break;
        }
    }

    /*
     * Callback that fires when the location changes.
     *
     */
    @Override
    public void onLocationChanged(Location location) {

        // Unlike updateLocationUI, this callback geocodes only while address_complete is still
        // empty, so later fixes update the coordinates but not the address.
        if (location != null) {

            // Logic to handle location object
            currentLatitude = location.getLatitude();
            currentLongitude = location.getLongitude();

            // Same rule as updateLocationUI: only a nonzero latitude is stored and geocoded.
            if (currentLatitude != 0) {
                // Coordinates go to FetchLocation on every nonzero fix, even when an address is
                // already held.
                FetchLocation.setLattitute(currentLatitude);
                FetchLocation.setLongitude(currentLongitude);

                if(address_complete.isEmpty()) {
                    fetchGeoLocation(currentLatitude, currentLongitude);

                    if (location != null) {
                        if (Helper.isConnected(mContext)) {
                            new GetAddressTask(mContext).execute(location);
                        }
                    }
                }

                // Falls back to the address held in FetchLocation when geocoding returned nothing.
                if(address_complete.isEmpty()){
                    address_complete = FetchLocation.getAddress();
                }

                if(!address_complete.isEmpty()) {

                    // Same guard and rebuild as updateLocationUI: fillData first, then one address
                    // row, then a new adapter.
                    if(!namesAL.contains("address")) {

                        fillData();
                        namesAL.add("address");
                        valueAL.add(address_complete);

                        ProfileRecyclerAdapter profileRecyclerAdapter = new ProfileRecyclerAdapter(mContext, namesAL, valueAL);
                        profileRecyclerList.setAdapter(profileRecyclerAdapter);
                        profileRecyclerAdapter.notifyDataSetChanged();

                    }
                }
            }
        }
    }

    /**
     * Checks whether the location settings are satisfied; the result arrives in onResult.
     */
    protected void checkLocationSettings() {
        // Uses the client and settings request kept in Welcome, so buildGoogleApiClient and
        // buildLocationSettingsRequest must have run first; the answer is delivered to onResult.
        PendingResult<LocationSettingsResult> result =
                LocationServices.SettingsApi.checkLocationSettings(
                        Welcome.mGoogleApiClient, Welcome.mLocationSettingsRequest);

        result.setResultCallback(this);

    }

    public void Asyntask(String language) {

            // Checks the network and then posts the change; without a connection it only shows a
            // toast.
            if (Helper.isConnected(mContext)) {
                postData_changelanguage(Request.Method.POST, Constant.LANGUAGE_CHANGE,language);
            } else {
                MyToast.getToast(PtcPlayApplication.getAppContext(), getResources().getString(R.string.no_internet));
            }


    }
    private void postData_changelanguage(int method, String Url, String language) {

        // The progress dialog is closed on every path in both the listener and the error handler
        // below.
        CustomProgress.getInstance(mContext).openDialog(true);

        StringRequest postRequest = new StringRequest(method, Url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if (response != null) {
                            Timber.tag("Your Response").d(response);

                            // As in the profile call, a bare "Fail" body is handled before JSON
                            // parsing.
                            if(response.equals("Fail")){
                                MyToast.getToast(PtcPlayApplication.getAppContext(), getResources().getString(R.string.some_error));
                                CustomProgress.getInstance(mContext).closeDialog();
                                return;
                            }

                            try {
                                JSONObject obj = new JSONObject(response);

                                String code = obj.optString("code");
                                String message = obj.optString("message");

                                // On "605" only the "valid_user" flag is cleared and the message
                                // shown; unlike the profile call, the user stays on this screen.
                                if(code.equals("605") ){
                                    CommonUtil.setBooleanValueinPrefs(mContext,"valid_user",false);
                                    MyToast.getToast(mContext, message);

                                }else if (code.equals("200")) {
                                    // On "200" the chosen language is saved under the same
                                    // "Language" key that onViewCreated reads for the title.
                                    CommonUtil.setStrPrefrenceValue(mContext, "Language", language);

                                    MyToast.getToast(mContext, message);

                                    // Reads whichever fragment is in home_frame_layout and
                                    // compares its tag with the HomeFragmentNew class name.
                                    Fragment fragment = getFragmentManager().findFragmentById(R.id.home_frame_layout);

                                    CustomProgress.getInstance(mContext).closeDialog();
                                    // When the current fragment's tag differs, replaceFragment
                                    // either pops back to an existing HomeFragmentNew entry or
                                    // adds a new one.
                                    if (!fragment.getTag().equals("com.weltator.ui.homescreen.HomeFragmentNew")) {
                                        replaceFragment(new HomeFragmentNew());
                                    }
                                }else{
                                    // Any other code shows the generic failure string.
                                    MyToast.getToast(mContext, getResources().getString(R.string.failed));
                                }
                            } catch (Exception e) {
                                MyToast.getToast(PtcPlayApplication.getAppContext(), getResources().getString(R.string.some_error));
                            }
                        } else {
                            Timber.tag("Your Response").d("Data Null");
                        }

                        // The dialog may already be closed on the "200" path; this call closes it
                        // on every path that reaches here.
                        CustomProgress.getInstance(mContext).closeDialog();

                    }

                },
                error -> {
                    Timber.tag("error is ").e(error);

                    CustomProgress.getInstance(mContext).closeDialog();
                }) {
            @Override
            protected Map<String, String> getParams() {
                // The same user_id and access_token as the profile call, plus the chosen language
                // code.
                Map<String, String> params = new HashMap<>();

                params.put("user_id", CommonUtil.getStrPrefrenceValue(mContext, "user_id", Constant.EMPTY));
                params.put("access_token", CommonUtil.getStrPrefrenceValue(mContext, "access_token", Constant.EMPTY));
                params.put("language", language);

                return params;
            }
        };

        // set a retry policy in case of SocketTimeout & ConnectionTimeout Exceptions.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        CustomVolleyRequestQueue.getInstance(PtcPlayApplication.getAppContext()).addToRequestQueue(postRequest);
        // Unlike the profile call, the stored context is registered as the finish listener here
        // instead of the activity.
        CustomVolleyRequestQueue.getInstance(PtcPlayApplication.getAppContext()).addRequestFinishListener(mContext);
    }

    /**
     * Returns true when CALL_PHONE is held; otherwise it requests the permission with code 7 and
     * returns false, so the caller must wait for onRequestPermissionsResult.
     */
    public  boolean isPermissionGranted() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.v("TAG","Permission is granted");
                return true;
            } else {

                Log.v("TAG","Permission is revoked");
                // Using the fragment's own requestPermissions sends the result back to this
                // fragment's onRequestPermissionsResult.
                requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 7);
                return false;
            }
        }
        else { //permission is automatically granted on sdk<23 upon installation
            Log.v("TAG","Permission is granted");
            return true;
        }
    }
    /**
     * Handles the CALL_PHONE request made with code 7; on grant it dials the number stored in
     * call_value.
     */
    @Override
public void onRequestPermissionsResult (int requestCode,
                                        String[] permissions,
                                        int[] grantResults){

        // Only request codes 1 and 7 are handled, and on grant it dials the saved call_value. Any
        // other code does nothing.
        switch (requestCode) {
            case 1:
            case 7: {

                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    MyToast.getToast(PtcPlayApplication.getAppContext(), "Permission granted");
                    // call_value was stored by the row click before the permission request, so the
                    // same number is dialed.
                    call_action(call_value);

                } else {
                    MyToast.getToast(PtcPlayApplication.getAppContext(), "Permission denied");
                }
                return;
            }

        }
    }

    /**
     * ACTION_CALL starts the call directly, with no dialer confirmation, which is why CALL_PHONE
     * must be granted first; the number is added to "tel:" without changes.
     */
    private void call_action(String mPhone_No){
        Intent callIntent = new Intent(Intent.ACTION_CALL);
        callIntent.setData(Uri.parse("tel:" + mPhone_No));

        startActivity(callIntent);
    }


}
