/*
 * Represents why an ad request was allowed or denied as an integer code with a fixed set of shared
 * constants. The aliases point at the same objects, and toString maps each code to a message. The
 * GlyphTable superclass constructor always receives 0.
 */
package app.ads;

import app.outline.GlyphTable;

public final class AdShowState extends GlyphTable {

    /**
     * Codes run from 0 to 7. Callers compare these constants by reference, because the class does
     * not override equals.
     */
    public static final AdShowState ALREADY_LOADED = new AdShowState(0);
    public static final AdShowState LOADING = new AdShowState(1);
    public static final AdShowState SESSION_LIMIT = new AdShowState(2);
    public static final AdShowState DISABLED = new AdShowState(3);
    public static final AdShowState INIT_FAILED = new AdShowState(4);
    public static final AdShowState OFFLINE = new AdShowState(5);
    public static final AdShowState PREMIUM = new AdShowState(6);
    public static final AdShowState READY = new AdShowState(7);
    // The same states under the names other ad classes give them.
    public static final AdShowState AD_DISABLED = DISABLED;
    public static final AdShowState ADS_DISABLED = DISABLED;
    public static final AdShowState SKIP = DISABLED;
    public static final AdShowState NO_INTERNET = OFFLINE;
    public static final AdShowState PREMIUM_USER = PREMIUM;
    public static final AdShowState ALREADY_LOADING = LOADING;
    public static final AdShowState LOADED = ALREADY_LOADED;
    public static final AdShowState NOT_ENABLED = INIT_FAILED;
    public static final AdShowState COUNT_LIMIT = SESSION_LIMIT;
    public static final AdShowState SHOW_AD = READY;
    /**
     * This code drives toString. The public constructor accepts any int, so a new instance with an
     * existing code is a distinct object from the constant.
     */
    public final int code;

    public AdShowState(int code) {
        super(0);
        this.code = code;
    }

    public final String toString() {
        switch (this.code) {
            case 0:
                return "Ad request denied: Ad is already loaded.";
            case 1:
                return "Ad request denied: An ad is currently loading.";
            case 2:
                return "Ad request denied: Ad session limit reached.";
            case 3:
                return "Ad request denied: Ad are disabled in configuration.";
            case 4:
                return "Ad request denied: App level ads initialization failed.";
            case 5:
                return "Ad request denied: User is offline.";
            case 6:
                return "Ad request denied: User is premium.";
            // Code 7 and any code outside 0 to 6, for example 42 or -1, all fall through to the
            // ready message.
            default:
                return "Ad request denied: Ad Ready to Go.";
        }
    }
}
