/*
 * Turns a picked pair of strings plus coordinates into a CitiesData record and hands it to a
 * callback, run as a coroutine body. The constructor captures the callback, pair and coordinates;
 * create copies them into a new instance for the given continuation and ignores the scope
 * argument, and invokeSuspend builds the record and calls back.
 */
package app.main.lifecycle;

import free.alquran.holyquran.model.CitiesData;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class CityPickedCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CityCallback callback;
    /**
     * Both elements are cast to String when the record is built, the first becoming the second
     * CitiesData argument and the second the fifth; any other element type fails the cast at run
     * time.
     */
    public final Pair pair;
    public final double latitude;
    public final double longitude;

    public CityPickedCoroutine(CityCallback cityCallback, Pair pair2, double d, double d2, Continuation continuation) {
        super(2, continuation);
        this.callback = cityCallback;
        this.pair = pair2;
        this.latitude = d;
        this.longitude = d2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        CityCallback cityCallback = this.callback;
        CityPickedCoroutine cityPickerHandler = new CityPickedCoroutine(cityCallback, this.pair, this.latitude, this.longitude, continuation);
        return cityPickerHandler;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CityPickedCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Pair pair2 = this.pair;
        // Every record built here gets 0 as its first CitiesData argument, whatever the pair
        // holds.
        CitiesData citiesData = new CitiesData(0, (String) pair2.getFirst(), this.latitude, this.longitude, (String) pair2.getSecond());
        this.callback.invoke(citiesData);
        return Unit.INSTANCE;
    }
}
