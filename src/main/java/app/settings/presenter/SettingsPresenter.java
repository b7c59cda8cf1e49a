/*
 * Links a settings view to the shared settings model. Its load listener copies the loaded values
 * into the fragment's switches, but only while ready is true; SettingsFragment sets ready in
 * onResume and clears it in onStop.
 */
package app.settings.presenter;

import app.settings.SettingsFragment;
import app.settings.model.SettingsLoadListener;
import app.settings.model.SettingsModel;
import app.settings.model.SettingsSaveListener;
import app.settings.view.SettingsView;

public class SettingsPresenter {
    public SettingsModel model;
    public SettingsView view;
    public boolean ready; // готов ли к работе

    public SettingsPresenter(SettingsView view, SettingsModel model) {
        this.model = model;
        this.view = view;
    }

    // обработчик событий модели
    public SettingsLoadListener modelListener = new SettingsLoadListener() {
        @Override
        public void onSettingsLoaded() {
            // The view is cast to SettingsFragment to reach its switch fields; the ready guard
            // keeps a stopped screen's switches untouched.
            if (ready){
                // обновить переключатели
                ( (SettingsFragment) view ).soundSwitch.setChecked( model.sound );
                ( (SettingsFragment) view ).vibroSwitch.setChecked( model.vibro );
                ( (SettingsFragment) view ).voiceSwitch.setChecked( model.voice );
                ( (SettingsFragment) view ).preStartDialogSwitch.setChecked( model.showingPreStartDialog );
            }
        }
    };

    public SettingsSaveListener saveListener = new SettingsSaveListener(){
        @Override
        public void onSettingsSaved() {

        }
    };
}
