// Stand-in for ExoPlayer 2.9's default track selector (a renderer).
package com.google.android.exoplayer2.trackselection;

public class DefaultTrackSelector extends TrackSelector {
}
