/*
 * Describes one no-content state as a type string plus a payload whose class depends on that type.
 * Gson reads it through NoContentViewConfigDeserialiser, not by field reflection.
 */
package com.zomato.dining.search.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

import java.io.Serializable

@JsonAdapter(NoContentViewConfigDeserialiser::class)
data class NoContentViewConfig(@Expose
                               @SerializedName("type")
                               val type: String?,
                               @Expose
                               @SerializedName("data")
                               val data: Any?): Serializable {
    companion object {
        const val TYPE = "type"
        const val DATA = "data"
        /**
         * The deserialiser compares this against the lowercased type, so it must stay lowercase to
         * match.
         */
        const val REFRESH_ERROR_CONFIG = "refresh_error" }
}
