/*
 * Builds an alert dialog whose window background is a Material shape drawable inset from the
 * window edges. The constructor resolves a themed context, reads four background insets (swapped
 * for right-to-left layouts), a fill color and, on API 28 and up, a corner radius, storing the
 * results in background and backgroundInsets. create() then builds the dialog through the
 * superclass, sets the window background to that shape wrapped in an InsetDrawable, and installs
 * an OutsideTouchListener that uses the same insets to decide which touches fall outside the
 * visible dialog. create() reads both fields, so they must be set before it runs.
 */
package dialog.material;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.InsetDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;

import com.google.android.material.R;

import theming.ThemeValidator;

import alert.AlertDialog2;
import alert.AlertDialogParams;
import alert.AnimatedView;

import java.util.WeakHashMap;

import wrapper.ThemedContext;

import shape.FixedCornerSize;
import shape.MaterialShapeState;

import overlay.ThemeOverlay;

import app.quran.qari.QuranVersionBinding;
import androidx.core.view.ViewCompat;
import app.viewtree.ViewTagHolder;
import app.util3.ActivityUtils;
import androidx.core.content.ContextCompat;
import dialogs.PermissionDialogBuilder;

public final class AlertDialogBuilder extends PermissionDialogBuilder {

  /**
   * Shape drawable painted behind the dialog; its fill color, elevation overlay and, on API 28 and
   * up, corners are set in the constructor, and its elevation is copied from the decor view in
   * create().
   */
  public final MaterialShapeState background;

  /**
   * Insets in pixels, already resolved for layout direction; shared by the InsetDrawable and
   * OutsideTouchListener so the drawn box and the touch box line up.
   */
  public final Rect backgroundInsets;

