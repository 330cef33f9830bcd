/*
 * Records a city chosen in CityPickerFragment and then starts follow-up work in a coroutine. The
 * kind field picks the branch: kind 0 hands the whole result and the stored LatLng to
 * InternetCheckTask, and any other kind logs the values and hands the result to DialogDismissTask.
 * Both branches set citiesData on the fragment before they launch, so the task already sees the
 * new value. Each launch runs on the fragment's lifecycle scope with the main dispatcher.
 */
package app.dialogs;

import androidx.lifecycle.LifecycleOwnerKt;

import com.google.android.gms.maps.model.LatLng;

import free.alquran.holyquran.model.CitiesData;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.internal.MainDispatcherLoader;

import logging.AppLogger;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * With kind 0 the argument must be a Triple; any other kind expects a kotlin Pair. Both must
 * carry two Strings.
 */
public final class CityResultHandler implements Function1 {
    /**
     * Selects the branch in invoke: 0 takes the InternetCheckTask path and every other value takes
     * the DialogDismissTask path.
     */
    public final int kind;
    public final LatLng location;
    public final CityPickerFragment owner;

    public CityResultHandler(LatLng location, CityPickerFragment owner, int kind) {
        this.kind = kind;
        this.location = location;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object p1) {
        int state = this.kind;
        CityPickerFragment cp = this.owner;
        LatLng loc = this.location;
        switch (state) {
            case 0: {
                Triple result = (Triple) p1;
                // CitiesData receives 0, then the first element, the stored latitude and
                // longitude, and the second element last; any third Triple element reaches
                // InternetCheckTask only through the Triple itself.
                cp.citiesData = new CitiesData(0, (String) result.getFirst(), loc.latitude, loc.longitude, (String) result.getSecond());
                // The lifecycle scope cancels the job when the fragment's lifecycle is destroyed,
                // and CoroutineStart.DEFAULT schedules it at once.
                BuildersKt.launch(
                        LifecycleOwnerKt.getLifecycleScope(cp),
                        MainDispatcherLoader.dispatcher,
                        CoroutineStart.DEFAULT,
                        new InternetCheckTask(cp, result, loc)
                );
                return Unit.INSTANCE;
            }
            default: {
                Pair result = (Pair) p1;
                Object lang = result.getFirst();
                Object cityName = result.getSecond();
                // Logging happens before the String casts on the next line, so a non-String value
                // is still logged before the ClassCastException.
                AppLogger.LoggerInstance.debug("city name: " + lang + " , " + cityName);
                cp.citiesData = new CitiesData(0, (String) result.getFirst(), loc.latitude, loc.longitude, (String) cityName);
                BuildersKt.launch(
                        LifecycleOwnerKt.getLifecycleScope(cp),
                        MainDispatcherLoader.dispatcher,
                        CoroutineStart.DEFAULT,
                        new DialogDismissTask(cp, result)
                );
                return Unit.INSTANCE;
            }
        }
    }
}
