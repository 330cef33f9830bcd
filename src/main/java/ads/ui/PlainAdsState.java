/*
 * Field-less AdsStateMarker with one shared INSTANCE; equality is plain identity.
 */
package ads.ui;

public final class PlainAdsState implements AdsStateMarker {
    public static final PlainAdsState INSTANCE = new PlainAdsState();
}
