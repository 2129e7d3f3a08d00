/*
 * Checks the video controls view model and the mute paths of three video snippets. boundModel
 * gives a VideoAllControlsType1ViewModel with no view, bound to data with autoplay 1, for state
 * tests on play, pause and time text. helperWithPlayer gives a ZExoPlayerViewHelper holding a
 * created player, so tests can read its volume. The mute tests change the global VideoPreferences,
 * so each restores it and releases the player in finally.
 */
package com.zomato.ui.lib.organisms

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.init.AtomicLibHost
import com.zomato.ui.atomiclib.utils.video.toro.ToroPlayer
import com.zomato.ui.lib.data.video.NetworkVideoData
import com.zomato.ui.lib.data.video.VideoConfig
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type68.V2ImageTextSnippetType68
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type68.V2ImageTextSnippetType68Data
import com.zomato.ui.lib.organisms.snippets.media.MediaSnippetType1VideoData
import com.zomato.ui.lib.organisms.snippets.media.MediaSnippetType1VideoView
import com.zomato.ui.lib.organisms.snippets.media.MediaSnippetType1VideoVM
import com.zomato.ui.lib.organisms.snippets.video.utils.VideoPreferences
import com.zomato.ui.lib.organisms.snippets.video.ztorohelper.ZExoCreatorProvider
import com.zomato.ui.lib.organisms.snippets.video.ztorohelper.ZExoPlayerViewHelper
import com.zomato.ui.lib.organisms.snippets.videoSnippets.ZPlayerViewContainer
import com.zomato.ui.lib.organisms.snippets.video.data.VideoAllControlsType1Data
import com.zomato.ui.lib.organisms.snippets.video.viewRenderer.VideoAllControlsType1ViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.lang.ref.WeakReference
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class VideoControlsTest {

    /**
     * WeakReference(null) leaves the model with no view to update; the pair also returns the data,
     * so tests can read the state setItem bound.
     */
    private fun boundModel(): Pair<VideoAllControlsType1ViewModel, VideoAllControlsType1Data> {
        val data = VideoAllControlsType1Data().apply { snippetVideoConfig = VideoConfig(autoplay = 1) }
        return VideoAllControlsType1ViewModel(WeakReference(null)).apply { setItem(data) } to data
    }

    @Test
    fun playAndPauseButtonsDriveTheVideoAndItsAutoplay() {
        val (vm, data) = boundModel()
        // Pausing is expected to set isPaused, clear isPlaying and drop autoplay to 0; starting
        // reverses all three and restores autoplay to 1.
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
        // 75_000 ms is 75 s, one minute and fifteen seconds, shown as 01:15; a negative time is
        // shown as 00:00.
        vm.updateTimeText(75_000L)
        assertEquals("01:15", vm.getTimeText())
        vm.updateTimeText(-5L)
        assertEquals("00:00", vm.getTimeText())
    }

    /**
     * Application context from which helperWithPlayer builds the exo creator.
     */
    private val context = ApplicationProvider.getApplicationContext<Context>()

    private fun activity(): Activity {
        AtomicLibHost.application = ApplicationProvider.getApplicationContext()
        return Robolectric.buildActivity(Activity::class.java).setup().get().apply { setTheme(R.style.AppTheme) }
    }

    /** A helper over a real, idle player, so that a test can read the volume it plays at. */
    private fun helperWithPlayer(): ZExoPlayerViewHelper {
        // The creator is built from the provider's default config, then creates the player placed
        // in the helper.
        val creator = ZExoCreatorProvider.with(context).let { it.getCreator(it.getDefaultConfig()) }
        // A proxy ToroPlayer answers every call with null, which suits methods returning Unit or
        // an object.
        val toro = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ToroPlayer::class.java)) { _, _, _ -> null } as ToroPlayer
        // The player is set directly on playerManager, so volume reads work without any playback.
        return ZExoPlayerViewHelper(toro, Uri.EMPTY, creator).apply { playerManager.player = creator.createPlayer() }
    }

    @Test
    fun aMuteChangeMutesAndUnmutesEachWatchingVideo() {
        val vm = VideoAllControlsType1ViewModel(WeakReference(null)).apply { playerHelper = helperWithPlayer() }
        val player = vm.playerHelper!!.playerManager.player!!
        // Registering vm on VideoPreferences.instance lets setMutedEnabled reach it; finally
        // deletes the observer so it does not outlive the test.
        VideoPreferences.instance.addObserver(vm)
        try {
            VideoPreferences.setMutedEnabled(true)
            val muted = player.volume
            VideoPreferences.setMutedEnabled(false)
            // Muted is expected as volume 0 and unmuted as volume 1.
            assertEquals(listOf(0f, 1f), listOf(muted, player.volume))
        } finally {
            VideoPreferences.instance.deleteObserver(vm)
            player.release()
        }
    }

    @Test
    fun type68SoundIconTurnsItsVideosSoundOnAndOffInTurn() {
        val activity = activity()
        val container = ZPlayerViewContainer(activity)
        val view = V2ImageTextSnippetType68(activity, playerViewContainer = container)
        val video = NetworkVideoData().apply { url = "https://example.com/dish.mp4"; snippetVideoConfig = VideoConfig(hasAudio = 1) }
        view.setData(V2ImageTextSnippetType68Data(mediaContent = V2ImageTextSnippetType68Data.MediaContentData(video)))
        val helper = helperWithPlayer()
        // The helper is put on the container's view model, so the sound icon's clicks act on this
        // player.
        container.videoViewModel.playerHelper = helper
        val icon = view.findViewById<View>(R.id.top_left_image)
        try {
            // Two clicks with the volume read after each: expected 1 after the first, then 0.
            val volumes = (1..2).map { icon.performClick(); helper.playerManager.player!!.volume }
            assertEquals(listOf(1f, 0f), volumes)
        } finally {
            // Clears the global mute flag the clicks may have left set.
            VideoPreferences.setMutedEnabled(false)
            helper.playerManager.player?.release()
        }
    }

    @Test
    fun aMediaVideosMuteButtonFlipsTheSoundPreference() {
        val view = MediaSnippetType1VideoView(activity())
        val video = NetworkVideoData().apply { url = "https://example.com/dish.mp4"; snippetVideoConfig = VideoConfig(hasAudio = 1) }
        view.setupVideoVMInteraction(MediaSnippetType1VideoVM(view, MediaSnippetType1VideoData(video)))
        // The assert compares against the flag's prior value, so the test holds whichever way the
        // preference starts.
        val before = VideoPreferences.mutedEnabled
        try {
            view.muteButton.performClick()
            assertEquals(!before, VideoPreferences.mutedEnabled)
        } finally {
            VideoPreferences.mutedEnabled = before
        }
    }
}
