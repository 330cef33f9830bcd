/*
 * Makes taps in a dialog window's inset margin act as touches outside the dialog. onTouch builds
 * the visible box from the content view's position plus the left and top insets; touches inside
 * return false, others are copied, rewritten and handed to Dialog.onTouchEvent.
 */
package dialog.material;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public final class OutsideTouchListener implements View.OnTouchListener {
  public final Dialog dialog;
  public final int insetLeft;
  public final int insetTop;
  /**
   * Window touch slop in pixels for the dialog's context, read once at construction.
   */
  public final int touchSlop;

  /**
   * Only left and top insets are kept; the right and bottom edges follow from the content's width
   * and height.
   */
  public OutsideTouchListener(Dialog dialog, Rect insets) {
    this.dialog = dialog;
    insetLeft = insets.left;
    insetTop = insets.top;
    touchSlop = ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    // Touches inside the dialog content are not handled here.
    View contentView = v.findViewById(android.R.id.content);
    final float touchX = event.getX();
    final float touchY = event.getY();

    // Example: insetLeft 24, content left 0 and width 300 give an x range from 24 to 324.
    final float paddingLeft = insetLeft + contentView.getLeft();
    final float paddingRight = insetLeft + contentView.getWidth() + contentView.getLeft();
    final float paddingTop = insetTop + contentView.getTop();
    final float paddingBottom = insetTop + contentView.getHeight() + contentView.getTop();

    final RectF dialogClickBox =
            new RectF(
                    paddingLeft,
                    paddingTop,
                    paddingRight,
                    paddingBottom
            );

    if (dialogClickBox.contains(touchX, touchY)) {
      // Returning false lets the view process the touch as usual.
      return false;
    }

    // Pass a copy of the outside touch on to the dialog.
    MotionEvent newEvent = MotionEvent.obtain(event);
    // A release outside the box is relabelled ACTION_OUTSIDE.
    if (event.getAction() == MotionEvent.ACTION_UP) {
      newEvent.setAction(MotionEvent.ACTION_OUTSIDE);
    }

    // Below API 28 the action is forced to ACTION_DOWN whatever the previous step set; with
    // touchSlop 16 the point becomes (-17, -17).
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
      newEvent.setAction(MotionEvent.ACTION_DOWN);
      // Place the event just outside the touch slop.
      newEvent.setLocation(-touchSlop - 1, -touchSlop - 1);
    }

    // The dialog's own onTouchEvent result becomes this listener's return value.
    v.performClick();
    return dialog.onTouchEvent(newEvent);
  }
}
