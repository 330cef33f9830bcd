package analytics.tasks;

import android.content.Context;
import android.os.BaseBundle;

import com.google.android.gms.common.internal.C_2;
import com.google.android.gms.internal.measurement.zzdt;

/**
 * A container class that holds application settings and metadata.
 */
public final class AppSettings {

   /** Application context. */
   public final Context appContext;

   /** Raw settings this instance was created from. */
   public zzdt rawSettings;

   /** Application's identifier. */
   public String appId;

   public String gmpAppId;

   public String appVersion;

   public long creationTimestamp;

   public String appInstance;

   public final Long installTime;

   public boolean enabled;

   /** Default enabled state for data collection. */
   public Boolean defaultEnabled;

   {
      // The initializer runs before the constructor body, so enabled is true unless settings
      // overrides it.
      this.enabled = true;
   }

   /**
   * Creates a new instance holding application settings.
   *
   * @param context Application context
   * @param settings Raw application settings data, can be null
   * @param installTime Timestamp, can be null
   */
   public AppSettings(Context context, zzdt settings, Long installTime) {
      C_2.j(context);
      Context applicationContext = context.getApplicationContext();
      C_2.j(applicationContext);
      this.appContext = applicationContext;
      this.installTime = installTime;
      // With null settings only appContext and installTime are set, enabled stays true, and
      // defaultEnabled stays null.
      if (settings != null) {
         this.rawSettings = settings;
         this.appId = settings.zzf;
         this.gmpAppId = settings.zze;
         this.appVersion = settings.zzd;
         this.enabled = settings.zzc;
         this.creationTimestamp = settings.zzb;
         this.appInstance = settings.zzh;
         BaseBundle params = settings.zzg;
         if (params != null) {
            // A missing key gives true; defaultEnabled stays null only when the bundle is null.
            this.defaultEnabled = params.getBoolean("dataCollectionDefaultEnabled", true);
         }
      }
   }
}
