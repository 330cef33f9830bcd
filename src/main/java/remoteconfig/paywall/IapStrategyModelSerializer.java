/*
 * Singleton kotlinx.serialization descriptor and child serializers for a model with two elements:
 * an onboarding paywall object and a main paywall object. The static block creates the instance
 * first, because the descriptor constructor takes the serializer as an argument.
 */
package remoteconfig.paywall;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

import org.jetbrains.annotations.NotNull;

public final class IapStrategyModelSerializer implements GeneratedSerializer {
    public static final IapStrategyModelSerializer INSTANCE;
    @NotNull
    private static final SerialDescriptor descriptor;

    static {
        IapStrategyModelSerializer serializer = new IapStrategyModelSerializer();
        INSTANCE = serializer;
        PluginGeneratedSerialDescriptor desc = new PluginGeneratedSerialDescriptor(
                "free.alquran.holyquran.di.remoteconfigpkg.IAPStrategyModel", serializer, 2
        );
        // The true flag marks each element optional, so input that lacks the key can still be
        // decoded.
        desc.addElement("onboarding_paywall", true);
        desc.addElement("main_paywall", true);
        descriptor = desc;
    }

    @Override
    public KSerializer[] childSerializers() {
        // The array order must match the element indices: index 0 uses OnBoardPaywallSerializer
        // and index 1 uses MainPaywallSerializer.
        return new KSerializer[]{OnBoardPaywallSerializer.INSTANCE, MainPaywallSerializer.INSTANCE};
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
