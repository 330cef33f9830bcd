/*
 * Exposes a count, a readable and settable position, an animation flag, refresh and a
 * change-listener setter.
 */
package ui.view;

import app.billing.PurchaseQueryFunction;

public interface PagerObserver {

	int getCount();

	int getPosition();

	boolean isAnimating();

	void refresh();

	void setOnChangeListener(PurchaseQueryFunction listener);

	void setPosition(int index);

}
