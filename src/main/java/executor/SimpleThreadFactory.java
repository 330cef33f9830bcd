/*
 * Creates each thread as a GlideThread with code 0, which runs its task at priority 9.
 */
package executor;

import java.util.concurrent.ThreadFactory;

public final class SimpleThreadFactory implements ThreadFactory {
  @Override
  public Thread newThread(Runnable runnable) {
    return new GlideThread(0, runnable);
  }
}
