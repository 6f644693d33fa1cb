// Stand-in for ExoPlayer 2.9's media cache (a renderer).
package com.google.android.exoplayer2.upstream.cache;

public interface Cache {
}
