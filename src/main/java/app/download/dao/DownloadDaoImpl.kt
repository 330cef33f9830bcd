/*
 * Implements the DownloadDao contract over a Room database, covering the DatabaseDownloadItem and
 * SurahDownloadItem tables. Writes use adapters and statements built once in the constructor: each
 * write method acquires one, binds its arguments by 1-based position, runs it inside a transaction
 * and releases it in a finally block. Reads build a fresh RoomSQLiteQuery on every call. Blocking
 * reads walk a cursor here, while the LiveData, Flow and suspend reads pass the bound query to
 * DownloadItemQueryCallable and let Room's invalidation tracker or coroutine executor run it.
 * Every blocking method first asserts it is not inside a suspending transaction.
 */
package app.download.dao

import androidx.lifecycle.LiveData
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query as roomQuery
import dbutil.DeleteOrUpdateAdapter
import dbutil.InsertAdapter
import free.alquran.holyquran.misc.SurahDownloadItem
import free.alquran.holyquran.room.DatabaseDownloadItem
import free.alquran.holyquran.room.DownloadDao
import free.alquran.holyquran.room.RoomDb_Impl
import android.os.CancellationSignal
import kotlinx.coroutines.flow.Flow
import java.util.concurrent.Callable

/**
 * The suppression covers the casts of Room's untyped LiveData, Flow and execute results to the
 * element types each read method declares.
 */
