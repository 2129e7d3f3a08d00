/*
 * Applies restaurant content updates to the review screen's views: loading and error states, a
 * bottom bar made of a snack bar and buttons, and delayed sticky handling. Views are found by id
 * or reached through the activity binding, so most steps do nothing when a view is missing.
 * setBottomContainer rebuilds its container from scratch on every call. Button taps and refresh
 * taps are sent back to the activity or its restaurant view model.
 */
package com.zomato.reviewsFeed

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.application.zomato.partner.dining.R
import com.facebook.appevents.DispatchingRunnable
import com.zomato.android.zcommons.nocontentview.NoContentView
import com.zomato.commons.helpers.HandlerFactory
import com.zomato.commons.helpers.NullSafeUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.interfaces.RestaurantContentUpdater
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.models.BottomContainer
import com.zomato.ui.atomiclib.atom.ZMultiLineButton
import com.zomato.ui.atomiclib.data.zbutton.ZButtonItemRendererData
import com.zomato.ui.atomiclib.molecules.ShimmerView
import com.zomato.ui.atomiclib.utils.disableClipChildren
import com.zomato.ui.atomiclib.utils.resolveColorWithAlpha
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.setMarginsOptional
import com.zomato.ui.lib.organisms.snippets.snackbar.type3.SnackbarSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.snackbar.type3.SnackbarSnippetType3
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippet

class ReviewPageViewCallback(private val activity : ReviewActivity) : RestaurantContentUpdater {
    /**
     * Switches to the loading state: the no-content view is hidden and the shimmer is shown.
     */
    override fun clearContent() {
        activity.findViewById<LinearLayout>(R.id.noContentView)?.apply {
            visibility = View.GONE
        }
        activity.findViewById<ShimmerView>(R.id.res_shimmer_layout)?.apply {
            visibility = View.VISIBLE
        }
    }

    override fun hideContent() {
    }

    override fun showSubtitle(errorTypeTag: String?) {
        // The shimmer is hidden for every tag; only the error view depends on the tag.
        activity.findViewById<ShimmerView>(R.id.res_shimmer_layout)?.visibility = View.GONE
        // Any tag other than orp_response_invalid, null included, shows the error view; that one
        // tag leaves both views hidden.
        if (errorTypeTag != "orp_response_invalid") {
            val noContentView = activity.findViewById<NoContentView>(R.id.noContentView)
            noContentView?.visibility = View.VISIBLE
            // restaurantViewModel must be non-null at this point, because the double bang throws
            // otherwise.
            noContentView?.setNoContentViewType(activity.restaurantViewModel!!.ncvErrorType)
            noContentView?.setOnRefreshClickListener {
                // The view model is read again at tap time, and the tap does nothing if it has
                // become null.
                activity.restaurantViewModel?.refreshData()
            }
        }
    }

    override fun setBottomContainer(data: BottomContainer?) {
        // A null data, a null list or an empty list hides the whole container, so snack bar data
        // on its own is never shown.
        if (NullSafeUtils.isNullOrEmpty(data?.buttonItems?.buttonList)){
            activity.binding?.bottomContainer?.visibility = View.GONE
        } else {
            // Work happens only when the binding and the container exist; the container's context
            // builds every new view.
            activity.binding?.bottomContainer?.context?.let {
                val buttonContainer = LinearLayout(it)
                val containerParam = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT)
                buttonContainer.layoutParams = containerParam
                activity.binding?.bottomContainer?.visibility = View.VISIBLE

                // Only the exact text "vertical" stacks the buttons; any other value, null
                // included, lays them out in a row.
                buttonContainer.orientation = if (data?.buttonItems?.orientation == "vertical") {
                    LinearLayout.VERTICAL
                } else {
                    LinearLayout.HORIZONTAL
                }

                // Falls back to white when resolveColorWithAlpha yields null.
                activity.binding?.bottomContainer?.setBackgroundColor(resolveColorWithAlpha(it, data?.bgColor) ?: ContextCompat.getColor(it, R.color.white))
                // Clearing first stops repeated calls from stacking old snack bars and buttons.
                activity.binding?.bottomContainer?.removeAllViews()

                // The snack bar is added first, so it comes before the button row in the
                // container's child order.
                data?.snackBarData?.let { sr ->
                    val snackView = SnackbarSnippetType3(context = it)
                    // Snippet data of any other type becomes null here and is passed to setData as
                    // null.
                    val snackVM = sr.snippetData as? SnackbarSnippetDataType3

                    snackView.setData(snackVM)
                    val margin = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_base)
                    // Clipping is turned off so the snack bar can draw outside the container's
                    // bounds and padding.
                    activity.binding?.bottomContainer?.clipChildren = false
                    activity.binding?.bottomContainer?.clipToPadding = false
                    // A base spacing gap separates the buttons from the snack bar, and the same
                    // spacing pads the container's sides and bottom.
                    buttonContainer.setPadding(0, margin, 0, 0)
                    activity.binding?.bottomContainer?.setPadding(margin, 0, margin, margin)
                    activity.binding?.bottomContainer?.addView(snackView)
                    disableClipChildren(snackView)
                }

                data?.buttonItems?.buttonList?.let { buttonList ->
                    for ((index, item) in buttonList.withIndex()) {
                        val btn = ZMultiLineButton(context = buttonContainer.context)
                        // A width of 0 with weight 1 gives each button an equal share of the row's
                        // width, at a fixed size_48 height.
                        val btnLayoutParams = LinearLayout.LayoutParams(0,  ResourceUtils.getDimensionPixelOffset(R.dimen.size_48)).apply {
                            weight = 1F
                        }
                        btn.layoutParams = btnLayoutParams
                        btn.setMultiLineButtonData(item)

                        // Horizontal rows space every button except the last one
                        val buttonItems = data?.buttonItems
                        // With three buttons in a row, indices 0 and 1 get the page side spacing
                        // as an end margin and index 2 gets none.
                        if (buttonItems != null && buttonItems.orientation != "vertical" && index + 1 != (buttonItems.buttonList?.size ?: 0)) {
                            val marginHorizontal = it.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
                            btn.setMarginsOptional(end = marginHorizontal)
                        }

                        // Each listener captures its own item, so a tap sends that button's data
                        // to the activity.
                        btn.setOnClickListener { _ ->
                            activity.handlePerformActionFromButtonClick(item)
                        }

                        buttonContainer.addView(btn)
                    }
                }
                // The button row is added last, whether or not a snack bar was added.
                activity.binding?.bottomContainer?.addView(buttonContainer)
            }
        }
    }

    override fun setButtonItem(itemPosition: Int, data: ZButtonItemRendererData?) {

    }

    override fun setTabSnippet(snippet: BaseTabSnippet?) {
        val mainLooper = Looper.getMainLooper()
        // Posting to the main thread's queue means the runnable runs later rather than inside this
        // call.
        HandlerFactory.createHandler(mainLooper).post(DispatchingRunnable(1))
    }

    override fun setItems(items: ArrayList<UniversalRvData>?) {
        // The no-argument Handler binds to the calling thread's looper, so this must be called on
        // a looper thread; after 100 ms it runs the activity's handleRestaurantStickyIfNeeded.
        Handler().postDelayed({
            activity.handleRestaurantStickyIfNeeded()
        }, 100L)
    }

    override fun setSectionItems(sectionId: String?, items: ArrayList<*>?) {

    }

    override fun updateItemAt(itemPosition: Int, items: ArrayList<*>?) {

    }

    override fun removeItem(itemPosition: Int) {
    }
}
