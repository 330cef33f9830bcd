/*
 * Runs one deferred action per instance, chosen by taskType: values 0 to 12 each have their own
 * case, and any other value, including the 13 set by the pack-state constructor, runs the default
 * branch. Each case casts owner and the three argument slots to the types that its action needs,
 * so the constructor and slot layout used must match the case or a ClassCastException follows.
 * Case 0 checks availability and then queues a new type-3 instance, which asks the remote service
 * to bundle an event and hands the bytes to a callback. The other cases close call listeners,
 * release a shared resource, read a query value, store work progress, act on a popup menu item or
 * collect asset pack states into a completion source.
 */
package analytics.tasks;

import worker.CallListener;
import worker.CallProgress;
import worker.ClosingStream;
import worker.ListenerHolder;
import worker.Resource;
import worker.ResourceEntry;
import worker.ResourceRegistry;

import rpc.CallStatus;
import rpc.Headers;

import support.MeasurementUtils;
import availability.AvailabilityChecker;
import app.billing.AutoScrollDialogBinding;
import time.DefaultClock;
import app.tasks4.SwitchRunnable;
import futures.SettableResult;
import work.BackoffConfig;
import work.Logger2;
import work.SettingsStore;
import progress.ProgressUpdater;
import model.InstallRequestBinding;
import app.session2.ItemDao;
import androidx.work.impl.model.WorkProgress;
import app.session2.WorkSpec;
import menu.CascadingPopup;
import menu.PopupInfo;
import menu.PopupMenuItem;
import menu.PopupMenuModel;
import ui.FragmentBinding;
import packs.AssetPackDownloader;
import packs.PackStates;
import packs.PackStatusProvider;
import packs.PackStorage;
import errors.PackException;

import android.os.Bundle;
import android.os.RemoteException;

import androidx.room.RoomDatabase;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkDatabase_Impl;

import com.google.android.gms.common.internal.C_2;
import com.google.android.gms.internal.measurement.zzdl;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.measurement.internal.zzbh;
import com.google.android.gms.measurement.internal.zzp;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.play.core.assetpacks.bs;
import com.google.firebase.concurrent.f_2;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.InternalHelpers;
import com.google.firebase.database.Query;
import com.google.firebase.database.core.D_2;
import com.google.firebase.database.core.Repo;
import com.google.firebase.database.core.SyncTree;
import com.google.firebase.database.core.utilities.DefaultRunLoop;
import com.google.firebase.database.snapshot.IndexedNode;
import com.google.firebase.database.snapshot.Node;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicReference;

// Runs one of several deferred actions; taskType selects the action and
// what the argument fields hold.
public final class DispatchTask implements Runnable {
   /**
    * Selects the branch in run; the constructors that fix it set 13, 5 and 3, and the others take
    * it from the caller.
    */
   public final int taskType;
   public final Object firstArg;
   public final Object secondArg;
   public final Object thirdArg;
   /**
    * The object the action works on or completes; its type differs per case, as do the types of
    * the three argument slots.
    */
   public final Object owner;

