/*
 * Yields the QariViewModel for the bookmark fragment. invoke passes the stored owner and the
 * QariViewModel class reference to o_2.g with two null trailing arguments, and returns whatever
 * that call produces.
 */
package free.alquran.holyquran.qurandynamicmodule.view;

import androidx.appcompat.widget.o_2;
import androidx.lifecycle.m0_2;

import functions.Provider;

import internal.ClassRefs;
import internal.FunctionBase;

import qualifiers.DefinitionQualifier;

import viewmodels.QariViewModel;

public final class BookMarkFragment$QariViewModelProvider extends FunctionBase
    implements Provider {
  public final m0_2 owner;

  public BookMarkFragment$QariViewModelProvider(m0_2 owner, DefinitionQualifier qualifier, Provider parameters) {
    // Only owner is kept, so the qualifier and parameters never reach the lookup.
    super(0);
    this.owner = owner;
  }

  @Override
  public Object invoke() {
    return o_2.g(this.owner, ClassRefs.of(QariViewModel.class), null, null);
  }
}
