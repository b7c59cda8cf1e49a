// Stand-in for the Google Mobile Ads SDK (no ads are served here), under the name that MainActivity calls.
package c.c.b.b.e.a;

/** Reads flags: d.c.a(flag) gives the flag's value. */
public class b_2 {
    public static final b_2 d = new b_2();

    public final Flags c = new Flags();

    public static class Flags {
        public <T> T a(s2<T> flag) {
            return flag.value;
        }
    }
}
