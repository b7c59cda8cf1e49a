package app.utils;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Path;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.Property;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.training.Difficulty;
import app.training.TrainingType;

import b.s.b.s;
import b.t.f_2;
import b.z.BackoffPolicy;
import b.z.NetworkType;
import b.z.d_2;
import b.z.m;

import com.valroria.saveeyes.R;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;

public final class AppUtils {

    /**
     * Below 1 the request runs once and redirects are never followed. Otherwise the request runs
     * at most maxRedirects times: with 3, the third result is returned even if it still redirects.
     */
    public static <TInput, TResult, TException extends Throwable> TResult followRedirects(
            int maxRedirects,
            TInput input,
            c.c.b.a.e.b_2<TInput, TResult, TException> requestFunction,
            c.c.b.a.f.p.a_2<TInput, TResult> inputResultTransformer)
            throws TException {
        if (maxRedirects < 1) {
            return requestFunction.a(input);
        }

        int redirectCount = 0;
        while (true) {
            TResult result = requestFunction.a(input);
            // Casts assume the input and result are these request and response types; anything
            // else throws ClassCastException.
            c.c.b.a.e.d_2.a_2 request = (c.c.b.a.e.d_2.a_2) input;
            c.c.b.a.e.d_2.b_2 response = (c.c.b.a.e.d_2.b_2) result;

            if (response.b != null) {
                logDebug(
                        "CctTransportBackend",
                        "Following redirect to: %s",
                        response.b);
                // The new request keeps the old request's b and c and only takes the redirect
                // target.
                input = (TInput) new c.c.b.a.e.d_2.a_2(
                        response.b,
                        request.b,
                        request.c);
            } else {
                input = null;
            }

            if (input == null) {
                return result;
            }
            if (++redirectCount >= maxRedirects) {
                return result;
            }
        }
    }

    /**
     * Expects an int count, then a UTF string and a boolean per trigger. Null input gives an empty
     * d_2. On an IOException the triggers read before the failure are kept and returned.
     */
    public static d_2 deserializeUris(byte[] filterContentUriBytes) {
        d_2 triggers = new d_2();
        if (filterContentUriBytes == null) {
            return triggers;
        }
        ByteArrayInputStream byteArrayInputStream =
                new ByteArrayInputStream(filterContentUriBytes);
        ObjectInputStream objectInputStream = null;
        try {
            objectInputStream = new ObjectInputStream(byteArrayInputStream);
            int numTriggers = objectInputStream.readInt();
            for (int i = 0; i < numTriggers; ++i) {
                String uriString = objectInputStream.readUTF();
                boolean triggerForDescendants = objectInputStream.readBoolean();
                d_2.a_2 trigger = new d_2.a_2(Uri.parse(uriString), triggerForDescendants);
                triggers.a.add(trigger);
            }
        } catch (IOException ignore) {
            ignore.printStackTrace();
        } finally {
            if (objectInputStream != null) {
                try {
                    objectInputStream.close();
                } catch (IOException ignore) {
                    ignore.printStackTrace();
                }
            }
            // The byte stream is closed even when the ObjectInputStream could not be built.
            try {
                byteArrayInputStream.close();
            } catch (IOException ignore1) {
                ignore1.printStackTrace();
            }
        }
        return triggers;
    }

    public static String formatPerformSeconds(Context context, String observation, int trainingPeriod){
        // No separators are added, so any spacing must come from the two string resources.
        return new StringBuilder()
                .append(observation)
                .append(context.getString(R.string.perform))
                .append(trainingPeriod)
                .append(context.getString(R.string.seconds))
                .toString();
    }

    public static void logError(String tag, String str, Throwable tr) {
        Log.e(prefixTag(tag), str, tr);
    }

    public static void logInfo(String tag, String str) {
        Log.i(prefixTag(tag), str);
    }

    /**
     * The format must consume exactly one argument; use logDebugVarargs for more.
     */
    public static void logDebug(String tag, String format, Object arg) {
        Log.d(prefixTag(tag), String.format(format, arg));
    }

    public static void logDebugVarargs(
            String tag, String format, Object... args) {
        Log.d(prefixTag(tag), String.format(format, args));
    }

    public static String prefixTag(String tag) {
        return "TransportRuntime." + tag;
    }

    public static <T extends f_2> f_2.a_2<T> databaseBuilder(
            Context context,
            Class<T> klass,
            String name) {
        // Whitespace-only names are rejected as well as empty ones.
        if (name.trim().length() == 0) {
            throw new IllegalArgumentException("Cannot build a database with null or empty name."
                    + " If you are trying to create an in memory database, use Room"
                    + ".inMemoryDatabaseBuilder");
        }
        return new f_2.a_2<>(context, klass, name);
    }

