// Stand-in for Firebase (nothing is sent anywhere), under the name that MainActivity calls.
package c.c.d;

import java.util.Collections;
import java.util.Map;

/** The default Firebase app with its registered components in d. */
public class c_2 {
    private static final c_2 instance = new c_2();

    public final Components d = new Components();

    public static c_2 b() {
        return instance;
    }

    /** Checks that the app is still in use; it never is deleted here. */
    public void a() {
    }

    public static class Components {
        private final Map<Class<?>, Object> components =
                Collections.singletonMap(c.c.d.l.e_2.class, new c.c.d.l.e_2());

        public <T> T a(Class<T> type) {
            return type.cast(components.get(type));
        }
    }
}
