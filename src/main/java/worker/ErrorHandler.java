/*
 * Uncaught-exception handler in which kind picks the target. Kind 0 treats owner as a
 * ManagedChannelImpl and puts that channel into panic. Any other kind forwards the throwable to
 * the DefaultRunLoop held by a NamedThreadFactory owner.
 */
package worker;

import com.google.firebase.database.core.utilities.DefaultRunLoop;

import firebase.NamedThreadFactory;

import rpc.ConnectivityState;

import java.util.logging.Level;
import java.util.logging.Logger;

public final class ErrorHandler implements Thread.UncaughtExceptionHandler {
	public final int kind;
	public final Object owner;

	public ErrorHandler(Object owner, int kind) {
		this.kind = kind;
		this.owner = owner;
	}

	@Override
	public final void uncaughtException(Thread thread, Throwable th) {
		switch (kind) {
			case 0  -> {
				Logger logger = ManagedChannelImpl.logger;
				Level level = Level.SEVERE;
				ManagedChannelImpl managedChannelImpl = (ManagedChannelImpl) this.owner;
				logger.log(level, "[" + managedChannelImpl.logId + "] Uncaught exception in the SynchronizationContext. Panic!", th);
				// panicMode guards the shutdown sequence, so a second uncaught exception only
				// logs. After the first, picks go through a FixedResultPicker built from th and
				// the channel moves to TRANSIENT_FAILURE.
				if (!managedChannelImpl.panicMode) {
					managedChannelImpl.panicMode = true;
					managedChannelImpl.cancelIdleTimer(true);
					managedChannelImpl.shutdownNameResolverAndLoadBalancer(false);
					FixedResultPicker panicPicker = new FixedResultPicker(th);
					managedChannelImpl.subchannelPicker = panicPicker;
					managedChannelImpl.delayedTransport.reprocess(panicPicker);
					managedChannelImpl.realChannel.updateConfigSelector(null);
					managedChannelImpl.channelLogger.log(4, "PANIC! Entering TRANSIENT_FAILURE");
					managedChannelImpl.stateManager.gotoState(ConnectivityState.TRANSIENT_FAILURE);
				}
			}
			default  -> ((DefaultRunLoop) ((NamedThreadFactory) this.owner).state).handleException(th);
		}
	}
}
