/*
 * Runs one of nineteen unrelated background jobs behind a single Callable, picking the job from
 * kind and casting target and argument to the types that job needs. The jobs fall into groups:
 * measurement lookups by app id, sending or discarding cached crash reports, completing Firebase
 * database listens, Room queries that turn cursor rows into model lists, and Room writes wrapped
 * in a transaction. Nothing is shared between calls; all state is the three final fields set in
 * the constructor. finalize releases the z_2 statement held as the argument by kinds 8, 9 and 14.
 */
package analytics.tasks;

import android.database.Cursor;

import androidx.room.x_2;
import androidx.room.z_2;

import app.bookmark.data.BookmarkDaoImpl;
import app.database.SqlQuery;
import app.download.dao.DownloadDaoImpl;
import app.media.data.MultiRoleHelper;
import app.quran.qari.BoardingBinding;
import app.quran.qari.QariDaoImpl;
import app.session2.CursorUtil;
import app.session2.ItemDao;
import app.session2.PermissionBottomSheet;
import app.session2.PremiumDialogBinding;
import app.util2.AppUtils;
import shared.LazyViewModel;

import com.google.android.gms.measurement.internal.zzak;
import com.google.android.gms.measurement.internal.zzp;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.crashlytics.internal.Logger;
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;
import com.google.firebase.crashlytics.internal.settings.SettingsProvider;
import com.google.firebase.database.core.Path;
import com.google.firebase.database.core.SyncTree;
import com.google.firebase.database.core.Tag;
import com.google.firebase.database.core.operation.ListenComplete;
import com.google.firebase.database.core.operation.OperationSource;
import com.google.firebase.database.core.persistence.PersistenceManager;
import com.google.firebase.database.core.view.QuerySpec;

import free.alquran.holyquran.di.AudioItems;
import free.alquran.holyquran.misc.BookmarkItems;
import free.alquran.holyquran.misc.SurahDownloadItem;
import free.alquran.holyquran.model.CitiesData;
import free.alquran.holyquran.room.AzanModel;
import free.alquran.holyquran.room.JuzHistoryItem;
import free.alquran.holyquran.room.RoomDb_Impl;
import free.alquran.holyquran.room.SurahHistoryItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import kotlin.Unit;

/**
 * Each instance does one job: a caller builds it with a kind and matching objects, then hands it
 * to whatever runs Callables. A kind paired with the wrong target or argument types fails with
 * ClassCastException inside call.
 */
public final class AddSurahItemsCallable implements Callable {
    /**
     * Input for the chosen job, for example an app id string, a Path, a Tag, a query statement, or
     * the item or list to write.
     */
    public final Object argument;
    /**
     * Object the job acts on, such as a DAO, a SyncTree or a measurement holder; for the Room
     * kinds its fields supply both the database and the writer.
     */
    public final Object target;
    /**
     * Selects the branch in call and in finalize; values 0 to 17 have their own case, and any
     * other value runs the default Qari write.
     */
    public final int kind;

