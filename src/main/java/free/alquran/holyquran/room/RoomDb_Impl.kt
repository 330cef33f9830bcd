/*
 * A concrete RoomDb that builds the SQLite open helper, registers the ten tables for change
 * tracking, wipes every table on request, and lazily creates one DAO implementation per accessor.
 * Room calls createOpenHelper and createInvalidationTracker while it sets the database up. After
 * that, any thread can call the DAO accessors. Each accessor builds its implementation once, under
 * a lock on this object, and caches it in a volatile field.
 */
package free.alquran.holyquran.room

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import audiodb.AudioDaoImpl
import ayatdb.AyatDaoImpl
import roomsetup.AzanDaoImpl
import bookmarkdb.BookmarkDaoImpl
import roomsetup.CitiesDaoImpl
import database.DownloadDaoImpl
import historydb.HistoryDaoImpl
import qaridb.QariDaoImpl
import roomsetup.RoomDbOpenDelegate
import java.util.Collections
import qaridb.OnboardingBinding

class RoomDb_Impl : RoomDb() {
    /**
     * Each cached DAO field is volatile so that the unlocked null check in its accessor sees an
     * instance fully published by another thread. Null means the DAO has not been created yet.
     */
    @Volatile
    @JvmField
    var _BookmarksDao: BookmarkDaoImpl? = null
    @Volatile
    @JvmField
    var _AudioDao: AudioDaoImpl? = null
    @Volatile
    @JvmField
    var _DownloadDao: DownloadDaoImpl? = null
    @Volatile
    @JvmField
    var _AyatDao: AyatDaoImpl? = null
    @Volatile
    @JvmField
    var _HistoryDao: HistoryDaoImpl? = null
    @Volatile
    @JvmField
    var _QariDao: QariDaoImpl? = null
    /**
     * The type is OnboardingBinding, the class that AzanDao() builds and returns as the AzanDao.
     */
    @Volatile
    @JvmField
    var _AzanDao: OnboardingBinding? = null
    @Volatile
    @JvmField
    var _CitiesDao: CitiesDaoImpl? = null

