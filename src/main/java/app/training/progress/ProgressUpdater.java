/*
 * Appends a delivered list of training statistics to the view model's sessions, sums the score of
 * every session stored so far, earlier calls included, and shows the result on the view model's
 * view, which must be a MainFragment with its views created. A total of 36 or more shows the
 * completed text and logs an analytics event; otherwise the text reads as the running total over
 * 36.
 */
package app.training.progress;

import android.animation.ObjectAnimator;
import android.view.animation.DecelerateInterpolator;

import app.stats.TrainingStatistic;

import app.ui.MainFragment;
import app.utils.AppUtils;

import com.valroria.saveeyes.R;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class ProgressUpdater implements Consumer {
    public final TrainingViewModel viewModel;

    public ProgressUpdater(TrainingViewModel trainingViewModel) {
        this.viewModel = trainingViewModel;
    }

    @Override
    public final void accept(Object obj) {
        List<TrainingStatistic> list = (List<TrainingStatistic>) obj;
        viewModel.sessions.addAll(list);
        int totalScore = 0;
        for (TrainingStatistic trainingStatistic : viewModel.sessions) {
            totalScore += trainingStatistic.score;
        }
        if (totalScore >= 36) {
            ((MainFragment) viewModel.view).progressText = ((MainFragment) viewModel.view).getString(R.string.daily_progress_completed);
            AppUtils.logAnalyticsEvent(((MainFragment) viewModel.view).requireContext(), "daily_progress_complete");
        } else {
            ((MainFragment) viewModel.view).progressText = ((MainFragment) viewModel.view).getString(R.string.daily_progress_text_view) + totalScore + "/36" + ((MainFragment) viewModel.view).getString(R.string.score);
        }
        ((MainFragment) viewModel.view).dailyProgressText.setText(((MainFragment) viewModel.view).progressText);
        // The bar animates from 0 to ten times the total over one second, so a total of 12 ends at
        // 120.
        ObjectAnimator animator = ObjectAnimator.ofInt(((MainFragment) viewModel.view).dailyProgressBar, "progress", 0, totalScore * 10);
        animator.setDuration(1000L);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();
    }
}
