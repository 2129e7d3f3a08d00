/*
 * Gson model of one info rail type 3 card: image, title, subtitle, click action and a left
 * container with its own subtitle. InfoRailType3Snippet lays out one card per item.
 */
package com.zomato.ui.lib.organisms.snippets.inforail.type3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * The card is passed as the tracking data on tap alongside its click action.
 */
data class InfoRailType3(
    @Expose @SerializedName("image") val imageData: ImageData? = null,
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null,
    @Expose @SerializedName("left_container") val leftContainer: LeftContainerData? = null
) : BaseSnippetData(), UniversalRvData, ClickActionProvider {
    /** The card's left side: its subtitle, and the lines it is given so that a rail's cards match. */
    data class LeftContainerData(
        @Expose @SerializedName("subtitle") val subtitle: TextData? = null
    ) : java.io.Serializable {
        /**
         * Declared in the body, not the constructor, so the data class's equals, hashCode and copy
         * ignore it, and a copy starts it at null.
         */
        var subtitleLineCount: Int? = null
    }
}
