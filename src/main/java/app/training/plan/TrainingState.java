package app.training.plan;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import app.training.model.TrainingExercise;

public class TrainingState {
    public final TrainingPlans provider;
    public final ArrayList<TrainingExercise> exercises = new ArrayList<>();
    /**
     * A HashSet keeps only one copy of a callback registered twice, and its iteration order is
     * unspecified.
     */
    public final Set<PlanCallback> listeners = new HashSet<>();
    public boolean running = false;

    public TrainingState(TrainingPlans provider) {
        this.provider = provider;
    }
}
