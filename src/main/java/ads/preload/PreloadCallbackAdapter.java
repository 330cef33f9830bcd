/*
 * Adapts three internal preload notifications (failure, success, exhaustion) into calls on the
 * wrapped PreloadCallbackV2, passing the ad unit id through unchanged.
 */
package ads.preload;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.internal.client.zzcg;
import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.ads.internal.client.zzea;
import com.google.android.gms.ads.preload.PreloadCallbackV2;

/** Forwards internal preload events to a {@link PreloadCallbackV2}. */
public final class PreloadCallbackAdapter extends zzcg {
  public final PreloadCallbackV2 callback;

  public PreloadCallbackAdapter(PreloadCallbackV2 callback) {
    this.callback = callback;
  }

  @Override
  public final void zze(String adUnitId, zze inner) {
    // The inner object supplies the public LoadAdError through its zzb() method.
    LoadAdError error = inner.zzb();
    callback.onAdFailedToPreload(adUnitId, error);
  }

  @Override
  public final void zzf(String adUnitId, zzea inner) {
    // ResponseInfo.zza builds the public ResponseInfo from the inner value.
    ResponseInfo responseInfo = ResponseInfo.zza(inner);
    callback.onAdPreloaded(adUnitId, responseInfo);
  }

  @Override
  public final void zzg(String adUnitId) {
    // Exhaustion carries no payload, so only the id is forwarded.
    callback.onAdsExhausted(adUnitId);
  }
}
