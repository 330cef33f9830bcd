/*
 * Callback that, when invoked, sends one of two singleton events to the fragment's surah view
 * model.
 */
package app.velrozo;

import app.events.InterDismissedEvent;
import app.events.BackNavigationEvent;
import free.alquran.holyquran.architecture.presentation.features.velrozo.presentation.VelroZoFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Sends one of two fixed intents to the fragment's view model, chosen by the action.
public final class VelroZoEventSender implements Function0<Unit> {
    public VelroZoEventSender(VelroZoFragment fragment, int action) {
        super();
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public Unit invoke() {
        int i = this.action;
        // Only 0 sends InterDismissedEvent; any other value, negative ones included, sends
        // BackNavigationEvent.
        if (i == 0) {
            // The view model is looked up on each call, not when the sender is built.
            this.fragment.getSurahViewModel().onEvent(InterDismissedEvent.INSTANCE);
            return Unit.INSTANCE;
        }
        this.fragment.getSurahViewModel().onEvent(BackNavigationEvent.INSTANCE);
        return Unit.INSTANCE;
    }

    final public int action;
    final public VelroZoFragment fragment;
}
