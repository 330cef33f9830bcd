/*
 * Holds one CleanQuranReadingFragment reference, set in the constructor and final afterwards.
 */
package reading.flows;

import free.alquran.holyquran.architecture.presentation.features.quran_reading.CleanQuranReadingFragment;

public final class FragmentHolder {

  public final CleanQuranReadingFragment fragment;
  public FragmentHolder(CleanQuranReadingFragment fragment) {
    this.fragment = fragment;
  }

}
