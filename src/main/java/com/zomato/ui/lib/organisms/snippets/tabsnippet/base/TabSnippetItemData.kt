/*
 * Gson fills each constructor field from the key beside it, and the class overrides the defaults
 * of BaseTabSnippetItem so a tab strip can read its title, action and page snippets. isSelected is
 * a var because the tab layout writes it when a tab is selected or left, so the item holds the
 * current selection.
 */
package com.zomato.ui.lib.organisms.snippets.tabsnippet.base

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.tooltip.TooltipActionData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.snippets.SnippetResponseData

/** One tab of the tab snippets (types 3 to 6) as the server sends it. */
data class TabSnippetItemData(
    @Expose @SerializedName("id") override val id: String? = null,
    @Expose @SerializedName("is_selected") override var isSelected: Boolean? = null,
    @Expose @SerializedName("title") override val titleData: TextData? = null,
    @Expose @SerializedName("subtitle") override val subtitleData: TextData? = null,
    @Expose @SerializedName("image") val imageData: ImageData? = null,
    @Expose @SerializedName("tooltip") val tooltipData: TooltipActionData? = null,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null,
    @Expose @SerializedName("secondary_click_actions") override val secondaryClickActions: List<ActionItemData?>? = null,
    @Expose @SerializedName("tab_data") override val tabData: TabSnippetItemTabData? = null,
    @Expose @SerializedName("snippets") override val snippets: List<SnippetResponseData?>? = null,
    @Expose @SerializedName("sub_tab_config") var subTabConfig: TabConfig? = null
) : BaseSnippetData(), BaseTabSnippetItem, ClickActionProvider {
    /**
     * Declared in the body, so it is not part of equals, hashCode or copy; it keeps the value that
     * the interface's default setter would drop.
     */
    override var curatedChildRvItems: List<UniversalRvData?>? = null
}
