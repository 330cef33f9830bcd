package roomsetup

import android.database.Cursor
import androidx.lifecycle.LiveData
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query as roomQuery
import androidx.sqlite.db.SupportSQLiteProgram
import kotlinx.coroutines.flow.Flow
import java.util.concurrent.Callable

/**
 * The few shapes every DAO of RoomDb repeats: bind arguments by position, run a write in a
 * transaction, read rows into a list, and watch a table through LiveData or Flow.
 */
fun SupportSQLiteProgram.bindAll(args: Array<out Any?>) {
    // Positions start at 1 and follow the placeholders of the SQL.
    args.forEachIndexed { i, arg ->
        when (arg) {
            null -> bindNull(i + 1)
            is Int -> bindLong(i + 1, arg.toLong())
            is Long -> bindLong(i + 1, arg)
            is Boolean -> bindLong(i + 1, if (arg) 1L else 0L)
            is Double -> bindDouble(i + 1, arg)
            is Float -> bindDouble(i + 1, arg.toDouble())
            else -> bindString(i + 1, arg.toString())
        }
    }
}

/**
 * Runs one statement per argument row in a single transaction and returns the rows changed.
 */
fun RoomDatabase.write(sql: String, rows: List<Array<out Any?>>): Int {
    var changed = 0
    runInTransaction {
        compileStatement(sql).use { statement ->
            for (row in rows) {
                statement.clearBindings()
                statement.bindAll(row)
                changed += statement.executeUpdateDelete()
            }
        }
    }
    return changed
}

fun RoomDatabase.write(sql: String, vararg args: Any?): Int = write(sql, listOf(args))

fun <T> RoomDatabase.queryList(sql: String, args: Array<out Any?>, row: (Cursor) -> T): List<T> {
    val statement = RoomSQLiteQuery.acquire(sql, args.size)
    statement.bindAll(args)
    val cursor = roomQuery(this, statement, false, null)
    try {
        val result = ArrayList<T>(cursor.count)
        while (cursor.moveToNext()) {
            result.add(row(cursor))
        }
        return result
    } finally {
        cursor.close()
        statement.release()
    }
}

/**
 * The first column of the first row as an Int, or null when there is no row or it holds NULL.
 */
fun RoomDatabase.queryInt(sql: String, vararg args: Any?): Int? =
    queryList(sql, args) { if (it.isNull(0)) null else it.getInt(0) }.firstOrNull()

fun <R> RoomDatabase.live(table: String, block: () -> R): LiveData<R> =
    invalidationTracker.createLiveData(arrayOf(table), false, Callable { block() })

fun <T> RoomDatabase.flow(table: String, sql: String, args: Array<out Any?>, row: (Cursor) -> T): Flow<List<T>> =
    CoroutinesRoom.createFlow(this, false, arrayOf(table), Callable { queryList(sql, args, row) })

/**
 * Suspends while the block runs on Room's query executor (or its transaction executor for writes).
 */
suspend fun <R> RoomDatabase.onExecutor(inTransaction: Boolean, block: () -> R): R =
    CoroutinesRoom.execute(this, inTransaction, Callable { block() })

fun Cursor.int(column: String): Int = getInt(getColumnIndexOrThrow(this, column))

fun Cursor.long(column: String): Long = getLong(getColumnIndexOrThrow(this, column))

fun Cursor.double(column: String): Double = getDouble(getColumnIndexOrThrow(this, column))

fun Cursor.intOrNull(column: String): Int? =
    getColumnIndexOrThrow(this, column).let { if (isNull(it)) null else getInt(it) }

fun Cursor.longOrNull(column: String): Long? =
    getColumnIndexOrThrow(this, column).let { if (isNull(it)) null else getLong(it) }

fun Cursor.text(column: String): String? =
    getColumnIndexOrThrow(this, column).let { if (isNull(it)) null else getString(it) }
