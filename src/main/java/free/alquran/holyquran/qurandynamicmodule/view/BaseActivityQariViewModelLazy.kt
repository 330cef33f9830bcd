/*
 * Each invoke looks up QariViewModel by class through the component reached from the stored
 * callbacks, passing null for qualifier and parameters; the constructor's qualifier and
 * defaultParameters are never used.
 */
package free.alquran.holyquran.qurandynamicmodule.view

import android.content.ComponentCallbacks

import b7.d_2

import data.QariViewModel

import h8.f_2

import qd.a_2

// Resolves the QariViewModel from the dependency container
class BaseActivityQariViewModelLazy(
    private val callbacks: ComponentCallbacks,
    qualifier: a_2?,
    defaultParameters: (() -> Any)?,
) : () -> QariViewModel {
    override fun invoke(): QariViewModel {
        return (d_2.c(callbacks).a as f_2).j()
            .a<QariViewModel>(QariViewModel::class, null, null)
    }

}
