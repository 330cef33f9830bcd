package free.alquran.holyquran.qurandynamicmodule.view

import android.util.Log

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

class CoroutineErrorHandler(key: CoroutineExceptionHandler.Key) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    /**
     * The exception is logged with a fixed message; it is not rethrown.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Log.e("coroutineException", "CoroutineExceptionHandler in BaseActivity", exception)

    }
}
