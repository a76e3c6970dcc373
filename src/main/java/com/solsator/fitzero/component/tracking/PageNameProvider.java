package com.solsator.fitzero.component.tracking;

/**
 * A screen that names itself for page statistics.
 */
public interface PageNameProvider {

    String getPageName();
}
