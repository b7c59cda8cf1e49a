/*
 * Shows four switches for settings held in an app-wide SettingsModel, fills them from the model on
 * resume, and writes them back and persists them on stop. onCreate builds a SettingsPresenter
 * around this fragment and the shared model. onResume marks the presenter ready, then either
 * copies values already loaded into the switches or starts a load whose listener fills them.
 * onStop clears ready before copying the switch states into the model and calling save. A switch
 * tap only logs an analytics event with the new state; the model is untouched until onStop.
 */
package app.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;

import app.helper.AppHelpers;
import app.settings.model.SettingsModel;
import app.settings.presenter.SettingsPresenter;
import app.settings.view.SettingsView;
import app.utils.AppUtils;

import com.valroria.saveeyes.AppContainer;
import com.valroria.saveeyes.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

public class SettingsFragment
        extends Fragment
        implements SettingsView{

    public ImageButton backButton;
    public SwitchMaterial soundSwitch;
    public SwitchMaterial vibroSwitch;
    public SwitchMaterial voiceSwitch;
    public SwitchMaterial preStartDialogSwitch;

    public SettingsPresenter presenter;
    @Override
    public void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        // The model comes from the application object, so it is shared with other screens, such as
        // the training screen, and outlives this fragment.
        SettingsModel model = ( (AppContainer) requireActivity().getApplication() ).settings;
        presenter = new SettingsPresenter( this, model );
        AppUtils.logAnalyticsEvent( requireContext(), "open_settings" );
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
        // The switch fields are assigned only here, so onResume and the presenter's load listener
        // rely on onCreateView having run first.
        View view = inflater.inflate( R.layout.fragment_settings, container, false );
        backButton = view.findViewById( R.id.back_button );
        backButton.setOnClickListener( backListener );
        soundSwitch = view.findViewById( R.id.sound_switch );
        soundSwitch.setOnClickListener( switchListener );
        vibroSwitch = view.findViewById( R.id.vibro_switch );
        vibroSwitch.setOnClickListener( switchListener );
        voiceSwitch = view.findViewById( R.id.voice_switch );
        voiceSwitch.setOnClickListener( switchListener );
        preStartDialogSwitch = view.findViewById( R.id.pre_start_dialog_switch );
        preStartDialogSwitch.setOnClickListener( switchListener );
        return view;
    }

    /**
     * One listener serves all four switches, told apart by view id; the click arrives after the
     * switch has toggled, so isChecked gives the new state, e.g. turning sound off logs
     * "sound_settings_checked_false".
     */
    public View.OnClickListener switchListener = new View.OnClickListener() {
        @Override
        public void onClick( View v ) {
            switch(v.getId()){
                case R.id.sound_switch: {
                    AppUtils.logAnalyticsEvent( requireContext(), AppHelpers.newBuilder("sound_settings_checked_")
                            .append(soundSwitch.isChecked())
                            .toString() );
                    break;
                }
                case R.id.vibro_switch: {
                    AppUtils.logAnalyticsEvent( requireContext(), AppHelpers.newBuilder("vibro_settings_checked_")
                            .append(vibroSwitch.isChecked())
                            .toString() );
                    break;
                }
                case R.id.voice_switch: {
                    AppUtils.logAnalyticsEvent( requireContext(), AppHelpers.newBuilder("voice_settings_checked_")
                            .append(voiceSwitch.isChecked())
                            .toString());
                    break;
                }
                case R.id.pre_start_dialog_switch: {
                    AppUtils.logAnalyticsEvent( requireContext(), AppHelpers.newBuilder("pre_start_dialog_settings_checked_")
                            .append(preStartDialogSwitch.isChecked())
                            .toString() );
                    break;
                }
            }
        }
    };

    public View.OnClickListener backListener = new View.OnClickListener() {
        @Override
        public void onClick( View v ) {
            FragmentManager fragmentManager = requireActivity().getSupportFragmentManager();
            // Returns to whatever screen the previous back-stack transaction replaced; the pop is
            // carried out asynchronously.
            fragmentManager.popBackStack();
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Set before any load, because load calls its listeners synchronously and modelListener
        // only updates the switches while ready is true.
        presenter.ready = true;
        SettingsModel model = presenter.model;
        // loaded stays true after the first finished load, so later visits reuse the values in
        // memory instead of reading preferences again.
        if (model.loaded){
            // сразу отобразить изначальный вид
            soundSwitch.setChecked( model.sound );
            vibroSwitch.setChecked( presenter.model.vibro );
            voiceSwitch.setChecked( presenter.model.voice );
            preStartDialogSwitch.setChecked( presenter.model.showingPreStartDialog );
        } else {
            // загрузить настройки и отобразить их на лету
            model.load( presenter.modelListener );
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cleared first, so a later load callback leaves the switches of a stopped screen alone.
        presenter.ready = false;
        // сохранить значения переключателей в модель
        presenter.model.sound = soundSwitch.isChecked();
        presenter.model.vibro = vibroSwitch.isChecked();
        presenter.model.voice = voiceSwitch.isChecked();
        presenter.model.showingPreStartDialog = preStartDialogSwitch.isChecked();
        // сохранить модель
        presenter.model.save();
    }

    @Override
    public void onDestroy() {
        // A presenter is created per fragment, so without this removal each visit would leave one
        // more listener in the model's set.
        super.onDestroy();
        // The model outlives this screen, so it must not keep this screen's listener.
        presenter.model.loadListeners.remove( presenter.modelListener );
    }
}
