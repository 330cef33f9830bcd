/*
 * Channel maintenance actions run as Runnables against a ManagedChannelImpl. Each case reads or
 * changes the channel's idle, shutdown, picker or connectivity state.
 */
package worker;

import rpc.ConnectivityState;
import rpc.LoadBalancer;

// Runs one of several channel actions; kind selects which.
public final class StateTask implements Runnable {
    public final int kind;
    public final ManagedChannelImpl owner;

    public StateTask(ManagedChannelImpl owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (kind) {
            // Kind 0 only cancels the idle timer, passing true.
            case 0:
                ManagedChannelImpl changeState = this.owner;
                changeState.cancelIdleTimer(true);
                break;
            case 1:
                ManagedChannelImpl enterIdle = this.owner;
                // Idling is skipped once shutdown is set or when there is no subchannel state.
                // Otherwise the idle timer is cancelled with false before entering idle mode.
                if (!enterIdle.shutdown.get() && enterIdle.subchannelState != null) {
                    enterIdle.cancelIdleTimer(false);
                    ManagedChannelImpl.enterIdleMode(enterIdle);
                }
                break;
            case 2:
                ManagedChannelImpl shutdown = this.owner;
                // subchannelState is read only after exitIdleMode returns; when it is present, its
                // balancer delegate is asked to connect.
                shutdown.exitIdleMode();
                if (shutdown.subchannelPicker != null) {
                    shutdown.subchannelPicker.getClass();
                }
                SubchannelState subchannelState = shutdown.subchannelState;
                if (subchannelState != null) {
                    ((LoadBalancer) subchannelState.balancer.delegate).requestConnection();
                }
                break;
            case 3:
                ManagedChannelImpl i = this.owner;
                i.channelLogger.log(2, "Entering SHUTDOWN state");
                i.stateManager.gotoState(ConnectivityState.SHUTDOWN);
                break;
            case 4:
                ManagedChannelImpl updateBalancingState = this.owner;
                // shutdownNowed makes the forced subchannel shutdown happen once, even if this
                // task runs again.
                if (!updateBalancingState.shutdownNowed) {
                    updateBalancingState.shutdownNowed = true;
                    ManagedChannelImpl.shutdownSubchannelsNow(updateBalancingState);
                }
                break;
            default:
                ManagedChannelImpl updateSubchannelPicker = this.owner;
                // Any kind above 4 enters idle mode whenever subchannel state exists, without the
                // shutdown check that kind 1 makes.
                if (updateSubchannelPicker.subchannelState != null) {
                    ManagedChannelImpl.enterIdleMode(updateSubchannelPicker);
                }
                break;
        }
    }
}
