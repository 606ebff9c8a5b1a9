/*
 * A single callback that passes an ExoPlayer instance to its receiver.
 */
package com.zenvalix.stream.interfaces

import androidx.media3.exoplayer.ExoPlayer

interface PlayerListener {
    fun onSetPlayer(player: ExoPlayer)
}
