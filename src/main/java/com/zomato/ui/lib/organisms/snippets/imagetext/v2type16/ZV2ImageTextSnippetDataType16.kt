/*
 * Holds the full image text v2 type 16 snippet the list binds. It has many nullable Gson-read
 * fields for texts, images, tags, rating, toggle button, border and gradient, plus nested bottom,
 * stepper and top containers. The companion's from builds one out of the four-field
 * V2ImageTextSnippetDataType16 and leaves every other field at its default. It then copies the
 * source's base tracking onto the new object. Because the class implements RescardsSnippetData,
 * rightToggleButton and currentAnimationState are overrides.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type16

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZColorData
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparatorType
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.organisms.snippets.rescards.RescardsSnippetData
import java.io.Serializable

/**
 * maxContainerHeight defaults to Int.MIN_VALUE rather than null, so a reader must treat that value
 * as "not set". noOfItemsPerScreen is typed Any?, so with Gson's default handling a JSON number
 * arrives as a Double and an object as a map. Each reader must check the type before using it.
 * infoContainer, topInfoContainer and topTextContainer use the rescards v2type3 TopContainer,
 * while topContainer uses the nested TopContainerData; the two types are not interchangeable.
 * cornerRadius is a var and can be changed after parsing.
 */
data class ZV2ImageTextSnippetDataType16(
    @Expose @SerializedName("bottom_container") val bottomContainer: BottomContainerData? = null,
    @Expose @SerializedName("stepper") val stepper: StepperData? = null,
    @Expose @SerializedName("subtitle2") val subtitle2: TextData? = null,
    @Expose @SerializedName("subtitle3") val subtitle3: TextData? = null,
    @Expose @SerializedName("info_container") val infoContainer: com.zomato.ui.lib.organisms.snippets.rescards.v2type3.TopContainer? = null,
    @Expose @SerializedName("top_info_container") val topInfoContainer: com.zomato.ui.lib.organisms.snippets.rescards.v2type3.TopContainer? = null,
    @Expose @SerializedName("top_text_container") val topTextContainer: com.zomato.ui.lib.organisms.snippets.rescards.v2type3.TopContainer? = null,
    @Expose @SerializedName("prefix_image") val prefixImageData: ImageData? = null,
    @Expose @SerializedName("top_left_images") val topLeftImages: List<ImageData>? = null,
    @Expose @SerializedName("bottom_right_tag") val bottomRightTag: TagData? = null,
    @Expose @SerializedName("bottom_left_image") val bottomLeftImage: ImageData? = null,
    @Expose @SerializedName("bottom_left_tag") val bottomLeftTagData: TagData? = null,
    @Expose @SerializedName("max_container_height") val maxContainerHeight: Int = Int.MIN_VALUE,
    @Expose @SerializedName("image") val imageData: ImageData? = null,
    @Expose @SerializedName("no_of_items_per_screen") val noOfItemsPerScreen: Any? = null,
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
    @Expose @SerializedName("top_container") val topContainer: TopContainerData? = null,
    @Expose @SerializedName("subtitle4") val subtitle4: TextData? = null,
    @Expose @SerializedName("subtitle5") val subtitle5: TextData? = null,
    @Expose @SerializedName("subtitle5_image") val subtitle5ImageData: ImageData? = null,
    @Expose @SerializedName("multi_tag") val multiTagData: List<TagData>? = null,
    @Expose @SerializedName("subtitle_image") val subtitleImageData: ImageData? = null,
    @Expose @SerializedName("corner_radius") var cornerRadius: Float? = null,
    @Expose @SerializedName("rating") val ratingData: List<RatingSnippetItemData>? = null,
    @Expose @SerializedName("rating_size") val ratingSize: String? = null,
    @Expose @SerializedName("top_title_text_height") val topTitleTextHeight: Int? = null,
    @Expose @SerializedName("right_toggle_button") override val rightToggleButton: ToggleButtonData? = null,
    @Expose @SerializedName("bg_gradient") val bgGradient: GradientColorData? = null,
    @Expose @SerializedName("border_color") val borderColor: ColorData? = null,
    @Expose @SerializedName("border_width") val borderWidth: Int? = null,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null,
    @Expose @SerializedName("button") val button: ButtonData? = null,
    @Expose @SerializedName("type") val type: String? = null
) : BaseSnippetData(), UniversalRvData, ClickActionProvider, RescardsSnippetData {

    // @JvmStatic lets Java call from directly on the class instead of through Companion.
    companion object {
        /** The list's form of the snippet the server sent: the fields they share, and its tracking. */
        @JvmStatic
        fun from(data: V2ImageTextSnippetDataType16): ZV2ImageTextSnippetDataType16 = ZV2ImageTextSnippetDataType16(
            imageData = data.imageData,
            titleData = data.titleData,
            subtitleData = data.subtitleData,
            clickAction = data.clickAction
        ).apply {
            // This runs inside apply, on the object just built, with the source passed in. The
            // constructor call above passes only the four shared fields, so this is the only step
            // that carries anything else from the source to the copy.
            extractAndSaveBaseTrackingData(data)
        }
    }

    /** The state the toggle's animation was left in. */
    override var currentAnimationState: Int? = null

    // Uses the Z-prefixed text, icon and colour types rather than TextData, and takes its top
    // separator as a SnippetConfigSeparatorType. Since it is Serializable, Java serialization
    // succeeds only if each of these field types is serializable too.
    data class BottomContainerData(
        @Expose @SerializedName("top_separator") val topSeparator: SnippetConfigSeparatorType? = null,
        @Expose @SerializedName("title") val titleData: ZTextData? = null,
        @Expose @SerializedName("icon") val icon: ZIconData? = null,
        @Expose @SerializedName("bg_color") val bgColor: ZColorData? = null
    ) : Serializable

    // Holds the stepper's size as a raw Int and the action it fires. This is a separate type from
    // the StepperData classes nested in the type 19 and type 23 data, despite the shared name.
    data class StepperData(
        @Expose @SerializedName("size_type") val sizeType: Int? = null,
        @Expose @SerializedName("click_action") val clickAction: ActionItemData? = null
    ) : Serializable

    // Carries only a title, and only the topContainer field uses this type.
    data class TopContainerData(
        @Expose @SerializedName("title") val titleData: TextData? = null
    ) : Serializable
}
