package app.fieldmap

import android.content.Context
import android.content.SharedPreferences
import android.graphics.drawable.Drawable
import android.preference.PreferenceManager
import androidx.core.content.ContextCompat
import free.alquran.holyquran.R

/**
 * The app's default SharedPreferences (the same file TinyDB wraps), and the name and picture of a
 * qari by id, with the same tables VelroZoFragment shows.
 */
object PreferenceHelper {

    /** Same link as the privacy_policy default in RemoteValues. */
    const val PRIVACY_URL = "https://app.example/privacy-policy.html"

    private val qariNameIds = mapOf(
        1 to R.string.abdul_basel,
        2 to R.string.al_ghamdi,
        3 to R.string.ak_syridsi,
        4 to R.string.ghor_sudais,
        5 to R.string.shuraim,
        6 to R.string.Al_afassi,
        7 to R.string.ahmed_al_ajmi,
        8 to R.string.maher_al_muaiqly,
        9 to R.string.sh_hasan_altinili,
        10 to R.string.muhammad_al_tablawi
    )

    private val qariImageIds = mapOf(
        1 to R.drawable.qari_list_bg,
        2 to R.drawable.abdul_baset,
        3 to R.drawable.abdurrahman_alsudais,
        4 to R.drawable.sa_spplier,
        5 to R.drawable.shuraim_,
        6 to R.drawable.follow,
        7 to R.drawable.al_ajmi,
        8 to R.drawable.qari_100,
        9 to R.drawable.hasan_altinili,
        10 to R.drawable.mohammad_al_tablawi
    )

    @JvmStatic
    fun getSharedPreferences(context: Context): SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(context)

    @JvmStatic
    fun getPreferences(context: Context): SharedPreferences = getSharedPreferences(context)

    @JvmStatic
    fun getPrefs(context: Context): SharedPreferences = getSharedPreferences(context)

    @JvmStatic
    fun prefs(context: Context): SharedPreferences = getSharedPreferences(context)

    @JvmStatic
    fun sharedPrefs(context: Context): SharedPreferences? = getSharedPreferences(context)

    /** An id without a name, or no context, gives "". */
    @JvmStatic
    fun getQariName(context: Context?, qariId: Int): String {
        val nameId = qariNameIds[qariId] ?: return ""
        return context?.getString(nameId) ?: ""
    }

    @JvmStatic
    fun qariName(context: Context?, qariId: Int): String = getQariName(context, qariId)

    /** An id without a picture gets qari_list_bg. */
    @JvmStatic
    fun getQariImage(context: Context, qariId: Int): Drawable? =
        ContextCompat.getDrawable(context, qariImageIds[qariId] ?: R.drawable.qari_list_bg)

    @JvmStatic
    fun qariImage(context: Context, qariId: Int): Drawable? = getQariImage(context, qariId)
}
