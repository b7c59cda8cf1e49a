// Stand-in for the Google Mobile Ads SDK (no ads are served here): just what MainActivity calls.
package com.google.android.gms.ads.internal;

/** Reads flags: instance.flags.get(flag) gives the flag's value. */
public class AdsConfig {
    public static final AdsConfig instance = new AdsConfig();

    public final Flags flags = new Flags();

    public static class Flags {
        public <T> T get(Flag<T> flag) {
            return flag.value;
        }
    }
}
