// Stand-in for the Google Mobile Ads SDK (no ads are served here): just what MainActivity calls.
package com.google.android.gms.ads.internal;

import android.content.Context;

/** The adapter registry, created once and told about the app. */
public class AdapterRegistry {
    public static AdapterRegistry instance;

    public void initialize(Context context, String appId) {
    }
}
