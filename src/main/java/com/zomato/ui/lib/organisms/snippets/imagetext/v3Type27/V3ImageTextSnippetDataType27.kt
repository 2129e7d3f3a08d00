/*
 * Carries one type 27 image-text snippet read from JSON: a right button with its progress lottie,
 * plus an image, title, subtitle and tap action. It also holds one runtime flag that is not read
 * from JSON.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3Type27

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.AnimationData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * progressLottieCheck is declared in the body and marked transient. Gson's default settings skip
 * it, and equals, hashCode, toString and copy ignore it, so a copy starts with it null.
 */
data class V3ImageTextSnippetDataType27(
    @Expose @SerializedName("right_button") val rightButton: ButtonData? = null,
    @Expose @SerializedName("right_button_progress_lottie") val rightButtonProgressLottie: AnimationData? = null,
    @Expose @SerializedName("image") val imageData: ImageData? = null,
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null
) : BaseSnippetData(), UniversalRvData, ClickActionProvider {
    /** Set once the progress lottie has taken the progress view's place for this item. */
    @Transient var progressLottieCheck: Boolean? = null
}
