/*
 * Holds the parsed form of an interactive snippet whose icons either step a count or open a
 * dropdown, as the type field chooses. Gson fills each property from the JSON key in its
 * SerializedName. A key absent from the JSON leaves the property null, because every constructor
 * parameter defaults to null and Kotlin then also gives the class a no-argument constructor. The
 * stepper's count and its limits sit in the nested StepperData and LimitConfigData.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.interactiveType3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.inforail.type16.RadioDropdownObject
import java.io.Serializable

/**
 * Equality and hashCode come from these constructor properties only, so state held in the
 * BaseSnippetData part plays no role when two instances are compared.
 */
data class InteractiveSnippetDataType3(
    @Expose @SerializedName("right_icon") val rightIcon: IconData? = null,
    @Expose @SerializedName("left_icon") val leftIcon: IconData? = null,
    @Expose @SerializedName("stepper") val stepper: StepperData? = null,
    @Expose @SerializedName("disabled_right_icon_color") val disabledRightIconColor: ColorData? = null,
    @Expose @SerializedName("disabled_left_icon_color") val disabledLeftIconColor: ColorData? = null,
    @Expose @SerializedName("bg_color") val bgColor: ColorData? = null,
    @Expose @SerializedName("image") val imageData: ImageData? = null,
    @Expose @SerializedName("title") val title: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null,
    /** "dropdown" opens [dropdownObject] from the icons; "stepper" steps [stepper]'s count. */
    @Expose @SerializedName("type") val type: String? = null,
    @Expose @SerializedName("dropdown") val dropdownObject: RadioDropdownObject? = null,
    @Expose @SerializedName("snippet_bg_color") val snippetBgColor: ColorData? = null,
    @Expose @SerializedName("border_color") val borderColor: ColorData? = null
) : BaseSnippetData(), UniversalRvData, ClickActionProvider {
    data class StepperData(
        @Expose @SerializedName("count") val count: Int? = null,
        @Expose @SerializedName("limit_config") val limitConfigData: LimitConfigData? = null
    ) : Serializable

    /**
     * Both limits are typed Any, so they keep whatever JSON value arrives. Under Gson's default
     * number handling a JSON 5 arrives as the Double 5.0, so readers must check the type before
     * comparing it with the Int count.
     */
    data class LimitConfigData(
        @Expose @SerializedName("max_quantity") val maxQuantity: Any? = null,
        @Expose @SerializedName("min_quantity") val minQuantity: Any? = null
    ) : Serializable
}
