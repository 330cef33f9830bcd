package coroutines

/**
 * The files that name FlowCollectKt from coroutines (such as BookmarkDaoImpl) get androidx.room.CoroutinesRoom.
 */
typealias FlowCollectKt = androidx.room.CoroutinesRoom
