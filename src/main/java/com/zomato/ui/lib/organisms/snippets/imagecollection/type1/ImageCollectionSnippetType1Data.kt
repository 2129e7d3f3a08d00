/*
 * Describes an image collection snippet as nested containers: the left side holds one
 * ContainerData and the right side a top pair and a bottom pair, so up to five tiles, next to the
 * snippet's own image, title, subtitle, width ratio and click action. The nested classes are plain
 * Serializable holders that only group tiles.
 */
package com.zomato.ui.lib.organisms.snippets.imagecollection.type1

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * Every field is read-only and defaults to null, so any level may be missing and readers must
 * null-check each step, e.g. rightContainerData?.topContainerData?.container1Data.
 */
data class ImageCollectionSnippetType1Data(
    @Expose @SerializedName("left_container") val leftContainerData: LeftContainerData? = null,
    @Expose @SerializedName("right_container") val rightContainerData: RightContainerData? = null,
    @Expose @SerializedName("width_ratio") val widthRatio: Float? = null,
    @Expose @SerializedName("image") val imageData: ImageData? = null,
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null
) : BaseSnippetData(), UniversalRvData, ClickActionProvider {
    /**
     * The single tile on the left side.
     */
    data class LeftContainerData(
        @Expose @SerializedName("container") val containerData: ContainerData? = null
    ) : Serializable

    data class RightContainerData(
        @Expose @SerializedName("top_container") val topContainerData: TopContainerData? = null,
        @Expose @SerializedName("bottom_container") val bottomContainerData: BottomContainerData? = null
    ) : Serializable

    /**
     * Has the same two fields as BottomContainerData, container1 and container2, but is a separate
     * type reached through the top_container key.
     */
    data class TopContainerData(
        @Expose @SerializedName("container1") val container1Data: ContainerData? = null,
        @Expose @SerializedName("container2") val container2Data: ContainerData? = null
    ) : Serializable

    data class BottomContainerData(
        @Expose @SerializedName("container1") val container1Data: ContainerData? = null,
        @Expose @SerializedName("container2") val container2Data: ContainerData? = null
    ) : Serializable
}
