/*
 * Singleton kotlinx.serialization descriptor and child serializers for the onboarding paywall
 * configuration, which has six optional elements. The instance is created first because the
 * descriptor constructor takes it as an argument. Element names and serializer positions must stay
 * aligned by index.
 */
package remoteconfig.paywall;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

import org.jetbrains.annotations.NotNull;

public final class OnBoardPaywallSerializer implements GeneratedSerializer {
    public static final OnBoardPaywallSerializer INSTANCE;
    @NotNull
    private static final SerialDescriptor descriptor;

    static {
        OnBoardPaywallSerializer serializer = new OnBoardPaywallSerializer();
        INSTANCE = serializer;
        PluginGeneratedSerialDescriptor desc = new PluginGeneratedSerialDescriptor(
                "free.alquran.holyquran.di.remoteconfigpkg.OnBoardPaywall", serializer, 6
        );
        // Indices and types: 0 is the screen display flag (Boolean), 1 the CTA text (String), 2
        // the X-button delay in seconds (Int), 3 the trial toggle (Boolean), 4 the discount tag
        // (Boolean), and 5 the discount popup display flag (Boolean).
        desc.addElement("splash_onboarding_paywall_screen_display", true);
        desc.addElement("splash_onboarding_paywall_screen_cta_button_text", true);
        desc.addElement("splash_onboarding_paywall_screen_x_button_delay_sec", true);
        desc.addElement("splash_onboarding_paywall_screen_trial_toggle", true);
        desc.addElement("splash_onboarding_paywall_screen_discount_tag", true);
        desc.addElement("splash_onboarding_paywall_discount_popup_display", true);
        descriptor = desc;
    }

    @Override
    public KSerializer[] childSerializers() {
        BooleanSerializer bool = BooleanSerializer.INSTANCE;
        StringSerializer str = StringSerializer.INSTANCE;
        IntSerializer integer = IntSerializer.INSTANCE;
        // Order follows the addElement calls, so the int serializer sits at index 2 to match the
        // delay-in-seconds key.
        return new KSerializer[]{bool, str, integer, bool, bool, bool};
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
