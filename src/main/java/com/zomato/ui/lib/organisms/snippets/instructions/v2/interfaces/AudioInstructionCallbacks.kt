/*
 * Contract that the pill view uses to read the title, subtitle and recording state as LiveData,
 * and to report play, delete and record actions.
 */
package com.zomato.ui.lib.organisms.snippets.instructions.v2.interfaces

import androidx.lifecycle.LiveData

import com.zomato.ui.lib.organisms.snippets.instructions.v2.data.LocationAudioData

interface AudioInstructionCallbacks {

    val titleText: LiveData<String?>?
    val subtitleText: LiveData<String?>?
    fun setLocationAudio(locationAudioData: LocationAudioData)
    val recordingState: LiveData<Int?>?
    fun onPlayClicked()
    fun onDeleteRequested()
    fun onRecordStarted()
}
