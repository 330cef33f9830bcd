/*
 * Lookup table giving case numbers 1 to 4 for switches over ConsentStatus, indexed by ordinal;
 * each entry is set in its own try, so a failure leaves only that slot at zero.
 */
package analytics.tasks;

/**
 * Maps {@link ConsentStatus} ordinals to switch case indices.
 */
public abstract class ConsentStatusSwitchMap {
  public static final int[] $SwitchMap$analytics$tasks$ConsentStatus =
      new int[ConsentStatus.values().length];

  static {
    try {
      $SwitchMap$analytics$tasks$ConsentStatus[1] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$analytics$tasks$ConsentStatus[3] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$analytics$tasks$ConsentStatus[2] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$analytics$tasks$ConsentStatus[0] = 4;
    } catch (NoSuchFieldError e) {}
  }
}
