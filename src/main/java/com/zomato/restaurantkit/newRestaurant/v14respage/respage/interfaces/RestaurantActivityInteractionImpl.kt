/*
 * Implements every abstract member of the restaurant activity interaction as a no-op: each
 * accessor returns null and each action or display call does nothing. It fills a spot where a
 * non-null interaction object is needed but no host behaviour is wanted. The two interface members
 * with default bodies are not overridden, so they keep their empty defaults. The class is final,
 * so it cannot be subclassed to add behaviour to selected calls.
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

class RestaurantActivityInteractionImpl : RestaurantActivityInteraction {
    override fun onPageRefresh() {
    }

    override fun clearFocus() {
    }

    /**
     * Returning null sends callers that rely on a fragment, metadata, repository, view model or
     * nested interaction down their null path.
     */
    override fun getCurrentFragment(): Fragment? {
        return null
    }

    override fun getInfoInteraction(): RestaurantInfoInteraction? {
        return null
    }

    override fun getMetaData(): RestaurantMetaData? {
        return null
    }


    /**
     * Null rather than zero, so a caller cannot mistake this stub for a selected first tab.
     */
    override fun getSelectedTabIndex(): Int? {
        return null
    }

    override fun getSnippetViewModel(): SnippetRestaurantViewModel? {
        return null
    }

    override fun getNavigationInteraction(): RestaurantNavigationInteraction? {
        return null
    }

    override fun getRepository2(): RestaurantRepository? {
        return null
    }

    override fun hideLoader() {
    }

    /**
     * Action callbacks are swallowed here, so taps routed through this object have no visible
     * effect.
     */
    override fun onPrimaryAction(actionItemData: ActionItemData) {
    }

    override fun onRatingInfoClicked(data: ActionItemData?) {
    }

    override fun onSecondaryAction(actionItemData: ActionItemData) {
    }

    override fun scrollToSection(index: Int) {
    }

    override fun setStateData(data: ShareData2?) {
    }

    override fun showBottomSheet(bottomSheetType: BottomSheetType) {
    }

    /**
     * Display calls such as error states, sheets, lists and floating bars are all ignored, so
     * nothing on screen changes.
     */
    override fun showErrorState() {
    }

    override fun showFloatingBar(layout: CoordinatorLayout?, data: ZFloatingBarData?) {
    }

    override fun showFoodTags(list: List<String>?) {
    }

    override fun showKnowMoreList(list: List<UniversalRvData>, button: ButtonData?) {
    }

    override fun showListWithTitle(list: List<*>?, title: String?, subtitle: String?) {
    }

    override fun showMenuUrls(list: List<String>?) {
    }

    override fun showPhotoUrls(list: List<String>?) {
    }
}
