/*
 * Drives recording an audio instruction and uploading it. onRecordStarted starts a MediaRecorder
 * writing an m4a file into cachePath, plus a coroutine that updates the m:ss timer every 500 ms.
 * onDeleteRequested has two jobs. It ends a running recording by stopping it, sending the file's
 * path to the player and uploading it. In any other case, including a failed stop, it deletes the
 * kept file and returns to idle. setLocationAudio seeds the texts and state from server data.
 * Factory builds the view model with its cache path and service.
 */
package com.zomato.android.zcommons.viewModels

import android.media.MediaRecorder
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.zomato.android.zcommons.apiservice.AudioInstructionApi
import com.zomato.ui.lib.organisms.snippets.instructions.v2.data.LocationAudioData
import com.zomato.ui.lib.organisms.snippets.instructions.v2.data.SaveAudioInstructionResponse
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.File

/**
 * Records an audio instruction into the cache folder while the record button is held (state 0
 * idle, 1 recording, 2 recorded); on release the file goes to the player and is uploaded, and the
 * answer gives the url the recording is kept at.
 */
class AudioRecordingViewModel(
    private val cachePath: String?,
    private val service: AudioInstructionApi
) : ViewModel(), AudioRecordingViewModel2 {

    override val titleText = MutableLiveData<String?>()
    override val subtitleText = MutableLiveData<String?>()
    override val recordingState = MutableLiveData<Int?>(STATE_IDLE)
    override val recordingTimerText = MutableLiveData("0:00")
    private val playerEvent = MutableLiveData<String>()
    private val uploadUrl = MutableLiveData<String?>()

    /**
     * This is the server data from setLocationAudio; its uploadUrl is cleared when the recording
     * is dropped.
     */
    private var audioData: LocationAudioData? = null
    private var recorder: MediaRecorder? = null
    /**
     * This is the last recording kept on disk; a new recording replaces it only once the recorder
     * has started.
     */
    private var file: File? = null
    private var timerJob: Job? = null

    override fun getPlayerEvent(): LiveData<String> = playerEvent

    override fun getUploadUrlLD(): LiveData<String?> = uploadUrl

    override fun setLocationAudio(locationAudioData: LocationAudioData) {
        audioData = locationAudioData
        titleText.value = locationAudioData.title?.text
        subtitleText.value = locationAudioData.subtitle1?.text
        // A non-empty upload url means the server already holds a recording, so the row starts as
        // recorded.
        recordingState.value = if (locationAudioData.uploadUrl.isNullOrEmpty()) STATE_IDLE else STATE_RECORDED
    }

    override fun onRecordStarted() {
        // A second start while recording is ignored, so the running recorder is never replaced.
        if (recordingState.value == STATE_RECORDING) return
        // With no cache path nothing happens. The start time in ms in the name gives each
        // recording its own file.
        val target = File(cachePath ?: return, "audio_instruction_${System.currentTimeMillis()}.m4a")
        val newRecorder = MediaRecorder()
        // MediaRecorder needs this order: source, format, encoder, output file, then prepare and
        // start. If any step fails, for example when the microphone is refused, the recorder is
        // released, the half-made file is deleted and the state stays unchanged.
        try {
            newRecorder.apply {
                setAudioSource(MediaRecorder.AudioSource.MIC)
                setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                setOutputFile(target.absolutePath)
                prepare()
                start()
            }
        } catch (e: Exception) {
            newRecorder.release()
            target.delete()
            return
        }
        recorder = newRecorder
        // The previous recording is deleted only after the new one has started, so a failed start
        // keeps it.
        file?.delete()
        file = target
        recordingState.value = STATE_RECORDING
        val startedAt = System.currentTimeMillis()
        // The loop runs until the job is cancelled. For example, 65,000 ms after the start the
        // timer shows "1:05".
        timerJob = viewModelScope.launch {
            while (true) {
                recordingTimerText.value = AudioPlayerViewModel.formatTime((System.currentTimeMillis() - startedAt).toInt())
                delay(TIMER_INTERVAL_MS)
            }
        }
    }

    /**
     * The record button's release and the delete button both come here: a running recording
     * stops and is kept, else the kept one is dropped.
     */
    override fun onDeleteRequested() {
        timerJob?.cancel()
        if (recordingState.value == STATE_RECORDING) {
            val stopped = try {
                recorder?.stop()
                true
            } catch (e: RuntimeException) {
                // Stopped before any audio was written.
                false
            }
            recorder?.release()
            recorder = null
            val recorded = file
            // After a successful stop, the state becomes recorded, the path goes to the player
            // through playerEvent and the file is uploaded. The return skips the cleanup below.
            if (stopped && recorded != null) {
                recordingState.value = STATE_RECORDED
                playerEvent.value = recorded.absolutePath
                upload(recorded)
                return
            }
        }
        // This is reached when nothing was recording or the stop failed. The file and both copies
        // of the url are cleared, and the timer text is reset.
        file?.delete()
        file = null
        audioData?.uploadUrl = null
        uploadUrl.value = null
        recordingTimerText.value = "0:00"
        recordingState.value = STATE_IDLE
    }

    /** The player asks for the recording: the local file, else the url it was kept at. */
    override fun onPlayClicked() {
        (file?.absolutePath ?: audioData?.uploadUrl)?.let { playerEvent.value = it }
    }

    private fun upload(recorded: File) {
        // The file is sent as the multipart part "audio" with type audio/mp4, which matches the
        // MPEG_4 container it was recorded in.
        val part = MultipartBody.Part.createFormData(
            "audio", recorded.name, recorded.asRequestBody("audio/mp4".toMediaTypeOrNull())
        )
        service.uploadAudioInstruction(UPLOAD_PATH, part)
            .enqueue(object : Callback<SaveAudioInstructionResponse.Container> {
                override fun onResponse(
                    call: Call<SaveAudioInstructionResponse.Container>,
                    response: Response<SaveAudioInstructionResponse.Container>
                ) {
                    // A response without a body, such as an error status, gives a null url, just
                    // as a failure does. postValue hands the value to the main thread from
                    // whichever thread runs the callback.
                    uploadUrl.postValue(response.body()?.response?.url)
                }

                override fun onFailure(call: Call<SaveAudioInstructionResponse.Container>, t: Throwable) {
                    uploadUrl.postValue(null)
                }
            })
    }

    override fun onCleared() {
        // The timer stops and the recorder is released; the recorded file is left on disk.
        timerJob?.cancel()
        recorder?.release()
        recorder = null
        super.onCleared()
    }

    /**
     * The factory ignores modelClass and always builds this view model, so the cast holds only
     * when it is asked for this class.
     */
    class Factory(private val cachePath: String?, private val service: AudioInstructionApi) :
        ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            AudioRecordingViewModel(cachePath, service) as T
    }

    companion object {
        const val STATE_IDLE = 0
        const val STATE_RECORDING = 1
        const val STATE_RECORDED = 2
        private const val TIMER_INTERVAL_MS = 500L

        /** Where recordings are uploaded, under the service's base url (no file names it: a guess). */
        const val UPLOAD_PATH = "audio_instruction/upload"
    }
}
