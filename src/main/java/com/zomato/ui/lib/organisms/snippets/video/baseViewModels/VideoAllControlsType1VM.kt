/*
 * Drives the playback overlay of a video snippet: it tracks seekbar position, elapsed and
 * remaining time text, control visibility and stroke styling, and tells overlayHelper after each
 * change so the view can redraw. Two runnables share one main-thread Handler: progressRunnable
 * re-runs updateProgress every second, and hideRunnable fades the controls out 2.5 seconds after
 * scheduleAutoHide when auto-hide is on. Pausing and seeking lock the controls through the seeking
 * flag, which freezes the time text and blocks auto-hide until onSeekEnded unlocks them. setItem
 * stores stroke data, hands the item to the base class and primes the progress state.
 */
package com.zomato.ui.lib.organisms.snippets.video.baseViewModels

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.view.GestureDetectorCompat
import com.application.zomato.partner.dining.R
import com.google.android.exoplayer2.util.Util
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.helpers.FadeGestureListener
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.helpers.PlayerControlsContract
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.helpers.VideoControlsHelper
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.helpers.VideoEventListener
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.helpers.VideoViewStrokeHelperDefaultImpl
import com.zomato.ui.lib.organisms.snippets.video.customViews.ZExoSeekbar
import com.zomato.ui.lib.organisms.snippets.video.data.AutoHideVideoData
import com.zomato.ui.lib.organisms.snippets.video.data.BaseVideoData
import com.zomato.ui.lib.organisms.snippets.video.data.VideoViewStrokeData
import com.zomato.ui.lib.organisms.snippets.video.utils.VideoPreferences
import java.lang.ref.WeakReference
import java.util.Formatter

/**
 * Playback end and full-screen clicks go to the listener behind listenerRef; once it has been
 * collected, get() returns null and those events are dropped.
 */
open class VideoAllControlsType1VM(open val listenerRef: WeakReference<out VideoEventListener?>?) : BaseVideoVM(), PlayerControlsContract {
    var fadeHelper: VideoControlsHelper? = null

    private var gestureDetector: GestureDetectorCompat? = null

    /**
     * Returned by getOnProgressCallback and called by toggleMute with the current resume position,
     * or 0 when there is no playback info; set through setSeekCallback.
     */
    internal var seekCallback: ((BaseVideoData, Long) -> Unit)? = null

    override fun getOnProgressCallback(): ((BaseVideoData, Long) -> Unit)? = seekCallback

    private val strokeHelper = VideoViewStrokeHelperDefaultImpl()

    /**
     * Grey when the stored stroke data asks for a stroke, white otherwise, including when setItem
     * received data that is not VideoViewStrokeData.
     */
    val strokeColor get() = if (strokeHelper.strokeData?.showStroke == true) AtomicLibInit.getColor(R.color.sushi_grey_200) else AtomicLibInit.getColor(R.color.sushi_white)

    /**
     * Starts true; written through setControlsVisible by showControls and hideRunnable.
     */
    private var controlsEnabled = true

    /**
     * False for any item that is not AutoHideVideoData, which turns scheduleAutoHide,
     * cancelAutoHide, showControls and hideRunnable into no-ops.
     */
    override fun getAutoHideControls(): Boolean = (videoData as? AutoHideVideoData)?.autoHideControls ?: false

    // Registers this view model as a playback listener only once
    final override fun getMediaState() = playerHelper?.run {
        if (!playerManager.eventDispatcher.listeners.contains(this@VideoAllControlsType1VM)) {
            playerManager.eventDispatcher.listeners.add(this@VideoAllControlsType1VM)
        }
    }

    override fun setControlsVisible(visible: Boolean) {
        controlsEnabled = visible
    }

    override fun isControlsVisible(): Boolean = controlsEnabled

    /**
     * Main-looper handler, so both runnables run on the UI thread whichever thread posts them.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Elapsed time shown on the overlay; reset to 00:00 when the position is unknown or negative.
     */
    internal var timeText: String = "00:00"

    private val progressRunnable = Runnable { updateProgress() }

    /**
     * Duration minus position in milliseconds, clamped at zero; for example, duration 60000 and
     * position 45000 give 15000, formatted as 00:15.
     */
    private var remainingTime: Long = 0

    // Hides and fades out the controls when auto-hide is on.
    private val hideRunnable = Runnable {
        if (getAutoHideControls()) {
            setControlsVisible(false)
            // Clears any further pending copy of this runnable so the hide does not fire twice.
            cancelAutoHide()
            getViewFader()?.setPrimaryAlpha(0f)
        }
    }

    final override fun showLoader() {
        cancelAutoHide()
    }

