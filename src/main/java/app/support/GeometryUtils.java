/*
 * Small static helpers for geometry and key-path searching: clamping, interpolation, point
 * addition, a truncating floor modulus, and a step that appends a matched child to a list of
 * search states. The only shared state is the ORIGIN point.
 */
package app.support;

import android.graphics.PointF;

import java.util.ArrayList;

import content.NamedItem;

import keypath.SearchState;

import math.MathUtils;

public abstract class GeometryUtils {
    public static final PointF ORIGIN = new PointF();

    /**
     * Adds a state only when the child's name matches at activeNodeId. It builds a state from node
     * with that name added to its keys, then builds another state from that one to carry the child
     * as resolvedElement.
     */
    public static void appendMatchingNode(SearchState state, int activeNodeId, ArrayList<SearchState> result, SearchState node, NamedItem child) {
        if (state.matches(activeNodeId, child.getName())) {
            SearchState copy = new SearchState(node);
            copy.keys.add(child.getName());
            SearchState newState = new SearchState(copy);
            newState.resolvedElement = child;
            result.add(newState);
        }
    }
    public static float clamp(float value, float min, float max) {
        // If min exceeds max, min wins: with min 5, max 1 and value 3, the inner call gives 1 and
        // the outer gives 5.
        return Math.max(min, Math.min(max, value));
    }
    public static float lerp(float a, float b, float t) {
        return MathUtils.interpolate(b, a, t, a);
    }
    public static PointF addPoints(PointF a, PointF b) {
        return new PointF(a.x + b.x, a.y + b.y);
    }

    /**
     * Integer modulus consistent with {@link Math#floorDiv(int, int)}, after
     * truncating both arguments to {@code int}.
     */
    public static int floorMod(float f1, float f2) {
        // Both arguments are truncated toward zero, so fractions are lost: 7.9 mod 5 gives 2. An
        // f2 between -1 and 1 makes n2 zero, and the division throws ArithmeticException.
        int n1 = (int) f1;
        int n2 = (int) f2;
        int floor = (n1 / n2);
        int sign = (((n1 ^ n2) < 0) ? 0 : 1);
        int mod = (n1 % n2);
        // When the signs differ and there is a remainder, the quotient is lowered by one. For -3.7
        // mod 5: n1 is -3, floor is 0 and mod is -3, so floorDiv becomes -1 and the result is 2.
        int floorDiv = floor - ((sign == 0 && mod != 0) ? 1 : 0);
        return n1 - (n2 * floorDiv);
    }
}
