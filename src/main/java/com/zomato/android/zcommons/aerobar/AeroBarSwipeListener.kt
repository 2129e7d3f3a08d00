/*
 * Touch listener that lets a bar be dragged sideways and then either flung off or settled. It acts
 * only while interaction.isAnimating() is true. Left drags need isExpanded and right drags need
 * isEnabled. During a swipe the view follows the finger, and onSwipeProgress decides whether the
 * bar stays revealed. On release, a long enough drag or a fast enough fling animates the view off
 * by the card count and calls onAeroBarAdded(null). Otherwise the bar settles to its reveal offset
 * or to zero. A VelocityTracker is obtained for each gesture and recycled at up or cancel, and
 * isTrackerInUse stops it being recycled twice.
 */
package com.zomato.android.zcommons.aerobar

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import kotlin.math.abs

open class AeroBarSwipeListener(
    private val mView: View,
    private val interaction: AeroBarStateProvider,
) : View.OnTouchListener {
    private val minFlingVelocity: Int
    private val maxFlingVelocity: Int
    private var velocityTracker: VelocityTracker
    /**
     * True while velocityTracker has not been recycled. It starts true because init obtains one.
     */
    private var isTrackerInUse = true
    private var touchDownX = 0f
    private var touchDownY = 0f

    private var isSwiping = false
    /**
     * Set by onSwipeProgress during a drag. It decides whether settleSwipe goes to the reveal
     * offset or back to zero.
     */
    private var isRevealed = false
    /**
     * The offset last applied to the view. Settle animations start from it.
     */
    var translationX = 0f
    /**
     * True after a settle to the reveal offset. Later drags add that offset back so the bar moves
     * on from where it rests.
     */
    var isRevealing = false

    init {
        val configuration = ViewConfiguration.get(mView.context)
        // Sixteen times the system minimum, compared at release with speeds measured in pixels per
        // 100 ms.
        minFlingVelocity = configuration.scaledMinimumFlingVelocity * 16
        maxFlingVelocity = configuration.scaledMaximumFlingVelocity

        velocityTracker = VelocityTracker.obtain()
    }

    /**
     * Gives the signed reveal distance from getProgress. When both directions are allowed, the
     * sign follows the current offset. Expanded alone reveals left and enabled alone reveals
     * right. Example: progress 40 with only isExpanded gives -40.
     */
    private fun computeRevealOffset(): Float {
        return when {
            (interaction.isEnabled()) && interaction.isExpanded() ->
                if (translationX > 0) interaction.getProgress() else -interaction.getProgress()
            interaction.isExpanded() -> -interaction.getProgress()
            interaction.isEnabled() -> interaction.getProgress()
            else -> 0f
        }
    }

    private fun settleSwipe() {
        val target = if(isRevealed) {
            isRevealing = true
            computeRevealOffset()
        } else {
            isRevealing = false
            0f
        }
        // Animates over 100 ms, updating the field and the view together on each frame.
        ValueAnimator.ofFloat(translationX, target).apply {
            addUpdateListener { animator ->
                translationX = animator.animatedValue as Float
                mView.translationX = translationX
            }
            duration = 100
            start()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        // Until the interaction reports it is animating, events are not handled or consumed.
        if (!interaction.isAnimating()) {
            return false
        }

        when (event?.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                touchDownX = event.rawX
                touchDownY = event.rawY
                // Recycles a tracker left from an earlier gesture before obtaining a new one.
                if (isTrackerInUse) velocityTracker.recycle()
                velocityTracker = VelocityTracker.obtain()
                isTrackerInUse = true
                velocityTracker.addMovement(event)
                isSwiping = false
            }

            MotionEvent.ACTION_UP -> {
                velocityTracker.addMovement(event)
                velocityTracker.computeCurrentVelocity(100)
                val deltaX = event.rawX - touchDownX
                val velocityX = velocityTracker.xVelocity
                val absVelocityX = abs(velocityX)
                val absVelocityY = abs(velocityTracker.yVelocity)
                var dismiss = false
                var isExpanding = false
                // A drag dismisses when it is longer than half the card count, taken as pixels.
                // Example: card count 600 needs more than 300 px. Integer division applies, so 601
                // also needs more than 300 px.
                if (abs(deltaX) > interaction.getCardCount() / 2 && isSwiping) {
                    dismiss = true
                    isExpanding = deltaX > 0
                } else if (minFlingVelocity <= absVelocityX && absVelocityX <= maxFlingVelocity
                    && absVelocityY < absVelocityX && isSwiping
                ) {
                    // dismiss only if flinging in the same direction as dragging
                    dismiss = velocityX < 0 == deltaX < 0
                    // The direction comes from the fling velocity here, not from the drag
                    // distance.
                    isExpanding = velocityTracker.xVelocity > 0
                }

                if (dismiss) {
                    when {
                        // A left dismissal needs isExpanded and a right one needs isEnabled. If
                        // neither holds, nothing animates.
                        interaction.isExpanded() && !isExpanding -> {
                            mView.animate()
                                .translationX(-interaction.getCardCount().toFloat())
                                .setDuration(50L)
                                .setListener(object : AnimatorListenerAdapter() {
                                    override fun onAnimationEnd(animation: Animator) {
                                        interaction.onAeroBarAdded(null)
                                    }
                                })
                        }
                        interaction.isEnabled() && isExpanding -> {
                            mView.animate()
                                .translationX(interaction.getCardCount().toFloat())
                                .setDuration(50L)
                                .setListener(object : AnimatorListenerAdapter() {
                                    override fun onAnimationEnd(animation: Animator) {
                                        interaction.onAeroBarAdded(null)
                                    }
                                })
                        }
                    }
                } else if (isSwiping){
                    settleSwipe()
                }
                velocityTracker.recycle()
                isTrackerInUse = false
                touchDownX = 0f
                touchDownY = 0f
                // The up is consumed only when it ended a swipe, so a plain tap is left to the
                // view.
                return isSwiping
            }

            MotionEvent.ACTION_CANCEL ->{
                // settleSwipe reads translationX before it is zeroed below, so the animation
                // starts from the dragged offset.
                settleSwipe()
                velocityTracker.recycle()
                isTrackerInUse = false
                translationX = 0f
                touchDownX = 0f
                touchDownY = 0f
                isSwiping = false
            }

            MotionEvent.ACTION_MOVE -> {
                velocityTracker.addMovement(event)
                val deltaX: Float = event.rawX - touchDownX
                val deltaY = event.rawY - touchDownY
                // A move becomes a swipe once horizontal travel is more than twice the vertical,
                // and it stays one until the next down or cancel. The parent is then told not to
                // intercept the gesture.
                if (abs(deltaX) > 0 && abs(deltaY) < abs(deltaX) / 2) {
                    isSwiping = true
                    mView.parent.requestDisallowInterceptTouchEvent(true)
                }
                if (isSwiping) {
                    // Called with null on every move of a swipe.
                    interaction.onAeroBarRemoved(null)
                    if(deltaX < 0) {
                        if(interaction.isExpanded()) {
                            // Adds any reveal offset already showing to the drag. Example: only
                            // isExpanded, progress 40, revealed, dragged -30 gives -70.
                            translationX = deltaX - DEFAULT_STATE + if (isRevealing) computeRevealOffset() else 0f
                            mView.translationX = translationX
                            isRevealed = interaction.onSwipeProgress(translationX)
                        } else if(isRevealing) {
                            isRevealed = false
                            settleSwipe()
                        }
                    } else if(deltaX > 0){
                        if(interaction.isEnabled()) {
                            translationX = deltaX - DEFAULT_STATE + if (isRevealing) computeRevealOffset() else 0f
                            mView.translationX = translationX
                            isRevealed = interaction.onSwipeProgress(translationX)
                        } else if(isRevealing) {
                            isRevealed = false
                            settleSwipe()
                        }
                    }
                    // Every move of a swipe is consumed.
                    return true
                }
            }
        }
        return false
    }

    companion object {
        const val DEFAULT_STATE = 0
    }

}
