/*
 * Builds the location body for search requests from LocationService's current place and location.
 * Place and POI fields that are missing become empty strings.
 */
package com.zomato.android.zcommons.search

import com.zomato.android.locationkit.utils.LocationService
import com.zomato.android.zcommons.search.network.BaseSearchAPIInterface

object LocationPostBodyProvider {

    @JvmStatic
    fun buildLocationPostBody(): BaseSearchAPIInterface.Companion.LocationPostBody {
        // Each place field starts as an empty string and is overwritten only when both place and
        // that field are non-null.
        var placeId = ""
        LocationService.place?.placeId?.run { placeId = this }

        var placeName = ""
        LocationService.place?.placeName?.run { placeName = this }

        var placeType = ""
        LocationService.place?.placeType?.run { placeType = this }

        var placeCellId = ""
        LocationService.place?.placeCellId?.run { placeCellId = this }

        var poiId = ""
        LocationService.instance.getCurrentLocation()?.poiId?.run { poiId = this.toString() }

        var cellTower: String = ""
        // Both poiName and poiStatus come from the first POI whose isSelected is true. Null
        // entries are skipped, and if no POI is selected both values stay empty.
        LocationService.instance.getCurrentLocation()?.pois
            ?.firstOrNull { it?.isSelected == true }?.name?.run { cellTower = this }

        var poiStatus = ""
        LocationService.instance.getCurrentLocation()?.pois
            ?.firstOrNull { it?.isSelected == true }?.poiStatus?.run { poiStatus = this }

        // placeCellId goes out as dummyKey, and the selected POI's name goes out as poiName.
        return BaseSearchAPIInterface.Companion.LocationPostBody(
            entityType =  LocationService.entityType,
            entityId = LocationService.entityId.toString(),
            placeType = placeType,
            placeId =  placeId,
            placeName =  placeName,
            dummyKey =  placeCellId,
            cityId = LocationService.cityId.toString(),
            addressId = LocationService.addressId.toString(),
            poiId = poiId,
            poiName = cellTower,
            poiStatus = poiStatus
        )
    }
}
