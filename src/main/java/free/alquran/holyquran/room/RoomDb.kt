/*
 * Declares the app's Room database at schema version 13 over ten entity types. It exposes one
 * abstract accessor per DAO, and RoomDb_Impl implements each one. It also holds a chain of twelve
 * SchemaMigration objects that step the schema from version 1 up to 13, one version at a time.
 */
package free.alquran.holyquran.room

import androidx.annotation.Keep
import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import database.SchemaMigration
import free.alquran.holyquran.di.AudioItems
import free.alquran.holyquran.misc.BookmarkItems
import free.alquran.holyquran.misc.SurahDownloadItem
import free.alquran.holyquran.model.CitiesData
import free.alquran.holyquran.misc.SurahDownloadWithQariModels.QariNamesNode

@Keep
@Database(
    entities = [BookmarkItems::class, AudioItems::class, DatabaseDownloadItem::class,
        SurahDownloadItem::class, AyatDownloadedItem::class, SurahHistoryItem::class,
        JuzHistoryItem::class, AzanModel::class, CitiesList::class, QariNamesNode::class],
    version = 13
)
abstract class RoomDb : RoomDatabase() {

    /**
     * Accessor names start with a capital letter and must match the overrides in RoomDb_Impl.
     */
    abstract fun BookmarksDao(): BookmarkDao
    abstract fun AudioDao(): AudioDao
    abstract fun DownloadDao(): DownloadDao
    abstract fun AyatDao(): AyatDao
    abstract fun HistoryDao(): HistoryDao
    abstract fun QariDao(): QariDao
    abstract fun AzanDao(): AzanDao
    abstract fun CitiesDao(): CitiesDao

    /**
     * Each migration's first two arguments match the versions in its name, and the chain has no
     * gaps from 1→2 through 12→13. The selector values are all different and together cover 0 to
     * 11.
     */
    companion object {

        // The third argument selects which schema change the migration applies
        @JvmField
        val MIGRATION_1_2: Migration = SchemaMigration(1, 2, 3)
        @JvmField
        val MIGRATION_2_3: Migration = SchemaMigration(2, 3, 4)
        @JvmField
        val MIGRATION_3_4: Migration = SchemaMigration(3, 4, 5)
        @JvmField
        val MIGRATION_4_5: Migration = SchemaMigration(4, 5, 6)
        @JvmField
        val MIGRATION_5_6: Migration = SchemaMigration(5, 6, 7)
        @JvmField
        val MIGRATION_6_7: Migration = SchemaMigration(6, 7, 8)
        @JvmField
        val MIGRATION_7_8: Migration = SchemaMigration(7, 8, 9)
        @JvmField
        val MIGRATION_8_9: Migration = SchemaMigration(8, 9, 10)
        @JvmField
        val MIGRATION_9_10: Migration = SchemaMigration(9, 10, 11)
        /**
         * The selector drops back to 0 here, the only place where it is lower than the value
         * before it.
         */
        @JvmField
        val MIGRATION_10_to_11: Migration = SchemaMigration(10, 11, 0)
        @JvmField
        val MIGRATION_11_12: Migration = SchemaMigration(11, 12, 1)
        @JvmField
        val MIGRATION_12_13: Migration = SchemaMigration(12, 13, 2)
    }
}
