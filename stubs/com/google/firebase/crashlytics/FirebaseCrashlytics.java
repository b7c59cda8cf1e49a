// Stand-in for Firebase (nothing is sent anywhere): just what MainActivity calls.
package com.google.firebase.crashlytics;

/** The crash-report component, registered with the app and reporting nothing. */
public class FirebaseCrashlytics {
}
