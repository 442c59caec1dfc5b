package app.threads;

import kotlin.jvm.functions.Function0;

/**
 * A thread that runs one task off the UI thread.
 */
public final class BackgroundThread extends Thread {
    public final Function0 task;

    public BackgroundThread(Function0 task) {
        this.task = task;
    }

    @Override
    public final void run() {
        task.invoke();
    }
}
