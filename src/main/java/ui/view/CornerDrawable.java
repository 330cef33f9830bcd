/*
 * Subclasses GradientDrawable without adding or overriding anything.
 */
package ui.view;

public final class CornerDrawable extends android.graphics.drawable.GradientDrawable {
}
