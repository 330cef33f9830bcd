/*
 * Writes and reads a registry holder's state. performSave merges previously restored state with
 * each registered provider's fresh bundle under one fixed key, and performRestore pulls that
 * nested bundle back out. performRestore may run only once and only before the owner reaches
 * STARTED; the holder's isRestored flag blocks a second call.
 */
package app.savedstate

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle

class SavedStateController(val registryController: SavedStateRegistryHolder) {

    val bundleStore = PlayerSeekEvent(registryController)

    fun performSave(outBundle: Bundle) {
        val registry = registryController
        // The bundle starts empty and earlier restored state is copied in first, so it carries
        // into the next save; provider bundles then overwrite any entry under the same key.
        val bundle = bundleOf(*emptyMap<String, Any?>().toList().toTypedArray())
        registry.savedState?.let { bundle.putAll(it) }

        // Providers are read under the registry lock so the component map is not changed while it
        // is being iterated.
        synchronized(registry.lock) {
            registry.components.forEach { (key, provider) ->
                val providerBundle = provider.saveState()
                bundle.putBundle(key, providerBundle)
            }
        }

        // When nothing was saved the key is left out entirely rather than written as an empty
        // bundle.
        if (!bundle.isEmpty) {
            outBundle.putBundle("androidx.lifecycle.BundlableSavedStateRegistry.key", bundle)
        }
    }

    fun performRestore(savedState: Bundle?) {
        val registry = registryController
        val lifecycle = registry.owner

        // Ensure provider is attached
        if (!registry.isAttached) {
            registry.attach()
        }

        // Must not be STARTED or further
        if (lifecycle.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            error("performRestore cannot be called when owner is ${lifecycle.lifecycle.currentState}")
        }

        // Can't restore twice
        if (registry.isRestored) {
            error("SavedStateRegistry was already restored.")
        }

        // Load restored state bundle
        val bundle = savedState?.let {
            if (it.containsKey("androidx.lifecycle.BundlableSavedStateRegistry.key")) {
                it.requireBundle("androidx.lifecycle.BundlableSavedStateRegistry.key")
            } else null
        }

        registry.savedState = bundle
        registry.isRestored = true
    }
}
