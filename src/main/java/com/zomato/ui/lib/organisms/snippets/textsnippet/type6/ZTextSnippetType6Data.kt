/*
 * View model for a type 6 text snippet: the fields of the server's TextSnippetType6Data plus a
 * mutable isExpanded flag that the view reads when binding. fromNetworkData builds it from the
 * network object.
 */
package com.zomato.ui.lib.organisms.snippets.textsnippet.type6

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.textbutton.type6.TextButtonSnippetType6Data.BottomContainerData

/**
 * isExpanded is declared in the body, so the data class's equals, hashCode, toString and copy
 * ignore it; copy() yields a new instance with isExpanded false.
 */
data class ZTextSnippetType6Data(
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null,
    @Expose @SerializedName("image") val imageData: ImageData? = null,
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
    @Expose @SerializedName("expandable_description") val expandableDescription: TextData? = null,
    @Expose @SerializedName("bottom_container") val bottomContainer: BottomContainerData? = null
) : BaseSnippetData(), UniversalRvData, ClickActionProvider {
    /** Whether the expandable description shows in full; a tap on the snippet flips it. */
    var isExpanded: Boolean = false

    /**
     * fromNetworkData copies the six fields one to one, leaves isExpanded false, and calls
     * extractAndSaveBaseTrackingData(data) on the result before returning it.
     */
    companion object {
        /** The snippet as the server sent it (TextSnippetType6Data), turned into what its view shows. */
        @JvmStatic
        fun fromNetworkData(data: TextSnippetType6Data): ZTextSnippetType6Data = ZTextSnippetType6Data(
            clickAction = data.clickAction,
            imageData = data.imageData,
            titleData = data.titleData,
            subtitleData = data.subtitleData,
            expandableDescription = data.expandableDescription,
            bottomContainer = data.bottomContainer
        ).also { it.extractAndSaveBaseTrackingData(data) }
    }
}
