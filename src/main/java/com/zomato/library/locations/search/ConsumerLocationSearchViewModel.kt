/*
 * View model for consumer location search that adds saved, recent and nearby sections to the
 * shared search view model. In init, itemsLiveData subscribes to the repository's three live
 * lists, turns each into cached recycler items, and redraws only while no query is typed.
 * addNonSearchSections appends these cached sections below the base ones. handleLocationSelected
 * routes a tapped item to one outcome: a tabbed API action, a skip-map confirmation, a confirm
 * screen, an address result, a device location update or a plain selection event.
 */
package com.zomato.library.locations.search

import android.text.TextUtils
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.partner.dining.R
import com.zomato.android.locationkit.data.UserAddress
import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.android.locationkit.fetcher.communicators.LocationStateListener
import com.zomato.android.locationkit.utils.ResultType
import com.zomato.android.locationkit.utils.ZomatoLocationDataMapper
import com.zomato.android.zcommons.recyclerview.RecyclerItem
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.library.locations.ZomatoLocationManager
import com.zomato.library.locations.address.v2.AddressResultModel
import com.zomato.library.locations.search.actions.MakeTabbedLocationApiActionData
import com.zomato.library.locations.search.recyclerview.data.DrawableImageData
import com.zomato.library.locations.search.recyclerview.data.LocationItemData
import com.zomato.library.locations.search.ui.LocationSearchViewModel
import com.zomato.library.locations.tracking.LocationTrackerImpl
import com.zomato.library.locations.tracking.LocationUiTracking
import com.zomato.ui.atomiclib.data.ColorData

