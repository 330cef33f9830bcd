/*
 * Supplies objects, a clock, process-wide singletons and a cache policy, each selected or fixed by
 * the kind value given at construction. create and close form a pair. create makes an executor, a
 * pooled object or a SHA-256 digest holder depending on kind, and close shuts down whatever it
 * receives, treating it as an executor. The cache-policy overrides never ask for pruning. The
 * companion holds stateless helpers for HTTP responses and headers and for building a straight
 * path.
 */
package analytics.tasks

import android.content.Context
import android.graphics.Path
import android.os.SystemClock
import com.google.android.gms.internal.measurement.zzow
import com.google.android.gms.internal.measurement.zzqh
import com.google.android.gms.internal.measurement.zzqs
import com.google.android.gms.internal.measurement.zzrl
import com.google.android.gms.internal.measurement.zzrw
import com.google.firebase.database.core.persistence.CachePolicy
import com.google.firebase.database.core.persistence.TrackedQuery
import com.google.firebase.database.core.persistence.TrackedQueryManager
import com.google.firebase.database.core.utilities.Predicate
import com.google.firebase.database.core.view.QueryParams
import digest.DigestHolder
import factory.ObjectFactory
import flags.FlagSupplier
import http.HttpResponse
import manager.AppManager
import pool.SharedResource
import pool.ThreadNaming
import pooling.PooledObject
import store.ContextStore
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class ServiceFactory (@JvmField val kind: Int)
    : TimeSource, FlagSupplier, SharedResource, ObjectFactory,
      CachePolicy, Predicate<Any?>

{
    override fun create(): Any? = when (kind) {

        // A cached pool creates threads as needed and reuses idle ones; the thread factory
        // receives the naming pattern.
        21 -> Executors.newCachedThreadPool(ThreadNaming.threadFactory("grpc-okhttp-%d"))

        23 -> PooledObject()

        else -> try {
            DigestHolder(MessageDigest.getInstance("SHA-256"))
        }
        catch (e: NoSuchAlgorithmException) {
            // Wrapped so that callers need not handle the checked exception, which is raised only
            // if the platform has no SHA-256 provider.
            throw RuntimeException(e)
        }
    }

    /**
     * Casts unconditionally, so only the kind-21 executor may be passed. shutdown refuses new
     * tasks but lets already queued ones finish.
     */
    override fun close(instance: Any?)
    {
        (instance as ExecutorService).shutdown()
    }

    /**
     * Milliseconds since boot, counting deep sleep; changes to the wall clock do not move this
     * value.
     */
    override fun getTime() = SystemClock.elapsedRealtime()

    /**
     * Double-checked creation: the unlocked read returns an existing store quickly, and the second
     * read inside the lock stops two threads from both creating one. Only the first caller's
     * context is used.
     */
    fun getContextStore(context: Context): ContextStore
    {
        val instance = ContextStore.instance
        if (instance == null) {
            return synchronized(this) {
                var created = ContextStore.instance
                if (created == null) {
                    created = ContextStore(context)
                    ContextStore.instance = created
                }
                created
            }
        }
        return instance
    }

    fun getAppManager(context: Context): AppManager
    {
        val instance = AppManager.instance
        if (instance == null) {
            return synchronized(this) {
                var created = AppManager.instance
                if (created == null) {
                    // The application context is stored rather than the caller's, so the singleton
                    // does not hold on to a shorter-lived context.
                    val applicationContext = context.applicationContext
                    created = AppManager(applicationContext)
                    AppManager.instance = created
                }
                created
            }
        }
        return instance
    }

    /**
     * Kinds 0 and 6 narrow their results to Int.
     */
    override fun zza(): Any? = when (kind) {

        0 -> zzow.zzad().toInt()

        1 -> zzrw.zzd()

        2 -> zzow.zzau()

        3 -> zzrw.zzb()

        4 -> zzqs.zzb()

        5 -> zzqh.zzb()

        6 -> zzow.zzal().toInt()

        7 -> zzrl.zzh()

        else -> zzrl.zzj()
    }

    /**
     * Any kind other than 27 and 28 keeps the queries that the tracked-query manager's prunable
     * predicate rejects.
     */
    override fun evaluate(any: Any?): Boolean = when (kind) {

        // Returns the Boolean as given, the opposite of ServiceAdapter's kind 27; a non-Boolean
        // throws.
        27 -> any as Boolean

        // True only when a tracked query stored under the default params exists and is active.
        28 ->
            ((any as Map<*, *>)[QueryParams.DEFAULT_PARAMS] as TrackedQuery?)
                .let { it != null && it.active }

        else -> !TrackedQueryManager.IS_QUERY_PRUNABLE_PREDICATE.evaluate(any as TrackedQuery)
    }

    // CachePolicy

    override fun getMaxNumberOfQueriesToKeep(): Long = Long.MAX_VALUE

    /**
     * Together with shouldPrune always returning false and no limit on kept queries, this means
     * the policy never prunes.
     */
    override fun shouldCheckCacheSize(approximateCurrentSize: Long) = false

    override fun getPercentOfQueriesToPruneAtOnce() = 0.0f

    override fun shouldPrune(currentSizeInBytes: Long, countOfPrunableQueries: Long) = false

    companion object {

        /** Returns the response rebuilt without its body, if it has one. */
        @JvmStatic
        fun stripBody(response: HttpResponse?): HttpResponse?
        {
            // A null response, or one without a body, is returned unchanged; otherwise a new
            // response is built with the body cleared.
            return if (response == null || response.body == null)
                            response
                   else response.newBuilder().run {
                            this.body = null

                            this.build()
                        }
        }

        @JvmStatic
        fun createLinePath(startX: Float, startY: Float, stopX: Float, stopY: Float): Path
        {
            val p = Path()
            p.moveTo(startX, startY)
            p.lineTo(stopX, stopY)

            return p
        }

        /** True unless [name] is a hop-by-hop header. */
        @JvmStatic
        fun isEndToEndHeader(name: String): Boolean
        {
            // Matching ignores case, so "keep-alive" is excluded too; every other name gives true.
            return !"Connection".equals(name, ignoreCase = true) &&
                    !"Keep-Alive".equals(name, ignoreCase = true) &&
                    !"Proxy-Authenticate".equals(name, ignoreCase = true) &&
                    !"Proxy-Authorization".equals(name, ignoreCase = true) &&
                    !"TE".equals(name, ignoreCase = true) &&
                    !"Trailers".equals(name, ignoreCase = true) &&
                    !"Transfer-Encoding".equals(name, ignoreCase = true) &&
                    !"Upgrade".equals(name, ignoreCase = true)
        }
    }
}
