/*
 * Applies restaurant page content callbacks to the activity's views and its fragment's recycler
 * adapter. Sections first appear as placeholder rows that setSectionItems swaps for loaded rows.
 * setItems installs the whole list after a short delay and then reports the page as loaded, while
 * updateItemAt, removeItem and setButtonItem patch single positions. clearContent and showSubtitle
 * switch between the shimmer loader and the no-content view, and setTabSnippet and
 * setBottomContainer build the tab strip and the bottom button bar. Nothing is cached: each call
 * reads restaurantFragment and binding from the activity at that moment.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.views

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.application.zomato.partner.dining.R
import com.zomato.android.zcommons.nocontentview.NoContentView
import com.zomato.commons.helpers.HandlerFactory
import com.zomato.commons.helpers.NullSafeUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.perftrack.TraceRegistry
import com.zomato.restaurantkit.newRestaurant.v14respage.models.BaseUserActionButtonData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.BookmarkUserActionButtonData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.CallUserActionData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.CarouselData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.DirectionActionButtonData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.PhotoUserActionButtonData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantContactNextPageData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantCoreFeatureItemData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantSectionSingleItemData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.ReviewUserActionButtonData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.ShareUserActionButtonData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.UserActionButton
import com.zomato.restaurantkit.newRestaurant.v14respage.models.VoteActionButtonData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.ZFloatingBarData
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.interfaces.RestaurantContentUpdater
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.models.BottomContainer
import com.zomato.ui.atomiclib.atom.ZMultiLineButton
import com.zomato.ui.atomiclib.data.zbutton.ZButtonItemRendererData
import com.zomato.ui.atomiclib.molecules.ShimmerView
import com.zomato.ui.atomiclib.snippets.DummyViewData
import com.zomato.ui.atomiclib.utils.disableClipChildren
import com.zomato.ui.atomiclib.utils.getItemSafely
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.resolveColorWithAlpha
import com.zomato.ui.atomiclib.utils.setMarginsOptional
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.lib.organisms.snippets.snackbar.type3.SnackbarSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.snackbar.type3.SnackbarSnippetType3
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippet

/**
 * Holds only the activity reference, so any call that goes through restaurantFragment does nothing
 * while that fragment is null.
 */
class RestaurantActivityContentUpdater(val activity: RestaurantActivity) : RestaurantContentUpdater {
    override fun setSectionItems(sectionType: String?, items: ArrayList<*>?) {
        // Generics are erased, so this cast only checks that the object is an ArrayList, not what
        // its elements are. A null list or any other list type makes the method return.
        @Suppress("UNCHECKED_CAST")
        val items = items as? ArrayList<UniversalRvData> ?: return
        activity.restaurantFragment?.run {
            // An empty list leaves the section's placeholder row in place.
            if (items.size > 0) {
                // Replace the placeholder of this section with the loaded items
                val index = adapter?.items?.indexOfFirst { it is DummyViewData && it.type == sectionType }
                    ?: Int.MIN_VALUE

                // indexOfFirst gives -1 when no placeholder of this type exists, and the
                // Int.MIN_VALUE fallback covers a null adapter or item list. Both fail this check,
                // so nothing changes.
                if (index >= 0) {
                    // Inserting before removing keeps both notifications correct. For example,
                    // with the placeholder at 4 and 3 new items, the items land at 4 to 6 and the
                    // placeholder moves to 7, which is index + items.size, and that row is then
                    // removed.
                    adapter?.items?.addAll(index, items)
                    adapter?.notifyItemRangeInserted(index, items.size)
                    adapter?.items?.removeAt(index + items.size)
                    adapter?.notifyItemRemoved(index + items.size)
                }
            }
        }
    }

    override fun showSubtitle(
        noContentViewSubtitleKey: String?,
    ) {
        activity.apply {
            findViewById<ShimmerView>(R.id.res_shimmer_layout)?.visibility = View.GONE
            // The shimmer is always hidden here. For the key "orp_response_invalid" the no-content
            // view is not shown either, while any other key, null included, shows it.
            if (noContentViewSubtitleKey != "orp_response_invalid") {
                val noContentView = activity.findViewById<NoContentView>(R.id.noContentView)
                noContentView?.visibility = View.VISIBLE
                // The !! requires snippetViewModel to be set before this call; if it is null, this
                // line throws.
                noContentView?.setNoContentViewType(snippetViewModel!!.ncvErrorType)
                noContentView?.setOnRefreshClickListener(
                    RestaurantNcvRefreshCallBackHandler(
                        activity,
                    ),
                )
            }
        }
    }

