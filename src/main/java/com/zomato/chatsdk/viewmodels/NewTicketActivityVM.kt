/*
 * Backs a screen for raising a new support ticket: it loads the app settings and then the ticket
 * form, publishes the results and errors through LiveData, turns upload results into progress
 * data, and submits the filled form. loadNewTicketForm must finish successfully before anything
 * can be sent, because only a successful form fetch stores the forms in the repository and sets
 * ticketPending. raiseTicket reads those stored forms back, maps them, and sends them. The
 * ticketPending flag and dynamicFormHelper.formDisabled are shared between the load and submit
 * paths, and together they stop a second submission while one is in flight.
 */
package com.zomato.chatsdk.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zomato.android.zcommons.utils.ViewModelCoroutineUtils
import com.zomato.chatsdk.chatcorekit.network.response.AppConfigResponse
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreApiStatus
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreBaseResponse
import com.zomato.chatsdk.chatcorekit.network.response.MediaFileUploadData
import com.zomato.chatsdk.chatcorekit.network.response.NewTicketFormApiData
import com.zomato.chatsdk.chatcorekit.network.response.RaiseTicketResponse
import com.zomato.chatsdk.chatcorekit.tracking.ChatJumboEventMetadata
import com.zomato.chatsdk.chatcorekit.utils.ChatSdkManager
import com.zomato.chatsdk.init.ChatSdk
import com.zomato.chatsdk.repositories.NewTicketRepo
import com.zomato.chatsdk.utils.ChatConfig
import com.zomato.chatsdk.utils.helpers.combineStepZeroResults
import com.zomato.chatsdk.utils.helpers.fetchAndSaveAccessTokenIfNotExists
import com.zomato.chatsdk.viewmodels.helpers.ChatFormResponseMapper
import com.zomato.chatsdk.viewmodels.helpers.MediaUploadProgressData
import java.io.Serializable
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import com.zomato.chatsdk.chatcorekit.tracking.ChatApiTracking
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class NewTicketActivityVM(repo: NewTicketRepo) : ViewModel() {

    /**
     * Both this ViewModel and dynamicFormHelper share this repository, so forms and upload results
     * stored by one are visible to the other.
     */
    private val repository = repo
    val dynamicFormHelper = ChatDynamicFormHelperImpl(repo = repository)
    /**
     * Receives 1 whenever either the config call or the form call reports LOGOUT_USER_ERROR.
     */
    val logoutStatus = MutableLiveData<Int>()
    val raiseTicketResponse = MutableLiveData<ChatCoreBaseResponse<RaiseTicketResponse>>()
    val mediaUploadProgress = MutableLiveData<MediaUploadProgressData>()
    val newTicketFormData = MutableLiveData<NewTicketFormApiData>()

    private var payloadToken: String? = null
    /**
     * This flag is set only after a successful form fetch and is cleared at the start of each
     * submission, so raiseTicket is ignored until the form has loaded.
     */
    private var ticketPending = false

    init {
        // The repository is attached to the ViewModel scope first, so its work is cancelled when
        // this ViewModel is cleared.
        repository.attachScope(ViewModelCoroutineUtils.getViewModelScope(this))
        dynamicFormHelper.interaction = object : ChatDynamicFormHelperImpl.Interaction {
            override val scope: CoroutineScope
                get() = ViewModelCoroutineUtils.getViewModelScope(this@NewTicketActivityVM)

            override fun onUploadsFinished() {
                // Nothing to react to here
            }
        }
        // observeForever is not tied to any lifecycle, so this observer stays registered until
        // onCleared removes it.
        repository.getUploadResults().observeForever(dynamicFormHelper.uploadObserver)
    }

    /**
     * Reports success only when payloadToken is non-null, and the error code is always -1.
     */
    private suspend fun fetchPayloadTokenApiJob(instanceParams: Serializable?): Pair<Boolean,
            Int> {
        // SDK initialisation is triggered only when there is no token yet and parameters were
        // passed in.
        if (payloadToken == null && instanceParams != null) {
            ChatSdk.ensureInitializedQuietly()
        }
        ChatSdkManager.setPayloadToken(payloadToken)
        val status = payloadToken != null
        val error = -1
        return Pair(status, error)
    }

    private suspend fun getAppConfig(): Pair<Boolean, Int> {
        var response: ChatCoreBaseResponse<AppConfigResponse>? = null
        response = repository.getAppConfig()
        // If the response or its error is missing, the code falls back to -1.
        val error = response?.error?.code ?: -1
        when (response?.status) {
            ChatCoreApiStatus.SUCCESS -> {
                val configs = response?.body?.appConfigs
                ChatConfig.saveAppConfigs(configs)
            }

            ChatCoreApiStatus.LOGOUT_USER_ERROR -> {
                logoutStatus.postValue(1)
            }

            else -> {}
        }
        // Any status other than SUCCESS, including a null response, is returned as false.
        val success = response?.status == ChatCoreApiStatus.SUCCESS
        return Pair(success, error)
    }

    private suspend fun getNewTicketForm(): Pair<Boolean, Int> {
        var response: ChatCoreBaseResponse<NewTicketFormApiData>? = null
        response = repository.getNewTicketForm()
        val error = response?.error?.code ?: -1
        when (response?.status) {
            ChatCoreApiStatus.SUCCESS -> {
                val configs = response?.body?.form?.forms
                // A null form list is stored as an empty list, which is later read back by
                // raiseTicket.
                repository.setTicketForms(configs.orEmpty())
                ticketPending = true
                newTicketFormData.postValue(response?.body)
            }

            ChatCoreApiStatus.LOGOUT_USER_ERROR -> {
                logoutStatus.postValue(1)
            }

            else -> {}
        }
        val success = response?.status == ChatCoreApiStatus.SUCCESS
        return Pair(success, error)
    }

    /** The screen's start: the chat's settings, then the form a new ticket asks to fill. */
    fun loadNewTicketForm() {
        // The two calls run one after the other on the IO dispatcher, so the form is requested
        // only after the config call returns; a failed config call does not stop the form request,
        // and both results are discarded.
        ViewModelCoroutineUtils.getViewModelScope(this).launch(Dispatchers.IO) {
            getAppConfig()
            getNewTicketForm()
        }
    }

    fun buildUploadProgress(result: Pair<List<MediaFileUploadData>, Int>): MediaUploadProgressData {
        return MediaUploadProgressData(
            getUploadProgress(result),
            result.second,
            getMediaUploadEstimate(result))
    }

    private fun getMediaUploadEstimate(result: Pair<List<MediaFileUploadData>,
            Int>): Boolean {
        // The check is true only when the list is non-empty, for example 5 - 2 < 5, and the form
        // is not disabled.
        return result.second - result.first.size < result.second && !dynamicFormHelper.getIsFormDisabled()
    }

    private fun getUploadProgress(result: Pair<List<MediaFileUploadData>, Int>): Int {
        // This is the total minus the entries still listed. For example, a total of 5 with 2
        // entries gives 3.
        return result.second - result.first.size
    }

    fun raiseTicket() {
        // The flag is cleared before the launch, so a second tap while the request is running does
        // nothing.
        if (ticketPending) {
            ticketPending = false
            dynamicFormHelper.formDisabled = true
            // The loading state is posted before the coroutine starts, so observers see it before
            // any result arrives.
            raiseTicketResponse.postValue(ChatCoreBaseResponse.loading())
            // Any exception thrown inside this coroutine goes to RaiseTicketExceptionHandler
            // instead of reaching the response LiveData.
            ViewModelCoroutineUtils.getViewModelScope(this).launch(Dispatchers.Default + RaiseTicketExceptionHandler()) {
                val formResponses = ChatFormResponseMapper.toFormResponses(repository.getTicketForms())
                val response = repository.raiseTicket(formResponses)
                // A refused ticket may be sent again.
                if (response.status != ChatCoreApiStatus.SUCCESS) {
                    // A failed submission re-arms the flag and re-enables the form, so the same
                    // forms can be sent again.
                    ticketPending = true
                    dynamicFormHelper.formDisabled = false
                }
                raiseTicketResponse.postValue(response)
            }
        }
    }

    override fun onCleared() {
        // Unregisters the same observer added in init, before the repository is released.
        repository.getUploadResults().removeObserver(dynamicFormHelper.uploadObserver)
        repository.release()
        super.onCleared()
    }

    private suspend fun initialStartupFlow(startTime: Long) {
        // Both step-zero jobs run at the same time, and awaitAll waits for both; if either one
        // throws, the whole scope fails.
        val step_0_results = coroutineScope {
            val jobs = arrayOf(
                async(Dispatchers.Default) { fetchAndSaveAccessTokenIfNotExists() },
                async(Dispatchers.Default) {
                    fetchPayloadTokenApiJob(null)
                },
            )
            awaitAll(*jobs)
        }

        val step_0_conditions = combineStepZeroResults(step_0_results)
        val stepZeroSuccess = step_0_conditions.first

        val endTime = System.currentTimeMillis()

        // Both durations are measured from the same startTime, so "time_taken" and
        // "total_time_since_start" always hold the same value.
        val extraParams = mapOf(
            "current_time" to endTime.toString(),
            "time_taken" to (endTime - startTime).toString(),
            "total_time_since_start" to (endTime - startTime).toString()
        )
        ChatJumboEventMetadata().toEventMap(null)
        ChatSdkManager.ensureInitialized()
    }

    class RaiseTicketExceptionHandler() : CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler.Key) {
        /**
         * The exception is reported to ChatApiTracking under the raise-ticket path, and no value
         * is posted to raiseTicketResponse.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            val namespace = ""
            val path = if (namespace != "") "$namespace/user/users/raiseTicket" else "user/users/raiseTicket"
            ChatApiTracking.trackException(path, exception)
        }
    }
}
