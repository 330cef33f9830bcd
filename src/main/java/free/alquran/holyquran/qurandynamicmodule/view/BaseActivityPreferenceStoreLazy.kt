/*
 * Each invoke looks up PreferenceStore by class through the component reached from the stored
 * callbacks, passing null for qualifier and parameters; the constructor's qualifier and
 * defaultParameters are never used.
 */
package free.alquran.holyquran.qurandynamicmodule.view

import android.content.ComponentCallbacks

import b7.d_2

import h8.f_2

import preferences.PreferenceStore

import qd.a_2

// Resolves the PreferenceStore from the dependency container
class BaseActivityPreferenceStoreLazy(
    private val callbacks: ComponentCallbacks,
    qualifier: a_2?,
    defaultParameters: (() -> Any)?,
) : () -> PreferenceStore {
    override fun invoke(): PreferenceStore {
        return (d_2.c(callbacks).a as f_2).j()
            .a<PreferenceStore>(PreferenceStore::class, null, null)
    }

}
