/*
 * Gson models for a pager of image banners. The outer class holds the banner list and the
 * auto-scroll and cross flags, and offers the banners to the base pager through
 * BaseViewPagerData's pages. Each item carries an image and the click action that the type 4 view
 * reports when its banner is tapped.
 */
package com.zomato.ui.lib.organisms.snippets.viewpager.type4

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.viewpager.base.BaseViewPagerData
import com.zomato.ui.lib.organisms.snippets.viewpager.base.BaseViewPagerItemData

/** View pager type 4: image banners, each opening its click action, maybe turning by themselves and dismissible. */
data class ViewPagerSnippetType4Data(
    @Expose @SerializedName("banner_id") val bannerId: String? = null,
    @Expose @SerializedName("items") val items: List<ViewPagerSnippetType4ItemData>? = null,
    @Expose @SerializedName("should_auto_scroll") override val shouldAutoScroll: Boolean? = null,
    @Expose @SerializedName("should_show_cross") override val shouldShowCross: Boolean? = null
) : BaseSnippetData(), UniversalRvData, BaseViewPagerData {
    /**
     * Hands the typed items to the base pager as its pages, as the same list reference. A null
     * items list yields null pages rather than an empty list, so readers of pages must handle
     * null.
     */
    override val pages: List<BaseViewPagerItemData>? get() = items
}

/** One banner of a view pager type 4. */
data class ViewPagerSnippetType4ItemData(
    @Expose @SerializedName("image") val imageData: ImageData? = null,
    @Expose @SerializedName("click_action") val clickAction: ActionItemData? = null
) : BaseViewPagerItemData()
