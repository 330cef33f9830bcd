/*
 * Holds one shared CsiUrlBuilder_Factory instance, created when the class loads.
 */
package ads2;

import com.google.android.gms.ads.nonagon.util.logging.csi.CsiUrlBuilder_Factory;

public abstract class CsiUrlBuilderHolder {
  public static final CsiUrlBuilder_Factory factory = new CsiUrlBuilder_Factory();
}
