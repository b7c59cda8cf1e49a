/*
 * Home screen that builds one button per TrainingType and shows the day's training progress.
 * onCreateView subscribes to the repository's today query and passes its list to ProgressUpdater,
 * with ErrorHandler.instance taking errors. The subscription stays in the view model's disposables
 * until onDestroyView clears them. Pressing a type button replaces this fragment with a
 * PreTrainingFragment for that type.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.eyecare.core.home.view.TrainingView;
import app.training.TrainingType;
import app.training.progress.ErrorHandler;
import app.training.progress.ProgressUpdater;
import app.training.progress.TrainingViewModel;
import app.training.setup.PreTrainingFragment;
import app.utils.AppUtils;

import com.google.android.material.button.MaterialButton;
import com.valroria.saveeyes.AppContainer;
import com.valroria.saveeyes.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Home screen: today's progress and a button for each training type.
 */
public class MainFragment extends Fragment implements TrainingView {
    public String progressText;
    public TextView dailyProgressText;
    public ProgressBar dailyProgressBar;
    public TrainingViewModel viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main, container, false);
        dailyProgressText = view.findViewById(R.id.daily_progress_text_view);
        dailyProgressBar = view.findViewById(R.id.daily_progress_bar);
        LinearLayout typeButtons = view.findViewById(R.id.training_types_layout);
        // The buttons are made in code in the enum's declaration order, so a new TrainingType gets
        // a button with no layout change.
        for (TrainingType type : TrainingType.values()) {
            Button button = new MaterialButton(requireContext());
            button.setText(AppUtils.getTrainingTypeLabel(type, requireContext()));
            button.setOnClickListener(v -> openPreTraining(type));
            typeButtons.addView(button);
        }
        AppContainer app = (AppContainer) requireActivity().getApplication();
        // A fresh view model and subscription are made on each onCreateView, so coming back to
        // this screen reloads today's progress.
        viewModel = new TrainingViewModel(this, app.trainingRepository);
        // subscribeOn runs the callable, with its midnight calculation and query, on the io
        // scheduler; results come back on the main thread for ProgressUpdater.
        viewModel.disposables.add(viewModel.repository.getTodayTrainings()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressUpdater(viewModel), ErrorHandler.instance));
        return view;
    }

    /**
     * Opens the pre-training screen on the back stack, which its back navigation pops.
     */
    public void openPreTraining(TrainingType type) {
        PreTrainingFragment fragment = new PreTrainingFragment();
        Bundle args = new Bundle();
        // Enum constants are Serializable, so the type can travel in the arguments bundle.
        args.putSerializable("TRAINING_TYPE", type);
        fragment.setArguments(args);
        FragmentTransaction transaction = requireFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_container, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing drops the subscription made in onCreateView, so a late result no longer reaches
        // the destroyed views.
        viewModel.disposables.clear();
    }
}
