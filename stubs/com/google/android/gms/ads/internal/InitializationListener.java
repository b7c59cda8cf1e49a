// Stand-in for the Google Mobile Ads SDK (no ads are served here): just what MainActivity calls.
package com.google.android.gms.ads.internal;

/** The initialization listener that the settings manager is handed. */
public class InitializationListener {
}
