/*
 * Binds one item of type 38 snippet data to a row made of an optional image with a corner tag, a
 * title, several subtitles, a truncatable description, current and previous ratings, text tags and
 * a quantity stepper. setData stores the data and then sets each child view's content and
 * visibility from it. Optional views are hidden or reset first, so binding a new item clears what
 * an earlier item showed. Stepper events go through Type38StepperListener, which reads snippetData
 * back from this view and passes it to the Type38Interaction given to the constructor.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type38

import android.animation.AnimatorInflater
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.StrikethroughSpan
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.application.zomato.partner.dining.R
import com.google.android.flexbox.FlexboxLayout
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.atom.ZTruncatedTextView
import com.zomato.ui.atomiclib.data.RatingData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.molecules.ZStepper
import com.zomato.ui.atomiclib.snippets.RatingSnippetItem
import com.zomato.ui.atomiclib.snippets.ZMenuRating
import com.zomato.ui.atomiclib.utils.alpha
import com.zomato.ui.atomiclib.utils.dpToPx
import com.zomato.ui.atomiclib.utils.resolveColor
import com.zomato.ui.atomiclib.utils.setImageData
import com.zomato.ui.atomiclib.utils.setRoundedBackground
import com.zomato.ui.atomiclib.utils.setTextData
import com.zomato.ui.atomiclib.utils.setZTextData
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.organisms.snippets.helper.SnippetTagsHelper
import com.zomato.zimageloader.ZImageLoader

/**
 * interaction may be null; in that case every callback is skipped, because both this view and the
 * stepper listener call it with a safe call.
 */
