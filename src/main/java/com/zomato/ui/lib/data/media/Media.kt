/*
 * The @JsonAdapter annotation sends every Gson parse of Media through Deserializer, so the
 * annotations on the fields are not used when reading.
 */
package com.zomato.ui.lib.data.media

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.AnimationData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.lib.data.video.NetworkVideoData
import java.io.Serializable
import java.lang.reflect.Type

/**
 * A piece of media; mediaData is parsed from the key named by type into the class of that type
 * ("image", "video", "audio", "lottie").
 */
@JsonAdapter(Media.Deserializer::class)
data class Media(
    @Expose @SerializedName("type") val type: String? = null,
    val mediaData: Any? = null
) : Serializable {

    class Deserializer : JsonDeserializer<Media> {
        override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): Media? {
            // An array, a primitive, a JSON null or a missing element gives null rather than an
            // empty Media.
            val jsonObject = json?.takeIf { it.isJsonObject }?.asJsonObject ?: return null
            val type = jsonObject.get("type")?.takeIf { it.isJsonPrimitive }?.asString
            // An unknown or missing type leaves dataClass null, so mediaData ends up null while
            // type is kept.
            val dataClass: Class<*>? = when (type) {
                "image" -> ImageData::class.java
                "video" -> NetworkVideoData::class.java
                "audio" -> AudioMediaData::class.java
                "lottie" -> AnimationData::class.java
                else -> null
            }
            // The payload sits under the key named by type, as in {"type":"video","video":{...}},
            // and "data" is read only when that key is absent.
            val payload = type?.let { jsonObject.get(it) } ?: jsonObject.get("data")
            // Without a context or a payload, mediaData stays null.
            val data: Any? = if (dataClass != null && payload != null) context?.deserialize(payload, dataClass) else null
            return Media(type, data)
        }
    }
}
