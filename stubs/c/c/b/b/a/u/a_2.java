// Stand-in for the Google Mobile Ads SDK (no ads are served here), under the name that MainActivity calls.
package c.c.b.b.a.u;

import android.util.Log;

/** The SDK's log. */
public class a_2 {
    public static void j3(String message) {
        Log.i("Ads", message);
    }

    public static void H3(String message, Throwable error) {
        Log.w("Ads", message, error);
    }
}