    override fun setHostVisible(visible: Boolean) {
        super.setHostVisible(visible)
        overlayHelper?.onHostVisibleChanged()
        overlayHelper?.onVisibilityStateChanged()
    }

    val backPressListener: () -> Unit = {}

    internal var remainingTimeListener: (timeLeft: String) -> Unit = {}

    /**
     * On pause the seek-start listener gets the current seekbar state, the controls are locked and
     * shown, and the one-second progress loop stops; the lock also blocks scheduleAutoHide until
     * it is lifted.
     */
    final override fun onPlaybackPaused() {
        seekStartListener?.invoke(getSeekbarCallback())
        setControlsLocked(true)
        showControls()
        cancelProgressUpdates()
    }

    val strokeWidth get() = if (strokeHelper.strokeData?.showStroke == true) AtomicLibInit.getDimension(R.dimen.corner_stroke_one_half).toInt() else 0

    override fun onBufferingChanged(buffering: Boolean) {
        super.onBufferingChanged(buffering)
        // Once buffering ends the hide timer restarts, so controls shown during a stall fade
        // again.
        if (!buffering) scheduleAutoHide()
        overlayHelper?.onBufferingUpdated()
    }

    /**
     * Unlocks before updateProgress so the time text is refreshed; the hide timer is rescheduled
     * only while playing.
     */
    final override fun onSeekEnded() {
        setControlsLocked(false)
        updateProgress()
        if (playerHelper?.isPlaying == true) {
            scheduleAutoHide()
        }
        seekEndListener?.invoke(getSeekbarCallback())
    }

    /**
     * Clears a pending hide first, so repeated calls restart the 2500 ms countdown rather than
     * stacking; nothing is posted while paused, locked or with auto-hide off.
     */
    fun scheduleAutoHide() {
        if (getAutoHideControls() && !isControlsLocked()) {
            cancelAutoHide()
            if (playerHelper?.isPlaying == true) {
                getShowControlsAction()?.let { handler.postDelayed(it, 2500L) }
            }
        }
    }

    /**
     * The progress-loop runnable, posted by updateProgress and removed by cancelProgressUpdates.
     */
    override fun getHideControlsAction(): Runnable? = progressRunnable

    /**
     * Flips the shared muted preference, restarts the hide timer and reports the current position
     * to the seek callback.
     */
    open fun toggleMute() {
        VideoPreferences.mutedEnabled = !VideoPreferences.mutedEnabled
        scheduleAutoHide()
        videoData?.let { data ->
            getOnProgressCallback()?.invoke(data, playerHelper?.playbackInfo?.resumePosition ?: 0L)
        }
    }

    /**
     * Visible only when controls can show and the config's showSeekbar is 1; a null config gives
     * GONE.
     */
    open val seekbarVisibility: Int get() = if (canShowControls() && getVideoConfig()?.showSeekbar == 1) View.VISIBLE else View.GONE

    /**
     * Builds a new SeekbarState from the resume position, the buffered position (0 without a
     * player) and the duration, then derives the time texts; a negative duration or position skips
     * the remaining-time text. It ends by reposting itself, which keeps the loop alive until
     * cancelProgressUpdates removes it.
     */
    fun updateProgress() {
        playerHelper?.run {
            val position = playbackInfo.resumePosition
            val buffered = playerManager.player?.bufferedPosition ?: 0L
            val duration = duration
            setSeekbarCallback(ZExoSeekbar.SeekbarState(position, buffered, duration))
        }
        // While locked, the time text is left alone, so text set during a drag through
        // onProgressChanged is not overwritten.
        if (!isControlsLocked()) updateTimeText(getSeekbarCallback()?.position)
        val duration: Long? = playerHelper?.duration?.let { if (it < 0) null else it }
        duration?.let { durationValue ->
            Util.getStringForTime(StringBuilder(), Formatter(), durationValue)
            overlayHelper?.onTimeUpdated()
        } ?: overlayHelper?.onTimeUpdated()

        val position: Long? = getSeekbarCallback()?.position?.let { if (it < 0) null else it }
        position?.let {
            duration?.let {
                remainingTime = it - position
                // Covers a position past the end of the video.
                if (remainingTime < 0) remainingTime = 0
                remainingTimeListener.invoke(Util.getStringForTime(StringBuilder(), Formatter(), remainingTime))
            }
        }
        // Removing the pending post first keeps a single progress loop queued.
        cancelProgressUpdates()
        // Refresh the progress again after one second
        getHideControlsAction()?.let { handler.postDelayed(it, 1000L) }

    }

