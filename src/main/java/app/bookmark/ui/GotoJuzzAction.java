/*
 * A navigation action value holding the juzz-fragment action id. Any two instances compare equal
 * and share one constant hash code.
 */
package app.bookmark.ui;

import free.alquran.holyquran.R;

public final class GotoJuzzAction {

    public final int actionId;

    public GotoJuzzAction() {
        this.actionId = R.id.action_goto_juzz_fragment;
    }

    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }

        if (!(object instanceof GotoJuzzAction)) {
            return false;
        } else {
            // The cast result is never read: once the type matches, equality is always true.
            boolean isShowBookmark = true;
            GotoJuzzAction that = (GotoJuzzAction) object;
            return isShowBookmark;
        }
    }

    public final int hashCode() {
        // Constant for every instance: Integer.hashCode(1) * 31 + Boolean.hashCode(true) = 31 +
        // 1231 = 1262.
        int H = (Integer.hashCode(1) * 31) + Boolean.hashCode(true);
        return H;
    }

    public final String toString() {
        // Fixed text that does not include actionId.
        return "ActionGotoJuzzFragment(bookmarkSelection=1, isShowBookmark=true)";
    }
}
