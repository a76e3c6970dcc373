package com.solsator.fitzero.common.helper;

import com.solsator.fitzero.global.ResourceUtils;

/**
 * The application context and resources as the middle screens name them (see ResourceUtils).
 */
public final class ResourceHelper extends ResourceUtils {

    private ResourceHelper() {
    }
}
