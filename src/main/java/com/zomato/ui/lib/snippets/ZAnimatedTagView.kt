/*
 * Binds a TagData to a tag that shows an icon image next to a single line of text, over a bordered
 * and rounded background. bindData resizes and binds the image, then takes the text from tagText
 * or, if that is null, from the animation's tagText. It then resolves the fill color, corner
 * radius and border color, each through a chain of fallbacks, and applies padding; null data hides
 * the whole view. bindText overrides the parent's text binding: it gives the text its own colored
 * background, a start margin, an elevation and a rounded start outline. The dimension and color
 * fields are read from resources once, at construction.
 */
package com.zomato.ui.lib.snippets

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.ListUtils
import com.zomato.ui.lib.organisms.snippets.helper.SnippetTagsHelper

class ZAnimatedTagView @JvmOverloads constructor(
    context: Context, 
    attrs: AttributeSet? = null, 
    defStyleAttr: Int = 0, 
    defStyleRes: Int = 0
) : ZImageTagView(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * These overrides hand the parent's open properties the same constructor arguments, so the
     * parent sees the values this view was built with.
     */
    override val attrs: AttributeSet? = attrs
    override val defStyleAttr: Int = defStyleAttr
    override val defStyleRes: Int = defStyleRes

    /**
     * Passed as both the fallback width and the fallback height to SnippetTagsHelper.getImageSize.
     */
    private val iconSize: Int = AtomicViewUtils.getPixelOffset(R.dimen.dimen_16, context)
    private val elevation: Float = AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_micro_negative, context).toFloat()
    private val horizontalPadding: Int = AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_mini, context)
    private val textMargin: Int = AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_nano_negative, context)
    private val textSpacing: Float = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_micro).toFloat()
    /**
     * Fallback color for the tag fill in bindData and for the text background in bindText when the
     * given color data does not resolve.
     */
    private val defaultColor: Int = ContextCompat.getColor(context, R.color.sushi_grey_500)

    override fun bindData(data: TagData?, withPadding: Boolean, scaleType: ImageView.ScaleType?) {
        val shown = if (data != null) {
            // Content check; its result is not used
            !data.image?.url.isNullOrEmpty() && data.tagText?.text.isNullOrEmpty() &&
                data.tagAnimationData?.tagText?.text.isNullOrEmpty()
            // Set before binding, so a view hidden by an earlier null bind shows again when it is
            // rebound with data.
            visibility = View.VISIBLE
            
            val (width, height) = SnippetTagsHelper.getImageSize(data.image, iconSize, iconSize)
            // This writes into the caller's TagData image, so the change outlives this call.
            data.image?.aspectRatio = AtomicViewUtils.getAspectRatioValue(data.image)
            
            // Compares the laid-out size with the target size and reassigns the layout params only
            // on a mismatch. Before the first layout the size is 0x0, so the first bind always
            // sets them.
            if (image.width != width || image.height != height) {
                image.layoutParams.also { params ->
                    params.width = width
                    params.height = height
                }.let { image.layoutParams = it }
            }
            image.scaleType = scaleType ?: ImageView.ScaleType.CENTER_INSIDE
            
            // Bind main image
            ZImageData.Companion.create(data.image).also { imageData ->
                AtomicViewUtils.bindZImageOrHide(image, imageData, null)
            }
            
            // Margins are set only when there is an image; without one, margins left by an earlier
            // bind stay as they were.
            if (data.image != null) {
                image?.let { img ->
                    AtomicViewUtils.setViewMargins(
                        img,
                        R.dimen.size_6,
                        R.dimen.sushi_spacing_pico,
                        bottom = R.dimen.sushi_spacing_pico
                    )
                }
            }
            
            // tagText takes precedence even when its text is empty; the animation's tagText is
            // used only when tagText itself is null.
            text?.let {
                AtomicViewUtils.setTextData(
                    it,
                    ZTextData.Companion.create(30, data.tagText ?: data.tagAnimationData?.tagText)
                )
            }

            // A prefix or suffix icon on either text source switches the drawable padding from
            // femto spacing to the wider between spacing.
            if (data.tagText?.prefixIcon != null ||
                data.tagText?.suffixIcon != null ||
                (data.tagAnimationData?.tagText?.prefixIcon != null) ||
                (data.tagAnimationData?.tagText?.suffixIcon != null)
            ) {
                text?.compoundDrawablePadding =
                    resources.getDimensionPixelOffset(R.dimen.sushi_spacing_between)
            } else {
                text?.compoundDrawablePadding =
                    resources.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)
            }

            // Depends on the visibility that setTextData has just left on the text view.
            if (text?.visibility == View.VISIBLE) {
                text?.let { AtomicViewUtils.setViewMargins(it, R.dimen.size_4) }
            }
            
            val resolvedTagColor = AtomicViewUtils.resolveColorWithAlpha(context, data.tagColorData) ?: defaultColor
            // Takes the first radius present: an explicit cornerRadius, then the border radius
            // (both converted from dp), else micro spacing in pixels. For example, with no
            // cornerRadius and a border radius of 8, dpToPx(8) is used.
            val cornerRadius = when {
                data.cornerRadius != null -> AtomicViewUtils.dpToPx(data.cornerRadius!!)
                data.border?.radius != null -> AtomicViewUtils.dpToPx(data.border?.radius!!)
                else -> resources.getDimensionPixelOffset(R.dimen.sushi_spacing_micro)
            }.toFloat()
            
            // Takes borderColor first, then the first border color (getSafely covers an empty
            // list), then the cider_100 resource.
            val resolvedBorderColor = AtomicViewUtils.resolveColorWithAlpha(context, data.borderColor)
                ?: AtomicViewUtils.resolveColorWithAlpha(
                    context,
                    data.border?.colors?.let { ListUtils.getSafely(0, it) }
                )
                ?: ContextCompat.getColor(context, R.color.sushi_cider_100)

            AtomicViewUtils.setBorderedBackground(
                this,
                resolvedTagColor,
                cornerRadius,
                resolvedBorderColor,
                resources.getDimensionPixelSize(R.dimen.dimen_point_five),
                null
            )
            
            // The padding is uneven: left, top and bottom get femto spacing, while the right side
            // gets the larger mini spacing.
            if (withPadding) {
                setPadding(
                    resources.getDimensionPixelOffset(R.dimen.sushi_spacing_femto),
                    resources.getDimensionPixelOffset(R.dimen.sushi_spacing_femto),
                    resources.getDimensionPixelOffset(R.dimen.sushi_spacing_mini),
                    resources.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)
                )
            } else {
                setPadding(0, 0, 0, 0)
            }
            
            data.tagAnimationData?.initialAnimationDelay
            
            text?.isSingleLine = true
            true
        } else {
            false
        }
        if (!shown) visibility = View.GONE
    }

    /**
     * Empty or null text hides the text view. Otherwise textHorizontalRtlPadding becomes the top
     * and bottom padding, and horizontalPadding is used on both sides.
     */
    override fun bindText(data: TextData?, colorData: ColorData?, textHorizontalRtlPadding: Int) {
        if (!data?.text.isNullOrEmpty()) {
            text?.visibility = View.VISIBLE
            text?.elevation = elevation
            // Negative start margin for the text view
            text?.let { AtomicViewUtils.setMargins(it, textMargin, 0, 0, 0) }
            text.setPadding(horizontalPadding, textHorizontalRtlPadding, horizontalPadding, textHorizontalRtlPadding)
            val textData = ZTextData.Companion.create(
                30,
                data,
                maxLines = 1,
                ellipsize = TextUtils.TruncateAt.END
            )
            AtomicViewUtils.applyTextDataHidden(text, textData)
            // Fills the text with a 0-radius background in colorData or defaultColor, then rounds
            // only its start side through the outline call.
            AtomicViewUtils.setCornerBackground(
                0f,
                AtomicViewUtils.resolveColorWithAlpha(context, colorData) ?: defaultColor,
                text
            )
            AtomicViewUtils.setRoundedOutlineStart(text, textSpacing)
        } else {
            text?.visibility = View.GONE
        }
    }

    // Intentionally empty
    fun setAnimationPossible(animationPossible: Boolean) {}
}
