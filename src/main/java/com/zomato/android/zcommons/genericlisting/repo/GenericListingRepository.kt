/*
 * Contract for a listing source that publishes through LiveData. One-shot fetches land in
 * listingResult, polling results in pollingResult, and delete outcomes as an action in
 * actionResult.
 */
package com.zomato.android.zcommons.genericlisting.repo

import androidx.lifecycle.MutableLiveData
import com.zomato.android.zcommons.genericlisting.data.GenericListingResponse
import com.zomato.commons.network.Resource
import com.zomato.ui.atomiclib.data.action.ActionItemData

interface GenericListingRepository {
    fun fetchListing()
    val listingResult: MutableLiveData<Resource<GenericListingResponse>>
    fun startPolling()
    fun stopPolling()
    val pollingResult: MutableLiveData<Resource<GenericListingResponse>>
    fun deleteDocument(documentId: String?)
    val actionResult : MutableLiveData<ActionItemData>
}
