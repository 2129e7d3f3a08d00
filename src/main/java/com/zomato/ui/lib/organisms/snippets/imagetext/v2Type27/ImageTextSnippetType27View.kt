/*
 * Inflates a card layout once in init, caches its child views, and on each setData call pushes one
 * ZV2ImageTextSnippetDataType27 into them, showing or hiding each section according to whether its
 * data is present. The bound model is kept in currentData, so the card click handler and the
 * StepperListener read whatever was bound last. StepperListener also writes an action identifier
 * into that model before it calls back. Host callbacks go only through the optional
 * InteractionListener passed to the constructor. The toggle button receives that same object,
 * since InteractionListener extends SnippetInteraction.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2Type27

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.application.zomato.partner.dining.R
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.card.MaterialCardView
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.staticviews.StaticTextView
import com.zomato.ui.atomiclib.atom.staticviews.StaticTextViewUtils
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.molecules.ZStepper
import com.zomato.ui.atomiclib.molecules.ZStepperV2.Companion.DISABLED_COLOR_CONFIG_2
import com.zomato.ui.atomiclib.snippets.RATING_DIMEN_TYPES
import com.zomato.ui.atomiclib.snippets.RatingSnippetItem
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.organisms.snippets.helper.SnippetTagsHelper
import com.zomato.ui.lib.organisms.snippets.helper.ToggleButtonHelper
import com.zomato.ui.lib.organisms.snippets.interactions.SnippetInteraction
import com.zomato.ui.lib.snippets.ZImageTagView

/**
 * The interaction parameter is a public property so that StepperListener can forward stepper
 * events to the same listener the card click uses.
 */