    fun updateTimeText(position: Long?) {
        // Null or negative positions fall back to 00:00; for example, 75000 ms formats as 01:15.
        position?.let { if (it < 0) null else it }?.let { setTimeText(Util.getStringForTime(StringBuilder(), Formatter(), it)) } ?: run {
            setTimeText("00:00")
        }
    }

    override fun setTimeText(text: String) {
        timeText = text
        overlayHelper?.onTimeTextChanged()
    }

    final override fun onProgressChanged(newProgress: Long) {
        updateTimeText(newProgress)
    }

    override fun startPlayback() {
        setPlaybackState(true)
    }

    fun cancelAutoHide() {
        if (getAutoHideControls()) {
            getShowControlsAction()?.let { handler.removeCallbacks(it) }
        }
    }

    /**
     * Subscribes to VideoPreferences changes; onControlsHidden removes the subscription.
     */
    final override fun onHostDestroyed() {
        VideoPreferences.instance.addObserver(this)
    }

    var seekStartListener: ((seekbarState: ZExoSeekbar.SeekbarState?) -> Unit)? = null

    var seekEndListener: ((seekbarState: ZExoSeekbar.SeekbarState?) -> Unit)? = null

    /**
     * Holds zero position, buffer and duration until updateProgress or setSeekbarCallback replaces
     * it.
     */
    private var seekbarState = ZExoSeekbar.SeekbarState(0L, 0L, 0L)

    override fun getSeekbarCallback(): ZExoSeekbar.SeekbarState? = seekbarState

    override fun getShowControlsAction(): Runnable? = hideRunnable

    override fun controlsCanBeExpanded(): Boolean = false

    /**
     * Holds no marks; subclasses can supply others through getSeekbarMarks.
     */
    private val seekbarMarks = ZExoSeekbar.SeekbarMarks(LongArray(0))

    // With tap-to-toggle on, the touch is left to the view; otherwise the gesture detector takes it.
    internal val gestureListener = View.OnTouchListener { _, event ->
        if (isTapToToggleEnabled()) false else {
            getGestureDetector()?.onTouchEvent(event)
            true
        }
    }

    /**
     * controlsShownVisibility only takes effect when canShowControls, that is while the progress
     * view is GONE.
     */
    open val controlsVisibility: Int get() = if (canShowControls()) controlsShownVisibility else View.GONE

    override fun videoPlaybackEnded() {
        super.videoPlaybackEnded()
        listenerRef?.get()?.videoPlaybackEnded()
    }

    override fun onPlayerAttached() {
        cancelProgressUpdates()
    }

    open fun getSeekbarMarks() = seekbarMarks

    fun showControls() {
        if (getAutoHideControls()) {
            setControlsVisible(true)
            cancelAutoHide()
            getViewFader()?.setPrimaryAlpha(1f)
        }
    }

    final override fun onShowControlsRequested() {
        showControls()
    }

    fun getCornerRadius() = if (strokeHelper.strokeData?.makeCornersRounded == true) AtomicLibInit.getDimension(R.dimen.sushi_corner_radius) else 0f

    /**
     * Refreshes progress once, which also restarts the one-second loop.
     */
    override fun onPlayerReleased() = updateProgress()

    /** What fades the controls: the fade helper unless a subclass has its own. */
    open val playerControls: VideoControlsHelper? get() = fadeHelper

    override fun getViewFader(): VideoControlsHelper? = playerControls

    /** The screen came back: playback resumes. */
    open fun onActivityResumed() = startPlayback2()

    /** The screen went away: playback pauses. */
    open fun onActivityPaused() = pausePlayback2()

    private var seeking = false

    /**
     * Releases the player and drops toroPlayer, so a gesture detector not yet built cannot be
     * created until a player is set again.
     */
    final override fun onHostResumed() {
        releasePlayer()
        toroPlayer = null
    }

    final override fun onStopRequested() {
        pausePlayback2()
    }

    /**
     * Pausing and seeking both set this lock through setControlsLocked.
     */
    override fun isControlsLocked() = seeking

    private val supportsControls = true

    /**
     * supportsControls is fixed at true, so the result depends only on progressVisibility.
     */
    fun canShowControls() = supportsControls && progressVisibility == View.GONE

    final override fun onControlsHidden() {
        VideoPreferences.instance.deleteObserver(this)
    }

    override fun setControlsLocked(locked: Boolean) {
        seeking = locked
    }

    /**
     * GONE until updateControlsVisibility(true), which setItem calls when autoplay is 0.
     */
    internal var controlsShownVisibility = View.GONE

    override fun updateControlsVisibility(visible: Boolean) {
        controlsShownVisibility = if (visible) View.VISIBLE else View.GONE
        overlayHelper?.onControlsVisibilityChanged()
    }

