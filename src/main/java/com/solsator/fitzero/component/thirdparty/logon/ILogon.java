/*
 * Marker interface for login types; it declares no methods.
 */
package com.solsator.fitzero.component.thirdparty.logon;

public interface ILogon {

}
