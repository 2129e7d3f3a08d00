package com.zomato.restaurantkit.newRestaurant.v14respage.vm

import android.view.View
import com.application.zomato.partner.dining.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.library.locations.address.snippets.locationsnippettype2.ActionClickListener
import com.zomato.restaurantkit.newRestaurant.v14respage.models.BookmarkUserActionButtonData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.UserActionButton
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.utils.RestaurantAdapterInteractionImpl
import com.zomato.ui.atomiclib.utils.viewmodel.ViewModel

/**
 * One button of the restaurant page's action bar: its data, the page's interaction that runs its
 * action, and the bar's callbacks told when a tap has changed the data.
 */
class ActionButtonViewModel(
    val userActionButton: UserActionButton?,
    val interaction: RestaurantAdapterInteractionImpl?,
    val callbacks: Callbacks?
) : ViewModel() {

    interface Callbacks {
        fun onActionComplete()
    }

    /** A tap on the button's view: the shared action click listener's action-bar case handles it. */
    fun onActionButtonClick(view: View?) {
        ActionClickListener(this, 6).onClick(view)
    }

    /** Whether a tap bookmarks the restaurant (it is not bookmarked yet) rather than removing it. */
    fun canBookmark(): Boolean = (userActionButton?.data as? BookmarkUserActionButtonData)?.bookmarked != true

    /** The label under the icon: a bookmark's badge (its count) when it has one, else the title. */
    fun ctaText(): String? {
        val data = userActionButton?.data
        val badge = (data as? BookmarkUserActionButtonData)?.badge
        return if (!badge.isNullOrEmpty()) badge else data?.title?.text
    }

    /** The label's top margin (px): a small gap when the title stands under the icon, none beside it. */
    fun topMargin(): Int =
        if (userActionButton?.data?.showTitleVertically == true) {
            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)
        } else {
            0
        }
}
