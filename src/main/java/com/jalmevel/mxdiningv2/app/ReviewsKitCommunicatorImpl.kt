/*
 * Routes the reviews kit's requests into the app. Click actions go to ClickActionHandler, except a
 * post's likes, which open the people list. API-call actions are posted through a UrlPostApi
 * service on the "MxDining" network set-up inside a coroutine. The filter sheet is shown, found
 * and dismissed under one fragment tag. The only state is the index of the pill picked last:
 * applyFilter sets it, getSelectedIndex reads it and clearState drops it.
 */
package com.jalmevel.mxdiningv2.app

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.jalmevel.mxdiningv2.filters.FilterV14Fragment
import com.jalmevel.mxdiningv2.helpers.ApiCallOnTapClickHandler
import com.jalmevel.mxdiningv2.helpers.BaseSnippetInteractionProvider
import com.jalmevel.mxdiningv2.helpers.FiltersCurator
import com.jalmevel.mxdiningv2.helpers.HomeRefreshEvent
import com.jalmevel.mxdiningv2.helpers.callApi
import com.jalmevel.mxdiningv2.helpers.ClickActionHandler.handleAction
import com.jalmevel.mxdiningv2.network.UrlPostApi
import com.zomato.android.zcommons.baseinterface.IBaseCommonSnippetInteractionProvider
import com.zomato.android.zcommons.filters.data.SearchData
import com.zomato.android.zcommons.filters.pills.data.HorizontalPillRvData
import com.zomato.android.zcommons.filters.data.FilterObject.FilterItem
import com.zomato.android.zcommons.filters.utils.FilterListener
import com.zomato.commons.events.Event
import com.zomato.commons.events.EventBusImpl
import com.zomato.commons.network.NetworkService
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.library.mediakit.photos.photo.PhotosActivity
import com.zomato.reviewsFeed.feed.ui.activity.BaseFeedActivity
import com.zomato.reviewsFeed.feed.ui.activity.FeedPeopleActivity
import com.zomato.reviewsFeed.feed.ui.fragment.FeedPeopleFragment
import com.zomato.reviewsFeed.init.ReviewsFeedInteractions
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import java.lang.ref.WeakReference
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The app's side of the reviews kit: its click actions (and the people who liked a post) and snippet interactions, its tap-to-call
 * API through the app's gateway, the review photos, and the review filters (the app's filter
 * sheet and pills, with the pill the partner picked last).
 */
class ReviewsKitCommunicatorImpl : ReviewsFeedInteractions {

    /**
     * Index of the filter pill picked last. It is null before any pick, after clearState, or when
     * the picked position was not a number.
     */
    private var selectedIndex: Int? = null

    override fun handleAction(
        context: Context,
        actionItemData: Any?,
        typeInteractionProvider: IBaseCommonSnippetInteractionProvider?
    ) {
        // A post's likes come as the people list's type data: that list opens on them.
        if (actionItemData is FeedPeopleFragment.TypeData) {
            // Returning the Unit of startActivity ends the method here, so the type data never
            // reaches the click handler.
            return context.startActivity(Intent(context, FeedPeopleActivity::class.java).putExtra(BaseFeedActivity.TYPE_DATA, actionItemData))
        }
        // A context that is not an Activity gives an empty weak reference, and data other than an
        // ActionItemData arrives as null. The context is still passed as the fallback in either
        // case.
        handleAction(WeakReference(context as? Activity), actionItemData as? ActionItemData, fallbackContext = context)
    }

    /** The photos of a review, opened on the photos screen. */
    override fun handleItems(context: Context?, data: MutableList<*>?) {
        context ?: return
        // A null list opens the screen with an empty one. The list is copied into an ArrayList so
        // it travels as a serializable extra.
        context.startActivity(Intent(context, PhotosActivity::class.java).putExtra("photos", ArrayList(data.orEmpty())))
    }

