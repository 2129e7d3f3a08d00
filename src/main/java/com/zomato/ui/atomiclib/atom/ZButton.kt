/*
 * Every property setter here stores its value and calls refreshBackground. That method rebuilds
 * the background drawable, sets the text colour and alpha, and ends by calling refreshDimension,
 * so any change also re-applies size and padding. setButtonData is the one bind path: the instance
 * aliases and the companion's static helpers all call it. It is the only writer of
 * textColorOverride, which refreshBackground checks before its own white-or-button-colour rule.
 * The init block runs both refreshes itself, because property initializers do not call the custom
 * setters.
 */
package com.zomato.ui.atomiclib.atom

import androidx.annotation.DimenRes
import android.content.Context
import com.zomato.ui.atomiclib.markdown.MarkdownParser
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.molecules.IconFontDrawable
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.FontWrapper
import com.zomato.ui.atomiclib.utils.resolveColorWithAlpha

/**
 * The button of the design system. Its type sets how it is drawn (0 solid: filled, 1 outline:
 * stroked, 2 text: text only), its dimension sets text size, padding and height (0 large,
 * 1 medium, 2 small). Server ButtonData sets text, colours, type, size and icons.
 */
open class ZButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatButton(context, attrs, defStyleAttr) {

    /** The data last bound. */
    var currentData: ButtonData? = null

    /**
     * An index into BUTTON_TYPES. Any value other than 0 or 1 gets no background, as 2 does, but
     * only 2 drops the padding and minimum height.
     */
    var buttonType: Int = 0
        @JvmName("applyButtonType")
        set(value) {
            field = value
            refreshBackground()
        }

    /**
     * refreshDimension treats 0 as large, 2 as small and every other value as medium.
     */
    var buttonDimension: Int = 1
        @JvmName("applyButtonDimension")
        set(value) {
            field = value
            refreshDimension()
        }

    /** The fill (solid) or stroke (outline) colour. */
    var buttonColor: Int = ContextCompat.getColor(context, R.color.sushi_red_500)
        @JvmName("applyButtonColor")
        set(value) {
            field = value
            refreshBackground()
        }

    var cornerRadius: Float = resources.getDimension(R.dimen.sushi_corner_radius)
        @JvmName("applyCornerRadius")
        set(value) {
            field = value
            refreshBackground()
        }

    /** The outline's colour; the button colour when unset. */
    var strokeColor: ColorStateList? = null
        set(value) {
            field = value
            refreshBackground()
        }

    /** The outline's width in px; sushi_spacing_pico when unset. */
    var strokeWidth: Int? = null
        set(value) {
            field = value
            refreshBackground()
        }

    fun setStrokeWidthResource(@DimenRes id: Int) {
        strokeWidth = resources.getDimensionPixelSize(id)
    }

    fun setStrokeColorResource(@androidx.annotation.ColorRes id: Int) {
        strokeColor = androidx.core.content.ContextCompat.getColorStateList(context, id)
    }

    /** The colour the text takes for the current type: white on a fill, else the button colour. */
    private var textColorOverride: Int? = null

    /**
     * Clearing the state list animator removes the platform button's press elevation and
     * animation.
     */
    init {
        isAllCaps = false
        gravity = Gravity.CENTER
        includeFontPadding = false
        stateListAnimator = null
        // When the Medium font is unavailable, the platform typeface stays.
        FontWrapper.getTypeface(FontWrapper.Fonts.Medium)?.let { typeface = it }
        refreshDimension()
        refreshBackground()
    }

    fun setButtonType(type: Int) {
        buttonType = type
    }

    fun setButtonDimension(dimension: Int) {
        buttonDimension = dimension
    }

    fun setButtonColor(color: Int) {
        buttonColor = color
    }

    /** The button's fill (its stroke for an outline button) from colour data; null keeps it. */
    fun setButtonColorData(data: ColorData?) {
        // Colour data that does not resolve leaves buttonColor as it was, but the background is
        // still redrawn.
        context.resolveColorWithAlpha(data)?.let { buttonColor = it }
        refreshBackground()
    }

    fun setCornerRadius(radius: Float) {
        cornerRadius = radius
    }

    fun setCornerRadius(radius: Int) {
        cornerRadius = radius.toFloat()
    }

    /**
     * Maps a numeric weight down to the nearest bucket: 650 gives SemiBold, anything from 700 up
     * gives Bold, and anything below 400 gives Light. A missing font falls back to
     * Typeface.DEFAULT.
     */
    fun setTextFontWeight(weight: Int) {
        val font = when {
            weight >= 700 -> FontWrapper.Fonts.Bold
            weight >= 600 -> FontWrapper.Fonts.SemiBold
            weight >= 500 -> FontWrapper.Fonts.Medium
            weight >= 400 -> FontWrapper.Fonts.Regular
            else -> FontWrapper.Fonts.Light
        }
        typeface = FontWrapper.getTypeface(font) ?: Typeface.DEFAULT
    }

    fun setTextIfNotEmpty(text: CharSequence?) {
        // Null or empty text keeps the current text instead of blanking the button.
        if (!text.isNullOrEmpty()) setText(text)
    }

