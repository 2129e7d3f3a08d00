/*
 * Chooses touch handling by integer kind and casts the target to match: 0 forwards to the
 * activity's fallback gesture handler, 1 hides the keyboard, 2 tracks and performs clicks, 3 stops
 * auto scroll, 4 finishes an audio-pill recording on release, 5 feeds a video gesture detector, 6
 * sets a view pager's scroll lock, and other kinds hand the event to an overlay container.
 */
package com.zomato.android.zcommons.referralScratchCard.view

import android.view.MotionEvent
import android.view.View
import com.zomato.commons.helpers.KeyboardHelper
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.atomiclib.init.providers.ProviderHelper
import kotlin.math.abs

class GestureTouchListener(
        private val target: Any,
        private val kind: Int
) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (kind) {
            0 -> return DetailedScratchCardActivity.dispatchGestureTouchFallback(
                target as   DetailedScratchCardActivity, event
            )
            1 -> {
                (target as   com.zomato.library.locations.search.ui.LocationSearchFragment).run {
        KeyboardHelper.hideKeyboardIfOpen(activity)
        return false
    }
            }
            2 -> {
                (target as   com.zomato.ui.atomiclib.uitracking.UiTrackingData).run {
        var consumed = false
        // Only ACTION_UP is consumed; the click runs only if the view has click listeners, and
        // tracking is skipped when the data disables click tracking.
        when (event.action) {
            MotionEvent.ACTION_UP -> {
                consumed = true

                if (view.hasOnClickListeners()) {
                    if (!disableClickTracking()) {
                        val tracker = AtomicLibInit.trackingProvider?.getTracker()
                        if (tracker != null) {
                            ProviderHelper.AnalyticsEventHelper.trackEvent(
                                tracker,
                                this
                            )
                        }
                    }
                    view.callOnClick()
                }
            }
        }
        return consumed
    }
            }
            3 -> {
                (target as   com.zomato.ui.lib.organisms.snippets.imagetext.v3Type57.ZV3ImageTextSnippetType57).run {
        stopAutoScroll()
        return false
    }
            }
            4 -> {
                (target as   com.zomato.ui.lib.organisms.snippets.instructions.v2.view.AudioInstructionPillView).run {
        reset()

        val action = event?.action
        // Down marks the pill pressed and lets the event pass; actions other than up and cancel
        // pass untouched.
        if (action == MotionEvent.ACTION_DOWN) {
            isPressed = true
            return false
        }

        if (action != MotionEvent.ACTION_CANCEL && action != MotionEvent.ACTION_UP) {
            return false
        }

        isPressed = false

        val x = event.x
		val y = event.y
		var tX = translationX
		var tY = translationY
		val pointerIndex = 0
		val historySize = event.historySize
		// Adds movement since the first historical sample to the translation: translation 0, first
		// x 100, current x 130 gives tX 30, a swipe.
		if (historySize > 0) {
		    val hX = event.getHistoricalX(pointerIndex, 0)
			val hY = event.getHistoricalY(pointerIndex, 0)
			tX += x - hX
			tY += y - hY
		}

        val shouldSwipe = abs(tX) > 0 || abs(tY) > 0
        // A swipe leaves the recording running unless forceCancelled is set, in which case the
        // release is processed and the flag cleared.
        if (shouldSwipe && !forceCancelled) {
            return false
        }

        forceCancelled = false

        val currentTime = System.currentTimeMillis()
        // A release within minPressDuration of recordStartTime also reports a cancel with the
        // error action; delete and stop callbacks run either way.
        if (currentTime - recordStartTime <= minPressDuration) {
            listener?.onAudioPillCancelled(data?.recordErrorAction)
        }
        callbacks?.onDeleteRequested()

        val permissionChecker = permissionChecker
        if (permissionChecker != null && permissionChecker.hasRecordPermission()) {
            permissionChecker.trackEvent("record_released")
        }
        listener?.onRecordingStopped()

        return true
    }
            }
            5 -> {
                (target as   com.zomato.ui.lib.organisms.snippets.video.baseViewModels.VideoAllControlsType1VM).run {
        // With tap-to-toggle on, the event is left for other handlers; otherwise the detector gets
        // it and it is consumed.
        if (isTapToToggleEnabled()) {
            return false
        }
        getGestureDetector()?.onTouchEvent(event)
        return true
    }
            }
            6 -> {
                (target as   com.zomato.ui.lib.organisms.snippets.viewpager.type1.ViewPagerType1).run {
        // Down and move call setScrollLocked(false); up, cancel and all other actions pass true,
        // and the event is never consumed.
        if (event.action == MotionEvent.ACTION_MOVE) {
            setScrollLocked(false)
        } else if (event.action == MotionEvent.ACTION_DOWN) {
            setScrollLocked(false)
        } else if (event.action == MotionEvent.ACTION_UP) {
            setScrollLocked(true)
        } else {
            setScrollLocked(true)
        }
        return false
    }
            }
            else -> {
                (target as   com.zomato.ui.lib.utils.rv.viewrenderer.viewholder.HorizontalListOverlayViewHolder).run {
        // Returns false when there is no type6Container.
        return type6Container?.onTouchEvent(event) ?: false
    }
            }
        }
    }
}
