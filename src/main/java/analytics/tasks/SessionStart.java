package analytics.tasks;

import android.os.SystemClock;

public final class SessionStart {
   /** Elapsed realtime at which this instance was created. */
   public final long startTime;
   public final String name;

   public SessionStart(MeasurementContext context, String name) {
      this.name = name;
      // This throws if the context has no clock; the time comes from elapsedRealtime.
      context.getClock().getClass();
      this.startTime = SystemClock.elapsedRealtime();
   }
}
