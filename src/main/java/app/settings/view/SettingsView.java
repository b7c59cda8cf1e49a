package app.settings.view;

/**
 * The settings screen as the presenter holds it. SettingsPresenter casts it to SettingsFragment.
 */
public interface SettingsView {
}
