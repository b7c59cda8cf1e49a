package app.training.store;

import android.os.CountDownTimer;
import android.os.SystemClock;

/**
 * Runs one countdown at a time on the main looper. remainingTime keeps the time left when the
 * countdown is stopped, so a later start can go on from it.
 */
public class SeriesStore {
    public long remainingTime;
    public long endTime;
    public CountDownTimer timer;

    /**
     * Beats every seriesMs, the first at once, until durationMs is used up.
     */
    public void start(long durationMs, long seriesMs, final TimerListener callback) {
        stop();
        endTime = SystemClock.elapsedRealtime() + durationMs;
        timer = new CountDownTimer(durationMs, seriesMs) {
            @Override
            public void onTick(long millisUntilFinished) {
                callback.onTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                timer = null;
                remainingTime = 0;
                callback.onFinish();
            }
        }.start();
    }

    public boolean isRunning() {
        return timer != null;
    }

    public void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
            remainingTime = Math.max(0, endTime - SystemClock.elapsedRealtime());
        }
    }
}
