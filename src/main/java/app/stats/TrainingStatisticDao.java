/*
 * Hand-written Room data access for TrainingStatistic rows. An insertion adapter binds an entity's
 * six fields into one INSERT statement. getTrainingsSince reads every row whose start date is at
 * or after a given time and maps the columns by name into new entities.
 */
package app.stats;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * TrainingDao over the TrainingStatistic table. Inserts go through insertionAdapter, inside a
 * transaction of db that the caller opens.
 */
public final class TrainingStatisticDao implements TrainingDao {
    public final RoomDatabase db;
    public final EntityInsertionAdapter<TrainingStatistic> insertionAdapter;

    public TrainingStatisticDao(RoomDatabase db) {
        this.db = db;
        this.insertionAdapter = new EntityInsertionAdapter<TrainingStatistic>(db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so a new entity with the default id
                // gets a generated key while a nonzero id is stored as given; OR ABORT makes a
                // clashing id fail the statement.
                return "INSERT OR ABORT INTO `TrainingStatistic` (`id`,`score`,`trainingStartDate`,`trainingDuration`,`trainingType`,`trainingDifficulty`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, TrainingStatistic value) {
                // Indexes 1 to 6 follow the column order of the INSERT text, and the int fields
                // widen to long.
                stmt.bindLong(1, value.id);
                stmt.bindLong(2, value.score);
                stmt.bindLong(3, value.trainingStartDate);
                stmt.bindLong(4, value.trainingDuration);
                stmt.bindLong(5, value.trainingType);
                stmt.bindLong(6, value.trainingDifficulty);
            }
        };
    }

    @Override
    public List<TrainingStatistic> getTrainingsSince(long startTime) {
        // acquire may hand back a pooled query object; release in the finally block returns it
        // after the cursor closes, whether the read succeeds or fails.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM TrainingStatistic WHERE trainingStartDate >= ?", 1);
        query.bindLong(1, startTime);
        Cursor cursor = db.query(query);
        try {
            // The indexes are looked up once before the loop; getColumnIndexSafe also matches
            // back-quoted column names and throws for a missing one.
            int id = AppUtils.getColumnIndexSafe(cursor, "id");
            int score = AppUtils.getColumnIndexSafe(cursor, "score");
            int startDate = AppUtils.getColumnIndexSafe(cursor, "trainingStartDate");
            int duration = AppUtils.getColumnIndexSafe(cursor, "trainingDuration");
            int type = AppUtils.getColumnIndexSafe(cursor, "trainingType");
            int difficulty = AppUtils.getColumnIndexSafe(cursor, "trainingDifficulty");
            List<TrainingStatistic> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                TrainingStatistic statistic = new TrainingStatistic(cursor.getInt(score), cursor.getLong(startDate),
                        cursor.getLong(duration), cursor.getInt(type), cursor.getInt(difficulty));
                // The constructor takes no id, so the row's key is set afterwards.
                statistic.id = cursor.getLong(id);
                result.add(statistic);
            }
            return result;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
