/*
 * Thread factory whose behaviour depends on a mode number: modes 0, 1 and 2 name each new thread
 * with a fixed prefix plus a counter, while the DefaultRunLoop constructor sets mode 3, which
 * hands creation to the run loop's own factory and then configures the thread.
 */
package firebase;

import worker.ErrorHandler;

import com.google.firebase.database.core.ThreadInitializer;
import com.google.firebase.database.core.utilities.DefaultRunLoop;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory {
    public final int mode;
    /**
     * Holds an AtomicInteger counter when built from an int, or the DefaultRunLoop from the other
     * constructor; each switch branch casts it to the type it expects.
     */
    public final Object threadNumber;

    public NamedThreadFactory(DefaultRunLoop defaultRunLoop) {
        super();
        this.mode = 3;
        this.threadNumber = defaultRunLoop;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        switch(this.mode) {
            case 0: {
                // getAndIncrement returns the old value, so with the counter starting at 1 the
                // first thread is firebase-installations-executor-1, and the atomic counter keeps
                // numbers distinct across threads.
                return new Thread(runnable, String.format("firebase-installations-executor-%d", Integer.valueOf(((AtomicInteger)this.threadNumber).getAndIncrement())));
            }
            case 1: {
                Thread thread = new Thread(runnable);
                thread.setName("arch_disk_io_" + ((AtomicInteger)this.threadNumber).getAndIncrement());
                return thread;
            }
            case 2: {
                return new Thread(runnable, "ModernAsyncTask #" + ((AtomicInteger)this.threadNumber).getAndIncrement());
            }
            default: {
                DefaultRunLoop defaultRunLoop = (DefaultRunLoop)this.threadNumber;
                Thread thread = defaultRunLoop.getThreadFactory().newThread(runnable);
                ThreadInitializer threadInitializer = defaultRunLoop.getThreadInitializer();
                threadInitializer.setName(thread, "FirebaseDatabaseWorker");
                threadInitializer.setDaemon(thread, true);
                // A new ErrorHandler built from this factory and 1 becomes the thread's
                // uncaught-exception handler.
                threadInitializer.setUncaughtExceptionHandler(thread, new ErrorHandler(this, 1));
                return thread;
            }
        }
    }

    /**
     * Mode 1 counts from 0, giving arch_disk_io_0 first; modes 2 and any other value count from 1.
     */
    public NamedThreadFactory(int mode) {
        this.mode = mode;
        switch(mode) {
            case 1: {
                this.threadNumber = new AtomicInteger(0);
                return;
            }
            case 2: {
                this.threadNumber = new AtomicInteger(1);
                return;
            }
            default: {
                this.threadNumber = new AtomicInteger(1);
                return;
            }
        }
    }
}
