/*
 * Carries a finished training session's counts and punch list, and picks share-screen content from
 * online config. Both lookup methods read a config value by key, parse it as a JSON string list
 * and return one random entry. They return an empty string when the value is empty, parses to null
 * or holds no entries.
 */
package com.solsator.fitzero.data.bean.model

import android.content.Context
import android.text.TextUtils
import com.google.gson.reflect.TypeToken
import com.solsator.fitzero.common.config.OnlineConfig
import com.solsator.fitzero.common.util.api.gson.GsonUtils
import com.solsator.fitzero.data.bean.vo.CustomPunchVO
import java.io.Serializable
import java.lang.reflect.Type
import java.util.Random

data class TrainingFinishShareData(
        private val sequencePunchDayNum: Int,
        val actionNum: Int,
        val minutes: Int,
        val kiloCalorie: Int,
        val customPunchVOList: List<CustomPunchVO>
) : Serializable{
    fun getSequencePunchDayNum():String{
        // Pads single-digit counts to two characters, so 7 becomes "07" and 12 stays "12"; a
        // negative value such as -3 is also below 10 and becomes "0-3".
        return if(sequencePunchDayNum < 10){
            "0$sequencePunchDayNum"
        }else "$sequencePunchDayNum"
    }

    /**
     * The anonymous TypeToken subclass keeps the full generic type List<String> at runtime, so
     * Gson can parse the list elements as strings.
     */
    private inline fun  <reified T>genericType(): Type = object : TypeToken<T>() {}.type

    fun getBackgroundPictureUrl(context: Context, key: String):String{
        var onlineConfig = ""
        var s = OnlineConfig.getOnlineConfigParams(context, key)
        if(!TextUtils.isEmpty(s)){
            val allShareBackgroundUrls = GsonUtils.fromJson<List<String>>(s, genericType<List<String>>())
            if(allShareBackgroundUrls != null){
                // nextInt(size) gives an index from 0 to size-1; the empty check comes first
                // because nextInt(0) throws.
                onlineConfig = if (allShareBackgroundUrls.isEmpty()) "" else allShareBackgroundUrls[(Random().nextInt(allShareBackgroundUrls.size))]
            }
        }
        return onlineConfig
    }

    fun getPunchQuote(context: Context):String{
        var onlineConfig = ""
        val s = OnlineConfig.getOnlineConfigParams(context, "share_punch_quotes")
        if(!TextUtils.isEmpty(s)){
            val punchQuotes = GsonUtils.fromJson<List<String>>(s, genericType<List<String>>())
            if(punchQuotes != null){
                // Same random pick as the background lookup, but always under the fixed
                // "share_punch_quotes" key.
                onlineConfig = if (punchQuotes.isEmpty()) "" else punchQuotes[Random().nextInt(punchQuotes.size)]
            }
        }
        return onlineConfig
    }
}
