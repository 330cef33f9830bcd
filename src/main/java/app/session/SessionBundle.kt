/*
 * Wraps an Android Bundle and exposes it as mOriginalBundle.
 */
package app.session

import android.os.Bundle

class SessionBundle(val mOriginalBundle: Bundle) {
    companion object
}
