package com.weltator.network;

import android.util.Log;

import java.util.Random;

/**
 * A random number from 0 to 999999, created on the first call and then reused.
 */
public class RandomNumber {
    private static final String TAG = "RandomNumber";
    private boolean created;
    private int number;

    public String getNumber() {
        if (!created) {
            Log.i(TAG, "CREATE NEW Random number");
            number = new Random().nextInt(1000000);
            created = true;
        }
        Log.i(TAG, "RETURN Random number");
        return number + "";
    }
}
