/*
 * A clickable block from the server: its click action, exposed through ClickActionProvider, plus
 * handler fields typed Any?, which Gson fills with whatever JSON comes, such as maps, lists,
 * strings or numbers.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.v2type4

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

data class BlockContainerData(
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null,
    @Expose @SerializedName("view_model") val viewModel: ViewModelData? = null,
    @Expose @SerializedName("track_event") val trackEvent: Any? = null,
    @Expose @SerializedName("on_action_item_click") val onActionItemClick: Any? = null,
    @Expose @SerializedName("on_click") val onClick: Any? = null
) : BaseSnippetData(), UniversalRvData, ClickActionProvider {
    /**
     * Wraps the one on_action_click value; a number there arrives as a Double, so 1 becomes 1.0.
     */
    data class ViewModelData(
        @Expose @SerializedName("on_action_click") val onActionClick: Any? = null
    ) : Serializable
}
