/*
 * Serializable string-to-string map that carries request parameters as plain key-value pairs.
 */
package com.solsator.fitzero.data.network.model.request.base;

import java.io.Serializable;
import java.util.HashMap;

public class BaseReqBody extends HashMap<String, String> implements Serializable {

}
