/*
 * Serializable result of an address flow: the earlier saved-location type and id, the chosen user
 * address, and its location, which is mapped from that address unless given. It also carries an
 * optional action, settable later, for after a successful update.
 */
package com.zomato.library.locations.address.v2

import com.zomato.android.locationkit.data.UserAddress
import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.android.locationkit.utils.ZomatoLocationDataMapper
import com.zomato.ui.atomiclib.data.action.ActionItemData
import java.io.Serializable

class AddressResultModel(

    val oldState: SavedLocationType? = null,
    val oldId: Int? = null,
    val userAddress: UserAddress? = null,
    // By default derived from the user address, if one is given
    val zomatoLocation: ZomatoLocation? = userAddress?.let { ZomatoLocationDataMapper.toZomatoLocation(it) },
    var addressUpdateSuccessActionData: ActionItemData? = null

    ) : Serializable
