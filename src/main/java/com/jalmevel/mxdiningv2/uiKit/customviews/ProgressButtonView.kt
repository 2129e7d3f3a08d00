/*
 * Shows a progress-bar button that counts down to expiryUnixTime for types 2 and 7, stays a solid
 * bar for type 1 and switches to an expired look for type 6 or when time runs out. Attaching posts
 * resetRunnable, which rebuilds the state from the current wall-clock time, and
 * ExpiryCountDownTimer then updates the bar each second until it calls expire(). expire() tints
 * the bar with buttonExpiryColor, may start a color blink and a delayed visibility blink, and
 * notifies expireListener. Fields set after attaching take effect only when resetRunnable runs
 * again. Detaching stops the timer, both runnables and the blink animator.
 */
package com.jalmevel.mxdiningv2.uiKit.customviews

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.text.format.DateUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.vectordrawable.graphics.drawable.ArgbEvaluator
import com.application.zomato.partner.dining.R
import com.jalmevel.mxdiningv2.Styleables
import com.jalmevel.mxdiningv2.databinding.LoadingStateBinding
import com.jalmevel.mxdiningv2.helpers.UiUtils
import androidx.viewbinding.ViewBindings
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.sushilib.atoms.textviews.SushiTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import java.util.concurrent.TimeUnit
import kotlin.math.max

class ProgressButtonView : FrameLayout {

