package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * What every button of the restaurant page's action bar carries: its title and subtitle, an icon
 * code (an HTML entity) and colour, whether it is enabled (1) and how it is drawn, and the action
 * a tap runs. The generic, search, more and unhide buttons carry just this.
 */
open class BaseUserActionButtonData : Serializable {
    @SerializedName("title") @Expose var title: TextData? = null
    @SerializedName("subtitle") @Expose var subTitle: TextData? = null
    @SerializedName("code") @Expose var code: String? = null
    @SerializedName("color") @Expose var color: Int? = null
    @SerializedName("bg_color") @Expose var bgColor: ColorData? = null
    @SerializedName("is_enabled") @Expose var isEnabled: Int? = null
    @SerializedName("should_show_text") @Expose var shouldShowText: Boolean? = null
    @SerializedName("should_show_round_border") @Expose var shouldShowRoundBorder: Boolean? = null
    @SerializedName("show_title_vertically") @Expose var showTitleVertically: Boolean? = null
    @SerializedName("click_action") @Expose var clickAction: ActionItemData? = null
}
