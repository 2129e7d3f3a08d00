/*
 * Keeps a row list and a Bundle, and derives combinedData by mapping each restaurant Resource from
 * the repository, branching on SUCCESS status.
 */
package com.zomato.reviewsFeed.obp

import android.os.Bundle
import androidx.lifecycle.map
import com.zomato.commons.network.Resource
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class ObpViewModel(obpBaseRepository: ObpBaseRepository, @JvmField val bundle: Bundle?) {

    @JvmField
    val items: ArrayList<UniversalRvData> = ArrayList()

    @JvmField
    val combinedData = obpBaseRepository.restaurantLiveData.map {
        return@map if (it.status == Resource.Status.SUCCESS) {
        } else {
        }
    }

}