   @Override
   public final void run() {
      switch(this.taskType) {
         case 0: {
            HomeUiState client = ((AppMeasurementDynamiteService)this.owner).a.getClient();
            zzdl callback = (zzdl)this.firstArg;
            zzbh event = (zzbh)this.secondArg;
            String appId = (String)this.thirdArg;
            client.checkThread();
            client.checkInitialized();
            MeasurementUtils utils = client.getUtils();
            // A nonzero result from the availability check means no bundling, but the callback
            // still receives a reply, an empty byte array, before returning.
            if (AvailabilityChecker.instance.checkAvailability(((MeasurementRuntime)utils.runtime).context, 12451000) != 0) {
               client.zzj().warning.log("Not bundling data. Service unavailable or out of date");
               client.getUtils().sendBytes(callback, new byte[0]);
               return;
            }
            // This uses the type-3 constructor, so case 3 later finds the callback in firstArg,
            // the event in secondArg and appId in thirdArg.
            client.submit(new DispatchTask(client, event, appId, callback));
            return;
         }
         case 1: {
            HomeUiState client = ((MeasurementRuntime)((MeasurementComponent)this.owner).runtime).getClient();
            AtomicReference reference = (AtomicReference)this.firstArg;
            // The name comes from thirdArg and the value from secondArg, matching the constructor
            // whose third parameter is stored in thirdArg.
            String name = (String)this.thirdArg;
            String value = (String)this.secondArg;
            client.checkThread();
            client.checkInitialized();
            zzp appInfo = client.createAppInfo(false);
            client.submit(new ClientTask(client, reference, name, value, appInfo));
            return;
         }
         case 2: {
            HomeUiState client = (HomeUiState)this.owner;
            // The block holds the reference's monitor so that the notify in finally is legal, and
            // that notify runs on every path, waking a thread that waits on the same reference;
            // the reference is set only when the service is present and the call succeeds.
            synchronized(this.firstArg) {
               try {
                  RemoteMeasurementService service = client.service;
                  if (service != null) {
                     ((AtomicReference)this.firstArg).set(service.getTriggerUris((Bundle)this.thirdArg, (zzp)this.secondArg));
                     client.onServiceCallCompleted();
                     return;
                  }

                  client.zzj().error.log("Failed to get trigger URIs; not connected to service");
               } catch (RemoteException e) {
                  client.zzj().error.logWithValue("Failed to get trigger URIs; remote exception", e);
               } finally {
                  ((AtomicReference)this.firstArg).notify();
               }

            }
            return;
         }
         case 3: {
            zzdl callback = (zzdl)this.firstArg;
            HomeUiState client = (HomeUiState)this.owner;
            // Stays null when there is no service or the remote call throws, and the finally block
            // still passes it on, so the callback gets null in those cases.
            byte[] bundle = null;

            try {
               RemoteMeasurementService service = client.service;
               if (service == null) {
                  client.zzj().error.log("Discarding data. Failed to send event to service to bundle");
               } else {
                  bundle = service.bundleEvent((zzbh)this.secondArg, (String)this.thirdArg);
                  client.onServiceCallCompleted();
               }
            } catch (RemoteException e) {
               client.zzj().error.logWithValue("Failed to send event to the service to bundle", e);
            } finally {
               client.getUtils().sendBytes(callback, bundle);
            }

            return;
         }
         case 4: {
            HomeUiState client = ((AppMeasurementDynamiteService)this.owner).a.getClient();
            zzdl callback = (zzdl)this.firstArg;
            String name = (String)this.thirdArg;
            String value = (String)this.secondArg;
            client.checkThread();
            client.checkInitialized();
            zzp appInfo = client.createAppInfo(false);
            client.submit(new ClientTask(client, name, value, appInfo, callback, 0));
            return;
         }
         case 5: {
            MeasurementFrontend frontend = (MeasurementFrontend)((AutoScrollDialogBinding)this.owner).target;
            EventFactory eventFactory = frontend.getEventFactory();
            String eventName = (String)this.firstArg;
            Bundle params = (Bundle)this.secondArg;
            ((DefaultClock)frontend.zzb()).getClass();
            // Every event built here gets the origin "auto"; thirdArg is passed separately to
            // logEvent.
            zzbh event = eventFactory.createEvent(eventName, params, "auto", System.currentTimeMillis(), false);
            C_2.j(event);
            frontend.logEvent(event, (String)this.thirdArg);
            return;
         }
         case 6:
            ((CallListener)this.owner).onClosed((CallStatus)this.firstArg, (CallProgress)this.secondArg, (Headers)this.thirdArg);
            return;
         case 7:
            ((ListenerHolder)this.owner).listener.closed((CallStatus)this.firstArg, (CallProgress)this.secondArg, (Headers)this.thirdArg);
            return;
         case 8: {
            ClosingStream stream = (ClosingStream)this.owner;
            // Set before the listener runs, so the flag already reads true during and after the
            // closed callback.
            stream.closeNotified = true;
            stream.listener.closed((CallStatus)this.firstArg, (CallProgress)this.secondArg, (Headers)this.thirdArg);
            return;
         }
         case 9:
            // Under the registry lock the resource is closed only if its entry's refCount is still
            // zero; any nonzero count leaves it open and registered.
            synchronized((ResourceRegistry)this.owner) {
               if (((ResourceEntry)this.firstArg).refCount == 0) {
                  try {
                     ((Resource)this.secondArg).close(this.thirdArg);
                  } finally {
                     ((ResourceRegistry)this.owner).instances.remove((Resource)this.secondArg);
                     // Removal happens in finally, so the resource leaves the instances even if
                     // close throws; removing the last one shuts the executor down and clears the
                     // field.
                     if (((ResourceRegistry)this.owner).instances.isEmpty()) {
                        ((ResourceRegistry)this.owner).executor.shutdown();
                        ((ResourceRegistry)this.owner).executor = null;
                     }

                  }
               }

               return;
            }
         case 10: {
            TaskCompletionSource source = (TaskCompletionSource)this.secondArg;
            Repo repo = (Repo)this.owner;
            SyncTree tree = repo.serverSyncTree;
            Node serverValue = tree.getServerValue(((Query)this.firstArg).getSpec());
            // A value already held by the server sync tree for this query spec completes the task
            // at once, with no network request.
            if (serverValue != null) {
               source.setResult(InternalHelpers.createDataSnapshot(((Query)this.firstArg).getRef(), IndexedNode.from(serverValue)));
            } else {
               // Otherwise the query is marked active and its persisted cache is read; a cache
               // with data is scheduled to be handed on after 3000 ms, while the live request
               // below is sent in any case.
               repo.serverSyncTree.setQueryActive(((Query)this.firstArg).getSpec());
               DataSnapshot cached = repo.serverSyncTree.persistenceServerCache((Query)this.firstArg);
               if (cached.exists()) {
                  repo.scheduleDelayed(new SwitchRunnable(17, source, cached), 3000L);
               }

               Task task = repo.connection.get(((Query)this.firstArg).getPath().asList(), ((Query)this.firstArg).getSpec().getParams().getWireProtocolParams());
               ScheduledExecutorService executorService = ((DefaultRunLoop)repo.ctx.getRunLoop()).getExecutorService();
               Query query = (Query)this.firstArg;
               Repo targetRepo = (Repo)this.thirdArg;
               // The completion listener runs on the run loop's executor and receives the source,
               // the cached snapshot, the query and the repo from thirdArg.
               task.addOnCompleteListener(executorService, new D_2(this, source, cached, query, targetRepo));
            }

            return;
         }
         case 11: {
            SettableResult future = (SettableResult)this.thirdArg;
            UUID id = (UUID)this.firstArg;
            String workSpecId = id.toString();
            Logger2 logger = Logger2.get();
            String tag = ProgressUpdater.TAG;
            String idText = String.valueOf(id);
            SettingsStore data = (SettingsStore)this.secondArg;
            logger.debug(tag, "Updating progress for " + idText + " (" + data + ")");
            ProgressUpdater updater = (ProgressUpdater)this.owner;
            WorkDatabase database = updater.database;
            // The outer transaction covers the spec lookup and the progress write; if it ends
            // without setTransactionSuccessful, as on any thrown error, Room rolls it back.
            database.beginTransaction();

            try {
               WorkSpec workSpec = database.h().getWorkSpec(workSpecId);
               // A missing spec throws here; the catch below logs it and fails the future instead
               // of letting it leave run.
               if (workSpec == null) {
                  throw new IllegalStateException("Calls to setProgressAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.");
               }

               // Progress is stored only for a RUNNING spec; in any other state only a warning is
               // logged, yet the future still completes with null.
               if (workSpec.state == BackoffConfig.RUNNING) {
                  WorkProgress progress = new WorkProgress(workSpecId, data);
                  InstallRequestBinding progressDao = database.g();
                  RoomDatabase progressDatabase = (WorkDatabase_Impl)progressDao.database;
                  progressDatabase.assertNotSuspendingTransaction();
                  // The progress insert runs in its own begin and end pair nested inside the outer
                  // transaction, and is marked successful only if the insert returns normally.
                  progressDatabase.beginTransaction();

                  try {
                     ((ItemDao)progressDao.insertAdapter).insert(progress);
                     progressDatabase.setTransactionSuccessful();
                  } finally {
                     progressDatabase.endTransaction();
                  }
               } else {
                  Logger2.get().warning(tag, "Ignoring setProgressAsync(...). WorkSpec (" + workSpecId + ") is not in a RUNNING state.");
               }

               future.set(null);
               database.setTransactionSuccessful();
            } catch (Throwable e) {
               Logger2.get().error(ProgressUpdater.TAG, "Error updating Worker progress", e);
               future.setException(e);
            } finally {
               database.endTransaction();
            }

            return;
         }
         case 12: {
            CascadingPopup popup = (CascadingPopup)((FragmentBinding)this.owner).host;
            PopupMenuItem item = (PopupMenuItem)this.secondArg;
            PopupInfo info = (PopupInfo)this.firstArg;
            // A null info skips the close; otherwise suppressClose is true only while that menu
            // closes and is reset straight after.
            if (info != null) {
               popup.suppressClose = true;
               info.menu.close(false);
               popup.suppressClose = false;
            }
            // The item action runs only for an enabled item that has a submenu, with null and 4
            // passed through as given.
            if (item.isEnabled() && item.hasSubMenu()) {
               ((PopupMenuModel)this.thirdArg).performItemAction(item, null, 4);
            }

            return;
         }
         default: {
            PackStatusProvider statusProvider = (PackStatusProvider)this.firstArg;
            List packNames = (List)this.secondArg;
            f_2 holder = (f_2)this.thirdArg;
            TaskCompletionSource source = (TaskCompletionSource)this.owner;
            HashMap hashMap = new HashMap();
            long totalBytes = 0L;
            Iterator iterator = packNames.iterator();

            while(iterator.hasNext()) {
               String packName = (String)iterator.next();
               PackStorage storage = ((AssetPackDownloader)holder.b).storage;
               try {
                  // result and failure of this first lookup are ignored
                  storage.getPackLocation(packName);
               } catch (IOException e) {
               }

               int status;
               try {
                  // Status is 4 when a location is found, and 8 when the lookup returns null or
                  // throws IOException.
                  if (storage.getPackLocation(packName) != null) {
                     status = 4;
                  } else {
                     status = 8;
                  }
               } catch (IOException e) {
                  status = 8;
               }

               bs state;
               try {
                  // A PackException fails the whole source and returns, discarding the states
                  // gathered so far.
                  state = statusProvider.getPackState(status, packName);
               } catch (PackException e) {
                  source.setException(e);
                  return;
               }

               // Example: packs whose states have e of 100 and 250 give totalBytes 350; an empty
               // list gives 0 and an empty map, and a repeated name is counted twice but keeps
               // only its last map entry.
               totalBytes += state.e;
               hashMap.put(packName, state);
            }

            source.setResult(new PackStates(totalBytes, hashMap));
            return;
         }
      }
   }

