package com.zomato.ui.lib.organisms.snippets.imagetext.v2type63

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

data class V2ImageTextSnippetType63Data(
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null,
    @Expose @SerializedName("title") val titleData: TitleData? = null,
    @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
    @Expose @SerializedName("left_container") val leftContainer: LeftContainerData? = null,
    @Expose @SerializedName("type") val type: String? = null,
    @Expose @SerializedName("image") val imageData: ImageData? = null
) : BaseSnippetData(), UniversalRvData, ClickActionProvider {
    data class TitleData(
        @Expose @SerializedName("prefix_image") val prefixImage: ImageData? = null
    ) : Serializable

    data class LeftContainerData(
        @Expose @SerializedName("bg_image") val bgImageData: ImageData? = null
    ) : Serializable
}
