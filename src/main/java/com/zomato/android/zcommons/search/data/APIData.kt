/*
 * Holds a search API payload: its type string, serialised under "type", and the parsed data that
 * APIDataDeserialiser fills in based on that type.
 */
package com.zomato.android.zcommons.search.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@JsonAdapter(APIDataDeserialiser::class)
data class APIData(@Expose
                   @SerializedName(TYPE)
                   val apiType : String? = null,
                   val data : Any? = null
): Serializable {
    companion object{
        const val TYPE = "type"
    }
}
