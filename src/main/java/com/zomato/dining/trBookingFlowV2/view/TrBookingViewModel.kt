/*
 * Fetches the booking page with one POST and publishes it through live values the fragment
 * observes: loading goes true before the call and false once it ends, then either error gets a
 * message or page and items get the answer. allItems keeps the mapped rows so providers can read
 * one by position through getItemAt.
 */
package com.zomato.dining.trBookingFlowV2.view

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.application.zomato.partner.dining.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.BaseGsonParser
import com.zomato.dining.commons.ui.DiningItemMapper
import com.zomato.dining.trBookingFlowV2.TrBookingPageResponse
import com.zomato.dining.trBookingFlowV2.network.TrBookingService
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import kotlinx.coroutines.launch

/**
 * The table booking page's state: the page the server sends for a restaurant, its rows as list
 * items ([allItems], which the page's providers read), and the reason when there is no page.
 */
class TrBookingViewModel(private val service: TrBookingService) : ViewModel() {

    var allItems: List<UniversalRvData> = emptyList()
        private set

    val page = MutableLiveData<TrBookingPageResponse?>()
    val items = MutableLiveData<List<UniversalRvData>>()
    val error = MutableLiveData<String?>()
    val loading = MutableLiveData<Boolean>()

    /**
     * Positions out of range, including -1, give null instead of throwing.
     */
    fun getItemAt(position: Int): UniversalRvData? = allItems.getOrNull(position)

    fun fetchPage(resId: String?) {
        loading.value = true
        viewModelScope.launch {
            // A call that throws becomes null here, and a null id is sent as an empty res_id.
            val answer = runCatching { service.fetchPage(hashMapOf("res_id" to resId.orEmpty())) }.getOrNull()
            val body = answer?.takeIf { it.isSuccessful }?.body()
            loading.value = false
            // Reached on a throw, a non-2xx status or an empty body; page and items keep their
            // last values.
            if (body == null) {
                // The server's reason, when it sent one; else a generic one.
                val refused = runCatching { BaseGsonParser.fromJson(answer?.errorBody()?.string(), TrBookingPageResponse::class.java, "DiningSdk") }.getOrNull()
                error.value = refused?.message ?: ResourceUtils.getString(R.string.something_went_wrong_generic)
                return@launch
            }
            // allItems is replaced before items is published, so getItemAt and the adapter's list
            // agree.
            allItems = DiningItemMapper.mapItems(body.results)
            error.value = null
            page.value = body
            items.value = allItems
        }
    }

    class Factory(private val service: TrBookingService) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = TrBookingViewModel(service) as T
    }
}
