/*
 * Picker that gives back one stored PickResult for every pick. Mode 1 wraps a result passed in.
 * Mode 0 is built from a Throwable and holds a result carrying an INTERNAL status with that
 * throwable as its cause. It also prints differently.
 */
package worker;

import rpc.PickResult;
import rpc.Picker;
import rpc.Status2;

import analytics.tasks.SimpleTag;

import work.Preconditions;

public final class FixedResultPicker extends Picker {
    public final int mode;
    public final PickResult result;

    public FixedResultPicker(PickResult pickResult) {
        this.mode = 1;
        Preconditions.checkNotNull(pickResult, "result");
        this.result = pickResult;
    }

    @Override
    public final PickResult pickSubchannel(PickInfo args) {
        // Both branches return the stored result; mode changes only toString.
        switch (mode) {
            case 0  -> {
                return this.result;
            }
            default  -> {
                return this.result;
            }
        }
    }

	@Override
	public final String toString() {
		// Mode 0 prints through SimpleTag, using the simple class name with the result labelled
		// panicPickResult; mode 1 prints FixedResultPicker(result).
		switch (mode) {
			case 0  -> {
				SimpleTag tag = new SimpleTag(FixedResultPicker.class.getSimpleName());
				tag.add(this.result, "panicPickResult");
				return tag.toString();
			}
			default  -> {
				return "FixedResultPicker(" + result + ")";
			}
		}
	}

	public FixedResultPicker(Throwable th) {
        this.mode = 0;
        Status2 status = Status2.INTERNAL
            .withDescription("Panic! This is a bug!")
            .withCause(th);
        PickResult emptyResult = PickResult.EMPTY;
        Preconditions.checkArgumentMessage(
        	!status.isOk(),
            "drop status shouldn't be OK");
        this.result = new PickResult(null, null, status, true);
    }
}
