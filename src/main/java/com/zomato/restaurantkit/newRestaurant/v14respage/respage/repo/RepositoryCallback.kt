/*
 * Turns repository load events into state on the restaurant view model. onLoading clears the error
 * flag and the loaded flag, turns loading on and empties the content. onDataLoaded has three
 * outcomes: with no restaurant it falls back to bundle data, with no sections it goes through
 * onError, and otherwise it builds renderList and pushes items, the tab snippet and the bottom
 * container. onAdsLoaded passes ad sections to handleRecuration.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.repo

import com.zomato.commons.helpers.ListUtils
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantAds
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippet

internal class RepositoryCallback(private val viewModel: SnippetRestaurantViewModel) : RestaurantRepository.AdsListener {

    override fun onLoading() {
        viewModel.errorStateEnabled = false
        viewModel.loadingStateEnabled = true
        viewModel.restaurantFullDataLoaded = false
        viewModel.viewModelInteraction.clearContent()
    }

    override fun onDataLoaded() {
        val repo = viewModel.repository
        // With no restaurant in the repository, the page is built from bundle data and the loading
        // and error flags stay as they are.
        if (repo.restaurant == null) {
            viewModel.populateDataFromBundle()
            return
        }

        val restaurant = viewModel.restaurantFromRepo
        // A null restaurant or empty sections counts as an error with an empty message, so nothing
        // is rendered.
        if (ListUtils.isEmpty(restaurant?.sections)) {
            onError("")
            return
        }

        viewModel.restaurantFullDataLoaded = viewModel.repository.restaurant != null
        viewModel.errorStateEnabled = false
        viewModel.loadingStateEnabled = false
        restaurant?.let { restaurantFromRepo ->
            viewModel.restaurantName = restaurantFromRepo.metaData?.name
            // curateDataForRendering fills renderList, so it must run before setItems hands that
            // same list on.
            viewModel.curateDataForRendering(restaurantFromRepo, viewModel.renderList)
            viewModel.viewModelInteraction.setItems(viewModel.renderList)
            // The cast with as? passes null when the tab snippet data is not a BaseTabSnippet.
            viewModel.viewModelInteraction.setTabSnippet(restaurantFromRepo.tabSnippet?.snippetData as? BaseTabSnippet)
            viewModel.viewModelInteraction.setBottomContainer(restaurantFromRepo.bottomContainer)
        }
    }

    override fun onError(msg: String?) {
        viewModel.errorStateEnabled = true
        viewModel.loadingStateEnabled = false
        viewModel.viewModelInteraction.showSubtitle(msg)
    }

    override fun onAdsLoaded(ads: RestaurantAds) {
        viewModel.handleRecuration(ads.sections)
    }
}
