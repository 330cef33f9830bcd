/*
 * Supplies shared services: clock, context, measurement service, platform utilities and the app
 * state store.
 */
package analytics.tasks;

import android.content.Context;

import platform.PlatformUtils;
import time.Clock;

public interface ServiceProvider {
   Clock getClock();

   Context getContext();

   MeasurementService getMeasurementService();

   PlatformUtils getPlatformUtils();

   AppStateStore getStateStore();
}
