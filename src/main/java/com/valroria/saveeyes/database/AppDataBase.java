package com.valroria.saveeyes.database;

import app.stats.TrainingDao;

import b.t.f_2;

/**
 * Abstract database type. AppDataBase_Impl supplies the concrete trainingDao().
 */
public abstract class AppDataBase extends f_2 {
    public abstract TrainingDao trainingDao();
}