class ConsumerLocationSearchViewModel(
    repo: ConsumerLocationSearchRepoContract, trackingInterface: LocationUiTracking
) : LocationSearchViewModel(repo, trackingInterface) {
    // Read from the base's field: the base's initializers read repo before this class's are set.
    override val repo get() = super.repo as ConsumerLocationSearchRepoContract

    /**
     * Each header is built on first use and then reused as the same object whenever the list is
     * rebuilt; the recent and nearby titles are upper-cased, the saved title is not.
     */
    private val savedUserLocationsTitle by lazy { createSectionHeader(ResourceUtils.getString(R.string.saved_locations_header)) }
    private val recentLocationsTitle by lazy { createSectionHeader(ResourceUtils.getString(R.string.app_recent_locations).uppercase()) }
    private val nearbyLocationsTitle by lazy { createSectionHeader(ResourceUtils.getString(R.string.app_nearby_locations).uppercase()) }

    /**
     * These stay null until the repo first emits, and a null section is left out of the list. An
     * empty nearby or recent list still adds its header, but an empty saved list adds nothing.
     */
    private var savedLocations: ArrayList<RecyclerItem>? = null
    private var recentLocations: ArrayList<RecyclerItem>? = null
    private var nearbyLocations: ArrayList<RecyclerItem>? = null

    init {
        val listener = object : LocationStateListener {

            override fun onLocationStale() {
                toastMessage.setValue(getErrorMessage())
                getLoadingEvent().setValue(false)
            }
        }
        // Each callback caches its section and redraws only when currentQuery is empty; while a
        // query is active, the cache waits for the next non-search rebuild. A null emission is
        // ignored, so the previous cache is kept.
        itemsLiveData.addSource(repo.getSavedLocationsData()) {
            if (it != null) {
                // Saved locations are the only rows that get edit options.
                savedLocations = createLocationItems("saved_location", it, true)
                if (TextUtils.isEmpty(currentQuery)) updateItems(this)
            }
        }

        itemsLiveData.addSource(repo.getRecentLocationsData()) {
            if (it != null) {
                recentLocations = createLocationItems("recent_location", it)
                if (TextUtils.isEmpty(currentQuery)) updateItems(this)
            }
        }

        itemsLiveData.addSource(repo.getNearbyLocationsData()) {
            if (it != null) {
                nearbyLocations = createLocationItems("nearby_location", it)
                if (TextUtils.isEmpty(currentQuery)) updateItems(this)
            }
        }
    }

    override fun saveUserAddress(address: UserAddress) {
        val location = ZomatoLocationDataMapper.toZomatoLocation(address)
        // If the device location should be set, loading is shown and ZomatoLocationManager applies
        // the update; otherwise the location is returned with the repo's result type.
        if (repo.shouldSetAsDeviceLocation()) {
            getLoadingEvent().setValue(true)
            ZomatoLocationManager.handleLocationUpdate(location, getSourceName())
        } else locationSelectedEvent.setValue(location to repo.getResultType())
    }

    override fun addNonSearchSections(
        list: ArrayList<RecyclerItem>,
        removeEmptyItem: Boolean,
        updateProgress: Boolean,
        showDeliverySearchError: Boolean,
        showNoResults: Boolean,
        isDelivery: Boolean
    ) {
        super.addNonSearchSections(
            list,
            removeEmptyItem,
            updateProgress,
            showDeliverySearchError,
            showNoResults,
            isDelivery
        )

        // While the current-location row is loading, none of these sections and no closing divider
        // are added. When they are added, the order is nearby, saved, recent, then the drawable
        // divider or a separator.
        if (!currentLocationItemV2.loading) {
            nearbyLocations?.let {
                list.add(nearbyLocationsTitle)
                list.addAll(it)
            }

            savedLocations?.takeIf { it.isNotEmpty() }?.let {
                list.add(savedUserLocationsTitle)
                list.addAll(it)
            }

            recentLocations?.let {
                list.add(recentLocationsTitle)
                list.addAll(it)
            }

            if (showDrawableDivider) list.add(
                DrawableImageData(
                    ResourceUtils.getDrawable(powerByGoogleIconRes), 0.4f
                )
            ) else addSeparator(list)
        }
    }

    override fun onLocationRemovedFallback(data: LocationItemData) {
        // Only a location with a non-null, non-zero locationId reaches the repository, and the id
        // is converted to Int before deletion.
        if (data.zomatoLocation?.locationId != null && (data.zomatoLocation?.locationId != 0)) {
            data.zomatoLocation?.locationId?.toInt()?.let { repo.deleteSavedLocation(it) }
        }
    }

    override fun isLocationResolved(location: ZomatoLocation, source: String?): Boolean {

        // Locations from the searched, recent or nearby sources count as resolved only if latLng
        // is set; any other source, including null, counts as resolved. For example,
        // "nearby_location" with a null latLng gives false, and "saved_location" with a null
        // latLng gives true.
        return (source != "searched" && source != "recent_location" && source != "nearby_location") ||
            location.latLng != null
    }

    override fun handleLocationSelected(data: LocationItemData, source: String?) {
        // This runs before the null check, so a tap with no zomatoLocation is still logged, with
        // the string "null" for the coordinates and the address id.
        LocationTrackerImpl.trackWifiStatus(
            "location_item_clicked",
            data.zomatoLocation?.latitude.toString(),
            data.zomatoLocation?.longitude.toString(),
            data.zomatoLocation?.addressId.toString()
        )

        val location = data.zomatoLocation ?: return
        // Tracking runs for every non-null location before a branch is chosen.
        trackAndSelect(data, source)

        val postparams =
            (data.clickAction?.actionData
                    as? MakeTabbedLocationApiActionData)

        // The branches are tried in order and the first match wins. The first two report
        // ResultType.INTERNAL instead of the repo's result type.
        if (postparams != null) {
            // The action's post body is stored on the starter config before the selection event is
            // posted.
            repo.getStarterConfig().postBodyParams = postparams.postBodyParams
            getLoadingEvent().setValue(true)
            locationSelectedEvent.setValue(location to ResultType.INTERNAL)
        } else if ((location).addressId == 0 && repo.getStarterConfig().isSkipMapOnConfirmLocationEnabled && repo.getStarterConfig().changeLocationAppWide) {
            pendingConfirmLocation = true
            getLoadingEvent().setValue(true)
            locationSelectedEvent.setValue(location to ResultType.INTERNAL)
        } else if (repo.shouldConfirmLocation(location)) {
            confirmLocationInit.setValue(getConfirmLocationInitModel(location))
        } else if (repo.getStarterConfig().needAddressModel) {
            (if (location.addressId != 0) {
                findAddressById(location)?.let { AddressResultModel(null, null, it) }
            } else {
                AddressResultModel(zomatoLocation = location)
            })?.let {
                getAddressResultEvent().setValue(it to repo.getResultType())
            }
        } else if (repo.shouldSetAsDeviceLocation()) {
            getLoadingEvent().setValue(true)
            ZomatoLocationManager.handleLocationUpdate(location, getSourceName())
        } else {
            locationSelectedEvent.setValue(location to repo.getResultType())
        }
    }

    /**
     * Load state 3 counts as active, in addition to every state the base treats as active.
     */
    override fun isLoadStateActive(type: Int) = super.isLoadStateActive(type) || type == 3

    /**
     * The base call always runs first. Saved and recent sources also log their own search-tap
     * event and return true; other sources return the base's result.
     */
    override fun trackAndSelect(data: LocationItemData, source: String?): Boolean {
        val tracked = super.trackAndSelect(data, source)
        if (source == "saved_location") trackSearchTap("selected_popular_location")
        else if (source == "recent_location") trackSearchTap("selected_recent_location")
        else return tracked
        return true
    }

    class Factory(
        private val repo: ConsumerLocationSearchRepoContract, private val trackingInterface: LocationUiTracking
    ) : ViewModelProvider.NewInstanceFactory() {
        /**
         * The cast is unchecked: this factory returns a ConsumerLocationSearchViewModel for any
         * requested modelClass.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>) =
            ConsumerLocationSearchViewModel(repo, trackingInterface) as T
    }

    companion object {

        /**
         * Index of a section's first row; it decides the top separator and the larger top radius.
         */
        const val DEFAULT_POSITION = 0

        /**
         * Each location becomes a row tagged with the section identifier, and every row except the
         * first is preceded by a separator. The first row gets the top separator and the base top
         * radius, the last row gets the base bottom radius, and every other corner uses femto. For
         * example, three locations give five items (row, separator, row, separator, row), and a
         * single location has base radius on both ends. Null or empty input returns an empty list.
         */
        private fun createLocationItems(
            identifier: String, list: List<ZomatoLocation>?, showEditOptions: Boolean = false
        ): ArrayList<RecyclerItem> {
            val result = arrayListOf<RecyclerItem>()
            list?.forEachIndexed { index, item ->
                val recyclerItem = LocationItemData()
                if (index == DEFAULT_POSITION) {
                    recyclerItem.showTopSeparator = true
                }
                recyclerItem.position = index
                recyclerItem.identifier = identifier
                recyclerItem.title = item.displayTitle
                recyclerItem.subTitle = item.displaySubtitle
                recyclerItem.zomatoLocation = item
                recyclerItem.showEditOptions = showEditOptions
                recyclerItem.icon = item.icon
                recyclerItem.distance = item.distanceText
                recyclerItem.showBottomSeparator = false
                recyclerItem.bgColor = ColorData("white", "500")

                recyclerItem.topRadius = if (index == DEFAULT_POSITION) ResourceUtils.getDimension(
                    R.dimen.sushi_spacing_base
                )
                else ResourceUtils.getDimension(R.dimen.sushi_spacing_femto)

                recyclerItem.bottomRadius = if (index == list.lastIndex) ResourceUtils.getDimension(
                    R.dimen.sushi_spacing_base
                )
                else ResourceUtils.getDimension(R.dimen.sushi_spacing_femto)

                if (index != DEFAULT_POSITION) result.add(createSeparator())
                result.add(recyclerItem)
            }
            return result
        }
    }
}
