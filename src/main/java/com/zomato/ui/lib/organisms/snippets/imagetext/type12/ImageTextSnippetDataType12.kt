/*
 * Gson model of an image-text type 12 snippet. Each @SerializedName key fills the property beside
 * it, and every property is nullable with a null default, so absent keys stay null.
 * ImageTextType12Snippet binds the suffix button, image, title and subtitle from it.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type12

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

data class ImageTextSnippetDataType12(
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null,
    @Expose @SerializedName("suffix_button") val suffixButton: ButtonData? = null,
    @Expose @SerializedName("image") val image: ImageData? = null,
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitleData: TextData? = null
) : BaseSnippetData(), UniversalRvData, ClickActionProvider {
    /**
     * Declared in the body, not the constructor, so the data class's equals, hashCode, copy and
     * toString leave it out; Gson still sets it by reflection like the others.
     */
    @Expose @SerializedName("subtitle3") val subtitle3Data: TextData? = null
    
    /** subtitle3 parsed from its markdown; the list sets it and clears the plain text. */
    @Transient var markdownSubtitle3Text: CharSequence? = null
}
