package com.solsator.fitzero.component.tracking;

/**
 * A screen that names itself for page statistics. The base activity also gives its class name
 * (the newer screens' component.page name of this interface); other screens give their class.
 */
public interface PageNameProvider {

    String getPageName();

    default String getClassName() {
        return getClass().getName();
    }
}
