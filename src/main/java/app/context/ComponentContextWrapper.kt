package app.context

import android.content.Context
import android.content.ContextWrapper
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

/**
 * The context an injected fragment hands out from getContext and to its inflater. It keeps the
 * fragment until the fragment is destroyed, and serves a layout inflater bound to itself, so
 * views inflated through it see this wrapper as their context.
 */
class ComponentContextWrapper : ContextWrapper {

    var fragment: Fragment?
        private set
    private var baseInflater: LayoutInflater?
    private var inflater: LayoutInflater? = null

    // Drops the references once the fragment is gone, so the wrapper does not leak it.
    private val fragmentObserver = LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_DESTROY) {
            fragment = null
            baseInflater = null
            inflater = null
        }
    }

    // A fragment's own getContext may be null; a wrapper is only ever built once it is attached.
    constructor(base: Context?, fragment: Fragment) : super(requireNotNull(base)) {
        this.fragment = fragment
        this.baseInflater = null
        fragment.lifecycle.addObserver(fragmentObserver)
    }

    constructor(baseInflater: LayoutInflater, fragment: Fragment) : super(baseInflater.context) {
        this.fragment = fragment
        this.baseInflater = baseInflater
        fragment.lifecycle.addObserver(fragmentObserver)
    }

    override fun getSystemService(name: String): Any? {
        if (Context.LAYOUT_INFLATER_SERVICE != name) {
            return baseContext.getSystemService(name)
        }
        if (inflater == null) {
            val source = baseInflater ?: baseContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            inflater = source.cloneInContext(this)
        }
        return inflater
    }
}
