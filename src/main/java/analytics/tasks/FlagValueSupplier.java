/*
 * Supplies one measurement flag value per instance. The index is fixed at construction, and get
 * delegates each index to its own static getter.
 */
package analytics.tasks;

import com.google.android.gms.internal.measurement.zzow;
import com.google.android.gms.internal.measurement.zzpc;
import com.google.android.gms.internal.measurement.zzpd;
import com.google.android.gms.internal.measurement.zzpv;
import com.google.android.gms.internal.measurement.zzqa;
import com.google.android.gms.internal.measurement.zzqb;
import com.google.android.gms.internal.measurement.zzre;
import com.google.android.gms.internal.measurement.zzrf;
import com.google.android.gms.internal.measurement.zzrk;
import com.google.android.gms.internal.measurement.zzsc;

public final class FlagValueSupplier implements ValueProvider {
    /**
     * Indices 0 to 28 each map to a dedicated getter; any other value, negative included, falls to
     * the default getter instead of throwing.
     */
    public final int index;

    public FlagValueSupplier(int index) {
        this.index = index;
    }

    @Override
    public final Object get() {
        switch (index) {
            case 0: return zzqa.zzb();
            case 1: return zzow.zze();
            case 2: return zzow.zzp();
            case 3: return zzow.zzt();
            case 4: return zzow.zzan();
            case 5: return zzow.zzr();
            case 6: return zzow.zzaj();
            // The int casts on indices 7, 13, 14, 16 and 28 narrow the getter result, so get
            // returns a boxed Integer for those flags.
            case 7: return (int) zzow.zzh();
            case 8: return zzow.zzu();
            case 9: return zzrf.zze();
            case 10: return zzrf.zzb();
            case 11: return zzpd.zzb();
            case 12: return zzrf.zza();
            case 13: return (int) zzow.zzn();
            case 14: return (int) zzow.zzc();
            case 15: return zzow.zzy();
            case 16: return (int) zzow.zzi();
            case 17: return zzow.zzay();
            case 18: return zzow.zzav();
            case 19: return zzow.zzf();
            case 20: return zzow.zzba();
            case 21: return zzow.zzax();
            case 22: return zzpd.zzd();
            case 23: return zzow.zzbc();
            case 24: return zzrk.zza();
            case 25: return zzqb.zzb();
            case 26: return zzre.zza();
            case 27: return zzsc.zza();
            case 28: return (int) zzpc.zza();
            // Every index not matched above returns this getter's value.
            default: return zzpv.zzc();
        }
    }
}
