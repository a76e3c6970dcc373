/*
 * Lets an object give its own class name and description to RefUtil.
 */
package com.solsator.fitzero.component.ref;

public interface ClassNameCallback {

    String getClassName();

    String getDesc();

}
