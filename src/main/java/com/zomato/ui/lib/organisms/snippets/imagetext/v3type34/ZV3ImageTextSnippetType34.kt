/*
 * Renders a card view with a title, a subtitle, an optional coloured tag, a left image, a right
 * icon, a right button, a bottom button, an optional tooltip strip and a horizontally scrolling
 * row of icon-and-text items. Construction inflates the layout, looks up the child views and wires
 * the click listeners once. setData then pushes a V3ImageTextSnippetType34Data into every child.
 * Taps are forwarded to the optional V3ImageTextInteraction, and no callback runs when it is null.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type34

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

class ZV3ImageTextSnippetType34 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: V3ImageTextInteraction? = null
) : ConstraintLayout(context, attrs, defStyleAttr), DataBindable<V3ImageTextSnippetType34Data> {

    /**
     * Spacing values are converted to pixels once per instance, when the view is built, and reused
     * on every bind.
     */
    val strokeWidth: Int = AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_pico, context)
    val subtitleBorderRadius: Int = AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_macro, context)
    val radiusDefault: Int = AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_extra, context)
    val baseMargin: Int = AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_mini, context)
    /**
     * White and transparent are the two stops of both edge gradients drawn over the item row.
     */
    val colorWhite: Int = AtomicLibInit.getColor(R.color.sushi_white)
    val colorTransparent: Int = AtomicLibInit.getColor(R.color.color_transparent)

    // The layout has to be inflated before the views below are looked up.
    init {
        View.inflate(context, R.layout.layout_v3_image_text_snippet_type34, this)
    }

    /**
     * Holds the last bound data, including null. The click listeners set up below read it at tap
     * time rather than capturing it.
     */
    var currentData: V3ImageTextSnippetType34Data? = null

    /**
     * These lookups work only because Kotlin runs property initializers and init blocks in
     * declaration order, so the inflate above has already happened.
     */
    val bottomSeparator: ZSeparator = findViewById(R.id.bottom_separator)
    val bottomButton: ZButton = findViewById(R.id.bottom_button)
    val rightIcon: ZIconFontTextView = findViewById(R.id.right_icon)

    val subtitle2: ZTextView = findViewById(R.id.subtitle2)
    val image: ZRoundedImageView = findViewById(R.id.image)
    val title: ZTextView = findViewById(R.id.title)
    val subtitle1: ZTextView = findViewById(R.id.subtitle1)
    val scrollView: HorizontalScrollView = findViewById(R.id.scroll_view)
    val instructionContainer: LinearLayout = findViewById(R.id.instructions_container)
    val toolTipContainer: ToolTipBackgroundView = findViewById(R.id.tool_tip_container)
    val toolTipTitle: ZTextView = findViewById(R.id.tooltip_title)
    val toolTipImage: ZRoundedImageView = findViewById(R.id.tooltip_image)
    val rightButton: ZButton = findViewById(R.id.right_button)
    val rightGradient: View = findViewById(R.id.right_gradient)
    val leftGradient: View = findViewById(R.id.left_gradient)
    val startGuideLine: Guideline = findViewById(R.id.start_guideline)
    val endGuideline: Guideline = findViewById(R.id.end_guideline)

    init {
        // Fills the parent's width and takes only the height its content needs.
        layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
        // A lambda is passed instead of a value, so currentData is not captured at construction
        // time, when it is still null.
        AtomicViewUtils.setTrackingClickListener(rightIcon, { currentData }, View.OnClickListener {
            interaction?.onV3ImageTextRightIconClick(currentData?.rightIcon)
        })
        setOnClickListener { interaction?.onV3ImageTextType34TextClick(currentData) }
        AtomicViewUtils.setTrackingClickListener(bottomButton, { currentData?.button }, View.OnClickListener {
            interaction?.onV3ImageTextButtonClick(currentData?.button)
        })
        AtomicViewUtils.setTrackingClickListener(rightButton, { currentData?.rightButton }, View.OnClickListener {
            interaction?.onSnippetRightButtonClick(currentData?.rightButton)
        })
    }

    /**
     * The data is stored before the null check. Binding null therefore clears what the click
     * callbacks report but leaves the views showing the previous content.
     */
    override fun setData(data: V3ImageTextSnippetType34Data?) {
        currentData = data
        data ?: return
        title.apply {
            setTextViewType(13)
            AtomicViewUtils.setTextData(this, ZTextData.create(13, data.titleData, textColor = R.color.sushi_grey_800))
        }
        subtitle2?.let {
            AtomicViewUtils.setTextData(it, ZTextData.create(12, currentData?.subtitleData, textColor = R.color.sushi_grey_600))
        }
        // True when the tag has no text. For example, a tag with empty text hides subtitle1 rather
        // than drawing an empty coloured pill.
        val enum = currentData?.tagData?.tagText?.text.isNullOrEmpty()
        if (!enum) {
            subtitle1.apply {
                // The tag background uses the data's colour when it resolves, and a light blue
                // otherwise.
                val color = AtomicViewUtils.resolveColor(
                    toolTipContainer.context,
                    data.tagData?.tagColorData
                ) ?: ContextCompat.getColor(this@ZV3ImageTextSnippetType34.context, R.color.sushi_blue_100)

                AtomicViewUtils.setTextData(this, ZTextData.create(22, data.tagData?.tagText, textColor = R.color.sushi_blue_500))
                // Rounds the tag's corners, using the macro spacing as the radius.
                AtomicViewUtils.setCornerBackground(subtitleBorderRadius, color, this)
            }
        } else {
            subtitle1.visibility = View.GONE
        }

        image?.let {
            AtomicViewUtils.bindImageOrHide(it, currentData?.leftImage, 1f)
        }
        rightIcon?.let {
            AtomicViewUtils.setIconData(it, currentData?.rightIcon)
        }
        val bottomSeparatorData = data.bottomSeparator
        // The separator is shown only when the data carries a separator config.
        if (bottomSeparatorData != null) {
            bottomSeparator.visibility = View.VISIBLE
            AtomicViewUtils.setSeparatorConfig(bottomSeparator, data.bottomSeparator)
        } else {
            bottomSeparator.visibility = View.GONE
        }

        rightButton.setButtonData(currentData?.rightButton, R.dimen.dimen_0)

        bottomButton.setButtonData(currentData?.button, R.dimen.dimen_0)
        // Icon tint: suffix icon colour if there is a suffix icon, else prefix icon colour, else the button colour.
        val iconColor = if (currentData?.button?.suffixIcon != null) {
            currentData?.button?.suffixIcon?.color
        } else {
            currentData?.button?.prefixIcon?.color
        }
        // For example, a button with a suffix icon whose colour is null does not fall back to the
        // prefix icon. iconColor is null, so the button's own colour is tried next, and white is
        // used if that also fails to resolve.
        val resolvedIconColor = iconColor?.let {
            AtomicViewUtils.resolveColor(context, it)
        } ?: AtomicViewUtils.resolveColor(context, currentData?.button?.color) ?: Color.WHITE
        // The single tint applies to every compound drawable of the bottom button.
        bottomButton.compoundDrawableTintList = ColorStateList.valueOf(resolvedIconColor)

        // The tooltip strip appears only when tooltip data is present. Its fill and border fall
        // back to yellow shades when the data's colours do not resolve.
        if (currentData?.bottomToolTipData == null) {
            toolTipContainer.visibility = View.GONE
        } else {
            toolTipContainer.visibility = View.VISIBLE
            AtomicViewUtils.setTextData(toolTipTitle, ZTextData.create(12, currentData?.bottomToolTipData?.titleData, textColor = R.color.sushi_yellow_700))
            AtomicViewUtils.bindImageOrHide(toolTipImage, currentData?.bottomToolTipData?.leftImage, 1f)
            val fillColor = AtomicViewUtils.resolveColor(toolTipContainer.context, currentData?.bottomToolTipData?.bgColor) ?: ContextCompat.getColor(context, R.color.sushi_yellow_050)
            val strokeColor = AtomicViewUtils.resolveColor(toolTipContainer.context, currentData?.bottomToolTipData?.borderColorData) ?: ContextCompat.getColor(context, R.color.sushi_yellow_300)
            // bottomRadius is truncated to whole pixels, so 12.7 becomes 12. Without it, the extra
            // spacing default is used.
            val radius = currentData?.bottomRadius?.toInt() ?: radiusDefault
            with(toolTipContainer) {
                this.strokeColor = strokeColor
                this.fillColor = fillColor
                cornerRadius = radius
                initPaints()
                invalidate()
            }
        }
        // The row is cleared on every bind so that items from an earlier bind do not pile up when
        // the view is reused.
        instructionContainer.removeAllViews()
        if (currentData?.subtitleItemsData.isNullOrEmpty()) {
            scrollView.visibility = View.GONE
            rightGradient.visibility = View.GONE
            leftGradient.visibility = View.GONE
            instructionContainer.visibility = View.GONE
        } else {
            scrollView.visibility = View.VISIBLE
            instructionContainer.visibility = View.VISIBLE
            rightGradient.visibility = View.VISIBLE
            leftGradient.visibility = View.VISIBLE
            // Each item adds two children, an icon and then its text, so three items give six
            // children in the row.
            currentData?.subtitleItemsData?.forEach { instruction ->
                val instructionIcon = ZIconFontTextView(instructionContainer.context)
                AtomicViewUtils.setIconData(instructionIcon, instruction.iconData)
                instructionContainer.addView(instructionIcon)
                val instructionText = ZTextView(instructionContainer.context)
                AtomicViewUtils.setTextData(instructionText, ZTextData.create(12, instruction.title, textColor = R.color.sushi_grey_700))
                val layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                // Only the text gets side margins, which space it from its own icon and from the
                // next item's icon.
                layoutParams.marginStart = baseMargin
                layoutParams.marginEnd = baseMargin
                instructionText.layoutParams = layoutParams
                instructionContainer.addView(instructionText)
            }
            // The right gradient is white at its right edge and turns transparent leftwards. The
            // left gradient mirrors it from its left edge.
            rightGradient?.background = GradientDrawable(
                GradientDrawable.Orientation.RIGHT_LEFT,
                intArrayOf(colorWhite, colorTransparent)
            )
            leftGradient?.background = GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                intArrayOf(colorWhite, colorTransparent)
            )
        }
        // Margins arrive as dimension resource ids in layoutConfigData and are converted to
        // pixels. With no config, both are 0.
        val marginStart = currentData?.layoutConfigData?.let {
            context.resources.getDimensionPixelSize(
                it.marginStart
            )
        } ?: 0
        val marginEnd = currentData?.layoutConfigData?.let {
            context.resources.getDimensionPixelSize(
                it.marginEnd
            )
        } ?: 0
        // The guidelines carry the margins: the end guideline is offset from the parent's end, and
        // the start guideline from its beginning.
        endGuideline.setGuidelineEnd(marginEnd)
        startGuideLine.setGuidelineBegin(marginStart)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
