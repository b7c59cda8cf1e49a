// Stand-in for the Google Mobile Ads SDK (no ads are served here), under the name that MainActivity calls.
package c.c.b.b.e.a;

/** The initialization status kept when set-up is skipped for the session. */
public class n1 {
    public final o1 settings;

    public n1(o1 settings) {
        this.settings = settings;
    }
}
