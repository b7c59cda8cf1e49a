// Stand-in for the Google Mobile Ads SDK (no ads are served here): just what MainActivity calls.
package com.google.android.gms.ads.internal;

/** The initialization status kept when set-up is skipped for the session. */
public class InitializationStatus {
    public final MobileAdsSettingManager manager;

    public InitializationStatus(MobileAdsSettingManager manager) {
        this.manager = manager;
    }
}
