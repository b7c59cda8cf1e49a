/*
 * Static helpers with no shared state between calls. The groups are: a loop that resends a
 * transport HTTP request while responses carry a redirect target; decoding of serialized content
 * URI triggers; log wrappers that prefix every tag; a guarded Room builder; and int codes for
 * WorkManager enums. Three RecyclerView scroll measures share one empty-input guard and a flag
 * that picks pixel or item units. The rest look up names, labels and string resources for training
 * types, difficulties and ints, plus small string, animator and cursor helpers.
 */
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

import androidx.recyclerview.widget.OrientationHelper;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.work.BackoffPolicy;
import androidx.work.ContentUriTriggers;
import androidx.work.NetworkType;
import androidx.work.WorkInfo;

import com.valroria.saveeyes.R;
import com.google.android.datatransport.cct.CctTransportBackend;
import com.google.android.datatransport.runtime.retries.Function;
import com.google.android.datatransport.runtime.retries.RetryStrategy;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;

public final class AppUtils {

    /**
     * Calls requestFunction, and while the response names a redirect it builds the next request
     * and calls again. With maxRedirects of 1 or more, at most maxRedirects calls are made: with
     * 2, a first response that redirects leads to a second call, and that second response is
     * returned even if it redirects again. The casts mean input must be a
     * CctTransportBackend.HttpRequest and each result a CctTransportBackend.HttpResponse, or a
     * ClassCastException is thrown.
     */
    public static <TInput, TResult, TException extends Throwable> TResult followRedirects(
            int maxRedirects,
            TInput input,
            Function<TInput, TResult, TException> requestFunction,
            RetryStrategy<TInput, TResult> inputResultTransformer)
            throws TException {
        // Below 1 the request is made once, with no casts, logging or redirect handling.
        if (maxRedirects < 1) {
            return requestFunction.apply(input);
        }

        int redirectCount = 0;
        while (true) {
            TResult result = requestFunction.apply(input);
            // These casts run on every pass, including the first, so the type requirement applies
            // to the initial input too.
            CctTransportBackend.HttpRequest request = (CctTransportBackend.HttpRequest) input;
            CctTransportBackend.HttpResponse response = (CctTransportBackend.HttpResponse) result;

            if (response.redirectUrl != null) {
                logDebug(
                        "CctTransportBackend",
                        "Following redirect to: %s",
                        response.redirectUrl);
                // The new request keeps the old request's requestBody and apiKey and only takes the
                // redirect target.
                input = (TInput) new CctTransportBackend.HttpRequest(
                        response.redirectUrl,
                        request.requestBody,
                        request.apiKey);
            } else {
                // A null input marks "no redirect" and ends the loop just below with the current
                // response.
                input = null;
            }

            if (input == null) {
                return result;
            }
            // The counter grows only after a redirect request has been prepared, so the limit
            // counts calls made, not redirects seen.
            if (++redirectCount >= maxRedirects) {
                return result;
            }
        }
    }

    /**
     * Expects an int count, then a UTF string and a boolean per trigger. Null input gives an empty
     * ContentUriTriggers. On an IOException the triggers read before the failure are kept and
     * returned.
     */
    public static ContentUriTriggers deserializeUris(byte[] filterContentUriBytes) {
        ContentUriTriggers triggers = new ContentUriTriggers();
        if (filterContentUriBytes == null) {
            return triggers;
        }
        ByteArrayInputStream byteArrayInputStream =
                new ByteArrayInputStream(filterContentUriBytes);
        ObjectInputStream objectInputStream = null;
        try {
            // The ObjectInputStream constructor reads a stream header first, so bytes without one
            // fail here and the empty triggers object is returned.
            objectInputStream = new ObjectInputStream(byteArrayInputStream);
            int numTriggers = objectInputStream.readInt();
            // A negative count skips the loop and gives no triggers.
            for (int i = 0; i < numTriggers; ++i) {
                String uriString = objectInputStream.readUTF();
                boolean triggerForDescendants = objectInputStream.readBoolean();
                triggers.add(Uri.parse(uriString), triggerForDescendants);
            }
        } catch (IOException ignore) {
            // The error is printed and swallowed so the method still returns whatever was read.
            ignore.printStackTrace();
        } finally {
            // Null here means the constructor itself failed, so there is nothing to close.
            if (objectInputStream != null) {
                try {
                    objectInputStream.close();
                } catch (IOException ignore) {
                    ignore.printStackTrace();
                }
            }
            try {
                byteArrayInputStream.close();
            } catch (IOException ignore1) {
                ignore1.printStackTrace();
            }
        }
        return triggers;
    }

