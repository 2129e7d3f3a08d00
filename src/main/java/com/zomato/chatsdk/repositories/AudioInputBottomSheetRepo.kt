package com.zomato.chatsdk.repositories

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

    init {
        ChatSdk.ensureInitialized()
    }

    private val timerHandler by lazy { Handler(Looper.getMainLooper()) }

    fun sendRecordingEvent(eventName: String, vararg extraData: Pair<String, String>) {
        // recording_time_seconds always starts as "0"; min_time and max_time fall back to 1 and 60
        // when the config values are null. putAll overwrites these, so a caller passing
        // ("recording_time_seconds" to "5") replaces the "0".
        val data = hashMapOf<String, String>(
            "recording_time_seconds" to 0.toString(),
            "min_time" to (ChatConfig.recordingConfig.minRecordTime ?: 1).toString(),
            "max_time" to (ChatConfig.recordingConfig.maxRecordTime ?: 60).toString(),
        )
        if (extraData.isNotEmpty()) {
            data.putAll(extraData)
        }
        // LiveData.value may only be set on the main thread; call from elsewhere throws.
        trackingEvent.value = eventName to data
    }
}
