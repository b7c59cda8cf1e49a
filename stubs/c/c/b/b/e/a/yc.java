// Stand-in for the Google Mobile Ads SDK (no ads are served here), under the name that MainActivity calls.
package c.c.b.b.e.a;

/** The initialization listener that the settings are handed. */
public class yc {
}
