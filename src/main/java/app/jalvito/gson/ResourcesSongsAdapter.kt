/*
 * Gson deserializer that reads a JSON object into ResourcesSongs, mapping each property name to
 * its value deserialized as a ResourcesSong through the context.
 */
package app.jalvito.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.sytavio.jalvito.internal.catalog.shazam.server.model.ResourcesSong
import com.sytavio.jalvito.internal.catalog.shazam.server.model.ResourcesSongs
import java.lang.reflect.Type

internal class ResourcesSongsAdapter : JsonDeserializer<ResourcesSongs> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): ResourcesSongs = with(json.asJsonObject) {
        // A non-object element makes asJsonObject throw, and an empty object yields an empty map.
        ResourcesSongs(entrySet().associate {
            it.key to context.deserialize(
                it.value, ResourcesSong::class.java
            )
        })
    }
}
