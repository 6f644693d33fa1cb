// Stand-in for ExoPlayer 2.9's Util (a renderer): the user agent text.
package com.google.android.exoplayer2.util;

import android.content.Context;
import android.os.Build;

public class Util {
    public static String getUserAgent(Context context, String applicationName) {
        // Unlike ExoPlayer, no app version name follows applicationName.
        return applicationName + " (Linux;Android " + Build.VERSION.RELEASE + ") ExoPlayerStandIn/2.9";
    }
}
