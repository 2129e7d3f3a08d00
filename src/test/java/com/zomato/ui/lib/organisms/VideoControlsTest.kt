package com.zomato.ui.lib.organisms

import com.zomato.ui.lib.data.video.VideoConfig
import com.zomato.ui.lib.organisms.snippets.video.data.VideoAllControlsType1Data
import com.zomato.ui.lib.organisms.snippets.video.viewRenderer.VideoAllControlsType1ViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.lang.ref.WeakReference

@RunWith(RobolectricTestRunner::class)
class VideoControlsTest {

    private fun boundModel(): Pair<VideoAllControlsType1ViewModel, VideoAllControlsType1Data> {
        val data = VideoAllControlsType1Data().apply { snippetVideoConfig = VideoConfig(autoplay = 1) }
        return VideoAllControlsType1ViewModel(WeakReference(null)).apply { setItem(data) } to data
    }

    @Test
    fun playAndPauseButtonsDriveTheVideoAndItsAutoplay() {
        val (vm, data) = boundModel()
        vm.pausePlayback()
        assertTrue(data.isPaused)
        assertFalse(data.isPlaying)
        assertEquals(0, data.snippetVideoConfig?.autoplay)
        vm.startPlayback()
        assertFalse(data.isPaused)
        assertTrue(data.isPlaying)
        assertEquals(1, data.snippetVideoConfig?.autoplay)
    }

    @Test
    fun timeTextShowsMinutesAndSecondsAndZeroForUnknown() {
        val (vm, _) = boundModel()
        vm.updateTimeText(75_000L)
        assertEquals("01:15", vm.getTimeText())
        vm.updateTimeText(-5L)
        assertEquals("00:00", vm.getTimeText())
    }
}
