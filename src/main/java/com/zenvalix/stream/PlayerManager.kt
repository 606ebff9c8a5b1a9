/*
 * Builds and owns one ExoPlayer at a time for the mini player and picks its media from a
 * StatusStream. initializePlayer releases any current player and hands the new one to the listener
 * before choosing media. It loops a waiting clip for WAITING, plays an HLS stream through an HTTP
 * source with 16 s timeouts for ENABLED, and releases the player for any other status. init must
 * be called first because players are built from the stored context, and the mute state is a
 * companion flag shared by all instances.
 */
package com.zenvalix.stream

import android.content.Context
import android.util.Log
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.HttpDataSource
import androidx.media3.exoplayer.ExoPlaybackException
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.hls.HlsManifest
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.source.MediaSource
import com.zenvalix.R
import com.zenvalix.stream.interfaces.PlayerListener
import com.zenvalix.stream.model.StatusStream

class PlayerManager(val listener: PlayerListener) {

    private var player: ExoPlayer? = null
    /**
     * Carried from one player to the next: releasePlayer saves it and initializePlayer applies it.
     */
    private var playWhenReady = true
    private var mediaItemIndex = 0
    private var playbackPosition: Long = 0

    /**
     * Set by init; reading it before init throws an uninitialized-property exception.
     */
    private lateinit var context: Context
    fun init(context: Context) {
        this.context = context
    }

    fun initializePlayer( statusStream : StatusStream ) {
        // Only one player exists at a time, so the old one is released before the new one is
        // built.
        player?.release()

        val httpDataSourceFactory = DefaultHttpDataSource.Factory().apply {
            // These timeouts apply only to the HLS path; the waiting clip is loaded through the
            // player's default source.
            setConnectTimeoutMs(16000)
            setReadTimeoutMs(16000)
        }

        val newPlayer = ExoPlayer.Builder(context).build().apply {
            // The listener receives the player before its media is chosen.
            listener.onSetPlayer(this)
            if(statusStream == StatusStream.WAITING) {
                // Nagranie oczekiwania odtwarzane w pętli
                val mediaItem = MediaItem.fromUri( context.getString( R.string.live_url_waiting ))
                setMediaItem(mediaItem)
                // REPEAT_MODE_ONE restarts the same item when it ends, so the clip loops until the
                // status changes.
                repeatMode = Player.REPEAT_MODE_ONE
            } else if( statusStream == StatusStream.ENABLED ) {
                val mediaItem = MediaItem.fromUri( context.getString( R.string.live_url_stream ))
                // With chunkless preparation off, the player loads media chunks to learn the
                // stream's formats instead of relying on the playlist alone.
                val mediaSource: MediaSource = HlsMediaSource.Factory(httpDataSourceFactory)
                    .setAllowChunklessPreparation(false) // Opcja, którą możesz dostosować
                    .createMediaSource(mediaItem)

                setMediaSource(mediaSource)
            } else {
                release()
                releasePlayer()
                return
            }

            prepare()
            // Playback starts once the player is ready, but only if the saved flag is true.
            playWhenReady = this@PlayerManager.playWhenReady

        }
        player = newPlayer
        // Applies the shared mute flag to the new player.
        this.setOnPlayer()


        // HTTP source errors and source-type playback errors both call prepare on the same player
        // to retry loading.
        player?.addListener(object : Player.Listener {

            override fun onTimelineChanged(timeline: Timeline, reason: Int) {
                val manifest = player?.currentManifest
                val isHls = manifest is HlsManifest
                Log.e("##### manifest",manifest.toString())
            }

            override fun onPlayerError(error: PlaybackException) {
                Log.e("#####", error.message.toString() )
                if (error.cause is HttpDataSource.HttpDataSourceException) {
                    player?.prepare()
                }
                if (error is ExoPlaybackException) {
                    when (error.type) {
                        ExoPlaybackException.TYPE_SOURCE -> {
                            Log.e("##### ", "Ponownie przygotuj odtwarzac: "+error.message)
                            player?.prepare()
                        }
                    }
                }


            }
        })
    }
    fun releasePlayer() {
        player?.let {
            // Saves the playback state before release; setting player to null afterwards makes
            // later calls no-ops until a new player is built.
            playbackPosition = it.currentPosition
            mediaItemIndex = it.currentMediaItemIndex
            playWhenReady = it.playWhenReady
            it.release()
        }
        player = null
    }

    /**
     * Sets volume to 0 when muted and 1 otherwise; with no player nothing changes, and the flag is
     * applied when the next player is built.
     */
    private fun setOnPlayer(){
        if (isMute){
            player?.volume = 0f
        }else{
            player?.volume = 1f
        }

    }
    /**
     * Toggles the shared flag, which applies to every instance's next player, and applies it to
     * this one at once.
     */
    fun setMute(){
        isMute = !isMute
        setOnPlayer()
    }

    companion object {
        /**
         * Shared across instances and kept for as long as the process lives.
         */
        var isMute = false

    }
}
