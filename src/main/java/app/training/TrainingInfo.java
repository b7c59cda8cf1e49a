/*
 * Plain holder of a training's display title, difficulty label, difficulty and type, filled in
 * TrainingFragment.onCreate.
 */
package app.training;

public class TrainingInfo {
    public String title;
    public String difficultyName;
    public Difficulty difficulty;
    public TrainingType type;
}
