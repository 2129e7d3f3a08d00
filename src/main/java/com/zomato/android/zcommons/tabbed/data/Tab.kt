package com.zomato.android.zcommons.tabbed.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.tab.PageTypeEnum
import java.io.Serializable

/** A tab of a tabbed home: its sub tabs, as a tab snippet (`sub_tabs_v2`) or as a plain list. */
data class Tab(
    @Expose @SerializedName("id") val id: String? = null,
    @Expose @SerializedName("sub_tabs_v2") val subTabsV2: SubTabsV2? = null,
    @Expose @SerializedName("subtabs") val subtabs: List<Subtab>? = null
) : Serializable {
    /** The tab snippet that holds the sub tabs. */
    data class SubTabsV2(@Expose @SerializedName("data") val data: Any? = null) : Serializable
}

/** A sub tab of a [Tab]: the page it opens. */
data class Subtab(@Expose @SerializedName("page_type") val pageTypeEnum: PageTypeEnum? = null) : Serializable

/** The tabs a tabbed home knows, by id. */
enum class TabEnum(val id: String) {
    TAB_TYPE_ZOMATO_LIVE("zomato_live")
}
