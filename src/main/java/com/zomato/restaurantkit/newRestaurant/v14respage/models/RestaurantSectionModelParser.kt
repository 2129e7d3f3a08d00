/*
 * Turns a section JSON object into a RestaurantSectionModel for Gson. It reads the separator flag
 * and the section type directly, and parses the header and footer through the Gson instance from
 * MxDiningHelper.getGson3(). Each section item is parsed with the type that
 * RestaurantTypeTokenProvider resolves from the item's "type" field. The item count is worked out
 * last, because it depends on both the section type and the parsed item list.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.library.zomato.commonskit.MxDiningHelper
import java.lang.reflect.Type

class RestaurantSectionModelParser : JsonDeserializer<RestaurantSectionModel> {

    @Throws(JsonParseException::class)
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): RestaurantSectionModel {
        val section = RestaurantSectionModel()
        // The cast lets the rest of the method treat json as a JsonObject, and any other kind of
        // element fails here with a ClassCastException.
        json as JsonObject
        val headerJsonElement = json.get(HEADER)
        val footerJsonElement = json.get(FOOTER)
        val hideSectionSeparatorJsonElement = json.get(HIDE_SECTION_SEPARATOR)
        // Only a missing key or a JSON null gives null, so "unset" stays distinct from an explicit false.
        section.hideSectionSeparator =
            if (hideSectionSeparatorJsonElement != null && !hideSectionSeparatorJsonElement.isJsonNull) hideSectionSeparatorJsonElement.asBoolean else null

        // Unlike the other keys, section_type is required, because a missing key makes get return
        // null and the asString call then fails.
        val sectionType = json[SECTION_TYPE].asString
        section.sectionType = sectionType
        // Gson returns null for a null element, so a missing header or footer leaves that field
        // null.
        section.header = MxDiningHelper.getGson3()
            .fromJson<RestaurantSectionHeader>(
                headerJsonElement,
                RestaurantSectionHeaderTypeToken().type
            )
        section.footer = MxDiningHelper.getGson3()
            .fromJson<RestaurantSectionFooter>(
                footerJsonElement,
                RestaurantSectionFooterTypeToken().type
            )
        // Each item parses into the data its type names; an unknown type keeps the base item.
        section.sectionItems = json[SECTION_ITEMS]?.takeIf { it.isJsonArray }?.asJsonArray?.map { item ->
            val type = (item as? JsonObject)?.get("type")?.takeIf { it.isJsonPrimitive }?.asString
            MxDiningHelper.getGson3().fromJson<BaseRestaurantSectionItemData>(item,
                RestaurantTypeTokenProvider().resolveTypeToken(type) ?: BaseRestaurantSectionItemData::class.java)
        }

        section.sectionItemCount = when (sectionType) {
            // These section types always report a fixed item count of 2
            "RES_DAILY_MENU",
            "RES_BRUNCH",
            "RES_BUFFET",
            "RES_EVENTS",
            "RES_POSTS" -> {
                2
            }
            else -> {
                // For example, a "RES_BUFFET" section with 5 items reports 2, any other type with
                // 5 items reports 5, and a section without a section_items array reports 0.
                section.sectionItems?.size ?: 0
            }
        }

        return section
    }

    /**
     * These are the JSON keys the parser reads from the section object.
     */
    companion object {

        private val SECTION_TYPE = "section_type"
        private val HEADER = "header"
        private val FOOTER = "footer"
        private val SECTION_ITEMS = "section_items"
        private val HIDE_SECTION_SEPARATOR = "hide_section_separator"
    }
}
