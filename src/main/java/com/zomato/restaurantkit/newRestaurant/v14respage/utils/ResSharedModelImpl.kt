package com.zomato.restaurantkit.newRestaurant.v14respage.utils

import androidx.lifecycle.MutableLiveData
import com.zomato.commons.network.Resource
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.models.MasterResApiResponseData
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.service.ResDataFetcher
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.utils.TabState
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * All constructor values may be null. With a null scope no job is launched, and with a null
 * repository the posted value is null.
 */
class ResSharedModelImpl(
    val initModel: ResInitModel?,
    val repository: ResDataFetcher?,
    val scope: CoroutineScope?
) : TabFilter {
    /**
     * Keeps at most one job per tab type, paired with the tab state it was requested with. A new
     * request for the same tab replaces the entry.
     */
    val jobsByTab: HashMap<String, Pair<Job?, TabState?>> = HashMap()

    var lastTabType: String? = null

    /** The master postback params of the last response, sent back with the next request. */
    var masterPostbackParams: String? = null

    /* Data */
    val masterDataLiveData = MutableLiveData<Resource<MasterResApiResponseData>>()

    init {
        initModel?.flow?.ordinal
    }

    /* Error Handling */
    private val exceptionHandler = ErrorHandler()

    companion object {
        const val retryDelayMillis = 100L
    }

    override fun fetchMasterData(
        source: HashMap<*, *>?,
        tabState: TabState?,
        tabType: String
    ): Boolean {
        // cancel existing job if running
        jobsByTab[tabType]?.first?.cancel()

        // Create a new coroutine
        val job = executeOnBackground {
            lastTabType = tabType
            // The source's pairs are the post body; the block posts the result and tells the tab's state.
            @Suppress("UNCHECKED_CAST")
            FetchMasterDataJobBlock(this, tabType, (source as Map<String, String>?).orEmpty())()
        }

        // Save it with the currently requested tab State
        jobsByTab[tabType] = Pair(job, tabState)

        // start the job
        jobsByTab[tabType]?.first?.start()
        // Returns true even when scope is null and nothing was launched.
        return true
    }

    private fun executeOnBackground(block: suspend () -> Unit): Job? =
        scope?.launch(Dispatchers.IO + exceptionHandler) { block() }

    /**
     * Exceptions thrown by launched blocks are printed here instead of crashing the scope.
     * Cancelling a job does not route through this handler.
     */
    private inner class ErrorHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            initModel?.resId

            exception.printStackTrace()
        }
    }
}
