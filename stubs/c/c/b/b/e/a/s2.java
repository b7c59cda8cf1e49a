// Stand-in for the Google Mobile Ads SDK (no ads are served here), under the name that MainActivity calls.
package c.c.b.b.e.a;

/** A flag with its default value. */
public class s2<T> {
    public final T value;

    public s2(T value) {
        this.value = value;
    }
}
