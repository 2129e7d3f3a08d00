/*
 * Renders an image card snippet from V3ImageTextSnippetDataType35: an image with an optional
 * gradient and overlay, tags, a title block, a bottom bar with text, an optional button and icon,
 * and an optional overflow strip below the card. setData is the entry point: it stores the data in
 * currentData, fills every child view, rebuilds the bottom bar's constraints depending on whether
 * a button exists, then calls updateRadius, which draws the card border and calls
 * updateOverflowContainerData. The click, toggle-tap and animation callbacks read currentData when
 * they fire, so they act on the item bound at that moment. Taps are reported through Interaction,
 * and the overflow margin is set one frame later by updateOverflowHeight.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type35

import android.animation.Animator
import android.animation.AnimatorInflater
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import com.application.zomato.partner.dining.R
import com.zomato.chatsdk.chatuikit.helpers.ChatUiKitUtils
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.DebouncedOnClickListener
import com.zomato.ui.atomiclib.utils.SideConfig
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.organisms.snippets.helper.ToggleButtonHelper
import com.zomato.ui.lib.organisms.snippets.interactions.SnippetInteraction2

/**
 * Interaction is held for the view's lifetime and may be null, in which case taps on the card and
 * button report nothing. DEFAULT_VALUE (0) is the default for both style arguments, which Android
 * reads as no default style attribute or resource.
 */
