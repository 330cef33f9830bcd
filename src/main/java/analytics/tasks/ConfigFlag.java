/*
 * Holds one named setting with a default and an optional ValueProvider, and resolves the value to
 * use. An explicit override wins; while ScopeJob.instance is null the default is used; on the main
 * thread the cached value is used. Off the main thread it first refreshes cachedValue for every
 * flag in AdFullScreenCallback.flags under the shared LOCK, then asks this flag's own provider
 * directly.
 */
package analytics.tasks;

import java.util.List;

import platform.PlatformUtils;

public final class ConfigFlag {
   public static final Object LOCK = new Object();
   public final String flagName;
   public final Object defaultValue;
   public final Object lock;
   public volatile Object cachedValue;
   public final ValueProvider remoteProvider;

   public ConfigFlag(String flagName, Object defaultValue, ValueProvider remoteProvider) {
      this.lock = new Object();
      this.cachedValue = null;
      this.flagName = flagName;
      this.defaultValue = defaultValue;
      this.remoteProvider = remoteProvider;
   }

   public final Object getValue(Object override) {
      synchronized(this.lock) {
      }

      if (override != null) {
         return override;
      } else if (ScopeJob.instance == null) {
         return this.defaultValue;
      } else {
         synchronized(LOCK) {
            if (PlatformUtils.isMainThread()) {
               // On the main thread no provider is called; a null cache falls back to the default.
               return this.cachedValue == null ? this.defaultValue : this.cachedValue;
            }
         }

         try {
            for (ConfigFlag flag : (List<ConfigFlag>) AdFullScreenCallback.flags) {
               if (PlatformUtils.isMainThread()) {
                  throw new IllegalStateException("Refreshing flag cache must be done on a worker thread.");
               }

               Object value = null;

               // If a provider throws IllegalStateException, that flag's cache is set to null, so
               // later main-thread reads get its default.
               try {
                  if (flag.remoteProvider != null) {
                     value = flag.remoteProvider.get();
                  }
               } catch (IllegalStateException e) {
               }

               synchronized(LOCK) {
                  flag.cachedValue = value;
               }
            }
         } catch (SecurityException e) {
         }

         if (this.remoteProvider == null) {
            return this.defaultValue;
         } else {
            try {
               Object value = this.remoteProvider.get();
               return value;
            } catch (SecurityException e) {
            } catch (IllegalStateException e) {
            }

            return this.defaultValue;
         }
      }
   }
}
