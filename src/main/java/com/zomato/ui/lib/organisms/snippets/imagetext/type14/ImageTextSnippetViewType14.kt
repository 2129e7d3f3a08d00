/*
 * Binds an ImageTextSnippetDataType14 into a card inflated from a fixed layout: title, subtitle,
 * rating, top tag, main and left images, horizontal and vertical subtitles, separator, bottom
 * image and an optional toggle button. setData is the single entry point; it stores the data in
 * currentData, sets most views inline and hands the subtitle, horizontal-subtitle and tag parts to
 * private helpers. Every branch that shows a view has a matching branch that hides or resets it,
 * so a recycled card does not keep state from its previous binding. Root clicks and toggle actions
 * go out through the optional Type14Interaction passed at construction.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type14

import android.animation.AnimatorInflater
import android.content.Context
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.application.zomato.partner.dining.R
import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTagData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.RATING_DIMEN_TYPES
import com.zomato.ui.atomiclib.snippets.RatingSnippetItem
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.atomiclib.utils.rv.interfaces.AttachDetachAware
import com.zomato.ui.lib.organisms.snippets.helper.ToggleButtonHelper
import com.zomato.ui.lib.organisms.snippets.rescards.ZResCardBaseData
import com.zomato.ui.lib.organisms.snippets.rescards.VerticalSubtitlesProvider
import com.zomato.ui.lib.organisms.snippets.rescards.UnderlineSpanSource
import com.zomato.ui.lib.organisms.snippets.interactions.SnippetInteraction2
import com.zomato.ui.lib.utils.VerticalSubtitleView
import com.zomato.ui.lib.utils.LayoutUtils

class ImageTextSnippetViewType14 @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    val interaction: Type14Interaction? = null,
) : ConstraintLayout(ctx, attrs, defStyle), DataBindable<ImageTextSnippetDataType14>,
    AttachDetachAware {

    /**
     * Assigned before the null check in setData, so setData(null) clears it while the views keep
     * their old content, and a later root click then reports null.
     */
    var currentData: ImageTextSnippetDataType14? = null
    /**
     * Passed to LayoutUtils.setImageSize for the left image, in the slot where the main image
     * passes a dimension resource.
     */
    private val spacingFactor = 2.5f
    /**
     * Reused across bindings and cleared before each vertical-subtitle pass, because
     * appendVerticalSubtitles appends to it; verticalSubtitle.text is then set to this builder.
     */
    private val subtitleBuilder = SpannableStringBuilder()

    init {
        // Must run before the findViewById property initializers below, since Kotlin runs
        // initializers and init blocks in declaration order; moving it later would make those
        // lookups fail.
        View.inflate(context, R.layout.layout_image_text_snippet_type_14, this)
    }

    private val bottomSeparator: ZSeparator = findViewById(R.id.bottomSeperator)
    private val bottomImage: ZRoundedImageView = findViewById(R.id.bottom_image)
    private val horizontalSubtitles: ZTextView = findViewById(R.id.horizontalSubtitles)
    private val horizontalSubtitles2: ZTextView = findViewById(R.id.horizontalSubtitles1)
    private val imageContainer: FrameLayout = findViewById(R.id.imageContainer)
    private val imageView: ZRoundedImageView = findViewById(R.id.image_view)
    private val leftImage: ZRoundedImageView = findViewById(R.id.left_image)
    private val ratingSnippet: RatingSnippetItem = findViewById(R.id.ratingSnippet)
    private val rootContainer: ConstraintLayout = findViewById(R.id.root_container)
    private val subtitle: ZTextView = findViewById(R.id.subtitle)
    private val textContainer: LinearLayout = findViewById(R.id.textContainer)
    private val title: ZTextView = findViewById(R.id.title)
    private val topTag: ZTag = findViewById(R.id.topTag)
    private val verticalSubtitle: ZTextView = findViewById(R.id.vertical_subtitle)
    private val verticalSubtitleView: VerticalSubtitleView = findViewById(R.id.vertical_subtitle_view)
    private val verticalSubtitlesLayout: LinearLayout = findViewById(R.id.vertical_subtitles_ll)
    private val rightActionContainer: FrameLayout = findViewById(R.id.rightActionContainer)
    /**
     * Internal rather than private, so other code in the module can reach the toggle button.
     */
    internal val rightAction: ZButton = findViewById(R.id.rightAction)
    private val lottieAnimationView: ZLottieAnimationView =
        findViewById(R.id.lottieAnimationView)

    init {
        stateListAnimator =
            AnimatorInflater.loadStateListAnimator(context, R.animator.scale_animator)
        // The lambda reads currentData when the click happens, not at bind time, so the callback
        // gets the latest bound data.
        rootContainer.setOnClickListener { interaction?.onType14ItemClicked(currentData) }
        stateListAnimator =
            AnimatorInflater.loadStateListAnimator(context, R.animator.scale_animator)
        // The card runs the merged HeaderClickListener's case 4 itself.
        rootContainer.setOnClickListener { interaction?.onType14ItemClicked(currentData) }
    }

    override fun setData(data: ImageTextSnippetDataType14?) {
        currentData = data
        // With null data nothing below runs and every view keeps what the previous binding set.
        data ?: return

        AtomicViewUtils.setTextData(title, ZTextData.create(44, data.title))

        // After the subtitle, the rating snippet is bound only when the data is also a
        // ZResCardBaseData with non-null rating data; otherwise ratingSnippet is left untouched.
        setSubtitleData(data)

        (currentData as? ZResCardBaseData)?.ratingSnippetItemData?.let { ratingData ->
            ratingSnippet.setRatingData(RATING_DIMEN_TYPES.ratingDimenType, ratingData)
        }

        setTagData(data)

        AtomicViewUtils.bindImageOrHide(imageView, currentData?.imageData, null)
        // R.dimen.size_70 is passed for both size arguments of the main image.
        LayoutUtils.setImageSize(
            imageView,
            currentData?.imageData,
            R.dimen.size_70,
            R.dimen.size_70
        )

        val bgColor = currentData?.imageData?.backgroundColorHex
        // A background colour gives the image macro margins inside a rounded, coloured
        // imageContainer; without one the margins drop to femto and the container background is
        // removed.
        if (bgColor != null) {
            AtomicViewUtils.setAllMargins(
                imageView,
                R.dimen.sushi_spacing_macro,
                R.dimen.sushi_spacing_macro,
                R.dimen.sushi_spacing_macro,
                R.dimen.sushi_spacing_macro,
            )
            // Re-read with !! because currentData is a mutable property, so the null check above
            // cannot smart-cast it.
            val hex = currentData?.imageData?.backgroundColorHex!!
            // An empty hex yields 0, a fully transparent ARGB colour; for example "FF0000" becomes
            // "#FF0000" before parsing, while a value Color.parseColor rejects, such as "xyz", is
            // logged and also falls back to 0.
            val parsedColor = if (hex.isNotEmpty()) {
                try {
                    val colorString = if (!hex.startsWith("#")) "#$hex" else hex
                    Color.parseColor(colorString)
                } catch (e: IllegalArgumentException) {
                    RequestHeaders.provider?.logException(e)
                    0
                }
            } else {
                0
            }
            AtomicViewUtils.setRoundedRectBackground(
                AtomicViewUtils.getDimen(R.dimen.sushi_corner_radius_large, context),
                parsedColor,
                imageContainer,
            )
        } else {
            AtomicViewUtils.setAllMargins(
                imageView,
                R.dimen.sushi_spacing_femto,
                R.dimen.sushi_spacing_femto,
                R.dimen.sushi_spacing_femto,
                R.dimen.sushi_spacing_femto,
            )
            // Removes the rounded background a previous coloured binding may have set.
            imageContainer.background = null
        }

        AtomicViewUtils.bindImageOrHide(leftImage, currentData?.leftImageData, null)

        setHorizontalSubtitlesData(data)

        subtitleBuilder.clear()
        // Ends up Unit when either branch ran, and null when the data is not a
        // VerticalSubtitlesProvider, the list is null or empty, or the chosen view has no context;
        // the null case is handled below.
        val verticalSubtitlesShown =
            (currentData as? VerticalSubtitlesProvider)?.verticalSubtitles
                ?.takeIf { it.isNotEmpty() }
                ?.let { subtitles ->
                    if (!LayoutUtils.shouldShowAsText(currentData?.verticalSubtitles)) {
                        // Layout mode: hides the plain text view and shows both the container and
                        // VerticalSubtitleView, which LayoutUtils.setupVerticalSubtitles fills
                        // with the given spacings and grey colour.
                        verticalSubtitlesLayout.context?.let { viewContext ->
                            verticalSubtitle.visibility = GONE
                            verticalSubtitlesLayout.visibility = VISIBLE
                            verticalSubtitleView.visibility = VISIBLE
                            // Tags without an explicit radius are drawn fully rounded
                            for (item in subtitles) {
                                // This writes into the data's tag objects themselves, so the
                                // default radius stays on them for later bindings; tags that
                                // already have a radius are unchanged.
                                item.horizontalTags?.forEach { tag ->
                                    tag.cornerRadius = tag.cornerRadius ?: 1000f
                                }
                            }
                            LayoutUtils.setupVerticalSubtitles(
                                viewContext,
                                subtitles,
                                verticalSubtitlesLayout,
                                21,
                                R.color.sushi_grey_600,
                                R.dimen.size_4,
                                R.dimen.size_6,
                                verticalSubtitleView = verticalSubtitleView,
                                verticalSpacing = R.dimen.size_6,
                                horizontalSpacing = R.dimen.dimen_10,
                            )
                            // Returning Unit makes the enclosing let non-null, which marks the
                            // subtitles as shown.
                            Unit
                        }
                    } else {
                        verticalSubtitle.context?.let { viewContext ->
                            verticalSubtitle.visibility = VISIBLE
                            verticalSubtitlesLayout.visibility = GONE
                            verticalSubtitleView.visibility = GONE
                            // Text mode appends every subtitle into the shared builder, with the
                            // text size resolved to pixels through ZTextView.getTextSizeRes(21)
                            // and getDimension.
                            LayoutUtils.appendVerticalSubtitles(
                                subtitleBuilder,
                                viewContext,
                                subtitles,
                                resources.getDimension(ZTextView.getTextSizeRes(21)),
                            )
                            verticalSubtitle.text = subtitleBuilder
                            Unit
                        }
                    }
                }
        // Hides all three vertical-subtitle views so nothing from a previous binding stays
        // visible.
        if (verticalSubtitlesShown == null) {
            verticalSubtitle.visibility = GONE
            verticalSubtitlesLayout.visibility = GONE
            verticalSubtitleView.visibility = GONE
        }

        LayoutUtils.setImageSize(
            leftImage,
            currentData?.leftImageData,
            spacingFactor,
            R.dimen.dimen_17
        )
        AtomicViewUtils.setMarginsFromDimens(leftImage, bottom = R.dimen.sushi_spacing_macro)
        // A negative leading offset is not used as a margin but kept for after layout
        var negativeOffset = 0
        var leadingMargin = 0
        // Example: at density 2 an offset of -8 dp gives -16 px, so negativeOffset becomes 16,
        // leadingMargin 0, and the image is later shifted 16 px left; a positive offset is used as
        // the leading margin as is.
        if (currentData?.leftImageData?.imageLeadingOffset != null) {
            leadingMargin = currentData?.leftImageData?.imageLeadingOffset
                ?.let { AtomicViewUtils.dpToPx(it) } ?: 0
            if (leadingMargin < 0) {
                negativeOffset = leadingMargin * -1
                leadingMargin = 0
            }
        }
        AtomicViewUtils.setMarginsOptional(leftImage, leadingMargin)
        AtomicViewUtils.bindImageOrHide(leftImage, currentData?.leftImageData, null)
        // Posted so the shift applies after the pending layout pass; translationX moves only the
        // drawing, not neighbouring views, and runs on every bind, so an offset of 0 resets a
        // previous shift.
        imageContainer.post {
            leftImage.translationX = -negativeOffset.toFloat()
        }

        AtomicViewUtils.setSeparatorConfig(bottomSeparator, data.bottomSeparator)
        // A null or empty main image URL removes the text container's margin; otherwise it gets
        // the macro spacing.
        if (currentData?.imageData?.url.isNullOrEmpty()) {
            AtomicViewUtils.setMargins(textContainer, R.dimen.dimen_0)
        } else {
            AtomicViewUtils.setMargins(textContainer, R.dimen.sushi_spacing_macro)
        }

        // Inactive cards get a grayscale main image (saturation 0) and alpha 0.7 on the listed
        // views; a null flag counts as active, and the else branch restores saturation 1 and alpha
        // 1 for recycled cards.
        if (currentData?.isInActive == true) {
            val matrix = ColorMatrix()
            matrix.setSaturation(0f)
            imageView.colorFilter = ColorMatrixColorFilter(matrix)
            AtomicViewUtils.setAlphaForViews(
                rootContainer,
                0.7f,
                verticalSubtitle,
                horizontalSubtitles,
                leftImage,
            )
        } else {
            val matrix = ColorMatrix()
            matrix.setSaturation(1f)
            imageView.colorFilter = ColorMatrixColorFilter(matrix)
            AtomicViewUtils.setAlphaForViews(
                rootContainer,
                1f,
                verticalSubtitle,
                horizontalSubtitles,
                leftImage,
            )
        }

        rightActionContainer.apply {
            // The toggle container is shown only when rightToggleButton is non-null; it gets a
            // white fill with a grey_200 stroke, and ToggleButtonHelper wires the button to
            // interaction and the Lottie view.
            if (currentData != null && currentData?.rightToggleButton != null) {
                visibility = VISIBLE
                AtomicViewUtils.setStrokeBackground(
                    this,
                    ContextCompat.getColor(context, R.color.sushi_white),
                    ContextCompat.getColor(context, R.color.sushi_grey_200),
                    resources.getDimensionPixelOffset(R.dimen.sushi_stoke_width_small),
                )
                ToggleButtonHelper.bindToggleButton(
                    rightAction,
                    currentData?.rightToggleButton,
                    interaction,
                    animationView = lottieAnimationView,
                )
            } else {
                visibility = GONE
            }
        }

        // Bound from data directly, hidden when data.bottomImageData gives nothing to show.
        AtomicViewUtils.bindImageOrHide(bottomImage, data.bottomImageData, null)
    }

    private fun setSubtitleData(type14: ImageTextSnippetDataType14) {
        AtomicViewUtils.setTextData(subtitle, ZTextData.create(22, type14.subtitle))
    }

    private fun setHorizontalSubtitlesData(type14: ImageTextSnippetDataType14) {
        (type14 as? UnderlineSpanSource)
            ?.horizontalSubtitles
            ?.takeIf { it.isNotEmpty() }
            ?.let { subtitles ->
                val isMultiline = type14.isHorizontalSubtitlesInMultiLine
                val firstSubtitleMultiline = type14.isFirstHorizontalSubtitleMultiline
                // Example: with multiline off or null, all subtitles go to the first view; with
                // multiline on and 4 subtitles, the first goes to the first view and the other 3
                // to the second; with only 2, or when the first-subtitle flag is true, all go to
                // the second view and the first is hidden.
                val (part1, part2) = when {
                    isMultiline != true -> Pair(subtitles, null)
                    firstSubtitleMultiline == true || subtitles.size < 3 -> Pair(null, subtitles)
                    else -> Pair(subtitles.subList(0, 1), subtitles.subList(1, subtitles.size))
                }

                // Each part is joined by LayoutUtils.buildTagsText with a single space; a null or
                // empty part hides its view.
                part1?.takeIf { it.isNotEmpty() }?.let {
                    horizontalSubtitles.visibility = VISIBLE
                    horizontalSubtitles.text =
                        LayoutUtils.buildTagsText(
                            context,
                            it,
                            " ",
                        )
                } ?: run {
                    horizontalSubtitles.visibility = GONE
                }

                part2?.takeIf { it.isNotEmpty() }?.let {
                    horizontalSubtitles2.visibility = VISIBLE
                    horizontalSubtitles2.text =
                        LayoutUtils.buildTagsText(
                            context,
                            it,
                            " ",
                        )
                } ?: run {
                    horizontalSubtitles2.visibility = GONE
                }
                Unit
            } ?: run {
            // Reached when the data is not an UnderlineSpanSource or has no horizontal subtitles,
            // so both lines are hidden.
            horizontalSubtitles.visibility = GONE
            horizontalSubtitles2.visibility = GONE
        }
    }

    /**
     * The top tag is shown only when tag.tagText.text is non-empty; the whole tag is then
     * converted with a fixed half-alpha black colour resource, and any other case hides it.
     */
    private fun setTagData(type14: ImageTextSnippetDataType14?) {
        type14
            ?.tag
            ?.tagText
            ?.takeIf { it.text?.isNotEmpty() == true }
            ?.let {
                topTag.visibility = VISIBLE
                topTag.setZTagDataWithVisibility(
                    ZTagData.createFromTag(
                        type14.tag,
                        R.color.color_black_alpha_fifty,
                    ),
                )
                Unit
            } ?: run {
            topTag.visibility = GONE
        }
    }

    companion object {
        const val initialValue = 0
    }

    /**
     * Click callback for the card; onType14ItemClicked receives currentData, which may be null,
     * and the same object is passed to ToggleButtonHelper for toggle actions.
     */
    interface Type14Interaction : SnippetInteraction2 {
        fun onType14ItemClicked(callerSource: Any?)
    }
}