    /**
     * Binds the server button: hidden without data, or without text and icons (its type, size and
     * colours still set, for a caller that adds the text itself); its text, type, size, colours
     * and icons, with [iconSpacingRes] between icon and text.
     */
    @JvmOverloads
    fun setButtonData(data: ButtonData?, iconSpacingRes: Int = R.dimen.sushi_spacing_micro) {
        // Stored before the null check, so currentData always matches the last call, null
        // included.
        currentData = data
        if (data == null) {
            visibility = GONE
            return
        }
        // Hidden only when text and both icon codes are all empty. For example, no text with a
        // prefix icon code still shows the button as an icon-only button.
        visibility = if (data.text.isNullOrEmpty() && data.prefixIcon?.code.isNullOrEmpty() && data.suffixIcon?.code.isNullOrEmpty()) GONE else VISIBLE
        text = data.text.orEmpty()
        // The type is set before the colours because the next two lines branch on buttonType.
        buttonType = typeIndex(data.type)
        buttonDimension = AtomicViewUtils.getSizeIndex(data.size)
        // bgColor takes precedence for the fill or stroke. For outline and text buttons, color is
        // the fallback; a solid button without bgColor keeps its current colour. Example: an
        // outline button with bgColor null and color red gets a red stroke.
        context.resolveColorWithAlpha(data.bgColor ?: data.color.takeIf { buttonType != 0 })?.let { buttonColor = it }
        // For a solid button, color tints the text only when bgColor is also set; for other types,
        // color always tints the text. The value is reassigned on every bind, so a solid button
        // with only color gets null here and white text.
        textColorOverride = context.resolveColorWithAlpha(data.color).takeIf { buttonType == 0 && data.bgColor != null }
            ?: context.resolveColorWithAlpha(data.color).takeIf { buttonType != 0 }
        // Goes through the setEnabled override, which also sets the 0.5 or 1 alpha.
        isEnabled = data.isEnabled()
        // Only the instance call can pass 0 for no gap; the static helper turns 0 into the micro
        // spacing.
        compoundDrawablePadding = if (iconSpacingRes != 0) resources.getDimensionPixelOffset(iconSpacingRes) else 0
        // Icons are sized from textSize, which refreshDimension has already set through the
        // buttonDimension setter above.
        setCompoundDrawablesRelativeWithIntrinsicBounds(glyph(data.prefixIcon), null, glyph(data.suffixIcon), null)
        // The setters above ran before the new textColorOverride was set, so this last refresh is
        // what applies it.
        refreshBackground()
    }

    /**
     * These aliases, like the ones below, behave exactly as setButtonData.
     */
    fun setButtonDataWithSpacing(data: ButtonData?, iconSpacingRes: Int) = setButtonData(data, iconSpacingRes)
    fun setButtonSpacing(data: ButtonData?, iconSpacingRes: Int) = setButtonData(data, iconSpacingRes)
    fun setDataOrHide(data: ButtonData?, iconSpacingRes: Int) = setButtonData(data, iconSpacingRes)
    @JvmOverloads fun setData(data: ButtonData?, iconSpacingRes: Int = R.dimen.sushi_spacing_micro) = setButtonData(data, iconSpacingRes)
    @JvmOverloads fun bindButtonData(data: ButtonData?, iconSpacingRes: Int = R.dimen.sushi_spacing_micro) = setButtonData(data, iconSpacingRes)
    @JvmOverloads fun updateView(data: ButtonData?, iconSpacingRes: Int = R.dimen.sushi_spacing_micro) = setButtonData(data, iconSpacingRes)
    fun setButtonConfig(data: ButtonData?) = setButtonData(data)
    fun setButtonDimensions(data: ButtonData?, iconSpacingRes: Int) {
        // Unlike setButtonData, null data does not hide the button; it only re-applies the current
        // dimension.
        if (data != null) setButtonData(data, iconSpacingRes) else refreshDimension()
    }

    private fun glyph(icon: IconData?): IconFontDrawable? {
        val code = icon?.code
        // A null icon or empty code puts no drawable on that side.
        if (code.isNullOrEmpty()) return null
        return IconFontDrawable.Builder(context)
            .setText(code)
            .setColor(context.resolveColorWithAlpha(icon.color) ?: currentTextColor)
            .setSize(textSize.toInt())
            .build()
    }

