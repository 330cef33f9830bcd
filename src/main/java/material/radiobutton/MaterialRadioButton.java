/*
 * Radio button that can tint its button from the Material theme. Turning useMaterialThemeColors on
 * builds a four-state tint list from theme colours and hands it to V.b_2.c; turning it off hands
 * null. The list is cached in materialTintList and reused afterwards. onAttachedToWindow reapplies
 * the tint when the flag is set but V.b_2.a returns null.
 */
package material.radiobutton;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import com.google.android.material.R;

import app.bookmark.data.ForegroundObserver;

import app.util2.AppUtils;

public final class MaterialRadioButton extends ForegroundObserver {
	public static final int DEFAULT_STYLE = R.style.Widget_MaterialComponents_CompoundButton_RadioButton;
	/**
	 * Row order matches the colors array: enabled checked, enabled unchecked, disabled checked,
	 * disabled unchecked.
	 */
	public static final int[][] ENABLED_STATES = new int[][] {{android.R.attr.state_enabled, android.R.attr.state_checked}, {android.R.attr.state_enabled, -android.R.attr.state_checked}, {-android.R.attr.state_enabled, android.R.attr.state_checked}, {-android.R.attr.state_enabled, -android.R.attr.state_checked}};
	public ColorStateList materialTintList;
	public boolean useMaterialThemeColors;

	private ColorStateList getMaterialThemeColorsTintList() {
		if (materialTintList == null) {
			int colorControlActivated = AppUtils.resolveViewThemeColor(this, R.attr.colorControlActivated);
			// Despite the local names, colorSurface holds colorOnSurface and
			// colorEstimatedBackground holds colorSurface.
			int colorSurface = AppUtils.resolveViewThemeColor(this, R.attr.colorOnSurface);
			int colorEstimatedBackground = AppUtils.resolveViewThemeColor(this, R.attr.colorSurface);
			int[] colors = new int[4];
			// The enabled checked row uses the activated colour at factor 1.0, the enabled
			// unchecked row the on-surface colour at 0.54, and both disabled rows the on-surface
			// colour at 0.38.
			colors[0] = AppUtils.withAlphaFactor(1.0F, colorEstimatedBackground, colorControlActivated);
			colors[1] = AppUtils.withAlphaFactor(0.54F, colorEstimatedBackground, colorSurface);
			colors[2] = AppUtils.withAlphaFactor(0.38F, colorEstimatedBackground, colorSurface);
			colors[3] = AppUtils.withAlphaFactor(0.38F, colorEstimatedBackground, colorSurface);
			materialTintList = new ColorStateList(ENABLED_STATES, colors);
		}

		return materialTintList;
	}

	@Override
	public final void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (useMaterialThemeColors && V.b_2.a(this) == null) {
			setUseMaterialThemeColors(true);
		}
	}

	public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
		this.useMaterialThemeColors = useMaterialThemeColors;
		if (useMaterialThemeColors) {
			V.b_2.c(this, getMaterialThemeColorsTintList());
		} else {
			V.b_2.c(this, (ColorStateList) null);
		}
	}

	public MaterialRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

}
