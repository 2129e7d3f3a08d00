/*
 * Holds the data for a pager of banner pages, which Gson fills from its @Expose fields. It plugs
 * into the shared view pager base through BaseViewPagerData: its typed items become the generic
 * pages list, and the auto-scroll and cross flags pass through as overridden properties.
 */
package com.zomato.ui.lib.organisms.snippets.viewpager.type3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.viewpager.base.BaseViewPagerData
import com.zomato.ui.lib.organisms.snippets.viewpager.base.BaseViewPagerItemData

/** View pager type 3: banner pages (image, title, subtitle, button), maybe turning by themselves and dismissible. */
data class ViewPagerSnippetType3Data(
    @Expose @SerializedName("banner_id") val bannerId: String? = null,
    @Expose @SerializedName("items") val items: List<ViewPagerSnippetType3ItemData>? = null,
    @Expose @SerializedName("should_auto_scroll") override val shouldAutoScroll: Boolean? = null,
    @Expose @SerializedName("should_show_cross") override val shouldShowCross: Boolean? = null
) : BaseSnippetData(), UniversalRvData, BaseViewPagerData {
    /**
     * Returns the same items list, widened to the base item type. Null items give null pages, not
     * an empty list.
     */
    override val pages: List<BaseViewPagerItemData>? get() = items
}
