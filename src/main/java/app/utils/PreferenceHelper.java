package app.utils;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferenceHelper {

    /**
     * The app's one preferences file, the same one MainActivity opens at start.
     */
    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("com.valroria.saveeyes", Context.MODE_PRIVATE);
    }
}
