/*
 * Connects an audio-recording bottom sheet to its repository. On creation, the view model hands
 * the repository its coroutine scope. It then publishes the repository's timer, file path, error
 * text, tracking event and state LiveData under its own field names. It forwards start and stop
 * calls and releases the repository when cleared.
 */
package com.zomato.chatsdk.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zomato.android.zcommons.utils.ViewModelCoroutineUtils
import com.zomato.chatsdk.repositories.AudioInputBottomSheetRepo

class AudioInputBottomSheetViewModel(
    val repository: AudioInputBottomSheetRepo
) : ViewModel() {

    init {
        // Kotlin runs this init before the property initializers below, because they appear later
        // in the class body.
        repository.attachScope(ViewModelCoroutineUtils.getCoroutineScope(this))
    }

    /**
     * Each field holds the repository's own LiveData object, so values the repository sets reach
     * observers of these fields directly.
     */
    val intLiveData: MutableLiveData<Int> = repository.timerSeconds
    val attachmentLiveData: MutableLiveData<String> = repository.audioFilePath
    val textLiveData: MutableLiveData<String> = repository.errorMessage
    val formLiveData: MutableLiveData<Pair<String, HashMap<String, String>>> = repository.trackingEvent
    val state: MutableLiveData<Int> = repository.state

    fun startRecording(outputPath: String) = repository.startRecording(outputPath)

    fun stopRecording() = repository.stopRecording()


    override fun onCleared() {
        repository.release()
        super.onCleared()
    }

    class AudioInputBottomSheetFactory(
        val repository: AudioInputBottomSheetRepo
    ) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return AudioInputBottomSheetViewModel(repository) as T
        }
    }
}