class V3ImageTextSnippetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_VALUE,
    defStyleRes: Int = DEFAULT_VALUE,
    val interaction: Interaction? = null
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes), DataBindable<V3ImageTextSnippetDataType35> {

    /**
     * Card corner radius in pixels, used whenever neither the data nor the overflow container
     * gives a radius.
     */
    val defaultCornerRadius = AtomicViewUtils.getDimenPx(R.dimen.dimen_20, context).toFloat()
    /**
     * Top margin of the title when subtitle3Data is present. Without it the title gets size_8
     * instead.
     */
    val titleTopMargin = AtomicViewUtils.getDimenPx(R.dimen.dimen_2, context)
    private val buttonPadding = AtomicViewUtils.getDimenPx(R.dimen.dimen_4, context)

    /**
     * Serves two roles: the top and bottom padding of the bottom bar when there is no button, and
     * the minimum text size in pixels when subtitle2 auto-sizes.
     */
    val buttonPadding10 = AtomicViewUtils.getDimenPx(R.dimen.dimen_10, context)

    /**
     * Elevation used when shouldHideElevation is set and an overflow container exists.
     * minimalSpacing is used when the overflow container is absent.
     */
    val lowElevation = AtomicViewUtils.getDimenPx(R.dimen.sushi_spacing_femto, context).toFloat()
    val minimalSpacing = AtomicViewUtils.getDimenPx(R.dimen.sushi_spacing_pico, context).toFloat()

    // Offset added to the corner radii
    val halfStrokeWidth =
        AtomicViewUtils.dpToPx(AtomicViewUtils.getDimenPx(R.dimen.dimen_point_five, context))

    /**
     * Each child view is looked up once in init from the inflated layout and never reassigned. The
     * layout must contain every id, because these fields have non-null types.
     */
    val gradientView: View
    val topOverlayView: View
    val imageView: ZRoundedImageView
    val topTag: ZTag
    val leftTag: ZTag
    val title: ZTextView
    /**
     * Shows subtitleData and is aligned to the end when the data gives no alignment.
     */
    val subtitle1: ZTextView
    /**
     * Shows bottomContainer.titleData inside the bottom bar. Its constraints, auto-size mode and
     * line count all change with each bind.
     */
    val subtitle2: ZTextView
    /**
     * Shows bottomContainer.subtitle1Data. How it hides when empty depends on topTitleData and
     * buttonData.
     */
    val subtitle3: ZTextView
    /**
     * Shows bottomContainer.subtitle2Data and defaults to end alignment.
     */
    val subtitle4: ZTextView
    /**
     * Title of the overflow strip. Whether it is visible after binding decides if the strip is
     * kept.
     */
    val subtitle6: ZTextView
    /**
     * Shows the top-level subtitle3Data and is cleared with null text when that is absent.
     */
    val subtitle7: ZTextView
    val addButton: ZButton
    val rightIcon: ZIconFontTextView
    val topLeftImage: ZRoundedImageView
    val leftImage: ZRoundedImageView
    val bottomContainer: ConstraintLayout
    val overflowContainer: LinearLayoutCompat
    val topRightLottie: ZLottieAnimationView
    val topTitle: ZTextView

    /**
     * The layout must be inflated before any findViewById call. Inflating with attachToRoot true
     * makes its views direct children of this ConstraintLayout, which the ConstraintSet code
     * relies on.
     */
    init {

        LayoutInflater.from(context)
            .inflate(R.layout.layout_v3_image_text_snippet_type_35, this, true)

        gradientView = findViewById(R.id.gradient_view)
        topOverlayView = findViewById(R.id.top_overlay_view)
        imageView = findViewById(R.id.image)
        topTag = findViewById(R.id.top_tag)
        leftTag = findViewById(R.id.left_tag)
        title = findViewById(R.id.title)
        subtitle1 = findViewById(R.id.subtitle_1)
        subtitle2 = findViewById(R.id.subtitle_2)
        subtitle3 = findViewById(R.id.subtitle_3)
        subtitle4 = findViewById(R.id.subtitle_4)
        subtitle6 = findViewById(R.id.subtitle_6)
        subtitle7 = findViewById(R.id.subtitle_7)
        addButton = findViewById(R.id.add_button)
        rightIcon = findViewById(R.id.right_icon)
        topLeftImage = findViewById(R.id.top_left_image)
        leftImage = findViewById(R.id.left_image)
        bottomContainer = findViewById(R.id.bottom_container)
        overflowContainer = findViewById(R.id.overflow_container)
        topRightLottie = findViewById(R.id.top_right_lottie)
        topTitle = findViewById(R.id.top_title)

        // Gives the card a transparent base with a grey_900 ripple on touch.
        AtomicViewUtils.setRippleBackground(
            this,
            ContextCompat.getColor(context, R.color.color_transparent),
            ContextCompat.getColor(context, R.color.sushi_grey_900)
        )

        // The handler reads currentData at tap time and does nothing when the bound item has no
        // rightToggleButton. Interaction extends SnippetInteraction2, so the cast succeeds
        // whenever an interaction was supplied. A missing uniqueId becomes an empty sourceId.
        topRightLottie.setOnClickListener(object : DebouncedOnClickListener() {
            override fun onDebouncedClick(v: View?) {
                currentData?.rightToggleButton?.let {
                    ToggleButtonHelper.handleToggleTap(
                        data = it,
                        interaction = interaction as? SnippetInteraction2,
                        sourceId = it.uniqueId.orEmpty()
                    )
                }
            }
        })

        // The animation progress is written onto the bound data object, not the view. The state
        // therefore travels with the item, and bindLottieAnimation receives that same object on
        // the next setData. If the view is rebound mid-animation, later events update the newly
        // bound item.
        topRightLottie.addAnimatorListener(
            object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    currentData?.currentAnimationState = 3
                }

                override fun onAnimationEnd(animation: Animator) {
                    currentData?.currentAnimationState = 2
                }

                override fun onAnimationCancel(animation: Animator) {
                    currentData?.currentAnimationState = 0
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            }
        )
    }

    /**
     * Styles rightIcon from bottomContainer.rightIcon, using z_red when no background colour
     * resolves. It reads currentData, so it must run after currentData is assigned.
     */
    fun updateRightIconBackground() {
        AtomicViewUtils.setIconData(
            rightIcon,
            currentData?.bottomContainer?.rightIcon
        )
        val defaultBgColor = AtomicViewUtils.getColorFromData(
            context = context,
            colorData = currentData?.bottomContainer?.rightIcon?.bgColor
        ) ?: ContextCompat.getColor(
            context,
            R.color.z_red
        )
        // The radius is half the view's layout height, which gives a pill or circle shape. For
        // example, a height of 40 gives a corner of 20. WRAP_CONTENT (-2) and MATCH_PARENT (-1)
        // are negative, so they fall back to square corners.
        val corner = (rightIcon.layoutParams.height / 2f).takeIf { it > 0f } ?: 0f
        AtomicViewUtils.setCornerBackground(corner, corner, defaultBgColor, rightIcon)
    }

    /**
     * Assigned only by setData and read by every callback. It stays null until the first non-null
     * bind.
     */
    var currentData: V3ImageTextSnippetDataType35? = null

    /**
     * A null argument is ignored, so the previous binding and its listeners stay in place. The
     * steps are ordered: content and constraints first, then click wiring, then updateRadius last,
     * because it depends on the overflow container and sets the card background.
     */
    override fun setData(data: V3ImageTextSnippetDataType35?) {
        if (data == null) return
        this.currentData = data

        // The bottom bar is grey_900 unless the data gives a colour that resolves.
        bottomContainer.setBackgroundColor(
            AtomicViewUtils.getColorFromData(
                context = context,
                colorData = currentData?.bottomContainer?.bgColorData
            ) ?: ContextCompat.getColor(context, R.color.sushi_grey_900)
        )
        // When elevation is hidden, the card keeps only a small elevation: lowElevation with an
        // overflow container, minimalSpacing without one. Otherwise the card, top title and bottom
        // bar use the larger spacing dimensions.
        if (currentData?.shouldHideElevation == true) {
            setElevation(
                currentData?.overflowContainer?.let { _ ->
                    lowElevation
                } ?: minimalSpacing
            )
            topTitle.setElevation(lowElevation)
            bottomContainer.setElevation(lowElevation)
        } else {
            setElevation(resources.getDimensionPixelOffset(R.dimen.sushi_spacing_macro).toFloat())
            topTitle.setElevation(AtomicViewUtils.getDimenPx(R.dimen.sushi_spacing_loose, context).toFloat())
            bottomContainer.setElevation(AtomicViewUtils.getDimenPx(R.dimen.sushi_spacing_loose, context).toFloat())
        }

        // Gravity changes only when an alignment is given. Otherwise subtitle2 keeps the gravity
        // from the layout or from an earlier bind.
        currentData?.bottomContainer?.titleData?.alignment?.let {
            subtitle2.gravity = AtomicViewUtils.alignmentToGravity(it)
        }
        // The maxLines of 1 given here is replaced later in setData by setLines or setSingleLine,
        // which run after this call.
        AtomicViewUtils.setZTextData(
            view = subtitle2,
            zTextData = ZTextData.create(
                zTextDataType = 22,
                textData = currentData?.bottomContainer?.titleData,
                maxLines = 1,
                textColor = R.color.sushi_white
            )
        )
        AtomicViewUtils.setZTextData(
            view = subtitle4,
            zTextData = ZTextData.create(
                zTextDataType = 31,
                textData = currentData?.bottomContainer?.subtitle2Data,
                textColor = R.color.sushi_grey_400
            )
        )
        subtitle4.gravity = currentData?.bottomContainer?.subtitle2Data?.alignment?.let {
            AtomicViewUtils.alignmentToGravity(it)
        } ?: Gravity.END

        val buttonData = currentData?.bottomContainer?.buttonData

        // With a button, the bottom bar text sits beside it. Without one, the text sits beside
        // rightIcon and the bar gets vertical padding instead.
        buttonData?.let {
            addButton.visibility = View.VISIBLE
            addButton.setButtonData(it)
            addButton.cornerRadius =
                AtomicViewUtils.getDimenPx(R.dimen.sushi_spacing_mini, context).toFloat()
            // Update button text size
            it.font?.let { font ->
                addButton.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    ChatUiKitUtils.getTextViewDimension(
                        ZTextView.textStyle, AtomicViewUtils.buildTextSize(font), context.resources
                    ).toFloat()
                )
            }

            // When the bottom title has a font, subtitle2 shrinks uniformly in 1 px steps, from
            // that font's size down to buttonPadding10, so it fits beside the button. Without a
            // font, auto-sizing is turned off.
            currentData?.bottomContainer?.titleData?.font?.let { titleFont ->
                subtitle2.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM)
                subtitle2.setAutoSizeTextTypeUniformWithConfiguration(
                    buttonPadding10,
                    ChatUiKitUtils.getTextViewDimension(
                        ZTextView.textStyle, AtomicViewUtils.buildTextSize(titleFont), resources
                    ),
                    1,
                    TypedValue.COMPLEX_UNIT_PX
                )
            } ?: kotlin.run {
                subtitle2.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_NONE)
            }

            // The ConstraintSet is cloned from the live container so that only the connections
            // below change. subtitle2 is vertically centred on the button by matching its top and
            // bottom edges, and it ends size_8 before the button's start.
            val constraintBottom = ConstraintSet()
            constraintBottom.clone(bottomContainer)
            constraintBottom.connect(
                subtitle2.id,
                ConstraintSet.TOP,
                addButton.id,
                ConstraintSet.TOP,
                0
            )
            constraintBottom.connect(
                subtitle2.id,
                ConstraintSet.BOTTOM,
                addButton.id,
                ConstraintSet.BOTTOM,
                0
            )
            constraintBottom.connect(
                subtitle2.id,
                ConstraintSet.END,
                addButton.id,
                ConstraintSet.START,
                resources.getDimensionPixelOffset(R.dimen.size_8)
            )

            constraintBottom.connect(
                subtitle2.id,
                ConstraintSet.START,
                bottomContainer.id,
                ConstraintSet.START,
                0
            )
            constraintBottom.applyTo(bottomContainer)

            // Vertical padding is zero here because the button's height sets the bar's height.
            bottomContainer.setPadding(
                AtomicViewUtils.getDimenPx(R.dimen.sushi_spacing_page_side, context),
                0,
                AtomicViewUtils.getDimenPx(R.dimen.sushi_spacing_page_side, context),
                0
            )
        } ?: run {
            addButton.visibility = View.GONE
            // Auto-sizing is turned off because there is no button to share the row with.
            subtitle2.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_NONE)

            // The bottom edge is not reconnected in this branch. subtitle2 keeps whatever bottom
            // constraint the cloned set already holds, including one to addButton from an earlier
            // bind that had a button.
            val constraintBottom = ConstraintSet()
            constraintBottom.clone(bottomContainer)
            constraintBottom.connect(
                subtitle2.id,
                ConstraintSet.TOP,
                bottomContainer.id,
                ConstraintSet.TOP,
                0
            )
            constraintBottom.connect(
                subtitle2.id,
                ConstraintSet.END,
                rightIcon.id,
                ConstraintSet.START,
                resources.getDimensionPixelOffset(R.dimen.size_8)
            )
            constraintBottom.connect(
                subtitle2.id,
                ConstraintSet.START,
                bottomContainer.id,
                ConstraintSet.START,
                0
            )
            constraintBottom.applyTo(bottomContainer)

            bottomContainer.setPadding(
                AtomicViewUtils.getDimenPx(R.dimen.sushi_spacing_page_side, context),
                buttonPadding10,
                AtomicViewUtils.getDimenPx(R.dimen.sushi_spacing_page_side, context),
                buttonPadding10
            )
        }

        // rightIcon is shown only when the data has one, and its background is repainted from that
        // data.
        val rightIconData = currentData?.bottomContainer?.rightIcon
        if (rightIconData != null) {
            rightIcon.visibility = View.VISIBLE
            updateRightIconBackground()
        } else {
            rightIcon.visibility = View.GONE
        }

        // The title's top margin follows subtitle7: titleTopMargin when subtitle3Data exists,
        // size_8 when it does not. subtitle7 is still bound with null text, so old text from a
        // recycled view is cleared.
        currentData?.subtitle3Data?.let {
            AtomicViewUtils.setZTextData(
                view = subtitle7,
                zTextData = ZTextData.create(
                    zTextDataType = 11,
                    textData = it,
                    textColor = R.color.color_white_with_alpha_seventy
                )
            )
            AtomicViewUtils.updateMarginsOptional(title, topMargin = titleTopMargin)
        } ?: run {
            AtomicViewUtils.setZTextData(
                view = subtitle7,
                zTextData = ZTextData.create(
                    zTextDataType = 11,
                    textData = null,
                    textColor = R.color.color_white_with_alpha_seventy
                )
            )
            AtomicViewUtils.updateMarginsOptional(
                title,
                topMargin = AtomicViewUtils.getDimenPx(R.dimen.size_8, context)
            )
        }
        // Title alignment defaults to start, subtitle1 alignment to end.
        title.gravity = currentData?.titleData?.alignment?.let {
            AtomicViewUtils.alignmentToGravity(it)
        } ?: Gravity.START
        AtomicViewUtils.setZTextData(
            view = title,
            zTextData = ZTextData.create(
                zTextDataType = 34,
                textData = currentData?.titleData,
                textColor = R.color.sushi_white
            )
        )

        subtitle1.gravity = currentData?.subtitleData?.alignment?.let {
            AtomicViewUtils.alignmentToGravity(it)
        } ?: Gravity.END
        AtomicViewUtils.setZTextData(
            view = subtitle1,
            zTextData = ZTextData.create(
                zTextDataType = 13,
                textData = currentData?.subtitleData,
                textColor = R.color.sushi_white
            )
        )

        // A positive line count fixes subtitle2 at that many lines; for example, 2 gives exactly
        // two lines. A count of null, 0 or less gives a single line. This runs after setZTextData,
        // so it takes precedence over the maxLines set there.
        currentData?.bottomTitleLineCount?.takeIf { it.toInt() > 0 }?.let { lines ->
            subtitle2.setLines(lines.toInt())
        } ?: subtitle2.setSingleLine()

        // subtitle3 always shows bottomContainer.subtitle1Data. The branch only decides how it
        // hides when empty. With a top title it collapses to GONE. Without one it becomes
        // INVISIBLE when there is no button, which keeps its space, and GONE when there is a
        // button.
        currentData?.topTitleData?.let {
            AtomicViewUtils.setZTextData(
                view = subtitle3,
                zTextData = ZTextData.create(
                    zTextDataType = 11,
                    textData = currentData?.bottomContainer?.subtitle1Data,
                    textColor = R.color.sushi_grey_400,
                    maxLines = 1
                ),
                visibilityOnEmpty = View.GONE
            )
            topTitle.visibility = View.VISIBLE
            // The top title gets sushi_spacing_micro between its text and any compound drawable.
            topTitle.compoundDrawablePadding =
                resources.getDimensionPixelSize(R.dimen.sushi_spacing_micro)
            AtomicViewUtils.setZTextData(
                view = topTitle,
                zTextData = ZTextData.create(
                    zTextDataType = 44,
                    textData = currentData?.topTitleData,
                    textColor = R.color.sushi_green_500
                )
            )
        } ?: run {
            topTitle.visibility = View.GONE
            AtomicViewUtils.setZTextData(
                view = subtitle3,
                zTextData = ZTextData.create(
                    zTextDataType = 11,
                    textData = currentData?.bottomContainer?.subtitle1Data,
                    textColor = R.color.sushi_grey_400,
                    maxLines = 1
                ),
                visibilityOnEmpty = if (currentData?.bottomContainer?.buttonData == null) View.INVISIBLE else View.GONE
            )
        }

        imageView.apply {
            // The image uses an aspect ratio of 1.1 and CENTER_CROP unless the image data
            // overrides them.
            aspectRatio = currentData?.imageData?.aspectRatio ?: 1.1f
            AtomicViewUtils.setScaleType(
                this,
                currentData?.imageData?.scaleType,
                ImageView.ScaleType.CENTER_CROP
            )
            AtomicViewUtils.setImageData(
                this,
                currentData?.imageData
            )
            // With no bgColor, the background is cleared so a recycled view does not keep an
            // earlier colour. If bgColor is set but does not resolve to a colour, the old
            // background stays.
            if (currentData?.imageData?.bgColor != null) {
                AtomicViewUtils.getColorFromData(context, currentData?.imageData?.bgColor)?.let {
                    setBackgroundColor(it)
                }
            } else {
                background = null
            }
        }

        topLeftImage.apply {
            // Width and height from the data are in dp and are converted to pixels. When either is
            // missing it falls back to size_100 by size_68 in pixels.
            layoutParams.width =
                currentData?.topLeftImageData?.width?.let { AtomicViewUtils.dpToPx(it) }
                    ?: resources.getDimensionPixelOffset(R.dimen.size_100)
            layoutParams.height =
                currentData?.topLeftImageData?.height?.let { AtomicViewUtils.dpToPx(it) }
                    ?: resources.getDimensionPixelOffset(R.dimen.size_68)
            AtomicViewUtils.loadImageData(
                this,
                currentData?.topLeftImageData,
                null
            )
        }

        // The left image defaults to dimen_16 square when the data gives no size.
        leftImage.apply {
            AtomicViewUtils.setImageDimensions(
                this,
                currentData?.leftImageData,
                R.dimen.dimen_16,
                R.dimen.dimen_16
            )

            AtomicViewUtils.loadImageData(
                this,
                currentData?.leftImageData,
                null
            )
        }

        // Inactive items show the image in greyscale (saturation 0). Active items are reset to
        // full colour, which undoes an earlier inactive bind.
        if (currentData?.isInactive == true) {
            AtomicViewUtils.setSaturation(imageView, 0.0f)
        } else {
            AtomicViewUtils.setSaturation(imageView, 1.0f)
        }

        // Update Tag
        topTag.apply {
            // A tag size, when present, makes the tag visible and is mapped to a size type.
            // Without a size, the tag data is applied with its default sizing and visibility is
            // not set here.
            val tagSize = this@V3ImageTextSnippetView.currentData?.topTagData?.tagSize
            if (tagSize != null) {
                visibility = View.VISIBLE
                setTagData(
                    this@V3ImageTextSnippetView.currentData?.topTagData,
                    sizeType = AtomicViewUtils.getTagSizeType(tagSize)
                )
            } else {
                setTagData(
                    this@V3ImageTextSnippetView.currentData?.topTagData
                )
            }
            setBackgroundColorOrGradient(this@V3ImageTextSnippetView.currentData?.topTagData)
        }

        leftTag.apply {
            setTagData(
                this@V3ImageTextSnippetView.currentData?.tag
            )
        }

        // Click Handling
        if (currentData?.clickAction != null) {
            setOnClickListener {
                currentData?.let { interaction?.onV3ImageTextSnippetType35Clicked(it) }
            }
            stateListAnimator = AnimatorInflater.loadStateListAnimator(
                context,
                R.animator.scale_animator
            )
        } else {
            setOnClickListener(null)
            stateListAnimator = null
        }

        // The tracking provider lambda reads buttonData when it runs, not when it is set. A button
        // with its own clickAction reports that action; a button without one reports the tap as a
        // click on the whole snippet.
        currentData?.bottomContainer?.buttonData?.clickAction?.let { clickAction ->
            AtomicViewUtils.setClickListenerWithTrackingProvider(
                addButton,
                { currentData?.bottomContainer?.buttonData },
                View.OnClickListener {
                    interaction?.onV3ImageTextSnippetType35ButtonClicked(clickAction)
                }
            )
        } ?: run {
            AtomicViewUtils.setClickListenerWithTrackingProvider(
                addButton,
                { currentData?.bottomContainer?.buttonData },
                View.OnClickListener {
                    currentData?.let { interaction?.onV3ImageTextSnippetType35Clicked(it) }
                }
            )
        }

        // Repaints the icon background from current data even when rightIcon is hidden.
        updateRightIconBackground()

        // The gradient is drawn from bottom to top over the image and shown only when gradient
        // data exists.
        val gradientData = currentData?.gradient
        if (gradientData != null) {
            gradientView.visibility = VISIBLE
            AtomicViewUtils.setGradientBackground(
                gradientView,
                currentData?.gradient,
                orientation = GradientDrawable.Orientation.BOTTOM_TOP
            )
        } else {
            gradientView.visibility = GONE
        }

        // The top overlay only toggles visibility here. Its corners are clipped in updateRadius.
        if (currentData?.topLeftGradient != null) {
            topOverlayView.visibility = VISIBLE
        } else {
            topOverlayView.visibility = GONE
        }

        ToggleButtonHelper.bindLottieAnimation(
            animationView = topRightLottie,
            rescardsData = currentData
        )

        updateRadius(currentData, bottomContainer, imageView)
    }

    /**
     * Chooses between two border styles. With an overflow container, the card gets a white fill, a
     * 1-stroke outline and inner corners reduced by the stroke width. Without one, the border
     * comes from border or borderData. It ends by binding the overflow strip.
     */
    private fun updateRadius(
        currentData: V3ImageTextSnippetDataType35?,
        bottomContainer: ConstraintLayout,
        imageView: ZRoundedImageView,
    ) {
        // border takes precedence over borderData as a whole. Then width, radius and colours each
        // fall back to borderData individually when border lacks that field.
        val fallbackBorder = currentData?.border ?: currentData?.borderData
        val width = fallbackBorder?.width ?: currentData?.borderData?.width
        val radius = fallbackBorder?.radius ?: currentData?.borderData?.radius
        val colors = fallbackBorder?.colors ?: currentData?.borderData?.colors

        val overflowContainerData =
            currentData?.overflowContainer

        if (overflowContainerData != null) {
            val borderWidth =
                context.resources.getDimensionPixelSize(R.dimen.corner_stroke_one)

            // The data's cornerRadius is in dp; defaultCornerRadius is already in pixels.
            val overflowRadius =
                currentData.cornerRadius?.let { AtomicViewUtils.dpToPx(it).toFloat() } ?: defaultCornerRadius

            // The inner radius is made smaller by the stroke so the image's corners sit inside the
            // outline. For example, overflowRadius 20, halfStrokeWidth 1 and borderWidth 2 give
            // 19.
            val imageCornerRadius = halfStrokeWidth + overflowRadius - borderWidth
            AtomicViewUtils.clipTopCorners(imageCornerRadius, borderWidth, imageView)
            AtomicViewUtils.setSideRoundedCorners(
                bottomContainer,
                imageCornerRadius,
                SideConfig.BOTH,
                borderWidth
            )

            val fillColor = ContextCompat.getColor(
                context,
                R.color.sushi_white,
            )

            // The outline colour comes from the overflow container's borderColor, falling back to
            // grey_300.
            val overflowBorderColor =
                AtomicViewUtils.getColorFromData(context, currentData.overflowContainer?.borderColor)

            AtomicViewUtils.setBackgroundWithStroke(
                view = this@V3ImageTextSnippetView,
                color = fillColor,
                cornerRadius = overflowRadius,
                strokeColor = overflowBorderColor ?: ContextCompat.getColor(
                    context,
                    R.color.sushi_grey_300
                ),
                strokeWidth = borderWidth,
            )

            // The bottom bar's outline uses the outer radius, while its side corners above use the
            // inner radius.
            AtomicViewUtils.setRoundedOutline(bottomContainer, overflowRadius, null)
        } else {
            val widthF = width?.toFloat()
            // With a border width, the image, top overlay and bottom bar are clipped inside the
            // stroke. For example, radius 12, halfStrokeWidth 1 and width 2 give dpToPxFloat(11).
            // The gradient is also inset by the stroke on both sides so it does not cover the
            // border.
            if (widthF != null) {
                val cornerRadius = AtomicViewUtils.dpToPxFloat(
                    (radius?.toFloat() ?: defaultCornerRadius) + halfStrokeWidth - widthF
                )

                AtomicViewUtils.clipTopCorners(cornerRadius, AtomicViewUtils.floatDpToPx(widthF), imageView)
                AtomicViewUtils.clipTopCorners(cornerRadius, AtomicViewUtils.floatDpToPx(widthF), topOverlayView)
                AtomicViewUtils.setSideRoundedCorners(
                    bottomContainer,
                    cornerRadius,
                    SideConfig.BOTH,
                    AtomicViewUtils.floatDpToPx(widthF)
                )

                AtomicViewUtils.setMarginsOptionalLayout(
                    gradientView,
                    start = AtomicViewUtils.floatDpToPx(widthF),
                    end = AtomicViewUtils.floatDpToPx(widthF)
                )
            } else {
                // With no width, the card gets the default radius and the gradient gets a fixed
                // sushi_spacing_femto inset.
                AtomicViewUtils.setRoundedCorners(this, defaultCornerRadius, 0)
                AtomicViewUtils.setMarginsFromDimens(
                    gradientView,
                    start = R.dimen.sushi_spacing_femto,
                    end = R.dimen.sushi_spacing_femto
                )
            }

            // The fill defaults to white. The stroke uses the first border colour or grey_200, and
            // the width defaults to corner_stroke_one when none is given.
            val bgColor = AtomicViewUtils.getColorFromData(context, currentData?.bgColor) ?: Color.WHITE
            val cornerRadius =
                radius?.let { AtomicViewUtils.floatDpToPx(it).toFloat() } ?: defaultCornerRadius
            val borderColor = AtomicViewUtils.getColorFromData(context, colors?.firstOrNull())
                ?: ContextCompat.getColor(context, R.color.sushi_grey_200)
            val borderWidth = width?.let { AtomicViewUtils.floatDpToPx(it) }
                ?: AtomicViewUtils.getDimenPx(R.dimen.corner_stroke_one, context)
            AtomicViewUtils.setBackgroundWithStroke(
                view = this@V3ImageTextSnippetView,
                color = bgColor,
                cornerRadius = cornerRadius,
                strokeColor = borderColor,
                strokeWidth = borderWidth
            )
        }

        updateOverflowContainerData(overflowContainerData)
    }

    /**
     * Keeps the overflow strip only when the data exists and its title ends up visible after text
     * is applied. In every other case the strip is hidden and the bottom bar's bottom margin is
     * reset to 0.
     */
    private fun updateOverflowContainerData(overflowContainerData: OverlayContainerData?) {
        if (currentData != null && overflowContainerData != null) {
            overflowContainer.visibility = View.VISIBLE
            // The strip defaults to a grey_100 fill, a grey_200 stroke and defaultCornerRadius.
            // Its stroke width is always corner_stroke_one.
            val bgColor = AtomicViewUtils.getColorFromData(context, overflowContainerData.bgData)
                ?: ContextCompat.getColor(
                    context,
                    R.color.sushi_grey_100
                )
            val cornerRadius =
                overflowContainerData.cornerRadius?.let { AtomicViewUtils.dpToPx(it).toFloat() }
                    ?: defaultCornerRadius
            val borderColor =
                AtomicViewUtils.getColorFromData(context, overflowContainerData.borderColor)
                    ?: ContextCompat.getColor(
                        context,
                        R.color.sushi_grey_200
                    )
            val borderWidth =
                context.resources.getDimensionPixelSize(R.dimen.corner_stroke_one)

            AtomicViewUtils.setBackgroundWithStroke(
                view = overflowContainer,
                color = bgColor,
                cornerRadius = cornerRadius,
                strokeColor = borderColor,
                strokeWidth = borderWidth
            )
            AtomicViewUtils.applyZTextData(
                subtitle6,
                ZTextData.create(
                    zTextDataType = 22,
                    textData = overflowContainerData.titleData,
                    maxLines = 1,
                    textColor = R.color.sushi_white
                )
            )

            if (subtitle6.visibility == View.VISIBLE) {
                // Leave room below the bottom container for the overflow title once it is measured
                subtitle6.post { updateOverflowHeight(this) }
                return
            }
        }
        overflowContainer.visibility = View.GONE
        AtomicViewUtils.setMarginsOptionalLayout(
            bottomContainer,
            bottom = 0
        )
    }

    /**
     * Extends SnippetInteraction2, so an implementation also receives the toggle taps sent from
     * init.
     */
    interface Interaction : SnippetInteraction2 {
        fun onV3ImageTextSnippetType35Clicked(data: V3ImageTextSnippetDataType35?)
        fun onV3ImageTextSnippetType35ButtonClicked(actionItemData: ActionItemData?)
    }

    companion object {
        const val DEFAULT_VALUE = 0

        /** Leaves room below the bottom container for the measured overflow title. */
        @JvmStatic
        fun updateOverflowHeight(view: V3ImageTextSnippetView) = with(view) {
            // The bottom bar's bottom margin becomes the strip's bottom padding twice plus the
            // title height, minus dimen_2. For example, padding 8, height 40 and dimen_2 of 2 give
            // 8*2 + 40 - 2 = 54.
            AtomicViewUtils.setMarginsOptionalLayout(
                bottomContainer,
                bottom = overflowContainer.paddingBottom * 2 + subtitle6.measuredHeight -
                    context.resources.getDimensionPixelSize(R.dimen.dimen_2)
            )
        }
    }
}
