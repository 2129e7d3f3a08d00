/*
 * Converts an AddressFormModel to and from a JSON object keyed by field name, where each entry is
 * itself an object holding a "type" tag plus a member named after that tag that carries the value,
 * e.g. {"city": {"type": "text", "text": "Delhi"}}. deserialize reads each entry's tag, parses the
 * tagged member into the matching AddressFormModel wrapper and drops entries that carry no value;
 * serialize writes the same shape back. Location, Tuple, MemorizedString and string-map values go
 * through the shared Gson from MxDiningHelper, not through the passed-in contexts.
 */
package com.zomato.library.locations.address.serializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.library.zomato.commonskit.MxDiningHelper
import com.zomato.library.locations.address.model.AddressFormModel
import com.zomato.library.locations.address.model.Location
import com.zomato.library.locations.address.model.MemorizedString
import com.zomato.library.locations.address.model.Tuple
import java.io.IOException
import java.lang.reflect.Type

class AddressFormStateSerializerDeserializer :
    JsonDeserializer<AddressFormModel>, JsonSerializer<AddressFormModel> {

    /**
     * A null element yields a model with an empty field map, and every entry value must be a JSON
     * object, since asJsonObject throws otherwise.
     */
    override fun deserialize(element: JsonElement?, type: Type?, context: JsonDeserializationContext?): AddressFormModel {
        val rootObject = element?.asJsonObject
        val fields = rootObject?.entrySet()?.map {
            val itemObject = it.value.asJsonObject
            val stateTypeCl = itemObject.get("type")?.asString
            // The tag doubles as the member name, so {"type": "int", "int": 5} reads member "int"
            // and becomes TypeInt(5).
            val dataObject = itemObject.get(stateTypeCl)
            val stateType = when (stateTypeCl) {
                "text" -> {
                    dataObject?.let {
                        AddressFormModel.TypeString(it.asString ?: "")
                    }
                }

                "int" -> {
                    dataObject?.let {
                        AddressFormModel.TypeInt(it.asInt)
                    }
                }

                "bool" -> {
                    dataObject?.let {
                        AddressFormModel.TypeBool(it.asBoolean)
                    }
                }

                "location" -> {
                    dataObject?.let {
                        AddressFormModel.TypeLocation(MxDiningHelper.getGson().fromJson(it, Location::class.java))
                    }
                }

                "tuple" -> {
                    dataObject?.let {
                        AddressFormModel.TypeTuple(MxDiningHelper.getGson().fromJson(it, Tuple::class.java))
                    }
                }

                "string_map" -> {
                    // The type token keeps the Map<String, String> type arguments so Gson builds a
                    // map of strings rather than guessing the value types.
                    dataObject?.let {
                        AddressFormModel.TypeStringMap(
                            MxDiningHelper.getGson().fromJson(it, MapDeserializeTypeToken().type)
                        )
                    }
                }

                "memorized_string" -> {
                    dataObject?.let {
                        AddressFormModel.TypeMemorizedString(
                            MxDiningHelper.getGson().fromJson(it, MemorizedString::class.java)
                        )
                    }
                }

                // An unknown type only fails when it actually carries data
                else -> dataObject?.let {
                    // The throw happens inside map, so one unknown tag with data aborts the whole
                    // deserialization and no partial model is returned.
                    throw IOException("Unregistered Address Form State Type $stateTypeCl")
                }
            }
            // stateType is null here when the tagged member is absent, and the following filter
            // discards that pair.
            it.key to stateType
        }?.filter { it.second != null }?.associate { it.first to it.second!! } ?: emptyMap()
        return AddressFormModel(fields)
    }

    /**
     * A null src yields an empty JSON object.
     */
    override fun serialize(src: AddressFormModel?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonObject {
        val json = JsonObject()
        src?.fields?.forEach {
            val key = it.key
            // This when is used as a value, so Kotlin requires it to cover every AddressFormModel
            // subtype, and each tag must match the one deserialize expects.
            val dataType = when (it.value) {
                is AddressFormModel.TypeString -> "text"
                is AddressFormModel.TypeInt -> "int"
                is AddressFormModel.TypeBool -> "bool"
                is AddressFormModel.TypeLocation -> "location"
                is AddressFormModel.TypeTuple -> "tuple"
                is AddressFormModel.TypeStringMap -> "string_map"
                is AddressFormModel.TypeMemorizedString -> "memorized_string"
            }
            val value = when (val fieldData = it.value) {
                is AddressFormModel.TypeString -> JsonPrimitive(fieldData.value)
                is AddressFormModel.TypeInt -> JsonPrimitive(fieldData.value)
                is AddressFormModel.TypeBool -> JsonPrimitive(fieldData.value)

                is AddressFormModel.TypeLocation -> {
                    MxDiningHelper.getGson().toJsonTree(fieldData.value, Location::class.java)
                }

                is AddressFormModel.TypeTuple -> {
                    MxDiningHelper.getGson().toJsonTree(fieldData.value, Tuple::class.java)
                }

                is AddressFormModel.TypeStringMap -> {
                    MxDiningHelper.getGson().toJsonTree(fieldData.value, MapDeserializeTypeToken().type)
                }

                is AddressFormModel.TypeMemorizedString -> {
                    MxDiningHelper.getGson().toJsonTree(fieldData.value, MemorizedString::class.java)
                }
            }
            // The type tag and the value keyed by that tag are written side by side, the exact
            // shape deserialize reads back.
            json.add(key, JsonObject().apply {
                add("type", JsonPrimitive(dataType))
                add(dataType, value)
            })
        }
        return json
    }

    companion object
}

/** Keeps the string map's type arguments for Gson. */
internal class MapDeserializeTypeToken : com.google.gson.reflect.TypeToken<Map<String, String>>()
