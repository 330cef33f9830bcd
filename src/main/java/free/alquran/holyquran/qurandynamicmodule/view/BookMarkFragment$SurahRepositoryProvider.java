/*
 * Yields the SurahRepository for the bookmark fragment. invoke hands the stored owner and the
 * SurahRepository class reference to o_2.g, with both trailing arguments null, and returns the
 * result unchanged.
 */
package free.alquran.holyquran.qurandynamicmodule.view;

import androidx.appcompat.widget.o_2;
import androidx.lifecycle.m0_2;

import functions.Provider;

import internal.ClassRefs;
import internal.FunctionBase;

import qualifiers.DefinitionQualifier;

import viewmodels.SurahRepository;

public final class BookMarkFragment$SurahRepositoryProvider extends FunctionBase implements Provider {
  public final m0_2 owner;

  public BookMarkFragment$SurahRepositoryProvider(m0_2 owner, DefinitionQualifier qualifier, Provider parameters) {
    super(0);
    // The qualifier and parameters are discarded, so only owner affects the lookup.
    this.owner = owner;
  }

  @Override
  public Object invoke() {
    return o_2.g(this.owner, ClassRefs.of(SurahRepository.class), null, null);
  }
}
