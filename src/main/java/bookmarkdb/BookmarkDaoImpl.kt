package bookmarkdb

/**
 * The files that import BookmarkDaoImpl from bookmarkdb (such as RoomDb_Impl) get app.bookmark.data.BookmarkDaoImpl.
 */
typealias BookmarkDaoImpl = app.bookmark.data.BookmarkDaoImpl
