/*
 * Size and display settings for a view: fixed width and height, a ViewType defaulting to OTHER,
 * zoom 1, count 1, and zeroed start and end rectangles, of which only end can be replaced.
 */
package layout;

public final class ViewSpec {
	public final double width;
	public final double height;
	public final int count = 1;
	public final Rect2 start = new Rect2(0, 0, 0, 0);
	public Rect2 end = new Rect2(0, 0, 0, 0);

	public ViewType parser = ViewType.OTHER;
	public int zoom = 1;

	// Set to 90 by the constructor that takes no height.
	public int rotation;

	public ViewSpec(double width, double height) {
		this.width = width;
		this.height = height;
	}

	public ViewSpec(double width, ViewType parser) {
		// Height is fixed at 0.0 for this constructor.
		this(width, 0.0);
		rotation = 90;
		this.parser = parser;
	}

	public ViewSpec(double width, double height, ViewType parser) {
		this(width, height);
		this.parser = parser;
	}
}
