package payments.zomato.paymentkit.ui.utils

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils as GraphicsColorUtils
import androidx.core.view.WindowCompat
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.utils.AtomicViewUtils

/** The payment kit's colours and row backgrounds. */
object ColorUtils {

    /** A hex colour from the server; black when it is missing or not a colour. */
    @JvmStatic
    fun parseColor(color: String?): Int = AtomicViewUtils.parseColorOrDefault(Color.BLACK, color)

    /**
     * A row's background in its section: [radius] rounds the top corners when [clipTop], the
     * bottom ones when [clipBottom], all four when [clipTopBottom]; [noClip] leaves them square.
     * The fill is [bgColorRes] (white when null), outlined [strokeWidth] wide when given.
     */
    @JvmStatic
    fun applyCornersAndStroke(
        view: View,
        clipBottom: Boolean,
        clipTop: Boolean,
        clipTopBottom: Boolean,
        noClip: Boolean,
        radius: Number,
        strokeWidth: Int?,
        bgColorRes: Int?,
    ) {
        val r = radius.toFloat()
        val top = if (!noClip && (clipTop || clipTopBottom)) r else 0f
        val bottom = if (!noClip && (clipBottom || clipTopBottom)) r else 0f
        view.background = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadii = floatArrayOf(top, top, top, top, bottom, bottom, bottom, bottom)
            setColor(ContextCompat.getColor(view.context, bgColorRes ?: R.color.sushi_white))
            strokeWidth?.let { setStroke(it, ContextCompat.getColor(view.context, R.color.sushi_grey_200)) }
        }
    }

    /** A text button: [text] in [colorRes], running [onClick] when tapped. */
    @JvmStatic
    fun bindButton(text: String, view: TextView, colorRes: Int, onClick: () -> Unit) {
        view.text = text
        view.setTextColor(ContextCompat.getColor(view.context, colorRes))
        view.setOnClickListener { onClick() }
    }

    /** Sizes [view] [width] wide and width / [ratio] high; a null width leaves it as it is. */
    @JvmStatic
    fun applyAspectRatio(view: View, ratio: Float, width: Int?) {
        width ?: return
        view.layoutParams = view.layoutParams.also {
            it.width = width
            it.height = (width / ratio).toInt()
        }
    }

    /**
     * Fits the status bar's icons to the colour just set on it: dark icons on a light bar, light
     * ones on a dark bar.
     */
    @JvmStatic
    fun updateStatusBarAppearance(activity: Activity) {
        val window = activity.window ?: return
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars =
            GraphicsColorUtils.calculateLuminance(window.statusBarColor) > 0.5
    }
}

/** The kit's default text colour (black, as [ColorUtils.parseColor]'s fallback). */
fun TextView.applyDefaultColor() = setTextColor(ContextCompat.getColor(context, R.color.sushi_black))
