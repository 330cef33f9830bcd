/*
 * Returns MainPaywallSerializer.INSTANCE as the kotlinx serializer for the main paywall model.
 */
package remoteconfig.paywall;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class MainPaywallCompanion {
    @NotNull
    public KSerializer serializer() {
        return MainPaywallSerializer.INSTANCE;
    }
}
