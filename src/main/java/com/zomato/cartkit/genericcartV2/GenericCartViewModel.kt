package com.zomato.cartkit.genericcartV2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zomato.android.zcommons.refreshAction.RefreshGenericCartData
import com.zomato.commons.network.Resource
import kotlinx.coroutines.launch

/**
 * The generic cart's state: the params each page request sends (the order and the refreshes' form
 * values), the values that only ride along with a later request, each sub-cart's last refresh,
 * and the page fetched last.
 */
class GenericCartViewModel(private val api: GenericCartApi, private val pageUrl: String) : ViewModel() {
    val params = HashMap<String, Any?>()
    val piggyBackMap = HashMap<String, String>()
    val cartDataMap = HashMap<String, RefreshGenericCartData>()
    val pageLiveData = MutableLiveData<Resource<GenericCartPageResponse>>()
    var pageResponse: GenericCartPageResponse? = null

    /**
     * Fetches the page again with the current params; with showLoader the page is marked loading
     * meanwhile. A failed fetch leaves an error with its message.
     */
    fun refreshCart(showLoader: Boolean) {
        if (showLoader) pageLiveData.value = Resource.loading()
        viewModelScope.launch {
            pageLiveData.value = try {
                Resource.success(api.fetchPage(pageUrl, HashMap(params), HashMap(piggyBackMap)).also { pageResponse = it })
            } catch (e: Exception) {
                Resource.error(e.message)
            }
        }
    }
}
