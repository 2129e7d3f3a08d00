/*
 * Drives a bottom-sheet form whose inputs may include media uploads. On creation, the view model
 * gives the upload repository its scope and wires a form helper to the repository. It also
 * observes the repository's upload results with the helper's observer until cleared. Submitting
 * validates the form and stops to retry uploads while any selected file is not completed. For
 * request-type buttons, it then writes the mapped answers into the request body. Finally it either
 * posts the button action or runs the request itself, publishing loading and then a result through
 * requestActionLiveData.
 */
package com.zomato.chatsdk.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zomato.android.zcommons.utils.ViewModelCoroutineUtils
import com.zomato.chatsdk.chatcorekit.network.response.ChatBaseAction
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreBaseResponse
import com.zomato.chatsdk.chatcorekit.network.response.FormBottomSheetData
import com.zomato.chatsdk.chatcorekit.network.response.RequestActionContent
import com.zomato.chatsdk.repositories.data.ActionOrigin
import com.zomato.chatsdk.repositories.data.RequestAction
import com.zomato.chatsdk.repositories.shared.ChatDynamicFormMediaUploadHelperImpl
import com.zomato.chatsdk.viewmodels.helpers.ChatFormResponseMapper
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ChatFormBottomSheetFragmentVM(repo: ChatDynamicFormMediaUploadHelperImpl) : ViewModel() {

    /*************************************************************************************************************************************************
     * Observables
     *************************************************************************************************************************************************/

    val mediaUploadRepo = repo
    /**
     * Validation and upload retries go through this helper, which wraps the same repository as
     * mediaUploadRepo.
     */
    val formHelper = ChatDynamicFormHelperImpl(repo)

    /**
     * submitFormResponse does not read this field; it uses its own formData parameter, which
     * shadows it.
     */
    var formData : FormBottomSheetData? = null
    /**
     * Holds a request with its current response: set to loading before the call, and replaced with
     * an error copy by CallRequestExceptionHandler if the coroutine throws.
     */
    val requestActionLiveData = MutableLiveData<RequestAction>()
    /**
     * Receives the bottom button action, with form answers already in its body, when submission
     * should dismiss the sheet instead of calling the request here.
     */
    val chatActionLiveData = MutableLiveData<ChatBaseAction?>()

    /*************************************************************************************************************************************************
     * INIT
     *************************************************************************************************************************************************/

    init {
        val scope = ViewModelCoroutineUtils.getCoroutineScope(this)
        repo.attachScope(scope)
        // The interaction gives the helper this view model's scope; upload completion triggers
        // nothing here.
        formHelper.interaction = object : ChatDynamicFormHelperImpl.Interaction {
            override fun onUploadsFinished() {

            }
            // A getter, so the scope is fetched on every access rather than stored.
            override val scope: CoroutineScope
                get() = ViewModelCoroutineUtils.getCoroutineScope(this@ChatFormBottomSheetFragmentVM)
        }

        // The same uploadObserver is removed in onCleared.
        repo.getUploadResults().observeForever(formHelper.uploadObserver)
    }

    /*************************************************************************************************************************************************
     * Dynamic Chat Form Bottom Sheet VM Helpers
     *************************************************************************************************************************************************/

    fun submitFormResponse(formData: FormBottomSheetData?, shouldDismiss : Boolean) {
        val bottomButtonAction = formData?.bottomButton?.buttonAction
        val helper = formHelper
        val formUploadHelper = mediaUploadRepo
        // An invalid form returns at once, with no LiveData update.
        if (helper.validateForm()) {
            // Files whose upload has not completed yet block the submission
            val (pendingFiles, _) = ChatFormResponseMapper.getSelectedFilesAndCount(formUploadHelper.getTicketForms())
            // Example: with three selected files, two COMPLETED and one in another status, one
            // file is pending. The helper's retry is called, and this call returns without
            // submitting, so the user must submit again.
            if (pendingFiles.isNotEmpty()) {
                helper.retryFailedUploads()
                return
            }
            // Only a button of type request carrying RequestActionContent submits; any other
            // button makes this call end here.
            if(bottomButtonAction?.getType() == "request" && bottomButtonAction.content is RequestActionContent) {
                val requestAction : RequestActionContent? = bottomButtonAction.content as? RequestActionContent
                if (requestAction != null) {
                    // A missing body is created and stored back on the content, so the answers
                    // live in the action object itself and a second submit overwrites the same
                    // keys.
                    val body = requestAction.body ?: HashMap<String, Any>().also { requestAction.body = it }
                    body.let {
                        // The full mapped list is written under form_response, replacing any
                        // earlier value.
                        it["form_response"] = ChatFormResponseMapper.toFormResponses(formUploadHelper.getTicketForms())
                        // internalMessageId is written only when an associated message id exists;
                        // otherwise an earlier value in a reused body stays.
                        formData?.associatedMessageId?.let { id ->
                            it.put("internalMessageId", id)
                        }
                    }
                    // With shouldDismiss, no request runs here; only the filled action is posted.
                    if (shouldDismiss) {
                        chatActionLiveData.postValue(bottomButtonAction)
                    } else {
                        val requestActionObj = RequestAction(
                            requestAction,
                            ChatCoreBaseResponse.loading<Any>(),
                            ActionOrigin.BOTTOM_SHEET_TYPE_FORM
                        )
                        // setValue must be called on the main thread and delivers loading at once,
                        // before the IO coroutine can post anything.
                        requestActionLiveData.setValue(requestActionObj)
                        // Runs on the IO dispatcher. Any uncaught exception goes to
                        // CallRequestExceptionHandler, which posts an error copy of
                        // requestActionObj.
                        ViewModelCoroutineUtils.getCoroutineScope(this).launch(
                            Dispatchers.IO + CallRequestExceptionHandler(
                                CoroutineExceptionHandler.Key,
                                this@ChatFormBottomSheetFragmentVM, requestActionObj
                            )
                        ) {
                            callDynamicChatRequestCoroutine(requestAction, requestActionObj)
                        }
                    }
                }
            }
        }
    }

    override fun onCleared() {
        // This is the observer added in init; release runs after it.
        mediaUploadRepo.getUploadResults().removeObserver(formHelper.uploadObserver)
        mediaUploadRepo.release()
        super.onCleared()
    }

    /**
     * Builds this view model around the supplied upload repository, whatever model class is
     * requested.
     */
    class ChatDynamicFormBottomSheetFactory(
        val repository: ChatDynamicFormMediaUploadHelperImpl
    ) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return ChatFormBottomSheetFragmentVM(repository) as T
        }
    }

    companion object
}
