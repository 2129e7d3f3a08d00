/*
 * Holds address form state as a map from field key to a typed value wrapper. It offers typed
 * lookups and a batch update that returns a new model.
 */
package com.zomato.library.locations.address.model

import com.google.gson.annotations.JsonAdapter
import com.zomato.library.locations.address.serializer.AddressFormStateSerializerDeserializer
import java.io.Serializable

/**
 * Gson converts this model through the serializer named here rather than by reflection over the
 * fields map.
 */
@JsonAdapter(AddressFormStateSerializerDeserializer::class)
data class AddressFormModel(val fields: Map<String, Type<*>>) : Serializable {

    companion object {
        @JvmField
        val EMPTY = AddressFormModel(emptyMap())
    }

    fun asList(): List<Pair<String, Type<*>>> = fields.map { it.key to it.value }

    operator fun get(key: String) = fields[key]

    /**
     * Each typed getter returns null when the key is absent or holds another wrapper, so a TypeInt
     * stored under the key gives null here.
     */
    fun getString(key: String) = get(key) as? TypeString

    fun getStringMap(key: String) = get(key) as? TypeStringMap

    fun getTuple(key: String) = get(key) as? TypeTuple

    sealed class Type<T>(open val value: T) : Serializable

    data class TypeTuple(override val value: Tuple) : Type<Tuple>(value)
    data class TypeStringMap(override val value: Map<String, String>) : Type<Map<String, String>>(value)
    data class TypeString(override val value: String) : Type<String>(value)
    data class TypeMemorizedString(override val value: MemorizedString) : Type<MemorizedString>(value)
    data class TypeInt(override val value: Int) : Type<Int>(value)
    data class TypeBool(override val value: Boolean) : Type<Boolean>(value)
    data class TypeLocation(override val value: Location) : Type<Location>(value)

    /**
     * Builds a new model from a mutable copy of the fields and applies the changes in list order.
     * A repeated id keeps its last value, and keys not in the list stay as they were.
     */
    fun copy(changes: List<Entry>) = this.copy(
        fields = fields.toMutableMap().apply {
            changes.forEach { put(it.id, it.value) }
        }
    )

    data class Entry(val id: String, val value: Type<*>)
}
