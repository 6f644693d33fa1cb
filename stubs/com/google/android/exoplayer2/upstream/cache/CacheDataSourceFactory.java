// Stand-in for ExoPlayer 2.9's caching data source factory (a renderer).
package com.google.android.exoplayer2.upstream.cache;

import com.google.android.exoplayer2.upstream.DataSource;

public class CacheDataSourceFactory implements DataSource.Factory {
    /**
     * Unlike ExoPlayer, both arguments are ignored and nothing is cached.
     */
    public CacheDataSourceFactory(Cache cache, DataSource.Factory upstreamFactory) {
    }
}
