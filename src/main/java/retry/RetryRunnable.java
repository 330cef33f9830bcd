/*
 * Runnable that clears the helper's scheduledRetry field before running the wrapped task, so the
 * helper shows no pending retry while the task runs.
 */
package retry;

import com.google.firebase.database.connection.util.RetryHelper;

public final class RetryRunnable implements Runnable {
  public RetryRunnable(RetryHelper retryHelper, Runnable runnable) {
    this.retryHelper = retryHelper;
    this.task = runnable;
  }

  public final RetryHelper retryHelper;
  public final Runnable task;

  @Override
  public final void run() {
    this.retryHelper.scheduledRetry = null;
    this.task.run();
  }
}
