/*
 * Wraps a BookmarkDao and exposes it unchanged as a public property.
 */
package app.data

import free.alquran.holyquran.room.BookmarkDao

class BookmarkRepo(val bookmarkDao: BookmarkDao)
