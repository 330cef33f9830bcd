package app.bookmark.data;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

/** The AppCompat radio button that the Material radio button copy extends. */
public class ForegroundObserver extends AppCompatRadioButton {
    public ForegroundObserver(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
