/*
 * Checked exception that carries no message or cause; it has only a no-argument constructor.
 */
package com.solsator.fitzero.component.thirdparty.exception;

/**
 * 取回密码错误提示
 */
public class RetrievePasswordException extends Exception {


    public RetrievePasswordException() {
    }


}
