package app.ads

import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.jvm.internal.Ref

class ViewCleanupObserver(
    private val view: FrameLayout?,
    private val observerRef: Ref.ObjectRef<DefaultLifecycleObserver?>,
    private val lifecycleOwner: LifecycleOwner
) : DefaultLifecycleObserver {
    /**
     * The container is cleared before this observer is removed from the lifecycle. The observer
     * comes from the ref, so a ref left empty leaves it registered.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        view?.removeAllViews()
        observerRef.element?.let { lifecycleOwner.lifecycle.removeObserver(it) }
    }
}
