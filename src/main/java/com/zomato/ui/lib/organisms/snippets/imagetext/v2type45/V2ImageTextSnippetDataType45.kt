/*
 * Gson-mapped model for image text v2 type 45, bound by V2Type45Snippet: a click action, a bottom
 * button, an image, a title, a subtitle and a top container.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type45

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * Every field defaults to null, so Kotlin emits a no-argument constructor and missing JSON keys
 * stay null.
 */
data class V2ImageTextSnippetDataType45(
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null,
    @Expose @SerializedName("bottom_button") val bottomButton: ButtonData? = null,
    @Expose @SerializedName("top_container") val topContainer: TopContainerData? = null,
    @Expose @SerializedName("image") val imageData: ImageData? = null,
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitleData: TextData? = null
) : BaseSnippetData(), UniversalRvData, ClickActionProvider {
    /**
     * This holds only a click action, and equals and hashCode cover just that, so any state
     * inherited from BaseTrackingData is ignored when comparing.
     */
    data class TopContainerData(
        @Expose @SerializedName("click_action") val clickAction: ActionItemData? = null
    ) : BaseTrackingData(), Serializable
}
