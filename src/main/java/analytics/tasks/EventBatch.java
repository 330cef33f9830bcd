/*
 * Collects events and their timestamps into one batch for a session. An event is refused if it
 * falls in a different hour from the first event, or if it would push the running byte total to
 * the AdFullScreenCallback.maxBatchBytes limit.
 */
package analytics.tasks;

import com.google.android.gms.common.internal.C_2;
import com.google.android.gms.internal.measurement.zzgn;

import java.util.ArrayList;

public final class EventBatch {
   public final MeasurementContext context;
   public ArrayList timestamps;
   public ArrayList events;
   public long byteCount;

   public zzgn.zzk session;

   public EventBatch(MeasurementContext context) {
      this.context = context;
   }

   public final void setSession(zzgn.zzk session) {
      C_2.j(session);
      this.session = session;
   }

   public final boolean addEvent(zzgn.zzf event, long timestamp) {
      C_2.j(event);
      if (this.events == null) {
         this.events = new ArrayList();
      }

      if (this.timestamps == null) {
         this.timestamps = new ArrayList();
      }

      // A batch only holds events from the same hour as its first event.
      if (!this.events.isEmpty() && ((zzgn.zzf)this.events.get(0)).zzd() / 1000L / 60L / 60L != event.zzd() / 1000L / 60L / 60L) {
         return false;
      } else {
         long newByteCount = this.byteCount + event.zzcb();
         MeasurementContext measurementContext = this.context;
         measurementContext.getConfig();
         // The byte limit is clamped to at least zero; with a limit of 1000 and 900 bytes held, a
         // 100-byte event is refused because 1000 is not below 1000.
         if (newByteCount >= (long)Math.max(0, ((Integer)AdFullScreenCallback.maxBatchBytes.getValue(null)).intValue())) {
            return false;
         } else {
            this.byteCount = newByteCount;
            this.events.add(event);
            this.timestamps.add(timestamp);
            int eventCount = this.events.size();
            measurementContext = this.context;
            measurementContext.getConfig();
            // A false result here means the event was kept but the batch is now full by count; the
            // count limit is at least one.
            return eventCount < Math.max(1, ((Integer)AdFullScreenCallback.maxBatchEvents.getValue(null)).intValue());
         }
      }
   }
}
