/*
 * Carries the server's JSON for an image text v2 type 60 card, including a right button, two tags,
 * a right container and colours. It also acts as a LoadingView whose setLoading writes the
 * isLoading flag. Gson fills each field from its key and leaves it null when absent.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type60

import com.zomato.ui.lib.data.interfaces.LoadingView
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * isLoading and shouldHideShadow are var constructor properties, so changing them changes equals
 * and hashCode: a copy taken before setLoading(true) no longer equals the item afterwards.
 */
data class V2ImageTextSnippetType60Data(
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null,
    @Expose @SerializedName("right_button") val rightButton: ButtonData? = null,
    @Expose @SerializedName("is_loading") var isLoading: Boolean? = null,
    @Expose @SerializedName("image") val imageData: ImageData? = null,
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
    @Expose @SerializedName("tag") val tagData: TagData? = null,
    @Expose @SerializedName("tag_data2") val tagData2: TagData? = null,
    @Expose @SerializedName("right_container") val rightContainer: RightContainerData? = null,
    @Expose @SerializedName("bg_color") val bgColor: ColorData? = null,
    @Expose @SerializedName("border_color") val borderColor: ColorData? = null,
    @Expose @SerializedName("should_hide_shadow") var shouldHideShadow: Boolean? = null
) : BaseSnippetData(), UniversalRvData, ClickActionProvider, LoadingView {
    /** The right button's call in flight: the view shows its loader while this holds. */
    override fun setLoading(loading: Boolean) {
        // Only writes the flag and triggers no redraw itself, so the change shows once something
        // reads isLoading again.
        isLoading = loading
    }

    /**
     * The title and subtitle under right_container, each null when absent.
     */
    data class RightContainerData(
        @Expose @SerializedName("title") val titleData: TextData? = null,
        @Expose @SerializedName("subtitle") val subtitleData: TextData? = null
    ) : Serializable
}