    companion object {

        /**
         * Used both as the default style resource passed to obtainStyledAttributes and as the
         * layer index in applyProgressColors.
         */
        const val DEFAULT_INDEX = 0

        /**
         * Each call flips the subtitle, the bar and the title between VISIBLE and GONE, then
         * schedules itself again after 1000 ms, so the subtitle alternates with the bar and title
         * once a second.
         */
        private fun blinkFunction(view: ProgressButtonView) {
            val diff = System.currentTimeMillis() - view.expiryUnixTime
            val mins = TimeUnit.MILLISECONDS.toMinutes(diff)
            view.binding?.let { binding ->
                binding.subtitleView.visibility =
                    if (binding.subtitleView.visibility == View.VISIBLE) View.GONE else View.VISIBLE
                binding.bar.visibility =
                    if (binding.bar.visibility == View.VISIBLE) View.GONE else View.VISIBLE
                binding.title.visibility =
                    if (binding.title.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            }
            // Removing before posting keeps a single pending blink, even when expire() and this
            // loop both schedule it.
            view.removeCallbacks(view.blinkRunnable)
            view.postDelayed(view.blinkRunnable,1000)
        }

        /**
         * Rebuilds the display from the stored type and times: it ends the visibility blink,
         * restores the normal layout, then restarts the countdown or sets the final state.
         */
        private fun resumeCountdown(view: ProgressButtonView) {
            view.removeCallbacks(view.blinkRunnable)
            view.binding?.let{ binding ->
                binding.subtitleView.visibility = View.GONE
                binding.bar.visibility = View.VISIBLE
                binding.title.visibility = View.VISIBLE
                // Types 2 and 7 count down to expiryUnixTime; type 2 also shows the remaining time
                if (view.progressButtonType == 7 || view.progressButtonType == 2) {
                    if ((view.progressButtonType == 2 && view.expiryUnixTime > 0)
                        || (view.progressButtonType == 7 && view.expiryUnixTime > 0)
                    ) {
                        // Remaining time in ms. For example, a deadline 45,000 ms away with a
                        // 60,000 ms expiryDuration gives a bar at 45 of 60 and, for type 2,
                        // "<text> (00:45)".
                        val result = view.expiryUnixTime - System.currentTimeMillis()
                        if (result > 0) {
                            view.setBlinkRunning(false)
                            view.applyProgressColors(view.buttonColor, view.trackColor)
                            view.binding?.bar?.let { progressBar ->
                                view.binding?.title?.text = if (view.progressButtonType == 2) {
                                    String.format(
                                        "%s (%s)",
                                        view.text,
                                        DateUtils.formatElapsedTime(result / 1000)
                                    )
                                } else {
                                    view.text
                                }
                                progressBar.max = TimeUnit.MILLISECONDS.toSeconds(view.expiryDuration).toInt()
                                progressBar.progress = TimeUnit.MILLISECONDS.toSeconds(result).toInt()
                                // Any earlier timer is cancelled first, so re-attaching does not
                                // leave two timers that would each call expire().
                                view.countDownTimer?.cancel()
                                view.countDownTimer = ExpiryCountDownTimer(result, view)
                                view.countDownTimer?.start()
                            }
                        } else {
                            // The deadline has already passed, so the button goes straight to its
                            // expired state.
                            view.countDownTimer?.cancel()
                            view.expire()
                        }
                    }
                } else {
                    view.countDownTimer?.cancel()
                    if (view.progressButtonType == 1) {
                        view.countDownTimer?.cancel()
                        view.setBlinkRunning(false)
                        // Type 1 paints both the progress and the background with buttonColor and
                        // fills the bar, which reads as a plain solid button.
                        val color = view.buttonColor
                        view.applyProgressColors(color, color)
                        view.binding?.let{ binding ->
                            binding.bar.max = 100
                            binding.bar.progress = 100
                            view.text?.let { text -> binding.title.text = text }
                        }
                    } else if (view.progressButtonType == 6) {
                        // Type 6 is shown as expired as soon as it resumes.
                        view.expire()
                    }
                }
            }
        }
    }

    /**
     * The setter pushes the plain text into the title. The countdown paths append the remaining
     * time to it for type 2.
     */
    var text: String? = null
        set(value) {
            field = value
            binding?.title?.text = value
        }

    var binding: LoadingStateBinding? = null

    /**
     * Replaced only in resumeCountdown, after cancelling the previous timer, and cancelled on
     * detach.
     */
    var countDownTimer: ExpiryCountDownTimer? = null

    /**
     * Created on the first setBlinkRunning(true) and set to null by setBlinkRunning(false).
     * ExpiryCountDownTimer checks whether it is running on each tick.
     */
    var blinkAnimator: ValueAnimator? = null

    /**
     * Full countdown length in ms. Converted to seconds, it becomes the bar's max.
     */
    var expiryDuration: Long = 0

    /**
     * Deadline in epoch ms. Types 2 and 7 start a countdown only when it is above 0.
     */
    var expiryUnixTime: Long = 0

    /**
     * Epoch ms at which expire() starts the visibility blink. A value of 0 or less leaves the
     * blink off.
     */
    var delayStartUnixTime: Long = 0


    var expireListener: ExpireListener? = null

    var shouldRunExpiredTimer = false

    /**
     * expire() passes this to setBlinkRunning, so false stops any color blink instead of starting
     * one.
     */
    var blinkAfterExpire = true
    var hideOnExpire = false

    var trackColor = ResourceUtils.getColor2(R.color.sushi_green_400)

    /**
     * Setting buttonColor recomputes trackColor by lightening the new color by 0.1 and repaints
     * the bar, so any custom trackColor must be assigned afterwards. The initial value does not
     * run this setter.
     */
    var buttonColor = ResourceUtils.getColor2(R.color.sushi_green_600)
        set(value) {
            field = value
            trackColor = UiUtils.adjustColorLightness(0.1f,value)
            applyProgressColors(buttonColor,trackColor)
        }

    /**
     * Read when expire() tints the bar and when the blink animator is built. An animator that
     * already exists keeps the colors it was built with.
     */
    var buttonExpiryColor = ResourceUtils.getColor2(R.color.sushi_red_600)

    var textColor = ResourceUtils.getColor2(R.color.sushi_white)
        set(value) {
            field = value
            binding?.title?.setTextColor(value)
        }

    /**
     * The bar is scaled vertically by the ratio to the default size, so a value twice
     * progress_bar_size gives scaleY 2. The content layout height is set to the value truncated to
     * pixels.
     */
    @set:JvmName("setHeight")
    var progressHeight = ResourceUtils.getDimension3(R.dimen.progress_bar_size)
        set(value) {
            field = value
            val ratio = value / ResourceUtils.getDimension3(R.dimen.progress_bar_size)
            binding?.contentLayout?.layoutParams?.height = value.toInt()
            binding?.bar?.scaleY = ratio
        }

    val defaultTextSize = ResourceUtils.getDimension3(R.dimen.sushi_textsize_500)

    /**
     * resumeCountdown acts on types 1, 2, 6 and 7. For any other type it only cancels the timer
     * and restores visibility.
     */
    var progressButtonType: Int = 1

    /**
     * A single stored instance, so removeCallbacks can find and drop it.
     */
    val blinkRunnable = Runnable {
        blinkFunction(this)
    }


    /**
     * Posted on attach, so the state is rebuilt after the view has joined its window.
     */
    val resetRunnable = Runnable {
        resumeCountdown(this)
    }

    constructor(context: Context) : super(context) {
        initViews(null, 0)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initViews(attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        initViews(attrs, defStyle)
    }

    /**
     * Inflates the layout and looks up the bar, the late-by text and the title in that order.
     * missingId tracks the first view not found so the exception names it.
     */
    fun initViews(attrs: AttributeSet?, defStyle: Int) {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_progress_button, this, false)
        addView(view)
        val layout = view as FrameLayout
        var missingId = R.id.progressBar
        val progressBar: ProgressBar? = ViewBindings.findChildViewById(view, R.id.progressBar)
        if (progressBar != null) {
            missingId = R.id.tvLateBy
            val lateByView: SushiTextView? = ViewBindings.findChildViewById(view, R.id.tvLateBy)
            if (lateByView != null) {
                missingId = R.id.tvTitle
                val titleView: ZTextView? = ViewBindings.findChildViewById(view, R.id.tvTitle)
                if (titleView != null) {
                    val binding = LoadingStateBinding(layout, layout, progressBar, lateByView, titleView)
                    this.binding = binding

                    // Attributes are read by index into Styleables.ATTRIBUTE_IDS: 4 is the text, 1
                    // the text color, 3 the button color, 0 the text size in px, 2 the progress
                    // height and 6 the type. They are assigned through the property setters, so
                    // their side effects run too.
                    context.obtainStyledAttributes(
                        attrs,
                        Styleables.ATTRIBUTE_IDS,
                        defStyle,
                        DEFAULT_INDEX
                    ).apply {

                        text = getString(4)

                        if (hasValue(1)) {
                            textColor = getColor(1, textColor)
                        }

                        if (hasValue(3)) {
                            buttonColor = getColor(3, buttonColor)
                        }

                        if (hasValue(0)) {
                            val textSize = getDimension(0, defaultTextSize)
                            binding.title.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize)
                        }

                        if (hasValue(2)) {
                            progressHeight = getDimension(2, progressHeight)
                        }
                        if (hasValue(6)) {
                            progressButtonType = getInt(6, progressButtonType)
                        }
                        // Gives the subtitle a transparent rounded background with a red stroke.
                        AtomicViewUtils.setRoundedBackgroundWithStroke(
                            binding.subtitleView,
                            ResourceUtils.getColor2(R.color.color_transparent),
                            ResourceUtils.getDimension(R.dimen.sushi_spacing_macro),
                            ResourceUtils.getColor2(R.color.sushi_red_600),
                            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_pico)
                        )
                        // A TypedArray has to be recycled once the attributes are read.
                        recycle()
                    }
                    return
                }
            }
        }
        // Reached only when a lookup failed; the exception names that view's resource.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * The animator is built once and cycles every 700 ms from buttonExpiryColor to a color 0.5
     * lighter and back, repeating without end. Cancelling it directly, as ExpiryCountDownTimer
     * does, leaves the bar in buttonExpiryColor.
     */
    fun setBlinkRunning(isRunning: Boolean) {
        val duration: Long = 700
        if (blinkAnimator == null && isRunning) {
            val blinkColor = UiUtils.adjustColorLightness(0.5f, buttonExpiryColor)
            blinkAnimator =
                ValueAnimator.ofObject(ArgbEvaluator(), buttonExpiryColor, blinkColor, buttonExpiryColor)
            blinkAnimator?.repeatCount = ValueAnimator.INFINITE
            // The merged AnimationUpdateListener's case 0, run here: the ARGB value tints the bar.
            blinkAnimator?.addUpdateListener { animator ->
                val color = animator.animatedValue as Int
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
                    binding?.bar?.progressDrawable?.setColorFilter(color, PorterDuff.Mode.SRC_IN)
                } else {
                    binding?.bar?.progressTintList = ColorStateList.valueOf(color)
                }
            }
            blinkAnimator?.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {}
                override fun onAnimationEnd(animator: Animator) {}
                override fun onAnimationCancel(animator: Animator) {
                    if(Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
                        binding?.bar?.progressDrawable?.setColorFilter(
                            buttonExpiryColor,
                            PorterDuff.Mode.SRC_IN
                        )
                    } else {
                        binding?.bar?.progressTintList = ColorStateList.valueOf(buttonExpiryColor)
                    }
                }
                override fun onAnimationRepeat(animator: Animator) {}
            })
            blinkAnimator?.duration = duration
        }

        // Calling start() on an animator that is already running starts it over from the
        // beginning.
        if (isRunning) {
            blinkAnimator?.start()
        } else {
            // The listeners are removed before cancelling, so stopping here skips the cancel
            // listener and the bar keeps its last blink frame. Nulling the field makes the next
            // start build a fresh animator from the current buttonExpiryColor.
            blinkAnimator?.let { animator ->
                animator.repeatCount = 0
                animator.removeAllListeners()
                animator.removeAllUpdateListeners()
                animator.cancel()
            }
            blinkAnimator = null
        }
    }

    /**
     * Tints the bar, fills it and resets the title, schedules the visibility blink, sets the color
     * blink, notifies the listener, then hides the view if asked to.
     */
    fun expire() {
        applyProgressColors(buttonExpiryColor,buttonExpiryColor)
        binding?.let{ binding ->
            binding.bar.max = 100
            binding.bar.progress = 100
            binding.title.text = text
            if (delayStartUnixTime > 0) {
                // A start time 5,000 ms ahead delays the blink by 5,000 ms. A start time already
                // past clamps the delay to 0, so the blink starts at once.
                val delay = max(0L, delayStartUnixTime - System.currentTimeMillis())
                postDelayed(blinkRunnable, delay)
            }
        }
        setBlinkRunning(blinkAfterExpire)
        expireListener?.onExpire()
        if (hideOnExpire) {
            visibility = View.GONE
        }
    }

    /**
     * On API 21 the filter on the whole drawable tints every layer, then layer 0 is set to
     * buttonColor and layer 2 to backgroundColor. Every other level sets the progress and
     * background tint lists.
     */
    fun applyProgressColors(color: Int, backgroundColor: Int) {
        binding?.let { binding ->
            if(Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
                val layerDrawable = binding.bar.progressDrawable as LayerDrawable
                binding.bar.progressDrawable.setColorFilter(color, PorterDuff.Mode.SRC_IN)
                layerDrawable.getDrawable(DEFAULT_INDEX).setColorFilter(
                    buttonColor,
                    PorterDuff.Mode.SRC_IN
                )
                layerDrawable.getDrawable(2)
                    .setColorFilter(backgroundColor, PorterDuff.Mode.SRC_IN)
            } else {
                binding.bar.progressTintList = ColorStateList.valueOf(color)
                binding.bar.progressBackgroundTintList = ColorStateList.valueOf(backgroundColor)
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        post(resetRunnable)
    }

    /**
     * Stops every timer and animation before the view leaves the window, so no callback touches a
     * detached view.
     */
    override fun onDetachedFromWindow() {
        removeCallbacks(resetRunnable)
        removeCallbacks(blinkRunnable)
        countDownTimer?.cancel()
        setBlinkRunning(false)
        super.onDetachedFromWindow()
    }

    fun setAllCaps(allCaps: Boolean) {
        binding?.title?.isAllCaps = allCaps
    }

    fun setExpired(expired: Boolean) {
    }
}

// The binding is shared with the radio snippet, so its fields are plain views; these are the
// progress button's own views.
internal val LoadingStateBinding.bar: ProgressBar get() = progressBar as ProgressBar
/**
 * These casts throw if the binding was built with a bar or title of a different view type.
 */
internal val LoadingStateBinding.title: ZTextView get() = titleView as ZTextView
