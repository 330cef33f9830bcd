/*
 * Remote interface to a measurement service; every call may throw RemoteException, and most take a
 * zzp argument. The calls cover registering and setting up an app, logging and serializing events,
 * consent and default event parameters, user properties, conditional user properties, and clearing
 * or resetting data.
 */
package analytics.tasks;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.measurement.internal.zzaf;
import com.google.android.gms.measurement.internal.zzak;
import com.google.android.gms.measurement.internal.zzbh;
import com.google.android.gms.measurement.internal.zzok;
import com.google.android.gms.measurement.internal.zzp;

import java.util.List;

public interface IMeasurementService extends IInterface {
  zzak getAppInstance(zzp metadata) throws RemoteException;

  String getAppInstanceId(zzp metadata) throws RemoteException;

  /**
   * Takes only strings and no zzp, unlike getConditionalUserPropertiesForApp.
   */
  List getConditionalUserProperties(String packageName, String origin, String propertyName)
      throws RemoteException;

  void setDefaultEventParameters(Bundle eventParams, zzp metadata) throws RemoteException;

  void resetAnalyticsData(zzp metadata) throws RemoteException;

  List getEventsForBundle(Bundle eventParams, zzp metadata) throws RemoteException;

  void setConsent(Bundle consentParams, zzp metadata) throws RemoteException;

  /**
   * Returns the event as bytes for the given origin instead of logging it.
   */
  byte[] serializeEvent(zzbh event, String origin) throws RemoteException;

  void beginSession(zzp metadata) throws RemoteException;

  void logEvent(zzbh event, zzp metadata) throws RemoteException;

  void clearUserData(zzp metadata) throws RemoteException;

  void setConditionalUserProperty(zzaf property, zzp metadata) throws RemoteException;

  List getConditionalUserPropertiesForApp(String packageName, String origin, zzp metadata)
      throws RemoteException;

  /**
   * Identifies the property by package, origin, timestamp and name, with no zzp argument.
   */
  void clearConditionalUserProperty(String packageName, String origin, long timestamp, String name)
      throws RemoteException;

  void registerApp(zzp metadata) throws RemoteException;

  List getUserProperties(String packageName, String origin, boolean includeInternal, zzp metadata)
      throws RemoteException;

  /**
   * Looks up by package, property and origin with no zzp argument, unlike getUserProperties.
   */
  List getUserPropertiesByOrigin(
      String packageName, String property, String origin, boolean includeInternal)
      throws RemoteException;

  void setUserProperty(zzok property, zzp metadata) throws RemoteException;

  void unregisterApp(zzp metadata) throws RemoteException;

  void updateAppConfig(zzp metadata) throws RemoteException;

  void initializeService(zzp metadata) throws RemoteException;
}
