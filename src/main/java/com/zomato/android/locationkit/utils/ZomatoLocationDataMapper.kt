/*
 * Builds a ZomatoLocation from a saved UserAddress by copying identity, display text, coordinates,
 * place, icon and distance, and creates a City that carries only the address's cityId.
 */
package com.zomato.android.locationkit.utils

import android.text.TextUtils
import com.zomato.android.locationkit.data.City
import com.zomato.android.locationkit.data.UserAddress
import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.ui.atomiclib.utils.ListUtils2

class ZomatoLocationDataMapper {
    companion object {
        fun toZomatoLocation(userAddress: UserAddress): ZomatoLocation {
            val zomatoLocation = ZomatoLocation()
            zomatoLocation.entityId = userAddress.entityId
            // A null entity type becomes an empty string.
            zomatoLocation.entityType = userAddress.entityType ?: ""
            // The combined name is set only when both parts are non-empty; for example, "Home" and
            // "Sector 5" give "Home - Sector 5". Otherwise entityName keeps the ZomatoLocation
            // default.
            if (!TextUtils.isEmpty(userAddress.alias) && !TextUtils.isEmpty(userAddress.deliverySubzoneName)) {
                zomatoLocation.entityName = userAddress.alias + " - " + userAddress.deliverySubzoneName
            }
            zomatoLocation.displayTitle = ListUtils2.toNonNullString(userAddress.displayTitle)
            zomatoLocation.displaySubtitle = ListUtils2.toNonNullString(userAddress.displaySubtitle)
            zomatoLocation.entityNameAlias = ListUtils2.toNonNullString(userAddress.addressText)
            zomatoLocation.addressId = userAddress.id
            zomatoLocation.isOrderLocation = userAddress.isOrderLocation
            zomatoLocation.entityLatitude = userAddress.latitude
            zomatoLocation.entityLongitude = userAddress.longitude
            zomatoLocation.place = userAddress.place
            // The new City has only its id set; all its other fields keep their defaults.
            zomatoLocation.city = City()
            val city = zomatoLocation.city
            city?.id = userAddress.cityId
            zomatoLocation.icon = userAddress.icon
            zomatoLocation.distance = userAddress.distance
            return zomatoLocation
        }
    }
}
