// Stand-in for ExoPlayer 2.9's PlayerView (a renderer): a plain black view that holds its player
// and a controller that can be shown and hidden.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.Player;

public class PlayerView extends FrameLayout {
    private Player player;
    private boolean useController = true;
    private boolean controllerVisible;

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    public void setPlayer(Player player) {
        this.player = player;
    }

    public void setUseController(boolean useController) {
        this.useController = useController;
        if (!useController)
            controllerVisible = false;
    }

    public boolean isControllerVisible() {
        return controllerVisible;
    }

    public void showController() {
        // Unlike ExoPlayer's PlayerView, only a flag is set: no controls are drawn or hidden on a
        // timeout.
        controllerVisible = useController;
    }

    public void hideController() {
        controllerVisible = false;
    }
}
