/*
 * Bundles many unrelated no-argument producers into one Lambda type: invoke casts source to the
 * type that kind expects and builds or fetches a value from it, such as a SQLite open helper, peer
 * certificates, a DataStore file, a compiled statement or a fully wired navigation controller. Any
 * kind without its own branch is treated as a navigation host fragment. Nothing is cached, so each
 * invoke repeats the work, and a source that does not match its kind fails with ClassCastException
 * at the cast.
 */
package app.bookmark.ui

import android.database.sqlite.SQLiteOpenHelper
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.R
import androidx.room.SharedSQLiteStatement
import app.connection.HttpConnection
import app.datastore.FileDataStore
import app.datastore.PreferencesStore
import app.entries.Entry
import app.extras.EmptyExtras
import app.home.RequireActivityProvider
import app.navfragment.DialogNavigator
import app.navfragment.FragmentLogging
import app.navigation.BackStackEntryState
import app.navigation.DeepLink
import app.navigation.GraphInflater
import app.navigation.HostNavigationController
import app.navigation.NavigationController
import app.navigation.NavigationViewModel
import app.player.ui.ActivityViewModelSource
import app.dornelix.FragmentProvider
import app.welvira.WelviRaFragment
import app.savedstate.SavedStateProviderLambda
import app.settings.ui.ActivityStoreLambda
import app.sqlite.DatabaseHolder
import app.sqlite.DatabaseOpenHelper
import app.sqlite.OpenHelper
import app.ui.event.Flow
import app.session2.HijriDialogBinding
import com.google.firebase.sessions.settings.SettingsCache
import java.io.File
import java.security.cert.X509Certificate
import javax.net.ssl.SSLPeerUnverifiedException
import lanrato.presentation.ActivityViewModelLambda
import kotlin.jvm.internal.Lambda

/**
 * Shared no-argument lambda; [kind] selects what is produced from [source].
 */
