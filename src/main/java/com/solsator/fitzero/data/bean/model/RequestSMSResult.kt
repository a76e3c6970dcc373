/*
 * Plain data holder for the four result fields of an SMS request.
 */
package com.solsator.fitzero.data.bean.model

data class RequestSMSResult(
    val type:String,
    val code:Int,
    val message:String,
    val description:String
)
