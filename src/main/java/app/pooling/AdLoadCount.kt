package app.pooling

import androidx.customview.poolingcontainer.PoolingContainerListener

/** The listener holder kept in a view's pooling-container tag. */
class AdLoadCount {
    val listeners = ArrayList<PoolingContainerListener>()
}
