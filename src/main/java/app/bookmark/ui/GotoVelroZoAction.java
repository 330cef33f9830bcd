/*
 * A navigation action value holding the velrozo-fragment action id, with a fixed hash code and
 * fixed text.
 */
package app.bookmark.ui;

import free.alquran.holyquran.R;

/**
 * All instances are interchangeable: equals is true for any GotoVelroZoAction.
 */
public final class GotoVelroZoAction {

    /**
     * Set from a resource id in the constructor and never compared by equals.
     */
    public final int actionId;

    public GotoVelroZoAction() {
        this.actionId = R.id.action_goto_velrozo_fragment;
    }

    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }

        if (!(object instanceof GotoVelroZoAction)) {
            return false;
        } else {
            boolean isShowBookmark = true;
            GotoVelroZoAction that = (GotoVelroZoAction) object;
            return isShowBookmark;
        }
    }

    public final int hashCode() {
        // Evaluates to 31 + 1231 = 1262 for every instance, which keeps hashCode consistent with
        // the field-blind equals.
        int H = (Integer.hashCode(1) * 31) + Boolean.hashCode(true);
        return H;
    }

    public final String toString() {
        // The same string for every instance; actionId is left out.
        return "ActionGotoVelrozoFragment(bookmarkSelection=1, isShowBookmark=true)";
    }
}
