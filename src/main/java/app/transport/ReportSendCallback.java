/*
 * Completion handler for one report send. On failure it passes the exception to callback.a and
 * stops. On success it calls callback.b with the report. When the send was recent, it first starts
 * a thread running TaskRunnable with the sender and a latch, and waits up to two seconds for that
 * latch to open.
 */
package app.transport;

import app.launch.TaskRunnable;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class ReportSendCallback implements g0.f_2 {
  public final ReportSender sender;
  public final J0.i_2 callback;
  public final boolean recent;
  public final T0.b_2 report;

  public ReportSendCallback(ReportSender sender, J0.i_2 callback, boolean recent, T0.b_2 report) {
    this.sender = sender;
    this.callback = callback;
    this.recent = recent;
    this.report = report;
  }

  @Override
  public final void b(Exception e) {
    if (e != null) {
      // Returns early, so a failed send never reaches callback.b.
      callback.a(e);
      return;
    }

    if (recent) {
      CountDownLatch latch = new CountDownLatch(1);
      new Thread(new TaskRunnable(sender, 8, latch)).start();

      // Waits up to two seconds for the latch, carrying on through interrupts;
      // the interrupt flag is restored afterwards.
      long timeoutNanos = TimeUnit.SECONDS.toNanos(2L);
      boolean interrupted = false;
      try {
        long deadline = System.nanoTime() + timeoutNanos;
        for (;;) {
          try {
            // The boolean from await is ignored: the loop ends on release or on timeout alike, and
            // a non-positive remaining time returns at once.
            latch.await(timeoutNanos, TimeUnit.NANOSECONDS);
            break;
          } catch (InterruptedException e2) {
            interrupted = true;
            // The remaining time is recomputed from the fixed deadline, so repeated interrupts
            // cannot stretch the total wait. Example: an interrupt after 1.5 s leaves 0.5 s.
            timeoutNanos = deadline - System.nanoTime();
          }
        }
      } finally {
        if (interrupted) {
          Thread.currentThread().interrupt();
        }
      }
    }

    callback.b(report);
  }
}
