package com.calbevio.fun.customimagepicker.utils;

import com.calbevio.fun.customimagepicker.ImagePickerConfig;

/**
 * The default picker configuration, and when a pick ends the picker at once.
 */
public class ConfigUtils {

    /**
     * Several items from the camera roll, up to IpConstants.MAX_LIMIT; the hosts collect the
     * selection themselves, so nothing ends the picker early.
     */
    public static ImagePickerConfig getDefaultConfig() {
        return new ImagePickerConfig();
    }

    /**
     * True when a pick should end the picker: only in single mode, and as the return mode says
     * for a picture taken with the camera or picked from the gallery.
     */
    public static boolean shouldReturn(ImagePickerConfig config, boolean isCamera) {
        int returnMode = config.getReturnMode();
        if (config.getMode() != IpConstants.MODE_SINGLE || returnMode == IpConstants.RETURN_MODE_NONE)
            return false;
        if (returnMode == IpConstants.RETURN_MODE_ALL)
            return true;
        return isCamera ? returnMode == IpConstants.RETURN_MODE_CAMERA_ONLY : returnMode == IpConstants.RETURN_MODE_GALLERY_ONLY;
    }
}
