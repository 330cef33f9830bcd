/*
 * Applies default event parameters for one app, with kind choosing how. For kind 0 with a
 * non-empty bundle, it saves the defaults, then reads that app's stored raw events page by page.
 * Each row's blob is parsed into an event, the defaults are merged in, parameters are trimmed to a
 * limit and the row is written back. Kind 0 then clears the saved defaults whatever happened
 * before. Any other kind saves the bundle, or clears the defaults when the bundle is empty and
 * both clearing flags are on. owner, params and appId must be set before run.
 */
package analytics.tasks;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;

import com.google.android.gms.common.internal.C_2;
import com.google.android.gms.internal.measurement.zzgn;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class RawEventTask implements Runnable {
    public final int kind;
    public EventTaskContext owner;
    public Bundle params;
    public String appId;

    @Override
    public final void run() {
        switch (kind) {
            case 0 -> {
                EventTaskContext c = owner;
                Bundle p = params;
                String pkg = appId;
                AppMeasurementImpl impl = c.measurement;

                // An empty bundle skips both the save and the rewrite, so only the clear below
                // runs.
                if (!p.isEmpty()) {
                    var ds = impl.store;
                    AppMeasurementImpl.checkInitialized(ds);
                    ds.saveDefaultEventParams(pkg, p);

                    ds = impl.store;
                    AppMeasurementImpl.checkInitialized(ds);
                    // The rewrite needs the worker thread and an initialized store before the
                    // database is touched.
                    ds.checkOnWorkerThread();
                    ds.ensureInitialized();

                    // Rewrites the stored raw events of the app in batches of 1000 rows
                    long rowid = -1L;
                    // Paging is keyed on rowid rather than an offset, so rows updated in place are
                    // never re-read; the loop ends when a query returns no rows or fails.
                    while (true) {
                        // The first page starts above rowid -1, so it covers every row with a
                        // non-negative rowid. With 2500 rows, the pages hold 1000, 1000 and 500
                        // rows, and a fourth, empty query ends the loop.
                        String[] args = new String[]{pkg, String.valueOf(rowid)};
                        List<AdEventAction> entries = new ArrayList<>();
                        Cursor cur = null;
                        try {
                            // Columns are read by position: 0 rowid, 1 name, 2 timestamp, 3
                            // metadata_fingerprint, 4 data, 5 realtime. Any change to this list
                            // must be matched in every getLong, getString and getBlob index below.
                            cur = ds.database().query("raw_events", new String[]{"rowid", "name", "timestamp", "metadata_fingerprint", "data", "realtime"},
                                    "app_id = ? and rowid > ?", args, null, null, "rowid", "1000");
                            // Also reached when a page holds exactly 0 rows after the last one
                            // rewritten, which ends the paging and moves on to the clear step
                            // below.
                            if (!cur.moveToFirst()) {
                                // no rows left after the last rewritten one
                                break;
                            }
                            while (true) {
                                long id = cur.getLong(0);
                                long hash = cur.getLong(3);
                                // The realtime flag is true only when the column holds exactly 1.
                                boolean rt = cur.getLong(5) == 1L;
                                byte[] blob = cur.getBlob(4);
                                zzgn.zzf.zza builder = null;
                                try {
                                    // A blob that fails to parse throws IOException, which is
                                    // logged as data loss. No action is added for that row, so it
                                    // is never rewritten.
                                    var parsed = (zzgn.zzf.zza) ProtoUtils.mergeFrom(zzgn.zzf.zze(), blob);
                                    String b = cur.getString(1);
                                    if (b == null) {
                                        // A null name becomes an empty string before it is set on
                                        // the builder.
                                        b = "";
                                    }
                                    builder = parsed;

                                    builder.zza(b).zzb(cur.getLong(2));
                                    var conv = ds.converter();
                                    zzgn.zzf msg = (zzgn.zzf) builder.zzai();
                                    Bundle params = new Bundle();
                                    // Each parameter is copied under the first type that matches,
                                    // in the order double, float, long, string, then an array of
                                    // nested bundles. A parameter matching none of these is logged
                                    // and left out.
                                    Iterator<zzgn.zzh> it = msg.zzh().iterator();
                                    while (true) {
                                        if (!it.hasNext()) {
                                            // The "_o" entry is moved out of the bundle and passed
                                            // as its own EventPayload argument, with an empty
                                            // string when it is absent.
                                            var strBundle = params.getString("_o");
                                            params.remove("_o");
                                            String payloadName = msg.zzg();
                                            String key = strBundle == null ? "" : strBundle;

                                            EventPayload epv = new EventPayload(payloadName, key, params, msg.zzd());
                                            ds.eventUtils().addDefaults(epv.params, p);
                                            // The configured limit is clamped to the range 25 to
                                            // 100: 10 gives 25, 60 stays 60 and 500 gives 100.
                                            ds.eventUtils().trimParams(epv, Math.max(Math.min(((AppRuntime) ds.runtime).config.getInt(pkg, AdFullScreenCallback.EVENT_PARAM_LIMIT), 100), 25));
                                            // hashCur keeps the fingerprint read from the row
                                            // before hash is overwritten with the builder's value.
                                            // Both values go into the action.
                                            long hashCur = hash;
                                            hash = builder.zzb();
                                            entries.add(new AdEventAction(id, hashCur, rt, hash, epv));
                                            break;
                                        }
                                        zzgn.zzh field = it.next();
                                        if (field.zzj()) {
                                            params.putDouble(field.zzg(), field.zza());
                                        } else if (field.zzk()) {
                                            params.putFloat(field.zzg(), field.zzb());
                                        } else if (field.zzl()) {
                                            params.putLong(field.zzg(), field.zzd());
                                        } else if (field.zzn()) {
                                            params.putString(field.zzg(), field.zzh());
                                        } else if (!field.zzi().isEmpty()) {
                                            params.putParcelableArray(field.zzg(), ProtoUtils.toBundles(field.zzi()));
                                        } else {
                                            conv.zzj().errorLog.logValue("Unexpected parameter type for parameter", field);
                                        }
                                    }
                                } catch (IOException ex) {
                                    ds.zzj().errorLog.logWithId(DynamicMode.formatAppId(pkg), "Data loss. Failed to merge raw event. appId", ex);
                                    if (id > rowid) {
                                        rowid = id;
                                    }
                                }
                                if (!cur.moveToNext()) {
                                    break;
                                }
                            }
                        } catch (SQLiteException ex) {
                            // A failed query is logged and stops the paging. Rows in later pages
                            // are left as they were, and the clear step still runs.
                            ds.zzj().errorLog.logWithId(DynamicMode.formatAppId(pkg), "Data loss. Error querying raw events. appId", ex);
                            break;
                        } finally {
                            if (cur != null) {
                                // The cursor is closed on every exit from the try, including the
                                // break on an empty page.
                                cur.close();
                            }
                        }

                        // The updates start only after the cursor is closed, so the whole page is
                        // read before any of its rows change.
                        int size = entries.size();
                        for (int i = 0; i < size; i++) {
                            AdEventAction act = entries.get(i);
                            var eventObj = new PremiumPlanObserver((AppRuntime) ds.runtime, act.event.origin, pkg, act.event.name, act.event.timestamp, act.timestamp, act.event.params);
                            long h = act.fingerprint;
                            int rtFlag = act.realtime ? 1 : 0;
                            ds.checkOnWorkerThread();
                            ds.ensureInitialized();
                            String aid = eventObj.appId;
                            C_2.f(aid);
                            // The app id is checked before serialization. The row is rewritten
                            // with the name, timestamp and serialized data of the rebuilt event,
                            // plus the stored fingerprint and realtime flag.
                            byte[] payload = ds.converter().toProto(eventObj).zzca();
                            ContentValues cv = new ContentValues();
                            cv.put("app_id", aid);
                            cv.put("name", eventObj.name);
                            cv.put("timestamp", eventObj.timestamp);
                            cv.put("metadata_fingerprint", h);
                            cv.put("data", payload);
                            cv.put("realtime", rtFlag);
                            try {
                                long updated = ds.database().update("raw_events", cv, "rowid = ?", new String[]{String.valueOf(act.rowId)});
                                // An update that changes anything other than exactly one row is
                                // logged, but paging goes on.
                                if (updated != 1L) {
                                    ds.zzj().errorLog.logWithId(DynamicMode.formatAppId(aid), "Failed to update raw event. appId, updatedRows", updated);
                                }
                            } catch (SQLiteException ex) {
                                ds.zzj().errorLog.logWithId(DynamicMode.formatAppId(aid), "Error updating raw event. appId", ex);
                            }
                            // The highest rowid seen becomes the lower bound of the next page;
                            // rows that failed to parse also advance the bound when read.
                            if (act.rowId > rowid) {
                                rowid = act.rowId;
                            }
                        }
                    }
                }

                // Runs after the rewrite loop has ended or been skipped, so the defaults end up
                // cleared in each case.
                var ds = impl.store;
                AppMeasurementImpl.checkInitialized(ds);
                ds.clearDefaultEventParams(pkg);
            }
            default -> {
                EventTaskContext c = owner;
                Bundle p = params;
                String pkg = appId;
                AppMeasurementImpl impl = c.measurement;
                var cfg = impl.config();
                boolean f1 = cfg.isEnabled(null, AdFullScreenCallback.CLEAR_DEFAULTS_FLAG);
                cfg = impl.config();
                boolean f2 = cfg.isEnabled(null, AdFullScreenCallback.CLEAR_EMPTY_DEFAULTS_FLAG);

                // An empty bundle with either flag off is saved as empty defaults rather than
                // cleared.
                if (p.isEmpty() && f1 && f2) {
                    var ds = impl.store;
                    AppMeasurementImpl.checkInitialized(ds);
                    ds.clearDefaultEventParams(pkg);
                } else {
                    var ds = impl.store;
                    AppMeasurementImpl.checkInitialized(ds);
                    ds.saveDefaultEventParams(pkg, p);
                }
            }
        }
    }

    /**
     * Only kind is set here. owner, params and appId are public and assigned before run.
     */
    public RawEventTask(int kind) {
        this.kind = kind;
    }
}
