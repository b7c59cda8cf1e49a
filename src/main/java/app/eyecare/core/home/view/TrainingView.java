/*
 * Declares no methods; ProgressUpdater casts this view type to MainFragment.
 */
package app.eyecare.core.home.view;

public interface TrainingView {
}
