/*
 * Checks the home screen reached from the launcher intent. It checks which fragment is shown and
 * how stored trainings add up into today's progress text and bar. It also checks that a
 * training-type button opens the pre-training screen on the back stack. Trainings are written to
 * the database off the main thread before the activity is launched, so the home screen finds them
 * when it loads, and each test idles the main looper until the progress text has arrived.
 */
package com.valroria.saveeyes;

import static com.valroria.saveeyes.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.Button;

import app.training.TrainingType;
import app.training.setup.PreTrainingFragment;
import app.ui.MainFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherIntentShowsHomeScreen() {
        assertTrue(shown(launch()) instanceof MainFragment);
    }

    /**
     * Waits until the progress text is non-empty, because the count is read off the main thread
     * and delivered on the main looper; the two-second advance then runs timers and animations due
     * in that time before the caller asserts on the bar.
     */
    private static MainFragment homeWithProgress() throws InterruptedException {
        MainFragment home = (MainFragment) shown(launch());
        waitUntil(() -> home.dailyProgressText.getText().length() > 0);
        advance(Duration.ofSeconds(2));
        return home;
    }

    /**
     * Start of today in the default time zone, used to stamp trainings on either side of the
     * boundary of what counts as today.
     */
    private static long midnight() {
        Calendar midnight = Calendar.getInstance();
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        return midnight.getTimeInMillis();
    }

    @Test
    public void emptyDatabaseShowsNoProgress() throws InterruptedException {
        MainFragment home = homeWithProgress();
        // The bar's maximum is ten times the 36-point goal, so each point is ten units of
        // progress.
        assertEquals("Today's progress: 0/36 points", home.dailyProgressText.getText().toString());
        assertEquals(360, home.dailyProgressBar.getMax());
        assertEquals(0, home.dailyProgressBar.getProgress());
    }

    @Test
    public void trainingsSinceMidnightAddUp() throws InterruptedException {
        // A training at exactly midnight counts and one a millisecond earlier does not: 12 + 12 =
        // 24, the 18 points at midnight - 1 are left out, and 24 points give a bar progress of
        // 240.
        save(12, midnight());
        save(12, System.currentTimeMillis());
        save(18, midnight() - 1);
        MainFragment home = homeWithProgress();
        assertEquals("Today's progress: 24/36 points", home.dailyProgressText.getText().toString());
        assertEquals(240, home.dailyProgressBar.getProgress());
    }

    @Test
    public void fullDayShowsCompletedText() throws InterruptedException {
        // 18 + 18 = 36 reaches the goal, so the text switches to the completed message and the bar
        // is full at 360; the analytics event is found in the log that ShadowLog captures under
        // the "FirebaseAnalytics" tag.
        save(18, System.currentTimeMillis());
        save(18, System.currentTimeMillis());
        MainFragment home = homeWithProgress();
        assertEquals("Today's training goal is reached!", home.dailyProgressText.getText().toString());
        assertEquals(360, home.dailyProgressBar.getProgress());
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").stream()
                .anyMatch(log -> log.msg.equals("daily_progress_complete")));
    }

    @Test
    public void typeButtonOpensPreTrainingOnBackStack() {
        MainActivity activity = launch();
        MainFragment home = (MainFragment) shown(activity);
        ViewGroup buttons = home.getView().findViewById(R.id.training_types_layout);
        // There is one button per TrainingType in enum order, so a type's ordinal is its child
        // index.
        assertEquals(TrainingType.values().length, buttons.getChildCount());
        Button hyperopia = (Button) buttons.getChildAt(TrainingType.HYPEROPIA.ordinal());
        assertEquals("Hyperopia", hyperopia.getText().toString());
        tap(hyperopia);
        PreTrainingFragment preTraining = (PreTrainingFragment) shown(activity);
        assertEquals(TrainingType.HYPEROPIA, preTraining.trainingType);
        // Opening pre-training adds exactly one back stack entry, which is what lets back return
        // home.
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());
    }
}
