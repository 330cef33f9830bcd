package app.reader.events

import base.ReaderEvent

/**
 * The reader's bookmark tap was looked up (ClearJuzBookmarkCoroutine sends it before it offers or
 * removes the bookmark); the reader's state does not change with it.
 */
object BookmarkCheckDone : ReaderEvent()
