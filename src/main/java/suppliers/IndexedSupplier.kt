package suppliers

import android.app.Application

import app.application.AppComponent
import app.di.AppModule

import dagger.hilt.android.internal.managers.ComponentSupplier

/**
 * Supplies a component chosen by id; the application's component manager calls get() once and
 * keeps the result. Id 19 builds the singleton graph around the application context.
 */
class IndexedSupplier(val app: Application, val id: Int) : ComponentSupplier {
    override fun get(): Any = when (id) {
        19 -> AppModule(AppComponent(app))
        else -> throw AssertionError(id)
    }
}
