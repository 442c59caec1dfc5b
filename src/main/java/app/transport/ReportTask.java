/*
 * Runnable with two modes, fixed by which constructor is used. Kind 0 sends a report through its
 * sender, sets the AtomicInteger in the sender's config.extra back to 0, then sleeps for a backoff
 * delay. Kind 1 calls the Callable in payload and posts a J0.l_2 holding the result to the Handler
 * in target.
 */
package app.transport;

import android.os.Handler;
import android.util.Log;

import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

public final class ReportTask implements Runnable {
  public final int kind;
  public Object target;
  public Object payload;
  public Object callback;

  public ReportTask(ReportSender sender, T0.b_2 report, J0.i_2 callback) {
    this.kind = 0;
    target = sender;
    payload = report;
    this.callback = callback;
  }

  /**
   * Leaves target, payload and callback null; they must be assigned before run, or the casts fail.
   */
  public ReportTask() {
    this.kind = 1;
  }

  @Override
  public void run() {
    if (kind == 1) {
      Object result = null;
      try {
        // Any exception is swallowed and the result stays null, but it is still posted.
        result = ((Callable) payload).call();
      } catch (Exception ignored) {
      }
      J0.l_2 notifier = new J0.l_2((y.f_2) callback, result, 13, false);
      ((Handler) target).post(notifier);
      return;
    }

    ReportSender sender = (ReportSender) target;
    T0.b_2 report = (T0.b_2) payload;
    sender.sendReport(report, (J0.i_2) callback);
    ((AtomicInteger) sender.config.extra).set(0);

    double delay = 60000.0 / sender.bucketSize;
    double level = sender.computeLevel();
    // Delay is 60000 / bucketSize ms times refillRate raised to level, capped at one hour.
    // Example: bucketSize 10, rate 2, level 3 gives 6000 × 8 = 48000 ms, logged as 48.00 s.
    delay = Math.min(delay * Math.pow(sender.refillRate, level), 3600000.0);
    String formattedDelay = String.format(Locale.US, "%.2f", delay / 1000.0);
    String message = "Delay for: " + formattedDelay + " s for report: " + report.b;
    if (Log.isLoggable("FirebaseCrashlytics", 3)) {
      Log.d("FirebaseCrashlytics", message, null);
    }

    try {
      // Sleeping holds the single executor thread, so the next queued report waits for it. An
      // interrupt cuts the sleep short and is swallowed, which leaves the interrupt flag clear.
      Thread.sleep((long) delay);
    } catch (InterruptedException ignored) {
    }
  }
}