    /**
     * The parts are joined with no separators. Description "Blink", period 30 gives "Blink" +
     * perform text + "30" + seconds text, so any spacing must come from the string resources.
     */
    public static String formatPerformSeconds(Context context, String description, int trainingPeriod){
        return new StringBuilder()
                .append(description)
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
     * The format must use exactly one argument; String.format throws IllegalFormatException on a
     * mismatched pattern.
     */
    public static void logDebug(String tag, String format, Object arg) {
        Log.d(prefixTag(tag), String.format(format, arg));
    }

    public static void logDebugVarargs(
            String tag, String format, Object... args) {
        Log.d(prefixTag(tag), String.format(format, args));
    }

    /**
     * "CctTransportBackend" becomes "TransportRuntime.CctTransportBackend"; every log helper above
     * routes its tag through here.
     */
    public static String prefixTag(String tag) {
        return "TransportRuntime." + tag;
    }

    /**
     * Blank names, including whitespace-only ones such as "  ", are rejected before Room is
     * called; any other name is passed unchanged.
     */
    public static <T extends RoomDatabase> RoomDatabase.Builder<T> databaseBuilder(
            Context context,
            Class<T> klass,
            String name) {
        if (name.trim().length() == 0) {
            throw new IllegalArgumentException("Cannot build a database with null or empty name."
                    + " If you are trying to create an in memory database, use Room"
                    + ".inMemoryDatabaseBuilder");
        }
        return Room.databaseBuilder(context, klass, name);
    }

    /**
     * The codes 0 to 5 are the same ones toWorkState reads back, so the two methods round-trip.
     * Editing one mapping without the other breaks stored values.
     */
    public static int workStateToInt(WorkInfo.State state) {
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
     * Only 0 to 4 are accepted; any other value throws instead of falling back to a default.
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

    public static WorkInfo.State toWorkState(int value) {
        switch (value) {
            case 0:
                return WorkInfo.State.ENQUEUED;
            case 1:
                return WorkInfo.State.RUNNING;
            case 2:
                return WorkInfo.State.SUCCEEDED;
            case 3:
                return WorkInfo.State.FAILED;
            case 4:
                return WorkInfo.State.BLOCKED;
            case 5:
                return WorkInfo.State.CANCELLED;
        }
        throw new IllegalArgumentException("Could not convert " + value + " to State");
    }

    /**
     * 0 and 1 are the only valid codes; anything else throws.
     */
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
     * Returns 0 when lm.getChildCount() or state.getItemCount() is 0 or either view is null.
     */
    public static int countItemsBetween(RecyclerView.State state,OrientationHelper orientationHelper,View startView, View endView,
                                        RecyclerView.LayoutManager lm, boolean rtl) {
        if (lm.getChildCount() == 0 ||  state.getItemCount() == 0
                || startView == null || endView == null) {
            return 0;
        }

        // In the rtl branch the result is pixels, not items. If endView starts before startView
        // the difference is negative, and the min does not lift it to zero.
        if (rtl) {
            // The pixel span between the two views, capped at orientationHelper.getTotalSpace().
            return Math.min( orientationHelper.getTotalSpace(), orientationHelper
                    .getDecoratedEnd(endView) - orientationHelper.getDecoratedStart(startView));
        } else {
            // Inclusive span of the positions: 3 and 7 give 5.
            return Math.abs(lm.getPosition(startView) - lm.getPosition(endView)) + 1;
        }
    }


    /**
     * Uses the same empty-input guard as countItemsBetween. Without rtl it returns how many items
     * lie before the visible span; with rtl it returns that count converted to pixels.
     */
    public static int computeOffsetBetween(RecyclerView.State state,OrientationHelper orientationHelper,View startView, View endView,
                                           RecyclerView.LayoutManager lm, boolean rtl, boolean reverseLayout) {
        if (lm.getChildCount() == 0 ||  state.getItemCount() == 0
                || startView == null || endView == null) {
            return 0;
        }
        if (!rtl) {
            // The two views may come in either order, so min and max normalize their positions.
            int minPosition = Math.min(lm.getPosition(startView), lm.getPosition(endView));
            int maxPosition = Math.max(lm.getPosition(startView), lm.getPosition(endView));
            // With reverseLayout the count is taken from the far end. With 20 items and positions 5
            // and 9: reverse gives 20 - 9 - 1 = 10, otherwise 5. Both are clamped at 0.
            int itemsBefore = reverseLayout
                    ? Math.max(0, state.getItemCount() - maxPosition - 1)
                    : Math.max(0, minPosition);
            // Item units here match the plain item count that computeScrollRange returns without
            // rtl.
            return itemsBefore;
        } else {
            // Same itemsBefore as above, then scaled and shifted. With itemsBefore 5, a span of
            // 300 over 3 items (100 each), start padding 0 and startView starting at -40, the
            // result is 5 × 100 + (0 − (−40)) = 540.
            int minPosition = Math.min(lm.getPosition(startView), lm.getPosition(endView));
            int maxPosition = Math.max(lm.getPosition(startView), lm.getPosition(endView));
            int itemsBefore = reverseLayout ? Math.max(0,
                    state.getItemCount() - maxPosition - 1) : Math.max(0, minPosition);
            // Scale the item count by the average laid-out size per item.
            return Math.round(itemsBefore
                    * ((float) Math.abs(orientationHelper.getDecoratedEnd(endView) - orientationHelper.getDecoratedStart(startView))
                            / (Math.abs(lm.getPosition(startView) - lm.getPosition(endView)) + 1))
                    + (orientationHelper.getStartAfterPadding() - orientationHelper.getDecoratedStart(startView)));
        }
    }

    /**
     * Returns the total scroll extent in the same units computeOffsetBetween uses for the same rtl
     * flag, so offset and range stay comparable.
     */
    public static int computeScrollRange(RecyclerView.State state,OrientationHelper orientationHelper,View startView, View endView,
                                         RecyclerView.LayoutManager lm, boolean rtl) {
        if (lm.getChildCount() == 0 ||  state.getItemCount() == 0
                || startView == null || endView == null) {
            return 0;
        }

        if (!rtl) {
            // Without rtl the range is the item count itself, matching the unscaled offset above.
            return state.getItemCount();
        } else {
            final int laidOutArea = orientationHelper.getDecoratedEnd(endView)
                    - orientationHelper.getDecoratedStart(startView);
            // A span of 300 over 3 of 20 items gives 100 × 20 = 2000; the int cast truncates any
            // fraction.
            return (int) ((float) laidOutArea
                    / (Math.abs(lm.getPosition(startView)
                             - lm.getPosition(endView))
                            + 1)
                    * state.getItemCount());
        }
    }

    /**
     * Each call builds a fresh empty Bundle, so the event carries only its name; the other
     * logEvent arguments are fixed values.
     */
    public  static void logAnalyticsEvent(Context context, String eventSlug){
        Bundle bundle = new Bundle();
        FirebaseAnalytics.getInstance(context).eventLog.logEvent(null, eventSlug, bundle, false, true, null);
    }


    /**
     * Maps 0 to 3 to fixed identifiers spelled as shown. Any other value returns "error" rather
     * than throwing, unlike the WorkManager conversions above.
     */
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
        return "error";
    }

    /**
     * EXPRESS gives 9, NORMAL 12 and HARD 18; any unlisted constant gives 0. A null difficulty
     * throws NullPointerException from the switch.
     */
    public  static  int getDifficultyValue(Difficulty difficulty){
        switch (difficulty){
            case EXPRESS:  return 9;
            case NORMAL:  return 12;
            case HARD:   return 18;
        }
        return 0;
    }

    /**
     * Chooses a string resource per type and resolves it through context. A type with no case
     * returns "" without touching context.
     */
    public static String getTrainingDescription(TrainingType trainingType, Context context){
        int string;
        switch (trainingType){

            case MYOPIA:
                 string = R.string.myopia_training_description;
                break;
            case HYPEROPIA:
                 string = R.string.hyperopia_training_description;
                break;

            case ACCOMODATION:
                 string =  R.string.accomodation_training_description;
                break;
            case MAINTANING:
                 string = R.string.maintaning_training_description;
                break;
            default:
                return "";

        }
        return context.getString(string);
    }

    /**
     * Same structure as getTrainingDescription, but it selects the short type labels.
     */
    public static  String getTrainingTypeLabel(TrainingType trainingType, Context context){
        int string;
        switch (trainingType){

            case MYOPIA:
                string = R.string.myopia_training_type;
                break;
            case HYPEROPIA:
                string = R.string.hyperopia_training_type;
                break;

            case ACCOMODATION:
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

    /**
     * EXPRESS maps to the easy_difficulty resource; any unmatched difficulty returns "".
     */
    public static String getDifficultyLabel(Difficulty difficulty, Context context){
        int string;



        switch (difficulty){

            case HARD:
                string = R.string.hard_difficulty;
                break;
            case NORMAL:
                string = R.string.normal_difficulty;
                break;

            case EXPRESS:
                string =  R.string.easy_difficulty;
                break;
            default:
                return "";

        }
        return context.getString(string);

    }

    /**
     * Maps 0, 1 and 2 to fixed names; any other value gives "error".
     */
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
     * part1 must be as long as part2 or exactly one character longer. Characters alternate
     * starting with part1, so "ace" and "bd" give "abcde" and "ab" and "cd" give "acbd". "a" and
     * "bc" throws.
     */
    public static String interleaveStrings(String part1, String part2){
        int lengthDifference = part1.length() - part2.length();
        if(lengthDifference < 0 || lengthDifference > 1){
            throw new IllegalArgumentException("Invalid input received");
        }
        // The capacity is exactly the output length, so the builder never grows.
        StringBuilder output = new StringBuilder(part1.length() + part2.length());
        for(int i = 0; i < part1.length(); i++){
            output.append(part1.charAt(i));
            // The check fails only on the last pass when part1 is the longer string, leaving its
            // final character unpaired.
            if(part2.length() > i){
                output.append(part2.charAt(i));
            }
        }
        return output.toString();
    }

    /**
     * With a null converter, ObjectAnimator.ofObject feeds the PointF values sampled along path
     * directly into property on target.
     */
    public static <T> ObjectAnimator createPathAnimator(T target, Property<T, PointF> property, Path path) {
        return ObjectAnimator.ofObject(target,property,null,path);
    }

    /**
     * getColumnIndex returns -1 when the name is absent. The fallback looks up the backtick-quoted
     * form ("id" becomes "`id`"), and getColumnIndexOrThrow throws IllegalArgumentException if
     * that is missing too.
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
