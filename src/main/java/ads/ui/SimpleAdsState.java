/*
 * Field-less AdsStateMarker with one shared INSTANCE; equality is plain identity.
 */
package ads.ui;

public final class SimpleAdsState implements AdsStateMarker {
    public static final SimpleAdsState INSTANCE = new SimpleAdsState();
}
