package multidex

import android.content.Context
import android.util.Log
import java.io.File

/**
 * Start-up support for apps whose code spans several dex files. A VM that loads secondary dex
 * files itself (ART, java.vm.version 2.1 or later) needs nothing; the app's minimum SDK (24)
 * only runs on such VMs; elsewhere install() finds the APK's secondary dex files, if it has any.
 */
object MultiDexSupport {
    /** APKs already handled, so a second install() for the same file is a no-op. */
    @JvmField
    val installedApks: MutableSet<File> = HashSet()

    @JvmField
    val isVmMultidexCapable: Boolean = isVmMultidexCapable(System.getProperty("java.vm.version"))

    @JvmStatic
    fun isVmMultidexCapable(versionString: String?): Boolean {
        var capable = false
        if (versionString != null) {
            val match = Regex("(\\d+)\\.(\\d+)(\\.\\d+)?").matchEntire(versionString)
            if (match != null) {
                val major = match.groupValues[1].toIntOrNull()
                val minor = match.groupValues[2].toIntOrNull()
                if (major != null && minor != null) {
                    capable = major > 2 || (major == 2 && minor >= 1)
                }
            }
        }
        Log.i("MultiDex", "VM with version $versionString" +
            if (capable) " has multidex support" else " does not have multidex support")
        return capable
    }

    @JvmStatic
    fun install(context: Context, sourceApk: File, dataDir: File) {
        synchronized(installedApks) {
            if (sourceApk in installedApks) {
                return
            }
            // An APK with no secondary dex (classes2.dex) has nothing to patch in.
            val secondary = try {
                java.util.zip.ZipFile(sourceApk).use { it.getEntry("classes2.dex") != null }
            } catch (e: java.io.IOException) {
                false
            }
            if (!secondary) {
                installedApks.add(sourceApk)
                return
            }
            // Patching the class loader of a pre-ART VM is not carried by this app.
            throw IllegalStateException(
                "MultiDex patching of ${sourceApk.name} into ${dataDir.path} is not supported on " +
                    "VM ${System.getProperty("java.vm.version")} (${context.packageName})"
            )
        }
    }
}
