package com.zomato.ui.atomiclib.data.radiobutton.type5

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.StepperData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

/** A radio button card (type 5) as the server sends it. */
open class BaseRadioButton5Data(
    @Expose @SerializedName("id") var id: String? = null,
    @Expose @SerializedName("value") var value: String? = null,
    @Expose @SerializedName("meta_data") var metaData: String? = null,
    @Expose @SerializedName("title") var titleData: TextData? = null,
    @Expose @SerializedName("tag") var tagData: TagData? = null,
    @Expose @SerializedName("top_tags") var topTagsData: List<TagData>? = null,
    @Expose @SerializedName("subtitle") var subtitleData: TextData? = null,
    @Expose @SerializedName("subtitle2") var subtitle2Data: TextData? = null,
    @Expose @SerializedName("stepper") var stepper: StepperData? = null,
    @Expose @SerializedName("button") var buttonData: ButtonData? = null,
    @Expose @SerializedName("image") var imageData: ImageData? = null,
    @Expose @SerializedName("default_selected") var isDefaultSelected: Boolean? = null,
    @Expose @SerializedName("selected_border_color") var selectedBorderColor: ColorData? = null,
    @Expose @SerializedName("post_body") var postBody: String? = null,
    @Expose @SerializedName("right_title") var rightTitle: TextData? = null,
    @Expose @SerializedName("icon_color") var iconColor: ColorData? = null,
    @Expose @SerializedName("click_action") var clickAction: ActionItemData? = null,
    @Expose @SerializedName("secondary_click_actions") var secondaryClickActions: List<ActionItemData>? = null,
    @Expose @SerializedName("bg_color") var bgColor: ColorData? = null,
    @Expose @SerializedName("bottom_right_title") var bottomRightTitle: TextData? = null,
    @Expose @SerializedName("elevation") var elevation: Float? = null,
    @Expose @SerializedName("submit_actions") var submitActions: List<ActionItemData>? = null,
    @Expose @SerializedName("parent_id") var parentId: String? = null,
    @Expose @SerializedName("top_radius") var topRadius: Float? = null,
    @Expose @SerializedName("bottom_radius") var bottomRadius: Float? = null,
) : BaseTrackingData()
