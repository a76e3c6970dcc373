package com.solsator.fitzero.util.clazz;

import android.content.Context;

import com.facebook.imagepipeline.postprocessors.IterativeBoxBlurPostProcessor;

/**
 * Blurs a decoded image before it is shown (the punch screen's background): Fresco's box blur,
 * with a radius of 8dp on this screen's density.
 */
public class BlurPostProcessor extends IterativeBoxBlurPostProcessor {

    private static final int ITERATIONS = 3;
    private static final float RADIUS_DP = 8f;

    public BlurPostProcessor(Context context) {
        super(ITERATIONS, Math.max(1, Math.round(RADIUS_DP * context.getResources().getDisplayMetrics().density)));
    }
}
