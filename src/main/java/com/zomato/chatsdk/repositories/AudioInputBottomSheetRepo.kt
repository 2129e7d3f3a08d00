/*
 * Records the microphone to a file and reports elapsed seconds, the kept file's path, errors and
 * tracking events through LiveData. Starting posts a tick on the main looper each second that
 * counts up and stops at the configured maximum. Stopping cancels the tick, releases the recorder
 * and keeps the file only if it reached the configured minimum. Callers must use the main thread,
 * since values are set directly.
 */
package com.zomato.chatsdk.repositories

import android.media.MediaRecorder
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.zomato.chatsdk.chatcorekit.network.service.ChatService
import com.zomato.chatsdk.init.ChatSdk
import com.zomato.chatsdk.utils.ChatConfig
import java.util.HashMap

class AudioInputBottomSheetRepo (
    private val chatCoreApiService: ChatService,
): ChatSDKBaseRepo() {
    val timerSeconds = MutableLiveData<Int>()
    val audioFilePath = MutableLiveData<String>()
    val errorMessage = MutableLiveData<String>()
    val trackingEvent = MutableLiveData<Pair<String, HashMap<String, String>>>()
    /** STATE_IDLE, or STATE_RECORDING while the microphone records. */
    val state = MutableLiveData(STATE_IDLE)

    /**
     * Non-null only between a successful start and the next stop or release; both public calls use
     * it as their guard.
     */
    private var recorder: MediaRecorder? = null
    private var recordingPath: String? = null

    init {
        ChatSdk.ensureInitialized()
    }

    /**
     * Main-looper handler, so the tick, and the stopRecording it may call, run on the main thread
     * where LiveData values can be set.
     */
    private val timerHandler by lazy { Handler(Looper.getMainLooper()) }

    // Counts the seconds recorded, and stops at the configured longest recording.
    private val tick: Runnable = object : Runnable {
        override fun run() {
            val seconds = (timerSeconds.value ?: 0) + 1
            timerSeconds.value = seconds
            // With a maximum of 60, the 60th tick sets 60 and stops instead of posting itself
            // again.
            if (seconds >= (ChatConfig.recordingConfig.maxRecordTime ?: 60)) stopRecording()
            else timerHandler.postDelayed(this, 1000L)
        }
    }

    /** Records the microphone into [outputPath] (AAC in MPEG-4); a failure to start is reported as the error. */
    fun startRecording(outputPath: String) {
        // A second start while recording is ignored.
        if (recorder != null) return
        try {
            // The recorder is stored before prepare, so a failure can release it.
            MediaRecorder().also { recorder = it }.apply {
                setAudioSource(MediaRecorder.AudioSource.MIC)
                setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                setOutputFile(outputPath)
                prepare()
                start()
            }
        } catch (e: Exception) {
            releaseRecorder()
            errorMessage.value = e.message
            return
        }
        recordingPath = outputPath
        audioFilePath.value = null
        timerSeconds.value = 0
        state.value = STATE_RECORDING
        timerHandler.postDelayed(tick, 1000L)
        sendRecordingEvent("audio_recording_started")
    }

    /**
     * Ends the recording. One shorter than the configured shortest gives no file; a kept one's path
     * goes out through [audioFilePath].
     */
    fun stopRecording() {
        if (recorder == null) return
        // Cancelled first so no tick lands after the count has been read.
        timerHandler.removeCallbacks(tick)
        val stopped = try {
            recorder?.stop()
            true
        } catch (e: RuntimeException) {
            // stop() throws when nothing was recorded yet.
            false
        }
        releaseRecorder()
        state.value = STATE_IDLE
        val seconds = timerSeconds.value ?: 0
        // With a minimum of 1, a stop before the first tick leaves 0 seconds and reports the
        // error; a 3-second one publishes the path.
        if (stopped && seconds >= (ChatConfig.recordingConfig.minRecordTime ?: 1)) {
            audioFilePath.value = recordingPath
        } else {
            errorMessage.value = "Recording is too short"
        }
        sendRecordingEvent("audio_recording_stopped", "recording_time_seconds" to seconds.toString())
    }

    private fun releaseRecorder() {
        recorder?.release()
        recorder = null
    }

    override fun release() {
        // Stops the timer and drops the recorder without publishing a path or sending an event.
        timerHandler.removeCallbacks(tick)
        releaseRecorder()
        super.release()
    }

    companion object {
        const val STATE_IDLE = 0
        const val STATE_RECORDING = 1
    }

    fun sendRecordingEvent(eventName: String, vararg extraData: Pair<String, String>) {
        val data = hashMapOf<String, String>(
            "recording_time_seconds" to 0.toString(),
            "min_time" to (ChatConfig.recordingConfig.minRecordTime ?: 1).toString(),
            "max_time" to (ChatConfig.recordingConfig.maxRecordTime ?: 60).toString(),
        )
        if (extraData.isNotEmpty()) {
            // putAll overwrites the default "recording_time_seconds" of 0 when the caller passes
            // its own.
            data.putAll(extraData)
        }
        trackingEvent.value = eventName to data
    }
}
