/*
 * Lookup table from RoundingMode ordinals to case numbers 1 through 8, filled once when the class
 * initializes, so code can switch on a RoundingMode through a plain int. For example, the slot at
 * HALF_EVEN's ordinal holds 6, and a slot never written stays 0.
 */
package firestore.index;

import java.math.RoundingMode;

public abstract class RoundingModeMap {
	// Maps each RoundingMode ordinal to its case index for switch statements.
	public static final int[] $SwitchMap$java$math$RoundingMode = new int[RoundingMode.values().length];

	static {
		// Each assignment is guarded separately, so a constant missing at run time, which raises
		// NoSuchFieldError, leaves only its own slot at 0.
		try {
			$SwitchMap$java$math$RoundingMode[RoundingMode.UNNECESSARY.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$java$math$RoundingMode[RoundingMode.DOWN.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$java$math$RoundingMode[RoundingMode.UP.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$java$math$RoundingMode[RoundingMode.CEILING.ordinal()] = 4;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$java$math$RoundingMode[RoundingMode.FLOOR.ordinal()] = 5;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$java$math$RoundingMode[RoundingMode.HALF_EVEN.ordinal()] = 6;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$java$math$RoundingMode[RoundingMode.HALF_DOWN.ordinal()] = 7;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$java$math$RoundingMode[RoundingMode.HALF_UP.ordinal()] = 8;
		} catch (NoSuchFieldError e) {}
	}

}
