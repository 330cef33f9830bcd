/*
 * Plain mutable record of an app id, config payload, timestamp and properties map.
 */
package analytics.tasks;

import com.google.android.gms.internal.measurement.zzgn;

import java.util.HashMap;

public final class UploadRecord {
   public String appId;

   public zzgn.zzj configPayload;

   public long timestamp;

   public HashMap properties;
}
