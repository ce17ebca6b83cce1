/*
 * Reacts to a click only by reading Welcome.locationRequest into a local variable. It starts
 * nothing and changes no state.
 */
package app.ui.core;

import android.view.View;

import com.google.android.gms.location.LocationRequest;
import com.weltator.ui.startup.Welcome;

public final class LocationClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        LocationRequest request = Welcome.locationRequest;
    }
}
