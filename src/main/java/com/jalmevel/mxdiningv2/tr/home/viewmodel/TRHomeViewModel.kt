/*
 * Builds a request map from view model state, the init model and the stored restaurant id, then
 * fetches the home payload through the repo on the IO dispatcher. Results are published as
 * LiveData: a loading flag, a no-content state, the raw response, and a curated snippet list. Each
 * success stores hasMore and postbackParams for the next call and prunes unapplied rail filters
 * from the filter collections. All calls go through the companion fetchData, and the instance
 * overload forwards to it. params persists between calls, so keys from earlier calls stay unless
 * they are overwritten or cleared.
 */
package com.jalmevel.mxdiningv2.tr.home.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalmevel.mxdiningv2.helpers.SessionUtils
import com.jalmevel.mxdiningv2.helpers.SnippetListHelper
import com.jalmevel.mxdiningv2.jumbo.TrackingDispatcher
import com.jalmevel.mxdiningv2.tr.home.models.TRHomeResponse
import com.jalmevel.mxdiningv2.tr.home.repo.TRHomeRepo
import com.jalmevel.mxdiningv2.tr.home.ui.TRHomeFragment.InitModel
import com.jalmevel.mxdiningv2.uiKit.customviews.footer.SimpleFooterProvider
import com.jalmevel.mxdiningv2.uiKit.customviews.noContentView.NoContentView.NCVState
import com.zomato.android.zcommons.baseClasses.RequestType
import com.zomato.android.zcommons.filters.data.SearchData
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.network.Resource
import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.atomiclib.init.providers.ProviderHelper
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TRHomeViewModel(private val repo: TRHomeRepo) : ViewModel() {

    var hasMore: Boolean = false
    var requestType: RequestType? = RequestType.INITIAL
    var postbackParams: String = ""
    var postFilters = LinkedHashSet<String>()
    var additionalFilters = HashMap<String,String>()
    private val responseLiveData = MutableLiveData<TRHomeResponse>()
    val responseAlias = responseLiveData
    private val resultsLiveData = MutableLiveData<List<UniversalRvData>>()
    val resultsAlias = resultsLiveData
    private val loading = MutableLiveData<Boolean>()
    val loadingAlias = loading
    private val ncvState = MutableLiveData<NCVState>()
    /**
     * Exposes the no-content state as read-only LiveData.
     */
    val ncvStateAlias: LiveData<NCVState>
        get() = ncvState
    val extraQuery = ""
    /**
     * Accumulates across calls, and only the clearPreSelectedData path removes keys from it.
     */
    var params = HashMap<String, Any?>()
    var initModel: InitModel? = null

    fun fetchData(requestType: RequestType, clearPreSelectedData: Boolean = false) = fetchData(this, requestType, clearPreSelectedData)

    companion object {
        fun fetchData(
            vm: TRHomeViewModel,
            requestType: RequestType,
            clearPreSelectedData : Boolean = false,
        ) {
            vm.requestType = requestType
            // Uses the init model's restaurant id first, then the saved preference, which defaults
            // to "0".
            vm.params["res_id"] = (vm.initModel?.resId ?: BasePreferencesManager.getString("res_id", "0"))!!
            // Maps LOAD_MORE to "load_more"; any type not listed, such as FILTERS, is sent as
            // "default".
            vm.params["request_type"] =  when (vm.requestType){
                RequestType.LOAD_MORE -> "load_more"
                RequestType.INITIAL -> "initial"
                RequestType.PULL_TO_REFRESH -> "pull_to_refresh"
                else -> "default"
            }
            vm.params["postback_params"] = vm.postbackParams
            // Copies the filter collections, so pruning them after a response does not change a
            // map that was already sent.
            vm.params["post_filters"] = LinkedHashSet(vm.postFilters)

            vm.params["search_params"] = vm.searchParams
            vm.params["additional_filters"] = HashMap(vm.additionalFilters)
            // Merge order is post body, then deeplink params, then extraQuery, and a later source
            // overrides an earlier one for the same key.
            vm.params.putAll(SessionUtils.parseStringMap(vm.initModel?.apiData?.postBody))
            vm.initModel?.deeplinkParams?.let { vm.params.putAll(it) }
            vm.params.putAll(SessionUtils.parseStringMap(vm.extraQuery))
            if(clearPreSelectedData){
                // Drop the params that came from the initial post body so pre-selected values are not resent
                val clearedParams = LinkedHashMap<String, Any?>()
                // Drops any key found in the post body, even if another source set it; if the body
                // holds "sort", the "sort" entry is removed whatever its value.
                for (item: Map.Entry<String, Any?> in vm.params.entries) {
                    if (!SessionUtils.parseStringMap(vm.initModel?.apiData?.postBody)
                            .containsKey(item.key)
                    ) {
                        clearedParams[item.key] = item.value
                    }
                }
                vm.params = clearedParams
                // Blanking the body stops later calls from merging these values back in.
                vm.initModel?.apiData?.postBody = ""
            }

            // The coroutine works on this snapshot, so later edits to params do not change the
            // request in flight.
            val requestParams = HashMap(vm.params)
            vm.viewModelScope.launch(Dispatchers.IO) {
                // Pull-to-refresh and filter changes use the loading flag; other request types
                // show the full loading state instead.
                if (requestType == RequestType.PULL_TO_REFRESH || requestType == RequestType.FILTERS) {
                    vm.loading.postValue(true)
                }else{
                    vm.ncvState.postValue(NCVState.LoadingState)
                }
                val path = vm.initModel?.homeApi ?: "dining-app/tr/bookings/get"
                val resource = vm.repo.fetchTRHome(path, requestParams)
                when (resource.status) {
                    Resource.Status.ERROR -> vm.ncvState.postValue(
                        NCVState.TypeError(resource.message))
                    Resource.Status.LOADING -> {
                        if (requestType != RequestType.PULL_TO_REFRESH) {
                            vm.ncvState.postValue(NCVState.LoadingState)
                        }
                    }
                    Resource.Status.SUCCESS -> {

                        vm.ncvState.postValue(NCVState.EmptyState)
                        // Assumes a successful resource always carries data; a null here throws.
                        val response = resource.data!!
                        vm.responseLiveData.postValue(response)
                        vm.hasMore = response.hasMore ?: false
                        // Stored so the next request sends it as postback_params.
                        vm.postbackParams = response.postBackParams ?: ""
                        val snippetList = response.results
                        val filterData: SearchData.FilterInfo? = response.filterInfo
                        // The filter collections are changed on the main thread, where fetchData
                        // reads them.
                        if(filterData != null && filterData.railFilters != null) withContext(Dispatchers.Main) {

                            for(filter in filterData.railFilters!!){
                                // An unapplied filter with a click action loses its
                                // additionalFilters entry, keyed by the action data's id when that
                                // data is Identifiable; other unapplied filters lose their
                                // postFilters key. Applied filters are left as they are.
                                if(!filter.isApplied && filter.clickAction != null){
                                    vm.additionalFilters.remove(((filter.clickAction!!.actionData) as? Identifiable)?.id)

                                }else if(!filter.isApplied){
                                    vm.postFilters.remove(filter.key)

                                }
                            }
                        }
                        val filteredSnippets: MutableList<UniversalRvData> =
                            SnippetListHelper.curateSnippets(snippetList, filterData)
                        // The footer is added only when the server reports no further pages.
                        if (!vm.hasMore) {
                            filteredSnippets.add(SimpleFooterProvider.MxFooterType() as UniversalRvData)
                        }
                        vm.resultsLiveData.postValue(filteredSnippets)
                        response.let {
                            ProviderHelper.track(
                                TrackingDispatcher,
                                it,
                                "pageLoad"
                            )
                        }
                    }
                    else -> {

                    }
                }
            }
        }
    }
    /**
     * Set by the search bar listener and sent as search_params on every fetch.
     */
    var searchParams =""
}
