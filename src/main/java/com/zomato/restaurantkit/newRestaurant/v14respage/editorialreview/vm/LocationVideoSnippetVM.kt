/*
 * Drives a location video snippet: setItem wraps the snippet's video data in
 * VideoSelectiveControlsType1Data with autoplay set and passes it to an embedded placeholder video
 * controls model. That controls model holds this class as its VideoEventListener through a weak
 * reference. It routes its data, progress, tracking, play and pause callbacks to replaceable
 * lambda fields. Those lambdas read currentData, the snippet last accepted by setItem, only after
 * a null check.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.editorialreview.vm

import com.zomato.restaurantkit.newRestaurant.v14respage.editorialreview.models.LocationVideoSnippetData
import com.zomato.ui.atomiclib.utils.rv.ItemViewModel
import com.zomato.ui.atomiclib.utils.video.toro.media.PlaybackInfo
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.PlaceholderVideoControlsVM
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.helpers.VideoEventListener
import com.zomato.ui.lib.organisms.snippets.video.data.BaseVideoData
import com.zomato.ui.lib.organisms.snippets.video.data.VideoSelectiveControlsType1Data
import java.lang.ref.WeakReference

class LocationVideoSnippetVM(
    host: ViewHost,
    containerRenderType: Int
) : ItemViewModel<LocationVideoSnippetData?>(),
    VideoEventListener {
    interface ViewHost {}

    /**
     * Last accepted snippet; setItem compares item indexes against it to decide whether to rebind.
     */
    private var currentData: LocationVideoSnippetData? = null
    /**
     * Passing this through a WeakReference means the controls model holds no strong reference to
     * this outer view model.
     */
    val videoSelectiveControlsType1VM = object : PlaceholderVideoControlsVM(WeakReference<VideoEventListener>(this@LocationVideoSnippetVM)) {
        // The setter ignores null, so assigning null keeps the previous lambda, and the getter
        // never returns null.
        override var onDataCallback: ((BaseVideoData) -> Unit)?
            get() = outerErrorTrackingLambda
            set(itemClickAction) { itemClickAction?.let { outerErrorTrackingLambda = it } }

        // Seek and progress share outerMuteUnmuteLambda, so the callback set here is what
        // getOnProgressCallback returns.
        override fun setSeekCallback(seekMutateCallback: ((BaseVideoData, Long) -> Unit)?) {
            seekMutateCallback?.let { outerMuteUnmuteLambda = it }
        }

        override fun getOnProgressCallback(): ((BaseVideoData, Long) -> Unit) {
            return outerMuteUnmuteLambda
        }

        // Uses the same null-ignoring setter as onDataCallback, backed by outerLagTimeLambda.
        override var onTrackingCallback: ((BaseVideoData, Long, String) -> Unit)?
            get() = outerLagTimeLambda
            set(bufferEventAction) { bufferEventAction?.let { outerLagTimeLambda = it } }

        // Play and pause callbacks have no setter here; replacing them means assigning
        // outerTrackPlayLambda or outerTrackPauseLambda directly.
        override val onPlayCallback: ((BaseVideoData, Long, Long, Boolean, Boolean) -> Unit)
            get() = outerTrackPlayLambda

        override val onPauseCallback: ((BaseVideoData, Long, Long, Boolean, Boolean) -> Unit)
            get() = outerTrackPauseLambda

        override fun onLoadingChanged2(isLoading: Boolean) {

        }

        override fun startPlayback() {
            setPlaybackState(true)
        }

        override fun pausePlayback() {
            setPlaybackState(false)
        }

        override fun onFullScreenClick() {
            // Hand the current video and playback position to the listener before the default handling
            videoData?.let { baseVideoData ->
                playerHelper?.let { helper ->
                    val info = helper.playbackInfo
                    listenerRef?.get()?.onFullScreenClicked(baseVideoData, info)
                }
            }
            // Playback info is read before this pause, so the listener gets the position at the
            // moment of the click; pausing only happens if the player reports it is playing.
            if (playerHelper?.isPlaying == true) pausePlayback()
            scheduleAutoHide()
        }

        var outerTrackPlayLambda: (
            BaseVideoData, Long, Long, Boolean, Boolean
        ) -> Unit = { _: BaseVideoData, _: Long, _: Long, _: Boolean, _: Boolean ->
            if (currentData != null) {
                currentData!!::class.java
            }
        }

        var outerTrackPauseLambda: (
            BaseVideoData, Long, Long, Boolean, Boolean
        ) -> Unit = { _: BaseVideoData, _: Long, _: Long, _: Boolean, _: Boolean ->
            if (currentData != null) {
                currentData!!::class.java
            }
        }
        var outerErrorTrackingLambda: (BaseVideoData) -> Unit = {
            if (currentData != null) {
                currentData!!::class.java
            }
        }
        var outerMuteUnmuteLambda: (BaseVideoData, Long) -> Unit = { _: BaseVideoData, _: Long ->
            if (currentData != null) {
                currentData!!::class.java
            }
        }

        var outerLagTimeLambda: (BaseVideoData, Long, String) -> Unit = { _: BaseVideoData, _: Long, videoResolution: String ->
            if (currentData != null) {
                currentData!!::class.java
            }
        }

    }

    override fun videoPlaybackEnded(): Boolean {
        return false
    }

    override fun onFullScreenClicked(videoData: BaseVideoData?, playbackInfo: PlaybackInfo?) {

    }

    override fun setItem(data: LocationVideoSnippetData?) {
        // Rebinding is skipped when both indexes are equal, including both null. For example, a
        // second item with itemIndex 3 after one with 3 does nothing, and a first item whose
        // itemIndex is null is not bound either.
        if (!(currentData?.itemIndex == data?.itemIndex)) {
            currentData = data
            data?.videoData?.let { baseVideoData ->
                VideoSelectiveControlsType1Data(baseVideoData).let {
                    // The safe call leaves autoplay unset when snippetVideoConfig is null.
                    it.snippetVideoConfig?.autoplay = 1
                    videoSelectiveControlsType1VM.setItem(it)
                }
            }
            // Runs whenever the index changed, even when the new data or its video data is null.
            notifyChange()
        }
    }
}
