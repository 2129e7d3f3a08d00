/*
 * Shows an error block made of an image, a title, a subtitle and an optional action button, all
 * inflated from one layout. setData stores the data and picks the image source in this order: the
 * URL image if its URL is non-empty, then the drawable resource, otherwise the image is hidden. It
 * then binds the title and subtitle with fixed grey colours. The button is shown only when its
 * text is non-empty. A click passes the button's clickAction to the optional interaction.
 */
package com.zomato.ui.lib.utils.rv

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.utils.LayoutUtils
import com.zomato.ui.lib.utils.rv.viewrenderer.ErrorType1Interaction
import com.zomato.ui.lib.utils.rv.viewrenderer.ErrorType1Renderer

class ErrorType1View @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                               defStyleAttr: Int = defaultCode, val interaction: ErrorType1Interaction? = null): FrameLayout(context, attrs, defStyleAttr), DataBindable<ErrorType1Renderer.ErrorType1RVData> {

    val errorImage: ZRoundedImageView
    val button: ZButton
    val errorMessage: ZTextView
    /**
     * The click listener reads this field when clicked, so it always reports the action of the
     * latest bound data.
     */
    var currentData: ErrorType1Renderer.ErrorType1RVData? = null
    /**
     * Both defaults are nullable because resources is read with a safe call; if either is null,
     * the image keeps its existing dimensions.
     */
    val defaultImageSize = context.resources?.getDimensionPixelOffset(R.dimen.size_100)
    val defaultRadius = context.resources?.getDimension(R.dimen.sushi_spacing_femto)
    val errorSubtitle: ZTextView

    init {
        View.inflate(context, R.layout.layout_error_type_1, this)
        layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        errorImage = findViewById(R.id.errorImage)
        button = findViewById(R.id.button)
        errorMessage = findViewById(R.id.errorMessage)
        errorSubtitle = findViewById(R.id.errorSubtitle)
        // The image width is set to 30 percent of the display height: a 2000 px display gives 600
        // px.
        errorImage.layoutParams.width = AtomicViewUtils.getDisplayHeight(context) * 30 / 100
    }

    override fun setData(data: ErrorType1Renderer.ErrorType1RVData?) {
        currentData = data
        // Null data is still stored, but the views keep whatever they showed before.
        currentData ?: return
        // This is let without a safe call, so the block also runs when imageData is null and
        // branches on it inside.
        currentData?.errorData?.imageData.let {
            if (it != null) {
                AtomicViewUtils.setViewLayoutGravity(errorImage, Gravity.CENTER_HORIZONTAL)
                val size = defaultImageSize
                val radius = defaultRadius
                if (size != null && radius != null) {
                    LayoutUtils.setImageDimensions(errorImage, it, size, size, radius, false)
                }
                // A null or empty URL falls through to the drawable resource, just like the case
                // with no image data at all.
                if ((it.url?.length ?: 0) > 0) {
                    AtomicViewUtils.bindImageOrHide(errorImage, it, null)
                } else {
                    val vectorDrawable = currentData?.errorData?.imageDrawable
                    if (vectorDrawable != null) {
                        errorImage.visibility = VISIBLE
                        errorImage.setImageResource(vectorDrawable)
                    } else {
                        errorImage.visibility = GONE
                    }
                }
            } else {
                // With no image data, the drawable resource is the only source; without one, the
                // image is removed from layout.
                val vectorDrawable = currentData?.errorData?.imageDrawable
                if (vectorDrawable != null) {
                    errorImage.visibility = VISIBLE
                    errorImage.setImageResource(vectorDrawable)
                } else {
                    errorImage.visibility = GONE
                }
            }
        }
        // Title and subtitle colours are fixed resource colours here and do not come from the
        // data.
        AtomicViewUtils.bindTextData(errorMessage, ZTextData.Companion.create(23, currentData?.errorData?.titleData, textColorRes = R.color.sushi_grey_900))

        AtomicViewUtils.bindTextData(errorSubtitle, ZTextData.Companion.create(22, currentData?.errorData?.subtitleData, textColorRes = R.color.sushi_grey_800))

        // A null or empty button text sends control to the run branch, which hides the button.
        currentData?.errorData?.button?.text?.takeIf { it.isNotEmpty() }?.let {
            button.visibility = VISIBLE
            val buttonText = currentData?.errorData?.button?.text
            // Fall back to the default red when the button colour can't be resolved
            val buttonColor = button.context?.let { context ->
                AtomicViewUtils.resolveColor(context, currentData?.errorData?.button?.color)
            } ?: ContextCompat.getColor(button.context, R.color.sushi_red_500)
            val suffixIconCode = currentData?.errorData?.button?.suffixIcon?.code
            val prefixIconCode = currentData?.errorData?.button?.prefixIcon?.code
            // If the context is missing, textSize stays null and is passed through as null.
            val textSize = button.context?.let { context ->
                AtomicViewUtils.getDimensionFloat(R.dimen.sushi_textsize_300, context)
            }
            AtomicViewUtils.setButtonDetails(button, buttonText, buttonColor, suffixIconCode, prefixIconCode, textSize)
            // The listener is replaced on every bind, so only one is ever attached.
            button.setOnClickListener {
                interaction?.onErrorActionButtonClicked(currentData?.errorData?.button?.clickAction)
            }
        } ?: run {
            button.visibility = GONE
        }
    }
    // constants
    companion object {
        /**
         * This is the default defStyleAttr used by the constructor.
         */
        private const val defaultCode = 0
    }
}
