/*
 * Interpolates packed ARGB colors for nineoldandroids animations, one channel at a time, through
 * one shared instance.
 */
package com.solsator.fitzero.util.clazz;

import com.nineoldandroids.animation.TypeEvaluator;

public class ArgbEvaluator implements TypeEvaluator {

    private static final ArgbEvaluator sInstance = new ArgbEvaluator();

    public static ArgbEvaluator getInstance() {
        return sInstance;
    }

    /**
     * This function returns the calculated in-between value for a color
     * interpolation between two endpoints.
     */
    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        // Each channel is taken out by a shift and a 0xff mask; the casts throw ClassCastException
        // when the values are not Integers.
        int startInt = (Integer) startValue;
        int startA = (startInt >> 24) & 0xff;
        int startR = (startInt >> 16) & 0xff;
        int startG = (startInt >> 8) & 0xff;
        int startB = (startInt) & 0xff;

        int endInt = (Integer) endValue;
        int endA = (endInt >> 24) & 0xff;
        int endR = (endInt >> 16) & 0xff;
        int endG = (endInt >> 8) & 0xff;
        int endB = (endInt) & 0xff;

        // Each channel moves linearly and the step is truncated toward zero, so red going from 0
        // to 255 at fraction 0.5 gives 127. The shifted channels are then OR-ed back together.
        return (int) ((startA + (int) (fraction * (endA - startA))) << 24) |
                (int) ((startR + (int) (fraction * (endR - startR))) << 16) |
                (int) ((startG + (int) (fraction * (endG - startG))) << 8) |
                (int) ((startB + (int) (fraction * (endB - startB))));
    }
}
