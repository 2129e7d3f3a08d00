/*
 * Stateless view helpers, exposed to Java through @JvmStatic, covering text-color and height
 * animations, color math, rounded and stroked GradientDrawable backgrounds, bitmap rounding, and
 * status bar and keyboard control. Most helpers take the target view or activity and set its
 * properties directly, so changes show on the next layout or draw. Failures in bitmap rounding,
 * keyboard hiding and status bar coloring are passed to CrashlyticsHelper and swallowed instead of
 * thrown. Several drawable helpers start from DrawableHelper.createShapeDrawable and apply a
 * corner radius or stroke only when that value is positive.
 */
package com.zomato.ui.android.utils

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.annotation.ColorInt
import androidx.core.graphics.ColorUtils
import androidx.databinding.ViewDataBinding
import com.application.zomato.partner.dining.R
import com.zomato.android.locationkit.data.DrawableHelper
import com.zomato.android.zcommons.legacyViews.NitroTextView
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.logging.CrashlyticsHelper
import com.zomato.ui.atomiclib.atom.IconFont
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.lib.utils.LayoutUtils

object ViewUtils {
    /**
     * Zero as a color int is fully transparent black, with alpha 0.
     */
    @ColorInt
    const val NONE = 0

    private val mode = PropertyMode.Verbose

    @JvmStatic
    fun animateTextColor(view: NitroTextView, colorTo: Int) {
        // With a single target value, ObjectAnimator reads the start color through
        // TextColorProperty's getter and animates from there to colorTo.
        val colorAnimation =
            ObjectAnimator.ofInt(view, TextColorProperty(Int::class.java), colorTo)
        colorAnimation.duration = 333
        // ArgbEvaluator interpolates each channel separately; plain int interpolation of the
        // packed value would pass through unrelated colors.
        colorAnimation.setEvaluator(ArgbEvaluator())
        // A factor of 2 decelerates more sharply than the default of 1.
        colorAnimation.interpolator = DecelerateInterpolator(2f)
        colorAnimation.start()
    }

    @JvmStatic
    fun collapseEditText(text: EditText?) {
        if (text == null) {
            return
        }
        // Starts from the current measured height, which is 0 if the view has not been measured
        // yet.
        val origHeight = text.measuredHeight
        val a: Animation = HideViewAnimation(text, origHeight)
        a.duration = 250
        text.startAnimation(a)
    }

    @JvmStatic
    fun darkenColor(color: Int): Int {
        // Converts to HSV so only brightness changes and alpha is kept; e.g. opaque pure red
        // 0xFFFF0000 has value 1.0, which becomes 0.6, returning 0xFF990000.
        val hsv = FloatArray(3)
        Color.colorToHSV(color, hsv)
        hsv[2] *= 0.6f // value component:0.6 is coeff to darken
        return Color.HSVToColor(Color.alpha(color), hsv)
    }

    @JvmStatic
    fun expandEditText(text: EditText?) {
        if (text == null) {
            return
        }
        // Measures first so the full height to grow to is known before the view is shown.
        text.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val origHeight = text.measuredHeight
        // Height is set to 0 before the view becomes visible so the animation grows it from
        // nothing instead of flashing at full height.
        text.layoutParams.height = 0
        text.visibility = View.VISIBLE
        // ViewHeightAnimation receives the measured target height.
        val a: Animation = ViewHeightAnimation(text, origHeight)
        a.duration = 250
        text.startAnimation(a)
    }

    @JvmStatic
    fun getBindingHandler(binding: ViewDataBinding): Handler {
        // A view's handler is null while it is not attached to a window; the fallback Handler()
        // binds to the calling thread's Looper, so that thread must have one.
        val handler = binding.root?.handler
        return handler ?: Handler()

    }

    /**
     * resolve ColorData to a color value or return default color.
     * @param colorData
     * @param defaultColor
     * @return
     */
    @JvmStatic
    @ColorInt
    fun resolveColor(context: Context?, colorData: ColorData?, @ColorInt defaultColor: Int): Int {
        // defaultColor is returned when colorData is null, when context is null, or when
        // AtomicViewUtils yields null.
        if (colorData != null) {
            val color = context?.let { AtomicViewUtils.resolveColorWithAlpha(it, colorData) }
            if (color != null) return color
        }
        return defaultColor
    }

