/*
 * Declares what a restaurant page host must provide: handlers for primary and secondary actions
 * and rating info, accessors for metadata, the current fragment, repository, snippet view model
 * and the nested navigation and info interfaces, and calls that show lists, sheets, tags, URLs,
 * floating bars or error states. Every member except the two with empty default bodies must be
 * implemented; those two do nothing unless overridden. Many accessors return nullable types, so
 * callers must cope with a missing collaborator.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.interfaces

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantMetaData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.ShareData2
import com.zomato.restaurantkit.newRestaurant.v14respage.models.ZFloatingBarData
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.repo.RestaurantRepository
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.repo.SnippetRestaurantViewModel
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.zdatakit.restaurantModals.BottomSheetType

interface RestaurantActivityInteraction {

    fun onSecondaryAction(actionItemData: ActionItemData)

    fun onPrimaryAction(actionItemData: ActionItemData)

    fun getMetaData(): RestaurantMetaData?

    fun onPageRefresh()

    fun showErrorState()

    fun onRatingInfoClicked(data: ActionItemData?)

    /**
     * Navigation goes through this separate interface; it is nullable, so callers check it before
     * opening screens.
     */
    fun getNavigationInteraction(): RestaurantNavigationInteraction?

    fun showFoodTags(list: List<String>?)

    fun setStateData(data: ShareData2?)

    fun scrollToSection(index: Int)

    fun clearFocus()

    /**
     * Null when no tab index is available, so callers cannot assume a default tab.
     */
    fun getSelectedTabIndex(): Int?

    fun showBottomSheet(bottomSheetType: BottomSheetType)

    fun showFloatingBar(layout: CoordinatorLayout?, floatingBarData2: ZFloatingBarData?)

    fun getSnippetViewModel(): SnippetRestaurantViewModel?

    fun hideLoader()

    /**
     * Accepts a list of any element type, leaving the implementer to decide how each item is
     * rendered.
     */
    fun showListWithTitle(list: List<*>?, title: String?, subtitle: String?)

    fun getCurrentFragment(): Fragment?

    fun showMenuUrls(list: List<String>?)

    fun showPhotoUrls(list: List<String>?)

    fun showKnowMoreList(list: List<UniversalRvData>, button: ButtonData?)

    fun getInfoInteraction(): RestaurantInfoInteraction?

    fun getRepository2(): RestaurantRepository?

    fun onTagsClearedFromHeader() {}

    /** Shows or hides the page's bottom container (a View visibility), as the list scrolls. */
    fun setBottomContainerVisibility(visibility: Int) {}
}
