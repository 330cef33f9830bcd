/*
 * Returns OnBoardPaywallSerializer.INSTANCE as the kotlinx serializer for the onboarding paywall
 * model.
 */
package remoteconfig.paywall;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class OnBoardPaywallCompanion {
    @NotNull
    public KSerializer serializer() {
        return OnBoardPaywallSerializer.INSTANCE;
    }
}
