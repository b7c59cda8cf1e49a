// Stand-in for the Google Mobile Ads SDK (no ads are served here), under the name that MainActivity calls.
package c.c.b.b.e.a;

import android.content.Context;

/** The adapter registry, created once and told about the app. */
public class uc {
    public static uc b;

    public void a(Context context, String appId) {
    }
}
