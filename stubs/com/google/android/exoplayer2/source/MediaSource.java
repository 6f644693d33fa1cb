// Stand-in for ExoPlayer 2.9's media source (a renderer).
package com.google.android.exoplayer2.source;

public interface MediaSource {
}
