/*
 * Five star ImageViews are built in init, and each one is wired so that a tap sets the rating to
 * its position plus one and reports that number to the listener. setData stores a
 * FeedbackRatingBarData and resolves its dimension resources into star sizes, gaps and the bar's
 * end margin, then sets the starting rating. Every rating change goes through the clamping setter,
 * which calls refreshStars. That method tints each star from the stored data and, when a selected
 * size is given, resizes it. The listener also hears when the view attaches to or detaches from a
 * window.
 */
package com.zomato.ui.atomiclib.snippets

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.Gravity
import android.view.HapticFeedbackConstants
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.application.zomato.partner.dining.R

/**
 * Five stars that the user taps to rate from 1 to 5. The stars up to the rating are filled; a tap
 * sets the rating and tells the listener.
 */
class FeedbackRatingBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /** Told of each rating the user picks. */
    fun interface OnRatingChangeListener {
        /**
         * This is the single abstract method, so a lambda can implement the listener; the window
         * hooks below do nothing unless overridden.
         */
        fun onRatingChanged(rating: Int)
        fun onAttachToWindow() {}
        fun onDetachFromWindow() {}
    }

    private var listener: OnRatingChangeListener? = null
    /**
     * refreshStars reads this on every rating change, so colours and sizes always follow the last
     * setData.
     */
    private var data: FeedbackRatingBarData? = null
    private val stars = ArrayList<ImageView>(STAR_COUNT)

    /** The rating shown, 0 for none. */
    var rating: Int = 0
        set(value) {
            // Out-of-range values are clamped rather than rejected, so 7 becomes 5 and -1 becomes
            // 0.
            field = value.coerceIn(0, STAR_COUNT)
            refreshStars()
        }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        for (i in 0 until STAR_COUNT) {
            val star = ImageView(context).apply {
                setImageResource(R.drawable.feedback_rating_star)
                // Only taps reach the listener; ratings set by setData or by assigning rating are
                // not reported.
                setOnClickListener {
                    performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                    rating = i + 1
                    listener?.onRatingChanged(i + 1)
                }
            }
            stars.add(star)
            addView(star)
        }
        // No data has been set yet, so every star gets the unfilled default tint because the
        // rating is 0.
        refreshStars()
    }

    fun setOnRatingChangeListener(listener: OnRatingChangeListener?) {
        this.listener = listener
    }

    fun setData(data: FeedbackRatingBarData?) {
        this.data = data
        val res = context.resources
        // Without a starSize resource, the stars wrap their drawable.
        val size = data?.starSize?.let { res.getDimensionPixelSize(it) } ?: LayoutParams.WRAP_CONTENT
        val spacing = data?.starSpacing?.let { res.getDimensionPixelSize(it) } ?: 0
        stars.forEachIndexed { index, star ->
            star.layoutParams = LayoutParams(size, size).apply {
                // Only the first four stars get a trailing gap, so the last star ends flush with
                // the bar.
                if (index < STAR_COUNT - 1) marginEnd = spacing
            }
        }
        // This only takes effect when the bar already has MarginLayoutParams from a parent;
        // otherwise the margin is skipped.
        data?.marginEnd?.let { margin ->
            (layoutParams as? MarginLayoutParams)?.let {
                it.marginEnd = res.getDimensionPixelSize(margin)
                layoutParams = it
            }
        }
        // This runs after data is stored, so the new colours apply; it does not notify the
        // listener.
        rating = data?.rating ?: 0
        requestLayout()
    }

    private fun refreshStars() {
        // The explicit colour int wins over the colour resource, which wins over the default
        // yellow.
        val filled = data?.starColor
            ?: data?.starFillColor?.let { ContextCompat.getColor(context, it) }
            ?: ContextCompat.getColor(context, R.color.sushi_yellow_500)
        val unfilled = data?.starUnfilledColor ?: ContextCompat.getColor(context, R.color.sushi_grey_300)
        val res = context.resources
        stars.forEachIndexed { index, star ->
            val selected = index < rating
            star.imageTintList = ColorStateList.valueOf(if (selected) filled else unfilled)
            // Resizing happens only with a selected size; e.g. rating 3 enlarges stars 0–2, and
            // the rest fall back to starSize or wrap content.
            val selectedSize = data?.selectedStarSize
            if (selectedSize != null) {
                val size = if (selected) res.getDimensionPixelSize(selectedSize)
                else data?.starSize?.let { res.getDimensionPixelSize(it) } ?: LayoutParams.WRAP_CONTENT
                // Reassigning layoutParams makes the change take effect; a star without params is
                // left as it is.
                star.layoutParams?.let { it.width = size; it.height = size; star.layoutParams = it }
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        listener?.onAttachToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        listener?.onDetachFromWindow()
    }

    companion object {
        const val STAR_COUNT = 5
    }
}
