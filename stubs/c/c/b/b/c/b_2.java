// Stand-in for the Google Mobile Ads SDK (no ads are served here), under the name that MainActivity calls.
package c.c.b.b.c;

/** Wraps an object handed to the SDK. */
public class b_2<T> {
    public final T a;

    public b_2(T a) {
        this.a = a;
    }
}
