// Stand-in for the Google Mobile Ads SDK (no ads are served here): just what MainActivity calls.
package com.google.android.gms.ads.internal;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.dynamic.ObjectWrapper;

/** Mobile Ads settings: one per process, set up once under its lock. */
public class MobileAdsSettingManager {
    private static final MobileAdsSettingManager instance = new MobileAdsSettingManager();

    public final Object lock = new Object();
    public boolean isInitializing;
    public boolean isInitialized;
    public final RemoteManager manager = new RemoteManager();
    public InitializationStatus initializationStatus;

    public static MobileAdsSettingManager getInstance() {
        return instance;
    }

    public void c(Context context) {
    }

    /** The SDK's version string. */
    public String getVersionString() {
        return "0";
    }

    /** The manager's side in the SDK's service; each call can fail as a remote call. */
    public static class RemoteManager {
        public void setInitializationListener(InitializationListener listener) throws RemoteException {
        }

        public void initialize() throws RemoteException {
        }

        public void n0(String appId, ObjectWrapper<?> context) throws RemoteException {
        }
    }
}
