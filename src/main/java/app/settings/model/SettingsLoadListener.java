/*
 * Callback the settings model invokes on each registered listener after reading values from
 * preferences.
 */
package app.settings.model;

public interface SettingsLoadListener {
    void onSettingsLoaded();
}
