package com.calbevio.fun.utils;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.MediaController;

public class CustomMediaPlayer extends MediaController {

    public CustomMediaPlayer(Context context, boolean useFastForward) {
        super(context, useFastForward);
    }

    public CustomMediaPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomMediaPlayer(Context context) {
        super(context);
    }

    @Override
    public void hide() { //Override to not dismiss until we press back button
    }

    @Override
    public void show(int timeout) { //Override to always show
        // A timeout of 0 keeps the controller up until hide is called. Because hide() below does
        // nothing, only the back key dismisses it.
        super.show(0);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Every key event is consumed, so none reach the default handling. The context must be an
        // Activity or the cast fails. Back acts once, on the key's release.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) { //When the back button is pressed
            super.hide();
            ((Activity) getContext()).onBackPressed(); // Close the preview
        }
        return true;
    }
}
