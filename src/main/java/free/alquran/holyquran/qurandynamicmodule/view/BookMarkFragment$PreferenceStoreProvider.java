/*
 * Supplies the PreferenceStore to the bookmark fragment's lazy prefs field. invoke finds the
 * container attached to the owner component and asks its root scope for the PreferenceStore
 * binding, with no qualifier and no parameters.
 */
package free.alquran.holyquran.qurandynamicmodule.view;

import android.content.ComponentCallbacks;

import container.DependencyContainer;

import functions.Provider;

import injection.ComponentInjection;

import internal.ClassRefs;
import internal.FunctionBase;

import qualifiers.DefinitionQualifier;

import storage.PreferenceStore;

public final class BookMarkFragment$PreferenceStoreProvider extends FunctionBase implements Provider {
  public final ComponentCallbacks owner;

  public BookMarkFragment$PreferenceStoreProvider(ComponentCallbacks owner, DefinitionQualifier qualifier,
      Provider parameters) {
    // The qualifier and parameters arguments are dropped here, so every lookup is unqualified.
    super(0);
    this.owner = owner;
  }

  @Override
  public final Object invoke() {
    return ((DependencyContainer) ComponentInjection.of(this.owner).container)
        .rootScope()
        .get(ClassRefs.of(PreferenceStore.class), null, null);
  }
}
