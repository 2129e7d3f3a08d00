/*
 * Describes one type 29 image-text snippet parsed from JSON. It has a bottom container of two
 * buttons and a top container of icons, an image, texts, a corner radius and a background. It also
 * carries rvItemData, a mutable field with no JSON annotations.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3Type29

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

data class V3ImageTextSnippetDataType29(
    @Expose @SerializedName("bottom_container") val bottomContainer: BottomContainerData? = null,
    @Expose @SerializedName("top_container") val topContainer: TopContainerData? = null,
    @Expose @SerializedName("bg_color") val bgColor: ColorData? = null,
    @Expose @SerializedName("border") val border: Border? = null,
    @Expose @SerializedName("image") val imageData: ImageData? = null,
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null,
    /** The list row this snippet stands for, which an update-snippet action replaces. */
    var rvItemData: UniversalRvData? = null
) : BaseSnippetData(), UniversalRvData, ClickActionProvider {
    /**
     * Serializable like TopContainerData, so Java serialization of it needs ButtonData to be
     * serializable too; a missing button key leaves that button null.
     */
    data class BottomContainerData(
        @Expose @SerializedName("button") val button: ButtonData? = null,
        @Expose @SerializedName("button2") val button2: ButtonData? = null
    ) : Serializable

    /**
     * corner_radius is read as an Int here, while the type 13 and type 33 data read their own
     * corner_radius as a Float. backgroundColor maps to bg_color, so the property can be renamed
     * without effect as long as the annotation stays.
     */
    data class TopContainerData(
        @Expose @SerializedName("right_icon") val rightIcon: IconData? = null,
        @Expose @SerializedName("top_icon") val topIcon: IconData? = null,
        @Expose @SerializedName("top_image") val topImage: ImageData? = null,
        @Expose @SerializedName("title") val titleData: TextData? = null,
        @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
        @Expose @SerializedName("corner_radius") val cornerRadius: Int? = null,
        @Expose @SerializedName("bg_color") val backgroundColor: ColorData? = null
    ) : Serializable
}
