/*
 * Receives a picked pair and, instead of handling it inline, launches a CityPickedCoroutine on the
 * activity's lifecycle scope with the stored callback and coordinates. Because that scope belongs
 * to the activity, the launched work is cancelled when the activity's lifecycle is destroyed.
 */
package app.main.lifecycle;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import coroutines.CoroutineLauncher;
import kotlinx.coroutines.Dispatchers;

import free.alquran.holyquran.architecture.presentation.main.BaseActivity;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CityPickedHandler implements Function1 {
    public final BaseActivity activity;
    public final CityCallback cityCallback;
    public final double latitude;
    public final double longitude;

    public CityPickedHandler(BaseActivity baseActivity, CityCallback cityCallback, double d, double d2) {
        this.activity = baseActivity;
        this.cityCallback = cityCallback;
        this.latitude = d;
        this.longitude = d2;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a kotlin.Pair; anything else throws ClassCastException before any
        // launch happens.
        Pair pair = (Pair) obj;
        LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(this.activity);
        // The launch runs on the main dispatcher, so the callback can touch UI.
        CoroutineLauncher.launch(lifecycleScope, Dispatchers.getMain(), new CityPickedCoroutine(this.cityCallback, pair, this.latitude, this.longitude, null), 2);
        return Unit.INSTANCE;
    }
}
