/*
 * Chooses the deserializer from the entry's "type" string: "signature" gives an
 * IdWithRawSignature, "media" an IdWithMediaItem, and any other value gives null rather than an
 * error.
 */
package app.catalog.json

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.sytavio.jalvito.internal.catalog.custom.model.IdWithMediaItem
import com.sytavio.jalvito.internal.catalog.custom.model.IdWithRawSignature
import com.sytavio.jalvito.internal.catalog.custom.model.RawCustomCatalogEntry
import java.lang.reflect.Type

internal class RawCustomCatalogEntryAdapter : JsonDeserializer<RawCustomCatalogEntry?> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): RawCustomCatalogEntry? {
        // A missing "type" member throws on asString, so only unknown values map to null. Matching
        // is case-sensitive, so "Media" also yields null.
        return when (json.asJsonObject["type"].asString) {
            "signature" -> context.deserialize<IdWithRawSignature>(json, IdWithRawSignature::class.java)
            "media" -> context.deserialize<IdWithMediaItem>(json, IdWithMediaItem::class.java)
            else -> null
        }
    }
}
