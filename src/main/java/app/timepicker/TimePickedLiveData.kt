package app.timepicker

import android.util.Log
import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A lifecycle-aware observable that sends only new updates to the subscribed Observers.
 * It only calls the observer if there is an explicit call to setValue.
 *
 * Note that only one observer is going to be notified of changes.
 */
class TimePickedLiveData
    : MutableLiveData<TimePickedEvent>() {
    // Set by setValue and cleared by the first delivery, so each value reaches an observer once.
    private val hasValue = AtomicBoolean(false)

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in TimePickedEvent>) {
        // Every observer shares the one flag, so only the first to run after a set sees the value.
        if (hasActiveObservers()) {
            Log.w(TAG, "Multiple observers registered but only one will be notified of changes.")
        }
        super.observe(owner, Observer<TimePickedEvent> { event ->
            if (hasValue.compareAndSet(true, false)) {
                observer.onChanged(event)
            }
        })
    }

    override fun setValue(value: TimePickedEvent?) {
        hasValue.set(true)
        super.setValue(value)
    }

}
private const val TAG = "TimePickedLiveData"
