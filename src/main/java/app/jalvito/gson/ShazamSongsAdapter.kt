/*
 * Gson deserializer mapping each property of a JSON object to a ShazamSong, keyed by property
 * name, to build ShazamSongs.
 */
package app.jalvito.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.sytavio.jalvito.internal.catalog.shazam.server.model.ShazamSong
import com.sytavio.jalvito.internal.catalog.shazam.server.model.ShazamSongs
import java.lang.reflect.Type

internal class ShazamSongsAdapter : JsonDeserializer<ShazamSongs> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): ShazamSongs = with(json.asJsonObject) {
        ShazamSongs(entrySet().associate {
            // Each value is delegated to the context, so any adapter registered for ShazamSong
            // applies here.
            it.key to context.deserialize(
                it.value, ShazamSong::class.java
            )
        })
    }
}
