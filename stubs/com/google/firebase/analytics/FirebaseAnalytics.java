// Stand-in for Firebase Analytics: nothing is sent anywhere, each event's name goes to the log
// under the tag FirebaseAnalytics, so a run shows which events the app logged.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class FirebaseAnalytics {
    private static final FirebaseAnalytics instance = new FirebaseAnalytics();

    public final EventLog eventLog = new EventLog();

    public static FirebaseAnalytics getInstance(Context context) {
        return instance;
    }

    public static class EventLog {
        public void logEvent(String origin, String name, Bundle params, boolean a, boolean b, Long timestamp) {
            Log.i("FirebaseAnalytics", name);
        }
    }
}
