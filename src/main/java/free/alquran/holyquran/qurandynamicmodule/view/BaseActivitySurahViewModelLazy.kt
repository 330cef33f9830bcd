/*
 * Each invoke looks up SurahViewModel by class through the component reached from the stored
 * callbacks, passing null for qualifier and parameters; the constructor's qualifier and
 * defaultParameters are never used.
 */
package free.alquran.holyquran.qurandynamicmodule.view

import android.content.ComponentCallbacks

import b7.d_2

import data.SurahViewModel

import h8.f_2

import qd.a_2

// Resolves the SurahViewModel from the dependency container
class BaseActivitySurahViewModelLazy(
    private val callbacks: ComponentCallbacks,
    qualifier: a_2?,
    defaultParameters: (() -> Any)?,
) : () -> SurahViewModel {
    override fun invoke(): SurahViewModel {
        return (d_2.c(callbacks).a as f_2).j()
            .a<SurahViewModel>(SurahViewModel::class, null, null)
    }

}
