package com.zomato.ui.atomiclib.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

/**
 * An icon of the icon font: its code point ("e92d"), colour and size (a number), with an
 * optional background, border and click action.
 */
open class IconData(
    @Expose @SerializedName("code") var code: String? = null,
    @Expose @SerializedName("text") var text: String? = null,
    @Expose @SerializedName("icon") var icon: String? = null,
    @Expose @SerializedName("color") var color: ColorData? = null,
    @Expose @SerializedName("bg_color") var bgColor: ColorData? = null,
    @Expose @SerializedName("click_action") var clickAction: ActionItemData? = null,
    @Expose @SerializedName("border") var border: Border? = null,
    @Expose @SerializedName("font_size") var fontSize: String? = null,
    @Expose @SerializedName("size") var size: Int? = null
) : BaseTrackingData() {
    /** A tag shown on the icon (an action icon's badge). */
    @Expose @SerializedName("tag") var tagData: TagData? = null

    fun copy(code: String? = this.code, color: ColorData? = this.color, size: Int? = this.size): IconData =
        IconData(code, text, icon, color, bgColor, clickAction, border, fontSize, size).also { it.tagData = tagData }
}
