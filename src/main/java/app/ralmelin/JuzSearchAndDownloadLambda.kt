/*
 * Filters juz items for a search box and reacts to download status changes. The single constructor
 * argument is cast to a different type in each method: search reads the full juz list from it as a
 * ViewHolderBinding, and download uses it as a PlayerViewModel. Search returns the whole list for
 * null text, the history order for empty text, and otherwise items whose name or number matches
 * the query.
 */
package app.ralmelin

import android.util.Log

import androidx.lifecycle.viewModelScope

import player.PlayerViewModel

import app.ui.ViewHolderBinding
import app.util2.tRemove

import free.alquran.holyquran.domain.entity.JuzzItem
import free.alquran.holyquran.misc.SurahDownloadItem
import free.alquran.holyquran.room.JuzHistoryItem

import kotlinx.coroutines.launch

import java.util.Locale

class JuzSearchAndDownloadLambda(private val getJuzLController: Any) {

    suspend fun search(searchText: String?, all: List<JuzHistoryItem>): List<JuzzItem> {
        // Throws ClassCastException if the controller is not a ViewHolderBinding.
        val context = (getJuzLController as ViewHolderBinding).third.value


        context.let {


            val filteredItems = when {
                searchText == null -> context
                searchText.length == 0 -> {
                    val currentOrder = all

                    // Without history the full list is shown; otherwise the history order is used
                    if (currentOrder.isNotEmpty()) {
                        val result = mutableListOf<JuzzItem>()
                        // Maps each juz index to its item. History entries with no matching index
                        // are skipped, and a repeated history entry adds its item again.
                        val juzzMapping = context.associateBy(JuzzItem::index)
                        currentOrder.forEach {

                            juzzMapping[it.juzIndex]?.let { items ->
                                result.add(items)
                            }
                        }
                        result
                    } else {
                        context
                    }
                }

                else -> {
                    val filteredList = mutableListOf<JuzzItem>()
                    val query = searchText.trim().toString()

                    context.forEach {

                        Log.d(
                            "cvvrrr",
                            "item = ${it.text.tRemove().lowercase(Locale.getDefault())}, searched= ${query.lowercase(Locale.getDefault())}"
                        )
                        // Matches on the name, with tRemove applied and both sides lowercased in
                        // the default locale, or on the 1-based juz number. For example, index 1
                        // becomes "2", so the query "2" also matches index 11 ("12").
                        if (it.text.tRemove().lowercase(Locale.getDefault()).contains(query.tRemove().lowercase(Locale.getDefault())) || (it.index+1).toString().contains(query)) {
                            filteredList.add(it)
                        }
                    }
                    filteredList
                }
            }
            return filteredItems
        }
    }


    suspend fun download(
        prevDownloadedItem: SurahDownloadItem,
        surahDownloadItem: SurahDownloadItem
    ): SurahDownloadItem {

        // Only a change from status 0 to status 1 starts surahDownloadingStatus; the new item is
        // returned in every case.
        if (prevDownloadedItem.surahStatus == 0) {
            if (surahDownloadItem.surahStatus == 1) {
                val viewModel = getJuzLController as PlayerViewModel
                // The launch is not awaited, so this method returns before surahDownloadingStatus
                // finishes.
                viewModel.viewModelScope.launch {
                    viewModel.surahDownloadingStatus()
                }
            }

        }
        return surahDownloadItem
    }
}
