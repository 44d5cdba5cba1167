package com.bytedance.live.sdk.player.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import com.squareup.picasso.Transformation;

public class BlurTransformation implements Transformation {

    RenderScript rs;
    private int radius;

    public BlurTransformation(Context context) {
        rs = RenderScript.create(context);
    }

    @Override
    public String key() {
        return "blur" + radius;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        // Copy into a mutable ARGB_8888 bitmap because the blur runs on 4-byte U8_4 pixels and the
        // result is written back into this copy.
        Bitmap blurredBitmap = source.copy(Bitmap.Config.ARGB_8888, true);

        // Allocate memory for Renderscript to work with
        Allocation input = Allocation.createFromBitmap(this.rs, blurredBitmap, Allocation.MipmapControl.MIPMAP_FULL, Allocation.USAGE_SHARED);
        Allocation output = Allocation.createTyped(this.rs, input.getType());

        // Load up an instance of the specific script that we want to use.
        ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(this.rs, Element.U8_4(this.rs));
        script.setInput(input);

        // Set the blur radius
        script.setRadius(Math.min(this.radius, 25));

        // Start the ScriptIntrinisicBlur
        script.forEach(output);

        // Copy the output to the blurred bitmap
        output.copyTo(blurredBitmap);
        input.destroy();
        output.destroy();
        script.destroy();

        // The source bitmap is recycled here, so callers must use only the returned bitmap
        // afterwards.
        source.recycle();

        return blurredBitmap;
    }
}
