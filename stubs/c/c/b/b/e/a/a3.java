// Stand-in for the Google Mobile Ads SDK (no ads are served here), under the name that MainActivity calls.
package c.c.b.b.e.a;

import android.content.Context;

/** The SDK's flags; c3 is whether set-up is available. */
public class a3 {
    public static final s2<Boolean> c3 = new s2<>(Boolean.TRUE);

    public static void a(Context context) {
    }
}
