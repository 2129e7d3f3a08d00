/*
 * Connects an AudioRecordingViewModel and an AudioPlayerViewModel through their event LiveData,
 * with a proxy audio api that answers null to every call. A play with nothing playable posts play
 * to the recorder, the recorder answers with its upload url, and a delete returns the recorder to
 * idle.
 */
package com.zomato.android.zcommons.viewModels

import com.zomato.android.zcommons.apiservice.AudioInstructionApi
import com.zomato.ui.lib.organisms.snippets.instructions.v2.data.LocationAudioData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Proxy

/** A play with nothing loaded asks the recorder, which hands over its recording; a delete drops it. */
@RunWith(RobolectricTestRunner::class)
class AudioViewModelsTest {

    @Test
    fun aPlayWithNothingLoadedGetsTheRecordingAndADeleteDropsIt() {
        val api = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AudioInstructionApi::class.java)) { _, _, _ -> null } as AudioInstructionApi
        val recorder = AudioRecordingViewModel(null, api)
        val player = AudioPlayerViewModel()
        val audio = LocationAudioData(uploadUrl = "https://example.org/a.m4a")
        recorder.setLocationAudio(audio)
        assertEquals(AudioRecordingViewModel.STATE_RECORDED, recorder.recordingState.value)

        player.play()
        assertEquals("play", player.getRecorderEvent().value)
        recorder.onPlayClicked()
        assertEquals("https://example.org/a.m4a", recorder.getPlayerEvent().value)

        recorder.onDeleteRequested()
        assertEquals(AudioRecordingViewModel.STATE_IDLE, recorder.recordingState.value)
        // The delete nulls uploadUrl on the same object that was passed to setLocationAudio, so
        // the recorder works on that instance.
        assertNull(audio.uploadUrl)
    }

    @Test
    fun aPlayAfterARecordingFailedToLoadAsksTheRecorderAgain() {
        val player = AudioPlayerViewModel()
        // The path names a file that is not there; play still falls back to asking the recorder.
        player.loadAudio("/cache/missing.m4a")

        player.play()

        assertEquals("play", player.getRecorderEvent().value)
    }
}
