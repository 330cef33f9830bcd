/*
 * Routes lifecycle events to an AppOpenManager. callMethods does nothing on the any-event pass and
 * reacts only to ON_START by calling onStart. With a logger, bit 1 stored under the "onStart" key
 * limits this to one call per logger. With a null logger, every ON_START reaches onStart.
 */
package com.module.appcommonsmodule.OpenAds;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

import java.util.Map;

public class AppOpenManager_LifecycleAdapter implements GeneratedAdapter {
  public final AppOpenManager appOpenManager;

  public AppOpenManager_LifecycleAdapter(AppOpenManager receiver) {
    this.appOpenManager = receiver;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_START) {
      if (hasLogger) {
        // The logger keeps a bit mask per method; skip if onStart was already recorded
        Integer previous = (Integer) ((Map) logger.s).get("onStart");
        int mask;
        if (previous != null) {
          mask = previous;
        } else {
          mask = 0;
        }
        // For example, a stored mask of 0 becomes 1 and the call goes ahead, while a stored 1
        // stays 1 and the method returns before onStart.
        boolean alreadyCalled = (mask & 1) != 0;
        ((Map) logger.s).put("onStart", mask | 1);
        if (alreadyCalled) {
          return;
        }
      }
      appOpenManager.onStart();
    }
  }
}
