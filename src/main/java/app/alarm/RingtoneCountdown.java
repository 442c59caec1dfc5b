/*
 * Shows a once-per-second countdown in a text view while the Main activity held by host has focus.
 * At the end it stops any earlier alarm sound, plays the default alarm ringtone and starts a
 * RingtoneStopTask on a BackgroundThread to stop it later. The ringtone field is shared with that
 * task, which reads and clears it from its own thread.
 */
package app.alarm;

import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.CountDownTimer;

import androidx.appcompat.widget.AppCompatTextView;

import com.lanterix.optimal.Main;

import app.threads.BackgroundThread;
import app.common.Holder;

public final class RingtoneCountdown extends CountDownTimer {
    public final int ringDelay;
    public Ringtone ringtone;
    public final AppCompatTextView timerText;
    public final Holder host;

    public RingtoneCountdown(final Holder ref, final AppCompatTextView timerText, final int ringDelay, final long n) {
        // n is the total countdown length in milliseconds; the 1000 ms interval makes onTick fire
        // about once a second.
        super(n, 1000L);
        this.host = ref;
        this.timerText = timerText;
        this.ringDelay = ringDelay;
    }

    @Override // android.os.CountDownTimer
    public final void onFinish() {
        Holder reference = this.host;
        if (((Main) reference.value).hasFocus.get()) {
            this.timerText.setText("00:00");
        }
        // Stopping the previous ringtone first keeps a repeated finish from leaving two sounds
        // playing at once.
        Ringtone ringtone = this.ringtone;
        if (ringtone != null) {
            ringtone.stop();
        }
        this.ringtone = null;
        // getRingtone can return null, hence the check.
        Uri defaultRingtone = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
        this.ringtone = RingtoneManager.getRingtone(((Main) reference.value).getApplicationContext(), defaultRingtone);
        Ringtone ringtone2 = this.ringtone;
        if (ringtone2 != null) {
            ringtone2.play();
        }
        // The stop task sleeps ringDelay * 15 ms, so a ringDelay of 2000 stops the sound after 30
        // s.
        RingtoneStopTask task = new RingtoneStopTask(this.ringDelay, this);
        new BackgroundThread(task).start();
    }

    @Override // android.os.CountDownTimer
    public final void onTick(long millisUntilFinished) {
        if (((Main) this.host.value).hasFocus.get()) {
            long minutes = millisUntilFinished / 60000;
            // For 65000 ms left, minutes is 1 and seconds is 5, so the text reads "1:5".
            long seconds = (millisUntilFinished % 60000) / 1000;
            String formatted = minutes + ":" + seconds;
            this.timerText.setText(formatted);
        }
    }
}
