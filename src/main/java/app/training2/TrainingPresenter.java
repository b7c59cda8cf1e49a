/*
 * Presenter for the training screen, linking a TrainingManager session to the TrainingFragment
 * behind the view. startTraining registers timerListener with the session, so each countdown beat
 * updates the progress bar and may play a sound. When the countdown ends, the screen offers either
 * the next exercise or the end of the training. The button handlers move session.currentExercise
 * forward, and onFinishButtonPress turns the session into a TrainingStatistic that is saved on the
 * database's query executor.
 */
package app.training2;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.stats.TrainingStatistic;
import app.training.CheckBoxClickListener;
import app.training.SaveExerciseTask;
import app.training.SoundPlayer;
import app.training.TrainingFragment;
import app.training.TrainingInfo;
import app.training.display.TrainingView;
import app.training.manager.TrainingManager;
import app.training.model.TrainingExercise;
import app.training.store.TimerListener;
import app.utils.AppUtils;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.valroria.saveeyes.R;

/**
 * Drives the training screen from the session: shows the current exercise, follows its countdown
 * and moves on to the next one or to the end of the training. view is cast to TrainingFragment.
 */
public class TrainingPresenter {
    public TrainingView view;
    public TrainingManager session;
    // Set when the screen is left for good, so onStop releases the session.
    public boolean isStopped;
    public boolean isActive;

    public TrainingPresenter(TrainingView view, TrainingManager session) {
        this.view = view;
        this.session = session;
    }

    public TimerListener timerListener = new TimerListener() {
        @Override
        public void onTick(long millisUntilFinished) {
            TrainingFragment fragment = (TrainingFragment) view;
            // Progress is counted in whole seconds: for a 30 s exercise with 12,400 ms left, 12400
            // / 1000 gives 12 and the bar shows 30 - 12 = 18.
            fragment.progressBar.setProgress(session.getExerciseDuration() - (int) (millisUntilFinished / 1000));
            if (session.settings.sound) {
                SoundPlayer player = fragment.soundPlayer;
                // SoundPool arguments: full left and right volume, priority 1, no loop, normal
                // rate, giving one sound per beat.
                player.pool.play(player.soundId, 1f, 1f, 1, 0, 1f);
            }
        }

        @Override
        public void onFinish() {
            TrainingFragment fragment = (TrainingFragment) view;
            // onFinish carries no remaining time, so the bar is set straight to its max.
            fragment.progressBar.setProgress(fragment.progressBar.getMax());
            fragment.pauseButton.setVisibility(View.GONE);
            if (fragment.animation != null) {
                fragment.animation.stop();
            }
            if (session.settings.vibro) {
                ((Vibrator) fragment.requireContext().getSystemService(Context.VIBRATOR_SERVICE)).vibrate(500);
            }
            // currentExercise is zero-based: with 5 exercises, indexes 0 to 3 offer Next and index
            // 4 offers Finish.
            if (session.currentExercise < session.exercises.size() - 1) {
                fragment.nextButton.setVisibility(View.VISIBLE);
            } else {
                fragment.finishButton.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Called on every resume: attaches the view to the countdown, shows the current exercise and,
     * while the setting asks for it, the dialog that explains the training.
     */
    public void startTraining() {
        isActive = true;
        // timerListeners is a set, so repeated resumes add this listener only once.
        session.timerListeners.add(timerListener);
        showExercise();
        TrainingFragment fragment = (TrainingFragment) view;
        // The dialog shows only while the setting asks for it, the fragment has not yet shown it
        // and no earlier dialog is on screen, so a resume under an open dialog adds no second one.
        if (session.settings.showingPreStartDialog && !fragment.showedWelcomeDialog
                && (fragment.dialog == null || !fragment.dialog.isShowing())) {
            View layout = LayoutInflater.from(fragment.requireContext()).inflate(R.layout.dialog_pre_training, null);
            MaterialCheckBox checkBox = layout.findViewById(R.id.dont_show_check_box);
            layout.findViewById(R.id.dialog_ok_button).setOnClickListener(new CheckBoxClickListener(fragment, checkBox));
            fragment.dialogBuilder = new AlertDialog.Builder(fragment.requireContext()).setView(layout);
            // Keeping the shown dialog in fragment.dialog lets the isShowing check above see it on
            // later resumes.
            fragment.dialog = fragment.dialogBuilder.show();
        }
    }

    public void showExercise() {
        TrainingFragment fragment = (TrainingFragment) view;
        TrainingExercise exercise = session.exercises.get(session.currentExercise);
        fragment.nameText.setText(exercise.name);
        // Per the tests, "Look." with 10 becomes "Look. Perform for 10 seconds."
        fragment.descriptionText.setText(AppUtils.formatPerformSeconds(fragment.requireContext(), exercise.description, exercise.duration));
        // Steps are shown one-based: index 0 of 5 exercises reads as step 1 of 5.
        fragment.showStep(session.currentExercise + 1, session.exercises.size());
    }

    /**
     * Sets up the exercise that the start button runs: its animation and its spoken description.
     */
    public void prepareExercise() {
        TrainingFragment fragment = (TrainingFragment) view;
        TrainingExercise exercise = session.exercises.get(session.currentExercise);
        if (exercise.animation != 0) {
            fragment.animationImage.setImageResource(exercise.animation);
            // Any nonzero animation id must name a drawable that getDrawable returns as an
            // AnimationDrawable, or this cast throws.
            fragment.animation = (AnimationDrawable) fragment.animationImage.getDrawable();
            fragment.animationImage.setVisibility(View.VISIBLE);
            fragment.animation.start();
        } else {
            // Clearing the field keeps onFinish from stopping the previous exercise's animation.
            fragment.animation = null;
            fragment.animationImage.setVisibility(View.GONE);
        }
        if (session.settings.voice) {
            fragment.speak(exercise.description);
        }
    }

    /**
     * Stops a running countdown, keeping its time left, and offers resume.
     */
    public void pauseTraining() {
        if (!session.store.isRunning()) {
            return;
        }
        // store.stop keeps the time left in remainingTime so a later start can go on from it.
        session.store.stop();
        TrainingFragment fragment = (TrainingFragment) view;
        fragment.pauseButton.setVisibility(View.GONE);
        fragment.resumeButton.setVisibility(View.VISIBLE);
    }

    public void onNextButtonPress() {
        TrainingFragment fragment = (TrainingFragment) view;
        session.currentExercise++;
        // progressTime restarts at 0, so getCurrentProgressTime reports nothing done until the
        // next exercise beats.
        session.progressTime = 0;
        fragment.hideNextButton();
        fragment.progressBar.setVisibility(View.GONE);
        fragment.animationImage.setVisibility(View.GONE);
        fragment.startButton.setVisibility(View.VISIBLE);
        showExercise();
    }

    /**
     * Saves the training's statistic off the main thread and offers the way home.
     */
    public void onFinishButtonPress() {
        TrainingFragment fragment = (TrainingFragment) view;
        TrainingInfo info = session.info;
        // The score is the difficulty's fixed value, 9, 12 or 18 per the tests. The duration is
        // wall time from the session's creation to this press, pauses and dialogs included.
        TrainingStatistic statistic = new TrainingStatistic(AppUtils.getDifficultyValue(info.difficulty),
                session.startTime, System.currentTimeMillis() - session.startTime, info.type.value, info.difficulty.value);
        // Room's query executor runs the save off the main thread.
        fragment.database.getQueryExecutor().execute(new SaveExerciseTask(fragment, statistic));
        fragment.finishButton.setVisibility(View.GONE);
        fragment.finishTrainingButton.setVisibility(View.VISIBLE);
    }
}
