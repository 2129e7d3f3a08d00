/*
 * Loads the restaurant list for a selector screen and exposes two LiveData streams: a screen state
 * and the curated snippet rows. fetchData runs the repo call on the IO dispatcher and uses
 * postValue for every outcome, so observers get updates on the main thread.
 */
package com.jalmevel.mxdiningv2.resselector

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.application.zomato.partner.dining.R
import com.jalmevel.mxdiningv2.helpers.SnippetListHelper
import com.jalmevel.mxdiningv2.resselector.repo.ResSelectorRepo
import com.jalmevel.mxdiningv2.uiKit.customviews.noContentView.NoContentView.NCVState
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ResSelectorViewModel(
    private val repo: ResSelectorRepo
) : ViewModel() {

    /**
     * Written only from the background coroutine, through postValue, and exposed read-only by the
     * results getter.
     */
    private val resultsLiveData = MutableLiveData<List<UniversalRvData>>()
    val results: LiveData<List<UniversalRvData>>
        get() = resultsLiveData

    private val stateLiveData = MutableLiveData<NCVState>()
    val state: LiveData<NCVState>
        get() = stateLiveData

    fun fetchData() {
        viewModelScope.launch(Dispatchers.IO) {
            // Loading is posted before the suspend call, so the screen shows progress while it
            // waits.
            stateLiveData.postValue(NCVState.LoadingState)
            val result = repo.fetchResSelectorService()
            // The repo catches its own exceptions, so a failure arrives here as ERROR status
            // instead of ending the coroutine.
            when (result.status) {
                Resource.Status.SUCCESS -> {
                    val snippetResponse = result.data
                    val results = snippetResponse?.results
                    // Only an explicitly empty list counts as "no restaurants mapped"
                    if (results != null && results.isEmpty()) {
                        stateLiveData.postValue(NCVState.TypeError(ResourceUtils.getString(R.string.no_res_mapped)))
                    } else {
                        // A null results list also lands here, so SnippetListHelper.curateSnippets
                        // receives null.
                        stateLiveData.postValue(NCVState.EmptyState)
                        resultsLiveData.postValue(SnippetListHelper.curateSnippets(results))
                    }
                }
                Resource.Status.LOADING -> {
                    stateLiveData.postValue(NCVState.LoadingState)
                }
                // The repo's error message in result is not passed on, because TypeError is built
                // with no argument.
                Resource.Status.ERROR -> {
                    stateLiveData.postValue(NCVState.TypeError())
                }
                else -> {
                }
            }
        }
    }
}
