/*
 * Walks a view and all of its descendants and tells each registered listener to release, creating
 * an empty holder on every view that lacks one.
 */
package app.pooling

import android.view.View
import androidx.core.view.allViews
import androidx.customview.poolingcontainer.R

@JvmField
val listenerHolderTagKey = R.id.pooling_container_listener_holder_tag

fun View.releasePoolingContainers() {
    for (view in allViews) {
        val listener =
            view.getTag(listenerHolderTagKey) as AdLoadCount? ?: AdLoadCount().also {
                view.setTag(listenerHolderTagKey, it)
            }
        // Each registered listener is told to release, the last registered first.
        for (i in listener.listeners.lastIndex downTo 0) {
            listener.listeners[i].onRelease()
        }
    }
}

@JvmField
val isPoolingContainerTagKey = R.id.is_pooling_container_tag
