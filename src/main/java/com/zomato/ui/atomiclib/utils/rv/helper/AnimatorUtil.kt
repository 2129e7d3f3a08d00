/*
 * Builds ready-to-start property animators for views: fades, scales, translations, a swipe-out, a
 * shake, and combined slide-in and slide-out sets. Each helper returns a configured ObjectAnimator
 * or AnimatorSet without starting it, so the caller chooses when to start it and can add listeners
 * first. The composite helpers reuse the single-property builders: slideIn joins fadeIn with
 * translateY, slideOutUp joins fadeOut with translateY, and getVisibilityAnimator and
 * scaleAnimator delegate to fadeIn, fadeOut and scaleXY. Shared interpolator instances in the
 * companion are reused across calls instead of being allocated per animator.
 */
package com.zomato.ui.atomiclib.utils.rv.helper

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.TimeInterpolator
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout

class AnimatorUtil {

    companion object {
        /**
         * These interpolators hold no per-animation state, so one instance is shared by every
         * animator built here.
         */
        val decelerateInterpolator = DecelerateInterpolator()
        private val accelerateInterpolator = AccelerateInterpolator()
        val linearInterpolator = LinearInterpolator()

        /**
         * Keeps the animator's current interpolator inside an InterpolatorWrapper, and falls back
         * to linear when none is set.
         */
        fun wrapInterpolator(animator: Animator) {
            animator.interpolator = InterpolatorWrapper(
                animator.interpolator ?: linearInterpolator
            )
        }

        /** Moves the view along x through the given values. */
        fun getTranslationXAnimator(view: View, duration: Long, interpolator: TimeInterpolator, vararg values: Float): ObjectAnimator =
            ObjectAnimator.ofFloat(view, View.TRANSLATION_X, *values).apply {
                this.duration = duration
                this.interpolator = interpolator
            }

        /**
         * A hidden or gone view is made visible first, because an alpha change alone would not
         * show it. Alpha always runs from 0 to 1, so the fade starts fully transparent whatever
         * the view's current alpha.
         */
        fun fadeIn(view: View, duration: Long): ObjectAnimator {
            if (view.visibility == View.GONE || view.visibility == View.INVISIBLE) {
                view.visibility = View.VISIBLE
            }
            return ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f).apply {
                this.duration = duration
            }
        }

        /**
         * Swipes the view out to the start while it fades, then puts it back in place, hidden, for
         * the next image to fade in.
         */
        fun swipe(view: View, duration: Long): AnimatorSet = AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(view, View.TRANSLATION_X, 0f, -view.width.toFloat()),
                ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0f)
            )
            this.duration = duration
            addListener(object : android.animation.AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Only translation is reset when the animation ends, so alpha stays at 0 and
                    // the view sits back in place but unseen.
                    view.translationX = 0f
                }
            })
        }

        fun slideIn(view: ViewGroup, duration: Long, slideFactor: Float): AnimatorSet {
            // A slideFactor of exactly 0 means the view slides by its full height. Any other value
            // is the distance in pixels: 40f starts the view 40px below its place and moves it up
            // to 0.
            val slideDistance = if (slideFactor == 0.0f) view.height.toFloat() else slideFactor
            val fadeAnimator = fadeIn(view, duration)
            val translateY = translateY(
                view,
                duration,
                decelerateInterpolator,
                slideDistance,
                0f
            )
            return AnimatorSet().apply {
                playTogether(fadeAnimator, translateY)
                // The set's duration overrides each child's duration, so the fade and the move
                // always finish together.
                this.duration = duration
            }
        }

        /**
         * The ViewHideListener is attached only when fadeToGone is true. Otherwise the view keeps
         * its visibility and just ends at alpha 0.
         */
        fun fadeOut(view: View, duration: Long = 300, fadeToGone: Boolean = false): ObjectAnimator {
            val animator = ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0f)
            if (fadeToGone) {
                animator.addListener(ViewHideListener(view))
            }
            animator.duration = duration
            return animator
        }

        fun scaleX(view: View, duration: Long, vararg values: Float): ObjectAnimator {
            val visibility = view.visibility
            if (visibility == View.INVISIBLE || visibility == View.GONE) {
                view.visibility = View.VISIBLE
            }
            return ObjectAnimator.ofFloat(view, View.SCALE_X, *values).apply {
                this.duration = duration
            }
        }

        /**
         * Unlike scaleX, this never changes visibility, and the view may be null. The same values
         * drive both axes, so the scaling is uniform.
         */
        fun scaleXY(view: View?, duration: Long, vararg values: Float): AnimatorSet {
            val scaleX = ObjectAnimator.ofFloat(view, View.SCALE_X, *values)
            val scaleY = ObjectAnimator.ofFloat(view, View.SCALE_Y, *values)
            return AnimatorSet().apply {
                playTogether(scaleX, scaleY)
                this.duration = duration
            }
        }

        /** Fades the view in (made visible first) or, when not [visible], out to gone. */
        fun getVisibilityAnimator(view: View, duration: Long, visible: Boolean): ObjectAnimator =
            if (visible) fadeIn(view, duration) else fadeOut(view, duration, fadeToGone = true)

        /** Scales the view on both axes from its size to [scale] times it. */
        fun scaleAnimator(view: View?, duration: Long, scale: Float): AnimatorSet = scaleXY(view, duration, 1f, scale)

        fun scaleY(view: View, duration: Long, vararg values: Float): ObjectAnimator {
            return ObjectAnimator.ofFloat(view, View.SCALE_Y, *values).apply {
                this.duration = duration
            }
        }

        fun translateX(
            view: View,
            duration: Long,
            interpolator: DecelerateInterpolator,
            vararg values: Float
        ): ObjectAnimator {
            val animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, *values).apply {
                this.duration = duration
            }
            animator.interpolator = interpolator
            return animator
        }

        fun translateY(
            view: View,
            duration: Long,
            interpolator: Interpolator?,
            vararg values: Float
        ): ObjectAnimator {
            val animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, *values).apply {
                this.duration = duration
            }
            // A null interpolator leaves ObjectAnimator's default one in place.
            interpolator?.let {
                animator.interpolator = it
            }
            return animator
        }

        /**
         * Traced: 50ms out to +10, then 10→-10→10 over 150ms played three times (repeatCount 2,
         * 450ms), then easing back to 0 over 150ms, for 650ms in total. The set sets no duration,
         * so each child keeps its own.
         */
        fun shake(view: View): AnimatorSet {
            val move1 = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, 0f, 10f).apply {
                interpolator = linearInterpolator
                duration = 50
            }
            val move2 = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, 10f, -10f, 10f).apply {
                interpolator = linearInterpolator
                duration = 150
                repeatCount = 2
            }
            val move3 = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, 10f, 0f).apply {
                interpolator = decelerateInterpolator
                duration = 150
            }
            return AnimatorSet().apply {
                playSequentially(move1, move2, move3)
            }
        }

        fun slideOutUp(view: LinearLayout, duration: Long, slideFactor: Float): AnimatorSet {
            // The measured height is used when it is above 0; otherwise slideFactor is the
            // distance. The view moves from 0 to minus that distance, so it goes upward. fadeOut
            // is called without fadeToGone, so visibility is left unchanged.
            val slideDistance = if (view.height > 0) view.height.toFloat() else slideFactor
            val fadeAnimator = fadeOut(view, duration)
            val translateY = translateY(
                view,
                duration,
                decelerateInterpolator,
                0f,
                1f * -slideDistance
            )
            return AnimatorSet().apply {
                playTogether(fadeAnimator, translateY)
                this.duration = duration
            }
        }
    }
}