    /**
     * Pauses a playing video first, so the listener gets playback info at the paused position;
     * nothing is sent when data, playback info or the listener is missing.
     */
    open fun onFullScreenClick() {
        if (playerHelper?.isPlaying == true) {
            pausePlayback()
        }
        videoData?.let { data ->
            playerHelper?.playbackInfo?.let { info ->
                listenerRef?.get()?.onFullScreenClicked(data, info)
            }
        }
        scheduleAutoHide()
    }

    override fun setSeekbarCallback(seekbarState: ZExoSeekbar.SeekbarState) {
        this.seekbarState = seekbarState
        overlayHelper?.onSeekbarChanged()
    }

    /**
     * Built lazily from the player view's context and then cached; returns null, and tries again
     * on the next call, while there is no player view.
     */
    fun getGestureDetector(): GestureDetectorCompat? {
        var gestureDetector = gestureDetector
        return if (gestureDetector != null) {
            gestureDetector
        } else {
            val gestureDetectorInit = toroPlayer?.playerView?.context?.let {
                GestureDetectorCompat(it, FadeGestureListener(this))
            }
            this.gestureDetector = gestureDetectorInit
            gestureDetectorInit

        }
    }

    open fun setSeekCallback(seekCallback: ((BaseVideoData, Long) -> Unit)?) {
        this.seekCallback = seekCallback
    }

    // Every touch goes to the gesture detector and is consumed.
    open var touchListener: View.OnTouchListener = View.OnTouchListener { _, event ->
        getGestureDetector()?.onTouchEvent(event)
        true
    }

    final override fun hideLoader() {
        scheduleAutoHide()
    }

    override fun onPlayingChanged(isPlaying: Boolean) {
        super.onPlayingChanged(isPlaying)
        overlayHelper?.onPlaybackStateChanged()
    }

    final override fun seekTo(position: Long) = playerHelper?.seekTo(position)

    open fun getTimeText(): String = timeText

    /**
     * Removes only pending progress posts; the hide timer is untouched.
     */
    fun cancelProgressUpdates() = getHideControlsAction()?.let { handler.removeCallbacks(it) }

    val fullScreenVisibility: Int get() = if (canShowControls()) View.VISIBLE else View.GONE

    /**
     * Notifies the overlay of every visibility-based property, so the view re-reads the getters
     * after config or progress visibility changes.
     */
    fun refreshHelpers() {
        overlayHelper?.onMuteVisibilityChanged()
        overlayHelper?.onControlsVisibilityChanged()
        overlayHelper?.onFullScreenVisibilityChanged()
        overlayHelper?.onSeekbarVisibilityChanged()
        overlayHelper?.onVisibilityStateChanged()
        overlayHelper?.onExpandVisibilityChanged()
    }

    open val muteVisibility: Int get() = if (canShowControls() && getVideoConfig()?.showMute == 1) View.VISIBLE else View.GONE

    fun updateHelperState() {
        overlayHelper?.onStrokeChanged()
        overlayHelper?.onCornerRadiusChanged()
    }

    override fun pausePlayback() {
        setPlaybackState(false)
    }

    /**
     * Needs expandable 1 and orientation 1 in the config besides canShowControls.
     */
    open val expandVisibility: Int get() = if (canShowControls() && getVideoConfig()?.expandable == 1 && getVideoConfig()?.orientation == 1) View.VISIBLE else View.GONE

    /**
     * Unlike getCornerRadius, this needs both rounded corners and a stroke on the current video
     * data.
     */
    final override fun getRoundedCornerRadius(): Float {
        val data = videoData as? VideoViewStrokeData
        return if (data != null && data.makeCornersRounded && data.showStroke) AtomicLibInit.getDimension(R.dimen.corner_radius_base) else 0f
    }

    /**
     * Stroke data is stored before super.setItem; with autoplay 0 the controls become visible at
     * once, then progress is primed, which also starts the one-second loop.
     */
    final override fun setItem(data: BaseVideoData?) {
        strokeHelper.strokeData = data as? VideoViewStrokeData
        super.setItem(data)
        if (getVideoConfig()?.autoplay == 0) {
            updateControlsVisibility(true)
        }
        updateProgress()
    }

    companion object {

        /**
         * Reads the muted preference on each access; when muted it returns the icon_font_sound_on
         * string.
         */
        @JvmStatic
        val soundIconText get() =  if (VideoPreferences.mutedEnabled) AtomicLibInit.getString(R.string.icon_font_sound_on) else AtomicLibInit.getString(R.string.icon_font_sound_no)
    }


}
