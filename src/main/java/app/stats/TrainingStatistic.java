package app.stats;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One finished training, a row of the TrainingStatistic table. type and difficulty hold the enums'
 * values, the start date and duration milliseconds.
 */
@Entity
public class TrainingStatistic {
    @PrimaryKey(autoGenerate = true)
    public long id;
    public int score;
    public long trainingStartDate;
    public long trainingDuration;
    public int trainingType;
    public int trainingDifficulty;

    public TrainingStatistic(int score, long trainingStartDate, long trainingDuration,
                             int trainingType, int trainingDifficulty) {
        this.score = score;
        this.trainingStartDate = trainingStartDate;
        this.trainingDuration = trainingDuration;
        this.trainingType = trainingType;
        this.trainingDifficulty = trainingDifficulty;
    }
}
