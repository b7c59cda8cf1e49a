/*
 * Shows a training type's title, description, estimated duration and reward, lets the user pick a
 * difficulty, and starts a TrainingFragment with both choices. onCreate must run first: it reads
 * the type from the arguments and sets difficulty to NORMAL, and onCreateView then binds the views
 * and fills in the NORMAL duration and reward. The toggle listener rewrites difficulty, reward and
 * duration, and the start listener reads the two fields at click time. The back button and system
 * back share navigateToProgress, which empties the back stack and shows MainFragment, while
 * settings opens on top with its own back-stack entry.
 */
package app.training.setup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.settings.SettingsFragment;
import app.training.Difficulty;
import app.training.TrainingFragment;
import app.training.TrainingType;
import app.ui.MainFragment;
import app.utils.AppUtils;

import com.valroria.saveeyes.R;

import com.google.android.material.button.MaterialButtonToggleGroup;

public class PreTrainingFragment extends Fragment {
    /**
     * Duration text last built for the current type and difficulty; once the difficulty listener
     * returns, timeView shows this value.
     */
    public String timeText;
    public Button startButton;
    /**
     * Set in onCreate from the arguments; its ordinal, 0 to 3, selects a duration in onCreateView
     * and in the difficulty listener.
     */
    public TrainingType trainingType;
    /**
     * Sent with the type when the start button is clicked; after onCreate only the difficulty
     * listener changes it.
     */
    public Difficulty difficulty;
    public ImageButton settingsButton;
    public ImageButton backButton;
    public MaterialButtonToggleGroup difficultyToggleGroup;
    public TextView titleView;
    public TextView descriptionView;
    public TextView timeView;
    public TextView scoreView;
    public View.OnClickListener settingsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            SettingsFragment settingsFragment = new SettingsFragment();
            // getFragmentManager is null while the fragment is not attached to an activity.
            FragmentManager fragmentManager = PreTrainingFragment.this.getFragmentManager();
            // Without a fragment manager the click does nothing, and no settings screen opens.
            if (fragmentManager != null) {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.fragment_container, settingsFragment);
                // The back-stack entry lets a back pop restore this screen after settings, and it
                // is one of the entries navigateToProgress later clears.
                transaction.addToBackStack(null);
                transaction.commit();
            }
        }
    };
    public View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            PreTrainingFragment.navigateToProgress(PreTrainingFragment.this);
        }
    };
    /**
     * Every level follows the same pattern: store the difficulty, set the reward text from
     * getDifficultyValue, then rebuild timeText from the type's ordinal; one final setText after
     * the branches shows it.
     */
    public MaterialButtonToggleGroup.OnButtonCheckedListener difficultyChangedListener = new MaterialButtonToggleGroup.OnButtonCheckedListener() {
        @Override
        public void onButtonChecked(MaterialButtonToggleGroup materialButtonToggleGroup, int checkedId, boolean isChecked) {
            // The button that lost its check is reported too, before or after the checked one.
            if (!isChecked) {
                return;
            }
            // Minutes by type ordinal 0 to 3 are EXPRESS 5/4.5/5/5.5, NORMAL 6/5.5/6/6.5 and HARD
            // 8/6.5/7/7.5. The NORMAL values must stay equal to the initial ones set in onCreateView.
            if (checkedId == R.id.express_difficulty) {
                PreTrainingFragment.this.difficulty = Difficulty.EXPRESS;
                // The reward text is the reward prefix, the level's value from getDifficultyValue,
                // and the score suffix.
                PreTrainingFragment.this.scoreView.setText(PreTrainingFragment.this.getString(R.string.reward) + AppUtils.getDifficultyValue(Difficulty.EXPRESS) + PreTrainingFragment.this.getString(R.string.score));
                int ordinal = PreTrainingFragment.this.trainingType.ordinal();
                if (ordinal == 0) {
                    PreTrainingFragment.this.timeText = PreTrainingFragment.this.getString(R.string.approximate_training_duration) + 5 + PreTrainingFragment.this.getString(R.string.minutes);
                } else if (ordinal == 1) {
                    // A double joins the string as 4.5 while an int such as 5 joins as 5, so the
                    // text reads as prefix, 4.5, minutes suffix.
                    PreTrainingFragment.this.timeText = PreTrainingFragment.this.getString(R.string.approximate_training_duration) + 4.5 + PreTrainingFragment.this.getString(R.string.minutes);
                } else if (ordinal == 2) {
                    PreTrainingFragment.this.timeText = PreTrainingFragment.this.getString(R.string.approximate_training_duration) + 5 + PreTrainingFragment.this.getString(R.string.minutes);
                } else if (ordinal == 3) {
                    PreTrainingFragment.this.timeText = PreTrainingFragment.this.getString(R.string.approximate_training_duration) + 5.5 + PreTrainingFragment.this.getString(R.string.minutes);
                }
            } else if (checkedId == R.id.normal_difficulty) {
                PreTrainingFragment.this.difficulty = Difficulty.NORMAL;
                // This shows the old timeText; the setText after the branches overwrites it in the
                // same call, so only the new text reaches the screen.
                PreTrainingFragment.this.timeView.setText(PreTrainingFragment.this.timeText);
                PreTrainingFragment.this.scoreView.setText(PreTrainingFragment.this.getString(R.string.reward) + AppUtils.getDifficultyValue(Difficulty.NORMAL) + PreTrainingFragment.this.getString(R.string.score));
                int ordinal = PreTrainingFragment.this.trainingType.ordinal();
                if (ordinal == 0) {
                    PreTrainingFragment.this.timeText = PreTrainingFragment.this.getString(R.string.approximate_training_duration) + 6 + PreTrainingFragment.this.getString(R.string.minutes);
                } else if (ordinal == 1) {
                    PreTrainingFragment.this.timeText = PreTrainingFragment.this.getString(R.string.approximate_training_duration) + 5.5 + PreTrainingFragment.this.getString(R.string.minutes);
                } else if (ordinal == 2) {
                    PreTrainingFragment.this.timeText = PreTrainingFragment.this.getString(R.string.approximate_training_duration) + 6 + PreTrainingFragment.this.getString(R.string.minutes);
                } else if (ordinal == 3) {
                    PreTrainingFragment.this.timeText = PreTrainingFragment.this.getString(R.string.approximate_training_duration) + 6.5 + PreTrainingFragment.this.getString(R.string.minutes);
                }
            } else if (checkedId == R.id.hard_difficulty) {
                PreTrainingFragment.this.difficulty = Difficulty.HARD;
                // Same early setText as in the NORMAL branch, replaced by the final one.
                PreTrainingFragment.this.timeView.setText(PreTrainingFragment.this.timeText);
                PreTrainingFragment.this.scoreView.setText(PreTrainingFragment.this.getString(R.string.reward) + AppUtils.getDifficultyValue(Difficulty.HARD) + PreTrainingFragment.this.getString(R.string.score));
                int ordinal = PreTrainingFragment.this.trainingType.ordinal();
                if (ordinal == 0) {
                    // HARD on type ordinal 0 is the longest estimate, 8 minutes, two more than
                    // NORMAL.
                    PreTrainingFragment.this.timeText = PreTrainingFragment.this.getString(R.string.approximate_training_duration) + 8 + PreTrainingFragment.this.getString(R.string.minutes);
                } else if (ordinal == 1) {
                    PreTrainingFragment.this.timeText = PreTrainingFragment.this.getString(R.string.approximate_training_duration) + 6.5 + PreTrainingFragment.this.getString(R.string.minutes);
                } else if (ordinal == 2) {
                    PreTrainingFragment.this.timeText = PreTrainingFragment.this.getString(R.string.approximate_training_duration) + 7 + PreTrainingFragment.this.getString(R.string.minutes);
                } else if (ordinal == 3) {
                    PreTrainingFragment.this.timeText = PreTrainingFragment.this.getString(R.string.approximate_training_duration) + 7.5 + PreTrainingFragment.this.getString(R.string.minutes);
                }
            }
            // Runs for any checked id; if it matches no branch, difficulty is unchanged and the
            // current text is shown again.
            PreTrainingFragment.this.timeView.setText(PreTrainingFragment.this.timeText);
        }
    };
    public View.OnClickListener startClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Read when the button is clicked, so the last checked toggle decides the difficulty,
            // or NORMAL from onCreate if none was pressed.
            TrainingType trainingType = PreTrainingFragment.this.trainingType;
            Difficulty difficulty = PreTrainingFragment.this.difficulty;
            // The new fragment gets its choices only through the arguments set below.
            Fragment trainingFragment = new TrainingFragment();
            Bundle bundle = new Bundle();
            // Both enums go in as Serializable values under fixed keys. "TRAINING_TYPE" is the
            // same key onCreate reads back.
            bundle.putSerializable("TRAINING_TYPE", trainingType);
            bundle.putSerializable("TRAINING_DIFFICULTY", difficulty);
            trainingFragment.setArguments(bundle);
            FragmentManager fragmentManager = PreTrainingFragment.this.getFragmentManager();
            // Without a fragment manager nothing starts, and the chosen type and difficulty are dropped.
            if (fragmentManager != null) {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                // No addToBackStack here, so no pop reverses this replace and this screen is not
                // restored from it.
                transaction.replace(R.id.fragment_container, trainingFragment);
                transaction.commit();
            }
        }
    };
    /**
     * Constructed enabled and registered in onCreate with this fragment, so system back takes the same
     * path as the back button.
     */
    public OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            PreTrainingFragment.navigateToProgress(PreTrainingFragment.this);
        }
    };

    /**
     * Shared by the back button and the system back callback. It asks for the fragment manager
     * twice and skips each step separately when there is none.
     */
    public static void navigateToProgress(PreTrainingFragment preTrainingFragment) {
        // The replacement screen is built up front and only used when a manager exists.
        MainFragment mainFragment = new MainFragment();
        FragmentManager fragmentManager = preTrainingFragment.getFragmentManager();
        if (fragmentManager != null) {
            // Popping the first entry with POP_BACK_STACK_INCLUSIVE removes it and every entry
            // above it; getBackStackEntryAt(0) needs at least one entry to exist.
            fragmentManager.popBackStack(fragmentManager.getBackStackEntryAt(0).getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        // The pop is asynchronous, so this replace is queued after it and runs once the stack is
        // empty.
        FragmentManager fragmentManager2 = preTrainingFragment.getFragmentManager();
        if (fragmentManager2 != null) {
            FragmentTransaction transaction = fragmentManager2.beginTransaction();
            // The main screen takes the same container that settings and training use.
            transaction.replace(R.id.fragment_container, mainFragment);
            transaction.commit();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Bound to this fragment's lifecycle, the callback handles back only while the fragment is
        // started and is removed on destroy.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, this.backPressedCallback);
        // The arguments must carry "TRAINING_TYPE". A null type would fail at ordinal() in onCreateView and
        // in the difficulty listener.
        this.trainingType = (TrainingType) getArguments().getSerializable("TRAINING_TYPE");
        // NORMAL is the default, and it matches the duration and reward texts that onCreateView shows before
        // any toggle is pressed.
        this.difficulty = Difficulty.NORMAL;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = layoutInflater.inflate(R.layout.fragment_pre_training, viewGroup, false);
        this.settingsButton = view.findViewById(R.id.settings_menu_button);
        this.settingsButton.setOnClickListener(this.settingsClickListener);
        this.startButton = view.findViewById(R.id.start_training);
        this.startButton.setOnClickListener(this.startClickListener);
        this.difficultyToggleGroup = view.findViewById(R.id.change_difficulty_radio_group);
        // From here each checked toggle updates difficulty, reward and duration through the
        // listener.
        this.difficultyToggleGroup.addOnButtonCheckedListener(this.difficultyChangedListener);
        this.difficultyToggleGroup.getCheckedButtonId();
        this.backButton = view.findViewById(R.id.back_button);
        this.backButton.setOnClickListener(this.backClickListener);
        this.titleView = view.findViewById(R.id.title_pre_training_text_view);
        // Title and description come from AppUtils for the type read in onCreate, using the
        // current context.
        this.titleView.setText(AppUtils.getTrainingTypeLabel(this.trainingType, getContext()));
        this.descriptionView = view.findViewById(R.id.description_pre_training_text_view);
        this.descriptionView.setText(AppUtils.getTrainingDescription(this.trainingType, getContext()));
        this.timeView = view.findViewById(R.id.time_pre_training_text_view);
        // The nested checks give the NORMAL durations: ordinal 0 and 2 give 6 minutes, 1 gives 5.5
        // and 3 gives 6.5.
        int ordinal = this.trainingType.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal == 2) {
                    this.timeText = getString(R.string.approximate_training_duration) + 6 + getString(R.string.minutes);
                } else if (ordinal == 3) {
                    this.timeText = getString(R.string.approximate_training_duration) + 6.5 + getString(R.string.minutes);
                }
            } else {
                this.timeText = getString(R.string.approximate_training_duration) + 5.5 + getString(R.string.minutes);
            }
        } else {
            this.timeText = getString(R.string.approximate_training_duration) + 6 + getString(R.string.minutes);
        }
        // Shown before any toggle event, so the screen first states the NORMAL duration.
        this.timeView.setText(this.timeText);
        this.scoreView = view.findViewById(R.id.score_pre_training_text_view);
        // NORMAL here must follow the default set in onCreate, or the reward would disagree with the
        // difficulty actually passed on start.
        this.scoreView.setText(getString(R.string.reward) + AppUtils.getDifficultyValue(Difficulty.NORMAL) + getString(R.string.score));
        return view;
    }

    @Override
    public void onResume() {
        // Adds nothing beyond the base class behavior.
        super.onResume();
    }
}