    /**
     * toWorkState is the inverse mapping; change both together so a round trip returns the same
     * state.
     */
    public static int workStateToInt(m state) {
        switch (state) {
            case ENQUEUED:
                return 0;
            case RUNNING:
                return 1;
            case SUCCEEDED:
                return 2;
            case FAILED:
                return 3;
            case BLOCKED:
                return 4;
            case CANCELLED:
                return 5;
        }
        throw new IllegalArgumentException("Could not convert " + state + " to int");
    }

    /**
     * Only 0 to 4 are accepted; any other value throws.
     */
    public static NetworkType toNetworkType(int value) {
        switch (value) {
            case 0:
                return NetworkType.NOT_REQUIRED;
            case 1:
                return NetworkType.CONNECTED;
            case 2:
                return NetworkType.UNMETERED;
            case 3:
                return NetworkType.NOT_ROAMING;
            case 4:
                return NetworkType.METERED;
        }
        throw new IllegalArgumentException("Could not convert " + value + " to NetworkType");
    }

    public static m toWorkState(int value) {
        switch (value) {
            case 0:
                return m.ENQUEUED;
            case 1:
                return m.RUNNING;
            case 2:
                return m.SUCCEEDED;
            case 3:
                return m.FAILED;
            case 4:
                return m.BLOCKED;
            case 5:
                return m.CANCELLED;
        }
        throw new IllegalArgumentException("Could not convert " + value + " to State");
    }

    public static BackoffPolicy toBackoffPolicy(int value) {
        switch (value) {
            case 0:
                return BackoffPolicy.EXPONENTIAL;
            case 1:
                return BackoffPolicy.LINEAR;
        }
        throw new IllegalArgumentException("Could not convert " + value + " to BackoffPolicy");
    }

    /**
     * Returns 0 when lm.y() or state.b() is 0 or either view is null.
     */
    public static int countItemsBetween(RecyclerView.w state,s orientationHelper,View startView, View endView,
                                        RecyclerView.l lm, boolean rtl) {
        if (lm.y() == 0 ||  state.b() == 0
                || startView == null || endView == null) {
            return 0;
        }

        if (rtl) {
            // The pixel span between the two views, capped at orientationHelper.l().
            return Math.min( orientationHelper.l(), orientationHelper
                    .b(endView) - orientationHelper.e(startView));
        } else {
            // Inclusive span of the R values: 3 and 7 give 5.
            return Math.abs(com.valroria.saveeyes.R(startView) - com.valroria.saveeyes.R(endView)) + 1;
        }
    }


    public static int computeOffsetBetween(RecyclerView.w state,s orientationHelper,View startView, View endView,
                                           RecyclerView.l lm, boolean rtl, boolean reverseLayout) {
        if (lm.y() == 0 ||  state.b() == 0
                || startView == null || endView == null) {
            return 0;
        }
        if (!rtl) {
            int minPosition = Math.min(com.valroria.saveeyes.R(startView), com.valroria.saveeyes.R(endView));
            int maxPosition = Math.max(com.valroria.saveeyes.R(startView), com.valroria.saveeyes.R(endView));
            // With reverseLayout the count is taken from the far end. With state.b() = 20 and R
            // values 5 and 9: reverse gives 20 - 9 - 1 = 10, otherwise 5. Both are clamped at 0.
            int itemsBefore = reverseLayout
                    ? Math.max(0, state.b() - maxPosition - 1)
                    : Math.max(0, minPosition);
            return itemsBefore;
        } else {
            int minPosition = Math.min(com.valroria.saveeyes.R(startView), com.valroria.saveeyes.R(endView));
            int maxPosition = Math.max(com.valroria.saveeyes.R(startView), com.valroria.saveeyes.R(endView));
            int itemsBefore = reverseLayout ? Math.max(0,
                    state.b() - maxPosition - 1) : Math.max(0, minPosition);
            // Scale the item count by the average laid-out size per item.
            return Math.round(itemsBefore
                    * ((float) Math.abs(orientationHelper.b(endView) - orientationHelper.e(startView))
                            / (Math.abs(com.valroria.saveeyes.R(startView) - com.valroria.saveeyes.R(endView)) + 1))
                    + (orientationHelper.k() - orientationHelper.e(startView)));
        }
    }

