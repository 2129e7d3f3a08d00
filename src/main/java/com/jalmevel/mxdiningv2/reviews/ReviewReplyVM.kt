/*
 * Loads review replies and posts a new reply through ReviewReplyRepo, publishing the results to
 * the UI as LiveData. Both calls run in viewModelScope and merge initModel's queryMap into their
 * own parameter map before calling the repo. initModel should be set before either call so that
 * its query map is sent.
 */
package com.jalmevel.mxdiningv2.reviews

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.application.zomato.partner.dining.R
import com.jalmevel.mxdiningv2.helpers.SnippetListHelper
import com.jalmevel.mxdiningv2.uiKit.customviews.noContentView.NoContentView
import com.zomato.commons.helpers.NullSafeUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import kotlinx.coroutines.launch

class ReviewReplyVM(private val repo:ReviewReplyRepo):ViewModel() {
    var initModel:ReviewReplyFragment.Companion.InitModel?=null
    /**
     * Kept across calls, so keys from an earlier queryMap remain unless a later map overwrites
     * them.
     */
    private val fetchParams = hashMapOf<String,String>()
    private val ncvStateLiveData = MutableLiveData<NoContentView.NCVState>()
    val ncvStateObservable = ncvStateLiveData as LiveData<NoContentView.NCVState>
    private val repliesLiveData = MutableLiveData<List<UniversalRvData?>?>()
    val repliesObservable = repliesLiveData as LiveData<List<UniversalRvData?>?>
    private val headerDataLiveData = MutableLiveData<ReviewReplyResponse.HeaderData?>()
    val headerDataObservable =  headerDataLiveData as LiveData<ReviewReplyResponse.HeaderData?>
    private val postParams = hashMapOf<String,String>()
    val errorMessageLiveData = MutableLiveData<String>()
    val postResultLiveData = MutableLiveData<ActionItemData?>()


    fun fetchReplies(){
        viewModelScope.launch {
            ncvStateLiveData.value = NoContentView.NCVState.LoadingState
            // When initModel or its queryMap is null, the request goes out with whatever
            // fetchParams already holds.
            initModel?.queryMap?.run { fetchParams.putAll(this) }
            val resource = repo.getReplies(fetchParams)
            when(resource.status){
                Resource.Status.SUCCESS ->{
                    ncvStateLiveData.value = NoContentView.NCVState.EmptyState
                    val model = resource.data
                    // Null entries are dropped before curation, and a missing results list passes
                    // null to curateSnippets.
                    val filtered = SnippetListHelper.curateSnippets(model?.results?.filterNotNull())
                    repliesLiveData.value = filtered
                    headerDataLiveData.value = model?.headerData
                }
                Resource.Status.LOADING ->{
                    ncvStateLiveData.value = NoContentView.NCVState.LoadingState
                }
                Resource.Status.ERROR -> ncvStateLiveData.value = NoContentView.NCVState.TypeError(resource.message)
            }
        }
    }

    fun postReply(reply:String){
        viewModelScope.launch {
            // The comment key is written before putAll, so a queryMap that also has a comment key
            // replaces the typed reply.
            postParams["comment"] = reply
            initModel?.queryMap?.run { postParams.putAll(this) }
            val resource = repo.postReply(postParams)
            when(resource.status){
                Resource.Status.SUCCESS ->{
                    // Only the first success action is published, asked for at index 0; it is null
                    // when the data or list is missing.
                    postResultLiveData.value = resource.data?.successActionList?.let { NullSafeUtils.getOrNull(0, it) }
                }
                // The server's message is ignored, and the user sees a generic localized string.
                Resource.Status.ERROR -> errorMessageLiveData.value = ResourceUtils.getString(R.string.something_went_wrong)
                else -> Unit
            }
        }
    }

    companion object

}
