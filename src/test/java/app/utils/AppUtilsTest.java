/*
 * Robolectric tests of AppUtils helpers, one area per test: names and labels for training types
 * and difficulties, string interleaving, logging, Room database building, work value conversions,
 * content URI trigger deserialising, scrollbar math over a laid-out RecyclerView, path animation,
 * cursor column lookup and redirect following. Labels and descriptions are read through the
 * Robolectric application context, so they are checked against the app's string resources.
 */
package app.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.MatrixCursor;
import android.graphics.Path;
import android.graphics.PointF;
import android.net.Uri;
import android.util.Property;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.BackoffPolicy;
import androidx.work.ContentUriTriggers;
import androidx.work.NetworkType;
import androidx.work.WorkInfo;

import app.training.Difficulty;
import app.training.TrainingType;

import com.google.android.datatransport.cct.CctTransportBackend;
import com.valroria.saveeyes.database.AppDataBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void namesLabelsAndValues() {
        assertEquals("myopia", AppUtils.getTrainingName(TrainingType.MYOPIA.value));
        // An int with no matching type or difficulty maps to "error" instead of throwing.
        assertEquals("error", AppUtils.getTrainingName(4));
        assertEquals("easy", AppUtils.getDifficultyName(Difficulty.EXPRESS.value));
        assertEquals("error", AppUtils.getDifficultyName(-1));
        // The Express, Normal and Hard scores are 9, 12 and 18.
        assertEquals(Arrays.asList(9, 12, 18), Arrays.asList(AppUtils.getDifficultyValue(Difficulty.EXPRESS),
                AppUtils.getDifficultyValue(Difficulty.NORMAL), AppUtils.getDifficultyValue(Difficulty.HARD)));
        assertEquals("Accommodation", AppUtils.getTrainingTypeLabel(TrainingType.ACCOMODATION, context));
        assertEquals("Exercises that train the eyes to see far objects more sharply.",
                AppUtils.getTrainingDescription(TrainingType.MYOPIA, context));
        assertEquals("Express", AppUtils.getDifficultyLabel(Difficulty.EXPRESS, context));
        assertEquals("Look. Perform for 10 seconds.", AppUtils.formatPerformSeconds(context, "Look.", 10));
    }

    @Test
    public void interleavesStringsOfNearlyEqualLength() {
        // Characters alternate starting with the first string, which may be as long as the second
        // or one longer: "ace" and "bd" give a, b, c, d, e. A first string two longer, or a longer
        // second string, throws.
        assertEquals("abcde", AppUtils.interleaveStrings("ace", "bd"));
        assertEquals("abcd", AppUtils.interleaveStrings("ac", "bd"));
        assertThrows(IllegalArgumentException.class, () -> AppUtils.interleaveStrings("abc", "d"));
        assertThrows(IllegalArgumentException.class, () -> AppUtils.interleaveStrings("a", "bc"));
    }

    @Test
    public void logsAnalyticsEventsAndTransportMessages() {
        // ShadowLog captures both writes: the event name under the FirebaseAnalytics tag, and the
        // formatted debug text under "TransportRuntime." followed by the given tag.
        AppUtils.logAnalyticsEvent(context, "open_settings");
        AppUtils.logDebug("Backend", "Following %s", "x");
        assertEquals("open_settings", ShadowLog.getLogsForTag("FirebaseAnalytics").get(0).msg);
        assertEquals("Following x", ShadowLog.getLogsForTag("TransportRuntime.Backend").get(0).msg);
    }

    @Test
    public void buildsTheDatabaseThroughRoom() {
        // build gives a database with a training DAO and the given file name; a blank name is
        // refused with IllegalArgumentException as soon as the builder is made.
        AppDataBase database = AppUtils.databaseBuilder(context, AppDataBase.class, "test").build();
        assertTrue(database.trainingDao() != null && database.getOpenHelper().getDatabaseName().equals("test"));
        assertThrows(IllegalArgumentException.class, () -> AppUtils.databaseBuilder(context, AppDataBase.class, " "));
    }

    @Test
    public void convertsWorkValues() {
        for (WorkInfo.State state : WorkInfo.State.values()) {
            // Every WorkInfo.State survives the trip to an int and back as the same constant.
            assertSame(state, AppUtils.toWorkState(AppUtils.workStateToInt(state)));
        }
        assertEquals(NetworkType.UNMETERED, AppUtils.toNetworkType(2));
        assertEquals(BackoffPolicy.LINEAR, AppUtils.toBackoffPolicy(1));
        // Codes outside each mapping throw rather than falling back to a default.
        assertThrows(IllegalArgumentException.class, () -> AppUtils.toWorkState(6));
        assertThrows(IllegalArgumentException.class, () -> AppUtils.toNetworkType(5));
        assertThrows(IllegalArgumentException.class, () -> AppUtils.toBackoffPolicy(2));
    }

    @Test
    public void deserializesContentUriTriggersUpToAFailure() throws IOException {
        // The bytes follow the layout deserializeUris reads: a count, then for each trigger its
        // URI as UTF text and its descendants flag as a boolean.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeInt(3);
            out.writeUTF("content://a");
            out.writeBoolean(true);
            out.writeUTF("content://b");
            out.writeBoolean(false);
        }
        ContentUriTriggers expected = new ContentUriTriggers();
        expected.add(Uri.parse("content://a"), true);
        expected.add(Uri.parse("content://b"), false);
        assertEquals(expected, AppUtils.deserializeUris(bytes.toByteArray()));
        // A null input yields an empty set rather than an exception.
        assertEquals(0, AppUtils.deserializeUris(null).size());
    }

    /** A laid-out list of 20 rows of 10 px in a 35 px high view, scrolled by 25 px. */
    private static final class LaidOutList {
        RecyclerView.State state;
        final LinearLayoutManager manager;
        final RecyclerView list;

        LaidOutList(Context context) {
            list = new RecyclerView(context);
            // The subclass only records the State of each completed layout, which the scroll
            // helpers take as input.
            manager = new LinearLayoutManager(context) {
                @Override
                public void onLayoutCompleted(RecyclerView.State state) {
                    super.onLayoutCompleted(state);
                    LaidOutList.this.state = state;
                }
            };
            list.setLayoutManager(manager);
            list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    View row = new View(parent.getContext());
                    row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 10));
                    return new RecyclerView.ViewHolder(row) { };
                }

                @Override
                public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                }

                @Override
                public int getItemCount() {
                    return 20;
                }
            });
            list.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(35, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 100, 35);
            // In content coordinates row i spans 10i to 10i + 10, so after scrolling 25 px the 35
            // px window covers 25 to 60, which is rows 2 to 5.
            list.scrollBy(0, 25);
        }
    }

    @Test
    public void computesScrollbarFromLaidOutRows() {
        LaidOutList rows = new LaidOutList(context);
        OrientationHelper helper = OrientationHelper.createVerticalHelper(rows.manager);
        View first = rows.manager.getChildAt(0);
        View last = rows.manager.getChildAt(rows.manager.getChildCount() - 1);
        // Rows 2 to 5 are shown, the first from -5 px, the last to 35 px.
        assertEquals(Arrays.asList(2, 5), Arrays.asList(rows.manager.getPosition(first), rows.manager.getPosition(last)));
        // Counted by item, rows 2 to 5 make 4; counted in pixels the result is 35, the view's
        // height, though the rows span 40 px from -5 to 35.
        assertEquals(4, AppUtils.countItemsBetween(rows.state, helper, first, last, rows.manager, false));
        assertEquals(35, AppUtils.countItemsBetween(rows.state, helper, first, last, rows.manager, true));
        // Offsets: 2 rows lie before the first shown one; counted from the end, 20 - 5 - 1 = 14
        // lie after the last; in pixels the offset is the 25 px scrolled.
        assertEquals(2, AppUtils.computeOffsetBetween(rows.state, helper, first, last, rows.manager, false, false));
        assertEquals(14, AppUtils.computeOffsetBetween(rows.state, helper, first, last, rows.manager, false, true));
        assertEquals(25, AppUtils.computeOffsetBetween(rows.state, helper, first, last, rows.manager, true, false));
        // The range is 20 items, or 200 px as 20 rows of 10 px; a null first child gives 0.
        assertEquals(20, AppUtils.computeScrollRange(rows.state, helper, first, last, rows.manager, false));
        assertEquals(200, AppUtils.computeScrollRange(rows.state, helper, first, last, rows.manager, true));
        assertEquals(0, AppUtils.computeScrollRange(rows.state, helper, null, last, rows.manager, true));
    }

    @Test
    public void pathAnimatorMovesAlongThePath() {
        // A one-slot array lets the anonymous Property store the animated value where the test can
        // read it.
        PointF[] position = new PointF[1];
        Property<FrameLayout, PointF> property = new Property<FrameLayout, PointF>(PointF.class, "position") {
            @Override
            public PointF get(FrameLayout object) {
                return position[0];
            }

            @Override
            public void set(FrameLayout object, PointF value) {
                position[0] = value;
            }
        };
        Path path = new Path();
        path.moveTo(0, 0);
        path.lineTo(100, 50);
        // Setting the fraction without starting applies the value at once: halfway along the line
        // from 0,0 to 100,50 is 50,25.
        AppUtils.createPathAnimator(new FrameLayout(context), property, path).setCurrentFraction(0.5f);
        assertEquals(new PointF(50, 25), position[0]);
    }

    @Test
    public void findsBackQuotedColumnsAndRefusesMissingOnes() {
        // One plain and one back-quoted column: "score" finds "`score`" at index 1, and a missing
        // name throws rather than giving -1.
        MatrixCursor cursor = new MatrixCursor(new String[] {"id", "`score`"});
        assertEquals(0, AppUtils.getColumnIndexSafe(cursor, "id"));
        assertEquals(1, AppUtils.getColumnIndexSafe(cursor, "score"));
        assertThrows(IllegalArgumentException.class, () -> AppUtils.getColumnIndexSafe(cursor, "type"));
    }

    @Test
    public void followsRedirectsUpToItsLimit() throws Exception {
        URL start = new URL("https://example.com/a");
        URL next = new URL("https://example.com/b");
        List<CctTransportBackend.HttpRequest> sent = new ArrayList<>();
        // With a limit of 3, the sender redirects only its first request. Two requests go out, the
        // second to next with the same body and key, and the last response carries no redirect.
        CctTransportBackend.HttpResponse last = AppUtils.followRedirects(3,
                new CctTransportBackend.HttpRequest(start, "body", "key"),
                request -> {
                    sent.add(request);
                    return new CctTransportBackend.HttpResponse(sent.size() < 2 ? next : null);
                }, (request, response) -> null);
        assertEquals(2, sent.size());
        assertEquals(null, last.redirectUrl);
        assertEquals(next, sent.get(1).url);
        assertEquals("body", sent.get(1).requestBody);
        assertEquals("key", sent.get(1).apiKey);

        sent.clear();
        // A sender that always redirects is called 3 times, and the last response is returned with
        // its redirect URL not followed.
        CctTransportBackend.HttpResponse redirecting = AppUtils.followRedirects(3,
                new CctTransportBackend.HttpRequest(start, "body", "key"),
                request -> {
                    sent.add(request);
                    return new CctTransportBackend.HttpResponse(next);
                }, (request, response) -> null);
        assertEquals(3, sent.size());
        assertEquals(next, redirecting.redirectUrl);

        sent.clear();
        // A limit of 0 still sends the first request once.
        AppUtils.followRedirects(0, new CctTransportBackend.HttpRequest(start, "body", "key"),
                request -> {
                    sent.add(request);
                    return new CctTransportBackend.HttpResponse(next);
                }, (request, response) -> null);
        assertEquals(1, sent.size());
    }
}
