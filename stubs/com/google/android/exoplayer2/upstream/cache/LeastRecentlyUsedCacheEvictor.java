// Stand-in for ExoPlayer 2.9's LRU cache evictor (a renderer).
package com.google.android.exoplayer2.upstream.cache;

public class LeastRecentlyUsedCacheEvictor implements CacheEvictor {
    /**
     * Unlike ExoPlayer, maxBytes is ignored.
     */
    public LeastRecentlyUsedCacheEvictor(long maxBytes) {
    }
}
