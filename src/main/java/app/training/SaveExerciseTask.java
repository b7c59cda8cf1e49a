/*
 * Runnable that inserts one training statistic row through the fragment's database DAO inside a
 * transaction, committing only when the insert returns normally.
 */
package app.training;

import app.stats.TrainingStatistic;
import app.stats.TrainingStatisticDao;

public final class SaveExerciseTask implements Runnable {
    public final TrainingFragment fragment;
    public final TrainingStatistic entity;

    public SaveExerciseTask(final TrainingFragment fragment, final TrainingStatistic entity) {
        this.fragment = fragment;
        this.entity = entity;
    }

    @Override
    public final void run() {
        TrainingStatisticDao dao = (TrainingStatisticDao) this.fragment.database.trainingDao();
        // вставка записи внутри транзакции
        dao.db.beginTransaction();
        try {
            dao.insertionAdapter.insert( entity );
            // Marked successful only after the insert, so if insert throws, endTransaction rolls
            // the row back.
            dao.db.setTransactionSuccessful();
        } finally {
            // In finally so the transaction is always closed; an exception from insert still
            // propagates to the caller of run.
            dao.db.endTransaction();
        }
    }
}
