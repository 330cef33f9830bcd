/*
 * Empties a FrameLayout when its lifecycle owner is destroyed and unregisters whatever observer
 * the shared reference holds. With the primary constructor, the caller supplies that reference,
 * and an empty one means nothing is removed.
 */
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

    /** An observer that removes itself from [lifecycleOwner] when it is destroyed. */
    constructor(layout: FrameLayout?, lifecycleOwner: LifecycleOwner) :
        this(layout, Ref.ObjectRef<DefaultLifecycleObserver?>(), lifecycleOwner) {
        observerRef.element = this
    }
    override fun onDestroy(owner: LifecycleOwner) {
        view?.removeAllViews()
        observerRef.element?.let { lifecycleOwner.lifecycle.removeObserver(it) }
    }
}
