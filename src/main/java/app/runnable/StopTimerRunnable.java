package app.runnable;

import app.common.Holder;

import com.lanterix.optimal.Main;

/**
 * Runs on the UI thread once the timer's countdown is cancelled: the timer text shows no time
 * left.
 */
public final class StopTimerRunnable implements Runnable {
    public final int kind;
    public final Holder timer;

    public StopTimerRunnable(int kind, Holder timer) {
        this.kind = kind;
        this.timer = timer;
    }

    @Override
    public final void run() {
        ((Main) timer.value).getViews().timerText.setText("00:00");
    }
}
