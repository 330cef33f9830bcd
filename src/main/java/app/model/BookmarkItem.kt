package app.model

/**
 * equals comes from the data class. hashCode uses the same six fields, so equal items still hash
 * equally.
 */
data class BookmarkItem(
    val text: String,
    val velroZo: Int,
    val imageId: Int,
    val downloadStatus: Int,
    val isFavorite: Boolean,
    val pageNo: Int
) {
    /** isFavorite, as the surah list's bookmark toggle reads it. */
    val isBookmarked: Boolean get() = isFavorite

    // Hashes pageNo before isFavorite, unlike the constructor order
    override fun hashCode(): Int {
        var result = text.hashCode()
        result = result * 31 + velroZo.hashCode()
        result = result * 31 + imageId.hashCode()
        result = result * 31 + downloadStatus.hashCode()
        result = result * 31 + pageNo.hashCode()
        result = result * 31 + isFavorite.hashCode()
        return result
    }

    override fun toString(): String {
        // The labels here (VelroZoBookmarkModel, surah_index, imageid) differ from the property
        // names.
        return ("VelroZoBookmarkModel(text=" + text
                + ", surah_index=" + velroZo
                + ", imageid=" + imageId
                + ", downloadStatus=" + downloadStatus
                + ", pageNo=" + pageNo
                + ", isFavorite=" + isFavorite + ")")
    }
}
