/*
 * Builds an IdWithMediaItem from one JSON object through Gson's context. The whole object goes to
 * the Id deserializer and its nested "data" member to the MediaItem deserializer.
 */
package app.catalog.json

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.sytavio.jalvito.MediaItem
import com.sytavio.jalvito.internal.catalog.custom.model.Id
import com.sytavio.jalvito.internal.catalog.custom.model.IdWithMediaItem
import java.lang.reflect.Type

internal class IdWithMediaItemAdapter : JsonDeserializer<IdWithMediaItem> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): IdWithMediaItem {
        val id = context.deserialize<Id>(json, Id::class.java)
        // Only the nested "data" member is used for the media item. asJsonObject throws if the
        // entry is not a JSON object.
        val mediaItem = context.deserialize<MediaItem>(json.asJsonObject["data"], MediaItem::class.java)
        return IdWithMediaItem(id, mediaItem)
    }
}
