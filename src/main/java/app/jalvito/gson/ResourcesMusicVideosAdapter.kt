/*
 * Gson deserializer that turns a JSON object into ResourcesMusicVideos, keyed by the object's
 * property names, with each property value deserialized as a ResourcesMusicVideo through the Gson
 * context.
 */
package app.jalvito.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.sytavio.jalvito.internal.catalog.shazam.server.model.ResourcesMusicVideo
import com.sytavio.jalvito.internal.catalog.shazam.server.model.ResourcesMusicVideos
import java.lang.reflect.Type

internal class ResourcesMusicVideosAdapter : JsonDeserializer<ResourcesMusicVideos> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): ResourcesMusicVideos = with(json.asJsonObject) {
        // asJsonObject throws if the element is not a JSON object; keys come out unique and in the
        // object's order because associate builds a LinkedHashMap.
        ResourcesMusicVideos(entrySet().associate {
            it.key to context.deserialize(
                it.value, ResourcesMusicVideo::class.java
            )
        })
    }
}
