// Stand-in for the tooltip library's animation settings. The app asks for type 4, scale and fade,
// which is what the tooltip does; the duration is in ms.
package com.fenchtose.tooltip;

public class TooltipAnimation {
    final int duration;

    public TooltipAnimation(int type, int duration) {
        this.duration = duration;
    }
}
