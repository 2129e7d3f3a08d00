/*
 * Gson model of an image-text type 13 snippet, with an image, texts, a tag, display flags and a
 * left container that holds a background image.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type13

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * Every property is nullable with a null default, so absent keys stay null and each Boolean? flag
 * has three states; readers must choose what null means.
 */
data class ImageTextSnippetDataType13(
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null,
    @Expose @SerializedName("image") val imageData: ImageData? = null,
    @Expose @SerializedName("title") val title: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitle: TextData? = null,
    @Expose @SerializedName("tag") val tag: TagData? = null,
    @Expose @SerializedName("imagewith_rounded_corners") val imagewithRoundedCorners: Boolean? = null,
    @Expose @SerializedName("corner_radius") val cornerRadius: Int? = null,
    @Expose @SerializedName("should_hide_gradient") val shouldHideGradient: Boolean? = null,
    @Expose @SerializedName("should_hide_shadow") val shouldHideShadow: Boolean? = null,
    @Expose @SerializedName("left_container") val leftContainer: LeftContainerData? = null
) : BaseSnippetData(), UniversalRvData, ClickActionProvider {
    /**
     * A type of its own, separate from ImageTextSnippetDataType14.LeftContainerData despite the
     * same single bg_image field; it is Serializable, so Java serialization can write it.
     */
    data class LeftContainerData(
        @Expose @SerializedName("bg_image") val bgImageData: ImageData? = null
    ) : Serializable
}
