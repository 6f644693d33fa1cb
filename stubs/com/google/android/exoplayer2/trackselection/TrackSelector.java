// Stand-in for ExoPlayer 2.9's track selector (a renderer).
package com.google.android.exoplayer2.trackselection;

public abstract class TrackSelector {
}
