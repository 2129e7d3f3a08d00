/*
 * Turns one snippet JSON object into LocationsSnippetResponseData. Both deserialize entry points
 * call parseSnippet, which reads id, type, layout_config, snippet_config and load_more_config with
 * the shared Gson from AtomicLibInit. It picks a data class for six location snippet types and
 * hands every other type to the inherited deserializeSnippetData. If no Gson provider is set,
 * every field parsed here with Gson is null.
 */
package com.zomato.library.locations.address.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.zomato.library.locations.address.snippets.locationheadertype1.LocationHeaderType1Data
import com.zomato.library.locations.address.snippets.locationsnippetinputtype1.LocationSnippetInputType1Data
import com.zomato.library.locations.address.snippets.locationsnippetinputtype2.LocationSnippetInputType2Data
import com.zomato.library.locations.address.snippets.locationsnippetinputtype3.LocationSnippetInputType3Data
import com.zomato.library.locations.address.snippets.locationsnippettype1.LocationSnippetType1Data
import com.zomato.library.locations.address.snippets.locationsnippettype2.LocationSnippetType2Data
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.atomiclib.snippets.LoadMoreConfig
import com.zomato.ui.atomiclib.snippets.SnippetConfig
import com.zomato.ui.lib.organisms.snippets.models.LayoutData
import com.zomato.ui.lib.snippets.SnippetResponseData
import com.zomato.ui.lib.utils.SnippetJsonDeserializer
import java.lang.reflect.Type

class LocationsSnippetJsonDeserializer : SnippetJsonDeserializer() {
    /**
     * Returns the same result as deserializeSnippet; typeOfT and context are not used.
     */
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): Any {
        return parseSnippet(json)
    }

    override fun deserializeSnippet(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): SnippetResponseData {
        return parseSnippet(json)
    }

    fun parseSnippet(json: JsonElement?): LocationsSnippetResponseData {
        // asJsonObject throws IllegalStateException for any element that is not a JSON object, a
        // JSON null included; only a null json carries null through every field.
        val jsonObject: JsonObject? = json?.asJsonObject
        val layoutConfigObject = jsonObject?.get("layout_config")
        val layoutData: LayoutData? =
            AtomicLibInit.gsonProvider?.getGson()?.fromJson(layoutConfigObject, LayoutData::class.java)

        val snippetTypeObject = jsonObject?.get("type")
        // Declared var because a snippet type inside layout_config replaces it below.
        var type: String? = AtomicLibInit.gsonProvider?.getGson()?.fromJson(snippetTypeObject, String::class.java)

        val snippetConfigObject = jsonObject?.get("snippet_config")
        val snippetConfig: SnippetConfig? =
            AtomicLibInit.gsonProvider?.getGson()?.fromJson(snippetConfigObject, SnippetConfig::class.java)

        val loadMoreConfigObject = jsonObject?.get("load_more_config")
        val loadMoreConfig: LoadMoreConfig? =
            AtomicLibInit.gsonProvider?.getGson()?.fromJson(loadMoreConfigObject, LoadMoreConfig::class.java)

        val idObject = jsonObject?.get("id")
        val id = AtomicLibInit.gsonProvider?.getGson()?.fromJson(idObject, String::class.java)

        val snippetResponse = LocationsSnippetResponseData()
        snippetResponse.id = id
        snippetResponse.layoutData = layoutData
        // The layout's snippet type wins over the top-level one; for example, top-level type "x"
        // with layout snippet type "location_header_type_1" is parsed as a header.
        type = layoutData?.snippetType ?: type

        // A known type has its payload parsed into its class; an unknown type, a missing payload
        // key or a null Gson result falls back to deserializeSnippetData with the resolved type
        // and the raw object.
        snippetResponse.type = type
        // The payload sits under "data", or else under a key named after the snippet type
        snippetResponse.snippetData = when (type) {
            "location_snippet_type_1" -> LocationSnippetType1Data::class.java
            "location_snippet_type_2" -> LocationSnippetType2Data::class.java
            "location_snippet_input_type_1" -> LocationSnippetInputType1Data::class.java
            "location_snippet_input_type_2" -> LocationSnippetInputType2Data::class.java
            "location_snippet_input_type_3" -> LocationSnippetInputType3Data::class.java
            "location_header_type_1" -> LocationHeaderType1Data::class.java
            else -> null
        }?.let {
            (jsonObject?.get("data") ?: type?.let { typeKey -> jsonObject?.get(typeKey) })?.let { typeObject ->
                AtomicLibInit.gsonProvider?.getGson()?.fromJson(typeObject, it)
            }
        } ?: deserializeSnippetData(snippetResponse.type, jsonObject)

        // Both configs were parsed up front and are attached regardless of the snippet type.
        snippetResponse.snippetConfig = snippetConfig
        snippetResponse.loadMoreConfig = loadMoreConfig

        return snippetResponse
    }

}
