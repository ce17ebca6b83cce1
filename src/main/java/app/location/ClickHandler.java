/*
 * One listener class serves three buttons of a LocationFragment, selected by the type given to the
 * constructor. Type 0 is a debounced back action, type 1 reloads details with "en", and any other
 * value reloads them with "pa". The back action reads and writes the fragment's timestamp field,
 * so every handler of that fragment shares one debounce window.
 */
package app.location;

import android.os.SystemClock;
import android.view.View;

import androidx.fragment.app.G_2;

import com.weltator.ui.homescreen.HomeActivity;

import util.Logger;

public final class ClickHandler implements View.OnClickListener {
    public final LocationFragment fragment;
    public final int type;

    public ClickHandler(LocationFragment fragment, int i) {
        this.type = i;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                try {
                    // A click within 1000 ms of the last recorded one is dropped but still resets
                    // timestamp, so taps less than a second apart keep being ignored.
                    if (SystemClock.elapsedRealtime() - this.fragment.timestamp < 1000) {
                        this.fragment.timestamp = SystemClock.elapsedRealtime();
                        return;
                    }
                    this.fragment.timestamp = SystemClock.elapsedRealtime();
                    G_2 fragmentManager = HomeActivity.fragmentManager;
                    // N() runs only when C() returns more than 1; otherwise the click does nothing
                    // further.
                    if (fragmentManager.C() > 1) {
                        fragmentManager.N();
                        return;
                    }
                    return;
                } catch (Exception e2) {
                    // Any exception from the fragment manager is logged and swallowed, so the
                    // click never crashes.
                    Logger.printError("backstack issue ", e2, System.out);
                    return;
                }
            case 1:
                this.fragment.loadDetails("en");
                return;
            default:
                this.fragment.loadDetails("pa");
                return;
        }
    }
}
