// Stand-in for ExoPlayer 2.9's data source (a renderer).
package com.google.android.exoplayer2.upstream;

public interface DataSource {
    interface Factory {
    }
}
