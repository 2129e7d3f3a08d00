/*
 * Turns one JSON card object into a BaseActionCardData. Each known key is parsed with the Gson
 * instance from MxDiningHelper.getGson3() into its UI data type. The nested "data" object is
 * parsed into a class chosen from its own "type" string. Tracking data and the top-level card type
 * are set on the built object last. A missing key gives a null field, because Gson returns null
 * for a null element.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.library.zomato.commonskit.MxDiningHelper
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.lib.organisms.snippets.rescards.imagebottomcontainer.ImageTagBottomContainer
import java.lang.reflect.Type
import java.util.Locale

class ActionCardDataDeseralizer : JsonDeserializer<BaseActionCardData> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?,
    ): BaseActionCardData {
        // asJsonObject throws if the element is a JSON array or primitive, so the input must be an
        // object or null; a null input yields a card with every field null.
        val jsonObject: JsonObject? = json?.asJsonObject
        val cardTypeElement = jsonObject?.get("type")

        val title = MxDiningHelper.getGson3().fromJson(jsonObject?.get("title"), TextData::class.java)
        val subTitle = MxDiningHelper.getGson3().fromJson(jsonObject?.get("subtitle"), TextData::class.java)
        val backgroundColor = MxDiningHelper.getGson3().fromJson(jsonObject?.get("bg_color"), ColorData::class.java)
        val tag = MxDiningHelper.getGson3().fromJson(jsonObject?.get("tag"), TagData::class.java)
        val topImage = MxDiningHelper.getGson3().fromJson(jsonObject?.get("top_image"), ImageData::class.java)
        val rightIcon = MxDiningHelper.getGson3().fromJson(jsonObject?.get("right_icon"), IconData::class.java)
        // The tags are parsed as an array and copied into a mutable list, so a missing key gives
        // null rather than an empty list.
        val bottomTags =
            MxDiningHelper.getGson3().fromJson(jsonObject?.get("bottom_tags"), Array<TagData>::class.java)?.toMutableList()
        val actionItemData =
            MxDiningHelper.getGson3().fromJson(jsonObject?.get("click_action"), ActionItemData::class.java)
        val bottomButton =
            MxDiningHelper.getGson3().fromJson(jsonObject?.get("bottom_button"), ButtonData::class.java)
        // The value read from "image_tag_container" is passed to the card as imageTagContainer.
        val rateFactorContainer =
            MxDiningHelper.getGson3().fromJson(
                jsonObject?.get("image_tag_container"),
                ImageTagBottomContainer::class.java,
            )

        // A typed payload is built only when "data" is present, non-null and an object, and has a
        // non-null "type". For example, if "data" is absent, JSON null or has no "type", the typed
        // data stays null. The type string is upper-cased with the default locale before matching,
        // so matching ignores case.
        val actionCardTypedData: BaseAdditionalActionCardData? = jsonObject?.get("data")?.takeUnless { it.isJsonNull }?.asJsonObject?.get("type")?.takeUnless { it.isJsonNull }?.asString?.let { type ->
            val actionCardTypeData = when (type.uppercase(Locale.getDefault())) {
                // The gold and Zpay section item types pick their own tokens; any other type
                // string falls to the default token.
                BaseRestaurantSectionItemData.SectionItemTypes.TYPE_TSB_GOLD.type -> ActionCardGoldDataTypeToken().type
                BaseRestaurantSectionItemData.SectionItemTypes.TYPE_TSB_ZPAY.type -> ActionCardZpayDataTypeToken().type
                else -> ActionCardDefaultDataTypeToken().type
            }
            actionCardTypeData?.let {
                // The whole "data" object, including its "type" key, is parsed again into the
                // chosen type. The cast needs each token's type to be a
                // BaseAdditionalActionCardData subtype.
                MxDiningHelper.getGson3().fromJson<Any>(jsonObject?.get("data"), it) as BaseAdditionalActionCardData?
            }
        }

        return BaseActionCardData(
            title = title,
            subTitle = subTitle,
            backgroundColor = backgroundColor,
            tag = tag,
            typedData = actionCardTypedData,
            topImage = topImage,
            rightIcon = rightIcon,
            bottomTags = bottomTags,
            actionItemData = actionItemData,
            bottomButton = bottomButton,
            imageTagContainer = rateFactorContainer,
        ).apply {
            // Tracking data is not a constructor parameter, so it is assigned inside apply after
            // construction, and it is parsed through a type token.
            trackingDataList = MxDiningHelper.getGson3().fromJson(jsonObject?.get("tracking_data"), ActionCardTrackingDataTypeToken().type)
            // The top-level "type" is read only here. When the key is present, asString requires a
            // string-like value: an explicit JSON null or an object throws.
            type = cardTypeElement?.asString
        }
    }

    companion object
}
