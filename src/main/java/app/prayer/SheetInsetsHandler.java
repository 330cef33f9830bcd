/*
 * Bottom-sheet callback that, whenever a drag starts or ends or the sheet changes state, keeps the
 * sheet's content clear of the top inset and sets the window's status bar appearance. While the
 * sheet's top sits above the inset, the sheet is padded down by the overlap and the appearance
 * follows the sheet's own colour. Once it drops back, the padding is cleared and the value read
 * from the window in setWindow is passed again. setWindow must be called for any appearance
 * change; without a window, only padding is updated.
 */
package app.prayer;

import android.content.res.ColorStateList;
import android.os.Build;
import android.view.View;
import android.view.Window;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.util2.AppUtils;
import app.viewtree.Api26InsetsController;
import app.viewtree.Api30InsetsController;
import app.viewtree.LegacyInsetsController;
import androidx.core.view.ViewCompat;
import app.viewtree.ViewTagHolder;
import app.viewtree.WindowInsetsHolder;
import data.DatabaseBuilder;
import decor.DecorViewWrapper;
import shape.MaterialShapeState;

import java.util.WeakHashMap;

public final class SheetInsetsHandler extends BottomSheetCallbackBase {
    public final Boolean lightAppearance;
    public Window window;
    public final WindowInsetsHolder insets;
    public boolean lightStatusBar;

    public SheetInsetsHandler(View view, WindowInsetsHolder windowInsets) {
        this.insets = windowInsets;
        // BottomSheetBehavior.from throws IllegalArgumentException when the view's layout params
        // carry no BottomSheetBehavior, so the view must be a bottom sheet.
        MaterialShapeState shapeState = BottomSheetBehavior.from(view).i;
        ColorStateList bgTint;
        if (shapeState != null) {
            bgTint = shapeState.state.fillColor;
        } else {
            WeakHashMap viewMap = ViewTagHolder.viewMap;
            bgTint = ViewCompat.getBackgroundTintList(view);
        }
        if (bgTint != null) {
            // lightAppearance (dark icons) is for a light sheet colour: the sheet's fill colour,
            // else its background tint, else its background drawable's colour; it stays null when
            // none yields a colour.
            this.lightAppearance = !AppUtils.isDarkColor(bgTint.getDefaultColor());
        } else {
            ColorStateList bgColor = DatabaseBuilder.extractColorStateList(view.getBackground());
            Integer colorDefault = bgColor != null ? bgColor.getDefaultColor() : null;
            this.lightAppearance = (colorDefault != null) ? !AppUtils.isDarkColor(colorDefault) : null;
        }
    }

    @Override
    public final void onDragStart(View view) {
        updatePadding(view);
    }

    @Override
    public final void onDragEnd(View view) {
        updatePadding(view);
    }

    @Override
    public final void onStateChanged(View view, int state) {
        updatePadding(view);
    }

    public final void updatePadding(View view) {
        boolean isLight;

        // True once the sheet has been dragged or expanded into the top inset area.
        if (view.getTop() < this.insets.getTopInset()) {
            Window win = this.window;
            if (win != null) {
                // When no sheet colour was found, the window's cached value is used, leaving the
                // appearance as it was.
                isLight = lightAppearance != null ? lightAppearance : lightStatusBar;
                View decorView = win.getDecorView();
                DecorViewWrapper decorWrapper = new DecorViewWrapper(decorView);
                int sdkInt = Build.VERSION.SDK_INT;
                com.bumptech.glide.c_2 controller;
                // The controller class is picked by API level: 30 and up wraps the window's insets
                // controller, while 26 to 29 and older versions each get their own class.
                if (sdkInt >= 30) {
                    Api30InsetsController api30Controller = new Api30InsetsController(win.getInsetsController(), decorWrapper);
                    controller = api30Controller;
                    api30Controller.window = win;
                } else {
                    controller = sdkInt >= 26 ? new Api26InsetsController(win, decorWrapper) : new LegacyInsetsController(win, decorWrapper);
                }
                controller.s(isLight);
            }
            // Pads by the overlap so content starts below the inset; for example, an inset of 80
            // and a top of 30 give a padding of 50.
            view.setPadding(view.getPaddingLeft(),
                    insets.getTopInset() - view.getTop(),
                    view.getPaddingRight(),
                    view.getPaddingBottom());
        } else if (view.getTop() != 0) {
            Window win = this.window;
            if (win != null) {
                // Passes the window's cached value back, undoing the sheet-colour choice made
                // while the sheet overlapped the inset.
                isLight = lightStatusBar;
                View decorView = win.getDecorView();
                DecorViewWrapper decorWrapper = new DecorViewWrapper(decorView);
                int sdkInt = Build.VERSION.SDK_INT;
                com.bumptech.glide.c_2 controller;
                if (sdkInt >= 30) {
                    Api30InsetsController api30Controller = new Api30InsetsController(win.getInsetsController(), decorWrapper);
                    controller = api30Controller;
                    api30Controller.window = win;
                } else {
                    controller = sdkInt >= 26 ? new Api26InsetsController(win, decorWrapper) : new LegacyInsetsController(win, decorWrapper);
                }
                controller.s(isLight);
            }
            view.setPadding(view.getPaddingLeft(),
                    0,
                    view.getPaddingRight(),
                    view.getPaddingBottom());
        }
    }
    /**
     * Sets the window and caches its current status bar appearance setting.
     */
    public final void setWindow(Window win) {

        // Passing the same window again skips the re-read. Passing null clears the window, so
        // later updates touch padding only.
        if (this.window != win) {
            this.window = win;
            if (win != null) {
                View decorView = win.getDecorView();
                DecorViewWrapper decorWrapper = new DecorViewWrapper(decorView);
                int sdkInt = Build.VERSION.SDK_INT;
                com.bumptech.glide.c_2 controller;
                if (sdkInt >= 30) {
                    Api30InsetsController api30Controller = new Api30InsetsController(win.getInsetsController(), decorWrapper);
                    controller = api30Controller;
                    api30Controller.window = win;
                } else {
                    controller = sdkInt >= 26 ? new Api26InsetsController(win, decorWrapper) : new LegacyInsetsController(win, decorWrapper);
                }
                // Read once here; this is the value the second branch of updatePadding passes
                // back.
                lightStatusBar = controller.m();
            }
        }
    }
}