@Suppress("unchecked_cast")
class DownloadDaoImpl(
  val __db: RoomDb_Impl
) : DownloadDao {
  /**
   * Holds the same instance as __db and is exposed as a plain JVM field; the methods below go
   * through __db directly.
   */
  @JvmField
  val database: RoomDb_Impl = __db

  /**
   * Bulk inserter for DatabaseDownloadItem rows, driven by insertDownloadItem.
   */
  @JvmField val insertDownloadItemAdapter: InsertAdapter

  /**
   * Bulk inserter for SurahDownloadItem rows, driven by addNewVelroZoItem.
   */
  @JvmField val insertSurahItemAdapter: InsertAdapter

  /**
   * Entity-bound statement holder; deleteDownloadItem acquires it, binds the item, executes and
   * releases it.
   */
  @JvmField val deleteDownloadItemAdapter: DeleteOrUpdateAdapter

  /**
   * Same acquire, bind, execute and release cycle as the delete adapter, used by
   * updateDownloadItem.
   */
  @JvmField val updateDownloadItemAdapter: DeleteOrUpdateAdapter

  /**
   * Each DownloadStatement field from here down backs one write method, which acquires it before
   * executing and releases it in a finally block afterwards.
   */
  @JvmField val deleteDownloadItemStatement: DownloadStatement

  @JvmField val deleteAllStatement: DownloadStatement

  @JvmField val updateProgressStatement: DownloadStatement

  @JvmField val updateSurahProgressStatement: DownloadStatement

    /**
     * Backs only the four-argument updateSurahDownloadProgress; its placeholder order differs from
     * updateSurahProgressStatement.
     */
    @JvmField val updateSurahProgressWithIdStatement: DownloadStatement

  @JvmField val updateSurahStatusStatement: DownloadStatement

  /**
   * Backs the two-argument updateSurahDownloadStatus overload.
   */
  @JvmField val updateSurahStatusPairStatement: DownloadStatement

  /**
   * Backs the four-argument updateSurahDownloadStatus overload, whose last bound value is
   * downloadId.
   */
  @JvmField val updateSurahStatusQuadStatement: DownloadStatement

  @JvmField val resetSurahItemAfterDeleteStatement: DownloadStatement

  @JvmField val deleteSurahItemByIndexStatement: DownloadStatement

  @JvmField val updateStoragePathStatement: DownloadStatement

  @JvmField val resetDownloadingStatusStatement: DownloadStatement

    /**
     * Backs updateSurahDownloadStatusFromTo, which binds two values.
     */
    @JvmField val updateSurahStatusFromToStatement: DownloadStatement

  init {
    // The number picks which statement the shared adapter or statement class prepares.
    this.insertDownloadItemAdapter = InsertAdapter(__db, 12)
    this.insertSurahItemAdapter = InsertAdapter(__db, 13)
    this.deleteDownloadItemAdapter = DeleteOrUpdateAdapter(__db, 1)
    this.updateDownloadItemAdapter = DeleteOrUpdateAdapter(__db, 2)
    this.deleteDownloadItemStatement = DownloadStatement(__db, 8)
    this.deleteAllStatement = DownloadStatement(__db, 9)
    this.updateProgressStatement = DownloadStatement(__db, 10)
    this.updateSurahProgressStatement = DownloadStatement(__db, 11)
      this.updateSurahProgressWithIdStatement = DownloadStatement(__db, 12)
    this.updateSurahStatusStatement = DownloadStatement(__db, 0)
    this.updateSurahStatusPairStatement = DownloadStatement(__db, 1)
    this.updateSurahStatusQuadStatement = DownloadStatement(__db, 2)
    this.resetSurahItemAfterDeleteStatement = DownloadStatement(__db, 3)
    this.deleteSurahItemByIndexStatement = DownloadStatement(__db, 4)
    this.updateStoragePathStatement = DownloadStatement(__db, 5)
    this.resetDownloadingStatusStatement = DownloadStatement(__db, 6)
      this.updateSurahStatusFromToStatement = DownloadStatement(__db, 7)
  }

  /**
   * All items are written in one transaction, so either every row is inserted or, if the adapter
   * throws, none are kept; an empty vararg just opens and commits an empty transaction.
   */
  override fun insertDownloadItem(vararg items: DatabaseDownloadItem) {
    // Room throws here if the caller is already inside a coroutine-based transaction, because this
    // blocking transaction would run outside it.
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      insertDownloadItemAdapter.insert(items)
      // Reached only when the insert returned normally; without this mark, endTransaction rolls
      // the work back.
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * CoroutinesRoom.execute with true runs the callable off the caller's thread inside a Room
   * transaction, so the explicit begin and end below sit within that outer transaction.
   */
  override suspend fun addNewVelroZoItem(vararg items: SurahDownloadItem): Unit =
      CoroutinesRoom.execute(__db, true, Callable {
        __db.beginTransaction()
        try {
          insertSurahItemAdapter.insert(items)
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      })

  /**
   * The adapter's statement is acquired and released inside the transaction, the reverse of the
   * nesting used by the DownloadStatement methods below. A missing row affects zero rows and still
   * commits.
   */
  override fun deleteDownloadItem(item: DatabaseDownloadItem) {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      val _stmt = deleteDownloadItemAdapter.acquire()
      try {
        deleteDownloadItemAdapter.bind(_stmt, item)
        _stmt.executeUpdateDelete()
      } finally {
        deleteDownloadItemAdapter.release(_stmt)
      }
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * Deletes one DatabaseDownloadItem by id. The statement is acquired and bound before the
   * transaction starts and released only after the transaction ends.
   */
  override fun deleteDownloadItemQ(id: Int) {
    __db.assertNotSuspendingTransaction()
    val _stmt = deleteDownloadItemStatement.acquire()
    var _argIndex = 1
    _stmt.bindLong(_argIndex, id.toLong())
    try {
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    } finally {
      deleteDownloadItemStatement.release(_stmt)
    }
  }

  /**
   * Binds nothing; the prepared statement carries no arguments.
   */
  override fun deleteAll() {
    __db.assertNotSuspendingTransaction()
    val _stmt = deleteAllStatement.acquire()
    try {
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    } finally {
      deleteAllStatement.release(_stmt)
    }
  }

  /**
   * progress is already a Long and is bound as-is, so values beyond Int range such as
   * 5_000_000_000 are not truncated; id is widened from Int.
   */
  override fun updateProgress(progress: Long, id: Int) {
    __db.assertNotSuspendingTransaction()
    val _stmt = updateProgressStatement.acquire()
    var _argIndex = 1
    _stmt.bindLong(_argIndex, progress)
    _argIndex = 2
    _stmt.bindLong(_argIndex, id.toLong())
    try {
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    } finally {
      updateProgressStatement.release(_stmt)
    }
  }

  /**
   * Same shape as deleteDownloadItem; the adapter binds every value the statement needs from the
   * item itself.
   */
  override fun updateDownloadItem(item: DatabaseDownloadItem) {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      val _stmt = updateDownloadItemAdapter.acquire()
      try {
        updateDownloadItemAdapter.bind(_stmt, item)
        _stmt.executeUpdateDelete()
      } finally {
        updateDownloadItemAdapter.release(_stmt)
      }
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * Three-argument overload; it binds progress, velroZo, qariId in that order, matching
   * updateSurahProgressStatement's placeholders.
   */
  override fun updateSurahDownloadProgress(
    progress: Int,
    velroZo: Int,
    qariId: Int
  ) {
    __db.assertNotSuspendingTransaction()
    val _stmt = updateSurahProgressStatement.acquire()
    var _argIndex = 1
    _stmt.bindLong(_argIndex, progress.toLong())
    _argIndex = 2
    _stmt.bindLong(_argIndex, velroZo.toLong())
    _argIndex = 3
    _stmt.bindLong(_argIndex, qariId.toLong())
    try {
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    } finally {
      updateSurahProgressStatement.release(_stmt)
    }
  }

    /**
     * Four-argument overload; Kotlin picks between the two updateSurahDownloadProgress overloads
     * by argument count at each call site.
     */
    override fun updateSurahDownloadProgress(
        progress: Int,
        downloadId: Int,
        velroZo: Int,
        qariId: Int
    ) {
        __db.assertNotSuspendingTransaction()
        val _stmt = updateSurahProgressWithIdStatement.acquire()
        // This overload puts downloadId at position 2, ahead of velroZo. The three-argument
        // overload has no downloadId at all, so each overload must keep to its own statement's
        // placeholder order.
        var _argIndex = 1
        _stmt.bindLong(_argIndex, progress.toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, downloadId.toLong())
        _argIndex = 3
        _stmt.bindLong(_argIndex, velroZo.toLong())
        _argIndex = 4
        _stmt.bindLong(_argIndex, qariId.toLong())
        try {
            __db.beginTransaction()
            try {
                _stmt.executeUpdateDelete()
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        } finally {
            updateSurahProgressWithIdStatement.release(_stmt)
        }
    }

  /**
   * Binds its four arguments in declaration order, so downloadId goes last here while the
   * four-argument updateSurahDownloadProgress binds it second; mixing up the two orders would put
   * values into other placeholders.
   */
  override fun updateSurahDownloadStatus(
    progress: Int,
    velroZo: Int,
    qariId: Int,
    downloadId: Int
  ) {
    __db.assertNotSuspendingTransaction()
    val _stmt = updateSurahStatusQuadStatement.acquire()
    var _argIndex = 1
    _stmt.bindLong(_argIndex, progress.toLong())
    _argIndex = 2
    _stmt.bindLong(_argIndex, velroZo.toLong())
    _argIndex = 3
    _stmt.bindLong(_argIndex, qariId.toLong())
    _argIndex = 4
    _stmt.bindLong(_argIndex, downloadId.toLong())
    try {
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    } finally {
      updateSurahStatusQuadStatement.release(_stmt)
    }
  }

  /**
   * Same binding order as the three-argument updateSurahDownloadProgress, but it executes
   * updateSurahStatusStatement instead.
   */
  override fun updateSurahDownloadStatus(
    progress: Int,
    velroZo: Int,
    qariId: Int
  ) {
    __db.assertNotSuspendingTransaction()
    val _stmt = updateSurahStatusStatement.acquire()
    var _argIndex = 1
    _stmt.bindLong(_argIndex, progress.toLong())
    _argIndex = 2
    _stmt.bindLong(_argIndex, velroZo.toLong())
    _argIndex = 3
    _stmt.bindLong(_argIndex, qariId.toLong())
    try {
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    } finally {
      updateSurahStatusStatement.release(_stmt)
    }
  }

    /**
     * Binds only progress then status at positions 1 and 2; no row key is bound, so the
     * statement's own text decides which rows change.
     */
    override fun updateSurahDownloadStatusFromTo(
        progress: Int,
        status: Int,

        ) {
        __db.assertNotSuspendingTransaction()
        val _stmt = updateSurahStatusFromToStatement.acquire()
        var _argIndex = 1
        _stmt.bindLong(_argIndex, progress.toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, status.toLong())

        try {
            __db.beginTransaction()
            try {
                _stmt.executeUpdateDelete()
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        } finally {
            updateSurahStatusFromToStatement.release(_stmt)
        }
    }

  /**
   * Suspend counterpart of the three-argument updateSurahDownloadStatus; UpdateSurahStatusCallable
   * receives this DAO and the three values and runs inside a Room transaction because the second
   * argument is true.
   */
  override suspend fun updateSurahDownloadStatusSuspend(
    progress: Int,
    velroZo: Int,
    qariId: Int
  ): Unit {
      val callable = UpdateSurahStatusCallable(this, progress, velroZo, qariId)
      return CoroutinesRoom.execute(__db, true, callable) as Unit
  }

  /**
   * Two-argument overload; only velroZo and downloadId reach the statement.
   */
  override fun updateSurahDownloadStatus(velroZo: Int, downloadId: Int) {
    __db.assertNotSuspendingTransaction()
    val _stmt = updateSurahStatusPairStatement.acquire()
    var _argIndex = 1
    // This statement takes only velroZo then downloadId and binds no progress value.
    _stmt.bindLong(_argIndex, velroZo.toLong())
    _argIndex = 2
    _stmt.bindLong(_argIndex, downloadId.toLong())
    try {
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    } finally {
      updateSurahStatusPairStatement.release(_stmt)
    }
  }

  /**
   * Binds five values, with storagePath as a string at position 3 between two integer positions;
   * any reordering of the parameters must keep these index assignments in step with the statement.
   */
  override fun resetSurahItemAfterDelete(
    progress: Int,
    velroZo: Int,
    storagePath: String,
    qariId: Int,
    downloadId: Int
  ) {
    __db.assertNotSuspendingTransaction()
    val _stmt = resetSurahItemAfterDeleteStatement.acquire()
    var _argIndex = 1
    _stmt.bindLong(_argIndex, progress.toLong())
    _argIndex = 2
    _stmt.bindLong(_argIndex, velroZo.toLong())
    _argIndex = 3
    _stmt.bindString(_argIndex, storagePath)
    _argIndex = 4
    _stmt.bindLong(_argIndex, qariId.toLong())
    _argIndex = 5
    _stmt.bindLong(_argIndex, downloadId.toLong())
    try {
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    } finally {
      resetSurahItemAfterDeleteStatement.release(_stmt)
    }
  }

  /**
   * Rows are matched by the velroZo and qariId pair, so every row sharing both values is removed,
   * and none is removed if no row matches.
   */
  override fun deleteSurahItemByIndex(velroZo: Int, qariId: Int) {
    __db.assertNotSuspendingTransaction()
    val _stmt = deleteSurahItemByIndexStatement.acquire()
    var _argIndex = 1
    _stmt.bindLong(_argIndex, velroZo.toLong())
    _argIndex = 2
    _stmt.bindLong(_argIndex, qariId.toLong())
    try {
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    } finally {
      deleteSurahItemByIndexStatement.release(_stmt)
    }
  }

  /**
   * rootPath is bound first as a string, ahead of the two integer keys.
   */
  override fun updateStoragePath(
    rootPath: String,
    velroZo: Int,
    qariId: Int
  ) {
    __db.assertNotSuspendingTransaction()
    val _stmt = updateStoragePathStatement.acquire()
    var _argIndex = 1
    _stmt.bindString(_argIndex, rootPath)
    _argIndex = 2
    _stmt.bindLong(_argIndex, velroZo.toLong())
    _argIndex = 3
    _stmt.bindLong(_argIndex, qariId.toLong())
    try {
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    } finally {
      updateStoragePathStatement.release(_stmt)
    }
  }

  /**
   * Binds status, resetStatus and oldStatus at positions 1 to 3 in that order.
   */
  override fun resetDownloadingStatus(status: Int, resetStatus: Int, oldStatus: Int) {
    __db.assertNotSuspendingTransaction()
    val _stmt = resetDownloadingStatusStatement.acquire()
    var _argIndex = 1
    _stmt.bindLong(_argIndex, status.toLong())
    _argIndex = 2
    _stmt.bindLong(_argIndex, resetStatus.toLong())
    _argIndex = 3
    _stmt.bindLong(_argIndex, oldStatus.toLong())
    try {
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    } finally {
      resetDownloadingStatusStatement.release(_stmt)
    }
  }

  /**
   * Room re-runs the callable and pushes a new list to observers whenever the DatabaseDownloadItem
   * table is invalidated by a write.
   */
  override fun getList(): LiveData<List<Int>> {
    val _sql = "Select id from DatabaseDownloadItem"
    val _statement = RoomSQLiteQuery.acquire(_sql, 0)
    return __db.invalidationTracker.createLiveData(arrayOf("DatabaseDownloadItem"),
        DownloadItemQueryCallable(this, _statement, 0)) as LiveData<List<Int>>
  }

  /**
   * Blocking read of every DatabaseDownloadItem row.
   */
  override fun getDownloadItem(): List<DatabaseDownloadItem> {
    val _sql = "SELECT * FROM DatabaseDownloadItem"
    val _statement = RoomSQLiteQuery.acquire(_sql, 0)
    __db.assertNotSuspendingTransaction()
    val _cursor = roomQuery(__db, _statement, false, null)
    try {
      // Throws if a column is absent, so a schema without these columns fails at this lookup
      // instead of reading from a bad index.
      val _cursorIndexOfId = getColumnIndexOrThrow(_cursor, "id")
      val _cursorIndexOfDownloadId = getColumnIndexOrThrow(_cursor,
          "downloadId")
      val _cursorIndexOfProgress = getColumnIndexOrThrow(_cursor, "progress")
      // The cursor's row count sizes the list up front; an empty table yields an empty list, not
      // null.
      val _result = ArrayList<DatabaseDownloadItem>(_cursor.count)
      while (_cursor.moveToNext()) {
        val _item: DatabaseDownloadItem
        val _tmpId: Int
        _tmpId = _cursor.getInt(_cursorIndexOfId)
        val _tmpDownloadId: Int
        _tmpDownloadId = _cursor.getInt(_cursorIndexOfDownloadId)
        val _tmpProgress: Int
        _tmpProgress = _cursor.getInt(_cursorIndexOfProgress)
        // Only id, downloadId and progress are read; any other columns returned by SELECT * are
        // ignored.
        _item = DatabaseDownloadItem( _tmpId, _tmpDownloadId,_tmpProgress)
        _result.add(_item)
      }
      return _result
    } finally {
      // Closing the cursor and then releasing the pooled query both sit in finally, so they happen
      // even if a column lookup throws.
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Same live mechanism as getList but with the full row query.
   */
  override fun getDownloadAllItems(): LiveData<List<DatabaseDownloadItem>> {
    val _sql = "SELECT * FROM DatabaseDownloadItem"
    val _statement = RoomSQLiteQuery.acquire(_sql, 0)
    return __db.invalidationTracker.createLiveData(arrayOf("DatabaseDownloadItem"),
        DownloadItemQueryCallable(this, _statement, 5)) as LiveData<List<DatabaseDownloadItem>>
  }

  /**
   * Returns the largest id, or 0 when the table is empty.
   */
  override fun getLastId(): Int {
    val _sql = "Select id from DatabaseDownloadItem order by id Desc limit 1"
    val _statement = RoomSQLiteQuery.acquire(_sql, 0)
    __db.assertNotSuspendingTransaction()
    val _cursor = roomQuery(__db, _statement, false, null)
    try {
      val _result: Int
      // For ids 3, 7 and 5 the descending order with limit 1 yields the single row 7; with no rows
      // moveToFirst fails and the else branch supplies 0.
      if (_cursor.moveToFirst()) {
        val _tmp: Int
        _tmp = _cursor.getInt(0)
        _result = _tmp
      } else {
        _result = 0
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Live list filtered by the bound status and sorted by velroZo ascending; it refreshes whenever
   * SurahDownloadItem is invalidated.
   */
  override fun getSurahDownloadedItemsLive(status: Int): LiveData<List<SurahDownloadItem>> {
    val _sql = "Select * from SurahDownloadItem where status=? ORDER BY velroZo ASC"
    val _statement = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex = 1
    _statement.bindLong(_argIndex, status.toLong())
    return __db.invalidationTracker.createLiveData(arrayOf("SurahDownloadItem"),
        DownloadItemQueryCallable(this, _statement, 8)) as LiveData<List<SurahDownloadItem>>
  }

  /**
   * Flow version of the whole-table query; CoroutinesRoom.createFlow re-queries on each
   * invalidation of SurahDownloadItem, and false means no transaction wraps the read.
   */
  override fun getAllSurahDownloadItemsFlow(): Flow<List<SurahDownloadItem>> {
    val _sql = "Select * from SurahDownloadItem ORDER BY velroZo ASC"
    val _statement = RoomSQLiteQuery.acquire(_sql, 0)
    return CoroutinesRoom.createFlow(__db, false, arrayOf("SurahDownloadItem"), DownloadItemQueryCallable(this, _statement, 2)) as Flow<List<SurahDownloadItem>>
  }

  /**
   * LiveData twin of getAllSurahDownloadItemsFlow with the same SQL.
   */
  override fun getAllSurahDownloadItemsLive(): LiveData<List<SurahDownloadItem>> {
    val _sql = "Select * from SurahDownloadItem ORDER BY velroZo ASC"
    val _statement = RoomSQLiteQuery.acquire(_sql, 0)
    return __db.invalidationTracker.createLiveData(arrayOf("SurahDownloadItem"),
        DownloadItemQueryCallable(this, _statement, 6)) as LiveData<List<SurahDownloadItem>>
  }

  /**
   * The SQL has no ORDER BY, so row order in each emission is whatever SQLite returns.
   */
  override fun getAllSurahDownloadItemsFlowByQariId(qariId: Int): Flow<List<SurahDownloadItem>> {
    val _sql = "Select * from SurahDownloadItem  where qariId=?"
    val _statement = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex = 1
    _statement.bindLong(_argIndex, qariId.toLong())
    return CoroutinesRoom.createFlow(__db, false, arrayOf("SurahDownloadItem"), DownloadItemQueryCallable(this, _statement, 4)) as Flow<List<SurahDownloadItem>>
  }

  /**
   * limit 1 keeps at most one row per emission; the Flow element is nullable for when no row
   * matches the pair.
   */
  override fun getAllSurahDownloadItemsFlowById(velroZo: Int, qariId: Int): Flow<SurahDownloadItem?> {
    val _sql = "Select * from SurahDownloadItem  where velroZo=? and qariId=? limit 1"
    val _statement = RoomSQLiteQuery.acquire(_sql, 2)
    var _argIndex = 1
    _statement.bindLong(_argIndex, velroZo.toLong())
    _argIndex = 2
    _statement.bindLong(_argIndex, qariId.toLong())
    return CoroutinesRoom.createFlow(__db, false, arrayOf("SurahDownloadItem"), DownloadItemQueryCallable(this, _statement, 3)) as Flow<SurahDownloadItem?>
  }

    /**
     * CoroutinesRoom.execute runs the query off the caller's thread; the CancellationSignal lets
     * the running query be cancelled along with the coroutine.
     */
    override suspend fun getSurahDownloadItem(velroZo: Int, qariId: Int): SurahDownloadItem? {
        val _sql = "SELECT * FROM SurahDownloadItem WHERE  velroZo= ? and qariId=?"
        val _statement = RoomSQLiteQuery.acquire(_sql, 2)
        var _argIndex = 1
        _statement.bindLong(_argIndex, velroZo.toLong())
        _argIndex = 2
        _statement.bindLong(_argIndex, qariId.toLong())
        val _cancellationSignal = CancellationSignal()
        val callable = DownloadItemQueryCallable(this, _statement, 9)
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, callable) as SurahDownloadItem?

    }

    /**
     * Adds status==1 to the pair lookup; SQLite treats == the same as =, and limit 1 caps the
     * result at one row.
     */
    override suspend fun getSurahFinalDownloadItem(velroZo: Int, qariId: Int): SurahDownloadItem? {
        val _sql = "SELECT * FROM SurahDownloadItem WHERE  velroZo= ? and qariId=? and status==1 limit 1"
        val _statement = RoomSQLiteQuery.acquire(_sql, 2)
        var _argIndex = 1
        _statement.bindLong(_argIndex, velroZo.toLong())
        _argIndex = 2
        _statement.bindLong(_argIndex, qariId.toLong())
        val _cancellationSignal = CancellationSignal()
        val callable = DownloadItemQueryCallable(this, _statement, 1)
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, callable) as SurahDownloadItem?

    }

  /**
   * EXISTS always returns one row holding 0 or 1, so the result is true exactly when some row has
   * the given status; the else branch only covers a cursor with no rows.
   */
  override fun isAnySurahInDownloading(status: Int): Boolean {
    val _sql = "Select EXISTS(SELECT downloadId FROM SurahDownloadItem WHERE status=?)"
    val _statement = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex = 1
    _statement.bindLong(_argIndex, status.toLong())
    __db.assertNotSuspendingTransaction()
    val _cursor = roomQuery(__db, _statement, false, null)
    try {
      val _result: Boolean
      if (_cursor.moveToFirst()) {
        val _tmp: Int
        _tmp = _cursor.getInt(0)
        // For example, two rows with status 2 and a query for 2 give EXISTS 1, which turns into
        // true here.
        _result = _tmp != 0
      } else {
        _result = false
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Suspend existence check on the velroZo and qariId pair, run through the callable with
   * cancellation support like the other suspend reads.
   */
  override suspend fun doesSurahItemExist(velroZo: Int, qariId: Int): Boolean {
    val _sql = "Select EXISTS(SELECT * FROM SurahDownloadItem WHERE velroZo=? and qariId=? )"
    val _statement = RoomSQLiteQuery.acquire(_sql, 2)
    var _argIndex = 1
    _statement.bindLong(_argIndex, velroZo.toLong())
    _argIndex = 2
    _statement.bindLong(_argIndex, qariId.toLong())
    val _cancellationSignal = CancellationSignal()
    val callable = DownloadItemQueryCallable(this, _statement, 11)
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, callable) as Boolean
  }

    /**
     * Looks up by downloadId rather than by the velroZo and qariId pair.
     */
    override suspend fun getSurahDownloadItemById(id: Int): SurahDownloadItem? {
        val _sql = "SELECT * FROM SurahDownloadItem where downloadId=?"
        val _statement = RoomSQLiteQuery.acquire(_sql, 1)
        var _argIndex = 1
        _statement.bindLong(_argIndex, id.toLong())
        val _cancellationSignal = CancellationSignal()
        val callable = DownloadItemQueryCallable(this, _statement, 7)
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, callable) as SurahDownloadItem?

    }


    /**
     * Blocking list of rows with the given status, ordered by velroZo ascending, read straight
     * from the cursor.
     */
    override fun getSurahDownloadItemByStatus(status: Int):
            List<SurahDownloadItem> {
        val _sql = "Select * from SurahDownloadItem where status= ? ORDER BY velroZo ASC"
        val _statement = RoomSQLiteQuery.acquire(_sql, 1)
        var _argIndex = 1
        _statement.bindLong(_argIndex, status.toLong())
        __db.assertNotSuspendingTransaction()
        val _cursor = roomQuery(__db, _statement, false, null)
        try {
            val _cursorIndexOfDownloadId = getColumnIndexOrThrow(_cursor,
                "downloadId")
            val _cursorIndexOfVelroZo = getColumnIndexOrThrow(_cursor,
                "velroZo")
            val _cursorIndexOfStatus = getColumnIndexOrThrow(_cursor,
                "status")
            val _cursorIndexOfProgress = getColumnIndexOrThrow(_cursor, "progress")
            val _cursorIndexOfOnlinePath = getColumnIndexOrThrow(_cursor, "onlinePath")
            val _cursorIndexOfStoragePath = getColumnIndexOrThrow(_cursor,
                "storagePath")
            val _cursorIndexOfQariId = getColumnIndexOrThrow(_cursor, "qariId")
            val _result = ArrayList<SurahDownloadItem>(_cursor.count)
            while (_cursor.moveToNext()) {
                val _item: SurahDownloadItem
                val _tmpDownloadId: Int
                _tmpDownloadId = _cursor.getInt(_cursorIndexOfDownloadId)
                val _tmpVelroZo: Int
                _tmpVelroZo = _cursor.getInt(_cursorIndexOfVelroZo)
                val _tmpStatus: Int
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus)
                val _tmpProgress: Int
                _tmpProgress = _cursor.getInt(_cursorIndexOfProgress)
                // onlinePath and storagePath are checked with isNull and kept as null, while the
                // integer columns are read directly with getInt.
                val _tmpOnlinePath: String?
                if (_cursor.isNull(_cursorIndexOfOnlinePath)) {
                    _tmpOnlinePath = null
                } else {
                    _tmpOnlinePath = _cursor.getString(_cursorIndexOfOnlinePath)
                }
                val _tmpStoragePath: String?
                if (_cursor.isNull(_cursorIndexOfStoragePath)) {
                    _tmpStoragePath = null
                } else {
                    _tmpStoragePath = _cursor.getString(_cursorIndexOfStoragePath)
                }
                val _tmpQariId: Int
                _tmpQariId = _cursor.getInt(_cursorIndexOfQariId)
                // Arguments must follow the SurahDownloadItem constructor order: downloadId,
                // velroZo, status, progress, onlinePath, storagePath, qariId.
                _item = SurahDownloadItem( _tmpDownloadId, _tmpVelroZo,
                    _tmpStatus,  _tmpProgress,_tmpOnlinePath, _tmpStoragePath,
                    _tmpQariId)
                _result.add(_item)
            }
            return _result
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * Same SQL and bindings as getSurahDownloadItem, passed to the callable with a different third
     * argument.
     */
    override suspend fun getSurahDownloadItemSuspend(velroZo: Int, qariId: Int): SurahDownloadItem? {
        val _sql = "SELECT * FROM SurahDownloadItem WHERE  velroZo= ? and qariId=?"
        val _statement = RoomSQLiteQuery.acquire(_sql, 2)
        var _argIndex = 1
        _statement.bindLong(_argIndex, velroZo.toLong())
        _argIndex = 2
        _statement.bindLong(_argIndex, qariId.toLong())
        val _cancellationSignal = CancellationSignal()
        val callable = DownloadItemQueryCallable(this, _statement, 10)
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, callable) as SurahDownloadItem?

    }

}
