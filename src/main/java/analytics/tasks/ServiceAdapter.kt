/*
 * Implements several small provider and cache interfaces with fixed, mostly do-nothing behaviour,
 * plus static helpers for HTTP protocol lists, buffer sizing and Islamic civil dates. The kind
 * value given at construction is the only state: zza and evaluate branch on it, and every other
 * override ignores it. Caching keeps nothing. Bitmaps are created fresh on each request and
 * recycled when returned, and every file lookup misses. encodeProtocols passes its input through
 * toProtocolList before writing, and fromDate builds a Calendar that it hands to fromCalendar.
 */
package analytics.tasks

import android.content.Context
import android.graphics.Bitmap
import android.icu.util.IslamicCalendar
import android.util.Log
import bitmaps.BitmapStore
import buffer.SegmentBuffer
import cache.CacheKey
import cache.FileCache
import com.google.android.gms.internal.measurement.zzqg
import com.google.android.gms.internal.measurement.zzqt
import com.google.android.gms.internal.measurement.zzqz
import com.google.android.gms.internal.measurement.zzrl
import com.google.android.gms.internal.measurement.zzrq
import com.google.android.gms.internal.measurement.zzrw
import com.google.firebase.database.core.persistence.TrackedQuery
import com.google.firebase.database.core.utilities.Predicate
import com.google.firebase.database.core.view.QueryParams
import app.prayer.settings.AppRepository
import digest.KeyUpdater
import flags.FlagSupplier
import http.HttpProtocol
import islamic.IslamicDate
import sqlite.OpenHelper
import sqlite.OpenHelperConfiguration
import sqlite.OpenHelperFactory
import sqliteframework.FrameworkOpenHelper
import transport.ChunkBuffer
import writers.EntryWriter
import java.io.File
import java.security.MessageDigest
import java.util.Calendar
import kotlin.math.max
import kotlin.math.min

