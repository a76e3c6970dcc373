package com.solsator.fitzero.rebirth.tool.util;

import com.solsator.fitzero.common.util.biz.DistanceUtils;

/**
 * The middle screens' name for the around-user distance text: the same text the newer holders
 * get from DistanceUtils.
 */
public final class DistanceFormatter {

    private DistanceFormatter() {
    }

    public static String format(float distance) {
        return DistanceUtils.getAroundUserDistance(distance);
    }
}
