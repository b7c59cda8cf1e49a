/*
 * Checks TrainingService, the foreground service started when the user leaves a running training.
 * runFirstExercise takes Myopia at express difficulty through its opening dialog and starts the
 * first exercise. Tests then either stop the activity so that it requests the service, or start
 * the service by hand with the same extras. The service's notification must lead back to the
 * training at the same step. A STOP_SERVICE request must stop the service without touching the
 * running timer, and removing the task must stop that timer.
 */
package com.valroria.saveeyes;

import static com.valroria.saveeyes.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;

import app.training.Difficulty;
import app.training.TrainingFragment;
import app.training.TrainingType;
import app.training.manager.TrainingManager;
import app.training.setup.PreTrainingFragment;
import app.ui.MainFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class TrainingServiceTest {

    /**
     * Opens Myopia at express, dismisses the explanation dialog shown by default and taps start,
     * so the first exercise's timer is running on return.
     */
    private static TrainingFragment runFirstExercise(MainActivity activity) {
        ((MainFragment) shown(activity)).openPreTraining(TrainingType.MYOPIA);
        PreTrainingFragment preTraining = (PreTrainingFragment) shown(activity);
        tap(preTraining.getView().findViewById(R.id.express_difficulty));
        tap(preTraining.startButton);
        TrainingFragment training = (TrainingFragment) shown(activity);
        tap(training.dialog.findViewById(R.id.dialog_ok_button));
        tap(training.startButton);
        return training;
    }

    /**
     * Passes flags 0 and start id 1; a later command on the same controller uses id 2.
     */
    private static ServiceController<TrainingService> startService(Intent intent) {
        return Robolectric.buildService(TrainingService.class, intent).create().startCommand(0, 1);
    }

    @Test
    public void homeDuringExerciseShowsNotificationThatLeadsBack() {
        ActivityController<MainActivity> controller = start();
        TrainingFragment training = runFirstExercise(controller.get());
        // Eight seconds passes the end of the seven-second first express exercise so next is
        // shown; the second exercise is then started and the activity paused and stopped, as
        // pressing home does.
        advance(Duration.ofSeconds(8));
        tap(training.nextButton);
        tap(training.startButton);
        controller.pause().stop();

        // Robolectric records the start request instead of running the service, so the service is
        // built from the recorded intent, which must name TrainingService.
        Intent serviceIntent = shadowOf(app()).getNextStartedService();
        assertEquals(TrainingService.class.getName(), serviceIntent.getComponent().getClassName());
        TrainingService service = startService(serviceIntent).get();
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertNotNull(notification);
        assertEquals("TrainingServiceChannel", notification.getChannelId());
        assertEquals("Training in progress", notification.extras.getString(Notification.EXTRA_TITLE));
        // The notification text joins the training's title and its difficulty name.
        assertEquals("Myopia Express", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(R.drawable.ic_eye_24, notification.getSmallIcon().getResId());

        // The content intent's saved intent is delivered to the restarted activity, as tapping the
        // notification does; since the second exercise had started, the training must come back at
        // currentExercise 1, shown as step 2 of 16.
        Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
        controller.restart().resume().newIntent(opened);
        TrainingFragment resumed = (TrainingFragment) shown(controller.get());
        assertEquals(Difficulty.EXPRESS, resumed.difficulty);
        assertEquals(1, resumed.presenter.session.currentExercise);
        assertEquals("Step 2 of 16", resumed.numberText.getText().toString());
    }

    /** A training whose exercise runs, with the service started for it as leaving the screen does. */
    private static ServiceController<TrainingService> serviceForRunningTraining(TrainingManager[] manager) {
        // The one-element array lets the helper return the controller and also hand back the
        // session, which the tests still read after the service is destroyed.
        TrainingFragment training = runFirstExercise(launch());
        manager[0] = app().trainingManager;
        // The app container and the fragment's presenter must share one TrainingManager, and its
        // store must be running before the service starts.
        assertTrue(manager[0] == training.presenter.session && manager[0].store.isRunning());
        Intent intent = new Intent(app(), TrainingService.class);
        // The extras match the express Myopia training that runFirstExercise started.
        intent.putExtra("TRAINING_TYPE", TrainingType.MYOPIA);
        intent.putExtra("TRAINING_DIFFICULTY", Difficulty.EXPRESS);
        return startService(intent);
    }

    @Test
    public void stopServiceRequestLeavesTheManagerAlone() {
        TrainingManager[] manager = new TrainingManager[1];
        ServiceController<TrainingService> controller = serviceForRunningTraining(manager);
        Intent stop = new Intent(app(), TrainingService.class).setAction("STOP_SERVICE");
        // A second command with action STOP_SERVICE must leave the foreground and stop the service
        // itself, yet after destroy the manager's store is still running, so the exercise goes on.
        controller.withIntent(stop).startCommand(0, 2);
        assertTrue(shadowOf(controller.get()).isForegroundStopped());
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
        controller.destroy();
        assertTrue(manager[0].store.isRunning());
    }

    @Test
    public void removedTaskStopsTheManagersTimer() {
        TrainingManager[] manager = new TrainingManager[1];
        ServiceController<TrainingService> controller = serviceForRunningTraining(manager);
        // Here the service must stop itself, and after destroy the manager's store must no longer
        // be running, unlike after a STOP_SERVICE request.
        controller.get().onTaskRemoved(null);
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
        controller.destroy();
        assertFalse(manager[0].store.isRunning());
    }
}
