/*
 * Runs a paged feed request on a coroutine, turns the response into list rows through the curator,
 * and publishes loading, success or error states on LiveData. Callers set requestType, or use
 * makePullToRefreshCall, before makeApiCall, because the request type decides whether the header,
 * the page-open action and empty-page handling apply. page and hasMore carry paging state between
 * calls: each successful response updates them, and the next request reads page as its start.
 */
package com.zomato.reviewsFeed.feed.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.application.zomato.partner.dining.R
import com.zomato.android.zcommons.baseClasses.RequestType
import com.zomato.android.zcommons.utils.viewModelCoroutineScope
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import com.zomato.reviewsFeed.feed.data.curator.FeedCurator
import com.zomato.reviewsFeed.feed.data.network.FeedAPIResponse
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

open class BaseApiViewModel(
    val feedDataCurator: FeedCurator,
    val networkCoroutineContext: CoroutineDispatcher,
) : ViewModel() {
    /**
     * The only value ever posted here is true, when a normal request's response enables comments;
     * the paging logic reads the plain hasMore field instead.
     */
    private val _hasMore = MutableLiveData<Boolean>()
    val hasMoreData = _hasMore
    var hasMore = false

    var page = 0

    protected val _actionItemData = MutableLiveData<ActionItemData>()
    val actionItemData = _actionItemData

    /**
     * Once a normal call with comments enabled sets this, nothing here sets it back, so later
     * pages and refreshes also ask the curator for the header.
     */
    protected var headerShown = false

    private val feedList = mutableListOf<UniversalRvData>()

    protected val _feedResource = MutableLiveData<Resource<List<UniversalRvData>>>()
    val feedResource = _feedResource

    var requestType: RequestType = RequestType.NORMAL

    // empty state message; subclasses may override it
    protected open fun getEmptyMessage(): String {
        return ResourceUtils.getString(R.string.nothing_here_yet)
    }

    // common api call execution for all request type
    protected fun makeApiCall(request: suspend () -> Resource<FeedAPIResponse?>) {
        // postValue is used because the block runs on networkCoroutineContext, which need not be
        // the main thread.
        viewModelCoroutineScope().launch(networkCoroutineContext) {
            _feedResource.postValue(Resource.loading())
            val result = request.invoke()
            when (result.status) {
                Resource.Status.SUCCESS -> {
                    val response = result.data
                    // in case of normal call only process header and pageAction tap call
                    if (requestType == RequestType.NORMAL && response?.let { it.enableComments } == true) {
                        headerShown = true
                        _hasMore.postValue(true)
                    }
                    // The page-open action is posted only for NORMAL requests, so load-more and
                    // pull-to-refresh responses do not deliver it again.
                    if (requestType == RequestType.NORMAL) {
                        response?.pageOpenAction?.let { action ->
                            _actionItemData.postValue(action)
                        }
                    }
                    // Status is compared as a string: "0" yields rows, "2" shows the empty-state
                    // message, and any other value posts an error with no message.
                    if (response?.status == SUCCESS_STATUS_CODE) {
                        // Missing fields keep their previous values; for example, if page is 20
                        // and start comes back null, the next request asks for start 20 again.
                        hasMore = response?.hasMore ?: hasMore
                        page = response?.start ?: page

                        // shouldAddLoader follows hasMore, so a trailing loader row is requested
                        // only while more pages are expected.
                        val feedData = feedDataCurator.buildFeedItems(
                            rawDataList = response?.results,
                            shouldAddLoader = hasMore,
                            shouldAddHeader = headerShown
                        )
                        if (feedData.isNotEmpty()) {
                            _feedResource.postValue(Resource.success(feedData))
                        } else {
                            // An empty page on load-more ends paging and posts an empty success
                            // instead of the empty-state error.
                            if (requestType == RequestType.LOAD_MORE) {
                                // no more items: stop pagination and post the empty result
                                hasMore = false
                                _feedResource.postValue(Resource.success(feedData))
                            } else {
                                _feedResource.postValue(Resource.error(getEmptyMessage()))
                            }
                        }
                    } else if (response?.status == EMPTY_DATA_STATUS_CODE)
                        _feedResource.postValue(Resource.error(getEmptyMessage()))
                    else
                        _feedResource.postValue(Resource.error())
                }
                Resource.Status.ERROR -> {
                    _feedResource.postValue(Resource.error(result.message))
                }
                // A LOADING result simply posts loading again.
                Resource.Status.LOADING -> {
                    _feedResource.postValue(Resource.loading())
                }
            }
        }
    }

    // pull to refresh: reset page values and make the call
    protected fun makePullToRefreshCall(request: suspend () -> Resource<FeedAPIResponse?>) {
        requestType = RequestType.PULL_TO_REFRESH
        // Resetting before makeApiCall means the request lambda, which reads page inside the
        // coroutine, starts from 0.
        page = 0
        hasMore = false
        makeApiCall(request)
    }

    companion object {
        const val SUCCESS_STATUS_CODE = "0"
        const val EMPTY_DATA_STATUS_CODE = "2"
    }
}