    /**
     * A null item is ignored, and otherwise the row at index is replaced in the fragment's
     * adapter.
     */
    override fun setButtonItem(index: Int, item: ZButtonItemRendererData?) {
        item ?: return
        activity.restaurantFragment?.adapter?.setItemAt(index, item)
    }

    override fun clearContent() {
        // Undoes showSubtitle: it hides the error view and brings the shimmer loader back while
        // content reloads.
        activity.findViewById<LinearLayout>(R.id.noContentView)?.visibility = View.GONE
        activity.findViewById<ShimmerView>(R.id.res_shimmer_layout)?.visibility = View.VISIBLE
    }

    override fun setTabSnippet(data: BaseTabSnippet?) {
        val mainLooper = Looper.getMainLooper()
        // Posting to the main looper lets callers on any thread reach the views. The tab strip is
        // updated only when this message runs, not during this call.
        HandlerFactory.createHandler(mainLooper).post(
            {
                showTabSnippet(data)
            },
        )
    }

    /**
     * The page fragment's tab strip (the merged DispatchingRunnable's case 24): tabs with items
     * show the strip in the app bar, over the collapsing header; no tabs hide it.
     */
    fun showTabSnippet(tabSnippetData: BaseTabSnippet?) {
        val fragment = activity.restaurantFragment ?: return
        val mTabSnippet = fragment.tabSnippet ?: return
        // A snippet with null or empty items counts as having no tabs and takes the hide path.
        val finalData = if (tabSnippetData != null && !NullSafeUtils.isNullOrEmpty(tabSnippetData.items)) tabSnippetData else null
        val visibility: Int
        if (finalData != null) {
            fragment.appBarLayout?.setVisibility(View.VISIBLE)
            fragment.collapsingLayout?.setVisibility(View.GONE)
            // The listener is attached before setData, so the fragment receives tab events from
            // the first bind.
            mTabSnippet.setListener(RestaurantTabSnippetListener(fragment))
            mTabSnippet.setData(finalData)
            visibility = View.VISIBLE
        } else {
            fragment.appBarLayout?.setVisibility(View.GONE)
            fragment.collapsingLayout?.setVisibility(View.VISIBLE)
            visibility = View.GONE
        }
        mTabSnippet.setVisibility(visibility)
    }

    override fun setBottomContainer(bottomContainer: BottomContainer?) {
        // A null container or an empty button list hides the whole bar and returns, so
        // snackBarData alone is never shown.
        if (NullSafeUtils.isNullOrEmpty(bottomContainer?.buttonItems?.buttonList)) {
            activity.binding?.bottomButtonContainer?.visibility = View.GONE
            return
        }
        // Returns without changes when the binding or container is missing; everything after this
        // point assumes the container exists.
        val context: Context = activity.binding?.bottomButtonContainer?.context ?: return
        val linearLayout = LinearLayout(context)
        linearLayout.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT,
        )
        activity.binding?.bottomButtonContainer?.visibility = View.VISIBLE
        // Only the exact string "vertical" stacks the buttons; null or any other value lays them
        // out in a row.
        linearLayout.orientation =
            if (bottomContainer?.buttonItems?.orientation == "vertical") LinearLayout.VERTICAL else LinearLayout.HORIZONTAL

        // Falls back to white when bgColor cannot be resolved to a color.
        activity.binding?.bottomButtonContainer?.setBackgroundColor(
            resolveColorWithAlpha(
                context,
                bottomContainer?.bgColor,
            ) ?: ContextCompat.getColor(context, R.color.white),
        )

        // Clearing old children lets repeated calls replace the bar instead of stacking new rows
        // under old ones.
        activity.binding?.bottomButtonContainer?.removeAllViews()

        // The snackbar is added before the button row, so it comes first among the container's
        // children. Clipping is turned off on the container and the snackbar so the snackbar can
        // draw outside its bounds. The container gets side and bottom padding, and the row gets
        // top padding that spaces it from the snackbar.
        bottomContainer?.snackBarData?.let {
            val snackbar = SnackbarSnippetType3(context)
            snackbar.setData(it.snippetData as? SnackbarSnippetDataType3)
            val padding = ResourceUtils.getDimensionPixelSize3(R.dimen.sushi_spacing_base)
            activity.binding?.bottomButtonContainer?.clipChildren = false
            activity.binding?.bottomButtonContainer?.clipToPadding = false
            linearLayout.setPadding(0, padding, 0, 0)
            activity.binding?.bottomButtonContainer?.setPadding(padding, 0, padding, padding)
            activity.binding?.bottomButtonContainer?.addView(snackbar)
            disableClipChildren(snackbar)
        }

