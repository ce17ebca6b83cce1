package com.weltator.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows a short toast with the given message.
 */
public class MyToast {

    public static void getToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
