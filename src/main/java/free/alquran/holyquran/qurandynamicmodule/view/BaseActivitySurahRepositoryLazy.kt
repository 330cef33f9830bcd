/*
 * Each invoke looks up SurahRepository by class through the component reached from the stored
 * callbacks, passing null for qualifier and parameters; the constructor's qualifier and
 * defaultParameters are never used.
 */
package free.alquran.holyquran.qurandynamicmodule.view

import android.content.ComponentCallbacks

import b7.d_2

import data.SurahRepository

import h8.f_2

import qd.a_2

// Resolves the SurahRepository from the dependency container
class BaseActivitySurahRepositoryLazy(
    private val callbacks: ComponentCallbacks,
    qualifier: a_2?,
    defaultParameters: (() -> Any)?,
) : () -> SurahRepository {
    override fun invoke(): SurahRepository {
        return (d_2.c(callbacks).a as f_2).j()
            .a<SurahRepository>(SurahRepository::class, null, null)
    }

}
