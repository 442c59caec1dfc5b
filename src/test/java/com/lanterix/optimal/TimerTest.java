/*
 * Checks the countdown timer. Each test gets a new process with apps installed, a one-minute
 * default alarm sound registered with the media shadow and the ring volume set, then focuses Main,
 * types minutes and seconds and clicks start. Time moves only when the helpers idle the main
 * looper, so each check reads the timer text after a known number of seconds. The running
 * RingtoneCountdown is read from the controller's timer state.
 */
package com.lanterix.optimal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Looper;

import app.alarm.RingtoneCountdown;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Job 20: the countdown timer. */
@RunWith(RobolectricTestRunner.class)
public class TimerTest {
    @Before
    public void newDevice() {
        Host.newProcess();
        Host.installApps();
        // the device's default alarm sound, one minute long, and its ringer volume turned up
        Context device = RuntimeEnvironment.getApplication();
        // MediaInfo(60000, 0) gives the alarm URI a 60000 ms duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(device, RingtoneManager.getDefaultUri(
                RingtoneManager.TYPE_ALARM)), new ShadowMediaPlayer.MediaInfo(60000, 0));
        device.getSystemService(AudioManager.class).setStreamVolume(AudioManager.STREAM_RING, 5, 0);
    }

    private static Main focused(ActivityController<Main> controller) {
        Main main = controller.get();
        // Focus is sent only when it is missing, so the focus handler does not run a second time.
        if (!main.hasFocus.get()) {
            main.onWindowFocusChanged(true);
        }
        Host.settle();
        return main;
    }

    private static void start(Main main, String minutes, String seconds) {
        main.getViews().minutesInput.setText(minutes);
        main.getViews().secondsInput.setText(seconds);
        main.getViews().timerStart.performClick();
        // Idling runs the work the click posted, so the text is set before it is read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String shown(Main main) {
        return main.getViews().timerText.getText().toString();
    }

    private static void seconds(long s) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(s));
    }

    private static RingtoneCountdown countdown() {
        return (RingtoneCountdown) Host.controller().timerState.extra;
    }

    @Test
    public void countsDownEachSecondThenRingsForAWhile() {
        Main main = focused(Host.start());
        start(main, "1", "5");
        assertEquals("1:5", shown(main));
        seconds(1);
        assertEquals("1:4", shown(main));
        // 1:5 is 65 s; after 6 s, 59 remain, shown as 0:59, while zero is shown as 00:00.
        seconds(5);
        assertEquals("0:59", shown(main));
        seconds(59);
        assertEquals("00:00", shown(main));
        RingtoneCountdown countdown = countdown();
        Ringtone alarm = countdown.ringtone;
        assertTrue(alarm.isPlaying());
        Host.waitFor("the ringtone to stop", () -> countdown.ringtone == null);
        assertFalse(alarm.isPlaying());
    }

    @Test
    public void badInputCountsAsZeroAndASecondStartRestarts() {
        Main main = focused(Host.start());
        start(main, "", "");
        start(main, "x", "0");
        // Blank and non-numeric input both count as zero, and a zero time starts no countdown.
        assertNull(countdown());
        start(main, "", "30");
        assertEquals("0:30", shown(main));
        seconds(2);
        // This start comes while 28 s remain and replaces that countdown with 3 s.
        start(main, "zz", "3");
        assertEquals("0:3", shown(main));
        seconds(3);
        assertEquals("00:00", shown(main));
        // Still 00:00 after 10 more seconds, whereas the replaced countdown, had it kept running,
        // would show 0:15.
        seconds(10);
        assertEquals("00:00", shown(main));
    }

    @Test
    public void leavingTheScreenCancelsTheCountdown() {
        ActivityController<Main> controller = Host.start();
        Main main = focused(controller);
        start(main, "1", "0");
        seconds(1);
        assertEquals("0:59", shown(main));
        // Kept before leaving so that its ringtone can still be checked after the screen stops.
        RingtoneCountdown countdown = countdown();
        controller.pause().stop();
        seconds(1);
        assertEquals("00:00", shown(main));
        // These 60 seconds pass the original one-minute end, yet no ringtone is set.
        seconds(60);
        assertNull(countdown.ringtone);
    }
}
