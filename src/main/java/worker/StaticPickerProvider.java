/*
 * Factory that ignores the pick arguments and metadata and hands back the same delegate picker on
 * every create call.
 */
package worker;

import calls.PickArgs;

import rpc.Metadata;
import rpc.PickerFactory;
import rpc.PickerHandle;

public final class StaticPickerProvider extends PickerFactory {
    public final SubchannelPicker delegate;

    public StaticPickerProvider(SubchannelPicker subchannelPicker) {
        this.delegate = subchannelPicker;
    }

    @Override
    public final PickerHandle create(PickArgs args, Metadata metadata) {
        return this.delegate;
    }	
}
