// Stand-in for Firebase (nothing is sent anywhere), under the name that MainActivity calls.
package c.c.d.l;

/** The crash-report component, registered with the app and reporting nothing. */
public class e_2 {
}
