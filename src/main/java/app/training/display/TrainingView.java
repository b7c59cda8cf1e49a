package app.training.display;

/**
 * The training screen as the presenter holds it. The presenter casts it to TrainingFragment.
 */
public interface TrainingView {
}
