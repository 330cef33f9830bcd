// SuspendLambda is internal to the Kotlin standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.bookmark.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import free.alquran.holyquran.architecture.presentation.features.bookmark.CleanBookMarkFragment
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

/**
 * Runs [BookmarkClearCoroutine] whenever the fragment's view lifecycle is at least STARTED.
 */
@Suppress("EXPOSED_SUPER_CLASS")
class BookmarkLifecycleCollector(
    val fragment: CleanBookMarkFragment,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Any?>, Any?> {

    /**
     * Resume point: 0 before the first step, 1 while waiting in repeatOnLifecycle; any other value
     * makes invokeSuspend throw.
     */
    var label: Int = 0

    /**
     * Each start gets a fresh instance for the same fragment, so its label begins at 0 and runs do
     * not share progress.
     */
    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        BookmarkLifecycleCollector(fragment, completion as Continuation<Any?>)

    /**
     * Starts a run: a fresh instance is stepped once with a successful Unit result.
     */
    override fun invoke(scope: CoroutineScope, completion: Continuation<Any?>): Any? =
        (create(scope, completion) as BookmarkLifecycleCollector).invokeSuspend(Result.success(Unit))

    @Suppress("UNCHECKED_CAST")
    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspendAndCatchUnwindWithCodeGen = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                result.getOrThrow()
                val viewLifecycleOwner = fragment.viewLifecycleOwner
                // repeatOnLifecycle runs this block each time the view lifecycle reaches STARTED
                // and cancels it when it drops below, returning only once the lifecycle is
                // destroyed.
                val block = BookmarkClearCoroutine(fragment, null)
                // The label is set before the call so a later resume takes branch 1.
                label = 1
                // The suspend extension is called through its reference so this continuation is passed on directly.
                val repeatOnLifecycleCall = LifecycleOwner::repeatOnLifecycle as
                    (LifecycleOwner, Lifecycle.State, Any?, Continuation<Unit>) -> Any?
                if (repeatOnLifecycleCall(viewLifecycleOwner, Lifecycle.State.STARTED, block, this) === suspendAndCatchUnwindWithCodeGen) {
                    return suspendAndCatchUnwindWithCodeGen
                }
            }
            // On resume, any failure from repeatOnLifecycle is rethrown; otherwise the run ends
            // with Unit.
            1 -> result.getOrThrow()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }

        return Unit
    }
}