open class ServiceAdapter (
    @JvmField val kind: Int
) : TimeSource, FlagSupplier, OpenHelperFactory, FileCache,
    BitmapStore, KeyUpdater, Predicate<Any?> {

    /**
     * The repository is not used. This constructor always gives kind 18, which neither zza nor
     * evaluate names, so both take their else branch.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(repository: AppRepository) : this(18)

    override fun update(keyBytes: ByteArray, value: Any?, digest: MessageDigest) = Unit

    override fun getBitmap(width: Int, height: Int, config: Bitmap.Config): Bitmap
        = Bitmap.createBitmap(width, height, config)

    /**
     * Recycling frees the bitmap's pixel memory instead of keeping the bitmap for reuse, so
     * callers must not touch it afterwards.
     */
    override fun putBitmap(bitmap: Bitmap)
        = bitmap.recycle()

    override fun getTime() = System.currentTimeMillis()

    override fun createOpenHelper(configuration: OpenHelperConfiguration): OpenHelper = FrameworkOpenHelper(
        configuration.context, configuration.name,
        configuration.callback, configuration.useNoBackupDirectory,
        configuration.allowDataLossOnRecovery
    )

    /**
     * The write is dropped without calling the writer, which matches getFile always returning
     * null.
     */
    override fun putFile(key: CacheKey, writer: EntryWriter)
        = Unit

    override fun getDirtyBitmap(width: Int, height: Int, config: Bitmap.Config): Bitmap {
        return Bitmap.createBitmap(width, height, config)
    }

    override fun getFile(key: CacheKey): File?
        = null

    override fun trimMemory(level: Int) = Unit

    override fun clear() = Unit

    /**
     * Kinds 0 to 7 each pick one call. Any other kind, including 18 from the repository
     * constructor, falls to the else branch.
     */
    override fun zza(): Any? = when (kind) {
        0 -> zzrq.zzb()

        1 -> zzrw.zzc()

        2 -> zzrw.zze()

        3 -> zzqg.zza()

        4 -> zzqt.zzb()

        5 -> zzqz.zzb()

        6 -> zzqz.zzc()

        7 -> zzrl.zze()

        else -> zzrl.zzi()
    }

    override fun evaluate(any: Any?): Boolean
    {
        // Kinds other than 27 and 28 expect a TrackedQuery and report true when it is not active.
        return when (this.kind) {
            // The argument must be a Boolean; any other value, null included, makes the cast
            // throw.
            27 -> !(any as Boolean)

            // True only when the map holds a tracked query under the default query params and that
            // query is complete; a missing entry gives false.
            28 -> ((any as Map<*, *>)[QueryParams.DEFAULT_PARAMS] as TrackedQuery?)
                .let { it != null && it.complete }

            else -> !(any as TrackedQuery).active
        }
    }

    companion object {

        /**
         * Clamps the requested size into 4096..1048576: 100 becomes 4096, 10000 stays 10000 and
         * 5000000 becomes 1048576.
         */
        @JvmStatic
        fun createBuffer(size: Int): ChunkBuffer
            = ChunkBuffer(SegmentBuffer(), min(1 shl 20, max(1 shl 12, size)))

        /** Names of the given protocols, leaving out HTTP/1.0. */
        @JvmStatic
        fun toProtocolList(protocols: List<Any?>): ArrayList<Any?>
        {
            val result = ArrayList<Any?>()

            for (protocol in protocols)
                // Every element must be an HttpProtocol or the cast throws; input order is kept.
                if (protocol as HttpProtocol != HttpProtocol.HTTP_1_0)
                    result.add(protocol)

            // The second pass turns the kept protocols into their names, so the list holds strings
            // despite its declared element type.
            val collection = ArrayList<Any?>(result.size)
            for (item in result) {
                collection.add((item as HttpProtocol).protocolName)
            }

            return collection
        }

        /** Each protocol name as a length byte followed by its UTF-8 text. */
        @JvmStatic
        fun encodeProtocols(protocols: List<Any?>): ByteArray {

            val out = SegmentBuffer()

            val protocolList = toProtocolList(protocols)

            for (i in protocolList.indices) {

                val protocol = protocolList[i] as String

                // A name such as "h2" is written as 2 followed by its two characters, three bytes
                // in all; an empty list gives an empty array.
                out.writeByte(protocol.length)

                out.writeUtf8(protocol)
            }

            return out.readByteArray(out.size)
        }

        @JvmStatic
        fun fromDate(context: Context, day: Int, month: Int, year: Int, daysOffset: Int): IslamicDate {
            // The calendar starts at the current moment, so its time of day is kept. Fields 5, 2
            // and 1 are Calendar's DAY_OF_MONTH, zero-based MONTH and YEAR.
            val cal = Calendar.getInstance()
            cal[5] = day
            cal[2] = month
            cal[1] = year
            // Adding days rolls over month and year boundaries, so an offset of -1 from day 1
            // gives the last day of the previous month.
            cal.add(5, daysOffset)
            return fromCalendar(context = context, calendar = cal)
        }

        @JvmStatic
        fun fromCalendar(context: Context, calendar: Calendar?): IslamicDate {
            // A null calendar means the current moment.
            val islamicCalendar = if (calendar != null) {
                IslamicCalendar(calendar.time)
            } else {
                IslamicCalendar()
            }
            // This is set before any field is read, so day, month and year come from the civil
            // arithmetic variant.
            islamicCalendar.setCalculationType(IslamicCalendar.CalculationType.ISLAMIC_CIVIL)
            val day = islamicCalendar[5]
            val month = islamicCalendar[2]
            val convertMonthEnToAr = com.bumptech.glide.f_2.C(context, month)

            val year = islamicCalendar[1]

            val islamicCurrentDate = "$day $convertMonthEnToAr $year"
            val sb2 = StringBuilder()
            sb2.append(islamicCalendar.calculationType.name)
            sb2.append(" ")
            sb2.append(islamicCurrentDate)
            Log.w("IslamicCalanderManager", "getIslamicCurrentDate: $sb2")
            // The month passed on above is zero-based, while the returned date gets month plus
            // one, so the first month is stored as 1.
            return IslamicDate(day, islamicCalendar[2] + 1, convertMonthEnToAr, year)
        }

        /**
         * False when the java.vm.name property is missing or names any other VM.
         */
        @JvmStatic
        fun isDalvik() = "Dalvik" == System.getProperty("java.vm.name")
    }
}
