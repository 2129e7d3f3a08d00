/*
 * Two touch listeners. StoryTouchListener keeps its gesture state in fields of the
 * ZStoryFragmentType4 it is given. ACTION_DOWN records start positions. On the first lift,
 * ACTION_UP reveals the story overlays and resumes playback; after that, it treats a short
 * vertical movement as a tap that flips mute. ACTION_MOVE turns a downward swipe on the first page
 * into closing the activity. TextContainerTouchListener dims a TextView while it is touched and
 * clicks the view on release. Both return true for every event, so the framework skips the view's
 * default onTouchEvent.
 */
package com.zomato.android.zcommons.utils

import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.application.zomato.partner.dining.R
import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.jalmevel.mxdiningv2.jumbo.TrackingDispatcher
import com.zomato.android.zcommons.zStories.ZStoryFragmentType4
import com.zomato.android.zcommons.zStories.data.ZStoryType4Data
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.lib.data.video.NetworkVideoData
import com.zomato.ui.lib.organisms.snippets.video.utils.VideoPreferences
import kotlin.math.abs

class StoryTouchListener(private val fragment: ZStoryFragmentType4) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // The view's own handling runs first, because returning true below stops the framework
        // from calling it.
        v?.onTouchEvent(event)
        if (event != null) {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // The two reference points use different frames: downY is the screen-relative
                    // rawY used by ACTION_MOVE, while downX receives the view-relative y that
                    // ACTION_UP compares with event.y.
                    fragment.downY = event.rawY
                    fragment.downX = event.y
                }
                MotionEvent.ACTION_UP -> {
                    val y = event.y

                    // Only the first lift after load does this setup, and the else-if means that
                    // lift never toggles sound.
                    if (fragment.isFirstLoad) {
                        fragment.isFirstLoad = false
                        fragment.binding!!.topGradient.visibility = View.VISIBLE
                        // Each overlay is shown only when its story data is present and hidden
                        // otherwise, so a null storyData hides all four; binding!! throws if the
                        // binding is null.
                        fragment.storyData?.rightIconsContainer?.toggleButtonContainer?.toggleButton?.let {
                            fragment.binding!!.imageContainer.visibility = View.VISIBLE
                        } ?: run {
                            fragment.binding!!.imageContainer.visibility = View.GONE
                        }

                        fragment.storyData?.rightIconsContainer?.shareIcon?.let {
                            fragment.binding!!.rightIcon.visibility = View.VISIBLE
                        } ?: run {
                            fragment.binding!!.rightIcon.visibility = View.GONE
                        }

                        fragment.storyData?.progressBarData?.let {
                            fragment.binding!!.progressBar.visibility = View.VISIBLE
                        } ?: run {
                            fragment.binding!!.progressBar.visibility = View.GONE
                        }

                        fragment.storyData?.rightIconsContainer?.moreIcon?.let {
                            fragment.binding!!.leftIcon.visibility = View.VISIBLE
                        } ?: run {
                            fragment.binding!!.leftIcon.visibility = View.GONE
                        }

                        // for the first time when user performs UP ACTION
                        fragment.callback?.setInteractionEnabled(true)
                        // Progress is unpaused, the animator is resumed only if it was paused, and
                        // then the video resumes.
                        fragment.callback?.setProgressPaused(false)
                        if (fragment.progressAnimator?.isPaused == true) {
                            fragment.progressAnimator?.resume()
                        }
                        fragment.videoObserver?.resumeVideo()
                    } else if (abs(fragment.downX - y) <= ResourceUtils.getDimension3(R.dimen.size_32)) {
                        // a short vertical movement counts as a tap that toggles the video preference
                        (((fragment.vibesList
                            ?.vibesList
                            ?.get(0)
                            ?.storyPageData as? ZStoryType4Data)
                            ?.media?.mediaData as? NetworkVideoData))?.let {
                            // The toggle runs only when the first vibe's page is ZStoryType4Data
                            // with NetworkVideoData media; any other shape, or a null along the
                            // chain, does nothing. The tracked index falls back to 0 when the
                            // callback is null.
                            val index = fragment.callback?.getCurrentPageIndex()
                            // autoplayEnabled is read as the current muted state: true leads to
                            // unmuting, hiding the volume icon, clearing the flag and sending var4
                            // true with tap5; false does the reverse.
                            val isMuted = VideoPreferences.autoplayEnabled
                            if (isMuted) {
                                fragment.showVolumeIcon(false)
                                VideoPreferences.setAutoplayEnabled(false)
                                fragment.videoObserver?.playerHelper?.unmute()
                                // The event is tracked only when a provider is set, but the player
                                // change above happens either way.
                                RequestHeaders.provider?.let { provider ->
                                    provider.getTracker()
                                    TrackingDispatcher.trackEvent(
                                        BaseTrackingData.getEventData(
                                            fragment.storyData?.trackingDataList
                                        ),
                                        "tap5",
                                        hashMapOf(
                                            "var3" to (index ?: 0),
                                            "var4" to true
                                        ),
                                        null,
                                        null
                                    )
                                }
                            } else {
                                fragment.showVolumeIcon(true)
                                VideoPreferences.setAutoplayEnabled(true)
                                fragment.videoObserver?.playerHelper?.mute()
                                RequestHeaders.provider?.let { provider ->
                                    provider.getTracker()
                                    TrackingDispatcher.trackEvent(
                                        BaseTrackingData.getEventData(
                                            fragment.storyData?.trackingDataList
                                        ),
                                        "tap5",
                                        hashMapOf(
                                            "var3" to (index ?: 0),
                                            "var4" to false
                                        ),
                                        null,
                                        null
                                    )
                                }

                            }

                        }
                    }
                }
                MotionEvent.ACTION_MOVE -> {
                    // A positive distance means the finger moved up. For example, downY 300 and
                    // rawY 325 give -25, so the finger is 25 px lower and passes the -20 test;
                    // rawY 310 gives -10 and does nothing.
                    val swipeDistance = fragment.downY - event.rawY
                    val shouldMoveFromTop = fragment.downY > event.rawY
                    if (!shouldMoveFromTop && swipeDistance < -20) {
                        // Dismissal is limited to page index 0, and a null callback or index skips
                        // it. ACTION_MOVE arrives many times per swipe, so this check can pass on
                        // several consecutive events.
                        fragment.callback?.getCurrentPageIndex()?.let { index ->
                            if (index == 0) {
                                RequestHeaders.provider?.let { provider ->
                                    provider.getTracker()
                                    TrackingDispatcher.trackEvent(
                                        BaseTrackingData.getEventData(
                                            fragment.storyData?.trackingDataList
                                        ),
                                        "page_dismiss",
                                        hashMapOf(
                                            "var3" to index
                                        ),
                                        null,
                                        null
                                    )
                                }
                                if (fragment.isAdded) {
                                    fragment.let { nnFragment ->

                                        val activity = nnFragment.activity
                                        // Finishing requires the activity to be neither finishing
                                        // nor destroyed, so finish is called at most once even
                                        // across repeated moves.
                                        if (activity != null && !activity.isFinishing &&
                                            !activity.isDestroyed
                                        ) {
                                            activity.finish()
                                            // The call passes fade_in as the enter animation and
                                            // slide_out_bottom as the exit animation for the exit
                                            // that was just started.
                                            activity.overridePendingTransition(
                                                R.anim.fade_in,
                                                R.anim.slide_out_bottom
                                            )
                                        }
                                    }
                                }
                            }

                        }
                    }
                }
            }
        }
        return true
    }
}

class TextContainerTouchListener(private val textLayoutContainer: TextView) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // A null view leaves the alpha unchanged, but the event is still consumed.
        if (v != null) {
            when (event?.action) {
                MotionEvent.ACTION_DOWN -> {
                    textLayoutContainer.alpha = 0.65f
                }
                MotionEvent.ACTION_UP -> {
                    textLayoutContainer.alpha = 1f
                    // The click fires on every UP, with no check that the finger stayed inside the
                    // view; CANCEL restores the alpha without clicking.
                    v.performClick()
                }
                MotionEvent.ACTION_MOVE -> {
                    textLayoutContainer.alpha = 0.65f
                }
                MotionEvent.ACTION_CANCEL -> {
                    textLayoutContainer.alpha = 1f
                }
            }
        }
        return true
    }
}
