/*
 * A CardView shows one ImageTextSnippetDataType32: an image, a title, a subtitle, two buttons and
 * a right icon, all inflated from one layout in init. setData stores the data in currentData and
 * sets every child view from it. The bottom button, the bottom-right button and, when there is a
 * click action, the whole card forward currentData to the optional ImageTextType32Listener.
 * setData also picks one of three card styles: styling from cardUIData, a stroked background from
 * bgColor or borderColor, or a bare card with no padding or background.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type32

import android.animation.AnimatorInflater
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.buildTextWithIcons
import com.zomato.ui.atomiclib.utils.dpToPx
import com.zomato.ui.atomiclib.utils.getPixelOffset
import com.zomato.ui.atomiclib.utils.resolveColorWithAlpha
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.atomiclib.utils.setIconData
import com.zomato.ui.atomiclib.utils.setMargins
import com.zomato.ui.atomiclib.utils.setBackgroundWithStroke
import com.zomato.ui.atomiclib.utils.setTextData
import com.zomato.ui.lib.organisms.snippets.rescards.ZResCardBaseHelper
import com.zomato.ui.lib.utils.setupImageContainer

class ImageTextSnippetView @JvmOverloads constructor(
    ctx: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: ImageTextType32Listener? = null
) : CardView(ctx, attributeSet, defStyleAttr), DataBindable<ImageTextSnippetDataType32> {

    /**
     * Click listeners read this at click time, not at bind time, so they always report the latest
     * bound data. setData stores null here too, which turns every click into a no-op.
     */
    var currentData: ImageTextSnippetDataType32? = null
    private val pageSidePadding: Int
    private val femtoSpacing: Int
    private val bottomButtonView: ZButton
    private val bottomRightButtonView: ZButton
    private val imageView: ZRoundedImageView
    private val layoutImageContainer: FrameLayout
    private val subtitleView: ZTextView
    private val titleView: ZTextView
    private val rightIconView: ZIconFontTextView
    private val rootLayout: ConstraintLayout
    private val picoSpacing: Int
    /**
     * This captures the CardView's own background at construction, before setData can set it to
     * null. The cardUIData branch puts it back, so a view that earlier took the bare-card branch
     * gets its card background again.
     */
    private val cardBackground = background

    init {
        pageSidePadding = getPixelOffset(R.dimen.sushi_spacing_page_side, context)
        femtoSpacing = getPixelOffset(R.dimen.sushi_spacing_femto, context)
        View.inflate(context, R.layout.layout_image_text_snippet_type_32, this)
        bottomButtonView = findViewById(R.id.bottomButton)
        bottomRightButtonView = findViewById(R.id.bottomRightButton)
        imageView = findViewById(R.id.image)
        layoutImageContainer = findViewById(R.id.image_container)
        subtitleView = findViewById(R.id.subtitle)
        titleView = findViewById(R.id.title)
        bottomButtonView.setOnClickListener { view ->
            bottomButtonView.performHapticFeedback(1, 2)
            currentData?.let { interaction?.onSnippetType32BottomButtonClicked(it) }
        }
        rightIconView = findViewById(R.id.right_icon)
        bottomRightButtonView.setOnClickListener { view ->
            currentData?.let { interaction?.onSnippetType32BottomRightButtonClicked(it) }
        }
        rootLayout = findViewById(R.id.root)
        getPixelOffset(R.dimen.sushi_spacing_page_side, context)
        picoSpacing = getPixelOffset(R.dimen.sushi_spacing_pico, context)
    }

    /**
     * Each setting that varies by data is set in both directions, such as the click animator and
     * listener, the margins and the card style. A reused view therefore carries nothing over from
     * its previous data. The one exception is spacingConfiguration, which leaves the earlier
     * margins in place when it is null.
     */
    override fun setData(data: ImageTextSnippetDataType32?) {
        currentData = data
        // Null data leaves all views showing whatever they last showed; only currentData is
        // cleared.
        if (data == null) {
            return
        }
        // Without a click action, the scale animator and listener are removed so the card neither
        // reacts nor animates to touch.
        if (data.clickAction != null) {
            stateListAnimator = AnimatorInflater.loadStateListAnimator(context, R.animator.scale_animator)
            setOnClickListener {
                currentData?.let { interaction?.onSnippetType32Clicked(it) }
            }
        } else {
            stateListAnimator = null
            setOnClickListener(null)
        }
        data.spacingConfiguration?.let {
            setMargins(rootLayout, it.getLeftSpacing(), it.getTopSpacing(), it.getRightSpacing(), it.getBottomSpacing())
        }
        // Only the top margins depend on content config: femtoSpacing for both the image container
        // and the title when it is present, and size_3 and size_4 when it is absent.
        data.contentConfigData?.let {
            setMargins(layoutImageContainer, picoSpacing, femtoSpacing, picoSpacing, picoSpacing)
            setMargins(titleView, getPixelOffset(R.dimen.size_9, context), femtoSpacing, femtoSpacing, femtoSpacing)
        } ?: run {
            setMargins(layoutImageContainer, picoSpacing, getPixelOffset(R.dimen.size_3, context), picoSpacing, picoSpacing)
            setMargins(
                titleView,
                getPixelOffset(R.dimen.size_9, context),
                getPixelOffset(R.dimen.size_4, context),
                femtoSpacing,
                femtoSpacing
            )
        }
        ZResCardBaseHelper.Companion.setImageBackground(imageView, data.imageData)
        // For continuous text, the subtitle's text, its prefix and suffix icon codes, and its
        // colour are merged into one text. The colour falls back to sushi_red_500, the icon tint
        // is always red 500, the text is type 23 and it wraps at most 3 lines. A missing subtitle
        // gives null text. Otherwise the subtitle is built directly as type 21.
        val subtitleTextData: ZTextData? = if (data.buildContinousText == true) {
            val subtitleData = data.subtitleData
            if (subtitleData != null) {
                val textColor = resolveColorWithAlpha(context, subtitleData.color)
                    ?: ContextCompat.getColor(context, R.color.sushi_red_500)
                val suffixCode = subtitleData.suffixIcon?.code
                val prefixCode = subtitleData.prefixIcon?.code
                val textSize = ZTextView.Companion.getTextViewDimension(23, context.resources).toFloat()
                // The !! asserts that the fixed red 500 ColorData always resolves; a null result
                // would throw here.
                val iconColor = resolveColorWithAlpha(context, ColorData("red", "500"))!!
                ZTextData.Companion.create(
                    23,
                    null,
                    text = context.buildTextWithIcons(
                        subtitleData.text,
                        textColor,
                        suffixCode,
                        prefixCode,
                        textSize,
                        intArrayOf(iconColor)
                    ),
                    maxLines = 3
                )
            } else {
                null
            }
        } else {
            ZTextData.Companion.create(21, data.subtitleData)
        }
        subtitleView.setTextData(subtitleTextData)
        setupImageContainer(imageView, layoutImageContainer, data.imageData, R.dimen.size_32)
        titleView.setTextData(ZTextData.Companion.create(23, data.titleData))
        bottomButtonView.setButtonData(data.bottomButton, R.dimen.sushi_spacing_nano)
        bottomRightButtonView.setButtonData(data.bottomRightButton, R.dimen.sushi_spacing_mini)
        rightIconView.setIconData(data.rightIcon)
        rightIconView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(R.dimen.sushi_spacing_macro).toFloat())
        // With cardUIData, elevation and radius fall back to femto spacing when unset, every side
        // gets page-side padding, and bgColor defaults to white.
        val cardUIData = data.cardUIData
        if (cardUIData != null) {
            val bgColor = resolveColorWithAlpha(context, data.bgColor)
                ?: ContextCompat.getColor(context, R.color.sushi_white)
            cardElevation = cardUIData.elevation ?: resources.getDimension(R.dimen.sushi_spacing_femto)
            radius = cardUIData.radius ?: resources.getDimension(R.dimen.sushi_spacing_femto)
            setContentPadding(pageSidePadding, pageSidePadding, pageSidePadding, pageSidePadding)
            background = cardBackground
            setCardBackgroundColor(bgColor)
        } else {
            // Without cardUIData, elevation and radius are both fixed to femto spacing.
            val cardSpacing = femtoSpacing.toFloat()
            cardElevation = cardSpacing
            radius = cardSpacing
            // With neither colour set, the card is bare: no padding, no background colour and no
            // background drawable.
            if (data.bgColor == null && data.borderColor == null) {
                setContentPadding(0, 0, 0, 0)
                setCardBackgroundColor(null)
                background = null
            } else {
                // The padding is asymmetric: dimen_11 on the left, page-side spacing on the right
                // and macro spacing on the top and bottom.
                setContentPadding(
                    getPixelOffset(R.dimen.dimen_11, context),
                    getPixelOffset(R.dimen.sushi_spacing_macro, context),
                    getPixelOffset(R.dimen.sushi_spacing_page_side, context),
                    getPixelOffset(R.dimen.sushi_spacing_macro, context)
                )
                val bgColor = resolveColorWithAlpha(context, data.bgColor)
                    ?: ContextCompat.getColor(context, R.color.sushi_white)
                val cornerRadius = data.cornerRadiusData?.let { dpToPx(it) }
                    ?: getPixelOffset(R.dimen.dimen_0, context)
                // Border and background both fall back to white. Data with only bgColor therefore
                // gets a white border, and data with only borderColor gets a white fill.
                val borderColor = resolveColorWithAlpha(context, data.borderColor)
                    ?: ContextCompat.getColor(context, R.color.sushi_white)
                // The stroke width is dimen_point_five, rounded to whole pixels.
                setBackgroundWithStroke(
                    bgColor,
                    cornerRadius.toFloat(),
                    borderColor,
                    Math.round(context.resources.getDimension(R.dimen.dimen_point_five)),
                    null
                )
            }
        }
    }
}
