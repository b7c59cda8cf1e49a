/*
 * Runs trainings end to end on the training screen: opening from home through pre-training, the
 * explanation dialog, running, pausing and finishing exercises, storing the result and seeing it
 * counted at home. It also checks TrainingPlans and TrainingState directly, without the UI: each
 * of the five plans must have sixteen exercises ending with "Rest", and each difficulty must hand
 * its listeners a different plan. Exercise time is driven by advancing the main looper's clock.
 * The write made on finishing is awaited with waitUntil, since stored trainings are read and
 * written off the main thread.
 */
package com.valroria.saveeyes;

import static com.valroria.saveeyes.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;
import android.view.View;

import app.training.Difficulty;
import app.training.TrainingFragment;
import app.training.TrainingType;
import app.training.manager.TrainingManager;
import app.training.model.TrainingExercise;
import app.training.plan.TrainingPlans;
import app.training.plan.TrainingState;
import app.training.setup.PreTrainingFragment;
import app.ui.MainFragment;
import app.utils.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class TrainingTest {

    /** Opens a training from the home screen, as the user does. */
    private static TrainingFragment openTraining(MainActivity activity, TrainingType type, int difficultyButton) {
        ((MainFragment) shown(activity)).openPreTraining(type);
        // shown() idles first, so the pre-training transaction is committed before the cast, and
        // again after start so that TrainingFragment is the one found.
        PreTrainingFragment preTraining = (PreTrainingFragment) shown(activity);
        tap(preTraining.getView().findViewById(difficultyButton));
        tap(preTraining.startButton);
        return (TrainingFragment) shown(activity);
    }

    /**
     * The explanation dialog opens with the training while the pre-start setting is on, which it
     * is by default; OK must close it.
     */
    private static void closeDialog(TrainingFragment training) {
        assertTrue(training.dialog.isShowing());
        tap(training.dialog.findViewById(R.id.dialog_ok_button));
        assertFalse(training.dialog.isShowing());
    }

    private static boolean visible(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    @Test
    public void wholeExpressTrainingIsStoredAndCountsAtHome() throws InterruptedException {
        MainActivity activity = launch();
        // MAINTANING is the type whose title is "Eye care".
        TrainingFragment training = openTraining(activity, TrainingType.MAINTANING, R.id.express_difficulty);
        closeDialog(training);
        View view = training.getView();
        assertEquals("Eye care", ((android.widget.TextView) view.findViewById(R.id.title_training_text_view)).getText().toString());
        assertEquals("Express", ((android.widget.TextView) view.findViewById(R.id.difficulty_training_text_view)).getText().toString());
        assertEquals("Step 1 of 16", training.numberText.getText().toString());
        assertEquals("Blinking", training.nameText.getText().toString());
        assertEquals("Blink quickly and lightly to the beat. Perform for 7 seconds.", training.descriptionText.getText().toString());

        // Each exercise is started and the clock runs one second past its duration, so a
        // seven-second exercise gets 8 seconds and its timer has surely ended; next is tapped for
        // the first fifteen, and finish must stay hidden until the sixteenth is done.
        TrainingManager session = training.presenter.session;
        for (int exercise = 0; exercise < 16; exercise++) {
            assertEquals("Step " + (exercise + 1) + " of 16", training.numberText.getText().toString());
            tap(training.startButton);
            advance(Duration.ofSeconds(session.getExerciseDuration() + 1));
            if (exercise < 15) {
                assertFalse(visible(training.finishButton));
                tap(training.nextButton);
            }
        }
        // After the last exercise next is hidden and finish is shown; finishing must store exactly
        // one training.
        assertFalse(visible(training.nextButton));
        tap(training.finishButton);
        // BooleanSupplier cannot throw checked exceptions, so an interrupt while the query runs on
        // its thread is rethrown unchecked.
        waitUntil(() -> {
            try {
                return storedTrainings().size() == 1;
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        });
        // The stored score is the 9 points that the pre-training screen shows for express, and the
        // row keeps the difficulty's value field.
        assertEquals(9, storedTrainings().get(0).score);
        assertEquals(Difficulty.EXPRESS.value, storedTrainings().get(0).trainingDifficulty);

        // Returning home must clear the back stack, and the home screen must read today's progress
        // again to show 9 of 36.
        tap(training.finishTrainingButton);
        MainFragment home = (MainFragment) shown(activity);
        waitUntil(() -> home.dailyProgressText.getText().toString().equals("Today's progress: 9/36 points"));
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void startRunsTheExerciseWithItsEffects() {
        TrainingFragment training = openTraining(launch(), TrainingType.MYOPIA, R.id.express_difficulty);
        closeDialog(training);
        tap(training.startButton);
        assertTrue(visible(training.progressBar) && visible(training.pauseButton));
        // The progress bar counts seconds: its maximum of 7 is the first exercise's length, and
        // after three seconds it reads 3.
        assertEquals(7, training.progressBar.getMax());
        assertTrue(visible(training.animationImage));
        assertTrue(training.animation.isRunning());
        // The voice reads the description without its closing sentence about the duration.
        assertEquals("Blink quickly and lightly to the beat.",
                shadowOf(training.tts).getLastSpokenText());
        advance(Duration.ofSeconds(3));
        assertEquals(3, training.progressBar.getProgress());
        // 3 + 5 = 8 seconds passes the seven-second end, when the device vibrates for 500 ms, next
        // replaces pause and the animation stops.
        advance(Duration.ofSeconds(5));
        Vibrator vibrator = (Vibrator) training.requireContext().getSystemService(Context.VIBRATOR_SERVICE);
        assertEquals(500, shadowOf(vibrator).getMilliseconds());
        assertTrue(visible(training.nextButton));
        assertFalse(visible(training.pauseButton));
        assertFalse(training.animation.isRunning());
    }

    @Test
    public void pauseKeepsTheTimeLeftAndResumeGoesOnFromIt() {
        ActivityController<MainActivity> controller = start();
        TrainingFragment training = openTraining(controller.get(), TrainingType.MYOPIA, R.id.express_difficulty);
        closeDialog(training);
        tap(training.startButton);
        advance(Duration.ofSeconds(3));
        tap(training.pauseButton);
        assertTrue(visible(training.resumeButton));
        // After 3 of 7 seconds about 4000 ms remain; the 100 ms delta allows for the clock's
        // steps, and ten more paused seconds must not end the exercise.
        assertEquals(4000, training.presenter.session.store.remainingTime, 100);
        advance(Duration.ofSeconds(10));
        assertFalse(visible(training.nextButton));

        // Once resumed, the exercise must end after the stored remaining time: still running at
        // 3900 ms, finished by 4100 ms.
        tap(training.resumeButton);
        advance(Duration.ofMillis(3900));
        assertFalse(visible(training.nextButton));
        advance(Duration.ofMillis(200));
        assertTrue(visible(training.nextButton));

        // Leaving the screen pauses a running exercise.
        tap(training.nextButton);
        // With the next exercise running, pausing the activity must stop the store and offer
        // resume.
        tap(training.startButton);
        controller.pause();
        assertFalse(training.presenter.session.store.isRunning());
        assertTrue(visible(training.resumeButton));
    }

    @Test
    public void dialogCheckboxTurnsTheExplanationOff() {
        MainActivity activity = launch();
        TrainingFragment training = openTraining(activity, TrainingType.MYOPIA, R.id.normal_difficulty);
        // Checking the box before OK turns the setting off in the session and in preferences, so
        // starting again from pre-training creates no dialog and the field stays null.
        tap(training.dialog.findViewById(R.id.dont_show_check_box));
        closeDialog(training);
        assertFalse(training.presenter.session.settings.showingPreStartDialog);
        assertFalse(PreferenceHelper.getPreferences(activity).getBoolean("showingPreStartTrainingDialog", true));

        tap(training.closeButton);
        tap(((PreTrainingFragment) shown(activity)).startButton);
        assertNull(((TrainingFragment) shown(activity)).dialog);
    }

    @Test
    public void closeAndBackReturnToPreTrainingAndReleaseTheSession() {
        MainActivity activity = launch();
        TrainingFragment training = openTraining(activity, TrainingType.HYPEROPIA, R.id.hard_difficulty);
        closeDialog(training);
        tap(training.startButton);
        TrainingManager session = training.presenter.session;
        // Close must return to pre-training with the same type and HARD in its arguments, stop the
        // timer and remove every timer listener from the session.
        tap(training.closeButton);
        PreTrainingFragment preTraining = (PreTrainingFragment) shown(activity);
        assertEquals(TrainingType.HYPEROPIA, preTraining.trainingType);
        assertEquals(Difficulty.HARD, preTraining.getArguments().getSerializable("TRAINING_DIFFICULTY"));
        assertFalse(session.store.isRunning());
        assertTrue(session.timerListeners.isEmpty());

        tap(preTraining.startButton);
        closeDialog((TrainingFragment) shown(activity));
        // System back from the training screen must also return to pre-training.
        activity.onBackPressed();
        assertTrue(shown(activity) instanceof PreTrainingFragment);
    }

    @Test
    public void everyPlanHasSixteenExercisesEndingWithTheFinalOne() {
        TrainingPlans plans = new TrainingPlans(app());
        for (List<TrainingExercise> plan : Arrays.asList(plans.getBeginnerPlan(), plans.getNovicePlan(),
                plans.getIntermediatePlan(), plans.getAdvancedPlan(), plans.getExpertPlan())) {
            // Every plan has sixteen exercises, and the sixteenth, at index 15, is always "Rest".
            assertEquals(16, plan.size());
            assertEquals("Rest", plan.get(15).name);
        }
    }

    /**
     * Plans are compared through their exercise durations only.
     */
    private static List<Integer> durations(List<TrainingExercise> plan) {
        return plan.stream().map(exercise -> exercise.duration).collect(Collectors.toList());
    }

    @Test
    public void difficultyPicksItsPlan() {
        TrainingPlans plans = new TrainingPlans(app());
        TrainingState state = new TrainingState(plans);
        List<List<Integer>> handed = new ArrayList<>();
        // The listener records each plan it is handed, in call order, so EXPRESS must load the
        // beginner plan, NORMAL the intermediate plan and HARD the expert plan; none of these
        // three loads the novice or advanced plan.
        state.listeners.add(plan -> handed.add(durations(plan)));
        state.loadPlan(Difficulty.EXPRESS);
        state.loadPlan(Difficulty.NORMAL);
        state.loadPlan(Difficulty.HARD);
        assertEquals(Arrays.asList(durations(plans.getBeginnerPlan()), durations(plans.getIntermediatePlan()),
                durations(plans.getExpertPlan())), handed);
    }
}
