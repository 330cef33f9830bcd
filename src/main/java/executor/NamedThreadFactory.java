/*
 * Thread factory that wraps each task in a TaskRunnable carrying this factory, has the delegate
 * factory build the thread, and then names it glide-<name>-thread-<n>.
 */
package executor;

import X1.d_2;

import app.dispatch.TaskRunnable;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory {
    public final AtomicInteger threadCount = new AtomicInteger();
  public final String name;
  public final SimpleThreadFactory delegate;
  public final d_2 exceptionHandler;
    public final boolean preventNetworkOperations;

  public NamedThreadFactory(SimpleThreadFactory delegate, String name, boolean preventNetworkOperations) {
    this.delegate = delegate;
    this.name = name;
    this.exceptionHandler = d_2.a;
        this.preventNetworkOperations = preventNetworkOperations;
  }

  @Override
  public Thread newThread(Runnable runnable) {
    Runnable wrapped = new TaskRunnable(27, this, runnable);

    Thread createdThread = delegate.newThread(wrapped);
    // getAndIncrement numbers threads from 0 with no repeats, even across concurrent callers. For
    // example, the name disk gives glide-disk-thread-0, then glide-disk-thread-1.
    createdThread.setName("glide-" + name + "-thread-" + threadCount.getAndIncrement());
    return createdThread;
  }
}
