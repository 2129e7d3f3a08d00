/*
 * Models one tab of a restaurant page and decodes it with a custom Gson deserializer. The
 * deserializer reads the common fields one at a time, then picks a typed payload based on the
 * tab's type. Only restaurant and reviews tabs get a payload, which is stored untyped in tabData.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.models

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.library.zomato.commonskit.MxDiningHelper
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable
import java.lang.reflect.Type

/**
 * This annotation sends every Gson read of TabData through MasterTabDataJsonDeserializer, so the
 * field annotations do not drive deserialization.
 */
@JsonAdapter(TabData.MasterTabDataJsonDeserializer::class)
data class TabData(
        @Expose @SerializedName(ID_KEY) var id: String? = null,
        @Expose @SerializedName(IS_SELECTED_KEY) var isSelected: Boolean? = null,
        @Expose @SerializedName(TITLE_KEY) var title: TextData? = null,
        @Expose @SerializedName(TYPE_KEY) var type: String? = null,
        @Expose @SerializedName(TYPE_TAB_TOP_IMAGE) var tabTopImageData: ImageData? = null,
        var tabData: Any? = null
): Serializable {

    companion object {
        const val TITLE_KEY = "title"
        const val ID_KEY = "id"
        const val IS_SELECTED_KEY = "is_selected"
        const val TYPE_KEY = "type"
        const val TYPE_TAB_TOP_IMAGE = "tab_top_image"

        const val TAB_TYPE_RESTAURANT = "restaurant"
        const val TAB_TYPE_MENU = "menu"
        const val TAB_TYPE_REVIEWS = "reviews"
    }

    class MasterTabDataJsonDeserializer  : JsonDeserializer<TabData> {

        override fun deserialize(json: JsonElement?, type: Type?, context: JsonDeserializationContext?): TabData {
            // asJsonObject throws if the element is not a JSON object. A null element leaves
            // jsonObject null, and each field read below then yields null.
            val jsonObject = json?.asJsonObject

            val id = MxDiningHelper.getGson().fromJson(jsonObject?.get(ID_KEY), String::class.java)
            val title = MxDiningHelper.getGson().fromJson(jsonObject?.get(TITLE_KEY), TextData::class.java)
            val isSelected = MxDiningHelper.getGson().fromJson(jsonObject?.get(IS_SELECTED_KEY), Boolean::class.java)
            val type = MxDiningHelper.getGson().fromJson(jsonObject?.get(TYPE_KEY), String::class.java)
            val tabTopImageData = MxDiningHelper.getGson().fromJson(jsonObject?.get(TYPE_TAB_TOP_IMAGE), ImageData::class.java)

            // The tab payload is stored under a key equal to the tab's type
            val typeToken: Type? = when (type?.lowercase()) {
                // Matching uses the lowercased type, so "RESTAURANT" or "Reviews" still selects a
                // token. "menu" and unknown types fall to null.
                TAB_TYPE_RESTAURANT -> RestaurantTypeToken().getType()
                TAB_TYPE_REVIEWS -> ReviewsTypeToken().getType()
                else -> null
            }

            // Without a token, the payload is never read and tabData stays null. The context
            // argument is unused, and all reads go through MxDiningHelper's Gson.
            val tabData: Any? = typeToken?.let {
                MxDiningHelper.getGson().fromJson<Any>(jsonObject?.get(type), it)
            }

            return  TabData(id, isSelected, title, type, tabTopImageData, tabData)
        }
    }
}
