/*
 * Runs each task at once on the thread that calls execute, with no queue or thread handoff.
 */
package app.executor;

import java.util.concurrent.Executor;

public final class DirectExecutor implements Executor {
  public static final DirectExecutor INSTANCE = new DirectExecutor();

  @Override
  public void execute(Runnable command) {
    command.run();
  }
}
