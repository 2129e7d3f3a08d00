/*
 * Gson fills the row from JSON, and BaseTabSnippetView shows it in a ZTabSnippetType4. That strip
 * compares new data with the data it holds by equals, which here covers only the constructor
 * fields. When they are equal it refreshes the selection instead of rebuilding the tabs.
 */
package com.zomato.ui.lib.organisms.snippets.tabsnippet.type4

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

/** A tab snippet of type 4: tabs that may stick to the top of the list. */
data class TabSnippetDataType4(
    @Expose @SerializedName("id") override val id: Int? = null,
    @Expose @SerializedName("title") override val titleData: TextData? = null,
    @Expose @SerializedName("items") override val items: List<TabSnippetItemData>? = null,
    @Expose @SerializedName("right_button") override val rightButton: ButtonData? = null,
    @Expose @SerializedName("tab_config") override var tabConfig: TabConfig? = null,
    @Expose @SerializedName("border") override var border: Border? = null,
    @Expose @SerializedName("bg_color") val bgColor: ColorData? = null
) : BaseSnippetData(), BaseTabSnippet {
    /**
     * The strip's scroll offset, saved on each scroll and restored on bind; it sits outside the
     * constructor, so scrolling does not make equal data unequal.
     */
    override var scrollX: Int? = null
    /**
     * Likewise outside equals and copy.
     */
    override var areChildViewsAlreadyCreated: Boolean? = null
}
