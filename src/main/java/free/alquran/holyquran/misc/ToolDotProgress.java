/*
 * Draws a horizontal row of same-coloured dots in which the dot at index activeDot is drawn
 * larger, and redraws the row continuously. The constructor scales the default sizes by screen
 * density, then reads colour, count and duration from XML attributes and clamps them. Attaching to
 * a window starts an endlessly repeating linear animation whose only effect is to invalidate the
 * view on each frame, so onDraw runs again. A DotProgressAnimationListener built with this view is
 * registered on that animation. onMeasure ignores the parent's constraints and sizes the view
 * exactly to fit the dots.
 */
package free.alquran.holyquran.misc;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

import free.alquran.holyquran.R;

import kotlin.jvm.internal.Intrinsics;

import quran.app.ui.animation.DotProgressAnimationListener;

public final class ToolDotProgress extends View {

    /**
     * Index of the enlarged dot. It starts at 0 and is public, so the view does not itself limit
     * it to the range 0 to dotCount-1.
     */
    public int activeDot;
    public int dotSpacing = 20;
    public int dotRadius = 5;
    public int activeDotRadius = 8;
    public int dotCount = 10;
    public int dotColor = Color.parseColor("#fd583f");
    public int animationDuration = 500;

    public ToolDotProgress(Context context, AttributeSet attrs) {
        super(context, attrs);

        
        Resources r = getResources();
        float px = r.getDisplayMetrics().density;
        // The defaults are in dp and become pixels, minus a fixed offset. At density 2 this gives
        // spacing 20*2-10=30, radius 5*2-1=9 and active radius 8*2-1=15.
        dotSpacing = (int) (dotSpacing * px - 10);
        dotRadius = (int) (dotRadius * px - 1);
        activeDotRadius = (int) (activeDotRadius * px - 1);
        
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.ToolDotProgress,
                0, 0
        );
        Intrinsics.checkNotNullExpressionValue(a, "context.theme.obtainStyl…tProgress, 0, 0\n        )");
        try {
            // The indices 0, 1 and 2 follow the attribute order in R.styleable.ToolDotProgress.
            // Each read falls back to the current field value.
            dotColor = a.getColor(0, dotColor);
            dotCount = a.getInteger(1, dotCount);
            // Keeps the count within 1 to 100, so 0 becomes 1 and 500 becomes 100.
            dotCount = Math.min(Math.max(dotCount, 1), 100);
            animationDuration = a.getInteger(2, animationDuration);
            // Duration is clamped to 100 to 3000 ms per animation cycle.
            animationDuration = Math.min(Math.max(animationDuration, 100), 3000);
        } finally {
            // The TypedArray is recycled in finally, so it is released even if a read throws.
            a.recycle();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Animation a = new InvalidatingAnimation();
        a.setDuration(animationDuration);
        a.setRepeatCount(Animation.INFINITE);
        a.setInterpolator(new LinearInterpolator());
        a.setAnimationListener((new DotProgressAnimationListener(this)));
        startAnimation(a);
    }

    @Override
    public void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        super.onDraw(canvas);
        if (isShown()) {
            Paint paint = new Paint();
            paint.setColor(dotColor);
            for (int i = 0; i < dotCount; i++) {
                int r = (i == activeDot ? activeDotRadius : dotRadius);
                // Every centre sits at y=activeDotRadius, so the largest dot just fits the
                // measured height. With spacing 30, dot i is centred at x=i*30+15 using integer
                // division of the spacing.
                canvas.drawCircle(i * dotSpacing + dotSpacing / 2, activeDotRadius, r, paint);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // For 10 dots at spacing 30 and active radius 15, the view measures 300 by 30 px whatever
        // specs the parent passes.
        setMeasuredDimension(dotCount * dotSpacing, activeDotRadius * 2);
    }

    public final class InvalidatingAnimation extends Animation {
        @Override
        public void applyTransformation(float p1, Transformation t) {
            Intrinsics.checkNotNullParameter(t, "t");
            super.applyTransformation(p1, t);
            // Invalidating on each animation frame makes onDraw run again while the animation
            // repeats.
            invalidate();
        }
    }
}
