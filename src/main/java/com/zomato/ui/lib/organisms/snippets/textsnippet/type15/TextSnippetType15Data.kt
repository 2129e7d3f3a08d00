/*
 * Holds a text snippet type 15: a click action, a right button, a title button, a bottom container
 * with one button, an image, a title and a subtitle. Gson maps each field from its JSON key, and
 * every field defaults to null.
 */
package com.zomato.ui.lib.organisms.snippets.textsnippet.type15

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * TextSnippetType15 binds rightButtonData, imageData, titleData and subtitleData, and becomes
 * clickable only when clickAction is non-null.
 */
data class TextSnippetType15Data(
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null,
    @Expose @SerializedName("right_button") val rightButtonData: ButtonData? = null,
    @Expose @SerializedName("title_button") val titleButtonData: ButtonData? = null,
    @Expose @SerializedName("bottom_container") val bottomContainerData: BottomContainerData? = null,
    @Expose @SerializedName("image") val imageData: ImageData? = null,
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitleData: TextData? = null
) : BaseSnippetData(), UniversalRvData, ClickActionProvider {
    /**
     * Wraps the single optional button found under bottom_container; it is Serializable, like the
     * other nested containers in these models.
     */
    data class BottomContainerData(
        @Expose @SerializedName("button") val button: ButtonData? = null
    ) : Serializable
}
