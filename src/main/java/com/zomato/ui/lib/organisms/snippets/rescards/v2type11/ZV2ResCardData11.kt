package com.zomato.ui.lib.organisms.snippets.rescards.v2type11

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

data class ZV2ResCardData11(
    @Expose @SerializedName("should_animate_border") var shouldAnimateBorder: Boolean? = null,
    @Expose @SerializedName("border") val border: Border? = null,
    @Expose @SerializedName("expandable_container") val expandableContainerData: ExpandableContainerData? = null,
    @Expose @SerializedName("border_anim_yfactor") val borderAnimYFactor: Any? = null,
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
    @Expose @SerializedName("subtitle2") val subtitle2Data: TextData? = null,
    @Expose @SerializedName("subtitle3") val subtitle3Data: TextData? = null,
    @Expose @SerializedName("top_left_tag") val topLeftTag: TagData? = null,
    @Expose @SerializedName("rating_snippet_item") val ratingSnippetItemData: Any? = null,
    @Expose @SerializedName("right_toggle_button") val rightToggleButton: ButtonData? = null,
    @Expose @SerializedName("current_animation_state") val currentAnimationState: Any? = null,
    @Expose @SerializedName("is_in_active") var isInActive: Boolean? = null,
    @Expose @SerializedName("image") val imageData: ImageData? = null,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null
) : BaseSnippetData(), UniversalRvData, ClickActionProvider {
    data class ExpandableContainerData(
        @Expose @SerializedName("is_expanded") var isExpanded: Boolean? = null,
        @Expose @SerializedName("expandable_subtitles") val expandableSubtitles: Any? = null,
        @Expose @SerializedName("is_tracked") var isTracked: Boolean? = null,
        @Expose @SerializedName("right_title") val rightTitle: TextData? = null
    ) : Serializable
}
