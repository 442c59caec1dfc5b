/*
 * Runs on a background thread after an alarm finishes: it waits stopDelay * 15 ms, then stops and
 * clears the ringtone stored on the owning RingtoneCountdown.
 */
package app.alarm;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import android.media.Ringtone;

public final class RingtoneStopTask extends Lambda implements Function0 {
    public final int stopDelay;
    public final RingtoneCountdown owner;

    public RingtoneStopTask(final int stopDelay, final RingtoneCountdown owner) {
        super(0);
        this.stopDelay = stopDelay;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        try {
            // The 15L makes the product a long, so large delays do not overflow int; a stopDelay
            // of 100 waits 1.5 s.
            Thread.sleep(this.stopDelay * 15L);
            final RingtoneCountdown owner = this.owner;
            final Ringtone ringtone = owner.ringtone;
            if (ringtone != null) {
                ringtone.stop();
            }
            // Clearing the shared field lets a later onFinish find no ringtone left to stop.
            owner.ringtone = null;
            return Unit.INSTANCE;
        } catch (InterruptedException ex) {
            // An interrupted sleep leaves the ringtone playing and escapes as an unchecked
            // exception.
            throw rethrow(ex);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
