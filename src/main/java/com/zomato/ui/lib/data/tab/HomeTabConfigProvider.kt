/*
 * Defines the configuration a home tab supplies on top of BaseTabSnippetItem: API call data,
 * ExtraData, page image and page type, search bar settings, query and sub-tab parameters, and
 * tracking switches. Several inherited members are re-declared here, some as var, so implementers
 * must allow them to be reassigned.
 */
package com.zomato.ui.lib.data.tab

import com.zomato.ui.atomiclib.data.SearchBarData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippetItem
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.TabSnippetItemTabData
import com.zomato.ui.lib.snippets.SnippetResponseData

interface HomeTabConfigProvider : BaseTabSnippetItem {
    /**
     * Re-declared without a body, so every implementer must supply the id itself.
     */
    override val id: String?
    override val tabData: TabSnippetItemTabData?
    var apiData: ApiCallActionData?

    var extraData: ExtraData?
    fun getPageImage(): ImageData?
    // search bar data
    override val clickAction: ActionItemData?
    fun getSearchBarData(): SearchBarData?
    override val snippets: List<SnippetResponseData?>?
    override var curatedChildRvItems: List<UniversalRvData?>?
    fun disableClickTracking(): Boolean
    /**
     * A true result from either disable method lets callers skip that kind of tracking for this
     * tab.
     */
    fun disableImpressionTracking(): Boolean
    /**
     * isTracked and setTracked read and write one flag that the implementer stores; the interface
     * keeps no state of its own.
     */
    fun isTracked():Boolean
    fun setTracked(tracked: Boolean)

    // bottom search Data
    fun getSearchPostBodyParams(): String?
    val shouldShowShimmerOnSearch: Boolean

    /**
     * Typed as HashMap rather than Map, so callers can change entries in place as well as replace
     * the whole map.
     */
    var queryParams: HashMap<String, String>?
    var subTabParams: HashMap<String, String>?

    fun getPageTypeEnum(): PageTypeEnum?
    var pageType: String?
    var shouldHideSearch: Boolean?

    override var isSelected: Boolean?
}
