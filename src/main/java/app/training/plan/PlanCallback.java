/*
 * Callback that receives an exercise list; TrainingState calls onPlanReady on each registered
 * instance after every loadPlan.
 */
package app.training.plan;

import java.util.List;

import app.training.model.TrainingExercise;

public interface PlanCallback {

    void onPlanReady(List<TrainingExercise> exercises);

}
