/*
 * Models one delivery-instruction item whose payload type is chosen while it is being parsed. The
 * class-level JsonAdapter sends every Gson read of this type through the nested deserializer. That
 * deserializer reads item_type and matches it, ignoring case, against audio or checkbox. It then
 * parses the payload into data using the matching type token, and any other type leaves data null.
 */
package com.zomato.ui.lib.organisms.snippets.instructions.v2.data

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.init.AtomicLibInit
import java.io.Serializable
import java.lang.reflect.Type
import java.util.Locale

@JsonAdapter(DeliveryInstructionsPillData.DeliveryInstructionPillDeserializer::class)
data class DeliveryInstructionsPillData(
    @SerializedName(TYPE)
    @Expose
    val type: String? = null,
    val data: Any? = null) : Serializable {

    class DeliveryInstructionPillDeserializer : JsonDeserializer<DeliveryInstructionsPillData?> {
        /**
         * This comes from the shared provider when the deserializer is created. If it is null,
         * both type and data come back null.
         */
        val gson = AtomicLibInit.gsonProvider?.gson()
        override fun deserialize(jsonElement: JsonElement?, type: Type?, jsonDeserializationContext: JsonDeserializationContext?): DeliveryInstructionsPillData {
            val jsonObject = jsonElement?.asJsonObject
            val type = gson?.fromJson(jsonObject?.get(TYPE), String::class.java)
            // Locale.ROOT lets "AUDIO" match TYPE_AUDIO whatever the device locale is, while the
            // result keeps the original casing in type.
            val lowerCaseType = type?.lowercase(Locale.ROOT)
            val typeToken: Type? = when(lowerCaseType) {
                TYPE_AUDIO -> AudioInstructionsTypeToken().type
                TYPE_CHECKBOX -> CheckboxTypeToken().type
                else -> null
            }
            // The payload is stored under the key named by the lowercased item type
            return DeliveryInstructionsPillData(type, typeToken?.let { token -> jsonObject?.get(lowerCaseType).let { element -> gson?.let { it.fromJson<Any?>(element, token) } } })
        }
    }

    companion object {
        const val TYPE = "item_type"
        const val TYPE_CHECKBOX = "checkbox"
        const val TYPE_AUDIO = "audio"
    }
}
