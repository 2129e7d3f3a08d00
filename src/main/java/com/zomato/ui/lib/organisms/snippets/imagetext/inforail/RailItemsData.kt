/*
 * Holds a rail item with its own click action and an optional top container that carries a
 * separate click action; only the outer one fulfils ClickActionProvider.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.inforail

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

data class RailItemsData(
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null,
    @Expose @SerializedName("top_container") val topContainer: TopContainerData? = null
) : BaseSnippetData(), UniversalRvData, ClickActionProvider {
    /**
     * A plain Serializable holder, not a snippet data type itself.
     */
    data class TopContainerData(
        @Expose @SerializedName("click_action") val clickAction: ActionItemData? = null
    ) : Serializable
}
