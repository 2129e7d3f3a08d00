package com.zomato.android.zcommons.referralScratchCard

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.zomato.android.zcommons.baseClasses.RequestType
import com.zomato.android.zcommons.baseinterface.BaseCommonsKitViewModel
import com.zomato.android.zcommons.baseinterface.IBaseCommonSnippetInteractionProvider
import com.zomato.commons.network.Resource
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.action.BlockerItemData
import kotlinx.coroutines.launch

/**
 * The scratch card list page: loads the first page with the page's params and each further page
 * with the postback params of the one before, and hands the page's snippet taps to its
 * interaction. [responseLiveData] gives the rows of each page (with the request type that asked
 * for them in [networkRequestType]), [responseData] the page itself, [blockerData] a blocker the
 * page asks to run.
 */
class ReferralScratchCardVM(
    private val repository: ReferralScratchCardRepoImpl,
    interaction: IBaseCommonSnippetInteractionProvider,
    val pageType: ReferralScratchCardActivity.PageType,
    private val curator: ReferralScratchCardCurator,
) : BaseCommonsKitViewModel(), IBaseCommonSnippetInteractionProvider by interaction {

    val responseLiveData: LiveData<Resource<List<UniversalRvData>>> = MutableLiveData()
    val responseData: LiveData<ReferralScratchCardData?> = MutableLiveData()
    val blockerData: LiveData<BlockerItemData?> = MutableLiveData()

    var networkRequestType: RequestType = RequestType.INITIAL
        private set
    var hasMore: Boolean = false
        private set
    private var params: Map<String, String>? = null
    private var postbackParams: String? = null

    /** The page's arguments: its first request's params under "map". */
    fun setBundle(bundle: Bundle?) {
        @Suppress("UNCHECKED_CAST")
        params = bundle?.getSerializable("map") as? Map<String, String>
    }

    fun hitInitialData(params: Map<String, String>?, postbackParams: String?) {
        params?.let { this.params = it }
        load(RequestType.INITIAL, postbackParams)
    }

    fun hitPaginationData() {
        if (hasMore) load(RequestType.PAGINATION, postbackParams)
    }

    private fun load(type: RequestType, postback: String?) {
        networkRequestType = type
        (responseLiveData as MutableLiveData).value = Resource(Resource.Status.LOADING, null, null)
        viewModelScope.launch {
            val result = repository.fetchScratchCards(params, postback)
            val data = result.data
            if (result.status == Resource.Status.SUCCESS && data != null) {
                hasMore = data.hasMore == true
                postbackParams = data.postbackParams
                if (type == RequestType.INITIAL) (responseData as MutableLiveData).value = data
                data.blockerItemData?.let { (blockerData as MutableLiveData).value = it }
                responseLiveData.value = Resource.success(curator.curate(data.results))
            } else {
                responseLiveData.value = Resource(Resource.Status.ERROR, null, result.message)
            }
        }
    }

    /** Always builds this page's view model from the page's repository, interaction, type and curator. */
    class Factory(
        private val repository: ReferralScratchCardRepoImpl,
        private val interaction: IBaseCommonSnippetInteractionProvider,
        private val pageType: ReferralScratchCardActivity.PageType,
        private val curator: ReferralScratchCardCurator,
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            ReferralScratchCardVM(repository, interaction, pageType, curator) as T
    }
}
