package helpers;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * Location helper of the mobile-number sign-in screen: while the screen is started it asks the
 * fused location provider for updates and hands each fix to callback; it also turns a position
 * into an address line.
 */
public class LocationHelper {
    public LocationListener callback;
    private final Activity activity;
    private final FusedLocationProviderClient client;
    private final LocationCallback locationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            Location location = locationResult.getLastLocation();
            if (location != null && callback != null) {
                callback.onLocationChanged(location);
            }
        }
    };

    public LocationHelper(Activity context, Activity activity) {
        this.activity = activity;
        this.client = LocationServices.getFusedLocationProviderClient(context);
    }

    public void start() {
        requestLocation();
    }

    public void stop() {
        stopLocationUpdates();
    }

    /** Starts updates every 10 s; without a location permission nothing is asked. */
    public void requestLocation() {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        LocationRequest request = LocationRequest.create()
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                .setInterval(10000)
                .setFastestInterval(5000);
        client.requestLocationUpdates(request, locationCallback, Looper.getMainLooper());
    }

    public void stopLocationUpdates() {
        client.removeLocationUpdates(locationCallback);
    }

    /** The first address line for the position, or null when the geocoder finds none. */
    public String reverseGeocode(double latitude, double longitude) {
        try {
            List<Address> addresses = new Geocoder(activity, Locale.getDefault()).getFromLocation(latitude, longitude, 1);
            if (addresses != null && !addresses.isEmpty()) {
                return addresses.get(0).getAddressLine(0);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
