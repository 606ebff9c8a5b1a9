// Stand-in for androidx.media3:media3-exoplayer-hls's HlsMediaSource (not served): the stream URL is played through the served progressive source, without HLS playlist parsing,
// from the live host that the app's setting names when it is set (EnvironmentHelper.LIVE_URL). As the real one, its Factory is
// a MediaSource.Factory, which the player's default source factory loads for an .m3u8 address.
package androidx.media3.exoplayer.hls;

import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.datasource.DataSource;
import androidx.media3.exoplayer.drm.DrmSessionManagerProvider;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy;

public final class HlsMediaSource {

    private HlsMediaSource() {
    }

    public static final class Factory implements MediaSource.Factory {
        private final DataSource.Factory dataSourceFactory;

        public Factory(DataSource.Factory dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        /** Chunkless preparation only concerns HLS playlists, which this stand-in does not parse. */
        public Factory setAllowChunklessPreparation(boolean allowChunklessPreparation) {
            return this;
        }

        @Override
        public Factory setDrmSessionManagerProvider(DrmSessionManagerProvider drmSessionManagerProvider) {
            return this;
        }

        @Override
        public Factory setLoadErrorHandlingPolicy(LoadErrorHandlingPolicy loadErrorHandlingPolicy) {
            return this;
        }

        @Override
        public int[] getSupportedTypes() {
            return new int[] {C.CONTENT_TYPE_HLS};
        }

        @Override
        public MediaSource createMediaSource(MediaItem mediaItem) {
            String uri = com.zenvalix.manager.EnvironmentHelper.liveUrl(mediaItem.localConfiguration.uri.toString());
            return new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem.buildUpon().setUri(uri).build());
        }
    }
}
