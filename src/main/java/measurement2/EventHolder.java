/*
 * Holds one zzdv instance in a final field set once by the constructor.
 */
package measurement2;

import com.google.android.gms.internal.measurement.zzdv;

public final class EventHolder {
    public final zzdv wrapped;

    public EventHolder(zzdv wrapped) {
        this.wrapped = wrapped;
    }
}
