/*
 * Callback the settings model invokes on each registered listener after writing settings to
 * preferences.
 */
package app.settings.model;

public interface SettingsSaveListener {
    void onSettingsSaved();
}
