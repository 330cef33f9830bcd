/*
 * Returns IapStrategyModelSerializer.INSTANCE as the kotlinx serializer for the strategy model.
 */
package remoteconfig.paywall;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class IAPStrategyModelCompanion {
    @NotNull
    public KSerializer serializer() {
        return IapStrategyModelSerializer.INSTANCE;
    }
}
