package com.zomato.ui.atomiclib.data.checkbox

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.AnimationData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

/** A check box as the server sends it: its title, state, colour, size ("mini" draws it smaller), actions and check animation. */
open class CheckBoxData(
    @Expose @SerializedName("id") var id: String? = null,
    @Expose @SerializedName("title") var titleData: TextData? = null,
    @Expose @SerializedName("is_checked") var isChecked: Boolean? = null,
    @Expose @SerializedName("is_disabled") var isDisabled: Boolean? = null,
    @Expose @SerializedName("color") var color: ColorData? = null,
    @Expose @SerializedName("click_action") var clickAction: ActionItemData? = null,
    @Expose @SerializedName("left_image") var leftImageData: ImageData? = null,
    @Expose @SerializedName("subtitle") var subtitleData: TextData? = null,
    @Expose @SerializedName("size") var size: String? = null,
    @Expose @SerializedName("should_animate_checkbox") var shouldAnimateCheckbox: Boolean? = null,
    @Expose @SerializedName("animation_data") var animationData: AnimationData? = null,
    @Expose @SerializedName("is_mandatory") var isMandatory: Boolean? = null,
) : BaseTrackingData() {
    /** Set once the check animation has started, so a rebind does not play it again. */
    var isCheckboxAnimated: Boolean? = null
}
