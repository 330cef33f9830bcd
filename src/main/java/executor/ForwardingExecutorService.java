/*
 * ExecutorService that forwards every call, toString included, to the ThreadPoolExecutor it wraps,
 * so callers hold the interface type rather than the pool. Shutdown state, termination and task
 * results all come straight from the delegate.
 */
package executor;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class ForwardingExecutorService implements ExecutorService {
  /**
   * 10 seconds expressed in milliseconds, which is 10000.
   */
  public static final long keepAliveMillis = TimeUnit.SECONDS.toMillis(10);

  /**
   * Receives all work and lifecycle calls; if it is null, every method throws
   * NullPointerException.
   */
  public final ThreadPoolExecutor delegate;
  public static volatile int activeTasks;

  public ForwardingExecutorService(ThreadPoolExecutor delegate) {
    this.delegate = delegate;
  }

  @Override
  public boolean awaitTermination(long timeout, TimeUnit unit) throws InterruptedException {
    // Blocks until the delegate terminates or the timeout passes, and returns false on timeout.
    return delegate.awaitTermination(timeout, unit);
  }

  @Override
  public void execute(Runnable command) {
    delegate.execute(command);
  }

  @Override
  public <T> List<java.util.concurrent.Future<T>> invokeAll(Collection<? extends Callable<T>> tasks)
      throws InterruptedException {
    return delegate.invokeAll(tasks);
  }

  @Override
  public <T> List<java.util.concurrent.Future<T>> invokeAll(
      Collection<? extends Callable<T>> tasks, long timeout, TimeUnit unit)
      throws InterruptedException {
    return delegate.invokeAll(tasks, timeout, unit);
  }

  @Override
  public <T> T invokeAny(Collection<? extends Callable<T>> tasks) throws InterruptedException, ExecutionException {
    // Returns the result of one task that finished without throwing; the delegate cancels the
    // rest.
    return delegate.invokeAny(tasks);
  }

  @Override
  public <T> T invokeAny(Collection<? extends Callable<T>> tasks, long timeout, TimeUnit unit)
      throws InterruptedException, ExecutionException, TimeoutException {
    return delegate.invokeAny(tasks, timeout, unit);
  }

  @Override
  public boolean isShutdown() {
    return delegate.isShutdown();
  }

  @Override
  public boolean isTerminated() {
    return delegate.isTerminated();
  }

  @Override
  public void shutdown() {
    delegate.shutdown();
  }

  @Override
  public List<Runnable> shutdownNow() {
    // Returns the tasks that were queued but never started.
    return delegate.shutdownNow();
  }

  @Override
  public java.util.concurrent.Future<?> submit(Runnable task) {
    // The returned Future yields null when the task succeeds.
    return delegate.submit(task);
  }

  @Override
  public <T> java.util.concurrent.Future<T> submit(Callable<T> task) {
    return delegate.submit(task);
  }

  @Override
  public <T> java.util.concurrent.Future<T> submit(Runnable task, T result) {
    return delegate.submit(task, result);
  }

  @Override
  public String toString() {
    return delegate.toString();
  }
}
