package com.zomato.reviewsFeed.init

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.jalmevel.mxdiningv2.helpers.BaseSnippetInteractionProvider
import com.zomato.android.zcommons.baseinterface.IBaseCommonSnippetInteractionProvider
import com.zomato.android.zcommons.filters.data.SearchData
import com.zomato.android.zcommons.filters.pills.data.HorizontalPillRvData
import com.zomato.android.zcommons.filters.data.FilterObject.FilterItem
import com.zomato.android.zcommons.filters.utils.FilterListener
import com.zomato.commons.network.NetworkService
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import java.lang.ref.WeakReference

/**
 * Operations the reviews feed calls through this interface, so action handling, API calls and
 * filter pills and sheets stay with the implementation.
 */
interface ReviewsFeedInteractions {
    fun handleAction(
        context: Context,
        actionItemData: Any?,
        typeInteractionProvider: IBaseCommonSnippetInteractionProvider?
    )
    fun handleItems(context: Context?, data: MutableList<*>?)
    fun createInteractionProvider(activity : FragmentActivity?) : BaseSnippetInteractionProvider
    /**
     * sourceItem is held weakly, so the item may already be gone when the call finishes;
     * isSnackBarUpdate is nullable, so null is a third case.
     */
    fun performApiCall(
        actionItemData: ApiCallActionData,
        service: NetworkService?,
        shouldPassBody: Boolean,
        sourceItem: WeakReference<*>,
        context: Context,
        actionCallback: ActionCallback?,
        isSnackBarUpdate: Boolean?
    )

    fun clearState()
    fun getSelectedIndex() : Int?
    fun buildFilterPills(filterInfo: SearchData.FilterInfo) : HorizontalPillRvData
    fun applyFilter(item: FilterItem, selectedPosition: String?)
    fun showFilterSheet(activity: FragmentActivity)
    /** Opens the filter sheet on a list's filters, at the filter of the pill that was tapped. */
    fun openFilterDialog(filterListener: FilterListener, filterKey: String?)
    fun dismissFilterSheet(activity: FragmentActivity)
    /** Opens the host's tip cart (the feedback page's "open_tip_cart" action). */
    fun openTipCart(activity: FragmentActivity)
    /** Reloads the host's pages after the feedback page closes or asks for it. */
    fun refreshPages()
}
