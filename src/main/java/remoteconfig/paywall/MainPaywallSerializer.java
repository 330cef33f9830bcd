/*
 * Singleton kotlinx.serialization descriptor and child serializers for the main paywall
 * configuration, which has five optional elements. The static block creates the instance before
 * the descriptor that refers to it. The element names must stay aligned by index with the
 * serializers in childSerializers.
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

public final class MainPaywallSerializer implements GeneratedSerializer {
    public static final MainPaywallSerializer INSTANCE;
    @NotNull
    private static final SerialDescriptor descriptor;

    static {
        MainPaywallSerializer serializer = new MainPaywallSerializer();
        INSTANCE = serializer;
        // The element count 5 passed here matches the five addElement calls below.
        PluginGeneratedSerialDescriptor desc = new PluginGeneratedSerialDescriptor(
                "free.alquran.holyquran.di.remoteconfigpkg.MainPaywall", serializer, 5
        );
        // Indices and types: 0 is the CTA text (String), 1 the X-button delay in seconds (Int), 2
        // the highlighted plan (String), 3 the trial toggle (Boolean), and 4 the discount popup
        // (Int).
        desc.addElement("main_home_paywall_screen_cta_button_text", true);
        desc.addElement("main_home_paywall_screen_x_button_delay_sec", true);
        desc.addElement("main_home_paywall_screen_highlighted_plan", true);
        desc.addElement("main_home_paywall_screen_trial_toggle", true);
        desc.addElement("annual_main_sub_discount_popup", true);
        descriptor = desc;
    }

    @Override
    public KSerializer[] childSerializers() {
        StringSerializer str = StringSerializer.INSTANCE;
        IntSerializer integer = IntSerializer.INSTANCE;
        // Positions must follow the addElement order; swapping two entries would decode a key with
        // the wrong type.
        return new KSerializer[]{str, integer, str, BooleanSerializer.INSTANCE, integer};
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
