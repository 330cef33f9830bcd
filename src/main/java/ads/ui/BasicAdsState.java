/*
 * Field-less AdsStateMarker with one shared INSTANCE; equality is plain identity.
 */
package ads.ui;

public final class BasicAdsState implements AdsStateMarker {
    public static final BasicAdsState INSTANCE = new BasicAdsState();
}
