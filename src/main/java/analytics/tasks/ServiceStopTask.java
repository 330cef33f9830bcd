/*
 * Finishes a wakeful upload request: when the service helper's check on startId passes, it logs
 * the completion and releases the wakeful intent.
 */
package analytics.tasks;

import app.billing.AutoScrollDialogBinding;

import android.app.Service;
import android.content.Intent;

public final class ServiceStopTask implements Runnable {
   public Intent intent;
   public int startId;
   public AutoScrollDialogBinding service;
   public DynamicMode logger;

   @Override
   public final void run() {
      AutoScrollDialogBinding binding = this.service;
      int id = this.startId;
      DynamicMode log = this.logger;
      Intent wakefulIntent = this.intent;
      ServiceHelper helper = (ServiceHelper)(Service)binding.target;
      // When this check returns false, run logs nothing and leaves the intent uncompleted.
      if (helper.zza(id)) {
         log.verbose.logWithValue("Local AppMeasurementService processed last upload request. StartId", id);
         binding.getLogger().verbose.log("Completed wakeful intent.");
         helper.completeIntent(wakefulIntent);
      }

   }
}
