/*
 * Holds four boolean settings in memory and moves them to and from the app's shared preferences.
 * load reads each key with a default of true, notifies every registered load listener, then sets
 * loaded. save writes the four keys with an asynchronous apply and notifies the save listeners.
 * Callers read and write the public fields directly.
 */
package app.settings.model;

import android.content.Context;
import android.content.SharedPreferences;

import app.utils.PreferenceHelper;

import java.util.HashSet;
import java.util.Set;

public class SettingsModel {

    public boolean sound;
    public boolean vibro;
    public boolean voice;
    public boolean showingPreStartDialog;
    /**
     * Listeners stay registered until removed, so each later load notifies all of them again; the
     * HashSet ignores adding the same listener twice.
     */
    public Set<SettingsLoadListener> loadListeners = new HashSet<>();
    public Set<SettingsSaveListener> saveListeners = new HashSet<>();
    public boolean loaded = false;

    public Context context;

    public SettingsModel(Context context) {
        this.context = context;
    }

    public void save(){
        SharedPreferences.Editor editor = PreferenceHelper.getPreferences( context ).edit();

        editor.putBoolean( "sound", sound );
        editor.putBoolean( "vibro", vibro );
        editor.putBoolean( "voice", voice );
        // The stored key differs from the field name; load reads the same key back.
        editor.putBoolean("showingPreStartTrainingDialog", showingPreStartDialog );

        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a load right after sees the new values.
        editor.apply();

        for(SettingsSaveListener listener : saveListeners){
            listener.onSettingsSaved();
        }
    }

    public void load(SettingsLoadListener listener){
        // loaded is false while listeners run, so a listener checking it during the callback sees
        // false.
        loaded = false;
        loadListeners.add(listener);

        SharedPreferences prefs = PreferenceHelper.getPreferences( context );

        sound = prefs.getBoolean( "sound", true );
        vibro = prefs.getBoolean( "vibro", true );
        voice = prefs.getBoolean( "voice", true );
        showingPreStartDialog = prefs.getBoolean("showingPreStartTrainingDialog", true );

        for(SettingsLoadListener l : loadListeners){
            l.onSettingsLoaded();
        }

        loaded = true;
    }
}
