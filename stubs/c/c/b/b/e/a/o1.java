// Stand-in for the Google Mobile Ads SDK (no ads are served here), under the name that MainActivity calls.
package c.c.b.b.e.a;

import android.content.Context;

/** Mobile Ads settings: one per process, set up once under the lock b. */
public class o1 {
    private static final o1 instance = new o1();

    public final Object b = new Object();
    public boolean d;
    public boolean e;
    public final Settings c_4 = new Settings();
    public final Object f = new Object();
    public n1 g;

    public static o1 a() {
        return instance;
    }

    public void c(Context context) {
    }

    /** The SDK's version string. */
    public String b() {
        return "0";
    }

    public static class Settings {
        public void u1(yc listener) {
        }

        public void b() {
        }

        public void n0(String appId, c.c.b.b.c.b_2<?> context) {
        }
    }
}
