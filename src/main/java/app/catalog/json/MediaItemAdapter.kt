/*
 * Turns a JSON object into a MediaItem by reading all of its members into a string-keyed map of
 * arbitrary values.
 */
package app.catalog.json

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.sytavio.jalvito.MediaItem
import java.lang.reflect.Type

internal class MediaItemAdapter : JsonDeserializer<MediaItem> {
    /**
     * Subclassing TypeToken keeps the generic Map<String, Any> type, which a plain class literal
     * would erase. The type is taken once per adapter.
     */
    private class ParametersTypeToken : TypeToken<Map<String, Any>>()

    val parameterType: Type = ParametersTypeToken().type

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): MediaItem {
        val parameterMap = context.deserialize<Map<String, Any>>(json.asJsonObject, parameterType)
        return MediaItem(parameterMap)
    }
}
