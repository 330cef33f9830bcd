/*
 * Immutable pair of double coordinates, x and y, set once at construction.
 */
package layout;

public final class GeoPoint {
	public final double x;
	public final double y;

	public GeoPoint(double x, double y) {
		this.x = x;
		this.y = y;
	}
}
