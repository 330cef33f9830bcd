/*
 * A fixed-size block of SEGMENT_SIZE atomic slots, linked to a previous segment through the x_2
 * base constructor. Cancelling a slot marks it with the CANCELLED marker and then calls the
 * inherited h().
 */
package concurrent.semaphore;

import C9.x_2;

import java.util.concurrent.atomic.AtomicReferenceArray;

import kotlin.coroutines.CoroutineContext;

public final class SemaphoreSegment extends x_2 {
    public final AtomicReferenceArray slots;

    public SemaphoreSegment(long id, SemaphoreSegment prev, int pointers) {
        super(id, prev, pointers);
        // AtomicReferenceArray starts with every slot null.
        slots = new AtomicReferenceArray(SemaphoreConstants.SEGMENT_SIZE);
    }

    @Override
    public int f() {
        return SemaphoreConstants.SEGMENT_SIZE;
    }

    @Override
    public void g(int index, CoroutineContext context) {
        // The slot is set to CANCELLED before h() runs, so h() already sees the marked slot.
        slots.set(index, SemaphoreConstants.CANCELLED);
        h();
    }

    @Override
    public String toString() {
        // c is a field inherited from x_2.
        return "SemaphoreSegment[id=" + c + ", hashCode=" + hashCode() + ']';
    }
}
