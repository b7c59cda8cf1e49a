/*
 * Checks the pre-training screen reached from home and the settings screen reached from it. Tests
 * open pre-training through MainFragment.openPreTraining instead of a button, then read the
 * screen's views and fields directly. text() joins duration and reward so that one assert covers
 * both. Settings are checked on screen, in the SharedPreferences that PreferenceHelper returns,
 * and again after reopening, so stored values must come back as switch states.
 */
package com.valroria.saveeyes;

import static com.valroria.saveeyes.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import app.settings.SettingsFragment;
import app.training.Difficulty;
import app.training.TrainingFragment;
import app.training.TrainingType;
import app.training.setup.PreTrainingFragment;
import app.ui.MainFragment;
import app.utils.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PreTrainingAndSettingsTest {

    /**
     * shown() idles the main looper before looking up the container, so the transaction started by
     * openPreTraining is committed before the cast.
     */
    private static PreTrainingFragment openPreTraining(MainActivity activity, TrainingType type) {
        MainFragment home = (MainFragment) shown(activity);
        home.openPreTraining(type);
        return (PreTrainingFragment) shown(activity);
    }

    private static String text(PreTrainingFragment fragment) {
        return fragment.timeView.getText() + " | " + fragment.scoreView.getText();
    }

    @Test
    public void showsTypeAtNormalDifficulty() {
        PreTrainingFragment preTraining = openPreTraining(launch(), TrainingType.MYOPIA);
        assertEquals("Myopia", preTraining.titleView.getText().toString());
        assertEquals("Exercises that train the eyes to see far objects more sharply.",
                preTraining.descriptionView.getText().toString());
        assertEquals(Difficulty.NORMAL, preTraining.difficulty);
        assertEquals(R.id.normal_difficulty, preTraining.difficultyToggleGroup.getCheckedButtonId());
        // A freshly opened screen starts at NORMAL with its toggle checked, which for Myopia means
        // 5.5 minutes and 12 points.
        assertEquals("Approximate duration: 5.5 min | Reward: 12 points", text(preTraining));
    }

    @Test
    public void difficultyButtonsChangeTimeAndReward() {
        // Express keeps 5.5 minutes but lowers the reward to 9 points, while hard raises both to
        // 7.5 minutes and 18 points.
        PreTrainingFragment preTraining = openPreTraining(launch(), TrainingType.ACCOMODATION);
        tap(preTraining.getView().findViewById(R.id.express_difficulty));
        assertEquals(Difficulty.EXPRESS, preTraining.difficulty);
        assertEquals("Approximate duration: 5.5 min | Reward: 9 points", text(preTraining));
        tap(preTraining.getView().findViewById(R.id.hard_difficulty));
        assertEquals(Difficulty.HARD, preTraining.difficulty);
        assertEquals("Approximate duration: 7.5 min | Reward: 18 points", text(preTraining));
        // The group may report the button that lost its check after the checked one.
        preTraining.difficultyChangedListener.onButtonChecked(preTraining.difficultyToggleGroup, R.id.express_difficulty, true);
        // Express is reported checked first and hard unchecked after it; the assert requires the
        // unchecked report to leave the difficulty at EXPRESS instead of changing it.
        preTraining.difficultyChangedListener.onButtonChecked(preTraining.difficultyToggleGroup, R.id.hard_difficulty, false);
        assertEquals(Difficulty.EXPRESS, preTraining.difficulty);
    }

    @Test
    public void startOpensTrainingWithChosenDifficulty() {
        MainActivity activity = launch();
        // Hard is tapped before start, so the training must receive the toggle's current value and
        // not the NORMAL default.
        PreTrainingFragment preTraining = openPreTraining(activity, TrainingType.HYPEROPIA);
        tap(preTraining.getView().findViewById(R.id.hard_difficulty));
        tap(preTraining.startButton);
        TrainingFragment training = (TrainingFragment) shown(activity);
        assertEquals(TrainingType.HYPEROPIA, training.trainingType);
        assertEquals(Difficulty.HARD, training.difficulty);
    }

    @Test
    public void backButtonAndSystemBackReturnHome() {
        MainActivity activity = launch();
        // The screen's own back button must pop the pre-training entry, leaving home shown and the
        // back stack empty.
        tap(openPreTraining(activity, TrainingType.MAINTANING).backButton);
        assertTrue(shown(activity) instanceof MainFragment);
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());

        openPreTraining(activity, TrainingType.MAINTANING);
        // System back must give the same result as the screen's back button.
        activity.onBackPressed();
        assertTrue(shown(activity) instanceof MainFragment);
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
    }

    /**
     * Settings are opened from the pre-training screen, so leaving settings returns to
     * pre-training, not home.
     */
    private static SettingsFragment openSettings(MainActivity activity) {
        tap(openPreTraining(activity, TrainingType.MYOPIA).settingsButton);
        return (SettingsFragment) shown(activity);
    }

    @Test
    public void settingsAreOnAtFirstAndKeepWhatWasTurnedOff() {
        MainActivity activity = launch();
        SettingsFragment settings = openSettings(activity);
        // With no stored preferences, every one of the four switches starts on.
        assertTrue(settings.soundSwitch.isChecked() && settings.vibroSwitch.isChecked()
                && settings.voiceSwitch.isChecked() && settings.preStartDialogSwitch.isChecked());
        // tap asserts each switch is shown before clicking it, turning sound and the pre-start
        // dialog off while vibration and voice stay on.
        tap(settings.soundSwitch);
        tap(settings.preStartDialogSwitch);
        tap(settings.backButton);
        assertTrue(shown(activity) instanceof PreTrainingFragment);
        // Turning sound off is reported to analytics as "sound_settings_checked_false", which
        // ShadowLog captures.
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").stream()
                .anyMatch(log -> log.msg.equals("sound_settings_checked_false")));

        // Each getBoolean default is the opposite of the expected value, so an assert fails if its
        // key was never written.
        SharedPreferences preferences = PreferenceHelper.getPreferences(activity);
        assertFalse(preferences.getBoolean("sound", true));
        assertTrue(preferences.getBoolean("vibro", false));
        assertFalse(preferences.getBoolean("showingPreStartTrainingDialog", true));

        // Back goes from pre-training to home, so openSettings builds both screens anew; their
        // switches must then show the stored values, not the defaults.
        activity.onBackPressed();
        settings = openSettings(activity);
        assertFalse(settings.soundSwitch.isChecked());
        assertTrue(settings.vibroSwitch.isChecked());
        assertTrue(settings.voiceSwitch.isChecked());
        assertFalse(settings.preStartDialogSwitch.isChecked());
    }
}
