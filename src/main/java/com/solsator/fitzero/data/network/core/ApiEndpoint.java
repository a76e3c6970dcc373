/*
 * Supplies the base URL that BaseRetorfit hands to Retrofit.
 */
package com.solsator.fitzero.data.network.core;

public interface ApiEndpoint {

    String getEndpoint();

}