    /**
     * Throws IllegalArgumentException with this message when the kit passes no activity.
     */
    override fun createInteractionProvider(activity: FragmentActivity?): BaseSnippetInteractionProvider =
        BaseSnippetInteractionProvider(requireNotNull(activity) { "The reviews kit needs an activity for its snippets" })

    /** Posts the action's call through the app's gateway and tells the kit how it went. */
    override fun performApiCall(
        actionItemData: ApiCallActionData,
        service: NetworkService?,
        shouldPassBody: Boolean,
        sourceItem: WeakReference<*>,
        context: Context,
        actionCallback: ActionCallback?,
        isSnackBarUpdate: Boolean?
    ) {
        // The start is reported before the coroutine is launched, so it comes before either
        // outcome.
        actionCallback?.onApiCallStarted()
        val handler = ApiCallOnTapClickHandler(RetrofitHelper.createService(UrlPostApi::class.java, "MxDining"))
        // An activity's lifecycleScope cancels the call when the activity is destroyed. Any other
        // context falls back to GlobalScope, which is tied to no screen, so the callbacks can then
        // run after the caller is gone.
        val scope = (context as? FragmentActivity)?.lifecycleScope ?: GlobalScope
        scope.launch {
            handler.callApi(actionItemData, null, object : ApiCallOnTapClickHandler.ActionCallback {
                override fun onSuccess(body: Any?) {
                    // A response body that is not an ActionItemData reaches the kit as null.
                    actionCallback?.onAction(body as? ActionItemData)
                }

                override fun onFailure(body: Any?) {
                    // A failure is reported with its body in the same way, and as null when that
                    // body is not an ActionItemData.
                    actionCallback?.onApiCallFailure(body as? ActionItemData)
                }
            })
        }
    }

    override fun clearState() {
        selectedIndex = null
    }

    override fun getSelectedIndex(): Int? = selectedIndex

    override fun buildFilterPills(filterInfo: SearchData.FilterInfo): HorizontalPillRvData =
        FiltersCurator.curateFilters(filterInfo)

    override fun applyFilter(item: FilterItem, selectedPosition: String?) {
        // A position such as "2" selects index 2. A null position, or text such as "all", sets the
        // selection to null.
        selectedIndex = selectedPosition?.toIntOrNull()
    }

    override fun showFilterSheet(activity: FragmentActivity) {
        // The fixed tag is what lets dismissFilterSheet find this sheet later.
        FilterV14Fragment().show(activity.supportFragmentManager, FILTER_SHEET_TAG)
    }

    override fun openFilterDialog(filterListener: FilterListener, filterKey: String?) {
        // The listener supplies the host, and no sheet opens when that host is not a
        // FragmentActivity.
        val activity = filterListener.injectDialogContext() as? FragmentActivity ?: return
        FilterV14Fragment().apply {
            filterConfig = filterListener
            // The sheet gets the listener as its config and the key of the filter to open on,
            // which may be null.
            arguments = Bundle().apply { putString("KEY_SELECTED_MODEL_ID", filterKey) }
        }.show(activity.supportFragmentManager, FILTER_SHEET_TAG)
    }

    /**
     * Does nothing when no fragment holds the tag or when that fragment is not a DialogFragment.
     */
    override fun dismissFilterSheet(activity: FragmentActivity) {
        (activity.supportFragmentManager.findFragmentByTag(FILTER_SHEET_TAG) as? DialogFragment)?.dismiss()
    }

    /** The partner app has no tip cart. */
    override fun openTipCart(activity: FragmentActivity) {}

    /** The home screen reloads its pages on this event. */
    override fun refreshPages() {
        EventBusImpl.post(Event(HomeRefreshEvent))
    }

    companion object {
        /**
         * Both openers show the sheet under this tag, so dismissFilterSheet can close a sheet from
         * either one.
         */
        const val FILTER_SHEET_TAG = "FilterV14Fragment"
    }
}
