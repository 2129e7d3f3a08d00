package com.zomato.android.zcommons.viewModels

import androidx.lifecycle.LiveData
import com.zomato.ui.lib.organisms.snippets.instructions.v2.interfaces.AudioInstructionCallbacks

/**
 * A recorder of audio instructions: besides the pill's callbacks, the time recorded as m:ss, the
 * recording's file for the player, and the url it was uploaded to.
 */
interface AudioRecordingViewModel2 : AudioInstructionCallbacks {
    val recordingTimerText: LiveData<String>

    fun getPlayerEvent(): LiveData<String>

    fun getUploadUrlLD(): LiveData<String?>?
}
