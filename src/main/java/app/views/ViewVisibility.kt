package app.views

import android.view.View
import app.util3.ViewUtils

/** Makes the view visible. */
fun View.show() = ViewUtils.show(this)

/** Removes the view from the layout. */
fun View.hide() = ViewUtils.hide(this)
