package com.zomato.dining.zomatoPayV3

import androidx.lifecycle.MediatorLiveData
import com.zomato.android.zcommons.refreshAction.data.ZomatoPayLoaderType
import com.zomato.android.zcommons.refreshAction.data.ZomatoPayRefreshCartActionData
import com.zomato.ui.atomiclib.data.text.ZTextData

internal class PlaceOrderInProgressObserver(
    private val mediatorLiveData: MediatorLiveData<ZTextData>,
    private val impl: ZomatoPayV3CartViewModelImpl
) : (Map<String, String>) -> Unit {
    /**
     * Clears the text with null and merges map into refreshParams, replacing equal keys, before
     * the full-page refresh.
     */
    override fun invoke(map: Map<String, String>) {
        mediatorLiveData.postValue(null)
        impl.refreshParams.putAll(map)
        impl.refreshCart(ZomatoPayRefreshCartActionData(null, null, null, ZomatoPayLoaderType.full_page))
    }
}
