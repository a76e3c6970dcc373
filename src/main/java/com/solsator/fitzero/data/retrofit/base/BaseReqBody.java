/*
 * A HashMap of string keys to string values that adds no members.
 */
package com.solsator.fitzero.data.retrofit.base;

import java.util.HashMap;

public class BaseReqBody extends HashMap<String, String> {

}