   /**
    * Stores the slots as given, so the caller must place the arguments where the chosen case reads
    * them.
    */
   public DispatchTask(int taskType, Object owner, Object firstArg, Object secondArg, Object thirdArg) {
      this.taskType = taskType;
      this.firstArg = firstArg;
      this.secondArg = secondArg;
      this.thirdArg = thirdArg;
      this.owner = owner;
   }

   /**
    * The third parameter goes to thirdArg and the fourth to secondArg, the order in which cases 1
    * and 4 read name and value.
    */
   public DispatchTask(Object owner, Object firstArg, String thirdArg, String secondArg, int taskType) {
      this.taskType = taskType;
      this.firstArg = firstArg;
      this.thirdArg = thirdArg;
      this.secondArg = secondArg;
      this.owner = owner;
   }

   /**
    * taskType 13 has no case of its own, so run takes the default pack-state branch.
    */
   public DispatchTask(PackStatusProvider statusProvider, List packNames, f_2 holder, TaskCompletionSource source) {
      this.taskType = 13;
      this.firstArg = statusProvider;
      this.secondArg = packNames;
      this.thirdArg = holder;
      this.owner = source;
   }

   public DispatchTask(AutoScrollDialogBinding owner, String origin, String eventName, Bundle params) {
      this.taskType = 5;
      this.thirdArg = origin;
      this.firstArg = eventName;
      this.secondArg = params;
      this.owner = owner;
   }

   public DispatchTask(HomeUiState owner, zzbh event, String appId, zzdl callback) {
      this.taskType = 3;
      this.secondArg = event;
      this.thirdArg = appId;
      this.firstArg = callback;
      this.owner = owner;
   }
}
