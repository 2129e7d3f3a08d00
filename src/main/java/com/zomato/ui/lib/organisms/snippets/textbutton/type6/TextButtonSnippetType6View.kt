/*
 * Renders a card with a title, subtitle, tag, image and an optional pair of bottom buttons from a
 * TextButtonSnippetType6Data, and forwards taps to an optional TextButtonSnippetType6Interaction.
 * Construction inflates the layout, pads it, finds the child views and attaches click listeners
 * once. After that, setData stores the data and restyles the views on every bind. The listeners
 * read the stored data at tap time, so they pass the click action from the most recent setData
 * call. Title taps are also reported for tracking when a tracking provider is registered.
 */
package com.zomato.ui.lib.organisms.snippets.textbutton.type6

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.application.zomato.partner.dining.R
import com.jalmevel.mxdiningv2.jumbo.TrackingDispatcher
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.atomiclib.utils.applyTextDataHidden
import com.zomato.ui.atomiclib.utils.getPixelOffset
import com.zomato.ui.atomiclib.utils.resolveColorWithAlpha
import com.zomato.ui.atomiclib.utils.setIconData
import com.zomato.ui.atomiclib.utils.setRippleBackground
import com.zomato.ui.atomiclib.utils.setShadowColors
import com.zomato.ui.atomiclib.utils.setTextViewData
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.utils.setImageData

/**
 * JvmOverloads generates the constructors Android uses to inflate views, and those leave
 * interaction null. With no interaction, clicks reach no callback and only title tracking runs.
 */
