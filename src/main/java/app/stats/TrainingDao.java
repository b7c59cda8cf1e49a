package app.stats;

import java.util.List;

public interface TrainingDao {

    /**
     * Trainings that started at startTime (ms) or later.
     */
    List<TrainingStatistic> getTrainingsSince(long startTime);
}
