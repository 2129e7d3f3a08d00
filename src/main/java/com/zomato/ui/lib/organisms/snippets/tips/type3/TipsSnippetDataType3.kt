package com.zomato.ui.lib.organisms.snippets.tips.type3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

data class TipsSnippetDataType3(
    @Expose @SerializedName("top_container") val topContainerData: TopContainerData? = null,
    @Expose @SerializedName("reset_button") val resetButton: ButtonData? = null,
    @Expose @SerializedName("text") val text: TextData? = null,
    @Expose @SerializedName("custom_tip_card") val customTipCard: Any? = null,
    @Expose @SerializedName("tip_check_box") val tipCheckBoxData: TipCheckBoxData? = null,
    @Expose @SerializedName("has_shown_bottom_container_animation") var hasShownBottomContainerAnimation: Boolean? = null,
    @Expose @SerializedName("is_custom_tip_currently_selected") var isCustomTipCurrentlySelected: Boolean? = null,
    @Expose @SerializedName("top_image") val topImageData: ImageData? = null,
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
    @Expose @SerializedName("checkbox_title") val checkboxTitle: TextData? = null,
    @Expose @SerializedName("bottom_container") val bottomContainer: BottomContainerData? = null,
    @Expose @SerializedName("states") val states: Any? = null,
    @Expose @SerializedName("pill_buttons") val pillButtons: List<ButtonData>? = null,
    @Expose @SerializedName("currency") val currency: Any? = null,
    @Expose @SerializedName("top_radius") var topRadius: Float? = null,
    @Expose @SerializedName("suffix_icon") val suffixIconData: IconData? = null,
    @Expose @SerializedName("custom_tip_amount") val customTipAmount: Any? = null,
    @Expose @SerializedName("amount") val amount: Any? = null,
    @Expose @SerializedName("image") val imageData: ImageData? = null,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null
) : BaseSnippetData(), UniversalRvData, ClickActionProvider {
    data class TopContainerData(
        @Expose @SerializedName("right_icon") val rightIconData: IconData? = null
    ) : Serializable

    data class TipCheckBoxData(
        @Expose @SerializedName("animation") val animationData: AnimationData? = null,
        @Expose @SerializedName("title") val title: TextData? = null,
        @Expose @SerializedName("is_checked") var isChecked: Boolean? = null
    ) : Serializable

    data class BottomContainerData(
        @Expose @SerializedName("animation") val animationData: Any? = null
    ) : Serializable

    data class AnimationData(
        @Expose @SerializedName("url") val url: String? = null
    ) : Serializable
}
