/*
 * An empty class with no fields or methods.
 */
package com.solsator.fitzero.data.bean.vo;

public class EmptyViewData {
}
