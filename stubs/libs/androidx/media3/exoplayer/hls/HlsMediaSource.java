// Stand-in for androidx.media3:media3-exoplayer-hls's HlsMediaSource (not served): the stream URL is played through the served progressive source, without HLS playlist parsing,
// from the live host that the app's setting names when it is set (EnvironmentHelper.LIVE_URL).
package androidx.media3.exoplayer.hls;

import androidx.media3.common.MediaItem;
import androidx.media3.datasource.DataSource;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;

public final class HlsMediaSource {

    private HlsMediaSource() {
    }

    public static final class Factory {
        private final DataSource.Factory dataSourceFactory;

        public Factory(DataSource.Factory dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        /** Chunkless preparation only concerns HLS playlists, which this stand-in does not parse. */
        public Factory setAllowChunklessPreparation(boolean allowChunklessPreparation) {
            return this;
        }

        public MediaSource createMediaSource(MediaItem mediaItem) {
            String uri = com.zenvalix.manager.EnvironmentHelper.liveUrl(mediaItem.localConfiguration.uri.toString());
            return new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem.buildUpon().setUri(uri).build());
        }
    }
}
