// Stand-in for Firebase (nothing is sent anywhere): just what MainActivity calls.
package com.google.firebase;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Collections;
import java.util.Map;

/** The default Firebase app with its registered components. */
public class FirebaseApp {
    private static final FirebaseApp instance = new FirebaseApp();

    public final Components components = new Components();

    public static FirebaseApp getInstance() {
        return instance;
    }

    /** Checks that the app is still in use; it never is deleted here. */
    public void checkNotDeleted() {
    }

    public static class Components {
        private final Map<Class<?>, Object> components =
                Collections.singletonMap(FirebaseCrashlytics.class, new FirebaseCrashlytics());

        public <T> T get(Class<T> type) {
            return type.cast(components.get(type));
        }
    }
}
