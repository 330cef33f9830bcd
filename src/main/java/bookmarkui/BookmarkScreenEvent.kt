package bookmarkui

/** The bookmarks screen's button taps, sent to the view model and handed back as effects. */
sealed interface BookmarkScreenEvent {
    /** The toolbar's back arrow. */
    object Back : BookmarkScreenEvent

    /** The billing (remove ads) icon. */
    object OpenPremium : BookmarkScreenEvent

    /** The add button: bookmarks are made while reading. */
    object AddBookmark : BookmarkScreenEvent
}
