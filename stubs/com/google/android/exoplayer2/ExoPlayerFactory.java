// Stand-in for ExoPlayer 2.9's factory (a renderer).
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.trackselection.TrackSelector;

public class ExoPlayerFactory {
    public static SimpleExoPlayer newSimpleInstance(Context context, TrackSelector trackSelector) {
        // Unlike ExoPlayer, the track selector is ignored.
        return new SimpleExoPlayer(context);
    }
}