class ImageTextSnippetType38View @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = DEFAULT_STYLE_RES,
    val interaction: Type38Interaction? = null
) : ConstraintLayout(ctx, attrs, defStyle), DataBindable<ImageTextSnippetDataType38> {

    private val dishTitle: ZTextView
    private val subtitle1: ZTextView
    private val subtitle2: ZTextView
    private val subtitle3: ZTextView
    private val dishDesc: ZTruncatedTextView
    private val textTagsContainer: FlexboxLayout
    private val dishRatingAverage: ZMenuRating
    private val dishCustomisation: ZTextView
    private val dishStepper: ZStepper
    private val prevRatingLayout: LinearLayout
    private val imageTagLayout: LinearLayout
    private val vegNonVegIcon: ZRoundedImageView
    private val imageTagText: ZTextView
    private val imageContainer: FrameLayout
    private val previousRatingTag: RatingSnippetItem

    private val rootView: LinearLayout
    private val imageView: ZRoundedImageView

    /**
     * This is set before the null check, so binding null clears it and later stepper callbacks
     * report null. Type38StepperListener reads it on each event.
     */
    var snippetData: ImageTextSnippetDataType38? = null

    init {
        inflate(context, R.layout.layout_image_text_snippet_type_38, this)

        imageView = findViewById(R.id.image_view)
        rootView = findViewById(R.id.root_view)

        vegNonVegIcon = findViewById(R.id.veg_non_veg_icon)
        dishCustomisation = findViewById(R.id.dish_customisation)
        dishDesc = findViewById(R.id.dish_desc)
        dishRatingAverage = findViewById(R.id.dish_rating_average)
        dishStepper = findViewById(R.id.dish_stepper)
        dishTitle = findViewById(R.id.dish_title)
        prevRatingLayout = findViewById(R.id.prevRatingLayout)
        previousRatingTag = findViewById(R.id.previous_rating_tag)
        subtitle1 = findViewById(R.id.subtitle1)
        subtitle2 = findViewById(R.id.subtitle2)
        subtitle3 = findViewById(R.id.subtitle3)
        textTagsContainer = findViewById(R.id.textTagsContainer)

        imageTagLayout = findViewById(R.id.image_tag)
        imageTagText = findViewById(R.id.image_tag_text)

        imageContainer = findViewById(R.id.imageContainer)


        stateListAnimator = AnimatorInflater.loadStateListAnimator(context, R.animator.scale_animator)

        // The stepper is usable before the first bind; setData later re-enables or disables it for
        // each item.
        dishStepper.enable()
        dishStepper.setStepperInterface(Type38StepperListener(this))
    }

    override fun setData(data: ImageTextSnippetDataType38?) {
        snippetData = data
        if (data == null) return

        // The icon's right margin is spacing_between next to a visible image and zero when the
        // image is gone. The params are assigned back so the change takes effect.
        val vegNonVegIconLayoutParams = vegNonVegIcon.layoutParams as FrameLayout.LayoutParams

        if (data.imageData != null) {
            imageView.setImageData(data.imageData)
            imageView.visibility = View.VISIBLE
            vegNonVegIconLayoutParams.rightMargin =
                    dpToPx(R.dimen.sushi_spacing_between, context)
        } else {
            imageView.visibility = View.GONE
            vegNonVegIconLayoutParams.rightMargin = 0
        }
        vegNonVegIcon.layoutParams = vegNonVegIconLayoutParams

        dishTitle.setZTextData(
            ZTextData.create(
                24,
                data.titleData
            )
        )

        subtitle2.setTextData(data.subtitle2Data)

        // subtitle1 stays hidden unless subtitleData has non-blank text. It then shows in grey and
        // is struck through over its full length; for example, text of length 5 gets a span from 0
        // to 5.
        subtitle1.visibility = View.GONE
        data.subtitleData?.text?.takeIf { it.isNotBlank() }?.let {
            val str = SpannableString(data.subtitleData?.text)
            str.setSpan(StrikethroughSpan(), 0, it.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            subtitle1.setTextColor(
                ContextCompat.getColor(
                    subtitle1.context,
                    R.color.sushi_grey_500
                )
            )
            subtitle1.setTextViewType(21)
            subtitle1.text = str
            subtitle1.visibility = View.VISIBLE
        }

        subtitle3.setTextData(data.subtitle3Data)

        // subtitle4 only holds the text that decides visibility below. In expand mode, a tap on
        // the truncated tail calls onMenuItemDescriptionExpanded instead of expanding in place,
        // and null text becomes an empty string.
        val subtitle4 = if (data.shouldExpandDescription == true) {
            dishDesc.setShowFullTextOnClick(false)
            dishDesc.setTailClickListener {
                interaction?.onMenuItemDescriptionExpanded(data)
            }
            (data.subtitle4Data?.text?.let { it } ?: "").also { dishDesc.setTruncatedText(it) }
        } else {
            dishDesc.setTextData(data.subtitle4Data)
            data.subtitle4Data?.text
        }

        dishDesc.visibility = if (TextUtils.isEmpty(subtitle4)) View.GONE else View.VISIBLE

        // The average rating shows only when ratingData wraps a RatingData with a non-null value;
        // any other type leaves it hidden.
        dishRatingAverage.visibility = View.GONE
        data.ratingData?.let { ratingData ->
            val tempRatingData = ratingData.ratingData as? RatingData
            tempRatingData?.value?.let {
                dishRatingAverage.setRatingData(tempRatingData)
                dishRatingAverage.visibility = View.VISIBLE
            }
        }

        prevRatingLayout.visibility = View.GONE
        // The same check applies to the previous rating, but here the whole snippet item is passed
        // on.
        data.previousRatingdata?.let { snippetItemData ->
            val tempRatingData = (snippetItemData.ratingData as? RatingData)
            if (tempRatingData?.value != null) {
                previousRatingTag.setRatingSnippetItem(snippetItemData)
                prevRatingLayout.visibility = View.VISIBLE
            }
        }

        dishCustomisation.setTextData(data.subtitle5Data)

        // When leftImage is set, its URL loads into the icon, with a cross-fade if one is
        // configured. With no leftImage the icon is hidden.
        data.leftImage?.let {
            ZImageLoader.loadImageWithProgress(vegNonVegIcon, null, it.url, it.crossFadeConfig?.toImageLoaderCrossFadeConfig())
            vegNonVegIcon.visibility = View.VISIBLE
        } ?: kotlin.run { vegNonVegIcon.visibility = View.GONE }

        // When there is no tag text, the offset and the container padding go back to zero so no
        // shift is left from an earlier item. With tag text, the tag moves left by spacing_mini
        // and the container gets spacing_macro of left padding.
        if (data.topLeftTagData?.tagText?.text.isNullOrEmpty()) {
            imageTagLayout.translationX = 0f
            imageTagLayout.visibility = View.GONE
            imageContainer.setPadding(0, 0, 0, 0)
        } else {
            imageTagLayout.translationX =
                -(resources.getDimensionPixelSize(R.dimen.sushi_spacing_mini)
                    .toFloat())
            imageTagLayout.visibility = View.VISIBLE
            imageTagText.text = data.topLeftTagData?.tagText?.text ?: ""
            val radius = dpToPx(R.dimen.sushi_spacing_micro, context).toFloat()
            // If the color can't be resolved, the tag falls back to sushi_black. Only the middle
            // two of the four corner pairs get the radius.
            val colorInt = context.resolveColor(data.topLeftTagData?.tagColorData)
            imageTagText.setRoundedBackground(
                colorInt ?: context.resources.getColor(R.color.sushi_black),
                floatArrayOf(
                    0f, 0f,
                    radius, radius,
                    radius, radius,
                    0f, 0f
                ),
                0,
                0
            )
            imageContainer.setPadding(dpToPx(R.dimen.sushi_spacing_macro, context), 0, 0, 0)
        }

        // Inactive items are dimmed to 30% opacity, and their stepper is disabled with its click
        // listener cleared. Active items get full opacity and a fresh listener again, since the
        // view may have been inactive before.
        if (data.isInActive == true) {
            rootView.alpha(0.3f)
            dishStepper.disable()
            dishStepper.setOnClickListener(null)

        } else {
            rootView.alpha(1.0f)
            dishStepper.enable()
            dishStepper.setStepperInterface(Type38StepperListener(this))
        }

        // On every bind, the add button's background is removed if the stepper contains one.
        dishStepper.findViewById<View>(R.id.button_add)?.apply {
            setBackgroundResource(0)
        }

        // The non-null assertion below depends on this emptiness check.
        if (!data.tags.isNullOrEmpty()) {
            textTagsContainer.visibility = View.VISIBLE
            SnippetTagsHelper.setupTags(
                textTagsContainer, data.tags!!, 2, 0
            )
        } else {
            textTagsContainer.visibility = View.GONE
        }

    }

    /**
     * The stepper's increment arrives as onType38ItemClicked. onMenuItemDescriptionExpanded fires
     * only from the description tail in expand mode.
     */
    interface Type38Interaction {
        fun onMenuItemDescriptionExpanded(data: ImageTextSnippetDataType38)
        fun onType38ItemDecremented(data: ImageTextSnippetDataType38?)
        fun onType38ItemIncrementFailed(data: ImageTextSnippetDataType38?)
        fun onType38ItemClicked(data: ImageTextSnippetDataType38?)
    }

    companion object {
        const val DEFAULT_STYLE_RES: Int = 0
    }
}
