/*
 * Builds the app-wide shared objects once when the process starts, so other components reach them
 * by casting getApplication(), as the training service does. onCreate creates a text-to-speech
 * engine, a series store, the training state, the settings and the Room database, then wraps that
 * database in a repository; the speech engine is configured later, in its own init callback.
 */
package com.valroria.saveeyes;

import android.app.Application;
import android.speech.tts.TextToSpeech;

import app.db.DatabaseHolder;
import app.settings.model.SettingsModel;
import app.training.manager.TrainingManager;
import app.training.plan.TrainingPlans;
import app.training.plan.TrainingState;
import app.training.store.SeriesStore;

import app.utils.AppUtils;

import com.valroria.saveeyes.database.AppDataBase;

import java.util.Locale;

public class AppContainer extends Application {
    public TextToSpeech textToSpeech;
    public SeriesStore seriesStore;
    public TrainingManager trainingManager;
    public TrainingState trainingState;
    public SettingsModel settings;
    public AppDataBase database;
    public DatabaseHolder trainingRepository;


    @Override
    public void onCreate() {
        super.onCreate();
        // onInit runs asynchronously once the engine is ready, so language, pitch and rate are not
        // yet set when onCreate returns.
        textToSpeech = new TextToSpeech(getApplicationContext(), onInitListener);
        seriesStore = new SeriesStore();
        trainingState = new TrainingState(new TrainingPlans(this));
        settings = new SettingsModel(getApplicationContext());
        // The local variable and the field hold the same instance, stored on disk under the name
        // "database".
        AppDataBase database = this.database = AppUtils.databaseBuilder(getApplicationContext(), AppDataBase.class, "database").build();
        trainingRepository = new DatabaseHolder(database);
    }

    public TextToSpeech.OnInitListener onInitListener = new TextToSpeech.OnInitListener() {
        @Override
        public void onInit(int status) {
            if(status == TextToSpeech.SUCCESS) {
                // Only the language part of the default locale is checked, so a French-in-Canada
                // default is tested as plain French; any result other than LANG_AVAILABLE falls
                // back to US English.
                if (textToSpeech.isLanguageAvailable(new Locale(Locale.getDefault().getLanguage())) == TextToSpeech.LANG_AVAILABLE) {
                    textToSpeech.setLanguage(new Locale(Locale.getDefault().getLanguage()));
                } else {
                    textToSpeech.setLanguage(Locale.US);
                }
                // Applied only on SUCCESS, so a failed init leaves the engine's own defaults; 1.3
                // and 0.9 are relative to a normal value of 1.0.
                textToSpeech.setPitch(1.3f);
                textToSpeech.setSpeechRate(0.9f);
            }
        }
    };
}
