/*
 * Steps from a start value toward an inclusive end by step, e.g. (1, 7, 3) yields 1, 4, 7.
 * Stopping relies on equality with end, so end must be a value the steps land on exactly.
 */
package util.range;

import java.util.NoSuchElementException;

import kotlin.collections.IntIterator;

public final class IntRangeIterator extends IntIterator {
    public final int end;
    public boolean hasNext;
    public int next;
    public final int step;

    public IntRangeIterator(int i, int i2, int i3) {
        this.step = i3;
        this.end = i2;
        boolean z = false;
        if (i3 > 0 ? i <= i2 : i >= i2) {
            z = true;
        }
        this.hasNext = z;
        // An empty range parks next at end with hasNext false, so nextInt throws
        // NoSuchElementException.
        this.next = !z ? i2 : i;
    }

    @Override
    public final int nextInt() {
        int i = this.next;
        if (i == this.end) {
            if (!this.hasNext) {
                throw new NoSuchElementException();
            }
            this.hasNext = false;
        } else {
            this.next = this.step + i;
        }
        return i;
    }

    @Override
    public final boolean hasNext() {
        return this.hasNext;
    }
}
