/*
 * Lets an object give RefUtil a description, checked before ClassNameCallback.
 */
package com.solsator.fitzero.component.ref;

public interface HasMoreFragment {

    String getDesc();

}
