// Stand-in for ExoPlayer 2.9's simple cache (a renderer): it makes its folder and stores nothing.
package com.google.android.exoplayer2.upstream.cache;

import java.io.File;

public class SimpleCache implements Cache {
    public SimpleCache(File cacheDir, CacheEvictor evictor) {
        cacheDir.mkdirs();
    }
}
