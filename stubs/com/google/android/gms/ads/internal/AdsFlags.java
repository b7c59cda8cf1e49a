// Stand-in for the Google Mobile Ads SDK (no ads are served here): just what MainActivity calls.
package com.google.android.gms.ads.internal;

import android.content.Context;

/** The SDK's flags, loaded for a context. */
public class AdsFlags {
    public static final Flag<Boolean> initializationAvailable = new Flag<>(Boolean.TRUE);

    public static void load(Context context) {
    }
}
