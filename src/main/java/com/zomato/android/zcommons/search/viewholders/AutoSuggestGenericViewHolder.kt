/*
 * Binds one auto-suggest search result row in a RecyclerView: bind takes an
 * AutoSuggestionGenericRenderer.Data and fills the title, right button, image card, subtext, info
 * text, tags, click handling and accessibility text, using views looked up once in the
 * constructor. The layout splits on whether the item's additional info is the LITE version. LITE
 * rows show the rounded icon inside a bordered container and may run a repeating sideways nudge on
 * the subtext; other rows show the circular icon. Each image step prefers image and falls back to
 * image1. Because holders are recycled, bind resets listeners, padding, visibility, color filters
 * and any running subtext animator on each call, and calls setIconSize to size the icon.
 */
package com.zomato.android.zcommons.search.viewholders

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.text.SpannableString
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.DimenRes
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.jalmevel.mxdiningv2.home.ui.ClickDispatcher
import com.zomato.android.locationkit.data.DrawableHelper
import com.zomato.android.zcommons.search.AutoSuggestCallback
import com.zomato.android.zcommons.search.data.Version
import com.zomato.android.zcommons.search.renderers.AutoSuggestionGenericRenderer
import com.zomato.android.zcommons.utils.RepeatAnimatorListener
import com.zomato.android.zcommons.utils.SubtextAnimatorListener
import com.zomato.android.zcommons.utils.UnderlineStyle
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.sushilib.atoms.buttons.setIcon
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZCircularImageView
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.ZColorData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.ListUtils
import com.zomato.ui.lib.organisms.snippets.rescards.ZResCardBaseHelper
import com.zomato.ui.lib.utils.LayoutUtils
import com.zomato.zimageloader.ZImageLoader
import java.util.concurrent.TimeUnit

/**
 * Inflates the generic auto-suggest layout against the parent without attaching it, since
 * RecyclerView attaches item views itself.
 */
