// Stand-in for the Google Mobile Ads SDK (no ads are served here), under the name that MainActivity calls.
package c.c.b.b.a;

/** An ad request, made from its builder a_2. */
public class e_2 {
    public e_2(a_2 builder) {
    }

    public static class a_2 {
    }
}
