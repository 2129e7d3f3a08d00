/*
 * A Gson deserializer for snippet responses. deserialize reads id, layout_config, type,
 * snippet_config and load_more_config one field at a time. It takes the snippet type from the
 * layout data, falling back to the top-level type, and then calls parseSnippetData to decode the
 * payload. parseSnippetData asks the base class first and uses its own type table only when the
 * base returns null, so types the base knows take precedence. Three types decode as generic list
 * wrappers through TypeTokens, the others as single classes, and unknown types give null snippet
 * data.
 */
package com.jalmevel.mxdiningv2.uiKit.models

import com.jalmevel.mxdiningv2.uiKit.models.snippets.DMXSnippetType1Data
import com.jalmevel.mxdiningv2.uiKit.models.snippets.DMXStepperType1Data
import com.jalmevel.mxdiningv2.uiKit.models.snippets.DmxChatSnippetData
import com.jalmevel.mxdiningv2.uiKit.models.snippets.DmxRadioSnippetType1Data
import com.jalmevel.mxdiningv2.uiKit.models.snippets.DmxSnippetDataType2
import com.jalmevel.mxdiningv2.uiKit.models.snippets.DmxSnippetDataType3
import com.jalmevel.mxdiningv2.uiKit.models.tabSnippet.type1.DmxTabSnippetDataType1
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.zomato.commons.network.BaseGsonParser
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.atomiclib.snippets.LoadMoreConfig
import com.zomato.ui.atomiclib.snippets.SnippetConfig
import com.zomato.ui.lib.organisms.snippets.models.LayoutData
import com.zomato.ui.lib.organisms.snippets.textbutton.type3.TextButtonSnippetDataType3
import com.zomato.ui.lib.utils.GenericSnippetJsonDeserialiser
import java.lang.reflect.Type

class MxSnippetJsonDeserializer : GenericSnippetJsonDeserialiser<MxSnippetResponseData>() {
    /**
     * Matching ignores case, so "DMX_Snippet_Type_1" selects DMXSnippetType1Data.
     */
    override fun parseSnippetData(type: String?, jsonObject: JsonObject?): Any? {
        var responseType: Any? = super.parseSnippetData(type, jsonObject)
        if (responseType == null) {
            // A null type lowercases to null and falls to the else branch, so the result is null.
            val snippetType: Type = when (type?.lowercase()) {
                "dmx_input_snippet_type_1" -> InputSnippetListType().type
                "dmx_input_snippet_type_2" -> DateTimePickerSnippetListType().type
                "dmx_dropdown_snippet_type_1" -> DropdownSnippetListType().type
                "dmx_snippet_type_1" -> DMXSnippetType1Data::class.java
                "dmx_snippet_type_2" -> DmxSnippetDataType2::class.java
                "dmx_snippet_type_3" -> DmxSnippetDataType3::class.java
                "dmx_radio_snippet_type_1" -> DmxRadioSnippetType1Data::class.java
                "dmx_stepper_type_1" -> DMXStepperType1Data::class.java
                "dmx_chat_snippet" -> DmxChatSnippetData::class.java
                "dmx_tab_snippet_type_1" -> DmxTabSnippetDataType1::class.java
                "text_button_snippet_type_3" -> TextButtonSnippetDataType3::class.java
                else -> return null
            }
            // Snippet data sits under the key named by the original (not lowercased) type
            responseType = BaseGsonParser.getGson("MxDining").fromJson(jsonObject?.get(type), TypeToken.get(snippetType))
        }
        // This is either the base class result or the payload decoded with the "MxDining" Gson,
        // which is a different instance from the provider Gson used in deserialize.
        return responseType
    }

    override fun deserialize(
        jsonElement: JsonElement?,
        type: Type?,
        context: JsonDeserializationContext?
    ): MxSnippetResponseData {
        // asJsonObject throws if the element is not a JSON object; a null element makes every
        // field below null.
        val jsonObj = jsonElement?.asJsonObject
        val response = MxSnippetResponseData()
        // If AtomicLibInit.provider is null, all of these values stay null; a missing key gives a
        // null JsonElement, which Gson decodes to null.
        val layoutConfigData = AtomicLibInit.provider?.provideGson()?.fromJson(
            jsonObj?.get("layout_config"),
            LayoutData::class.java
        )

        val globalType = AtomicLibInit.provider?.provideGson()?.fromJson(
            jsonObj?.get("type"),
            String::class.java
        )
        val snippetConfigData = AtomicLibInit.provider?.provideGson()?.fromJson(
            jsonObj?.get("snippet_config"),
            SnippetConfig::class.java
        )

        val loadMoreConfigData = AtomicLibInit.provider?.provideGson()?.fromJson(
            jsonObj?.get("load_more_config"),
            LoadMoreConfig::class.java
        )

        val id = AtomicLibInit.provider?.provideGson()?.fromJson(
            jsonObj?.get("id"),
                String::class.java
        )

        response.id = id
        response.layoutData = layoutConfigData
        // For example, layout_config.snippet_type "dmx_snippet_type_2" with a top-level type "x"
        // gives type "dmx_snippet_type_2"; with no layout snippet type, "x" is used.
        response.type = response.layoutData?.snippetType ?: globalType
        // This passes the same object as jsonObj, so the payload key is looked up beside
        // layout_config and the other top-level fields.
        response.snippetData = parseSnippetData(response.type, jsonElement?.asJsonObject)
        response.snippetConfig = snippetConfigData
        response.loadMoreConfig = loadMoreConfigData
        return response
    }
}
