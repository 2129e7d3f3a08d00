/*
 * Paints a payment snippet for its open or closed state, read from isExpanded.
 * applySnippetBackgrounds sets the backgrounds of the outer view, its holder container and the top
 * row, plus padding and triangle visibility. handleSnippetExpandCollapse shows or hides the
 * separator, the top row's bottom part and the expanded list, and rotateToggleIcon turns the right
 * icon. Colors come from the data's ColorData with fixed white or blue fallbacks. Stroke widths
 * come from strokeWidth in dp, or from the dimen_point_five dimension when it is absent.
 */
package payments.zomato.paymentkit.paymentspagev5.snippets

import android.view.View
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.atomiclib.utils.dpToPx
import com.zomato.ui.atomiclib.utils.resolveColorWithAlpha
import com.zomato.ui.atomiclib.utils.setRoundedBackgroundWithStroke
import com.zomato.ui.lib.utils.runOnNextDraw
import com.zomato.ui.lib.utils.runOnNextLayout

fun View.applyCheckBoxBackground(
    data: PaymentSnippetType1Data?,
    paymentSnippetType1View: PaymentSnippetType1View
) {
    val checkBoxContainer = paymentSnippetType1View.findViewById<View>(R.id.check_box)
    // Only an explicit false uses the default color; true or null gets the selected color.
    if (data?.isExpanded == false) {
        setBackgroundFromColorData(data, checkBoxContainer, data.defaultBgColorData)
    } else {
        setBackgroundFromColorData(data, checkBoxContainer, data?.selectedBgColorData)
    }
}

fun View.setBackgroundFromColorData(
    data: PaymentSnippetType1Data?,
    containerToBeUsed: View?,
    colorDataToBeUsed: ColorData?
) {
    // Does nothing for snippets without checkbox data, or when no check_box view was found.
    if (data?.imageTextCheckBox3Data != null && containerToBeUsed != null) {
        // A missing or unresolvable color falls back to white.
        val checkBoxBackgroundColor =
            resolveColorWithAlpha(context, colorDataToBeUsed) ?: AtomicLibInit.getColor(R.color.sushi_white)

        containerToBeUsed.setBackgroundColor(checkBoxBackgroundColor)
    }
}

fun View.applySnippetBackgrounds(
    data: PaymentSnippetType1Data?,
    container: View,
    paymentSnippetType1View: PaymentSnippetType1View,
    triangleView: View
) {
    // The receiver always takes the default background. The two inner views are cleared so that
    // only the stroked backgrounds set below show.
    val defaultBgColor = resolveColorWithAlpha(context, data?.defaultBgColorData) ?: AtomicLibInit.getColor(R.color.sushi_white)
    setBackgroundColor(defaultBgColor)
    container.background = null
    paymentSnippetType1View.background = null

    // Applied on every pass, in both the open and closed states.
    setPaddingFromData(data)

    // Only an explicit false means closed here. Null data fails this check and is painted as open,
    // with dimen_16 radii and blue fallbacks.
    if (data?.isExpanded == false) {
        triangleView.visibility = View.GONE
        // collapsed state
        val topRadius = (data.topRadius) ?: 0f
        val bottomRadius = (data.bottomRadius) ?: 0f
        // The first four entries take topRadius and the last four take bottomRadius. With no radii
        // in the data, the closed card has square corners.
        val cornerRadius = floatArrayOf(
            topRadius, topRadius, topRadius, topRadius,
            bottomRadius, bottomRadius, bottomRadius, bottomRadius
        )

        val defaultBorderColor =  resolveColorWithAlpha(context, data.defaultBorderColorData) ?: AtomicLibInit.getColor(R.color.sushi_white)
        // strokeWidth is in dp and is converted to pixels; without it, the dimen_point_five pixel
        // offset is used.
        val defaultBorderWidth = data.strokeWidth?.dpToPx() ?: resources.getDimensionPixelOffset(R.dimen.dimen_point_five)

        setRoundedBackgroundWithStroke(container, defaultBgColor, cornerRadius, defaultBorderColor, defaultBorderWidth)
        applyCheckBoxBackground(data, paymentSnippetType1View)
    } else {
        // expanded state
        val topRadius = data?.topRadius ?: context.resources.getDimension(R.dimen.dimen_16)
        val bottomRadius = data?.bottomRadius ?: context.resources.getDimension(R.dimen.dimen_16)
        val cornerRadius = floatArrayOf(
            topRadius, topRadius, topRadius, topRadius,
            bottomRadius, bottomRadius, bottomRadius, bottomRadius
        )

        val selectedBorderColor = resolveColorWithAlpha(context, data?.selectedBorderColorData) ?: AtomicLibInit.getColor(R.color.sushi_blue_300)
        val selectedBorderWidth = data?.strokeWidth?.dpToPx() ?: resources.getDimensionPixelOffset(R.dimen.dimen_point_five)

        // The holder keeps the default fill but gets the selected border, outlining the whole open
        // card.
        setRoundedBackgroundWithStroke(container, defaultBgColor, cornerRadius, selectedBorderColor, selectedBorderWidth)

        applyCheckBoxBackground(data, paymentSnippetType1View)

        val selectedBgColor = resolveColorWithAlpha(context, data?.selectedBgColorData)
            ?: AtomicLibInit.getColor(R.color.sushi_blue_100)

        val selectedTopRadius = topRadius
        val selectedBottomRadius = 0f
        // The top row is rounded only at the top; its bottom corners stay square.
        val selectedCornerRadius = floatArrayOf(
            selectedTopRadius, selectedTopRadius, selectedTopRadius, selectedTopRadius,
            selectedBottomRadius, selectedBottomRadius, selectedBottomRadius, selectedBottomRadius
        )

        val selectedBottomBorderColor = resolveColorWithAlpha(context, data?.selectedBorderColorData)
            ?: AtomicLibInit.getColor(R.color.sushi_blue_300)
        val selectedBottomBorderWidth = data?.strokeWidth?.dpToPx() ?: resources.getDimensionPixelOffset(R.dimen.dimen_point_five)

        // The top row gets the selected fill, drawn over the holder's default fill.
        setRoundedBackgroundWithStroke(paymentSnippetType1View, selectedBgColor, selectedCornerRadius, selectedBottomBorderColor, selectedBottomBorderWidth)

        // show the triangle once the top container has its new background
        paymentSnippetType1View.post { triangleView.visibility = View.VISIBLE }
    }
}