class AutoSuggestGenericViewHolder(
    viewGroup: ViewGroup,
    callback: AutoSuggestCallback? = null,
) : RecyclerView.ViewHolder(
        DrawableHelper.inflateChecked(
            viewGroup,
            "viewGroup",
            R.layout.layout_auto_suggest_generic_v14,
            viewGroup,
            false,
        ),
    ) {
    /**
     * Child views are found once here, so bind can reuse them for every item this holder is
     * recycled into.
     */
    private val icon: ZRoundedImageView = itemView.findViewById(R.id.icon)
    private val imageCard: CardView = itemView.findViewById(R.id.imageCard)
    private val title: ZTextView = itemView.findViewById(R.id.title)
    private val subtext: ZTextView = itemView.findViewById(R.id.subtext)
    private val infoText: ZTextView = itemView.findViewById(R.id.infoText)
    private val overlayView: ZCircularImageView = itemView.findViewById(R.id.overlayView)
    private val overlayIcon: ZIconFontTextView = itemView.findViewById(R.id.overlayIcon)
    private val rightTopTag: ZTag = itemView.findViewById(R.id.rightTopTag)
    private val bottomTag: ZTag = itemView.findViewById(R.id.bottomTag)
    private val root: ConstraintLayout = itemView.findViewById(R.id.root)
    private val circularIcon: ZCircularImageView = itemView.findViewById(R.id.circularIcon)
    private val containerView: View = itemView.findViewById(R.id.containerView)
    private val rightButton: ZButton = itemView.findViewById(R.id.rightButton)
    private val imageContainer: ConstraintLayout = itemView.findViewById(R.id.imageContainer)
    /**
     * Fallback tag size, written into rightTag and bottomTag data when they carry none.
     */
    private val sizeTag = "tiny"

    companion object {
        /**
         * Zero threshold in setIconSize: a missing width or height counts as this value and so
         * fails the greater-than check.
         */
        const val DEFAULT_FLAG = 0
    }

    /**
     * Holds the subtext nudge animation from the current bind, so the next bind can cancel it and
     * drop its listeners before the view is reused.
     */
    private var subtextAnimator: AnimatorSet? = null
    /**
     * Wall-clock time, in milliseconds, when the last subtext animation was set up.
     */
    private var animationStartTime: Long = 0

    /**
     * Set first in bind, and read near the end for the row's content description.
     */
    private var currentItem: AutoSuggestionGenericRenderer.Data? = null

    /**
     * Order matters here. The highlighted text must be computed before the title is set, and the
     * image step must settle padding before imageContainer margins are applied.
     */
    fun bind(item: AutoSuggestionGenericRenderer.Data) {
        currentItem = item
        // Stays null unless the LITE highlight below produces text; null sends the title down the
        // plain markdown path.
        var text: SpannableString? = null
        // Highlighting runs only for LITE items whose data does not set ignoreHighlight to true; a
        // null ignoreHighlight counts as not ignoring.
        item.let { safeItem ->
            safeItem.aditionalInfo?.let { additionalInfo ->
                if (additionalInfo.version == Version.LITE && safeItem.data.ignoreHighlight != true) {
                    // Extracting the name and query
                    val highlightText = if (additionalInfo.version == Version.LITE) {
                        additionalInfo
                    } else {
                        null
                    }
                    highlightText?.let {
                        // The name text is passed on as it is, even when null, and
                        // LayoutUtils.highlightQuery marks the query inside it.
                        text =
                            safeItem.data.name?.text.let { name ->
                                val query =
                                    safeItem.aditionalInfo?.query
                                val highlightColorInt =
                                    AtomicViewUtils.resolveColor(itemView.context, safeItem.data.name?.color)
                                // Falls back to sushi_black when the name's color data can't be
                                // resolved, so the highlight always has a color.
                                val highlightColor = (
                                    highlightColorInt
                                        ?: ResourceUtils.getColor(R.color.sushi_black)
                                    )
                                LayoutUtils.highlightQuery(
                                    highlightColor,
                                    name,
                                    query,
                                )
                            }
                    }
                }
            }
        }

        title.run {
            // The base text type is set first and then replaced by the name's own font when one is
            // given, so a recycled title never keeps the previous item's size.
            setTextViewType(24)

            item.data?.name?.font?.let {
                setTextViewType(AtomicViewUtils.buildTextSize(it))
            }

            // The spannable buffer keeps the highlight spans. The text color is set again from the
            // name color, with sushi_black as the default, as in the highlight.
            if (text != null) {
                setText(text, TextView.BufferType.SPANNABLE)
                val highlightColorInt = AtomicViewUtils.resolveColor(itemView.context, item.data.name?.color)
                setTextColor(highlightColorInt ?: ResourceUtils.getColor(R.color.sushi_black))
            } else {
                // Without a highlight, the name goes through markdown formatting with text type
                // 23.
                AtomicViewUtils.applyMarkdownText(
                    this@AutoSuggestGenericViewHolder.title,
                    ZTextData.create(23, item.data.name),
                )
            }
        }

        item.data.rightButton.let { data ->
            rightButton.apply {
                // Every read of data below is null-safe, so an item without a right button still
                // runs this whole block.
                setButtonData(
                    data,
                    R.dimen.dimen_0,
                )
                // The suffix icon is sized from its icon font size mapped to a text size
                // dimension. Its color comes from its own color data, or sushi_black.
                setIcon(
                    data?.suffixIcon?.code,
                    resources.getDimensionPixelSize(
                        ZTextView.mapTextSize(AtomicViewUtils.getIconFontSize(data?.suffixIcon)),
                    ),
                    AtomicViewUtils.resolveColor(context, data?.suffixIcon?.color)
                        ?: ContextCompat.getColor(context, R.color.sushi_black),
                )
                // The weight comes from the button font's text size, or 500 when no font is given.
                setTextFontWeight(
                    data?.font?.let { ZTextView.getFontWeight(AtomicViewUtils.buildTextSize(it)) }
                        ?: 500,
                )

                // The lambda reads item.data.rightButton at click time for tracking. With no click
                // action, the listener is cleared so a recycled button can't fire a previous
                // item's action.
                data?.clickAction?.let { action ->
                    AtomicViewUtils.setTrackingClickListener(
                        this,
                        { item.data.rightButton },
                        ClickDispatcher(4, this@AutoSuggestGenericViewHolder, action),
                    )
                } ?: setOnClickListener(null)
                // There are three padding cases. A button with text gets femto padding all round
                // and a nano icon gap. An icon-only button gets mini horizontal and micro vertical
                // padding with a femto gap. An empty button gets the same values as the text case.
                if (!data?.text.isNullOrEmpty()) {
                    compoundDrawablePadding = AtomicLibInit.getDimensionPixelOffset(R.dimen.sushi_spacing_nano)
                    AtomicViewUtils.setPaddingFromResources(
                        this,
                        R.dimen.sushi_spacing_femto,
                        R.dimen.sushi_spacing_femto,
                        R.dimen.sushi_spacing_femto,
                        R.dimen.sushi_spacing_femto,
                    )
                } else if (data?.suffixIcon != null) {
                    compoundDrawablePadding = AtomicLibInit.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)
                    AtomicViewUtils.setPaddingFromResources(
                        this,
                        R.dimen.sushi_spacing_mini,
                        R.dimen.sushi_spacing_micro,
                        R.dimen.sushi_spacing_mini,
                        R.dimen.sushi_spacing_micro,
                    )
                } else {
                    compoundDrawablePadding = AtomicLibInit.getDimensionPixelOffset(R.dimen.sushi_spacing_nano)
                    AtomicViewUtils.setPaddingFromResources(
                        this,
                        R.dimen.sushi_spacing_femto,
                        R.dimen.sushi_spacing_femto,
                        R.dimen.sushi_spacing_femto,
                        R.dimen.sushi_spacing_femto,
                    )
                }
            }
        }

        // Default border width between the card and the image. The image branch may replace it,
        // and the final value becomes imageContainer's margin below.
        var padding = AtomicLibInit.getDimensionPixelOffset(R.dimen.sushi_spacing_micro)
        item
            .data
            .image
            ?.let { generalImageData ->

                imageCard.apply {
                    // Set the corner radius of the image from the border data if available, else use default
                    cardElevation = ResourceUtils.getDimension(R.dimen.sushi_spacing_femto)
                    // The border radius is in dp and converted to px; with no radius the card uses
                    // sushi_spacing_macro.
                    radius =
                        generalImageData.border?.radius?.let { AtomicViewUtils.dpToPxFloat(it) }
                            ?: ResourceUtils.getDimension(R.dimen.sushi_spacing_macro)
                    // Set the border color of the card from the border data if available, else transparent
                    setCardBackgroundColor(
                        AtomicViewUtils
                            .resolveColor(
                                itemView.context,
                                ListUtils.getItemAt(0, generalImageData.border?.colors),
                            )?.toInt()
                            ?: ContextCompat.getColor(
                                itemView.context,
                                R.color.color_transparent,
                            ),
                    )
                }
                // The border width in dp becomes the container margin, so the card background
                // shows as a frame of that width. For example, 2 dp at 3x density leaves 6 px of
                // the first border color around the image.
                padding =
                    generalImageData.border?.width?.let { AtomicViewUtils.dpToPx(it) }
                        ?: AtomicLibInit.getDimensionPixelOffset(R.dimen.sushi_spacing_micro)

                // The overlay comes from the same image object that styles the card.
                LayoutUtils.setOverlayIcon(
                    overlayView,
                    overlayIcon,
                    generalImageData.overlayIcon,
                )

                ZResCardBaseHelper.setImageBackground(
                    icon,
                    item.data.image,
                )
            } ?: run {
            // Without image, the card gets a white background, nano elevation and macro radius,
            // and padding keeps its micro default.
            imageCard.apply {
                radius = ResourceUtils.getDimension(R.dimen.sushi_spacing_macro)
                cardElevation = ResourceUtils.getDimension(R.dimen.sushi_spacing_nano)
                setCardBackgroundColor(ContextCompat.getColor(context, R.color.sushi_white))
            }

            // In this fallback, both the overlay and the background come from image1.
            LayoutUtils.setOverlayIcon(
                overlayView,
                overlayIcon,
                item.data.image1?.overlayIcon,
            )

            ZResCardBaseHelper.setImageBackground(
                icon,
                item.data.image1,
            )
        }

        // The same value is used on all four sides, taken from whichever image branch ran above.
        AtomicViewUtils.applyMargins(
            imageContainer,
            padding,
            padding,
            padding,
            padding,
        )

        // LITE rows show the rounded icon and hide the circular one, and the other branch does the
        // reverse. containerView is made visible in both.
        if (item.aditionalInfo?.version == Version.LITE) {
            circularIcon.visibility = View.GONE
            icon.visibility = View.VISIBLE
            containerView.visibility = View.VISIBLE

            // The subtext must be set before the animation step, because that step reads the
            // rendered text.
            AtomicViewUtils.applyMarkdownText(
                subtext,
                ZTextData.create(
                    11,
                    item.data.subText,
                    textColorAttr = android.R.attr.textColorSecondary,
                ),
            )

            // Animate the subtext if needed
            if (item.data.shouldAnimateSubtext == true &&
                UnderlineStyle.shouldAnimate("as_page_cta")
            ) {
                // Reached only when the item sets shouldAnimateSubtext and UnderlineStyle allows
                // the as_page_cta key.
                animationStartTime = System.currentTimeMillis()
                val repeatCount = UnderlineStyle.repeatCount
                val startDelaySeconds = UnderlineStyle.startDelaySeconds
                // The text is captured as a plain string for the forward animator's listener.
                val subtextValue = subtext.text.toString()
                // Any animator from a previous bind is stopped and stripped of its listeners
                // first, so two animations never move the same recycled subtext.
                subtextAnimator?.cancel()
                subtextAnimator?.removeAllListeners()
                // No animator is built when repeatCount is zero or less or the start delay is
                // negative; in that case the field becomes null.
                subtextAnimator =
                    if (repeatCount > 0 && startDelaySeconds >= 0L) {
                        try {
                            // Resets the shared counter before a new run. The counter lives on
                            // UnderlineStyle, not on this holder.
                            UnderlineStyle.animationCount = 0
                            // Nudge distance in px, scaled by the screen density
                            val distance =
                                (if ("translationX" == "translationY") 7 else 10) *
                                    ResourceUtils.getDisplayMetrics().densityDpi / 160
                            // The literal comparison above is between two different strings, so
                            // the factor is 10: at 480 dpi the nudge is 10 × 480 / 160 = 30 px,
                            // and at 160 dpi it is 10 px. Forward moves the subtext right by that
                            // distance in 500 ms, and backward returns it in another 500 ms.
                            val forward =
                                ObjectAnimator.ofFloat(subtext, "translationX", 0f, distance.toFloat())
                            forward.duration = 500
                            val backward =
                                ObjectAnimator.ofFloat(subtext, "translationX", distance.toFloat(), 0f)
                            backward.duration = 500
                            val animatedKeys = UnderlineStyle.animatedKeys
                            // The contains check keeps the key from being added twice across
                            // repeated binds.
                            if (!animatedKeys.contains("as_page_cta")) {
                                animatedKeys.add("as_page_cta")
                            }
                            val set = AnimatorSet()
                            // One cycle is forward then backward, one second in all.
                            // RepeatAnimatorListener receives repeatCount and the set itself.
                            set.playSequentially(forward, backward)
                            set.addListener(RepeatAnimatorListener(repeatCount, set))
                            // The forward listener receives the subtext string, the repeat count
                            // and the delay in seconds.
                            forward.addListener(SubtextAnimatorListener(subtextValue, repeatCount, startDelaySeconds))
                            // The delay is given in seconds; for example, 2 becomes a 2000 ms
                            // start delay.
                            set.startDelay = TimeUnit.SECONDS.toMillis(startDelaySeconds)
                            set.start()
                            set
                        } catch (e: Exception) {
                            // Any failure while building or starting the animation is logged, and
                            // no animator is stored.
                            AtomicLibInit.logException(e)
                            null
                        }
                    } else {
                        null
                    }
            } else {
                // When not animating, the key is cleared in UnderlineStyle and the old animator is
                // stopped; the field keeps its reference.
                UnderlineStyle.clearAnimation("as_page_cta")
                subtextAnimator?.cancel()
                subtextAnimator?.removeAllListeners()
            }

            // Info text uses type 22 here and type 13 in the non-LITE branch.
            AtomicViewUtils.applyMarkdownText(
                infoText,
                ZTextData.create(
                    22,
                    item.data.infoText,
                    textColorAttr = android.R.attr.textColorSecondary,
                ),
            )

            // Set the image data
            item
                .data
                .image
                ?.let { imageData ->
                    LayoutUtils.setImageCorners(
                        item.data.image,
                        icon,
                        imageData.border?.radius?.let {
                            // The inner corner radius is the border radius minus the border width,
                            // both converted from dp to float px, so the image corner sits inside
                            // the frame. For example, radius 12 and width 2 give a 10 dp radius.
                            // With no radius, the first two corner arguments fall back to size_50
                            // and sushi_spacing_macro.
                            AtomicViewUtils.dpToPxFloat(it) -
                                (imageData.border?.width?.let { width -> AtomicViewUtils.dpToPxFloat(width) } ?: 0f)
                        } ?: root.resources.getDimension(R.dimen.size_50),
                        imageData.border?.radius?.let {
                            AtomicViewUtils.dpToPxFloat(it) -
                                (imageData.border?.width?.let { width -> AtomicViewUtils.dpToPxFloat(width) } ?: 0f)
                        } ?: root.resources
                            .getDimension(R.dimen.sushi_spacing_macro),
                        root.resources.getDimension(R.dimen.size_50),
                        root.resources.getDimension(R.dimen.dimen_0),
                    )
                    // Sized with the LITE default width; setIconSize decides when the image's own
                    // dimensions are used instead.
                    setIconSize(
                        imageData,
                        R.dimen.auto_suggest_search_image_item_size_lite,
                    )

                    // End padding is sushi_spacing_extra and the other sides are femto; all four
                    // image branches set this same padding.
                    root.setPadding(
                        ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_femto),
                        ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_femto),
                        ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_extra),
                        ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_femto),
                    )
                    // Transparent is passed as the default color for backgroundColorHex.
                    val bgColor = AtomicViewUtils.parseColorOrDefault(
                        ResourceUtils.getColor(R.color.color_transparent),
                        imageData.backgroundColorHex,
                    )

                    // Create a rounded border with the specified properties
                    AtomicViewUtils.createRoundedBorder(
                        containerView,
                        ZColorData.create(null, defaultColor = bgColor),
                        imageData.border?.radius?.let {
                            // The border radius follows the same radius-minus-width rule, falling
                            // back to the icon's current corner radius. Border width defaults to
                            // dimen_point_five and border color to sushi_grey_300.
                            AtomicViewUtils.dpToPxFloat(it) -
                                (imageData.border?.width?.let { width -> AtomicViewUtils.dpToPxFloat(width) } ?: 0f)
                        } ?: icon.cornerRadius,
                        imageData.border?.width?.let { AtomicViewUtils.dpToPx(it) }
                            ?: ResourceUtils.getDimensionPixelOffset(R.dimen.dimen_point_five),
                        AtomicViewUtils
                            .resolveColor(
                                itemView.context,
                                ListUtils.getItemAt(0, imageData.border?.colors),
                            )?.toInt()
                            ?: ResourceUtils.getColor(R.color.sushi_grey_300),
                    )

                    // Loaded last, after icon's size and corners are set.
                    ZImageLoader
                        .loadImageSimple(
                            icon,
                            imageData.url,
                            imageData.crossFadeConfig?.toImageLoaderCrossFadeConfig(),
                        )
                }

            // If no image data is available, use the secondary image data
            ?: run {
                // This fallback uses fixed corner values with no border adjustment.
                LayoutUtils.setImageCorners(
                    item.data.image1,
                    icon,
                    root.resources.getDimension(R.dimen.size_50),
                    root.resources.getDimension(R.dimen.sushi_spacing_macro),
                    root.resources.getDimension(R.dimen.size_50),
                    root.resources.getDimension(R.dimen.dimen_0),
                )

                setIconSize(
                    item.data.image1,
                    R.dimen.auto_suggest_search_image_item_size_lite,
                )

                root.setPadding(
                    ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_femto),
                    ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_femto),
                    ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_extra),
                    ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_femto),
                )

                // Create a rounded border with default properties
                AtomicViewUtils.createRoundedBorder(
                    containerView,
                    ZColorData.create(null, defaultColor = ResourceUtils.getColor(R.color.color_transparent)),
                    icon.cornerRadius,
                    ResourceUtils.getDimensionPixelOffset(R.dimen.dimen_point_five),
                    ResourceUtils.getColor(R.color.sushi_grey_300),
                )

                // All image1 fields are read null-safely, so a row with neither image still
                // reaches here, with a null url.
                ZImageLoader
                    .loadImageSimple(
                        icon,
                        item.data.image1?.url,
                        item.data.image1?.crossFadeConfig?.toImageLoaderCrossFadeConfig(),
                    )
            }
        } else {
            // Non-LITE rows never animate the subtext, so any animator left over from a LITE bind
            // is stopped here.
            subtextAnimator?.cancel()
            subtextAnimator?.removeAllListeners()
            circularIcon.visibility = View.VISIBLE
            icon.visibility = View.GONE
            containerView.visibility = View.VISIBLE

            AtomicViewUtils.applyMarkdownText(
                subtext,
                ZTextData.create(
                    13,
                    item.data.subText,
                    textColorAttr = android.R.attr.textColorSecondary,
                ),
            )

            AtomicViewUtils.applyMarkdownText(
                infoText,
                ZTextData.create(
                    13,
                    item.data.infoText,
                    textColorAttr = android.R.attr.textColorSecondary,
                ),
            )

            // Non-LITE rows size icon and set its corners, but load the image into circularIcon,
            // the visible view here; icon is passed only to build the placeholder.
            item
                .data
                .image
                ?.let { imageData ->
                    // Setting up the image view with a specific size
                    setIconSize(
                        item.data.image,
                        R.dimen.auto_suggest_search_image_size,
                    )

                    // Macro radius when no border radius is set; otherwise radius minus width, so
                    // an 8 dp radius with a 1 dp width gives 7 dp.
                    icon.setCornerRadius(
                        if (imageData.border?.radius == null) {
                            ResourceUtils.getDimension(R.dimen.sushi_spacing_macro)
                        } else {
                            imageData.border?.radius?.let {
                                AtomicViewUtils.dpToPxFloat(it) -
                                    (imageData.border?.width?.let { width -> AtomicViewUtils.dpToPxFloat(width) } ?: 0f)
                            } ?: 0f
                        },
                    )

                    root.setPadding(
                        ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_femto),
                        ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_femto),
                        ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_extra),
                        ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_femto),
                    )

                    ZImageLoader
                        .loadImageWithBackground(
                            circularIcon,
                            imageData.url,
                            AtomicViewUtils.createPlaceholderDrawable(
                                imageData.placeHolderColor,
                                icon,
                            ),
                            imageData.crossFadeConfig?.toImageLoaderCrossFadeConfig(),
                        )
                }

            // If no image data is available, use the secondary image data
            ?: run {
                setIconSize(
                    item.data.image1,
                    R.dimen.auto_suggest_search_image_size,
                )

                icon.setCornerRadius(ResourceUtils.getDimension(R.dimen.sushi_spacing_macro))

                root.setPadding(
                    ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_femto),
                    ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_femto),
                    ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_extra),
                    ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_femto),
                )

                // The placeholder color also comes from image1; a null image1 gives a null url and
                // a null placeholder color.
                ZImageLoader
                    .loadImageWithBackground(
                        circularIcon,
                        item.data.image1?.url,
                        AtomicViewUtils.createPlaceholderDrawable(
                            item.data.image1?.placeHolderColor,
                            icon,
                        ),
                        item.data.image1?.crossFadeConfig?.toImageLoaderCrossFadeConfig(),
                    )
            }
        }

        item
            .data
            ?.rightTag
            ?.let {
                rightTopTag.visibility = View.VISIBLE
                // Writes the default size into the tag data object itself, so the value stays set
                // on that data after this bind.
                it.tagSize = it.tagSize ?: sizeTag
                // Both tags are given the same two grey color resources.
                rightTopTag.setTagData(
                    it,
                    R.color.sushi_grey_100,
                    R.color.sushi_grey_400,
                )
                // The right tag gets micro horizontal and nano vertical padding; the bottom tag
                // gets femto horizontal padding and no vertical padding.
                rightTopTag.setPadding(
                    ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_micro),
                    ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_nano),
                    ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_micro),
                    ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_nano),
                )
            }
            ?: run {
                // Only this branch sets bottomTag visibility, so the bottom tag is checked only
                // when there is no right tag.
                rightTopTag.visibility = View.GONE

                // The bottom tag is only shown when there is no right tag
                item
                    .data
                    ?.bottomTag
                    ?.let {
                        bottomTag.visibility = View.VISIBLE
                        it.tagSize = item.data?.bottomTag?.tagSize ?: sizeTag
                        bottomTag.setTagData(
                            item.data.bottomTag,
                            R.color.sushi_grey_100,
                            R.color.sushi_grey_400,
                        )
                        bottomTag.setPadding(
                            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_femto),
                            0,
                            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_femto),
                            0,
                        )
                    }
                    ?: run { bottomTag.visibility = View.GONE }
            }

        // Whole-row click listener, built fresh on every bind from this item and its click action.
        itemView.setOnClickListener(ButtonClickListener(item.data.clickAction, 3, this, item))

        // Checks tagText rather than the tag itself. A right tag without text still gives zero end
        // margins on the three text views; with text, they get macro spacing.
        if (item.data?.rightTag?.tagText == null) {
            AtomicViewUtils.setMarginsOptional(title, endMarginDimen = 0)
            AtomicViewUtils.setMarginsOptional(subtext, endMarginDimen = 0)
            AtomicViewUtils.setMarginsOptional(infoText, endMarginDimen = 0)
        } else {
            val spacing = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
            AtomicViewUtils.setMarginsOptional(title, endMarginDimen = spacing)
            AtomicViewUtils.setMarginsOptional(subtext, endMarginDimen = spacing)
            AtomicViewUtils.setMarginsOptional(infoText, endMarginDimen = spacing)
        }

        // Read from currentItem, which equals item at this point; a null value clears the previous
        // row's description.
        itemView.contentDescription =
            currentItem?.data?.contentDescription?.accessibilityTextToRead

        // Saturation 0 turns icon grey for inactive items. The active path sets saturation 1
        // explicitly, so a recycled icon loses any earlier grey filter. Only icon is filtered, not
        // circularIcon.
        if (item.data?.isInActive == true) {
            icon?.let {
                val matrix = ColorMatrix().apply { setSaturation(0f) }
                it.colorFilter = ColorMatrixColorFilter(matrix)
            }
        } else {
            icon?.let {
                val matrix = ColorMatrix().apply { setSaturation(1f) }
                it.colorFilter = ColorMatrixColorFilter(matrix)
            }
        }
    }

    /**
     * Starts from defaultWidth and a femto height. It uses the image's own width and height in dp
     * only when both are greater than zero; for example, width 40 and height 0 keeps both
     * defaults. Writes straight into icon's existing layoutParams.
     */
    fun setIconSize(
        imageData: ImageData?,
        @DimenRes defaultWidth: Int,
    ) {
        var imageWidth = ResourceUtils.getDimensionPixelOffset(defaultWidth)
        var imageHeight = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)

        if ((imageData?.height ?: DEFAULT_FLAG) > DEFAULT_FLAG &&
            (imageData?.width ?: DEFAULT_FLAG) > DEFAULT_FLAG
        ) {
            imageData?.width?.let {
                imageWidth = AtomicViewUtils.dpToPxInt(it)
            }
            imageData?.height?.let {
                imageHeight = AtomicViewUtils.dpToPxInt(it)
            }
        }

        icon.layoutParams.width = imageWidth
        icon.layoutParams.height = imageHeight
    }
}
