/*
 * Builds a snackbar-style bar and times its dismissal. make walks up from a caller view to a
 * parent container, inflates the Material or design snackbar layout depending on the theme, and
 * sets the message and duration. setAction shows or hides the action button and records hasAction.
 * rescheduleDismiss turns the duration into an accessibility-adjusted timeout and stores it in the
 * shared PromotionBinding records, under the lock in first: third holds the shown entry and fourth
 * the queued one. Call setAction before rescheduleDismiss, because the timeout depends on
 * hasAction.
 */
package app.snackbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.session2.PromotionBinding;

import com.google.android.material.R;
import com.google.android.material.snackbar.SnackbarContentLayout;

public final class ClickDelegateBase extends ClickDelegate {
    /**
     * Theme attributes read by make; if either is unset, the older design layout is used.
     */
    public static final int[] BUTTON_STYLE_ATTRS = {R.attr.snackbarButtonStyle, R.attr.snackbarTextViewStyle};
    public final AccessibilityManager accessibilityManager;
    /**
     * True while a visible action button exists; this lengthens the auto-dismiss timeout or
     * disables it.
     */
    public boolean hasAction;

    public ClickDelegateBase(Context context, ViewGroup target, SnackbarContentLayout androidContentLayout, SnackbarContentLayout contentLayout) {
        super(context, target, androidContentLayout, contentLayout);
        this.accessibilityManager = (AccessibilityManager) target.getContext().getSystemService("accessibility");
    }

    public static ClickDelegateBase make(View callerView, String contentText, int snackbarDurationMs) {
        ViewParent currentParent;
        ViewGroup selectedParent = null;
        View bestCandidate = callerView;
        // Stops at the first CoordinatorLayout or at the content FrameLayout. Any other
        // FrameLayout is kept as a fallback, and the last one seen, the highest in the tree, wins.
        while (true) {
            if (bestCandidate instanceof CoordinatorLayout) {
                selectedParent = (ViewGroup) bestCandidate;
                break;
            }
            if (bestCandidate instanceof FrameLayout) {
                if (bestCandidate.getId() == android.R.id.content) {
                    selectedParent = (ViewGroup) bestCandidate;
                    break;
                } else {
                    selectedParent = (ViewGroup) bestCandidate;
                }
            }
            if (bestCandidate != null) {
                currentParent = bestCandidate.getParent();
                bestCandidate = currentParent instanceof View ? (View) currentParent : null;
            }
            // Reached when the chain leaves the view tree or callerView is null; a null callerView
            // therefore ends in the exception below.
            if (bestCandidate == null) {
                break;
            }
        }
        if (selectedParent == null) {
            throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
        }
        Context parentContext = selectedParent.getContext();
        LayoutInflater inflater = LayoutInflater.from(parentContext);
        TypedArray ta = parentContext.obtainStyledAttributes(BUTTON_STYLE_ATTRS);
        int buttonStyleResId = ta.getResourceId(0, -1);
        int contentTextStyleResId = ta.getResourceId(1, -1);
        ta.recycle();
        // -1 means the theme lacks that attribute; e.g. a theme defining only snackbarButtonStyle
        // gets the design layout.
        int layoutResId = (buttonStyleResId == -1 || contentTextStyleResId == -1)
                ? R.layout.design_layout_snackbar_include
                : R.layout.mtrl_layout_snackbar_include;
        // attachToRoot is false, so the layout takes its parameters from selectedParent but is not
        // added to it here.
        SnackbarContentLayout snackbarContentLayout = (SnackbarContentLayout) inflater.inflate(layoutResId, selectedParent, false);
        ClickDelegateBase snackbar = new ClickDelegateBase(parentContext, selectedParent, snackbarContentLayout, snackbarContentLayout);
        TextView textView = ((SnackbarContentLayout) snackbar.container.getChildAt(0)).getMessageView();
        textView.setText(contentText);
        snackbar.duration = snackbarDurationMs;
        return snackbar;
    }

    public final void setAction(final String actionText, final View.OnClickListener listener) {
        final Button actionButton = ((SnackbarContentLayout) container.getChildAt(0)).getActionView();
        // Null or empty text hides the button and drops its listener.
        if (TextUtils.isEmpty(actionText)) {
            actionButton.setVisibility(View.GONE);
            actionButton.setOnClickListener(null);
            hasAction = false;
            return;
        }
        hasAction = true;
        actionButton.setVisibility(View.VISIBLE);
        actionButton.setText(actionText);
        // Runs the caller's listener first, then dispatch(1) from the base class.
        actionButton.setOnClickListener(v -> { listener.onClick(v); dispatch(1); });
    }

    public final void rescheduleDismiss() {
        PromotionBinding promotionInstance = PromotionBinding.getInstance();
        int localDuration = duration;
        int accessibilityMillis = localDuration;

        // -2 is the indefinite duration
        if (localDuration != -2) {
            // Flags 3 are the icon and text content flags, and 4 adds controls when an action
            // exists, so an action bar passes 7 and Android may return a longer timeout.
            if (Build.VERSION.SDK_INT >= 29) {
                int features = 3;
                if (hasAction) features |= 4;
                accessibilityMillis = accessibilityManager.getRecommendedTimeoutMillis(localDuration, features);
            } else if (hasAction && accessibilityManager.isTouchExplorationEnabled()) {
                accessibilityMillis = -2;
            }
        }
        Callback callback = this.callback;
        synchronized (promotionInstance.first) {
            // For the shown entry, the new timeout replaces the old one and its pending handler
            // messages are removed and re-posted.
            if (promotionInstance.isCurrent(callback)) {
                ((SnackbarTimeout) promotionInstance.third).durationMillis = accessibilityMillis;

                ((Handler) promotionInstance.second).removeCallbacksAndMessages(promotionInstance.third);
                promotionInstance.scheduleMessage((SnackbarTimeout) promotionInstance.third);
                return;
            }
            SnackbarTimeout next = (SnackbarTimeout) promotionInstance.fourth;
            // Otherwise the queued entry is updated if it already belongs to this callback, or
            // replaced with a new one.
            if (next != null && next.snackbarRef.get() == callback) {
                ((SnackbarTimeout) promotionInstance.fourth).durationMillis = accessibilityMillis;
            } else {
                promotionInstance.fourth = new SnackbarTimeout(accessibilityMillis, callback);
            }
            SnackbarTimeout current = (SnackbarTimeout) promotionInstance.third;
            // If postCallback succeeds, the queued entry waits; otherwise the shown slot is
            // cleared and the queue is flushed.
            if (current != null && promotionInstance.postCallback(current, 4)) {
                return;
            }
            promotionInstance.third = null;
            promotionInstance.flushPending();
        }
    }
}
