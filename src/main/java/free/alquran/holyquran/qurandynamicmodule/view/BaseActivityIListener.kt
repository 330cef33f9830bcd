/*
 * Loader listener that reacts only to completion, by setting the loader state's completed flag;
 * the other three callbacks do nothing.
 */
package free.alquran.holyquran.qurandynamicmodule.view

import content.ContentLoader

import e4.a_2

class BaseActivityIListener(private val loader: ContentLoader) : ContentLoader.Listener {
    override fun onFailed(message: String?) {

    }

    override fun onCompleted() {
        loader.state.completed = true
    }

    override fun onStarted() {

    }

    override fun onError(error: a_2?) {

    }

}
