package com.valroria.saveeyes.database;

import android.content.Context;

import app.stats.TrainingDao;
import app.stats.TrainingStatisticDao;

import b.t.e_2;
import b.t.f_2;
import b.t.g_2;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Schema version 1 with the single table TrainingStatistic. The CREATE statement, the check in g
 * and both hash strings must change together, or opening the database throws.
 */
public final class AppDataBase_Impl extends AppDataBase {

    public volatile TrainingDao trainingDaoInstance;

    @Override
    public b.v.a.c_2 f(b.t.a_2 configuration) {
        // Version 1 must match the schema created and checked below.
        final g_2 openHelper = new g_2(configuration, new g_2.a_2(1) {

            // Runs on first creation. It builds the table and stores the identity hash in
            // room_master_table under the fixed row id 42. That hash is the same literal passed as
            // the first hash argument below.
            @Override
            public void a(b.v.a.b_2 _db) {
                ((b.v.a.f.a_2)_db).b.execSQL("CREATE TABLE IF NOT EXISTS `TrainingStatistic` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `score` INTEGER NOT NULL, `trainingStartDate` INTEGER NOT NULL, `trainingDuration` INTEGER NOT NULL, `trainingType` INTEGER NOT NULL, `trainingDifficulty` INTEGER NOT NULL)");
                ((b.v.a.f.a_2)_db).b.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                ((b.v.a.f.a_2)_db).b.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"514da130f873d25309875bc6072054ba\")");
            }

            // Drops the table, and with it every stored statistic.
            @Override
            public void b(b.v.a.b_2 _db) {
                ((b.v.a.f.a_2)_db).b.execSQL("DROP TABLE IF EXISTS `TrainingStatistic`");
            }

            @Override
            public void c(b.v.a.b_2 _db) {
                List<f_2.b_2> _callbacks = AppDataBase_Impl.this.g;
                if (_callbacks != null) {
                    int _size = _callbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        Objects.requireNonNull(AppDataBase_Impl.this.g.get(_i));
                    }
                }
            }

            @Override
            public void d(b.v.a.b_2 _db) {
                AppDataBase_Impl.this.a = _db;
                AppDataBase_Impl.this.i(_db);
                // Each registered callback gets the opened database, in list order. A null list
                // means none are registered.
                List<f_2.b_2> _callbacks = AppDataBase_Impl.this.g;
                if (_callbacks != null) {
                    int _size = _callbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        AppDataBase_Impl.this.g.get(_i)
                                .a(_db);
                    }
                }
            }

            // Expected shape: six NOT NULL INTEGER columns, id at primary-key position 1, no
            // foreign keys and no indices. This is compared with the table found on disk.
            @Override
            public void g(b.v.a.b_2 _db) {
                final HashMap<String, b.t.n.b_2.a_2> _columnsTrainingStatistic = new HashMap<String, b.t.n.b_2.a_2>(6);
                _columnsTrainingStatistic.put("id", new b.t.n.b_2.a_2("id", "INTEGER", true, 1));
                _columnsTrainingStatistic.put("score", new b.t.n.b_2.a_2("score", "INTEGER", true, 0));
                _columnsTrainingStatistic.put("trainingStartDate", new b.t.n.b_2.a_2("trainingStartDate", "INTEGER", true, 0));
                _columnsTrainingStatistic.put("trainingDuration", new b.t.n.b_2.a_2("trainingDuration", "INTEGER", true, 0));
                _columnsTrainingStatistic.put("trainingType", new b.t.n.b_2.a_2("trainingType", "INTEGER", true, 0));
                _columnsTrainingStatistic.put("trainingDifficulty", new b.t.n.b_2.a_2("trainingDifficulty", "INTEGER", true, 0));
                final HashSet<b.t.n.b_2.b_3> _foreignKeysTrainingStatistic = new HashSet<b.t.n.b_2.b_3>(0);
                final HashSet<b.t.n.b_2.d_2> _indicesTrainingStatistic = new HashSet<b.t.n.b_2.d_2>(0);
                final b.t.n.b_2 _infoTrainingStatistic = new b.t.n.b_2("TrainingStatistic", _columnsTrainingStatistic, _foreignKeysTrainingStatistic, _indicesTrainingStatistic);
                final b.t.n.b_2 _existingTrainingStatistic = b.t.n.b_2.a(_db, "TrainingStatistic");
                // Any difference throws rather than running against a table whose columns differ
                // from the entity.
                if (! _infoTrainingStatistic.equals(_existingTrainingStatistic)) {
                    throw new IllegalStateException("Migration didn't properly handle TrainingStatistic(com.valroria.saveeyes.database.TrainingStatistic).\n"
                            + " Expected:\n" + _infoTrainingStatistic + "\n"
                            + " Found:\n" + _existingTrainingStatistic);
                }
            }
        }, "514da130f873d25309875bc6072054ba", "47731e66d1a106f30345e53dd796a5c6");
        Context context = configuration.b;
        String name = configuration.c;
        // Checked before building the helper, because the database file cannot be opened without a
        // context.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        Objects.requireNonNull((b.v.a.f.c_2) configuration.a);
        return new b.v.a.f.b_2(context, name, openHelper);
    }

    @Override
    public e_2 e() {
        Object ignored = e_2.k;
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>();
        final Map<String, Set<String>> _viewTables = Collections.emptyMap();
        // Only TrainingStatistic is tracked for change notifications. There are no views or shadow
        // tables.
        return new e_2(this, _shadowTablesMap, _viewTables, new String[]{"TrainingStatistic"});
    }

    @Override
    public TrainingDao trainingDao() {
        // Lazy creation with a double check. The volatile field lets the fast path skip the lock,
        // and the second null check under the lock keeps two threads from each building a DAO.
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
