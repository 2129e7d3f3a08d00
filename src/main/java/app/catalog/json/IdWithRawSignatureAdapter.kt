/*
 * Builds an IdWithRawSignature by deserializing the same JSON object twice, once as Id and once as
 * RawSignature, so each reads its own fields from the one object.
 */
package app.catalog.json

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.sytavio.jalvito.internal.catalog.custom.model.Id
import com.sytavio.jalvito.internal.catalog.custom.model.IdWithRawSignature
import com.sytavio.jalvito.internal.catalog.custom.model.RawSignature
import java.lang.reflect.Type

internal class IdWithRawSignatureAdapter : JsonDeserializer<IdWithRawSignature> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): IdWithRawSignature {
        val id = context.deserialize<Id>(json, Id::class.java)
        // The whole element is passed, not a member, because RawSignatureAdapter looks up "data"
        // itself. The media entry differs: it passes the member.
        val rawSignature = context.deserialize<RawSignature>(json, RawSignature::class.java)
        return IdWithRawSignature(id, rawSignature)
    }
}
