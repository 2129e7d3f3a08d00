/*
 * Exposes, alongside the base header view-model contract, observable home-list response data
 * wrapped in a network Resource.
 */
package com.zomato.android.zcommons.genericHeaderFragmentComponents.interfaces

import androidx.lifecycle.LiveData
import com.zomato.android.zcommons.genericHeaderFragmentComponents.data.HomeListGenericResponse
import com.zomato.commons.network.Resource

interface HomeListGenericDataProvider : BaseHeaderViewModel {
    val homeListData: LiveData<Resource<HomeListGenericResponse>>
}