    /**
     * Parameter order is kind, target, argument, which differs from the order the fields are
     * assigned in, so callers must pass the receiver second.
     */
    public AddSurahItemsCallable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.argument = argument;
        this.target = target;
    }

    @Override
    public final Object call() {
        switch (kind) {
            case 0: {
                ServiceHolder holder = (ServiceHolder) target;
                // The context is made ready before loadForAppId reads from it, and the app id
                // comes from the argument's a field.
                holder.context.ensureReady();
                return new zzak(holder.context.loadForAppId(((zzp) argument).a));
            }
            case 1: {
                MeasurementContext app = ((ServiceHolder) target).context;
                app.ensureReady();
                EventStore2 store = app.eventStore;
                // The event store is checked for initialization before it is queried with the app
                // id string passed as the argument.
                MeasurementContext.checkInitialized(store);
                return store.queryByAppId((String) argument);
            }
            case 2: {
                MeasurementContext app = (MeasurementContext) target;
                String appId = ((zzp) argument).a;
                com.google.android.gms.common.internal.C_2.j(appId);
                // An instance id is returned only when two consent checks both allow analytics
                // storage: the stored settings for this app id, and the settings parsed from the
                // argument's K field. Failing either check yields null and the same debug message.
                ConsentSettings consent = app.consentFor(appId);
                zzp papp = (zzp) argument;
                String result;
                if (consent.allows(ConsentType.ANALYTICS_STORAGE)) {
                    ConsentSettings binding = ConsentSettings.parse(100, papp.K);
                    if (binding.allows(ConsentType.ANALYTICS_STORAGE)) {
                        result = app.appInfoFor(papp).appInstanceId();
                    } else {
                        result = null;
                        app.logger().debug.log("Analytics storage consent denied. Returning null app instance id");
                    }
                } else {
                    result = null;
                    app.logger().debug.log("Analytics storage consent denied. Returning null app instance id");
                }
                return result;
            }
            case 3: {
                PremiumDialogBinding binding = (PremiumDialogBinding) target;
                com.google.firebase.crashlytics.internal.common.k_2 reporter =
                        (com.google.firebase.crashlytics.internal.common.k_2) binding.controller;
                // Unboxing val in the test below means a null argument throws
                // NullPointerException.
                Boolean val = (Boolean) argument;
                Task task;
                // False discards everything cached: the common crash files are deleted, queued
                // reports are removed, and r is completed with null so anything waiting on it can
                // proceed. The returned task is already complete.
                if (!val) {
                    Logger.getLogger().v("Deleting cached crash reports...");
                    for (File f : reporter.g.getCommonFiles(com.google.firebase.crashlytics.internal.common.k_2.t)) {
                        f.delete();
                    }
                    reporter.m.removeAllReports();
                    reporter.r.trySetResult(null);
                    task = Tasks.forResult(null);
                } else {
                    // True records the data collection grant, then sends only after
                    // binding.pendingTask succeeds. The continuation runs on the reporter's
                    // executor and receives this callable along with that same executor.
                    Logger.getLogger().d("Sending cached crash reports...");
                    reporter.b.grantDataCollectionPermission(val);
                    Executor exec = reporter.e.getExecutor();
                    task = ((Task) binding.pendingTask).onSuccessTask(exec, new PermissionBottomSheet(16, this, exec, false));
                }
                return task;
            }
            case 4: {
                com.google.firebase.crashlytics.internal.common.k_2 reporter =
                        (com.google.firebase.crashlytics.internal.common.k_2) target;
                // Calls the static a on the reporter class with the argument string and
                // Boolean.FALSE; the callable itself yields null.
                com.google.firebase.crashlytics.internal.common.k_2.a(reporter, (String) argument, Boolean.FALSE);
                return null;
            }
            case 5: {
                CrashlyticsCore core = (CrashlyticsCore) target;
                // The callable's result is whatever background initialization returns for the
                // given settings provider.
                return core.doBackgroundInitialization((SettingsProvider) argument);
            }
            case 6: {
                SyncTree tree = (SyncTree) target;
                PersistenceManager manager = tree.persistenceManager;
                Path path = (Path) argument;
                // Persistence is updated first, so the default query at the path is stored as
                // complete. Then a server-sourced ListenComplete is applied to the sync points,
                // and the list that produces is returned.
                QuerySpec query = QuerySpec.defaultQueryAtPath(path);
                manager.setQueryComplete(query);
                return tree.applyOperationToSyncPoints(new ListenComplete(OperationSource.SERVER, path));
            }
            case 7: {
                SyncTree tree = (SyncTree) target;
                Tag tag = (Tag) argument;
                QuerySpec query = tree.queryForTag(tag);
                List result;
                // An unknown tag yields no query, so nothing is persisted and an empty list is
                // returned. For a known tag, the operation uses the empty path because the tagged
                // query already fixes the location, and its source carries the query's params.
                if (query != null) {
                    tree.persistenceManager.setQueryComplete(query);
                    result = tree.applyTaggedOperation(query, new ListenComplete(OperationSource.forServerTaggedQuery(query.getParams()), Path.getEmptyPath()));
                } else {
                    result = Collections.EMPTY_LIST;
                }
                return result;
            }
            case 8: {
                MultiRoleHelper hook = (MultiRoleHelper) target;
                z_2 stmt = (z_2) argument;
                RoomDb_Impl database = (RoomDb_Impl) hook.first;
                // Rows are read by column name, so the statement's column order does not matter;
                // the list is presized to the row count.
                Cursor cursor = AppUtils.rawQuery(database, stmt);
                try {
                    int colId = CursorUtil.columnIndex(cursor, "id");
                    int colAudioPath = CursorUtil.columnIndex(cursor, "audio_path");
                    int colPageNo = CursorUtil.columnIndex(cursor, "pageno");
                    int colTimestamp = CursorUtil.columnIndex(cursor, "timestamp");
                    ArrayList result = new ArrayList(cursor.getCount());
                    // Every column may be null and maps to a null field rather than 0. For
                    // example, a row with no pageno becomes AudioItems(id, audioPath, null,
                    // timestamp).
                    while (cursor.moveToNext()) {
                        Integer id = cursor.isNull(colId) ? null : Integer.valueOf(cursor.getInt(colId));
                        String audioPath = cursor.isNull(colAudioPath) ? null : cursor.getString(colAudioPath);
                        Integer pageNo = cursor.isNull(colPageNo) ? null : Integer.valueOf(cursor.getInt(colPageNo));
                        Long timestamp = cursor.isNull(colTimestamp) ? null : Long.valueOf(cursor.getLong(colTimestamp));
                        result.add(new AudioItems(id, audioPath, pageNo, timestamp));
                    }
                    return result;
                } finally {
                    cursor.close();
                }
            }
            case 9: {
                BoardingBinding holder = (BoardingBinding) target;
                z_2 stmt = (z_2) argument;
                RoomDb_Impl database = (RoomDb_Impl) holder.owner;
                Cursor cursor = AppUtils.rawQuery(database, stmt);
                try {
                    int colAzanId = CursorUtil.columnIndex(cursor, "azanId");
                    int colName = CursorUtil.columnIndex(cursor, "name");
                    int colLocalName = CursorUtil.columnIndex(cursor, "localName");
                    int colPath = CursorUtil.columnIndex(cursor, "path");
                    int colLink = CursorUtil.columnIndex(cursor, "link");
                    int colStatus = CursorUtil.columnIndex(cursor, "azanDownloadStatus");
                    int colProgress = CursorUtil.columnIndex(cursor, "progress");
                    ArrayList result = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // Only path is null-checked here; azanId and progress are read as
                        // primitives, and the other strings come straight from getString.
                        int azanId = cursor.getInt(colAzanId);
                        String name = cursor.getString(colName);
                        String localName = cursor.getString(colLocalName);
                        String path = cursor.isNull(colPath) ? null : cursor.getString(colPath);
                        String link = cursor.getString(colLink);
                        String status = cursor.getString(colStatus);
                        int progress = cursor.getInt(colProgress);
                        result.add(new AzanModel(azanId, name, localName, path, link, status, progress));
                    }
                    return result;
                } finally {
                    cursor.close();
                }
            }
            case 10: {
                BookmarkDaoImpl dao = (BookmarkDaoImpl) target;
                SqlQuery query = (SqlQuery) argument;
                RoomDb_Impl database = (RoomDb_Impl) dao.db;
                Cursor cursor = AppUtils.rawQuery(database, query);
                try {
                    // Reads the first column of the first row, as for a count query; an empty
                    // result gives 0.
                    return cursor.moveToFirst() ? cursor.getInt(0) : 0;
                } finally {
                    cursor.close();
                }
            }
            case 11: {
                BookmarkDaoImpl dao = (BookmarkDaoImpl) target;
                BookmarkItems item = (BookmarkItems) argument;
                RoomDb_Impl owner = (RoomDb_Impl) dao.db;
                // The write sits in a transaction. setTransactionSuccessful is reached only if the
                // write returns, and endTransaction in finally then commits, or rolls back if the
                // write threw. Unit.INSTANCE is returned so Kotlin callers see a Unit result.
                owner.beginTransaction();
                try {
                    ((ItemDao) dao.history).write(item);
                    owner.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    owner.endTransaction();
                }
            }
            case 12: {
                BookmarkDaoImpl dao = (BookmarkDaoImpl) target;
                List items = (List) argument;
                RoomDb_Impl owner = (RoomDb_Impl) dao.db;
                // Same pattern as the single-item write, but the whole list commits or rolls back
                // together.
                owner.beginTransaction();
                try {
                    ((ItemDao) dao.history).writeAll(items);
                    owner.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    owner.endTransaction();
                }
            }
            case 13: {
                android.support.v4.media.session.q hook = (android.support.v4.media.session.q) target;
                List items = (List) argument;
                // Writes the list in one transaction, using the target's b field as the database
                // and its c field as the writer.
                RoomDb_Impl owner = (RoomDb_Impl) hook.b;
                owner.beginTransaction();
                try {
                    ((ItemDao) hook.c).writeAll(items);
                    owner.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    owner.endTransaction();
                }
            }
            case 14: {
                android.support.v4.media.session.q hook = (android.support.v4.media.session.q) target;
                z_2 stmt = (z_2) argument;
                RoomDb_Impl database = (RoomDb_Impl) hook.b;
                Cursor cursor = AppUtils.rawQuery(database, stmt);
                try {
                    int colId = CursorUtil.columnIndex(cursor, "id");
                    int colCity = CursorUtil.columnIndex(cursor, "city");
                    int colLatitude = CursorUtil.columnIndex(cursor, "latitude");
                    int colLongitude = CursorUtil.columnIndex(cursor, "longitude");
                    int colCountry = CursorUtil.columnIndex(cursor, "country");
                    // Rows become CitiesData with no null checks, and latitude and longitude are
                    // read as doubles.
                    ArrayList result = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        int id = cursor.getInt(colId);
                        String city = cursor.getString(colCity);
                        double latitude = cursor.getDouble(colLatitude);
                        double longitude = cursor.getDouble(colLongitude);
                        String country = cursor.getString(colCountry);
                        result.add(new CitiesData(id, city, latitude, longitude, country));
                    }
                    return result;
                } finally {
                    cursor.close();
                }
            }
            case 15: {
                DownloadDaoImpl dao = (DownloadDaoImpl) target;
                SurahDownloadItem[] items = (SurahDownloadItem[]) argument;
                // Here the database is an x_2 taken straight from the DAO, and the whole array
                // goes through its surah item adapter in one transaction.
                x_2 owner = dao.database;
                owner.beginTransaction();
                try {
                    dao.insertSurahItemAdapter.writeArray(items);
                    owner.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    owner.endTransaction();
                }
            }
            case 16: {
                LazyViewModel vm = (LazyViewModel) target;
                JuzHistoryItem item = (JuzHistoryItem) argument;
                // Both history kinds use vm.source as the database; this one writes through
                // vm.key, and the next one through vm.target.
                RoomDb_Impl owner = (RoomDb_Impl) vm.source;
                owner.beginTransaction();
                try {
                    ((ItemDao) vm.key).write(item);
                    owner.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    owner.endTransaction();
                }
            }
            case 17: {
                LazyViewModel vm = (LazyViewModel) target;
                SurahHistoryItem item = (SurahHistoryItem) argument;
                RoomDb_Impl owner = (RoomDb_Impl) vm.source;
                owner.beginTransaction();
                try {
                    ((ItemDao) vm.target).write(item);
                    owner.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    owner.endTransaction();
                }
            }
            default: {
                // Any kind outside 0 to 17 lands here and writes the list through the DAO's
                // savedState field in one transaction.
                QariDaoImpl dao = (QariDaoImpl) target;
                List items = (List) argument;
                RoomDb_Impl owner = (RoomDb_Impl) dao.database;
                owner.beginTransaction();
                try {
                    ((ItemDao) dao.savedState).writeAll(items);
                    owner.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    owner.endTransaction();
                }
            }
        }
    }

    @Override
    public void finalize() throws Throwable {
        // The query-reading kinds release their statement when collected
        switch (kind) {
            // These three are the kinds whose argument call casts to z_2, so the cast here matches
            // what each was built with.
            case 8:
                ((z_2) argument).e();
                break;
            case 9:
                ((z_2) argument).e();
                break;
            case 14:
                ((z_2) argument).e();
                break;
            // Every other kind defers to the superclass finalize.
            default:
                super.finalize();
                break;
        }
    }
}
