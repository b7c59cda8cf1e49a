/*
 * Room database whose one data access object is the training DAO.
 */
package com.valroria.saveeyes.database;

import app.stats.TrainingDao;

import androidx.room.RoomDatabase;

public abstract class AppDataBase extends RoomDatabase {
    public abstract TrainingDao trainingDao();
}
