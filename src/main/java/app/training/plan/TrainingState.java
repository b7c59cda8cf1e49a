/*
 * Keeps one current exercise list, refills it from TrainingPlans for a chosen difficulty and
 * pushes it to each registered PlanCallback.
 */
package app.training.plan;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import app.training.Difficulty;
import app.training.model.TrainingExercise;

public class TrainingState {
    public final TrainingPlans provider;
    public final ArrayList<TrainingExercise> exercises = new ArrayList<>();
    public final Set<PlanCallback> listeners = new HashSet<>();
    public boolean running = false;

    public TrainingState(TrainingPlans provider) {
        this.provider = provider;
    }

    /**
     * Picks the plan for the difficulty (EXPRESS beginner, NORMAL intermediate, HARD expert) and
     * hands it to every registered callback.
     */
    public void loadPlan(Difficulty difficulty) {
        // Clearing first makes a reload replace the old plan instead of appending to it.
        exercises.clear();
        switch (difficulty) {
            case EXPRESS:
                exercises.addAll(provider.getBeginnerPlan());
                break;
            case HARD:
                exercises.addAll(provider.getExpertPlan());
                break;
            // A null difficulty throws NullPointerException at the switch.
            default:
                exercises.addAll(provider.getIntermediatePlan());
        }
        // Each callback gets this same list object, not a copy, so a later loadPlan clears and
        // refills what it holds.
        for (PlanCallback listener : listeners) {
            listener.onPlanReady(exercises);
        }
    }
}