  /**
   * Both superclass arguments come from the static helpers below, evaluated before any field is
   * set; resolveTheme turns a themeResId of 0 into the materialAlertDialogTheme value.
   */
  public AlertDialogBuilder(AnimatedView context, int themeResId) {
    super(createContext(context, themeResId), resolveTheme(context, themeResId));

    // Attribute reads below go through the context held in the superclass's contextWrapper rather
    // than the constructor argument.
    Context context2 = ((AlertDialogParams) this.contextWrapper).context;
    Resources.Theme theme = context2.getTheme();

    int[] attrs = R.styleable.MaterialAlertDialog;
    int defStyleRes = MATERIAL_ALERT_DIALOG_STYLE;

    ThemeValidator.checkTheme(
      context2,
            null,
      ALERT_DIALOG_STYLE_ATTR,
      defStyleRes);
    ThemeValidator.checkTextAppearance(
            context2,
            null,
            attrs,
      ALERT_DIALOG_STYLE_ATTR,
      defStyleRes,
      new int[] {});

    // Values come from the alertDialogStyle theme attribute, falling back to the
    // MaterialAlertDialog_MaterialComponents style when the theme sets none.
    TypedArray a =
      context2.obtainStyledAttributes(
              null,
                    attrs,
        ALERT_DIALOG_STYLE_ATTR,
        defStyleRes);

    // Dimension resources used when the style leaves an inset unset.
    int backgroundInsetStartFallback =
      context2
        .getResources()
        .getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_start);
    int backgroundInsetEndFallback =
      context2
        .getResources()
        .getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_end);
    int backgroundInsetTopFallback =
      context2.getResources().getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_top);
    int backgroundInsetBottomFallback =
      context2
        .getResources()
        .getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_bottom);

    int backgroundInsetStart =
      a.getDimensionPixelSize(
        R.styleable.MaterialAlertDialog_backgroundInsetStart, backgroundInsetStartFallback);
    int backgroundInsetEnd =
      a.getDimensionPixelSize(
        R.styleable.MaterialAlertDialog_backgroundInsetEnd, backgroundInsetEndFallback);
    int backgroundInsetTop =
      a.getDimensionPixelSize(
        R.styleable.MaterialAlertDialog_backgroundInsetTop, backgroundInsetTopFallback);
    int backgroundInsetBottom =
      a.getDimensionPixelSize(
        R.styleable.MaterialAlertDialog_backgroundInsetBottom, backgroundInsetBottomFallback);

    // The TypedArray is recycled before the variable a is reused for the second read below.
    a.recycle();

    int insetLeft;
    int insetRight;
    int configuration = context2.getResources().getConfiguration().getLayoutDirection();

    // Start and end are logical sides; in a right-to-left layout start is the right edge, so start
    // 24 px and end 16 px give left 16, right 24, while left-to-right gives left 24, right 16.
    if (configuration == View.LAYOUT_DIRECTION_RTL) {
      insetLeft = backgroundInsetEnd;
      insetRight = backgroundInsetStart;
    } else {
      insetLeft = backgroundInsetStart;
      insetRight = backgroundInsetEnd;
    }

    backgroundInsets =
      new Rect(
      /*left = */ insetLeft,
      /*top = */ backgroundInsetTop,
      /*right = */ insetRight,
      /*bottom = */ backgroundInsetBottom);

    TypedValue colorSurface =
      ActivityUtils.requireThemeAttribute(
              context2, AlertDialogBuilder.class.getCanonicalName(), R.attr.colorSurface);

    int resourceId = colorSurface.resourceId;
    int defaultBackgroundColor;
    // When the attribute points at a color resource, that resource is loaded; otherwise the
    // TypedValue holds the color inline in data.
    if (resourceId != Resources.ID_NULL) {
      defaultBackgroundColor = ContextCompat.getColor(context2, resourceId);
    } else {
      defaultBackgroundColor = colorSurface.data;
    }

    a =
      context2.obtainStyledAttributes(
        null,
              R.styleable.MaterialAlertDialog,
        ALERT_DIALOG_STYLE_ATTR,
        MATERIAL_ALERT_DIALOG_STYLE);
    // A backgroundTint set in the style replaces the surface color; when absent, getColor returns
    // defaultBackgroundColor.
    int backgroundColor =
      a.getColor(R.styleable.MaterialAlertDialog_backgroundTint, defaultBackgroundColor);

    a.recycle();

    // Background drawable for the dialog window.
    background = new MaterialShapeState(context2, null, ALERT_DIALOG_STYLE_ATTR, MATERIAL_ALERT_DIALOG_STYLE);
    background.initElevationOverlay(context2);
    background.setFillColor(ColorStateList.valueOf(backgroundColor));

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      // On P+, apply the theme's dialog corner radius.
      TypedValue dialogCornerRadius = new TypedValue();
      theme.resolveAttribute(
        android.R.attr.dialogCornerRadius, dialogCornerRadius, /* resolveRefs= */ true);
      float cornerRadius =
        dialogCornerRadius.getDimension(context2.getResources().getDisplayMetrics());

      // The check !(cornerRadius >= 0) also rejects NaN. A non-dimension or negative radius
      // returns from the constructor here, leaving the shape with the corners it was built with;
      // both fields are already set, so create() still works.
      if (dialogCornerRadius.type != TypedValue.TYPE_DIMENSION || !(cornerRadius >= 0)) {
        return;
      }

      // The model is copied to a builder, all four corners get the same fixed size (e.g. 28 px
      // each), and the rebuilt model is set back on background.
      QuranVersionBinding shapeAppearanceModel = background.drawableState.shapeAppearanceModel.toBuilder();

      shapeAppearanceModel.topLeftSize = new FixedCornerSize(cornerRadius);
      shapeAppearanceModel.topRightSize = new FixedCornerSize(cornerRadius);
      shapeAppearanceModel.bottomRightSize = new FixedCornerSize(cornerRadius);
      shapeAppearanceModel.bottomLeftSize = new FixedCornerSize(cornerRadius);

      background.setShapeAppearanceModel(shapeAppearanceModel.buildModel());
    }
  }

  /**
   * Wraps the base context with ThemeOverlay using the alert dialog style, then, when
   * materialAlertDialogTheme resolves to a non-zero id, layers that theme on top with
   * ThemedContext; a missing attribute counts as 0 and leaves only the overlay.
   */
  private static Context createContext(AnimatedView context, int themeResId) {
    TypedValue value = ActivityUtils.resolveThemeAttribute(context, MATERIAL_ALERT_DIALOG_THEME_ATTR);
    int id = value == null ? 0 : value.data;

    Context a = ThemeOverlay.wrap(context, null, ALERT_DIALOG_STYLE_ATTR, MATERIAL_ALERT_DIALOG_STYLE);
    if (id != 0) {
      a = new ThemedContext(a, id);
    }
    return a;
  }

  /**
   * A non-zero themeResId is returned as is; only 0 triggers the lookup, and a missing attribute
   * yields 0 again.
   */
  private static int resolveTheme(AnimatedView context, int themeResId) {
    if (themeResId == 0) {
      // If not explicitly specified, read the default dialog theme from the current theme.
      TypedValue value = ActivityUtils.resolveThemeAttribute(context, MATERIAL_ALERT_DIALOG_THEME_ATTR);
      themeResId = value == null ? 0 : value.data;
    }
    return themeResId;
  }

  @Override
  public AlertDialog2 create() {
    AlertDialog2 dialog = super.create();
    Window window = dialog.getWindow();

    View dialogView = window.getDecorView();

    if (background != null) {
      WeakHashMap viewTags = ViewTagHolder.tags;
      // background takes the decor view's current elevation.
      float elevation = ViewCompat.getElevation(dialogView);
      background.setElevation(elevation);
    }

    // The InsetDrawable draws nothing in the inset margin, so the visible dialog is smaller than
    // the window; touches in that margin are what OutsideTouchListener treats as outside.
    window.setBackgroundDrawable(
      new InsetDrawable(
      /*drawable = */ background,
      /*insetLeft = */ backgroundInsets.left,
      /*insetTop = */ backgroundInsets.top,
      /*insetRight = */ backgroundInsets.right,
      /*insetBottom = */ backgroundInsets.bottom));

    dialogView.setOnTouchListener(new OutsideTouchListener(dialog, backgroundInsets));

    return dialog;
  }

  /**
   * Fallback style resource for attribute reads, the overlay wrap and the shape, used when
   * alertDialogStyle is unset in the theme.
   */
  public static final int MATERIAL_ALERT_DIALOG_STYLE =
          R.style.MaterialAlertDialog_MaterialComponents;

  /**
   * Theme attribute read by createContext and resolveTheme to find the dialog theme.
   */
  public static final int MATERIAL_ALERT_DIALOG_THEME_ATTR = R.attr.materialAlertDialogTheme;

  /**
   * defStyleAttr passed to every attribute read, the overlay wrap and the shape drawable.
   */
  public static final int ALERT_DIALOG_STYLE_ATTR = R.attr.alertDialogStyle;
}
