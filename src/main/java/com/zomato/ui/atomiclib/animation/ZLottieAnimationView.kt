package com.zomato.ui.atomiclib.animation

import android.content.Context
import android.graphics.Canvas
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import com.airbnb.lottie.FontAssetDelegate
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieListener
import com.airbnb.lottie.LottieTask
import com.zomato.ui.atomiclib.data.image.AnimationData
import com.zomato.ui.atomiclib.utils.FontWrapper

/**
 * Wrapper for lottie animation including boiler plates
 */
class ZLottieAnimationView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyle: Int =0) : LottieAnimationView(context, attributeSet, defStyle) {

    /**
     * Keeping reference to this task so that it can be detached when the lottie is reloaded
     */
    @JvmField
    var compositionTask: LottieTask<LottieComposition>? = null

    /**
     * This is the custom result listener published to get callback when the failure happens
     */
    @JvmField
    var failureListener: LottieListener<Throwable>? = null

    init {
        // Every instance shares the companion delegate, so text layers use the Regular font.
        setFontAssetDelegate(fontDelegate)
    }

    /**
     * Sets the loaded composition on this view; detached from the previous task when a new url is loaded.
     * @see LottieListener
     */
    private val compositionListener = CompositionResultListener(this)

    private var taskFailureListener: LottieListener<Throwable>? = null

    /**
     * Exceptions thrown while starting the animation are passed to [failureListener] instead of crashing.
     */
    override fun playAnimation() {
        try {
            super.playAnimation()
        } catch (ex: Throwable) {
            failureListener?.onResult(ex)
        }
    }

    fun playAnimationSafely() = playAnimation()

    fun resumeLottie() = resumeAnimation()

    fun pauseLottie() = pauseAnimation()

    fun addLottieListener(listener: android.animation.Animator.AnimatorListener) = addAnimatorListener(listener)

    fun removeLottieListeners() = removeAllAnimatorListeners()

    /** Loads and shows the animation of the data, as [bindAnimationData] does. */
    fun setAnimationData(animData: AnimationData?) = bindAnimationData(this, animData)

    /**
     * Exceptions thrown while drawing hide the view and are passed to [failureListener].
     */
    override fun onDraw(canvas: Canvas) {
        try {
            super.onDraw(canvas)
        } catch (ex: Throwable) {
            // A GONE view is not drawn, so the failing draw is not repeated on later frames.
            visibility = View.GONE
            failureListener?.onResult(ex)
        }
    }

    override fun setAnimationFromUrl(url: String?) {
        compositionTask?.let {
            // compositionListener is taken off the old task while holding that task's lock, so a
            // late result for the previous url cannot replace the new one.
            it.removeListener(compositionListener)
            taskFailureListener?.let { old -> it.removeFailureListener(old) }
        }

        val task = LottieCompositionFactory.fromUrl(context, url)
        task.addListener(compositionListener)
        val failure = FailureResultListener(this, url)
        task.addFailureListener(failure)
        taskFailureListener = failure
        // Stored so that the next call, or a failure, can release this task.
        compositionTask = task
    }

    override fun setFailureListener(listener: LottieListener<Throwable>?) {
        super.setFailureListener(listener)
        // Also kept here because i(), onDraw and FailureResultListener report through
        // failureListener.
        failureListener = listener
    }

    companion object {

        /**
         * Used with [com.airbnb.lottie.LottieAnimationView.setFontAssetDelegate]; supplies the Regular font
         * from [FontWrapper] to the lottie animation
         */
        val fontDelegate: FontAssetDelegate = object : FontAssetDelegate() {
            override fun fetchFont(fontFamily: String?): Typeface {
                return FontWrapper.getTypeface(FontWrapper.Fonts.Regular) ?: Typeface.DEFAULT
            }
        }

        @JvmOverloads
        @JvmStatic
        fun bindAnimationData(zLottieAnimationView: ZLottieAnimationView, animData: AnimationData?, repeatCountIfNotPassed: Int = -1, defaultVisibility: Int = View.GONE) {
            // animData.repeatCount wins. repeatCountIfNotPassed, -1 by default, is used when
            // animData or its repeatCount is null.
            fun fixRepeatCount() = animData?.repeatCount ?: repeatCountIfNotPassed
            zLottieAnimationView.apply {
                // A null or blank url loads nothing and leaves defaultVisibility, which is GONE
                // unless passed. Otherwise loading starts and the view becomes VISIBLE.
                visibility =
                    if (animData?.url.isNullOrBlank()) defaultVisibility
                    else {
                        setAnimationFromUrl(animData?.url)
                        repeatCount = fixRepeatCount()
                        playAnimation()
                        View.VISIBLE
                    }
            }
        }
    }
}
