/*
 * Loads a table-booking config through the repo and publishes the response, a curated snippet list
 * and a loading/empty/error state through LiveData. It also collects uploaded proof photos and
 * caller-supplied values into one shared parameter map. submitConfig sends that map through the
 * API action of the bottom button. The bottom button is set only by a successful fetch, so a
 * submit does nothing until a fetch has succeeded.
 */
package com.jalmevel.mxdiningv2.tr.config.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.jalmevel.mxdiningv2.helpers.ApiCallOnTapClickHandler
import com.jalmevel.mxdiningv2.helpers.SnippetListHelper
import com.jalmevel.mxdiningv2.photouploader.PhotoUploader
import com.jalmevel.mxdiningv2.tr.config.models.TableBookingConfigResponse
import com.jalmevel.mxdiningv2.tr.config.repo.TRConfigRepo
import com.jalmevel.mxdiningv2.uiKit.customviews.noContentView.NoContentView.NCVState
import com.zomato.android.zcommons.utils.ViewModelCoroutineUtils
import com.zomato.android.zmediakit.photos.photos.model.Photo
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.network.Resource
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TRConfigViewModel(
    private val repo: TRConfigRepo,
) : ViewModel() {
    private val mutableConfigResponse = MutableLiveData<TableBookingConfigResponse?>()
    val configResponse: LiveData<TableBookingConfigResponse?> = mutableConfigResponse

    private val mutableResults = MutableLiveData<List<UniversalRvData>?>()
    val results: LiveData<List<UniversalRvData>?> = mutableResults

    /**
     * Posted true when an upload starts and false once it ends in success or error.
     */
    val uploadingEvent =  SingleLiveEvent<Boolean>()

    val messageEvent = SingleLiveEvent<String>()

    val extraLiveData = MutableLiveData<Any>()

    /**
     * Taken from the response on each successful fetch, or false when the response lacks it. An
     * error leaves the earlier value in place.
     */
    var shouldNotDismiss = false

    var bottomButton: ButtonData? = null
    /**
     * Grows by one entry per successful upload and is never cleared here, so two uploads leave two
     * URLs.
     */
    val proofImages = arrayListOf<String>()

    /**
     * Holds Strings from putParam and the proof list from uploadPhoto. The repo also puts res_id
     * into this same map when it submits, so the key stays here afterwards.
     */
    val requestParams = hashMapOf<String, Any>()

    private val ncvStateLiveData = MutableLiveData<NCVState>()
    val ncvStateLiveDataView: LiveData<NCVState> = ncvStateLiveData

    /**
     * Calls with a null key or null value are ignored, and a repeated key overwrites the earlier
     * value.
     */
    fun putParam(key:String?,value:String?){
        if(key != null && value != null){
            requestParams[key] = value
        }
    }

    fun fetchTRConfigs(
        apiCallActionData: ApiCallActionData,
        deeplinkParams: HashMap<String, String>
    ) {
        // This coroutine runs on IO, so LiveData is updated only through postValue. LoadingState
        // is posted before the request starts.
        ViewModelCoroutineUtils.getViewModelScope(this)
            .launch(Dispatchers.IO) {
                ncvStateLiveData.postValue(NCVState.LoadingState)
                val resource = repo.fetchTRConfig(apiCallActionData, deeplinkParams)
                when (resource.status) {
                    Resource.Status.SUCCESS -> {
                        // Plain fields such as bottomButton and shouldNotDismiss are set right
                        // away on this thread. The posted LiveData values reach observers later,
                        // on the main thread.
                        ncvStateLiveData.postValue(NCVState.EmptyState)
                        mutableConfigResponse.postValue(resource.data)
                        // Falls back to the entry at index 1 of the bottom buttons list
                        bottomButton = resource.data?.bottomButton ?: resource.data?.bottomButtons?.let { ListUtils2.getSafely(1, it) }
                        mutableResults.postValue(SnippetListHelper.curateSnippets(resource.data?.results))
                        shouldNotDismiss = resource.data?.shouldNotDismiss ?: false
                    }

                    Resource.Status.LOADING -> {
                        ncvStateLiveData.postValue(NCVState.LoadingState)
                    }

                    Resource.Status.ERROR -> {
                        // For failures caught in the repo, this message is the generic error
                        // string.
                        ncvStateLiveData.postValue(NCVState.TypeError(resource.message))
                    }
                }
            }
    }


    /**
     * Proof images upload one at a time per call, and each success adds the returned file URL to
     * the list, or an empty string when the URL is absent. The whole list is then stored under
     * "proof_images" again.
     */
    fun uploadPhoto(photo: Photo, context : FragmentContextWrapper?, reviewId: String?) {
        ViewModelCoroutineUtils.getViewModelScope(viewModel = this)
            .launch {
                    uploadingEvent.postValue(true)
                    val data = PhotoUploader.uploadPhoto(photo, context,reviewId)
                    when (data.status) {
                        Resource.Status.SUCCESS -> {
                            uploadingEvent.postValue(false)
                            val resp = data.data
                            val url = resp?.fileUrl ?: ""
                            proofImages.add(url)
                            requestParams["proof_images"] = proofImages
                        }

                        Resource.Status.ERROR -> {
                            uploadingEvent.postValue(false)
                        }
                        else -> {
                            uploadingEvent.postValue(true)
                        }
                    }
                }
    }

    /**
     * Sends requestParams through the submit call that the bottom button's action names; without
     * such an action nothing is sent. The callback hears the start, then the answer.
     */
    fun submitConfig(callback: ApiCallOnTapClickHandler.ActionCallback) {
        // When the button has no API action, the method returns before onStarted, so the callback
        // gets no call at all.
        val apiCallActionData = bottomButton?.clickAction?.actionData as? ApiCallActionData ?: return
        callback.onStarted()
        // No dispatcher is named here because the repo switches to IO itself.
        ViewModelCoroutineUtils.getViewModelScope(this).launch {
            val resource = repo.submitTRConfig(apiCallActionData, requestParams)
            // The failure callback gets resource.data, not the error message, so the message is
            // not passed on.
            if (resource.status == Resource.Status.SUCCESS) callback.onSuccess(resource.data) else callback.onFailure(resource.data)
        }
    }

    companion object

}
