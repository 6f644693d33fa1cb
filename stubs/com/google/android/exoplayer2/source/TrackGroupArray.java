// Stand-in for ExoPlayer 2.9's TrackGroupArray (a renderer: a type only).
package com.google.android.exoplayer2.source;

public class TrackGroupArray {
}
