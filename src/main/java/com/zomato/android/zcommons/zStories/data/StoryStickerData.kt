package com.zomato.android.zcommons.zStories.data

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.ImageData
import java.io.Serializable
import java.lang.reflect.Type

/**
 * A sticker over a story page: its data, parsed from "data" by its type ("image" gives an
 * ImageData; another type leaves it null), and where it sits.
 */
@JsonAdapter(StoryStickerData.Deserializer::class)
class StoryStickerData(
    val type: String? = null,
    val data: Any? = null,
    val stickerLayoutData: StickerLayoutData = StickerLayoutData()
) : Serializable {

    /** Size and margins in percent of a 16:9 area as wide as the screen; rotation in degrees. */
    class StickerLayoutData(
        @SerializedName("width") @Expose val stickerWidth: Float? = null,
        @SerializedName("height") @Expose val stickerHeight: Float? = null,
        @SerializedName("top_margin") @Expose val topMarginPercentage: Float? = null,
        @SerializedName("left_margin") @Expose val leftMarginPercentage: Float? = null,
        @SerializedName("rotation") @Expose val rotation: Float? = null
    ) : Serializable

    class Deserializer : JsonDeserializer<StoryStickerData> {
        override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): StoryStickerData? {
            val jsonObject = json?.takeIf { it.isJsonObject }?.asJsonObject ?: return null
            val type = jsonObject.get("type")?.takeIf { it.isJsonPrimitive }?.asString
            val payload = jsonObject.get("data")
            val data: Any? = if (type == "image" && payload != null) context?.deserialize<ImageData>(payload, ImageData::class.java) else null
            val layout = jsonObject.get("layout_config")?.let { context?.deserialize<StickerLayoutData>(it, StickerLayoutData::class.java) }
            return StoryStickerData(type, data, layout ?: StickerLayoutData())
        }
    }
}
