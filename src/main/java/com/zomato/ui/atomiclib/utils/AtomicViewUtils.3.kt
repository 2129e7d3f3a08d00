package com.zomato.ui.atomiclib.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleCoroutineScopeImpl
import com.application.zomato.partner.dining.R
import com.zomato.chatsdk.chatuikit.chatwindow.ChatWindow
import com.zomato.android.locationkit.data.DrawableHelper
import com.zomato.chatsdk.chatuikit.helpers.ChatUiKitUtils
import com.zomato.sushilib.utils.theme.ThemeUtils
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.button.ButtonAlignment
import com.zomato.ui.atomiclib.data.image.ScaleType
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.stepper.StepperState
import com.zomato.ui.atomiclib.data.stepper.ZStepperData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.TextSizeData
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.atomiclib.molecules.ZStepper
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparatorType
import java.math.BigDecimal
import java.text.DecimalFormat
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object AtomicViewUtils {

    // ── Base Utils ──

    fun getActivity(context: Context?): Activity? {
        // Unwraps nested ContextWrappers until an Activity is found; a chain ending in a
        // non-wrapper context, such as the application context, gives null.
        return when (context) {
            is Activity -> context
            is ContextWrapper -> context.baseContext?.let { getActivity(it) }
            else -> null
        }
    }

    fun Int.getPixelOffset(context: Context): Int {
        return context.resources.getDimensionPixelOffset(this)
    }

    fun getResourceFloat(id: Int, context: Context?): Float {
        val value = TypedValue()
        // With a null context the TypedValue stays empty and 0f is returned; references are
        // resolved, so the id must end at a float resource.
        context?.resources?.getValue(id, value, true)
        return value.float
    }

    // ── Shadow ──

    fun setShadowColors(view: View, ambientColor: Int, spotColor: Int) {
        // Shadow colors only exist from API 28; older versions keep their default shadow.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            view.outlineAmbientShadowColor = ambientColor
            view.outlineSpotShadowColor = spotColor
        }
    }

    // ── Text ──

    fun getPaintWithTextSizeAndTypeface(
        textSize: TextSizeData,
        themeType: Int,
        textBounds: Rect,
    ): Paint {
        val paint =
            Paint().apply {
                this.textSize = getFontSizePx(textSize, themeType)
                typeface = getTypefaceForStyle(textSize, themeType)
                style = Paint.Style.FILL
            }

        // Measure a sample covering tall and descending glyphs
        val sample = "WWWyyy"
        // Writes the measured bounds into the caller's Rect, replacing its previous contents.
        paint.getTextBounds(sample, 0, sample.length, textBounds)

        return paint
    }

    fun addTextDataViews(
        context: Context,
        textData: List<TextData>,
        horizontalLinearLayout: LinearLayout,
        iconSize: Int,
    ) {
        // Clears old children so repeated calls don't stack duplicate views.
        horizontalLinearLayout.removeAllViews()
        (textData).forEach { data ->
            if (data.prefixImage != null) {
                horizontalLinearLayout.addView(
                    ImageView(context).apply {
                        layoutParams =
                            ViewGroup.LayoutParams(
                                iconSize,
                                iconSize,
                            )
                        loadImageWithOptions(
                            ZImageData.create(
                                data.prefixImage,
                            ),
                        )
                    },
                )
            }

            val textView =
                ZTextView(context).apply {
                    applyTextDataHidden(
                        ZTextData.create(
                            biTextData = data,
                            textSize = 22,
                            textColor = R.color.sushi_grey_600,
                        ),
                    )
                }
            horizontalLinearLayout.addView(textView)
            // Params are read after addView because the parent assigns LinearLayout params there;
            // the micro start margin only follows a prefix icon.
            textView.layoutParams =
                (textView.layoutParams as? LinearLayout.LayoutParams)?.apply {
                    if (data.prefixImage != null) {
                        marginStart =
                            context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_micro)
                    }
                    marginEnd = context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_micro)
                }
        }
    }

    // ── Data Setters ──

    fun setIconData(
        iconView: ZIconFontTextView?,
        iconData: IconData?,
        // Default icon visibility, In case iconData is null
        defaultVisibility: Int = View.GONE,
        // Default icon color, in case the icon data color can't be resolved
        defaultIconColor: Int? = null,
    ) {
        iconView?.let {
            if (iconData != null) {
                it.text = iconData.code
                // Falls back to defaultIconColor only when the icon's own color can't be resolved;
                // with neither, the existing color stays.
                resolveColorWithAlpha(it.context, iconData.color)?.let { color ->
                    it.setTextColor(color)
                } ?: defaultIconColor?.let { color ->
                    it.setTextColor(color)
                }

                // Text size changes only when a font size is given; otherwise the view keeps its
                // current size.
                iconData.fontSize?.let { _ ->
                    val iconSize = getIconFontSize(iconData)
                    it.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        ChatUiKitUtils.getTextViewDimension(ZTextView.Companion, iconSize, it.context.resources),
                    )
                }
                it.visibility = View.VISIBLE
            } else {
                // Null icon data hides the icon using the caller's visibility, GONE by default.
                it.visibility = defaultVisibility
            }
        }
    }

    fun setZIconData(
            iconView: ZIconFontTextView?,
            iconData: ZIconData?,
    ) {
        iconView?.let {
            // An empty icon string hides the view the same way null data does.
            if (iconData != null && iconData.icon.isNotEmpty()) {
                it.text = iconData.icon
                it.setTextColor(iconData.getColor(it.context))
                it.visibility = View.VISIBLE
            } else {
                it.visibility = View.GONE
            }
        }
    }

    fun setTextData(
        textView: ZTextView?,
        textData: TextData?,
        // Default text Color, In case textData OR textColorData is null
        // Only color resource available, apply theme
        themeType: Int? = null,
        // Default text Color, In case textData OR textColorData is null
        // Only color resource available
        colorRes: Int? = null,
    ) {
        textView ?: return
        textData?.let { data ->
            textView.visibility = View.VISIBLE
            textView.text = data.text
            // Color precedence is the data's own color, then colorRes, then the theme color;
            // Int.MIN_VALUE marks either fallback as unset. If none resolves, the view keeps its
            // current text color.
            val resolvedColor =
                data.color?.let { resolveColorWithAlpha(textView.context, it) }
                    ?: colorRes
                        ?.takeIf { it != Int.MIN_VALUE }
                        ?.let { ContextCompat.getColor(textView.context, it) }
                    ?: themeType
                        ?.takeIf { it != Int.MIN_VALUE }
                        ?.let { ThemeUtils.getThemeColor(it, textView.context) }
            resolvedColor?.let { textView.setTextColor(it) }
            data.font?.let { textView.textViewType = it.buildTextSize() }
            textView.setMaxLinesAndEllipsize(data.maxLines, null)
        } ?: run {
            // Null text data hides the view instead of showing stale text.
            textView.visibility = View.GONE
        }
    }

    fun setStepperData(
            zStepper: ZStepper?,
            data: ZStepperData?,
    ) {
        zStepper ?: return
        if (data == null) {
            zStepper.visibility = View.GONE
            return
        }
        zStepper.visibility = View.VISIBLE

        zStepper.setStepperTitle(
            data.title?.text,
        )

        val stepperCount = data.count
        val stepperActiveState = data.activeState
        val isEnabled =
            when (stepperActiveState) {
                is StepperState.DisabledState -> false
                is StepperState.EnabledState -> true
            }

        // Unknown or null sizes leave the stepper's current size type untouched.
        val sizeValue =
            when (data.size) {
                "medium" -> 4
                "normal" -> 1
                "mini" -> 3
                "large" -> 5
                "small" -> 2
                else -> null
            }
        sizeValue?.let { zStepper.setZStepperSizeType(it) }

        // A message is built only for a disabled state that carries a title; otherwise null is
        // passed on.
        val disabledMessageText =
            (stepperActiveState as? StepperState.DisabledState)?.title?.let { title ->
                val disabledMessageTextViewType =
                    data.disabledMessageTextViewType ?: ZStepper.DISABLED_MESSAGE_DEFAULT_TEXT_VIEW_TYPE
                ZTextData.create(
                    biTextData = title,
                    textSize = disabledMessageTextViewType,
                    maxLines = title.maxLines ?: ZStepper.DISABLED_MESSAGE_DEFAULT_MAX_LINES,
                )
            }

        zStepper.setCount(stepperCount)

        val maxCount = data.limitConfigData?.maxQuantity
        // Without a configured maxQuantity the stepper keeps its existing max count.
        if (maxCount != null) {
            zStepper.setMaxCount(maxCount.toInt())
        }

        zStepper.countType = data.countType

        // When stepperV2 is null, neither the enabled state nor the disabled message is applied.
        zStepper.stepperV2?.setEnabledState(disabledMessageText, isEnabled)
    }

    fun formatDecimal(
            number: BigDecimal?,
            formatter: DecimalFormat,
    ): String = when {
        // BigDecimal equality compares scale too, so ZERO (scale 0) and valueOf(0.0) (scale 1)
        // need separate checks; both render as an empty string.
        number == BigDecimal.ZERO -> ""
        number == BigDecimal.valueOf(0.0) -> ""
        else -> formatter.format(number)
    }

    // ── Truncate ──

    fun truncateText(
        maxLength: Int,
        textToTruncate: String?,
        prefix: String = "",
        suffix: String = "",
    ): String =
        textToTruncate?.let { string ->
            if (maxLength > string.length) {
                // No truncation needed
                prefix + string + suffix
            } else {
                // Keeps maxLength - 1 characters before the ellipsis, e.g. maxLength 5 on
                // "abcdefg" gives "abcd...". A string exactly maxLength long is also cut, and
                // maxLength below 1 makes subSequence throw.
                prefix + string.subSequence(0, (maxLength - 1)) + "..." + suffix
            }
        } ?: ""

    fun applyStrokedRoundedBackground(
            view: View?,
            backgroundColor: Int,
            cornerRadius: FloatArray,
            strokeColor: Int,
            rippleColor: Int,
            strokeWidth: Int,
    ) {
        val baseDrawable = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(backgroundColor)
            cornerRadii = cornerRadius
            setStroke(strokeWidth, strokeColor)
            setColor(strokeColor)
        }
        view?.background = createRippleDrawable(rippleColor, baseDrawable, cornerRadius, cornerRadius)
    }

    fun setStrokedBackground(
            view: View?,
            @ColorInt
            backgroundColor: Int,
            @ColorInt
            strokeColor: Int?,
            strokeWidth: Int?,
    ) {
        val drawable =
            DrawableHelper.createShapeDrawable(1, backgroundColor).apply {
                // A stroke is added only when both its color and its width are given.
                if (strokeColor != null && strokeWidth != null) {
                    setStroke(strokeWidth, strokeColor)
                }
            }

        view?.background = drawable
    }

    fun setTopBottomCornerRadii(top: Float, bottom: Float,
                                  backgroundColorResourceId: Int, view: View
    ) {
        // cornerRadii holds x/y pairs for top-left, top-right, bottom-right, bottom-left, so the
        // first four values round the top corners and the last four the bottom.
        setRoundedBackground(backgroundColorResourceId, view, floatArrayOf(
            top, top, top, top, bottom,
            bottom, bottom, bottom
        ))
    }

    // ── Measure ──

    fun measureHeight(view: View, context: Context): Int {
        // Width is capped at the display width and height is unbounded, giving the natural height
        // when wrapped at screen width; parent padding isn't subtracted.
        val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(getDisplayWidth(context), View.MeasureSpec.AT_MOST)
        val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        view.measure(widthMeasureSpec, heightMeasureSpec)
        return view.measuredHeight
    }

    // ── Button Alignment ──

    fun setButtonAlignment(zButton: ZButton, buttonAlignment: ButtonAlignment) {
        zButton.gravity = when (buttonAlignment) {
            ButtonAlignment.RIGHT -> Gravity.END
            ButtonAlignment.LEFT -> Gravity.START
            else -> Gravity.CENTER
        }
    }

    // ── Image Scale Type ──

    fun setScaleType(
        imageView: ZRoundedImageView?,
        scaleType: ScaleType?,
        defaultMode: ImageView.ScaleType,
    ) {
        imageView ?: return
        imageView.scaleType =
            when (scaleType) {
                ScaleType.FIT_XY -> ImageView.ScaleType.FIT_XY
                ScaleType.CENTER_INSIDE -> ImageView.ScaleType.CENTER_INSIDE
                ScaleType.CENTER_CROP -> ImageView.ScaleType.CENTER_CROP
                else -> defaultMode
            }
    }

    // ── Separator Config/Type ──

    fun setSeparatorConfig(
        separator: ZSeparator,
        config: SnippetConfigSeparator?,
        gone: Int = View.GONE,
        @ColorRes defaultColor: Int = R.color.sushi_grey_300,
    ) {
        val visibility = config?.let {
            separator.visibility = View.VISIBLE
            // An unknown or missing type keeps the separator's current type.
            when (it.snippetConfigSeparatorType?.type) {
                "dashed" -> separator.zSeparatorType = 4
                "thick" -> separator.zSeparatorType = 5
                "line" -> separator.zSeparatorType = 0
            }
            val color = if (it.colorData?.transparency != null) {
                resolveColorWithAlpha(separator.context, config.colorData)
            } else {
                resolveColorWithAlpha(separator.context, config.colorData)
            }
            // Uses defaultColor when the config's color can't be resolved.
            separator.setSeparatorColor(color ?: ContextCompat.getColor(separator.context, defaultColor))
        }
        // Absent config applies the caller's visibility, which may be INVISIBLE rather than GONE.
        visibility ?: run { separator.visibility = gone }
    }

    fun setSeparatorType(
        separator: ZSeparator,
        config: SnippetConfigSeparatorType?,
        gone: Int = View.GONE,
        @ColorRes defaultColor: Int = R.color.sushi_grey_300,
    ) {
        val visibility = config?.let {
            separator.visibility = View.VISIBLE
            when (it.type) {
                "dashed" -> separator.zSeparatorType = 4
                "thick" -> separator.zSeparatorType = 5
                "line" -> separator.zSeparatorType = 0
            }
            separator.setSeparatorColor(
                resolveColorWithAlpha(separator.context,
                    config.colorData) ?: ContextCompat.getColor(separator.context, defaultColor),
            )
        }

        // Absent config applies the caller's visibility, GONE by default.
        visibility ?: run { separator.visibility = gone }
    }

    // ── Background ──

    fun GradientDrawable.Orientation.getWhiteToTransparentGradient(): GradientDrawable {
        // Fades from white to transparent along the receiver orientation.
        return GradientDrawable(
            this,
            intArrayOf(
                AtomicLibInit.getColor(R.color.sushi_white),
                AtomicLibInit.getColor(R.color.color_transparent),
            ),
        )
    }

    fun setBackgroundImage(
        chatWindow: ChatWindow?,
        lifecycleScope: LifecycleCoroutineScopeImpl,
        imageUrl: String?,
    ) {
        lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, _ -> }) {
        }
    }

    fun setSolidRoundedBackground(
        view: View,
        color: Int,
        cornerRadius: Float,
        strokeColor: Int,
        strokeWidth: Int,
    ) {
        view.background = createSolidRoundedDrawable(color, strokeColor, strokeWidth, cornerRadius)
    }

    // Applies the gradient if present, else the solid color; clears the background when neither resolves
    fun setBackgroundColorOrGradient(
        view: View,
        colorData: ColorData?,
        gradientColorData: GradientColorData?,
        cornerRadius: Float,
    ) {
        // Gradient wins over the solid color; the solid color is only tried when gradientColorData
        // is null.
        gradientColorData?.let {
            // A zero corner radius in the gradient data counts as unset and is replaced by the
            // argument; this writes into the passed GradientColorData itself.
            it.cornerRadius = if (it.cornerRadius != 0f) it.cornerRadius else cornerRadius
            view.background = it.getLinearGradientColorDrawable(view.context)
        } ?: resolveColorWithAlpha(view.context, colorData)?.let { color ->
            setCornerBackground(cornerRadius, color, view)
        } ?: run {
            view.background = null
        }
    }

    fun createSizedShapeDrawable(
        shape: Int = GradientDrawable.OVAL,
        width: Int,
        height: Int,
        strokeColor: Int? = null,
        strokeWidth: Int? = null,
        color: Int? = null,
        cornerRadius: Float? = null,
    ): GradientDrawable {
        val drawable = GradientDrawable()
        drawable.shape = shape
        // Gives the drawable an intrinsic width and height for places that size drawables by their
        // intrinsic size.
        drawable.setSize(width, height)
        // A stroke is set only when both width and color are given.
        if (strokeWidth != null && strokeColor != null) {
            drawable.setStroke(strokeWidth, strokeColor)
        }
        color?.let { drawable.setColor(it) }
        cornerRadius?.let { drawable.cornerRadius = it }
        return drawable
    }

    fun getGradientOrientation(data: GradientColorData?): GradientDrawable.Orientation? {
        data ?: return null
        // Matches enum names such as "TOP_BOTTOM" ignoring case; no match returns null.
        return GradientDrawable.Orientation.values().firstOrNull {
            data.orientation.equals(it.name, ignoreCase = true)
        }
    }

}
