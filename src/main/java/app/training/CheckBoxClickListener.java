/*
 * Handles the checkbox in the pre-training dialog: it stores the inverted checkbox state as the
 * pre-start dialog setting, saves all settings, marks the welcome dialog as shown and cancels the
 * dialog.
 */
package app.training;

import android.view.View;

import app.settings.model.SettingsModel;
import app.training2.TrainingPresenter;

import com.google.android.material.checkbox.MaterialCheckBox;

public final class CheckBoxClickListener
        implements View.OnClickListener {
    public final TrainingFragment fragment;
    public final MaterialCheckBox checkBox;

    public CheckBoxClickListener(final TrainingFragment fragment, final MaterialCheckBox checkBox) {
        this.fragment = fragment;
        this.checkBox = checkBox;
    }

    @Override
    public final void onClick(View v) {
        TrainingPresenter presenter = fragment.presenter;
        // показывать ли диалог перед началом тренировки
        boolean showPreTrainingDialogChecked = checkBox.isChecked();
        // The box means "don't show again", so its value is inverted: checked stores
        // showingPreStartDialog as false.
        boolean showPreStartTrainingDialog = !showPreTrainingDialogChecked;
        SettingsModel settings = presenter.session.settings;
        settings.showingPreStartDialog = showPreStartTrainingDialog;
        settings.save();
        // This flag is kept across fragment recreation through onSaveInstanceState and
        // onActivityCreated.
        fragment.showedWelcomeDialog = true;
        // скрыть диалог
        fragment.dialog.cancel();
    }
}
