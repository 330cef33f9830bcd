/*
 * Immutable integer rectangle; constructor arguments run left, top, right, bottom, whatever the
 * order of the field declarations.
 */
package layout;

public final class Rect2 {
	public final int right;
	public final int bottom;
	public final int left;
	public final int top;

	public Rect2(int left, int top, int right, int bottom) {
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
	}
}
