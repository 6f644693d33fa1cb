// Stand-in for ExoPlayer 2.9's Timeline (a renderer: a type only).
package com.google.android.exoplayer2;

public class Timeline {
}
