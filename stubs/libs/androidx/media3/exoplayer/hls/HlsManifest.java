// Stand-in for androidx.media3:media3-exoplayer-hls's HlsManifest (not served): the type only; the stand-in source yields no HLS manifest.
package androidx.media3.exoplayer.hls;

public final class HlsManifest {
    private HlsManifest() {
    }
}
