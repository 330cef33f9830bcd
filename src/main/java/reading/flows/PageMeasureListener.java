/*
 * Runs as a one-shot global layout callback: on the first layout pass it unregisters itself, then
 * copies the view's current height into the adapter's measuredHeight field and logs it with the
 * orientation from the binding view's configuration.
 */
package reading.flows;

import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Stores the view's height in the adapter once the first layout pass is done.
 */
public final class PageMeasureListener implements ViewTreeObserver.OnGlobalLayoutListener {
  public final View view;
  public final QuranPageAdapter adapter;
  public final PageBinding binding;

  public PageMeasureListener(View view, QuranPageAdapter quranPageAdapter, PageBinding pageBinding) {
    this.view = view;
    this.adapter = quranPageAdapter;
    this.binding = pageBinding;
  }

  @Override
  public final void onGlobalLayout() {
    View view = this.view;
    // The observer must be alive to remove a listener, so removal is guarded; if it is not alive,
    // the height is still recorded.
    if (view.getViewTreeObserver().isAlive()) {
      view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
    int measuredHeight = view.getHeight();
    QuranPageAdapter quranPageAdapter = this.adapter;
    quranPageAdapter.measuredHeight = measuredHeight;
    StringBuilder sb = new StringBuilder("Measuring afterMeasured ");
    sb.append(quranPageAdapter.measuredHeight);
    sb.append(" orientation = ");
    PageBinding pageBinding = this.binding;
    sb.append(pageBinding.view.getContext().getResources().getConfiguration().orientation);
    Log.d("Quranpageadapter", sb.toString());
  }


}