class ChannelFlowTransform(
    val source: Any,
    val kind: Int
) : Lambda<Any?>(0), () -> Any? {
    /**
     * Wraps a plain function as kind 1, so invoking it runs the function and expects a List back.
     */
    constructor(function: () -> Any?) : this(function, 1)

    override fun invoke(): Any? = when (kind) {
        2 -> {
            val source = source as DatabaseOpenHelper
            val name = source.name
            val resultDatabase: SQLiteOpenHelper
            // The no-backup directory is used only when the helper has a name and asks for it;
            // e.g. name "notes.db" opens noBackupFilesDir/notes.db by absolute path, while a null
            // name is passed on unchanged, which SQLiteOpenHelper treats as an in-memory database.
            if (name != null && source.useNoBackupDirectory) {
                val databaseFile = File(source.context.noBackupFilesDir, name)
                resultDatabase = OpenHelper(source.context, databaseFile.absolutePath, DatabaseHolder(), source.callback, source.allowDataLossOnRecovery)
            } else {
                resultDatabase = OpenHelper(source.context, source.name, DatabaseHolder(), source.callback, source.allowDataLossOnRecovery)
            }
            resultDatabase.setWriteAheadLoggingEnabled(source.writeAheadLoggingEnabled)
            resultDatabase

        }
        // Reads the peer certificates of the connection's handshake; a null handshake throws
        // NullPointerException, and each certificate is cast to X509Certificate.
        4 -> {
            (source as HttpConnection).handshake!!.peerCertificates().map { it as X509Certificate }

        }
        11, 12 -> (source as FragmentProvider).invoke()
        17 -> (source as ChannelFlowTransform).invoke()
        18 -> (source as ActivityStoreLambda).invoke()
        0 -> {
            (source as ViewModelOwnerProvider).invoke()
        }
        3 -> (source as ActivityViewModelSource).invoke()
        14 -> {
            (source as reading.flows.ActivityViewModelProvider).invoke()
        }
        7 -> (source as RequireActivityProvider).invoke()
        8 -> {
            (source as ActivityViewModelLambda).invoke()
        }
        9 -> {
            SettingsCache(source as PreferencesStore)
        }
        // Requests a redraw of the view and returns Unit, since the lambda must return a value.
        10 -> {
            (source as View).invalidate()
            Unit
        }
        // Records the produced file's absolute path in a shared set under a lock, so two
        // DataStores cannot claim one file; invoking this kind again for a path still in the set
        // throws IllegalStateException.
        6 -> {
            val source = source as FileDataStore
            val file = source.produceFile.invoke() as File
            synchronized(FileDataStore.activeFilesLock) {
                val absolutePath = file.absolutePath
                val activeFiles = FileDataStore.activeFiles
                check(!activeFiles.contains(absolutePath)) {
                    "There are multiple DataStores active for the same file: $file. You should either maintain your DataStore as a singleton or confirm that there is no two DataStore's active on the same file (by confirming that the scope is cancelled)."
                }
                activeFiles.add(absolutePath)
            }
            file

        }
        // The produced file must have the preferences_pb extension: "user.preferences_pb" passes,
        // while "user.json" yields "json" and a name with no dot yields an empty string, both
        // failing with IllegalStateException.
        13 -> {
            val source = (source as PreferencesFileProducer).invoke()
            val requiredExtension = "preferences_pb"
            check(source.name.substringAfterLast(".", "") == requiredExtension) { "File extension for file: $source does not match required extension for Preferences file: $requiredExtension" }
            source

        }
        // Runs the wrapped function; an SSLPeerUnverifiedException from it becomes an empty list,
        // while other exceptions and a non-List result still propagate.
        1 -> {
            try {
                (source as () -> Any?).invoke() as List<*>
            } catch (e: SSLPeerUnverifiedException) {
                emptyList<Any?>()
            }

        }
        16 -> {
            source as WelviRaFragment

        }
        19 -> (source as Flow).invoke()
        20 -> {
            val source = source as NavigationController
            GraphInflater(source.context, source.navigatorProvider)
        }
        21 -> {
            DeepLink(source as String, null, null)

        }
        // Compiles the statement's query against its database again on every call.
        5 -> {
            val source = source as SharedSQLiteStatement
            source.database.compileStatement(source.createQuery())

        }
        // Makes an Entry array of the same length filled with nulls, e.g. a 3-element source gives
        // [null, null, null].
        15 -> {
            arrayOfNulls<Entry>((source as Array<*>).size)
        }
        else -> {
            val it = source as NavHostFragment
            // Needs an attached fragment: a null context throws before any controller is built.
            val context = it.context ?: throw IllegalStateException("NavController cannot be created before the fragment is attached")
            val navController = HostNavigationController(context)
            val navInflater = navController.inflaterDelegate
            val lifecycleObserver = navController.lifecycleObserver
            // Moves the controller's lifecycle observer to this fragment, first removing it from
            // any previous owner so it is not registered twice.
            if (it != navController.lifecycleOwner) {
                if (navController.lifecycleOwner != null) {
                    navController.lifecycleOwner?.lifecycle?.removeObserver(lifecycleObserver)
                }
                navController.lifecycleOwner = it
                it.lifecycle.addObserver(lifecycleObserver)
            }
            val viewModelStore = it.viewModelStore
            // Looks up NavigationViewModel in the fragment's ViewModelStore under the default key;
            // a null result from the class lookup throws IllegalArgumentException.
            val factory = HijriDialogBinding(viewModelStore, NavigationViewModel.FACTORY, EmptyExtras.INSTANCE)
            val withArguments = com.bumptech.glide.d_2.l(NavigationViewModel::class)
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            val key = "androidx.lifecycle.ViewModelProvider.DefaultKey:$withArguments"
            // If the controller does not already hold that view model it is replaced, which is
            // only allowed while the back queue is empty, that is before a graph has been set.
            if (navController.navViewModel != factory.get(NavigationViewModel::class, key)) {
                if (!navController.backQueue.isEmpty()) {
                    throw IllegalStateException("ViewModelStore should be set before setGraph call")
                }
                val factory2 = HijriDialogBinding(viewModelStore, NavigationViewModel.FACTORY, EmptyExtras.INSTANCE)
                val qualifiedName2 = com.bumptech.glide.d_2.l(NavigationViewModel::class)
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                val key2 = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName2
                navController.navViewModel = factory2.get(NavigationViewModel::class, key2)
            }
            navController.navigatorProvider.addNavigator(DialogNavigator(it.requireContext(), it.childFragmentManager))
            // The fragment's own id is the container unless it is 0 or -1, in which case the
            // library's default container id is used.
            val fragmentNavigator = FragmentLogging(it.requireContext(),it.childFragmentManager,if (it.id == 0 || it.id == -1) R.id.nav_host_fragment_container else it.id)
            navController.navigatorProvider.addNavigator(fragmentNavigator)
            val registry = it.savedStateRegistry
            // Restores saved controller state: consumeRestoredStateForKey hands the bundle out
            // only once, and it is null on a fresh start.
            val registryValue = registry.consumeRestoredStateForKey("android-support-nav:fragment:navControllerState")
            if (registryValue != null) {
                navController.backStackStates.clear()
                val classLoader = context.classLoader
                registryValue.setClassLoader(classLoader)
                navController.navigatorState = registryValue.getBundle("android-support-nav:controller:navigatorState")
                navController.backStack = registryValue.getParcelableArray("android-support-nav:controller:backStack")
                val ids = registryValue.getIntArray("android-support-nav:controller:backStackDestIds")
                val stackStates: List<String>? = registryValue.getStringArrayList("android-support-nav:controller:backStackIds")
                // Pairs destination ids with back stack ids by position, e.g. ids [5, 9] and ["a",
                // "b"] map 5 to "a" and 9 to "b"; both arrays must be present.
                if (ids != null && stackStates != null) {
                    for ((index, item) in ids.withIndex()) {
                        val i2 = item
                        navController.backStackIds.put(i2, stackStates[index])
                    }
                }
                val stackStates2 = registryValue.getStringArrayList("android-support-nav:controller:backStackStates")
                if (stackStates2 != null) {
                    for (stackState in stackStates2) {
                        val state = stackState
                        // Each saved state name has its own parcel array under a key suffixed with
                        // that name; names without one are skipped.
                        val parcels = registryValue.getParcelableArray("android-support-nav:controller:backStackStates:" + state )
                        if (parcels != null) {
                            navController.backStackStates[state] = ArrayDeque(parcels.asList().map { p -> p as BackStackEntryState })
                        }
                    }
                }
                navController.deepLinkHandled = registryValue.getBoolean("android-support-nav:controller:deepLinkHandled")
            }
            // Registers the controller as the provider for the key just consumed, so its state is
            // saved under the same key next time.
            it.savedStateRegistry.registerSavedStateProvider("android-support-nav:fragment:navControllerState", SavedStateProviderLambda(navController, 2))
            val registry2 = it.savedStateRegistry
            val registryValue2 = registry2.consumeRestoredStateForKey("android-support-nav:fragment:graphId")
            if (registryValue2 != null) {
                it.graphId = registryValue2.getInt("android-support-nav:fragment:graphId")
            }
            it.savedStateRegistry.registerSavedStateProvider("android-support-nav:fragment:graphId", SavedStateProviderLambda(it, 3))
            val fragmentId = it.graphId
            // A non-zero graph id inflates that graph with no start arguments; otherwise the graph
            // id and start arguments come from the fragment arguments, and a missing or zero id
            // leaves the controller without a graph.
            if (fragmentId != 0) {
                val value = navInflater.value
                navController.setGraph(value.inflate(fragmentId), null)

            } else {
                val bundle = it.arguments
                val value2 = bundle?.getInt("android-support-nav:fragment:graphId") ?: 0
                val value3 = bundle?.getBundle("android-support-nav:fragment:startDestinationArgs")
                if (value2 != 0) {
                    val value4 = navInflater.value
                    navController.setGraph(value4.inflate(value2), value3)

                }
            }
            navController

        }
    }
}
