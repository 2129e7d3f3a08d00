package com.zomato.ui.lib.organisms.snippets.imagetext.v2type23

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

data class V2ImageTextSnippetDataType23(
    @Expose @SerializedName("max_container_height") var maxContainerHeight: Int = Int.MIN_VALUE,
    @Expose @SerializedName("buffer_added") var bufferAdded: Int = 0,
    @Expose @SerializedName("image") val imageData: ImageData? = null,
    @Expose @SerializedName("show_dummy_spacing_view") var showDummySpacingView: Boolean? = null,
    @Expose @SerializedName("dummy_spacing_view_height") var dummySpacingViewHeight: Int? = null,
    @Expose @SerializedName("bottom_container") val bottomContainer: BottomContainerData? = null,
    @Expose @SerializedName("button") val button: ButtonData? = null,
    @Expose @SerializedName("stepper") val stepperData: StepperData? = null,
    @Expose @SerializedName("subtitle5") val subtitle5Data: TextData? = null,
    @Expose @SerializedName("top_button") val topButtonData: ButtonData? = null,
    @Expose @SerializedName("right_button2") val rightButton2Data: ButtonData? = null,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null,
    @Expose @SerializedName("bg_color") val bgColor: ColorData? = null,
    @Expose @SerializedName("is_grid_item") var isGridItem: Boolean? = null,
    @Expose @SerializedName("is_first_row_item") var isFirstRowItem: Boolean? = null,
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitleData: TextData? = null
) : BaseSnippetData(), UniversalRvData, ClickActionProvider {
    data class BottomContainerData(
        @Expose @SerializedName("bottom_rating_snippet") val bottomRatingSnippetData: Any? = null,
        @Expose @SerializedName("tag") val tag: TagData? = null,
        @Expose @SerializedName("button") val button: ButtonData? = null
    ) : Serializable

    data class StepperData(
        @Expose @SerializedName("size_type") val sizeType: Any? = null,
        @Expose @SerializedName("should_hide") var shouldHide: Boolean? = null,
        @Expose @SerializedName("click_action") val clickAction: ActionItemData? = null
    ) : Serializable
}
