/*
 * The list form of a type 1 savings snippet: the server fields plus a top and a bottom button, and
 * a spacing configuration kept outside the JSON. The from factory builds it from a
 * SavingSnippetDataType1.
 */
package com.zomato.ui.lib.organisms.snippets.savings.type1

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration

data class ZSavingSnippetDataType1(
    @Expose @SerializedName("button") val button: ButtonData? = null,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null,
    @Expose @SerializedName("bottom_button") val bottomButton: ButtonData? = null,
    @Expose @SerializedName("image") val imageData: ImageData? = null,
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitleData: TextData? = null
) : BaseSnippetData(), UniversalRvData, ClickActionProvider {
    /**
     * Transient and outside the constructor, so Gson skips it and copy() and equals ignore it.
     */
    @Transient var spacingConfiguration: SpacingConfiguration? = null

    companion object {
        /** The list's form of the snippet the server sent: the fields they share, and its tracking. */
        @JvmStatic
        fun from(data: SavingSnippetDataType1, spacingConfiguration: SpacingConfiguration? = null): ZSavingSnippetDataType1 = ZSavingSnippetDataType1(
            clickAction = data.clickAction,
            imageData = data.imageData,
            titleData = data.titleData,
            subtitleData = data.subtitleData
        ).apply {
            // Set in apply because the property is not a constructor parameter; button and
            // bottomButton stay null, as the source has no buttons.
            this.spacingConfiguration = spacingConfiguration
            extractAndSaveBaseTrackingData(data)
        }
    }
}
