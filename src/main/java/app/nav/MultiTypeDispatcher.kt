/*
 * One class answers many callback interfaces, and the integer type fixed at construction picks the
 * branch each method takes. The instance keeps no other state, so one object can be passed to
 * whichever interface a caller needs. Only create, queryTime and resolveResource differ by type;
 * the other overrides give one fixed answer for every type.
 */
package app.nav

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import app.factory.DefaultInstance
import app.factory.InstanceFactory
import app.format.ValueFormatter
import app.mapper.PositionMapper
import app.menu.MenuCallback
import app.menu.MenuModel
import app.module.ResolvePolicy
import app.module.ResourceResolver
import app.navigation.NavTargetType
import app.navigation.NavigatorBackStackEntry
import app.navigation.NavigatorDestination
import app.selection.ResolveResult
import app.supplier.ListSupplier
import app.threads.WorkerThreadFactory
import app.time.TimeOfDay
import app.time.UtcOffset
import app.util3.ActivityUtils
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class MultiTypeDispatcher(private val type:Int): TimeQuery, MenuCallback, ListSupplier, PositionMapper,
    InstanceFactory, ValueFormatter, ResolvePolicy {
    /**
     * Type 10 yields a fresh DefaultInstance; every other type creates a new single-thread
     * executor on each call and registers it to be shut down on exit.
     */
    override fun create(): Any? {
        when(type){
            10-> return DefaultInstance()
            else-> {
                val service: ExecutorService = Executors.newSingleThreadExecutor(WorkerThreadFactory(4))
                ActivityUtils.shutdownOnExit(service)
                return service
            }
        }
    }

    override fun createList(): Any {
       return arrayListOf<Any>()
    }

    /**
     * Type 0 reads the offset in seconds into a UtcOffset; every other type rebuilds a time of day
     * from nano-of-day. Either branch returns null when the resolver lacks its field.
     */
    override fun queryTime(resolver: Resolver): Any? {
     when(type){
         0-> return if(resolver.isSupported(TimeField.OFFSET_SECONDS)) UtcOffset.ofTotalSeconds(resolver.get(TimeField.OFFSET_SECONDS)) else null
         else-> {
             return if(resolver.isSupported(TimeField.NANO_OF_DAY)) {
                 val nanoOfDay = resolver.getLong(TimeField.NANO_OF_DAY)
                 TimeField.NANO_OF_DAY.checkValidValue(nanoOfDay)
                 // Splits nano-of-day by successive division: 3723000000005 gives hour 1, the rest
                 // 123000000005 gives minute 2, then second 3 and nano 5.
                 val hour = (nanoOfDay / 3600000000000L).toInt()
                 var rest = nanoOfDay - hour * 3600000000000L
                 val minute = (rest / 60000000000L).toInt()
                 rest -= minute * 60000000000L
                 val second = (rest / 1000000000L).toInt()
                 val nano = (rest - second * 1000000000L).toInt()
                 // Whole hours reuse the cached instances
                 if ((minute or second or nano) == 0) TimeOfDay.HOURS[hour] else TimeOfDay(hour, minute, second, nano)
             } else{
                 null
             }
         }
     }

    }

     override fun passThrough(pos: Int, inputLine: String): Int {
        when(type){
            else-> {
                return pos
            }
        }
    }

    /**
     * Truncates toward zero, so 2.9 gives "2" and -2.9 gives "-2".
     */
    override fun toIntString(value: Double): String {
       when(type){
            else-> return value.toInt().toString()
       }
    }
    /**
     * resourceResolver must be non-null, since both branches dereference it with !!.
     */
    override fun resolveResource(context: Context?, format: String?, resourceResolver: ResourceResolver?): ResolveResult? {
       when( type){
           // Type 13 asks for the remote version first; local is consulted only when remote is 0,
           // giving -1 if a local copy exists. With both at 0, selection keeps ResolveResult's
           // initial value.
           13-> {
                  val arguments = ResolveResult()
                  arguments.remoteVersion =  resourceResolver!!.getRemoteVersion(context, format, true)
                  if (arguments.remoteVersion == 0) {
                      arguments.localVersion = resourceResolver.getLocalVersion(context, format)
                      if (arguments.localVersion != 0) {
                          arguments.selection = -1
                      }
                  } else {
                      arguments.selection = 1
                  }
               return arguments
           }
           else-> {
              val arguments = ResolveResult()
               arguments.localVersion =  resourceResolver!!.getLocalVersion(context, format)
              // The third argument is true only when no local version was found.
              arguments.remoteVersion = if (arguments.localVersion != 0) resourceResolver.getRemoteVersion(context, format, false)  else {  resourceResolver.getRemoteVersion(context, format, true)}
              // 0 means neither exists, -1 prefers local when it is newer or equal, 1 prefers
              // remote: local 3 and remote 5 give 1, local 5 and remote 5 give -1.
              arguments.selection = if (arguments.localVersion == 0 && arguments.remoteVersion == 0) 0
              else if (arguments.localVersion >= arguments.remoteVersion) -1 else 1
             return arguments
           }
       }
    }

    override fun shouldSkip(ondata: MenuModel): Boolean {
        return false
    }

    override fun onEvent(ondata: MenuModel, it: Boolean) {
        return
    }

    companion object {
        @JvmStatic
        fun createNavBackStackEntry(
            context: Context, destination: NavigatorDestination, arguments: Bundle?,
            hostLifecycleState: Lifecycle.State, navTargetType: NavTargetType?
        ): NavigatorBackStackEntry {
            // Each entry gets a random UUID string as its id and null for the last argument.
            return NavigatorBackStackEntry(context, destination, arguments, hostLifecycleState, navTargetType,
                UUID.randomUUID().toString(), null
            )
        }
    }
}
