package app.training.manager;

import app.settings.model.SettingsModel;
import app.training.TrainingInfo;
import app.training.model.TrainingExercise;
import app.training.plan.PlanCallback;
import app.training.plan.TrainingState;
import app.training.store.SeriesStore;
import app.training.store.TimerListener;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * One training session: its plan, the exercise it is at and the countdown of that exercise, whose
 * beats it passes on to timerListeners.
 */
public class TrainingManager {
    public final TrainingInfo info;
    public final SeriesStore store;
    public final TrainingState state;
    public final SettingsModel settings;
    public List<TrainingExercise> exercises = new ArrayList<>();
    public int currentExercise;
    public final long startTime = System.currentTimeMillis();
    public long progressTime;
    public final Set<TimerListener> timerListeners = new LinkedHashSet<>();

    // The state's list is shared and refilled for the next session, so the plan is copied.
    public final PlanCallback planCallback = plan -> exercises = new ArrayList<>(plan);

    public final TimerListener timerCallback = new TimerListener() {
        @Override
        public void onTick(long millisUntilFinished) {
            progressTime = getExerciseDuration() * 1000L - millisUntilFinished;
            for (TimerListener listener : timerListeners) {
                listener.onTick(millisUntilFinished);
            }
        }

        @Override
        public void onFinish() {
            progressTime = getExerciseDuration() * 1000L;
            for (TimerListener listener : timerListeners) {
                listener.onFinish();
            }
        }
    };

    public TrainingManager(TrainingInfo info, SeriesStore store, TrainingState state,
                           SettingsModel settings, int exerciseNumber) {
        this.info = info;
        this.store = store;
        this.state = state;
        this.settings = settings;
        this.currentExercise = exerciseNumber;
        if (!settings.loaded) {
            settings.load(() -> { });
        }
        state.listeners.add(planCallback);
        state.loadPlan(info.difficulty);
    }

    /**
     * Seconds of the current exercise.
     */
    public int getExerciseDuration() {
        return exercises.get(currentExercise).duration;
    }

    /**
     * Milliseconds of the current exercise already done, as of its last beat.
     */
    public long getCurrentProgressTime() {
        return progressTime;
    }

    public void stop() {
        store.stop();
    }

    public void release() {
        stop();
        timerListeners.clear();
        state.listeners.remove(planCallback);
    }
}
