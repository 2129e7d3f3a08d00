package com.zomato.ui.android.customViews

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.application.zomato.partner.dining.R
import com.zomato.ui.android.utils.CommonLib
import com.zomato.zdatakit.userModals.UserRating
import java.text.NumberFormat
import java.util.Locale

/**
 * A rating in a small rounded box: the value with one decimal in white on a colour that goes from
 * red (low) through orange to green (high); no rating (0) shows a dash on grey. A colour set
 * through setBackgroundColor keeps the rounded box.
 */
open class ZRatingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private val box = GradientDrawable().apply {
        cornerRadius = resources.getDimension(R.dimen.corner_radius_small)
    }

    var rating: Float = 0f
        private set

    init {
        gravity = Gravity.CENTER
        setTextColor(ContextCompat.getColor(context, R.color.sushi_white))
        val side = resources.getDimensionPixelOffset(R.dimen.padding_tiny)
        setPadding(side * 2, side, side * 2, side)
        background = box
        setRating(0f)
    }

    fun setRating(rating: Float) {
        this.rating = rating
        text = if (rating > 0f) RATING_FORMAT.format(rating.toDouble()) else "-"
        setBackgroundColor(ContextCompat.getColor(context, colorFor(rating)))
    }

    fun setRating(rating: Double) = setRating(rating.toFloat())

    /** A user rating: its aggregate, on the rating's own colour when it sends one. */
    fun setRating(userRating: UserRating?) {
        setRating(userRating?.aggregateRating ?: 0.0)
        CommonLib.parseColor(userRating?.ratingColor).takeIf { it != 0 }?.let { setBackgroundColor(it) }
    }

    override fun setBackgroundColor(color: Int) {
        box.setColor(color)
        invalidate()
    }

    companion object {
        /** One decimal place, e.g. 4 shows as 4.0. */
        @JvmField
        val RATING_FORMAT: NumberFormat = NumberFormat.getNumberInstance(Locale.US).apply {
            minimumFractionDigits = 1
            maximumFractionDigits = 1
        }

        @JvmStatic
        fun colorFor(rating: Float): Int = when {
            rating <= 0f -> R.color.z_color_rating_grey
            rating >= 3.5f -> R.color.z_color_green
            rating >= 2.5f -> R.color.review_type_post_color
            else -> R.color.color_red
        }
    }
}
