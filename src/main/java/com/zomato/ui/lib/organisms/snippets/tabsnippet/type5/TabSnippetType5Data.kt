/*
 * Gson fills the row from JSON, and BaseTabSnippetView shows it in a ZTabSnippetType5. Besides the
 * row's tab config, it holds a sub tab config for the whole row, while each item may carry its
 * own. The strip's sticky path compares data by equals over the constructor fields, so a changed
 * config counts as new data and rebuilds the tabs.
 */
package com.zomato.ui.lib.organisms.snippets.tabsnippet.type5

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippet
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.TabConfig
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.TabSnippetItemData

/** A tab snippet of type 5: pill tabs, each of which may carry its own sub tab config. */
data class TabSnippetType5Data(
    @Expose @SerializedName("id") override val id: Int? = null,
    @Expose @SerializedName("title") override val titleData: TextData? = null,
    @Expose @SerializedName("items") override val items: List<TabSnippetItemData>? = null,
    @Expose @SerializedName("right_button") override val rightButton: ButtonData? = null,
    @Expose @SerializedName("tab_config") override var tabConfig: TabConfig? = null,
    @Expose @SerializedName("border") override var border: Border? = null,
    @Expose @SerializedName("bg_color") val bgColor: ColorData? = null,
    @Expose @SerializedName("sub_tab_config") var subTabConfig: TabConfig? = null,
) : BaseSnippetData(), BaseTabSnippet {
    /**
     * Saved from the strip's scroll and restored on bind; it stays outside equals.
     */
    override var scrollX: Int? = null
    override var areChildViewsAlreadyCreated: Boolean? = null
}