/**
 * A snippet's outer holder loses its top or bottom padding where the data asks for none.
 */
fun View.setPaddingFromData(data: PaymentSnippetType1Data?) {
    // Reads the current padding, so once a side has been set to 0, a later call with the flag off
    // cannot restore it.
    setPadding(
        paddingLeft,
        if (data?.shouldNotApplyTopPadding == true) 0 else paddingTop,
        paddingRight,
        if (data?.shouldNotApplyBottomPadding == true) 0 else paddingBottom
    )
}

fun PaymentTriangleView.applyTriangleColors(data: PaymentSnippetType1Data?) {
    // The fill matches the card's default background and the stroke matches the selected border,
    // with the same fallbacks as applySnippetBackgrounds.
    val triangleFillColor = resolveColorWithAlpha(context, data?.defaultBgColorData) ?: AtomicLibInit.getColor(R.color.sushi_white)
    val triangleStrokeColor = resolveColorWithAlpha(context, data?.selectedBorderColorData) ?: AtomicLibInit.getColor(R.color.sushi_blue_300)
    val triangleStrokeWidth = data?.strokeWidth?.dpToPx()?.toFloat() ?: resources.getDimensionPixelOffset(R.dimen.dimen_point_five).toFloat()
    fillPaint.color = triangleFillColor
    strokePaint.apply {
        color = triangleStrokeColor
        strokeWidth = triangleStrokeWidth
    }
    // Forces a redraw so the new paints are used.
    invalidate()
}

fun handleSnippetExpandCollapse(
    data: PaymentSnippetType1Data?,
    shouldAnimate: Boolean,
    strokeAnimDuration: Long,
    topContainer: PaymentSnippetType1View,
    expandedContainer: View
) {
    val duration = strokeAnimDuration
    val paymentSnippetType1View = topContainer
    val separator = paymentSnippetType1View.findViewById<View>(R.id.separator)
    val bottomContainer = paymentSnippetType1View.findViewById<View>(R.id.bottom_container)

    // Only an explicit true counts as open here, so null is treated as closed, the opposite of
    // applySnippetBackgrounds.
    if (data?.isExpanded == true) {
        // expanded
        var showSeparator = false
        if (data.separatorData != null) {
            // INVISIBLE keeps the separator's space while open; without separatorData the
            // separator is removed from layout.
            separator.visibility = View.INVISIBLE
            showSeparator = true
        }
        if (!showSeparator) {
            separator.visibility = View.GONE
        }

        // The top row's bottom part is hidden whenever the snippet is open.
        bottomContainer.visibility = View.GONE

        expandedContainer.visibility = View.VISIBLE
        if (shouldAnimate) {
            // Waits for the next layout, then starts the list at alpha 0 and fades it in over
            // duration milliseconds.
            runOnNextLayout(expandedContainer) {
                expandedContainer.alpha = 0f
                expandedContainer.animate().alpha(1f).setDuration(duration).start()
            }
        }
    } else {
        // collapsed
        var showSeparator = false
        if (data?.separatorData != null) {
            separator.visibility = View.VISIBLE
            showSeparator = true
        }
        if (!showSeparator) {
            separator.visibility = View.GONE
        }

        var showBottomContainer = false
        // The data's bottomContainer decides whether the bottom part shows while closed.
        if (data?.bottomContainer != null) {
            bottomContainer.visibility = View.VISIBLE
            showBottomContainer = true
        }
        if (!showBottomContainer) {
            bottomContainer.visibility = View.GONE
        }

        if (shouldAnimate) {
            // Fades out on the next draw and sets GONE only when the fade ends, so the list keeps
            // its space during the fade.
            runOnNextDraw(expandedContainer) {
                expandedContainer.animate().alpha(0f).setDuration(duration)
                    .withEndAction { expandedContainer.visibility = View.GONE }
                    .start()
            }
        } else {
            // Unanimated calls hide the list at once.
            expandedContainer.visibility = View.GONE
        }
    }
}

fun PaymentSnippetType1View.rotateToggleIcon(isToggled: Boolean?, shouldAnimate: Boolean) {
    // 180 degrees when toggled, 0 for false or null.
    val endValue = if (isToggled == true) 180 else 0

    if (shouldAnimate) {
        // The animation is kept in toggleIconAnimation; with no rightIcon, nothing runs.
        toggleIconAnimation = rightIcon?.animate()?.rotation(endValue.toFloat())?.setDuration(rotateAnimDuration)
        toggleIconAnimation?.start()
    } else {
        rightIcon?.rotation = endValue.toFloat()
    }
}
