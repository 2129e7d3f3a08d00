/*
 * Gson model for a type-1 ticket. Each field is filled from the JSON key named in its
 * SerializedName, and stays null when that key is absent.
 */
package com.zomato.ui.lib.organisms.snippets.ticket.type1

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * clickAction overrides ClickActionProvider. TicketSnippetType1 reads it only to set its
 * clickability, and it shows only the image, title and subtitle.
 */
data class TicketSnippetType1Data(
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null,
    @Expose @SerializedName("bottom_container") val bottomContainer: BottomContainerData? = null,
    @Expose @SerializedName("copy_container") val copyContainer: CopyContainerData? = null,
    @Expose @SerializedName("image") val imageData: ImageData? = null,
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitleData: TextData? = null
) : BaseSnippetData(), UniversalRvData, ClickActionProvider {
    /**
     * The nested parts implement java.io.Serializable. A missing button or copy_icon just leaves
     * its field null.
     */
    data class BottomContainerData(
        @Expose @SerializedName("button") val button: ButtonData? = null
    ) : Serializable

    data class CopyContainerData(
        @Expose @SerializedName("copy_icon") val copyIcon: IconData? = null
    ) : Serializable
}
