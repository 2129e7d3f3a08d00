/*
 * Holds the Gson-read fields of an image text v2 type 19 snippet. These cover the image with its
 * border, corner and elevation switches, and three texts with minimum line counts and title
 * padding. They also include a bottom image, a tag, an overlay of images, a copy icon and a
 * stepper. ImageTextType19ClickListener receives this type for taps on the snippet, its overlay
 * and its image.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type19

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import java.io.Serializable

/**
 * The three min-lines fields are non-null Ints defaulting to 0, so a missing key gives 0, not
 * null. cornerRadius, shouldTagInvisible and the min-lines counts are vars, so they can be changed
 * after parsing. Both removeCornerRadius with cornerRadius, and removeElevation with elevation,
 * can arrive set together. Nothing in this class decides which of each pair wins.
 */
data class V2ImageTextSnippetDataType19(
    @Expose @SerializedName("image") val imageData: ImageData? = null,
    @Expose @SerializedName("remove_border") val removeBorder: Boolean? = null,
    @Expose @SerializedName("remove_corner_radius") val removeCornerRadius: Boolean? = null,
    @Expose @SerializedName("corner_radius") var cornerRadius: Float? = null,
    @Expose @SerializedName("remove_elevation") val removeElevation: Boolean? = null,
    @Expose @SerializedName("elevation") val elevation: Float? = null,
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("title_padding_layout_config") val titlePaddingLayoutConfigData: LayoutConfigData? = null,
    @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
    @Expose @SerializedName("subtitle2") val subtitle2Data: TextData? = null,
    @Expose @SerializedName("bottom_image") val bottomImageData: ImageData? = null,
    @Expose @SerializedName("tag") val tagData: TagData? = null,
    @Expose @SerializedName("bottom_tag_multi_tag_view_tag_type") val bottomTagMultiTagViewTagType: Int? = null,
    @Expose @SerializedName("should_tag_invisible") var shouldTagInvisible: Boolean? = null,
    @Expose @SerializedName("title_min_lines") var titleMinLines: Int = 0,
    @Expose @SerializedName("subtitle_min_lines") var subtitleMinLines: Int = 0,
    @Expose @SerializedName("subtitle2_min_lines") var subtitle2MinLines: Int = 0,
    @Expose @SerializedName("overlay_container") val overlayContainerData: OverlayContainerData? = null,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null,
    @Expose @SerializedName("copy_container") val copyContainer: CopyContainerData? = null,
    @Expose @SerializedName("stepper") val stepper: StepperData? = null
) : BaseSnippetData(), UniversalRvData, ClickActionProvider {
    // This is the only nested type here that extends BaseTrackingData instead of Serializable, so
    // the overlay carries whatever that base holds as well as its images.
    data class OverlayContainerData(
        @Expose @SerializedName("images") val images: List<ImageData>? = null
    ) : BaseTrackingData()

    // Holds only the copy icon's data.
    data class CopyContainerData(
        @Expose @SerializedName("copy_icon") val copyIcon: IconData? = null
    ) : Serializable

    // Holds just the stepper's click action. Unlike the type 16 StepperData, it has no size type.
    data class StepperData(
        @Expose @SerializedName("click_action") val clickAction: ActionItemData? = null
    ) : Serializable
}
