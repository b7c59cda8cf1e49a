package app.training.model;

/**
 * One exercise of a plan: duration in seconds, series the interval in ms of its beat, animation a
 * drawable id, 0 for none.
 */
public class TrainingExercise {
    public final String name;
    public final String description;
    public final int duration;
    public final int series;
    public final int animation;

    public TrainingExercise(String name, String description, int duration, int series, int animation) {
        this.name = name;
        this.description = description;
        this.duration = duration;
        this.series = series;
        this.animation = animation;
    }
}
