/*
 * Carries one type-26 snippet: a click action, an image, a title, a subtitle, stepper settings and
 * a quantity, read by Gson from their keys, plus a hasInteracted flag that lives only in memory.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type26

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.stepper.ZStepperData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

data class ImageTextSnippetDataType26(
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null,
    @Expose @SerializedName("image") val imageData: ImageData? = null,
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
    @Expose @SerializedName("stepper") val stepperData: ZStepperData? = null,
    @Expose @SerializedName("quantity") var quantity: Int? = null
) : BaseSnippetData(), UniversalRvData, ClickActionProvider {
    /** Set once the overlay has been flipped by a tap. */
    @Transient var hasInteracted: Boolean = false
}
