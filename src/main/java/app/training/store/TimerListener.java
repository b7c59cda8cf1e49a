package app.training.store;

/**
 * Receives the beats of a SeriesStore countdown and its end.
 */
public interface TimerListener {
    void onTick(long millisUntilFinished);

    void onFinish();
}
