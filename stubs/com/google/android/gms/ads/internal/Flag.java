// Stand-in for the Google Mobile Ads SDK (no ads are served here): just what MainActivity calls.
package com.google.android.gms.ads.internal;

/** A flag with its default value. */
public class Flag<T> {
    public final T value;

    public Flag(T value) {
        this.value = value;
    }
}
