// Stand-in for ExoPlayer 2.9's cache evictor (a renderer).
package com.google.android.exoplayer2.upstream.cache;

public interface CacheEvictor {
}
