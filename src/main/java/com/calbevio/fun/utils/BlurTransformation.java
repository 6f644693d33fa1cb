package com.calbevio.fun.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * One RenderScript context is created per instance and reused for every bitmap it blurs.
 */
public class BlurTransformation extends BitmapTransformation {

    private RenderScript rs;
    private float radius;

    public BlurTransformation(Context context, float radius) {
        rs = RenderScript.create(context);
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // The work is done on a mutable ARGB_8888 copy, which matches the U8_4 element the blur
        // needs and receives the result. The source stays untouched. outWidth and outHeight are
        // not used, so the output keeps the input size.
        Bitmap blurredBitmap = toTransform.copy(Bitmap.Config.ARGB_8888, true);

        // Allocate memory for Renderscript to work with
        Allocation input = Allocation.createFromBitmap(
                rs,
                blurredBitmap,
                Allocation.MipmapControl.MIPMAP_FULL,
                Allocation.USAGE_SHARED);

        Allocation output = Allocation.createTyped(rs, input.getType());

        // Load up an instance of the specific script that we want to use.
        ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        // ScriptIntrinsicBlur accepts a radius only in (0, 25] and throws for anything outside
        // that range.
        script.setInput(input);

        // Set the blur radius
        script.setRadius(radius);

        // Start the ScriptIntrinsicBlur
        script.forEach(output);

        // Copy the output to the blurred bitmap
        output.copyTo(blurredBitmap);

        // The native memory of each image's allocations and script is freed at once.
        input.destroy();
        output.destroy();
        script.destroy();

        return blurredBitmap;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Glide feeds these bytes into the disk cache key for transformed results. The radius is
        // part of it, so results blurred at other radii are kept apart.
        messageDigest.update(("blur transformation" + radius).getBytes());
    }
}
