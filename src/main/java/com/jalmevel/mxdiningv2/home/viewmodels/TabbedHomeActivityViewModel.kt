/*
 * Loads the tabbed home screen through the repository and then keeps polling it for new orders.
 * Loading, empty and error states go out on ncvState, and home and order data go out on LiveData.
 * A successful home load starts the order poll. Each poll sends the postback params from the
 * previous successful response and waits the server's polling interval. It then relaunches itself,
 * so at most one poll job is tracked in ordersJob at a time.
 */
package com.jalmevel.mxdiningv2.home.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.application.zomato.partner.dining.R
import com.jalmevel.mxdiningv2.home.models.MainContainerHeaderData
import com.jalmevel.mxdiningv2.home.models.NewOrdersResponse
import com.jalmevel.mxdiningv2.home.models.TabbedHomeData
import com.jalmevel.mxdiningv2.home.repo.TabbedHomeRepo
import com.jalmevel.mxdiningv2.tr.home.models.PollingParams
import com.jalmevel.mxdiningv2.uiKit.customviews.noContentView.NoContentView
import com.zomato.android.zcommons.utils.ViewModelCoroutineUtils
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.logging.CrashlyticsHelper
import com.zomato.commons.network.Resource
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TabbedHomeActivityViewModel(private val repo: TabbedHomeRepo) : ViewModel() {

    val toggleEvent: SingleLiveEvent<Boolean> = SingleLiveEvent()
    val headerEvent: SingleLiveEvent<MainContainerHeaderData> = SingleLiveEvent()
    /**
     * Holds a tab id and an index; selectTab always posts index 0.
     */
    val tabSelectEvent: SingleLiveEvent<Pair<String, Int>> = SingleLiveEvent()
    private val homeData: MutableLiveData<TabbedHomeData> = MutableLiveData()
    val exposedHomeData: LiveData<TabbedHomeData> = homeData
    /**
     * Set along with the posted value, so callers can read it synchronously right after a
     * successful load.
     */
    var tabbedHomeData: TabbedHomeData? = null
    val ncvState: MutableLiveData<NoContentView.NCVState> = MutableLiveData()
    val ncvStateView: LiveData<NoContentView.NCVState> = ncvState
    /**
     * One map reused across polls; both keys are overwritten before every request.
     */
    private val requestParams: HashMap<String, Any> = HashMap()
    //region polling data
    val pollingParamsList = ArrayList<PollingParams>()
    /**
     * Empty until the first successful poll returns postback params.
     */
    private var postbackParams = ""
    private var maxRetries = 3
    private var pollRetries = 0
    /**
     * Kept so a new poll cancels the previous one instead of running in parallel.
     */
    private var ordersJob: Job? = null
    //end region
    private val exceptionHandler = ExceptionLogger(CoroutineExceptionHandler)
    private val newOrdersData : MutableLiveData<NewOrdersResponse> = MutableLiveData()
    val newOrdersView : LiveData<NewOrdersResponse> = newOrdersData


    companion object {
        @JvmStatic
        fun selectTab(model: TabbedHomeActivityViewModel, tabId: String?) {
            // A null tab id posts nothing.
            tabId?.let {
                model.tabSelectEvent.postValue(Pair(tabId, 0))
            }
        }
    }


    fun fetchTabbedHomeData(deepLinkParamsMap: HashMap<String, String>){
        ViewModelCoroutineUtils.getScope(this@TabbedHomeActivityViewModel).launch {
            ncvState.postValue(NoContentView.NCVState.LoadingState)
            val result = repo.fetchTabbedHome(deepLinkParamsMap)
            when(result.status){
                Resource.Status.SUCCESS -> {
                    ncvState.postValue(NoContentView.NCVState.EmptyState)
                    homeData.postValue(result.data)
                    tabbedHomeData = result.data
                    // Order polling begins only after the home data has loaded successfully.
                    fetchNewOrders()
                }
                Resource.Status.LOADING -> {
                    ncvState.postValue(NoContentView.NCVState.LoadingState)
                }
                Resource.Status.ERROR -> {
                    ncvState.postValue(NoContentView.NCVState.TypeError(result.message ?: ResourceUtils.getString(R.string.something_went_wrong_generic)))
                }
            }
        }
    }

    fun fetchNewOrders(){
        ordersJob?.cancel()
        ordersJob = ViewModelCoroutineUtils.getScope(this).launch(exceptionHandler + Dispatchers.IO){
            requestParams["postback_params"] = postbackParams
            requestParams["polling_params"] = pollingParamsList
            val res = repo.fetchNewOrders(requestParams)
            when(res.status){
                Resource.Status.SUCCESS -> {
                    newOrdersData.postValue(res.data)
                    postbackParams = res.data?.postbackParams ?: ""
                    // Defaults to 30000 ms when the response has no polling interval.
                    delay(res.data?.pollingData?.pollingInterval ?: 30000L)
                    pollRetries=0
                    // A successful poll resets the retry counter and takes the server's retry
                    // count, or 3 if none is given.
                    maxRetries = res.data?.pollingData?.retryCount ?: 3
                }
                Resource.Status.ERROR -> {
                    // The check runs before the increment, so maxRetries 3 allows four retries:
                    // pollRetries goes 0→1, 1→2, 2→3 and 3→4, then the check fails.
                    if (pollRetries <= maxRetries) {
                        ++pollRetries
                        delay(res.data?.pollingData?.pollingInterval ?: 30000L)
                        fetchNewOrders()
                    }
                    // Stops this job; any retry has already launched its own job.
                    return@launch
                }
                else -> return@launch
            }
            // Elvis binds tighter than >, so a missing interval counts as 0 and stops polling, as
            // does a kill flag.
            if(res.data?.pollingData?.isPollingKilled != true && res.data?.pollingData?.pollingInterval ?: 0L > 0L ){
                fetchNewOrders()
            }
        }
    }

    /**
     * Registered under the standard handler key, so it acts as the coroutine's exception handler.
     */
    private class ExceptionLogger(key: CoroutineExceptionHandler.Key): AbstractCoroutineContextElement(key), CoroutineExceptionHandler{
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            CrashlyticsHelper.recordException(exception)
        }
    }
}
