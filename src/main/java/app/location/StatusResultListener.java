/*
 * Result handler that casts the received CallResult to Status; a result of any other type throws
 * ClassCastException.
 */
package app.location;

import com.google.android.gms.common.api.Status;

import results.CallResult;
import results.ResultHandler;

public final class StatusResultListener implements ResultHandler {
    @Override
    public final void onResult(CallResult result) {
        Status status = (Status) result;
    }
}
