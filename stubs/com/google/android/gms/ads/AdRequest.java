// Stand-in for the Google Mobile Ads SDK (no ads are served here): just what MainActivity calls.
package com.google.android.gms.ads;

/** An ad request, made from its builder. */
public class AdRequest {
    public AdRequest(Builder builder) {
    }

    public static class Builder {
    }
}
