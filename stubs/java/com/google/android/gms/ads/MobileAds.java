// Stand-in for the Google Mobile Ads SDK (AdMob), which no registry serves: only the members the
// app calls. It serves no ads: initialisation is accepted and every load answers "no fill".
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, String applicationCode) {
    }
}