class ImageTextSnippetType27View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: InteractionListener? = null,
) : MaterialCardView(context, attrs, defStyleAttr), DataBindable<ZV2ImageTextSnippetDataType27> {
    /**
     * This holds the last model given to setData, null included. Only this class can assign it,
     * while the click listener and StepperListener read it at event time.
     */
    var currentData: ZV2ImageTextSnippetDataType27? = null
        private set

    /**
     * This ratio is passed to bindImageOrHide on every bind, so image sizing does not depend on
     * the model.
     */
    private val imageAspectRatio: Float = 0.8f
    private val bottomSeparator: ZSeparator
    private val bottomSubtitle: StaticTextView
    private val bottomTitle: StaticTextView
    private val image: ZRoundedImageView
    private val imageBackground: FrameLayout
    private val ratingSnippet: RatingSnippetItem
    private val stepper: ZStepper
    private val subtitle: StaticTextView
    private val subtitle2: StaticTextView
    private val subtitle2Icon: ZIconFontTextView
    private val subtitle2Layout: LinearLayout
    private val subtitle3: StaticTextView
    private val subtitle3Icon: ZIconFontTextView
    private val subtitle3Layout: LinearLayout
    private val subtitle4: StaticTextView
    private val subtitle5: StaticTextView
    private val subtitle5Icon: ZIconFontTextView
    private val subtitleIcon: ZIconFontTextView
    private val subtitleLayout: LinearLayout
    private val tagText: StaticTextView
    private val tagsFlexBox: FlexboxLayout
    private val title: StaticTextView
    private val toggleButton: ZButton
    private val toggleButtonContainer: FrameLayout
    private val topLeftTag: ZTag
    private val topTag: FrameLayout
    private val cardContainer: ConstraintLayout

    companion object {
        const val DEFAULT_INDEX = 0
    }

    init {
        // Inflation has to come first, because every findViewById below looks up children of the
        // layout that it attaches to this card.
        inflate(context, R.layout.layout_v2_image_text_snippet_type_27, this)

        bottomSeparator = findViewById(R.id.bottom_container_separator)
        bottomSubtitle = findViewById(R.id.bottom_container_subtitle)
        bottomTitle = findViewById(R.id.bottom_container_title)
        image = findViewById(R.id.image)
        imageBackground = findViewById(R.id.imageBackground)
        ratingSnippet = findViewById(R.id.ratingSnippet)
        stepper = findViewById(R.id.stepper)
        subtitle = findViewById(R.id.subtitle)
        subtitle2 = findViewById(R.id.subtitle2)
        subtitle2Icon = findViewById(R.id.subtitle2Icon)
        subtitle2Layout = findViewById(R.id.subtitle2Layout)
        subtitle3 = findViewById(R.id.subtitle3)
        subtitle3Icon = findViewById(R.id.subtitle3Icon)
        subtitle3Layout = findViewById(R.id.subtitle3Layout)
        subtitle4 = findViewById(R.id.subtitle4)
        subtitle5 = findViewById(R.id.subtitle5)
        subtitle5Icon = findViewById(R.id.subtitle5Icon)
        subtitleIcon = findViewById(R.id.subtitleIcon)
        subtitleLayout = findViewById(R.id.subtitleLayout)
        tagText = findViewById(R.id.tag_text)
        tagsFlexBox = findViewById(R.id.tagsFlexBox)
        title = findViewById(R.id.title)
        toggleButton = findViewById(R.id.toggleButton)
        toggleButtonContainer = findViewById(R.id.toggleButtonContainer)
        topLeftTag = findViewById(R.id.top_left_tag)
        topTag = findViewById(R.id.top_tag)
        cardContainer = findViewById(R.id.cardContainer)

        // These are defaults for a fresh card. setData later sets the view's elevation separately
        // from cardElevation, but leaves the radius as set here.
        cardElevation = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_pico).toFloat()
        radius = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_base).toFloat()
        layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )

        // This block runs only when the stepper exposes a stepperV2. A disabled stepper gets the
        // second disabled color config, and its clicks land on an empty listener.
        stepper.stepperV2?.apply {
            disabledColorConfig = DISABLED_COLOR_CONFIG_2
            // Clicks on the disabled stepper are ignored
            disabledClickListener = View.OnClickListener { }
        }

        // The listener is registered once and keeps a reference to this view, so each stepper
        // press acts on the currentData of that moment rather than the data at construction.
        stepper.setStepperInterface(StepperListener(this))

        setOnClickListener {
            // The click does nothing until a model with a clickAction has been bound. It also does
            // nothing if setData(null) cleared currentData afterwards.
            currentData?.clickAction?.let { actionItemData ->
                currentData?.let {
                    interaction?.handleZV2ImageTextSnippetType27ViewClick(actionItemData, it)
                }
            }
        }

        // The toggle button container gets a white stroked background, with white passed for both
        // colors and the small stroke width from resources.
        AtomicViewUtils.setStrokedBackground(
            toggleButtonContainer,
            ContextCompat.getColor(context, R.color.sushi_white),
            ContextCompat.getColor(context, R.color.sushi_white),
            resources.getDimensionPixelOffset(R.dimen.sushi_stoke_width_small)
        )
    }

    /**
     * The background comes from the tag's gradient, if any, and becomes null without one.
     * GradientDrawable.cornerRadii takes x/y pairs for top-left, top-right, bottom-right and
     * bottom-left. So in the array [0,0,0,0,r,r,0,0] only the bottom-right corner is rounded, by
     * size_100. The tag text is bound in white, and includeFontPadding is switched on after
     * binding.
     */
    private fun setUpTopTags(data: TagData) {
        val drawable =
            data.gradientColorData?.getLinearGradientColorDrawable(context)?.apply {
                cornerRadii = floatArrayOf(
                    0f, 0f, 0f, 0f, resources.getDimension(R.dimen.size_100),
                    resources.getDimension(R.dimen.size_100), 0f, 0f
                )
            }
        topTag.background = drawable
        val tagTextData = ZTextData.build(
            21,
            data.tagText,
            colorRes = R.color.sushi_white,
        )
        StaticTextViewUtils.bind(tagText, tagTextData)
        tagText.includeFontPadding = true
    }

    /**
     * A null model is still stored, so later clicks and stepper events see null. The views keep
     * whatever the previous bind left on them.
     */
    override fun setData(data: ZV2ImageTextSnippetDataType27?) {
        currentData = data
        if (data == null) return

        // Set max container height
        val maxContainerHeight =
            if (data.maxContainerHeight == Int.MIN_VALUE) ViewGroup.LayoutParams.WRAP_CONTENT else currentData?.maxContainerHeight
        // Int.MIN_VALUE in the model stands for "no limit" and maps to WRAP_CONTENT. Any other
        // value becomes the container height in pixels as given.
        cardContainer.layoutParams.apply {
            // The params are reassigned only when the height actually changes, or when the value
            // is null. For example, binding Int.MIN_VALUE to a container that is already
            // WRAP_CONTENT triggers no new layout pass.
            if (maxContainerHeight == null || height != maxContainerHeight) {
                if (maxContainerHeight != null) {
                    height = maxContainerHeight
                }
                cardContainer.layoutParams = this
            }
        }

        // Set card properties
        elevation = (data.elevation?.let { AtomicViewUtils.dpToPxInt(it) } ?: resources.getDimensionPixelOffset(
            R.dimen.sushi_spacing_pico
        )).toFloat()
        // A missing border width means no stroke. Otherwise the width is converted from dp to
        // pixels.
        strokeWidth = data.borderWidth?.let { AtomicViewUtils.dpToPx(it) } ?: 0
        // A border color that is missing or does not resolve falls back to transparent, so a
        // stroke width alone draws nothing visible.
        strokeColor = AtomicViewUtils.resolveColorWithAlpha(context, data.borderColor)
            ?: ContextCompat.getColor(context, R.color.color_transparent)

        // Set image data
        val imageData = data.imageData
        // The image uses the fixed 0.8 ratio, and FIT_XY is passed as the default scale type when
        // the model gives none.
        AtomicViewUtils.bindImageOrHide(image, imageData, imageAspectRatio)
        AtomicViewUtils.applyScaleType(image, imageData?.scaleType, ImageView.ScaleType.FIT_XY)

        // Set title, subtitles, and other texts
        StaticTextViewUtils.bind(title, data.titleData)
        val dimen: Float = context.resources.getDimension(R.dimen.sushi_spacing_pico)
        // Giving the title a pico elevation draws it above siblings that have lower elevation,
        // such as the image.
        title.elevation = dimen
        StaticTextViewUtils.bind(subtitle, data.subtitleData)
        StaticTextViewUtils.bind(subtitle2, data.subtitle2Data)
        StaticTextViewUtils.bind(subtitle3, data.subtitle3Data)
        StaticTextViewUtils.bind(subtitle4, data.subtitle4Data)
        StaticTextViewUtils.bind(subtitle5, data.subtitle5Data)

        // Set stepper data
        AtomicViewUtils.setStepperData(stepper, data.stepper)

        // Set top tags
        topLeftTag.bind(data.topLeftTag)
        // The top tag is shown and built only when the model has one. Otherwise it is hidden, and
        // its old background is left untouched.
        data.topTag?.also {
            topTag.visibility = View.VISIBLE
            setUpTopTags(it)
        } ?: run { topTag.visibility = View.GONE }

        // Manage subtitle visibility
        if (data.subtitleData?.text?.isNotEmpty() == true) {
            subtitleLayout.visibility = View.VISIBLE
        } else {
            subtitleLayout.visibility = View.GONE
        }
        if (data.subtitle2Data?.text?.isNotEmpty() == true) {
            subtitle2Layout.visibility = View.VISIBLE
        } else {
            subtitle2Layout.visibility = View.GONE
        }
        // subtitle3Layout stays visible when either subtitle3 or subtitle4 has text. One non-empty
        // text is enough to keep the row.
        if (data.subtitle3Data?.text?.isNotEmpty() == true || data.subtitle4Data?.text?.isNotEmpty() == true) {
            subtitle3Layout.visibility = View.VISIBLE
        } else {
            subtitle3Layout.visibility = View.GONE
        }

        // Set tags
        data.tags?.also {
            // Old tag views are removed only on this path. An empty or null list just hides the
            // box and leaves its previous children in place.
            if (it.isNotEmpty()) {
                tagsFlexBox.visibility = View.VISIBLE
                tagsFlexBox.removeAllViews()
                it.forEach { tagData ->
                    val tagImage = tagData.image?.takeIf { image -> image.url.isNullOrBlank().not() }
                    // A tag whose image has a non-blank URL becomes a ZImageTagView with fixed
                    // padding. The return@forEach then skips the generic view for that tag, so
                    // each tag adds exactly one child.
                    tagImage?.let {
                        val tagView = ZImageTagView(context)
                        tagView.bind(tagData)
                        tagView.setPadding(
                            AtomicViewUtils.getPixelOffset(
                                R.dimen.sushi_spacing_femto,
                                context
                            ),
                            AtomicViewUtils.getPixelOffset(R.dimen.size_4, context),
                            AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_micro, context),
                            AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_pico, context)
                        )
                        tagsFlexBox.addView(tagView)
                        return@forEach
                    }
                    // All other tags, including those whose image URL is blank, are inflated by
                    // SnippetTagsHelper into the flexbox.
                    tagsFlexBox.addView(
                        SnippetTagsHelper.createTagView(
                            tagData,
                            tagsFlexBox,
                            LayoutInflater.from(context)
                        )
                    )
                }
            } else {
                tagsFlexBox.visibility = View.GONE
            }
        } ?: run { tagsFlexBox.visibility = View.GONE }

        // Set image background
        data.gradientColorData?.also {
            // The model's gradient is drawn top to bottom behind the image. Without a gradient the
            // background view is hidden.
            imageBackground.visibility = View.VISIBLE
            imageBackground.background = it.getLinearGradientColorDrawable(
                context,
                orientation = GradientDrawable.Orientation.TOP_BOTTOM
            )
        } ?: run { imageBackground.visibility = View.GONE }

        // Set toggle button
        data.rightToggleButton?.also {
            toggleButtonContainer.visibility = View.VISIBLE
            // Because InteractionListener extends SnippetInteraction, this cast yields the
            // listener whenever one was supplied, and null otherwise.
            val _interaction = interaction as? SnippetInteraction
            // A missing uniqueId is passed on as an empty string.
            val uniqueId = it.uniqueId.orEmpty()
            context?.let { ctx -> AtomicViewUtils.getPixelOffset(R.dimen.sushi_textsize_100, ctx) }
            ToggleButtonHelper.bindToggleButton(
                toggleButton,
                it,
                _interaction,
                uniqueId,
                null
            )
        } ?: run { toggleButtonContainer.visibility = View.GONE }

        // Set subtitle icons
        AtomicViewUtils.setIconData(subtitleIcon, data.subtitleIcon)
        // Only subtitle, subtitle2, subtitle3 and subtitle5 have icon views, so subtitle4 is
        // always shown without an icon.
        AtomicViewUtils.setIconData(subtitle2Icon, data.subtitle2Icon)
        AtomicViewUtils.setIconData(subtitle3Icon, data.subtitle3Icon)
        AtomicViewUtils.setIconData(subtitle5Icon, data.subtitle5Icon)


        // Set bottom container data
        data.bottomContainer?.apply {
            // When a bottom container is present, the separator is shown. The title is bound in
            // black and the subtitle in grey 600, built from the container's own text data.
            bottomSeparator.visibility = View.VISIBLE
            StaticTextViewUtils.bind(
                bottomTitle, ZTextData.build(
                    31,
                    titleData,
                    colorRes = R.color.sushi_black,
                )
            )
            StaticTextViewUtils.bind(
                bottomSubtitle, ZTextData.build(
                    21,
                    subtitleData,
                    colorRes = R.color.sushi_grey_600,
                )
            )
            // The rating appears only when the bottom container carries rating data, and it uses
            // the default dimension type.
            ratingData?.also {
                ratingSnippet.visibility = View.VISIBLE
                ratingSnippet.setRatingSnippetData(RATING_DIMEN_TYPES.DEFAULT_TYPE, it)
            } ?: run { ratingSnippet.visibility = View.GONE }
        } ?: run {
            // Without a bottom container, every bottom element is hidden, the separator and rating
            // included.
            bottomTitle.visibility = View.GONE
            bottomSubtitle.visibility = View.GONE
            ratingSnippet.visibility = View.GONE
            bottomSeparator.visibility = View.GONE
        }
    }

    /**
     * These are the host callbacks. The stepper methods receive the current model, possibly null,
     * after StepperListener has already set its action identifier.
     */
    interface InteractionListener : SnippetInteraction {
        fun handleZV2ImageTextSnippetType27ViewClick(
            actionItemData: ActionItemData,
            itemData: ZV2ImageTextSnippetDataType27,
        )

        fun onZV2ImageTextSnippetType27StepperIncrease(itemData: ZV2ImageTextSnippetDataType27?)

        fun onZV2ImageTextSnippetType27StepperDecrease(itemData: ZV2ImageTextSnippetDataType27?)
    }
}