    @JvmStatic
    fun getRoundedBitmap(roundPx: Float, bitmap: Bitmap?): Bitmap? {
        // A null bitmap is returned as is; otherwise the result is either a new rounded copy or,
        // on any failure, the original bitmap, so non-null input never gives null.
        if (bitmap != null) {
            var output: Bitmap?
            try {
                // ARGB_8888 keeps an alpha channel for the transparent corners; allocating a copy
                // of a large bitmap can raise OutOfMemoryError, which is caught below.
                output = Bitmap.createBitmap(
                    bitmap.width,
                    bitmap.height, Bitmap.Config.ARGB_8888
                )
                val canvas = Canvas(output)
                val paint = Paint()
                val rect = Rect(0, 0, bitmap.width, bitmap.height)
                val rectF = RectF(rect)
                paint.isAntiAlias = true
                // Clears the new bitmap to fully transparent before the mask is drawn.
                canvas.drawARGB(0, 0, 0, 0)
                canvas.drawRoundRect(rectF, roundPx, roundPx, paint)
                // SRC_IN keeps source pixels only where the rounded mask was drawn, so everything
                // outside the corners stays transparent.
                paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
                canvas.drawBitmap(bitmap, rect, rect, paint)
            } catch (e: OutOfMemoryError) {
                CrashlyticsHelper.recordException(e)
                return bitmap
            } catch (e: Exception) {
                CrashlyticsHelper.recordException(e)
                return bitmap
            }
            return output
        }
        return bitmap
    }

    /**
     * Creates a rounded drawable with a background color
     * @param cornerRadius
     * @param backgroundColor
     * @return object of GradientDrawable
     */
    @JvmStatic
    fun createRoundedDrawable(cornerRadius: Float, backgroundColor: Int): GradientDrawable {
        // A radius of 0 or below leaves the corners as DrawableHelper created them.
        val gradient = DrawableHelper.createShapeDrawable(0, backgroundColor)
        if (cornerRadius > 0) {
            gradient.cornerRadius = cornerRadius
        }
        return gradient
    }

    /**
     * Creates a stroked drawable using a different stroke and background colors
     * @param backgroundColor
     * @param strokeColor
     * @param radius
     * @return object of GradientDrawable
     */
    @JvmStatic
    fun createStrokedDrawable(
        backgroundColor: Int,
        strokeColor: Int,
        strokeWidth: Int,
        radius: Float
    ): GradientDrawable {
        val gradient = DrawableHelper.createShapeDrawable(0, backgroundColor)
        if (radius > 0) {
            gradient.cornerRadius = radius
        }
        // A strokeWidth of 0 or below skips the stroke, so strokeColor is then ignored.
        if (strokeWidth > 0) {
            gradient.setStroke(strokeWidth, strokeColor)
        }
        return gradient
    }

    @Deprecated(
        """Since this function is used in zcommons widgets.
      Far future breaking any references to this function from zcommons.
      Find and remove references"""
    )
    @JvmStatic
    fun getScreenWidth(): Int {
        // Width in pixels from ResourceUtils display metrics.
        return ResourceUtils.getDisplayMetrics().widthPixels
    }

    @JvmStatic
    fun getStatusBarHeight(): Int {
        // Looks up the platform dimen by name; getIdentifier returns 0 when none exists and an
        // exception maps to -1, and both give a height of 0.
        val statusBarHeightIdentifier = try {
            ResourceUtils.context.resources.getIdentifier(
                "status_bar_height",
                "dimen",
                "android"
            )
        } catch (ignored: Exception) {
            -1
        }
        val statusBarHeight = if (statusBarHeightIdentifier > 0)
            ResourceUtils.getDimensionPixelSize(statusBarHeightIdentifier)
        else
            0
        return statusBarHeight
    }

