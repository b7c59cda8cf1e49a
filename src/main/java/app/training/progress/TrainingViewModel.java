/*
 * Holds the view, a DatabaseHolder, a CompositeDisposable and the session list that
 * ProgressUpdater appends to and sums; the list and the container start empty, not null.
 */
package app.training.progress;

import app.db.DatabaseHolder;

import io.reactivex.disposables.CompositeDisposable;

import app.stats.TrainingStatistic;

import app.eyecare.core.home.view.TrainingView;

import java.util.ArrayList;
import java.util.List;

public class TrainingViewModel {
    public TrainingView view;
    public DatabaseHolder repository;
    public List<TrainingStatistic> sessions;
    public CompositeDisposable disposables;

    public TrainingViewModel(TrainingView trainingView, DatabaseHolder databaseHolder) {
        this.sessions = new ArrayList<>();
        this.disposables = new CompositeDisposable();
        this.view = trainingView;
        this.repository = databaseHolder;
    }
}
