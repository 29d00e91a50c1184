package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in for Google Mobile Ads, which is not on Maven Central: no ad service starts. */
public class MobileAds {
    public static void initialize(Context context, String appId) {
    }
}