    private fun refreshDimension() {
        // Each size picks a text size, a horizontal padding and a minimum height; vertical padding
        // is mini spacing for all sizes.
        val (sizeRes, hPadRes, minHeightRes) = when (buttonDimension) {
            0 -> Triple(R.dimen.sushi_textsize_500, R.dimen.sushi_spacing_extra, R.dimen.sushi_button_large_minheight)
            2 -> Triple(R.dimen.sushi_textsize_200, R.dimen.sushi_spacing_base, R.dimen.sushi_button_small_minheight)
            else -> Triple(R.dimen.sushi_textsize_400, R.dimen.sushi_spacing_loose, R.dimen.sushi_button_medium_minheight)
        }
        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(sizeRes))
        val hPad = resources.getDimensionPixelOffset(hPadRes)
        val vPad = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_mini)
        // Text buttons get no horizontal padding and no minimum height, so they hug their label.
        setPaddingRelative(if (buttonType == 2) 0 else hPad, vPad, if (buttonType == 2) 0 else hPad, vPad)
        minHeight = if (buttonType == 2) 0 else resources.getDimensionPixelSize(minHeightRes)
        minimumHeight = minHeight
        // Clearing both minimum widths removes the platform button's default width, so short
        // labels stay narrow.
        minWidth = 0
        minimumWidth = 0
    }

    private fun refreshBackground() {
        val white = ContextCompat.getColor(context, R.color.sushi_white)
        // A new drawable is built on every call, so nothing from an earlier type lingers.
        background = when (buttonType) {
            0 -> GradientDrawable().apply {
                cornerRadius = this@ZButton.cornerRadius
                setColor(buttonColor)
            }
            1 -> GradientDrawable().apply {
                cornerRadius = this@ZButton.cornerRadius
                // An outline button is a transparent fill with only the stroke drawn.
                setColor(0)
                // strokeColor's default colour takes precedence over buttonColor. Example:
                // strokeColor unset and buttonColor red gives a red outline of pico width.
                setStroke(strokeWidth ?: resources.getDimensionPixelOffset(R.dimen.sushi_spacing_pico), strokeColor?.defaultColor ?: buttonColor)
            }
            else -> null
        }
        // Example: a solid button with no override gets white text, and an outline button with no
        // override takes buttonColor.
        setTextColor(textColorOverride ?: if (buttonType == 0) white else buttonColor)
        // compoundDrawableTintList exists from API 23; clearing it lets icon glyphs keep their own
        // colours.
        if (Build.VERSION.SDK_INT >= 23) compoundDrawableTintList = null
        alpha = if (isEnabled) 1f else 0.5f
        // Padding and minimum height depend on buttonType, so dimension is re-applied whenever the
        // background is.
        refreshDimension()
    }

    /** The text and subtext on two lines, read as markdown when [isMarkdown] is 1. */
    fun getFormattedText(isMarkdown: Int?, text: String?, prefix: String?, subtext: String?): CharSequence {
        // Null and empty parts are dropped before joining, with the prefix on top. Example: prefix
        // "Pay", text "₹100" and subtext "" give "Pay\n₹100".
        val joined = listOfNotNull(prefix, text, subtext).filter { it.isNotEmpty() }.joinToString("\n")
        return if (isMarkdown == 1) MarkdownParser.parse(joined, context) else joined
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // Keeps alpha in step with enabled state, including when callers enable the button outside
        // of setButtonData.
        alpha = if (enabled) 1f else 0.5f
    }

    companion object {
        /** The server's button types, in the order of the type index. */
        @JvmField
        val BUTTON_TYPES = arrayOf(ButtonData.TYPE_SOLID, ButtonData.TYPE_OUTLINE, ButtonData.TYPE_TEXT)

        /**
         * A List view of BUTTON_TYPES in the same order.
         */
        @JvmField
        val buttonTypes: List<String> = BUTTON_TYPES.toList()

        @JvmField
        val largeButtonTypes: List<String> = listOf(ButtonData.TYPE_SOLID)

        @JvmField
        val mediumButtonTypes: List<String> = listOf(ButtonData.TYPE_OUTLINE)

        @JvmField
        val smallButtonTypes: List<String> = listOf(ButtonData.TYPE_TEXT)

        /** The type index of a server type; an unknown type is solid. */
        @JvmStatic
        fun typeIndex(type: String?): Int = BUTTON_TYPES.indexOf(type).takeIf { it >= 0 } ?: 0

        /**
         * A null button is ignored. A spacing of 0 is replaced by the micro spacing before the
         * instance bind.
         */
        @JvmStatic
        @JvmOverloads
        fun setButtonData(button: ZButton?, data: ButtonData?, iconSpacingRes: Int = R.dimen.sushi_spacing_micro, mask: Int = 0) {
            button?.setButtonData(data, iconSpacingRes.takeIf { it != 0 } ?: R.dimen.sushi_spacing_micro)
        }

        /**
         * This and the static aliases below all reach setButtonData with the default spacing
         * unless one is given.
         */
        @JvmStatic @JvmOverloads
        fun bindButtonData(button: ZButton?, data: ButtonData?, iconSpacingRes: Int = R.dimen.sushi_spacing_micro) =
            setButtonData(button, data, iconSpacingRes)

        @JvmStatic fun setData(button: ZButton?, data: ButtonData?) = setButtonData(button, data)
        @JvmStatic fun bindButton(button: ZButton?, data: ButtonData?) = setButtonData(button, data)
        @JvmStatic fun applyButtonData(button: ZButton?, data: ButtonData?) = setButtonData(button, data)
        @JvmStatic fun setupButton(button: ZButton?, data: ButtonData?) = setButtonData(button, data)
    }
}
