package f;

import java.util.List;
import java.util.Map;

/**
 * Launcher bound to one key of a registry; a holds a kind value that does not change behaviour
 * here.
 */
public final class h_2 extends c_2 {
    public final int a;
    public final i b;
    public final String c;
    public final g.a_2 d;

    public h_2(i registry, String key, g.a_2 contract, int kind) {
        super();
        this.a = kind;
        this.b = registry;
        this.c = key;
        this.d = contract;
    }

    // Launches the request registered under this key, or fails if the key is not registered.
    // Both values of a behave the same here.
    @Override
    public final void a(Object input) {
        i dependencyContainer = this.b;
        Map<String, Integer> map = dependencyContainer.b;
        List<String> list = dependencyContainer.d;
        String str = this.c;
        Object obj = map.get(str);
        g.a_2 contractObj = this.d;

        // A missing request code means the key was never registered or has been removed.
        if (obj != null) {
            int intValue = ((Number) obj).intValue();
            // The key is recorded as launched before handing off, and removed again if launching
            // throws, so a failed launch leaves no stale entry.
            list.add(str);
            try {
                // Hand the launch to the registry with its request code.
                dependencyContainer.b(intValue, contractObj, input);
            } catch (Exception e) {
                list.remove(str);
                throw e;
            }
        } else {
            String message = "Attempting to launch an unregistered ActivityResultLauncher with contract " + contractObj + " and input " + input + ". You must ensure the ActivityResultLauncher is registered before calling launch().";
            throw new IllegalStateException(message.toString());
        }
    }

    /**
     * Asks the registry to drop this key, after which a throws the unregistered error.
     */
    public void b() {
        this.b.f(this.c);
    }
}
