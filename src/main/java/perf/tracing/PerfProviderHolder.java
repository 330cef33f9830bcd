/*
 * Pairs a provider with a name. It also carries a public transport field that the constructor
 * leaves null.
 */
package perf.tracing;

import com.google.firebase.inject.Provider;
import com.google.firebase.perf.logging.AndroidLogger;

import com.google.android.datatransport.Transport;

/**
 * Holds a {@link Provider} together with its name.
 */
public final class PerfProviderHolder {

    public Transport statusHolder;
    public final String name;
    public final Provider provider;

    public PerfProviderHolder(Provider provider, String name) {
        super();
        this.provider = provider;
        this.name = name;
    }

    /**
     * One logger instance is shared by the class and taken once at class load.
     */
    public static final AndroidLogger logger = AndroidLogger.getInstance();
}
