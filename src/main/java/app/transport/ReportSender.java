/*
 * Sends crash reports through a transport and keeps the state that ReportTask uses to space sends
 * apart. The options give the queue size, the growth base for the delay, and the period length in
 * seconds. computeLevel moves level between 0 and 100 by one step per elapsed period: up while the
 * queue is full, down otherwise.
 */
package app.transport;

import android.os.SystemClock;
import android.util.Log;

import app.common.Holder;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ReportSender {
  public final Holder config;
  public final N0.v_2 transport;
  public final long startTime;
  public final double bucketSize;
  public final double refillRate;
  public final long periodMillis;
  public final int queueCapacity;
  public final ArrayBlockingQueue queue;
  public final ThreadPoolExecutor executor;
  public int level;
  public long lastUpdate;

  public ReportSender(N0.v_2 transport, b1.c_2 options, Holder logger) {
    bucketSize = options.d;
    refillRate = options.e;
    periodMillis = options.f * 1000L;
    this.transport = transport;
    this.config = logger;
    startTime = SystemClock.elapsedRealtime();

    // The fractional part of bucketSize is truncated; a result below 1 makes ArrayBlockingQueue
    // throw IllegalArgumentException.
    int maxQueueSize = (int) bucketSize;
    queueCapacity = maxQueueSize;
    queue = new ArrayBlockingQueue(maxQueueSize);
    // One thread, so queued tasks run one after another. When the queue is full, the default
    // handler rejects new tasks with RejectedExecutionException.
    executor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, queue);
    level = 0;
    lastUpdate = 0L;
  }

  public final int computeLevel() {
    if (lastUpdate == 0L)
      lastUpdate = System.currentTimeMillis();

    // Whole periods only; periodMillis of zero makes this integer division throw
    // ArithmeticException.
    int increments = (int) ((System.currentTimeMillis() - lastUpdate) / periodMillis);
    int next;
    // Example: with a 60000 ms period and 150000 ms elapsed, increments is 2, so level 5 becomes 7
    // if the queue is full and 3 otherwise.
    if (queue.size() == queueCapacity)
      next = Math.min(100, level + increments);
    else
      next = Math.max(0, level - increments);

    // lastUpdate moves only when level changes, so time keeps building up while level is
    // unchanged, for example when level is already 0.
    if (level != next) {
      level = next;
      lastUpdate = System.currentTimeMillis();
    }
    return next;
  }

  public final void sendReport(T0.b_2 report, J0.i_2 listener) {
    String message = "Sending report through Google DataTransport: " + report.b;
    if (Log.isLoggable("FirebaseCrashlytics", 3))
      Log.d("FirebaseCrashlytics", message, null);

    // A report counts as recent when sent within two seconds of construction, measured on the
    // monotonic elapsedRealtime clock.
    boolean recent = SystemClock.elapsedRealtime() - startTime < 2000L;

    EventPayload request = new EventPayload(report.a, Priority.HIGHEST);
    ReportSendCallback callback = new ReportSendCallback(this, listener, recent, report);
    transport.h(request, callback);
  }
}