class TextButtonSnippetType6View @kotlin.jvm.JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: TextButtonSnippetType6Interaction? = null
) : ConstraintLayout(ctx, attrs, defStyleAttr), DataBindable<TextButtonSnippetType6Data> {
    /**
     * Holds the last bound data. The click listeners read it when tapped rather than capturing it
     * at bind time.
     */
    internal var snippetData: TextButtonSnippetType6Data? = null

    val cornerRadius: Float = context.resources.getDimension(R.dimen.sushi_spacing_base)

    val defaultPadding: Int = context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)

    /**
     * Holds eight copies of cornerRadius and is passed to setRippleBackground, so both button
     * backgrounds get the same rounding on every corner.
     */
    val floatArray = floatArrayOf(cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius)

    init {
        // This init block must stay above the findViewById properties. Kotlin runs initializers in
        // declaration order, and looking up children before inflation would return null and fail
        // the non-null property types.
        View.inflate(context, R.layout.layout_text_button_snippet_type_6, this)
        setPadding(defaultPadding, defaultPadding, defaultPadding, defaultPadding)
    }

    private val titleView: ZTextView = findViewById(R.id.title)
    private val subtitleView: ZTextView = findViewById(R.id.subtitle)
    private val leftButton: View = findViewById(R.id.left_button)
    private val rightButton: View = findViewById(R.id.right_button)
    private val leftImage: ZRoundedImageView = findViewById(R.id.left_image)
    /**
     * Both buttons contain a child with this same id, so each search is limited to one button's
     * subtree to get two distinct views.
     */
    private val leftButtonLayout: View = leftButton.findViewById(R.id.type_6_button_linear_layout)
    private val rightButtonLayout: View = rightButton.findViewById(R.id.type_6_button_linear_layout)
    private val leftIcon: ZIconFontTextView = leftButton.findViewById(R.id.button_icon)
    private val leftText: ZTextView = leftButton.findViewById(R.id.button_text)
    private val rightText: ZTextView = rightButton.findViewById(R.id.button_text)
    private val rightIcon: ZIconFontTextView = rightButton.findViewById(R.id.button_icon)
    private val rightTag: ZTag = findViewById(R.id.right_tag)

    init {
        titleView.setOnClickListener {
            // Tap tracking runs only when a tracking provider is registered
            AtomicLibInit.trackingProvider?.let {
                it.trackTap()
                // Reports the tap against the title's suffix icon data; this passes null when
                // nothing is bound or the title has no suffix icon.
                TrackingDispatcher.trackEvent(snippetData?.titleData?.suffixIcon, "tap", null, null, null)
            }
            // The tap is forwarded even without a tracking provider; the action is null when
            // nothing is bound.
            interaction?.onZTextButtonSnippetType6TitleClicked(snippetData?.titleData?.suffixIcon?.clickAction)
        }
        leftButton.setOnClickListener {
            interaction?.onZTextButtonSnippetType6LeftButtonClicked(snippetData?.bottomContainer?.leftButtonData?.clickAction)
        }
        rightButton.setOnClickListener {
            interaction?.onZTextButtonSnippetType6RightButtonClicked(snippetData?.bottomContainer?.rightButtonData?.clickAction)
        }
    }

    override fun setData(data: TextButtonSnippetType6Data?) {
        // The data is stored before the null check, so setData(null) clears the click actions but
        // leaves every view showing the previous content.
        snippetData = data
        data?.let { safeData ->
            titleView.setTextViewData(ZTextData.create(styleId = 25, textData = safeData.titleData, colorIdNight = R.color.sushi_grey_900))
            subtitleView.setTextViewData(ZTextData.create(styleId = 14, textData = safeData.subtitleData, colorIdNight = R.color.sushi_grey_400))

            rightTag.setTagData(safeData.rightTagData)
            leftImage.setImageData(safeData.leftImageData)

            // Bottom Container
            safeData.bottomContainer?.let { bottomContainerData ->
                leftButton.visibility = View.VISIBLE
                rightButton.visibility = View.VISIBLE
                leftText.applyTextDataHidden(ZTextData.create(styleId = 23, textData = TextData(bottomContainerData.leftButtonData?.text, bottomContainerData.leftButtonData?.color)))
                leftIcon.setIconData(bottomContainerData.leftButtonData?.prefixIcon)
                rightText.applyTextDataHidden(ZTextData.create(styleId = 23, textData = TextData(bottomContainerData.rightButtonData?.text, bottomContainerData.rightButtonData?.color)))
                rightIcon.setIconData(bottomContainerData.rightButtonData?.prefixIcon)

                val ctx = context
                // Falls back to a white fill and a grey border whenever resolveColorWithAlpha
                // returns null for the given value.
                val leftBgColor = resolveColorWithAlpha(ctx, bottomContainerData.leftButtonData?.bgColor) ?: ContextCompat.getColor(ctx, R.color.sushi_white)
                val leftBoarderColor = resolveColorWithAlpha(ctx, bottomContainerData.leftButtonData?.borderColor) ?: ContextCompat.getColor(ctx, R.color.sushi_grey_200)
                // Computed once and passed to both buttons as the same stroke argument.
                val defaultStroke = ContextCompat.getColor(context, R.color.sushi_grey_200)
                setRippleBackground(leftButtonLayout, leftBgColor, floatArray, leftBoarderColor, defaultStroke, getPixelOffset(R.dimen.dimen_point_five, context))

                val rightBgColor = resolveColorWithAlpha(ctx, bottomContainerData.rightButtonData?.bgColor) ?: ContextCompat.getColor(ctx, R.color.sushi_white)
                val rightBoarderColor = resolveColorWithAlpha(ctx, bottomContainerData.rightButtonData?.borderColor) ?: ContextCompat.getColor(ctx, R.color.sushi_grey_200)
                setRippleBackground(rightButtonLayout, rightBgColor, floatArray, rightBoarderColor, defaultStroke, getPixelOffset(R.dimen.dimen_point_five, context))

                val textButtonLayoutList = listOf(leftButtonLayout, rightButtonLayout)
                // Shadow colours and micro-spacing elevation are applied again to both layouts on
                // every bind, not only the first.
                textButtonLayoutList.forEach { v -> v.setShadowColors(ContextCompat.getColor(context, R.color.color_transparent), ContextCompat.getColor(context, R.color.sushi_grey_200)) }
                textButtonLayoutList.forEach { it.elevation = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_micro).toFloat() }
            } ?: run {
                leftButton.visibility = View.GONE
                rightButton.visibility = View.GONE
            }
        }
    }
}
