package com.zomato.ui.lib.organisms.snippets.accordion.type1

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ConnectingLink
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable
import java.lang.reflect.Type

/**
 * One step of a timeline: its icon (imageData), the rows beside it, and the link drawn to the
 * next step. width is the icon column's width in dp; the view writes the widest one back.
 */
data class Timeline(
    @Expose @SerializedName("image") val imageData: ImageData? = null,
    @Expose @SerializedName("vertical_subtitles") val verticalSubtitles: List<TextData>? = null,
    @Expose @SerializedName("items") val items: List<TimelineItem>? = null,
    @Expose @SerializedName("connecting_link") val connectingLink: ConnectingLink? = null,
    @Expose @SerializedName("width") var width: Int? = null,
    @Expose @SerializedName("is_collapsed") var isCollapsedState: Boolean = false
) : Serializable

/**
 * One row of a timeline step. "type" says what "item" holds: "text", "tag" or "button"; the
 * item is parsed as that type and is null for any other.
 */
@JsonAdapter(TimelineItem.Deserializer::class)
data class TimelineItem(
    val type: String? = null,
    val item: Any? = null
) : Serializable {
    class Deserializer : JsonDeserializer<TimelineItem> {
        override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): TimelineItem? {
            val obj = json?.takeIf { it.isJsonObject }?.asJsonObject ?: return null
            val type = obj.get("type")?.takeIf { it.isJsonPrimitive }?.asString
            val clazz: Class<*>? = when (type) {
                "text" -> TextData::class.java
                "tag" -> TagData::class.java
                "button" -> ButtonData::class.java
                else -> null
            }
            val item: Any? = clazz?.let { c -> obj.get(type)?.let { context?.deserialize<Any>(it, c) } }
            return TimelineItem(type, item)
        }
    }
}
