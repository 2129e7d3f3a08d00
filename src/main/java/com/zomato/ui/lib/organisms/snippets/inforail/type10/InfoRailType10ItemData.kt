/*
 * Wraps one entry of an info rail type 10: a tap action and the rail's data, whose cards are
 * InfoRailType3 items.
 */
package com.zomato.ui.lib.organisms.snippets.inforail.type10

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.inforail.type3.InfoRailType3
import com.zomato.ui.lib.organisms.snippets.inforail.type3.InfoRailType3RendererData

/**
 * Every field defaults to null.
 */
data class InfoRailType10ItemData(
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null,
    @Expose @SerializedName("data") val data: RailData? = null
) : BaseSnippetData(), UniversalRvData, ClickActionProvider {
    /** The cards of one rail and how many share the screen; the list builds their renderer data. */
    data class RailData(
        @Expose @SerializedName("items") val items: List<InfoRailType3>? = null,
        @Expose @SerializedName("visible_cards") val visibleCards: Float? = null
    ) : java.io.Serializable {
        @Transient var data: InfoRailType3RendererData? = null
    }
}
