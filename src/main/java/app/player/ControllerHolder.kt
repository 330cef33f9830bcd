/*
 * Wraps a MusicServiceHolder and exposes it as the read-only controller property.
 */
package app.player

import app.media.MusicServiceHolder

class ControllerHolder(
    val controller: MusicServiceHolder,
)
