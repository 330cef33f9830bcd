package app.audiolist

import androidx.recyclerview.widget.DiffUtil
import app.surah2.SurahUiModel

/**
 * The SurahUiModel role of AudioItemDiffCallback (kind 3, its else branch), on its own.
 */
class SurahDiffCallback : DiffUtil.ItemCallback<SurahUiModel>() {
    /**
     * Compares only the surah index, so an edited item with the same index still matches.
     */
    override fun areItemsTheSame(oldItem: SurahUiModel, newItem: SurahUiModel): Boolean =
        oldItem.surah.surah_index == newItem.surah.surah_index

    /**
     * Compares whole items with ==, so any changed field makes the pair unequal.
     */
    override fun areContentsTheSame(oldItem: SurahUiModel, newItem: SurahUiModel): Boolean =
        oldItem == newItem
}
