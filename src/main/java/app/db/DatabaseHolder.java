/*
 * Wraps the app's Room database and exposes today's trainings as a Flowable that runs the DAO
 * query only when it is subscribed to.
 */
package app.db;

import app.stats.TrainingStatistic;

import com.valroria.saveeyes.database.AppDataBase;

import io.reactivex.Flowable;

import java.util.Calendar;
import java.util.List;

public class DatabaseHolder {
    public final AppDataBase database;

    public DatabaseHolder(AppDataBase database) {
        this.database = database;
    }

    /**
     * The trainings saved since local midnight, read on the subscribing thread.
     */
    public Flowable<List<TrainingStatistic>> getTodayTrainings() {
        return Flowable.fromCallable(() -> {
            // Zeroing the time fields of now gives local midnight, e.g. 14:32:10.500 becomes
            // 00:00:00.000 the same day. Because this runs inside the callable, each subscription
            // works out its own day.
            Calendar midnight = Calendar.getInstance();
            midnight.set(Calendar.HOUR_OF_DAY, 0);
            midnight.set(Calendar.MINUTE, 0);
            midnight.set(Calendar.SECOND, 0);
            midnight.set(Calendar.MILLISECOND, 0);
            return database.trainingDao().getTrainingsSince(midnight.getTimeInMillis());
        });
    }
}