    @JvmStatic
    fun getEmptyVisibility(text: String?): Int {
        // Null and empty strings give GONE, so the view takes no layout space.
        return if (TextUtils.isEmpty(text)) View.GONE else View.VISIBLE
    }

    @JvmStatic
    fun getColorCodeForName(name: String?): Int {
        // Null, empty and unrecognized names all give 0, the same as green; matching is
        // case-sensitive, so "Green" also gives 0, gold and black share 6, and disabled and grey
        // share 5.
        if (TextUtils.isEmpty(name)) return 0
        return when (name) {
            "green" -> 0
            "gold" -> 6
            "blue" -> 1
            "orange" -> 4
            "black" -> 6
            "disabled", "grey" -> 5
            "purple" -> 7
            else -> 0
        }
    }

    @JvmStatic
    fun hideKeyboard(currentActivity: Activity) {
        try {
            // Does nothing when no view has focus or the focused view has no window token;
            // exceptions from the lookup or the service are recorded, not thrown.
            if (currentActivity.currentFocus != null && currentActivity.currentFocus!!.windowToken != null) {
                val inputMethodManager =
                    currentActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(
                    currentActivity
                        .currentFocus!!.windowToken, 0
                )
            }
        } catch (e: Exception) {
            CrashlyticsHelper.recordException(e)
        }
    }

    @JvmStatic
    fun isDarkColor(color: Int): Boolean {
        // Relative luminance runs from 0 for black to 1 for white, and below 0.5 counts as dark;
        // e.g. pure red has luminance about 0.21, so it is dark.
        return ColorUtils.calculateLuminance(color) < 0.5
    }

    @JvmStatic
    fun isRtl(context: Context?): Boolean {
        // A null context gives false; the direction is read from the application context's
        // configuration, not from the given context's own.
        return context != null && context
            .applicationContext != null && context.applicationContext
            .resources
            .configuration
            .layoutDirection == View.LAYOUT_DIRECTION_RTL
    }

    @JvmStatic
    fun setViewHeight(view: View?, height: Int) {
        if (view == null) {
            return
        }
        val params = view.layoutParams
        // Views without layout params are skipped, and an unchanged height is not reassigned,
        // avoiding a needless layout request.
        if (params != null && params.height != height) {
            params.height = height
            view.layoutParams = params
        }
    }

    /**
     * Sets view background to provided color, with provided corner radii
     * @param color
     * @param v
     * @param radii
     */
    @JvmStatic
    fun setBackgroundWithRadii(color: Int, v: View, radii: FloatArray) {
        // radii must hold eight values, an x and y radius per corner, starting top-left and going
        // clockwise.
        val shape = GradientDrawable()
        shape.shape = GradientDrawable.RECTANGLE
        shape.setColor(color)
        shape.cornerRadii = radii
        v.background = shape
    }

    /**
     * Sets view background to provided color, with provided corner radius
     * @param borderRadius
     * @param color
     * @param view
     */
    @JvmStatic
    fun setRoundedBackground(borderRadius: Float, color: Int, view: View) {
        val drawable = DrawableHelper.createShapeDrawable(0, color)
        if (borderRadius > 0) {
            drawable.setCornerRadius(borderRadius)
        }
        // The applied background comes from createRoundedDrawable with the same radius and color.
        view.background = createRoundedDrawable(borderRadius, color)
    }

    @JvmStatic
    fun setLayeredBackground(
        borderRadius: Float, backgroundColor: Int, layerColor: Int,
        view: View
    ) {
        // The same radius for all four corners, as x and y pairs.
        val radii = floatArrayOf(
            borderRadius, borderRadius, borderRadius, borderRadius,
            borderRadius, borderRadius, borderRadius, borderRadius
        )
        val gradientDrawable1 = GradientDrawable()
        gradientDrawable1.shape = GradientDrawable.RECTANGLE
        gradientDrawable1.setColor(backgroundColor)
        gradientDrawable1.cornerRadii = radii
        val gradientDrawable2 = GradientDrawable()
        gradientDrawable2.shape = GradientDrawable.RECTANGLE
        gradientDrawable2.setColor(layerColor)
        gradientDrawable2.cornerRadii = radii
        // LayoutUtils.createLayeredDrawable receives layerColor, the rounded background shape and
        // the radii twice; its result becomes the view background.
        val layerDrawable = LayoutUtils.createLayeredDrawable(layerColor, gradientDrawable1, radii, radii)
        view.background = layerDrawable
    }

