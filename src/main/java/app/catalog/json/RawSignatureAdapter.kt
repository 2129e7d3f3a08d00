/*
 * Reads the "data" string of a JSON object and decodes it with the injected Base64 function into a
 * RawSignature.
 */
package app.catalog.json

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.sytavio.jalvito.internal.catalog.custom.model.RawSignature
import java.lang.reflect.Type

/**
 * The decoder comes in as a parameter, so Base64Decoder or any other (String) -> ByteArray can be
 * supplied.
 */
internal class RawSignatureAdapter(val decodeBase64: (String) -> ByteArray) : JsonDeserializer<RawSignature> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): RawSignature {
        val base64 = context.deserialize<String>(json.asJsonObject["data"], String::class.java)
        val data = decodeBase64(base64)
        return RawSignature(data)
    }
}
