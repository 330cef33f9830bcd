package app.bookmark.ui

import java.util.concurrent.CopyOnWriteArrayList
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Listener list with an optional function reference and a payload tagged by an index.
 */
class CallbackRegistration(var registered: Boolean) {

    var index: Int = 0
    var reference: FunctionReferenceImpl? = null
    var payload: Any? = null

    /**
     * This constructor always marks the entry registered.
     */
    constructor(payload: Any?, index: Int) : this(true) {
        this.index = index
        this.payload = payload
    }

    /**
     * This constructor always leaves the entry unregistered.
     */
    constructor(index: Int, payload: Any?, completion: Boolean) : this(false) {
        this.index = index
        this.payload = payload
    }
    /**
     * Copy-on-write lets listeners be iterated while others are added or removed.
     */
    val listeners: CopyOnWriteArrayList<Any> = CopyOnWriteArrayList()

}
