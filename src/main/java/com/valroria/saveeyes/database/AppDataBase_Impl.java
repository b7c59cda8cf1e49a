/*
 * Implements the Room database for the TrainingStatistic table. createOpenHelper builds a delegate
 * that creates, drops, opens and validates that table, then hands it to the configured SQLite
 * helper factory. createInvalidationTracker watches the same table, clearAllTables empties it, and
 * trainingDao lazily builds one DAO shared by all callers.
 */
package com.valroria.saveeyes.database;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.stats.TrainingDao;
import app.stats.TrainingStatisticDao;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Schema version 1 with the single table TrainingStatistic. The CREATE statement, the check in
 * validateMigration and both hash strings must change together, or opening the database throws.
 */
public final class AppDataBase_Impl extends AppDataBase {

    /**
     * volatile so that the unlocked first check in trainingDao sees a fully built instance
     * published by another thread.
     */
    public volatile TrainingDao trainingDaoInstance;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 1 is the schema version; the two strings after the delegate are the identity hash
        // and legacy hash that Room compares with room_master_table when it opens the file.
        final RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {

            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Every column is a non-null INTEGER, and id is filled in by SQLite when a row is
                // inserted with no id.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `TrainingStatistic` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `score` INTEGER NOT NULL, `trainingStartDate` INTEGER NOT NULL, `trainingDuration` INTEGER NOT NULL, `trainingType` INTEGER NOT NULL, `trainingDifficulty` INTEGER NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps one fixed row holding the identity hash, so running this
                // again does not add duplicates.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"514da130f873d25309875bc6072054ba\")");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Only the data table is dropped; room_master_table stays, and its row is
                // rewritten when createAllTables runs.
                _db.execSQL("DROP TABLE IF EXISTS `TrainingStatistic`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                // Each registered callback is only checked for non-null here, and a null entry
                // throws NullPointerException.
                List<RoomDatabase.Callback> _callbacks = AppDataBase_Impl.this.mCallbacks;
                if (_callbacks != null) {
                    int _size = _callbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        Objects.requireNonNull(AppDataBase_Impl.this.mCallbacks.get(_i));
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The database is stored and invalidation tracking started before callbacks run,
                // so each callback's onOpen sees a usable database.
                AppDataBase_Impl.this.mDatabase = _db;
                AppDataBase_Impl.this.internalInitInvalidationTracker(_db);
                List<RoomDatabase.Callback> _callbacks = AppDataBase_Impl.this.mCallbacks;
                if (_callbacks != null) {
                    int _size = _callbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        AppDataBase_Impl.this.mCallbacks.get(_i)
                                .onOpen(_db);
                    }
                }
            }

            @Override
            public void validateMigration(SupportSQLiteDatabase _db) {
                // The last argument is the primary key position: 1 for id, 0 for the other
                // columns; name, type, nullability and key position all take part in the
                // comparison below.
                final HashMap<String, TableInfo.Column> _columnsTrainingStatistic = new HashMap<String, TableInfo.Column>(6);
                _columnsTrainingStatistic.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsTrainingStatistic.put("score", new TableInfo.Column("score", "INTEGER", true, 0));
                _columnsTrainingStatistic.put("trainingStartDate", new TableInfo.Column("trainingStartDate", "INTEGER", true, 0));
                _columnsTrainingStatistic.put("trainingDuration", new TableInfo.Column("trainingDuration", "INTEGER", true, 0));
                _columnsTrainingStatistic.put("trainingType", new TableInfo.Column("trainingType", "INTEGER", true, 0));
                _columnsTrainingStatistic.put("trainingDifficulty", new TableInfo.Column("trainingDifficulty", "INTEGER", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTrainingStatistic = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTrainingStatistic = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTrainingStatistic = new TableInfo("TrainingStatistic", _columnsTrainingStatistic, _foreignKeysTrainingStatistic, _indicesTrainingStatistic);
                final TableInfo _existingTrainingStatistic = TableInfo.read(_db, "TrainingStatistic");
                // Any difference from what TableInfo.read finds throws, so the open fails instead
                // of running against a mismatched table.
                if (! _infoTrainingStatistic.equals(_existingTrainingStatistic)) {
                    throw new IllegalStateException("Migration didn't properly handle TrainingStatistic(com.valroria.saveeyes.database.TrainingStatistic).\n"
                            + " Expected:\n" + _infoTrainingStatistic + "\n"
                            + " Found:\n" + _existingTrainingStatistic);
                }
            }
        }, "514da130f873d25309875bc6072054ba", "47731e66d1a106f30345e53dd796a5c6");
        Context context = configuration.context;
        String name = configuration.name;
        // The context is checked before the factory, so a missing context gives this
        // IllegalArgumentException first.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // Throws NullPointerException when no open-helper factory was configured.
        Objects.requireNonNull(configuration.sqliteOpenHelperFactory);
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(context)
                .name(name).callback(openHelper).build());
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // There are no shadow tables and no views, so observers are told only of changes to
        // TrainingStatistic.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>();
        final Map<String, Set<String>> _viewTables = Collections.emptyMap();
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, new String[]{"TrainingStatistic"});
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, since the delete and VACUUM block.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // endTransaction sits in finally, so it runs even if the DELETE throws; the checkpoint
            // and VACUUM then shrink the file, and VACUUM runs only outside a transaction because
            // SQLite rejects it inside one.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `TrainingStatistic`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public TrainingDao trainingDao() {
        // Double-checked locking: the fast path takes no lock, and the second check inside the
        // lock stops two threads from each creating a DAO.
        if (trainingDaoInstance != null) {
            return trainingDaoInstance;
        } else {
            synchronized(this) {
                if(trainingDaoInstance == null) {
                    trainingDaoInstance = new TrainingStatisticDao(this);
                }
                return trainingDaoInstance;
            }
        }
    }
}
