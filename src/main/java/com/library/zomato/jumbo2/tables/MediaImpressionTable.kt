package com.library.zomato.jumbo2.tables

import com.google.gson.annotations.SerializedName
import com.library.zomato.jumbo2.Jumbo

/**
 * A row of the media impression table: a photo or video of a restaurant seen at a position.
 */
class MediaImpressionTable {
    class Builder : TableBuilder("media_impressions") {
        @JvmField @SerializedName("ename") var eventName: String? = null
        @JvmField @SerializedName("res_id") var resId: String? = null
        @JvmField @SerializedName("media_type") var mediaType: String? = null
        @JvmField @SerializedName("position") var position: String? = null
        @JvmField @SerializedName("url") var url: String? = null

        fun send() = Jumbo.sendEvent(build())
    }
}
