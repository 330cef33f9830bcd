/*
 * UI helpers for animated visibility changes, the stored language choice and clicks that block
 * repeated taps. animateVisibility plays a slide or fade together with an alpha animation and
 * leaves the final visibility to an AdState listener. The language is written and read under one
 * TinyDB key, with the device language used when none is saved.
 */
package app.ui.helpers

import android.content.Context
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import app.notify.TinyDB
import app.viewtree.ViewEnableRunnable
import java.util.Locale

object UiHelper {
    @JvmField
    var enabled: Boolean = true

    @JvmStatic
    fun animateVisibility(
        duration: Int,
        view: View,
        visibility: Int,
        animType: String
    ) {
        // Returns early when the view already has the target visibility, so no animation plays and
        // no listener is attached.
        if (view.visibility == visibility) return
        // Slides move by the view's current height or width in pixels; e.g. bottomSlideDown on a
        // 200 px tall view moves it from 0 to 200 px down, while a view not yet measured (0 px)
        // only fades.
        val anim = when {
            animType == "bottomSlideDown" -> TranslateAnimation(
                0f,
                0f,
                0f,
                view.height.toFloat(),
            )

            animType == "bottomSlideUp" -> TranslateAnimation(
                0f,
                0f,
                view.height.toFloat(),
                0f,
            )

            animType == "topSlideDown" -> TranslateAnimation(
                0f,
                0f,
                (-view.height).toFloat(),
                0f,
            )

            animType == "topSlideUp" -> TranslateAnimation(
                0f,
                0f,
                0f,
                (-view.height).toFloat(),
            )

            // endSlideLeft enters from one view width to the right; endSlideRight leaves by moving
            // one width to the right.
            animType == "endSlideLeft" -> TranslateAnimation(
                view.width.toFloat(),
                0f,
                0f,
                0f,
            )

            animType == "endSlideRight" -> TranslateAnimation(
                0f,
                view.width.toFloat(),
                0f,
                0f,
            )

            animType == "fade in" -> AlphaAnimation(0.0f, 1.0f)
            animType == "fade out" -> AlphaAnimation(1.0f, 0.0f)
            else -> TranslateAnimation(0f, 0f, 0f, 0f)
        }
        anim.duration = duration.toLong()
        // This method never sets visibility itself; the view and the target visibility are passed
        // to AdState, the animation's listener.
        anim.setAnimationListener(AdState(view, visibility))
        // Alpha animation
        val alphaAnimation = when {
            // Types that bring the view in fade from 0 to 1 and types that take it out fade from 1
            // to 0; an unknown type fades out without moving.
            animType == "bottomSlideDown" -> AlphaAnimation(1.0f, 0.0f)
            animType == "bottomSlideUp" -> AlphaAnimation(0.0f, 1.0f)
            animType == "topSlideDown" -> AlphaAnimation(0.0f, 1.0f)
            animType == "topSlideUp" -> AlphaAnimation(1.0f, 0.0f)
            animType == "endSlideLeft" -> AlphaAnimation(0.0f, 1.0f)
            animType == "endSlideRight" -> AlphaAnimation(1.0f, 0.0f)
            animType == "fade in" -> AlphaAnimation(0.0f, 1.0f)
            animType == "fade out" -> AlphaAnimation(1.0f, 0.0f)
            else -> AlphaAnimation(1.0f, 0.0f)
        }
        alphaAnimation.duration = duration.toLong()

        // AnimationSet(true) gives both animations one interpolator, and the set's duration is
        // also applied to each child.
        val animationSet = AnimationSet(true)
        animationSet.addAnimation(anim)
        animationSet.addAnimation(alphaAnimation)
        animationSet.duration = duration.toLong()
        view.startAnimation(animationSet)
    }

    @JvmStatic
    fun saveLanguage(context: Context, localeCode: String,tinyDB: TinyDB) {
            // Written under the same key that getSavedLanguage reads.
            tinyDB.putString("Locale.Helper.Selected.Language", localeCode)

    }

    @Synchronized
    fun getSavedLanguage(tinyDB: TinyDB): String {
        // When nothing is saved, the default locale's language code (e.g. "en") is returned.
        return tinyDB.preferences.getString("Locale.Helper.Selected.Language", Locale.getDefault().language)!!

    }


    /**
     * A disabled view gets no clicks, so taps within the 400 ms window are dropped; if onClick
     * throws, postDelayed is never reached.
     */
    @JvmStatic
    fun View.setOnClickAction(onClick: (View) -> Unit) {
        // The view is disabled while onClick runs and enabled again 400 ms later.
        setOnClickListener { v -> v.isEnabled = false; onClick(v); v.postDelayed(ViewEnableRunnable(v, 1), 400L) }
    }

    /** The same click guard for callers that name the view as the first argument. */
    @JvmStatic @JvmName("setOnClickActionOf")
    fun setOnClickAction(view: View, onClick: (View) -> Unit) = view.setOnClickAction(onClick)

}