    /**
     * Wraps the open delegate and two fixed strings in a RoomOpenHelper. It then lets the
     * configured factory build the helper for config.name.
     */
    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val _openCallback = RoomOpenHelper(
            config,
            RoomDbOpenDelegate(this),
            "c4af2c08e9fa7b1faa451fc14505628c",
            "281f5f22cb435695f5574340859801cb"
        )
        val _sqliteConfig = SupportSQLiteOpenHelper.Configuration(
            config.context, config.name, _openCallback,
            false, false
        )
        return config.sqliteOpenHelperFactory.create(_sqliteConfig)
    }

    /**
     * Both maps are empty, so no shadow tables or views are tracked. The table list must name
     * every entity's table exactly, because observers such as QariDao.getQariData are notified
     * only for tables registered here.
     */
    override fun createInvalidationTracker(): InvalidationTracker {
        val shadowTablesMap = HashMap<String, String>(0)
        val viewTables = HashMap<String, Set<String>>(0)
        return InvalidationTracker(
            this, shadowTablesMap, viewTables, "BookmarkList",
            "AudioList", "DatabaseDownloadItem", "SurahDownloadItem", "AyatDownloadedItem",
            "SurahHistoryItem", "JuzHistoryItem", "AzanModel", "CitiesList", "QariList"
        )
    }

    /**
     * Deletes every row in all ten tables inside one transaction. If any DELETE throws, the
     * transaction is never marked successful and endTransaction rolls all of the deletes back.
     */
    public override fun clearAllTables() {
        // Fails on the main thread unless the database allows main-thread queries.
        super.assertNotMainThread()
        val db = super.openHelper.writableDatabase
        try {
            super.beginTransaction()
            db.execSQL("DELETE FROM `BookmarkList`")
            db.execSQL("DELETE FROM `AudioList`")
            db.execSQL("DELETE FROM `DatabaseDownloadItem`")
            db.execSQL("DELETE FROM `SurahDownloadItem`")
            db.execSQL("DELETE FROM `AyatDownloadedItem`")
            db.execSQL("DELETE FROM `SurahHistoryItem`")
            db.execSQL("DELETE FROM `JuzHistoryItem`")
            db.execSQL("DELETE FROM `AzanModel`")
            db.execSQL("DELETE FROM `CitiesList`")
            db.execSQL("DELETE FROM `QariList`")
            super.setTransactionSuccessful()
        } finally {
            // These steps run in finally, after success and after rollback. A full WAL checkpoint
            // copies logged pages into the main file. VACUUM then compacts the file, but only when
            // no outer transaction is still open, because SQLite refuses VACUUM inside a
            // transaction.
            super.endTransaction()
            db.query("PRAGMA wal_checkpoint(FULL)").close()
            if (!db.inTransaction()) {
                db.execSQL("VACUUM")
            }
        }
    }

    /**
     * Each of the eight DAO interfaces maps to an empty list, which declares that none of them
     * needs a type converter instance from the builder.
     */
    public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val _typeConvertersMap: MutableMap<Class<*>, List<Class<*>>> = HashMap()
        _typeConvertersMap.put(
            BookmarkDao::class.java,
            Collections.emptyList()
        )
        _typeConvertersMap.put(
            AudioDao::class.java,
            Collections.emptyList()
        )
        _typeConvertersMap.put(
            DownloadDao::class.java,
            Collections.emptyList()
        )
        _typeConvertersMap.put(
            AyatDao::class.java,
            Collections.emptyList()
        )
        _typeConvertersMap.put(
            HistoryDao::class.java,
            Collections.emptyList()
        )
        _typeConvertersMap.put(
            QariDao::class.java,
            Collections.emptyList()
        )
        _typeConvertersMap.put(
            AzanDao::class.java,
            Collections.emptyList()
        )
        _typeConvertersMap.put(
            CitiesDao::class.java,
            Collections.emptyList()
        )
        return _typeConvertersMap
    }

    /**
     * There are no auto-migration specs and no auto-migrations, so schema upgrades depend on
     * manual Migration objects such as those in RoomDb's companion.
     */
    public override fun getRequiredAutoMigrationSpecs(): Set<Class<out androidx.room.migration.AutoMigrationSpec>> {
        val _autoMigrationSpecsSet: MutableSet<Class<out androidx.room.migration.AutoMigrationSpec>> =
            HashSet()
        return _autoMigrationSpecsSet
    }

    override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out androidx.room.migration.AutoMigrationSpec>, androidx.room.migration.AutoMigrationSpec>): List<androidx.room.migration.Migration> {
        val _autoMigrations: MutableList<androidx.room.migration.Migration> = ArrayList()
        return _autoMigrations
    }

    /**
     * Double-checked lazy creation: the fast path returns the cached instance without locking.
     * Otherwise the null check is repeated under the lock on this object, so two racing threads
     * still end up sharing one BookmarkDaoImpl. The value is copied to a local inside the lock, so
     * the return does not read the field again.
     */
    public override fun BookmarksDao(): BookmarkDao {
        if (_BookmarksDao != null) {
            return _BookmarksDao!!
        } else {
            var _bookmarkDao: BookmarkDaoImpl?
            synchronized(this) {
                if (_BookmarksDao == null) {
                    _BookmarksDao = BookmarkDaoImpl(this)
                }
                _bookmarkDao = _BookmarksDao
            }
            return _bookmarkDao!!
        }
    }

    /**
     * Same locking pattern as BookmarksDao, giving one AudioDaoImpl per database instance.
     */
    public override fun AudioDao(): AudioDao {
        if (_AudioDao != null) {
            return _AudioDao!!
        } else {
            var _audioDao: AudioDaoImpl?
            synchronized(this) {
                if (_AudioDao == null) {
                    _AudioDao = AudioDaoImpl(this)
                }
                _audioDao = _AudioDao
            }
            return _audioDao!!
        }
    }

    /**
     * Same pattern, giving one shared DownloadDaoImpl.
     */
    public override fun DownloadDao(): DownloadDao {
        if (_DownloadDao != null) {
            return _DownloadDao!!
        } else {
            var _downloadDao: DownloadDaoImpl?
            synchronized(this) {
                if (_DownloadDao == null) {
                    _DownloadDao = DownloadDaoImpl(this)
                }
                _downloadDao = _DownloadDao
            }
            return _downloadDao!!
        }
    }

    /**
     * Same pattern, giving one shared AyatDaoImpl.
     */
    public override fun AyatDao(): AyatDao {
        if (_AyatDao != null) {
            return _AyatDao!!
        } else {
            var _ayatDao: AyatDaoImpl?
            synchronized(this) {
                if (_AyatDao == null) {
                    _AyatDao = AyatDaoImpl(this)
                }
                _ayatDao = _AyatDao
            }
            return _ayatDao!!
        }
    }

    /**
     * Same pattern, giving one shared HistoryDaoImpl.
     */
    public override fun HistoryDao(): HistoryDao {
        if (_HistoryDao != null) {
            return _HistoryDao!!
        } else {
            var _historyDao: HistoryDaoImpl?
            synchronized(this) {
                if (_HistoryDao == null) {
                    _HistoryDao = HistoryDaoImpl(this)
                }
                _historyDao = _HistoryDao
            }
            return _historyDao!!
        }
    }

    /**
     * Same pattern; all callers of QariDao() share one QariDaoImpl.
     */
    public override fun QariDao(): QariDao {
        if (_QariDao != null) {
            return _QariDao!!
        } else {
            var _qariDao: QariDaoImpl?
            synchronized(this) {
                if (_QariDao == null) {
                    _QariDao = QariDaoImpl(this)
                }
                _qariDao = _QariDao
            }
            return _qariDao!!
        }
    }

    /**
     * Same pattern, but the instance built and cached is an OnboardingBinding, returned through
     * the AzanDao interface.
     */
    public override fun AzanDao(): AzanDao {
        if (_AzanDao != null) {
            return _AzanDao!!
        } else {
            var _azanDao: OnboardingBinding?
            synchronized(this) {
                if (_AzanDao == null) {
                    _AzanDao = OnboardingBinding(this)
                }
                _azanDao = _AzanDao
            }
            return _azanDao!!
        }
    }

    /**
     * Same pattern, giving one shared CitiesDaoImpl.
     */
    public override fun CitiesDao(): CitiesDao {
        if (_CitiesDao != null) {
            return _CitiesDao!!
        } else {
            var _citiesDao: CitiesDaoImpl?
            synchronized(this) {
                if (_CitiesDao == null) {
                    _CitiesDao = CitiesDaoImpl(this)
                }
                _citiesDao = _CitiesDao
            }
            return _citiesDao!!
        }
    }

    companion object {
        // Static accessors to the protected database state, used by the open-helper delegate
        @JvmStatic
        fun callbacksOnDrop(impl: RoomDb_Impl): List<RoomDatabase.Callback>? {
            // The drop, create and open accessors all return the same mCallbacks list. A null list
            // is passed on as it is.
            return impl.mCallbacks
        }

        @JvmStatic
        fun callbacksOnCreate(impl: RoomDb_Impl): List<RoomDatabase.Callback>? {
            return impl.mCallbacks
        }

        @JvmStatic
        fun setDatabase(impl: RoomDb_Impl, database: SupportSQLiteDatabase) {
            // Stores the opened SupportSQLiteDatabase as the base class's current database handle.
            impl.mDatabase = database
        }

        @JvmStatic
        fun initInvalidationTracker(impl: RoomDb_Impl, database: SupportSQLiteDatabase) {
            // Hands the opened database to the base class so the invalidation tracker can set up
            // its change tracking on it.
            impl.internalInitInvalidationTracker(database)
        }

        @JvmStatic
        fun callbacksOnOpen(impl: RoomDb_Impl): List<RoomDatabase.Callback>? {
            return impl.mCallbacks
        }
    }
}