        bottomContainer?.buttonItems?.let {
            it.buttonList?.forEachIndexed { index, button ->
                val btn = ZMultiLineButton(context)
                // Zero width with weight 1 gives each button an equal share of the row, so three
                // buttons each take a third. Height is fixed at size_48.
                btn.layoutParams = LinearLayout.LayoutParams(
                    0,
                    ResourceUtils.getDimensionPixelOffset2(R.dimen.size_48),
                    1f,
                )
                btn.setMultiLineButtonData(button)
                // Elvis binds tighter than !=, so this reads index + 1 != (size ?: 0). In a
                // horizontal row, every button but the last gets an end margin; for 3 buttons,
                // indices 0 and 1 get the gap and index 2 does not.
                if (it.orientation != "vertical" && index + 1 != it.buttonList?.size ?: 0) {
                    btn.setMarginsOptional(
                        end = context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side),
                    )
                }
                // The button's clickAction goes to the activity's primary-action handler, and a
                // null action makes the click do nothing.
                btn.setOnClickListener {
                    button.clickAction?.let { activity.onPrimaryAction(it) }
                }
                linearLayout.addView(btn)
            }
        }
        activity.binding?.bottomButtonContainer?.addView(
            linearLayout,
        )
    }

    override fun hideContent() {
    }

    override fun setItems(items: ArrayList<UniversalRvData>?) {
        // Handler() binds to the calling thread's looper, so this must be called on a thread that
        // has one. Both delays start from this call, so the items are set at 50 ms, before
        // onResPageLoaded runs at 100 ms.
        Handler().postDelayed({ updateRestaurantFragment(activity, items) }, 50)
        Handler().postDelayed({ activity.onResPageLoaded() }, 100)
    }

    override fun updateItemAt(position: Int, items: ArrayList<*>?) {
        // Same erased cast as setSectionItems: a null list or a non-ArrayList returns without
        // touching the adapter.
        @Suppress("UNCHECKED_CAST")
        val items = items as? ArrayList<UniversalRvData> ?: return
        activity.restaurantFragment?.adapter?.insertAllItems(position, items)
    }

    override fun removeItem(position: Int) {
        activity.restaurantFragment?.adapter?.removeItemAt(position)
    }

    companion object {
        /**
         * Requires both the fragment and items; if either is null, nothing below runs, not even
         * stopping the trace. Each call builds a new grid layout manager and a new view pool,
         * attaches the adapter, sets the items, then sets up the floating bar and finishes the
         * page-open trace.
         */
        fun updateRestaurantFragment(
            activity: RestaurantActivity,
            items: ArrayList<UniversalRvData>?,
        ) {
            val restaurantFragment = activity.restaurantFragment
            if (restaurantFragment != null && items != null) {
                restaurantFragment.adapter?.let {
                    restaurantFragment.recyclerContainer?.apply {
                        // Span sizes for each row come from RestaurantFragmentGridItemProvider,
                        // which receives the fragment.
                        layoutManager = SpanLayoutConfigGridLayoutManager(
                            restaurantFragment.requireContext(),
                            spanLayoutConfigProvider = RestaurantFragmentGridItemProvider(restaurantFragment),
                        )
                        adapter = it
                        setHasFixedSize(true)
                        // A fresh pool is created on every call and handed to the adapter, so
                        // views pooled from an earlier call are not reused.
                        val recycledViewPool = RecyclerView.RecycledViewPool()
                        it.recycledViewPool = recycledViewPool
                    }
                    restaurantFragment.recyclerContainer?.let { rv ->
                        AtomicViewUtils.runWhenLaidOut(rv) { }
                    }
                    // Items are set only after the adapter is attached to the recycler view.
                    it.setItems(items)
                }
                restaurantFragment.coordinatorLayout?.let {
                    val restaurant = restaurantFragment.viewModel?.repository?.restaurant
                    val userActionButton = restaurant?.userActionButton
                    val userActions = userActionButton?.userActions
                    // return@let leaves only this floating bar block, so the trace and feature
                    // rail steps below still run when the view model or the user actions are
                    // missing.
                    if (restaurantFragment.viewModel == null || userActionButton == null || userActions == null) {
                        return@let
                    }
                    restaurantFragment.listener?.showFloatingBar(
                        it,
                        ZFloatingBarData().apply {
                            // For each known button name, every user action is scanned. If several
                            // actions share a type, the last one wins, and the safe cast gives
                            // null when the data has a different class.
                            ZFloatingBarData.ALL_NAMES.forEach { button ->
                                var buttonData: BaseUserActionButtonData? = null
                                for (index in userActions.indices) {
                                    val userAction = userActions[index]
                                    val type = userAction.type

                                    // contentEquals is an exact, case-sensitive match between the
                                    // button name and the action type.
                                    if (type != null && button.contentEquals(type)) {
                                        when (button) {
                                            UserActionButton.REVIEW_TYPE ->
                                                buttonData = userAction.data as? ReviewUserActionButtonData

                                            UserActionButton.BOOKMARK_TYPE ->
                                                buttonData = userAction.data as? BookmarkUserActionButtonData

                                            UserActionButton.SHARE_TYPE ->
                                                buttonData = userAction.data as? ShareUserActionButtonData

                                            UserActionButton.PHOTO_TYPE ->
                                                buttonData = userAction.data as? PhotoUserActionButtonData

                                            UserActionButton.DIRECTION_TYPE ->
                                                buttonData = userAction.data as? DirectionActionButtonData

                                            UserActionButton.CALL_TYPE ->
                                                buttonData = userAction.data as? CallUserActionData

                                            UserActionButton.VOTE_TYPE ->
                                                buttonData = userAction.data as? VoteActionButtonData
                                        }
                                    }
                                }

                                // The values are read but not stored on the floating bar data
                                when (button) {
                                    ZFloatingBarData.BOOKMARK_NAME -> {
                                        val bookmarkData = buttonData as? BookmarkUserActionButtonData
                                        bookmarkData?.isEnabled?.let {
                                            it.toInt()
                                        }
                                        bookmarkData?.let {
                                            it.count?.let {
                                                it.toInt()
                                            }
                                        }
                                        bookmarkData?.bookmarked
                                    }

                                    ZFloatingBarData.REVIEW_NAME -> {
                                        val reviewData = buttonData as? ReviewUserActionButtonData
                                        reviewData?.isEnabled?.let {
                                            it.toInt()
                                        }
                                        reviewData?.reviewed
                                        reviewData?.badge?.let {
                                            it.toDouble()
                                        }
                                    }

                                    ZFloatingBarData.PHOTO_NAME -> {
                                        val photoData = buttonData as? PhotoUserActionButtonData
                                        photoData?.isEnabled?.let {
                                            it.toInt()
                                        }
                                    }

                                    ZFloatingBarData.SHARE_NAME -> {
                                        val shareData = buttonData as? ShareUserActionButtonData
                                        shareData?.isEnabled?.let {
                                            it.toInt()
                                        }
                                    }

                                    ZFloatingBarData.DIRECTION_NAME -> {
                                        val directionData = buttonData as? DirectionActionButtonData
                                        directionData?.isEnabled?.let {
                                            it.toInt()
                                        }
                                    }

                                    ZFloatingBarData.CALL_NAME -> {
                                        val callData = buttonData as? CallUserActionData
                                        callData?.isEnabled?.let {
                                            it.toInt()
                                        }
                                        val action = callData?.clickAction?.actionData
                                        val contactData = action as? RestaurantContactNextPageData
                                    }
                                }
                            }
                        },
                    )
                }
                // A missing view model or restaurant id is reported as "0".
                val resId =
                    restaurantFragment.viewModel?.restaurantId?.toString() ?: "0"
                val eventParams = hashMapOf(
                    "res_id" to resId,
                )
                // Removing the trace from the registry means only the first call finds and stops
                // it, and later calls skip this block. Attributes are written before stop().
                TraceRegistry.traces.remove("open_res_page")?.let { trace ->
                    for ((key, value) in eventParams) {
                        trace.putAttribute(key, value)
                    }
                    trace.stop()
                }
                // Takes the first item of the "RES_OBP" section, or null when the section lookup
                // returns null.
                val potentialCore =
                    restaurantFragment.viewModel?.restaurantRepo?.findSectionItems("RES_OBP")
                        ?.let { getItemSafely(0, it) }
                var featureList: List<RestaurantCoreFeatureItemData?>? = null
                // The outer as? only guards the section type; `as CarouselData?` is a hard cast
                // that throws if data is non-null and not a CarouselData.
                val carouselData =
                    (potentialCore as? RestaurantSectionSingleItemData<*>)?.data as CarouselData?
                featureList = carouselData?.featureCarousel?.map {
                    RestaurantCoreFeatureItemData(
                        it.title?.text,
                        it.subtitle?.text,
                        it.image,
                        it.type,
                        deepLink = it.deepLink,
                    )
                }

                // Wraps the features in a single horizontal rail, and a null featureList becomes
                // an empty list.
                val arrayList = ArrayList<UniversalRvData>().apply {
                    add(
                        HorizontalRvData(
                            ArrayList(featureList ?: arrayListOf()),
                        ),
                    )
                }
                // Reads the rail back from index 0 and turns off its item decoration.
                val newFeatureRails = getItemSafely(0, arrayList) as? HorizontalRvData
                newFeatureRails?.shouldAddDecoration = false
            }
        }
    }
}