    public static int computeScrollRange(RecyclerView.w state,s orientationHelper,View startView, View endView,
                                         RecyclerView.l lm, boolean rtl) {
        if (lm.y() == 0 ||  state.b() == 0
                || startView == null || endView == null) {
            return 0;
        }

        if (!rtl) {
            // Without rtl the range is state.b() itself, matching the unscaled offset above.
            return state.b();
        } else {
            final int laidOutArea = orientationHelper.b(endView)
                    - orientationHelper.e(startView);
            // A span of 300 over 3 items with state.b() = 20 gives 100 × 20 = 2000; the int cast
            // truncates any fraction.
            return (int) ((float) laidOutArea
                    / (Math.abs(com.valroria.saveeyes.R(startView)
                             - com.valroria.saveeyes.R(endView))
                            + 1)
                    * state.b());
        }
    }

    public  static void logAnalyticsEvent(Context context, String eventSlug){
        // The event is sent with an empty Bundle, so it carries no parameters.
        Bundle bundle = new Bundle();
        FirebaseAnalytics.getInstance(context).a.f(null, eventSlug, bundle, false, true, null);
    }


    public  static String  getTrainingName(int value){
        switch (value){
            case 0:
                return "maintaning";
            case 1:
                return "myopia";

            case 2:
                return "hyperopia";

            case 3:
                return "accomodation";

        }
        // Unknown values give the string "error" instead of throwing; getDifficultyName does the
        // same.
        return "error";
    }

    public  static  int getDifficultyValue(Difficulty difficulty){
        switch (difficulty){
            case EASY:  return 9;
            case NORMAL:  return 12;
            case HARD:   return 18;
        }
        // Any other difficulty maps to 0.
        return 0;
    }

    public static String getMaintainingDescription(TrainingType maintaining, Context context){
        int string;
        switch (maintaining){

            case MYOPIA_TREATMENT:
                 string = R.string.myopia_training_description;
                break;
            case HYPEROPIA:
                 string = R.string.hyperopia_training_description;
                break;

            case EYE_ACCOMMODATION:
                 string =  R.string.accomodation_training_description;
                break;
            case MAINTANING:
                 string = R.string.maintaning_training_description;
                break;
            // Constants not listed give an empty string rather than a resource lookup.
            default:
                return "";

        }
        return context.getString(string);
    }

    public static  String getTrainingTypeLabel(TrainingType maintaining, Context context){
        int string;
        switch (maintaining){

            case MYOPIA_TREATMENT:
                string = R.string.myopia_training_type;
                break;
            case HYPEROPIA:
                string = R.string.hyperopia_training_type;
                break;

            case EYE_ACCOMMODATION:
                string =  R.string.accomodation_training_type;
                break;
            case MAINTANING:
                string = R.string.maintaning_training_type;
                break;
            default:
                return "";

        }
        return context.getString(string);
    }

    public static String getDifficultyLabel(Difficulty difficulty, Context context){
        int string;



        switch (difficulty){

            case HARD:
                string = R.string.hard_difficulty;
                break;
            case NORMAL:
                string = R.string.normal_difficulty;
                break;

            case EASY:
                string =  R.string.easy_difficulty;
                break;
            default:
                return "";

        }
        return context.getString(string);

    }

    public static String getDifficultyName(int value){
        switch (value){
            case 0:
                return "easy";
            case 1:
                return "medium";

            case 2:
                return "hard";

        }
        return "error";
    }

    /**
     * part1 must be the same length as part2 or exactly one longer; "ace" and "bd" give "abcde".
     */
    public static String interleaveStrings(String part1, String part2){
        int lengthDifference = part1.length() - part2.length();
        if(lengthDifference < 0 || lengthDifference > 1){
            throw new IllegalArgumentException("Invalid input received");
        }
        // Capacity is the final length, so the builder never grows.
        StringBuilder output = new StringBuilder(part1.length() + part2.length());
        for(int i = 0; i < part1.length(); i++){
            output.append(part1.charAt(i));
            if(part2.length() > i){
                output.append(part2.charAt(i));
            }
        }
        return output.toString();
    }

    public static <T> ObjectAnimator createPathAnimator(T target, Property<T, PointF> property, Path path) {
        // The null converter means the property receives the path's points as PointF directly.
        return ObjectAnimator.ofObject(target,property,null,path);
    }

    /**
     * Tries the plain name first; if neither form exists, getColumnIndexOrThrow throws
     * IllegalArgumentException.
     */
    public static int getColumnIndexSafe(Cursor cursor, String name) {
        int index = cursor.getColumnIndex(name);
        if (index >= 0) {
            return index;
        }
        // Fall back to the backtick-escaped column name.
        return cursor.getColumnIndexOrThrow("`" + name + "`");
    }
}
