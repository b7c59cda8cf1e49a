package com.valroria.saveeyes;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.stats.TrainingStatistic;
import app.training.SaveExerciseTask;
import app.training.TrainingFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

/**
 * Drives the app as a user does: starts it from the launcher intent, taps views and lets the main
 * looper and the clock run.
 */
final class AppTestSupport {

    static ActivityController<MainActivity> start() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.valroria.saveeyes");
        return Robolectric.buildActivity(MainActivity.class, launch).setup();
    }

    static MainActivity launch() {
        return start().get();
    }

    static AppContainer app() {
        return (AppContainer) RuntimeEnvironment.getApplication();
    }

    static Fragment shown(MainActivity activity) {
        idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    static void tap(View view) {
        assertTrue("tapped view is shown", view.isShown());
        view.performClick();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the clock run, with every timer and animation due in that time. */
    static void advance(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /** Waits for work that runs off the main thread and is delivered on it. */
    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue("condition reached in time", condition.getAsBoolean());
    }

    /** Room refuses the main thread, so database work runs on another one. */
    static <T> T offMainThread(Supplier<T> work) throws InterruptedException {
        AtomicReference<T> result = new AtomicReference<>();
        Thread thread = new Thread(() -> result.set(work.get()));
        thread.start();
        thread.join();
        return result.get();
    }

    /** Stores a training as the training screen does when it finishes. */
    static void save(int score, long startTime) throws InterruptedException {
        TrainingFragment fragment = new TrainingFragment();
        fragment.database = app().database;
        offMainThread(() -> {
            new SaveExerciseTask(fragment, new TrainingStatistic(score, startTime, 60000, 0, 1)).run();
            return null;
        });
    }

    static List<TrainingStatistic> storedTrainings() throws InterruptedException {
        return offMainThread(() -> app().database.trainingDao().getTrainingsSince(0));
    }
}
