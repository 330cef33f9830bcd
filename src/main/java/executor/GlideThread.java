/*
 * Thread whose run sets an Android thread priority, chosen by a code, before running its task.
 * Code 0 uses 9 and code 1 uses 10. Any other code, including the 2 set by the group-and-name
 * constructor, drops to 19 and waits until interrupted without running a task.
 */
package executor;

import android.os.Process;

public final class GlideThread extends Thread {
  public final int priority;

  public GlideThread(int priority, Runnable runnable) {
    super(runnable);
    this.priority = priority;
  }

  @Override
  public void run() {
    switch (priority) {
      case 0:
        // Android priorities follow the nice scale, where a larger number means lower priority; 10
        // is THREAD_PRIORITY_BACKGROUND.
        Process.setThreadPriority(9);
        super.run();
        return;
      case 1:
        Process.setThreadPriority(10);
        super.run();
        return;
      default:
        // 19 is THREAD_PRIORITY_LOWEST.
        Process.setThreadPriority(19);
        // Parks the thread until it is interrupted.
        synchronized (this) {
          try {
            // The loop absorbs spurious wakeups and notify calls, so only an interrupt ends the
            // wait.
            while (true) {
              wait();
            }
          } catch (InterruptedException interruptedException) {
          }
        }
        return;
    }
  }

  public GlideThread(ThreadGroup group, String name) {
    super(group, name);
    this.priority = 2;
  }
}