    @JvmStatic
    fun setBubbleBackground(
        borderRadius: Float, backgroundColor: Int, strokeColor: Int,
        view: View
    ) {
        // The bubble_padding_side dimension is used as the stroke width, so stroke thickness
        // follows that resource.
        setStrokedBackground(
            view, backgroundColor, borderRadius, strokeColor,
            ResourceUtils.getDimensionPixelOffset(R.dimen.bubble_padding_side)
        )
    }

    @JvmStatic
    fun setStrokedBackground(
        view: View, backgroundColor: Int, borderRadius: Float,
        strokeColor: Int, strokeWidth: Int
    ) {
        val drawable = DrawableHelper.createShapeDrawable(0, backgroundColor)
        if (borderRadius > 0) {
            drawable.setCornerRadius(borderRadius)
        }
        // Unlike createStrokedDrawable, the stroke is applied even when strokeWidth is 0 or
        // negative.
        drawable.setStroke(strokeWidth, strokeColor)
        view.background = drawable
    }

    @JvmStatic
    fun setBubbleStrokedBackground(
        view: View, backgroundColor: Int, borderRadius: Float,
        layerStrokeColor: Int, layerColor: Int
    ) {
        val radii = floatArrayOf(
            borderRadius, borderRadius, borderRadius, borderRadius,
            borderRadius, borderRadius, borderRadius, borderRadius
        )
        // Same bubble_padding_side dimension as setBubbleBackground, used as stroke width.
        val strokeWidth = ResourceUtils.getDimensionPixelOffset(R.dimen.bubble_padding_side)
        val gradientDrawable1 = GradientDrawable()
        gradientDrawable1.shape = GradientDrawable.RECTANGLE
        gradientDrawable1.setColor(backgroundColor)
        gradientDrawable1.cornerRadii = radii
        gradientDrawable1.setStroke(strokeWidth, layerStrokeColor)
        // The stroked rounded shape is layered with layerColor by LayoutUtils.
        val layerDrawable = LayoutUtils.createLayeredDrawable(layerColor, gradientDrawable1, radii, radii)
        view.background = layerDrawable
    }

    /**
     * Sets status bar color from a color resource
     * @param activity
     * @param colorId color resource to be used
     */
    @JvmStatic
    fun setStatusBarColorCompat(activity: Activity, colorId: Int) {
        try {
            // Any failure, such as an unknown resource id, is recorded and leaves the bar color
            // unchanged.
            activity.window.statusBarColor = ResourceUtils.getColor(colorId)
        } catch (e: Exception) {
            CrashlyticsHelper.recordException(e)
        }
    }

    /**
     * Sets the status bar color
     *
     * @param activity
     * @param color color value
     */
    @JvmStatic
    fun setStatusBarColor(activity: Activity, @ColorInt color: Int) {
        try {
            // Errors are recorded instead of thrown, so callers need no try block.
            activity.window.statusBarColor = color
        } catch (e: Exception) {
            CrashlyticsHelper.recordException(e)
        }
    }

    @JvmStatic
    fun setBookmarkIcon(bookmarked: Boolean, context: Context, icon: IconFont) {
        // Bookmarked shows the filled glyph in red; otherwise the outline glyph is shown in grey.
        val greyColor = context.resources.getColor(R.color.color_disabled_grey)
        if (bookmarked) {
            icon.text = context.resources.getString(R.string.iconfont_navbar_bookmark_filled_thick)
            icon.setTextColor(context.resources.getColor(R.color.color_red))
        } else {
            icon.text = context.resources.getString(R.string.iconfont_navbar_bookmark_thick)
            icon.setTextColor(greyColor)
        }
    }

    /**
     * Two modes; the object's private mode field is set to Verbose.
     */
    enum class PropertyMode {
        Verbose, Non_Verbose
    }
}
