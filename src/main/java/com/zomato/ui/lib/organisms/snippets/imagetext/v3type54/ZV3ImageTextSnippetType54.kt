/*
 * Renders a card from V3ImageTextSnippetDataType54: a top image with tags and a small top-left
 * image, and below it a bottom container holding title, subtitles, a tag, an add button and a
 * stepper, over a colored and gradient background. setData first stores the data in currentData,
 * then runs the text, image, button, background and tag setup in a fixed order, sizes the dummy
 * view and binds the stepper. Click listeners are set once in init and read currentData only when
 * tapped. The button, root view and stepper clicks all go through
 * Interaction.onV3ImageTextSnippetType54ButtonClicked. setDataWithAnimation wraps setData in a
 * Y-axis flip, and setImageHeight keeps the image height and the bottom container's negative top
 * margin in step.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type54

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat

import com.application.zomato.partner.dining.R
import com.zomato.chatsdk.chatuikit.helpers.ChatUiKitUtils
import com.zomato.sushilib.utils.theme.ThemeUtils
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.interfaces.BaseSnippetInteraction
import com.zomato.ui.atomiclib.data.stepper.ZStepperData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.atomiclib.molecules.ZStepper
import com.zomato.ui.atomiclib.molecules.ZStepperV2
import com.zomato.ui.atomiclib.snippets.RatingSnippetItem
import com.zomato.ui.atomiclib.utils.SideConfig
import com.zomato.ui.atomiclib.utils.applyScaleType
import com.zomato.ui.atomiclib.utils.bindTextData
import com.zomato.ui.atomiclib.utils.clipToRoundedCorners
import com.zomato.ui.atomiclib.utils.dpToPx
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.AtomicViewUtils.getSizeIndex as getButtonDimension
import com.zomato.ui.atomiclib.utils.getColorFromData
import com.zomato.ui.atomiclib.utils.getDimenPx
import com.zomato.ui.atomiclib.utils.AtomicViewUtils.buildTextSize
import com.zomato.ui.atomiclib.utils.loadImage
import com.zomato.ui.atomiclib.utils.loadZImageWithAspectRatio
import com.zomato.ui.atomiclib.utils.setGradientBackground
import com.zomato.ui.atomiclib.utils.setImageDimensions
import com.zomato.ui.atomiclib.utils.setBackgroundWithStroke as setRoundedBackground
import com.zomato.ui.atomiclib.utils.setShadowColors
import com.zomato.ui.atomiclib.utils.setTrackingClickListener as setTrackedClickListener
import com.zomato.ui.atomiclib.utils.setViewMargins
import com.zomato.ui.atomiclib.utils.rv.helper.AnimatorEndListener
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.organisms.snippets.interactions.SnippetInteraction2
import com.zomato.ui.lib.organisms.snippets.stepper.StepperHelper

/**
 * The constructor's interaction is optional. When it is null, every click and stepper callback
 * does nothing. The view binds any number of times through setData, and each bind overwrites the
 * state left by the previous one.
 */
class ZV3ImageTextSnippetType54 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
    internal val interaction: Interaction? = null
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes), DataBindable<V3ImageTextSnippetDataType54> {

    private val titleText: ZTextView
    private val subtitle1Text: ZTextView
    private val subtitle2Text: ZTextView
    private val image: ZRoundedImageView
    private val topTagContainer: LinearLayout
    private val topTag2: ZTag
    private val addButton: ZButton
    private val bottomContainer: ConstraintLayout
    private val dummyView: View
    private val bgView: View
    private val gradientView: View
    private val bottomImage: ZRoundedImageView
    private val tagText: ZTextView
    private val tagPrefixImage: ZRoundedImageView
    private val ratingSnippet: RatingSnippetItem
    private val topLeftImage: ZRoundedImageView
    private val bottomContainerTag: LinearLayout
    private val bottomContainerTagText: ZTextView
    private val bottomContainerTagPrefixImage: ZRoundedImageView
    private val dishStepper: ZStepper

    /**
     * Built in init with this view as its argument. Both setData and getStepperHelper use this
     * same instance.
     */
    private val stepperHelper: StepperHelper

    /**
     * Holds the flip animation that is currently running, so that a new setDataWithAnimation call
     * can cancel it before starting another.
     */
    private var animatorSet: AnimatorSet? = null

    /**
     * Set by setData before any setup runs. The click listeners from init read it only when
     * tapped, so they always act on the most recent bind.
     */
    internal var currentData: V3ImageTextSnippetDataType54? = null

    /**
     * Used as the minimum text size for subtitle2 auto-sizing in setUpTexts, not as padding.
     */
    private val subtitle2Padding: Int = getDimenPx(R.dimen.sushi_textsize_050, context)
    private val defaultCornerRadius: Int = getDimenPx(R.dimen.dimen_12, context)
    private val tagTextSpacing: Int = getDimenPx(R.dimen.sushi_textsize_050, context)
    private val buttonMargin: Int = getDimenPx(R.dimen.size_6, context)
    private val tagTopMargin: Int = getDimenPx(R.dimen.size_8, context)
    private val horizontalPadding: Int = getDimenPx(R.dimen.sushi_spacing_micro, context)
    private val tagHorizontalPadding: Int = getDimenPx(R.dimen.size_3, context)
    private val verticalPadding: Int = getDimenPx(R.dimen.sushi_spacing_nano, context)
    private val tagVerticalPadding: Int = getDimenPx(R.dimen.sushi_spacing_pico, context)
    /**
     * Stroke width for the top tag's rounded background, used together with defaultBorderColor
     * when the tag gives no border color.
     */
    private val strokeWidth: Int = getDimenPx(R.dimen.dimen_point_five, context)
    private val defaultBorderColor: Int = ContextCompat.getColor(context, R.color.sushi_grey_100)
    private val defaultTagColor: Int = ContextCompat.getColor(context, R.color.sushi_white)
    /**
     * Message for the exception that setUpTexts logs when the auto-size setup throws.
     */
    private val autoSizeErrorMessage = "AutoSize is failing"

    /**
     * Three white colors followed by theme colors 500, 500 and 400. They are passed unchanged to
     * stepperHelper.bindData on every bind.
     */
    private val stepperColors = ZStepperV2.StepperColors(
        context.resources.getColor(R.color.sushi_white),
        context.resources.getColor(R.color.sushi_white),
        context.resources.getColor(R.color.sushi_white),
        ThemeUtils.getThemeColor(R.attr.themeColor500, context),
        ThemeUtils.getThemeColor(R.attr.themeColor500, context),
        ThemeUtils.getThemeColor(R.attr.themeColor400, context)
    )

    init {
        // The layout is inflated into this view with attachToRoot set to true. This must happen
        // before every findViewById below, or those lookups would find nothing.
        LayoutInflater.from(context).inflate(R.layout.v3_layout_image_text_snippet_type_54, this, true)
        stepperHelper = StepperHelper(this)
        titleText = findViewById(R.id.title)
        subtitle1Text = findViewById(R.id.subtitle1)
        subtitle2Text = findViewById(R.id.subtitle2)
        image = findViewById(R.id.image)
        topTagContainer = findViewById(R.id.top_tag)
        topTag2 = findViewById(R.id.top_tag_2)
        addButton = findViewById(R.id.add_button)
        bottomContainer = findViewById(R.id.bottom_container)
        dummyView = findViewById(R.id.dummy_view)
        bgView = findViewById(R.id.bg_view)
        gradientView = findViewById(R.id.gradient_view)
        bottomImage = findViewById(R.id.bottom_image)
        tagText = findViewById(R.id.tag_text)
        tagPrefixImage = findViewById(R.id.tag_prefix_image)
        ratingSnippet = findViewById(R.id.rating_snippet)
        topLeftImage = findViewById(R.id.top_left_image)
        bottomContainerTag = findViewById(R.id.bottom_container_tag)
        bottomContainerTagText = findViewById(R.id.bottom_container_tag_text)
        bottomContainerTagPrefixImage = findViewById(R.id.bottom_container_tag_prefix_image)
        dishStepper = findViewById(R.id.dish_stepper)
        bottomContainer.elevation = getDimenPx(R.dimen.dimen_10, context).toFloat()
        // The first lambda gives the tracker the current button data. The listener sends the
        // button's clickAction only when both it and the bottom container exist in the data bound
        // at click time.
        addButton.setTrackedClickListener(
            {
                currentData?.bottomContainer?.buttonData
            },
            View.OnClickListener {
                currentData?.bottomContainer?.buttonData?.clickAction?.let { clickAction ->
                    interaction?.onV3ImageTextSnippetType54ButtonClicked(clickAction)
                }
            }
        )

        // A tap on the card anywhere outside the button sends the card-level clickAction through
        // the same callback the button uses.
        setOnClickListener {
            currentData?.clickAction?.let { clickAction ->
                interaction?.onV3ImageTextSnippetType54ButtonClicked(clickAction)
            }
        }
    }

    fun getCurrentData(): V3ImageTextSnippetDataType54? = currentData

    fun getInteraction(): Interaction? = interaction

    fun getStepperHelper(): StepperHelper = stepperHelper

    /**
     * Replaces the stored data without touching any views. What is on screen stays as it was until
     * the next setData.
     */
    fun setCurrentData(data: V3ImageTextSnippetDataType54?) {
        currentData = data
    }

    /**
     * The flip has three steps. The view turns from 0 to -90 degrees in 400/2 = 200 ms, which puts
     * it edge-on. It then jumps from -90 to 90 degrees instantly. Finally it turns from 90 back to
     * 0 degrees in another 200 ms.
     */
    fun setDataWithAnimation(data: V3ImageTextSnippetDataType54) {
        animatorSet?.cancel()
        // Flips the view around its Y axis, binding the new data through the listener of the first half
        val rotateOut = ObjectAnimator.ofFloat(this, View.ROTATION_Y, 0f, -90f)
        val halfDuration = 400L / 2
        rotateOut.duration = halfDuration
        // The new data is bound only when the first half ends, while the view is edge-on, so the
        // old content never shows the new values.
        rotateOut.addListener(AnimatorEndListener { setData(data) })
        val flip = ObjectAnimator.ofFloat(this, View.ROTATION_Y, -90f, 90f)
        flip.duration = 0L
        val rotateIn = ObjectAnimator.ofFloat(this, View.ROTATION_Y, 90f, 0f)
        rotateIn.duration = halfDuration
        AnimatorSet().also {
            it.playSequentially(rotateOut, flip, rotateIn)
            animatorSet = it
        }.start()
    }

    /**
     * The order of the setup calls matters. setUpTexts sets the bottom container's visibility, and
     * setUpTags runs after setUpButtons so that it can set the button and stepper margins.
     */
    override fun setData(data: V3ImageTextSnippetDataType54?) {
        currentData = data

        setUpTexts(data)
        setImageData(data)
        setUpButtons(data)
        setUpBackgroundsAndClippings(data)
        setUpTags(data)

        // Int.MIN_VALUE means no maximum height is set, and the dummy view is then removed from
        // layout. Otherwise it stays INVISIBLE, so it still takes up space.
        if (currentData?.maxContainerHeight == Int.MIN_VALUE) {
            dummyView.visibility = View.GONE
        } else {
            val maxHeight = currentData?.maxContainerHeight
            dummyView.layoutParams.apply {
                // The layout params are written back, and a new layout is requested, when
                // maxHeight is null or differs from the current height. When maxHeight is null the
                // height itself is left unchanged.
                if (maxHeight == null || height != maxHeight) {
                    if (maxHeight != null) {
                        height = maxHeight
                    }
                    dummyView.layoutParams = this
                    dummyView.requestLayout()
                }
            }
            dummyView.visibility = View.INVISIBLE
        }

        // A missing stepper size is defaulted to "small". This changes the bound data object
        // itself, so the value stays there after this bind.
        val stepperData = currentData?.bottomContainer?.stepperData
        if (stepperData != null) {
            stepperData.size = stepperData.size ?: "small"
        }

        // The stepper's onClick sends the stepper's clickAction to the interaction. It then
        // records a click with the stepper data through the global tracker, if one is set. Both
        // steps are skipped when there is no clickAction.
        stepperHelper.bindData(
            currentData,
            ZStepperData.create(stepperData),
            interaction,
            stepperColors,
            onClick = {
                currentData?.bottomContainer?.stepperData?.clickAction?.let { clickAction ->

                    interaction?.onV3ImageTextSnippetType54ButtonClicked(clickAction)

                    AtomicLibInit.trackingProvider?.getTracker()?.trackClick(
                        currentData?.bottomContainer?.stepperData
                    )
                }
            }
        )
    }

    /**
     * The image and the other image fields are read from both type and currentData. These are the
     * same object here, because setData assigns currentData before it calls this method.
     */
    private fun setImageData(type: V3ImageTextSnippetDataType54?) {
        image.setAspectRatio(type?.imageData?.aspectRatio ?: 1f)
        image.applyScaleType(
            type?.imageData?.scaleType,
            ImageView.ScaleType.CENTER_CROP
        )
        // A null imageData, or an imageHeight of Int.MIN_VALUE, means the height must come from
        // the width. The width is known only after layout, so the height is computed in a posted
        // block. For example, a width of 360 px with aspect ratio 1.5 gives a height of 240 px.
        if (type?.imageData == null || type.imageHeight == Int.MIN_VALUE) {
            image.loadImage(
                type?.imageData
            )
            image.post {
                val height = (image.width / (type?.imageData?.aspectRatio ?: 1f)).toInt()
                setImageHeight(height)
            }
        } else {
            // With an explicit imageHeight, the height is applied before the image loads and no
            // post is needed.
            setImageHeight(
                type.imageHeight
            )
            image.loadImage(
                type.imageData
            )
        }

        // bottomImage gets a ZImageData made from the main imageData and loaded at ratio 1. Its
        // dimensions are then taken from currentData.bottomImage.
        val zImageData = ZImageData.create(currentData?.imageData)
        bottomImage.loadZImageWithAspectRatio(
            zImageData,
            1f,
            R.dimen.dimen_14
        )
        bottomImage.setImageDimensions(
            currentData?.bottomImage,
            1f
        )

        // The top-left image gets its size twice. The first call passes dimen_16 for both width
        // and height. The second applies the data's own dimensions at ratio 1.
        val topLeftImageData = currentData?.topLeftImageData
        AtomicViewUtils.setImageDimensions(
            topLeftImage,
            topLeftImageData,
            R.dimen.dimen_16,
            R.dimen.dimen_16
        )
        topLeftImage.setImageDimensions(
            currentData?.topLeftImageData,
            1f
        )
        // The data's elevation is used when present. Otherwise the sushi_spacing_pico dimension is
        // used.
        topLeftImage.elevation = type?.topLeftImageElevation ?: resources.getDimension(R.dimen.sushi_spacing_pico)

        // A background color that does not resolve clears the image background rather than keeping
        // one left from an earlier bind.
        val backgroundColor = getColorFromData(context, type?.imageData?.bgColor)
        if (backgroundColor != null) {
            image.setBackgroundColor(backgroundColor)
        } else {
            image.background = null
        }
    }

    /**
     * The bottom container moves up by 10 percent of the image height. For example, a height of
     * 300 gives a top margin of -30, so the container overlaps the bottom of the image. The margin
     * is set only when the params are ConstraintLayout.LayoutParams.
     */
    private fun setImageHeight(height: Int) {
        image.layoutParams.height = height
        bottomContainer.layoutParams = (bottomContainer.layoutParams as? LayoutParams)?.apply {
            topMargin = (-height * 0.1).toInt()
        }
    }

    private fun setUpBackgroundsAndClippings(type: V3ImageTextSnippetDataType54?) {
        // Despite its name, this is an integer pixel size. It is used as the stroke width for
        // every outline and rounded background in this method.
        val float = context.resources.getDimensionPixelSize(R.dimen.dimen_point_five)

        // Corner radius values in the data are in dp and are converted to px. The default is the
        // dimen_12 dimension, which is already in px.
        val cornerRadius = type?.cornerRadius?.let { dpToPx(it) }
            ?: getDimenPx(R.dimen.dimen_12, context)

        // clipToOutline clips the whole card to its rounded outline, and clipToRoundedCorners
        // applies the same radius to the image.
        clipToOutline = true
        clipToRoundedCorners(
            cornerRadius.toFloat(),
            float,
            image
        )

        AtomicViewUtils.setCornerRadius(
            bgView,
            cornerRadius.toFloat(),
            SideConfig.BOTH,
            float
        )

        bgView.setBackgroundColor(
            getColorFromData(context, type?.bgColor)
                ?: resources.getColor(R.color.sushi_grey_200)
        )

        // The card's own background is always white. Only its border color comes from the data,
        // falling back to grey 200.
        setRoundedBackground(
            resources.getColor(R.color.sushi_white),
            cornerRadius.toFloat(),
            getColorFromData(context, type?.borderColorData)
                ?: ContextCompat.getColor(context, R.color.sushi_grey_200),
            float,
            null
        )

        // The bottom container takes its fill, corner radius and border from bottomContainer in
        // the data. Each one falls back to white, dimen_12 or grey 200 when not set.
        bottomContainer.setRoundedBackground(
            getColorFromData(context, type?.bottomContainer?.bgData)
                ?: ContextCompat.getColor(context, R.color.sushi_white),
            (
                type?.bottomContainer?.cornerRadius?.let { dpToPx(it) }
                    ?: getDimenPx(R.dimen.dimen_12, context)
                ).toFloat(),
            getColorFromData(context, type?.bottomContainer?.borderColor)
                ?: ContextCompat.getColor(context, R.color.sushi_grey_200),
            float,
            null
        )

        // The gradient is drawn from bottom to top on its own view, which sits separately from
        // bgView's solid color.
        gradientView.setGradientBackground(
            type?.gradient,
            direction = GradientDrawable.Orientation.BOTTOM_TOP
        )

        val shadowColorData = getColorFromData(context, type?.shadowColorData)
            ?: ContextCompat.getColor(context, R.color.black_opacity_80)

        // The same color is passed for both shadow parameters. It defaults to black_opacity_80
        // when the data gives none.
        bottomContainer.setShadowColors(
            shadowColorData,
            shadowColorData
        )
    }

    /**
     * The button is shown only when both the data and bottomContainer.buttonData are non-null.
     * Otherwise it is set to GONE.
     */
    private fun setUpButtons(type: V3ImageTextSnippetDataType54?) {
        val buttonData = type?.bottomContainer?.buttonData
        if (type != null && buttonData != null) {
            addButton.visibility = View.VISIBLE
            addButton.bindButtonData(
                buttonData
            )

            getColorFromData(context, type.bottomContainer?.buttonData?.bgColor)?.let {
                addButton.setBackgroundColor(it)
            } ?: run {
                addButton.setBackgroundColor(ContextCompat.getColor(context, R.color.sushi_white))
            }
            addButton.setCornerRadius(getDimenPx(R.dimen.sushi_spacing_mini, context))

            // A size in the data is turned into a dimension through getSizeIndex. Without a size,
            // only minimum width and height are set (size_56 by size_26), and the button's default
            // dimension is left alone.
            val size = buttonData.size
            if (size != null) {
                addButton.setButtonDimension(
                    getButtonDimension(size)
                )
            } else {
                addButton.setMinWidth(getDimenPx(R.dimen.size_56, addButton.context))
                addButton.setMinHeight(getDimenPx(R.dimen.size_26, addButton.context))
            }

            // The font size is resolved to pixels and applied in px units. Without a font, the
            // text size left by the previous bind stays in place.
            val font = buttonData.font
            if (font != null) {
                val textSize = buildTextSize(font)
                addButton.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    ChatUiKitUtils.getTextSize(ZTextView.Companion, textSize, context.resources)
                )
            }
        } else {
            addButton.visibility = View.GONE
        }
    }

    private fun setUpTags(type: V3ImageTextSnippetDataType54?) {
        val tag = type?.tag
        if (tag != null) {
            topTagContainer.visibility = View.VISIBLE

            // The tag text uses text type 10 with a grey 700 default color, and 8 is passed as
            // applyTextData's third argument.
            AtomicViewUtils.applyTextData(
                tagText,
                ZTextData.create(
                    type = 10,
                    textData = tag.tagText,
                    textColorRes = R.color.sushi_grey_700
                ),
                8,
                null
            )

            AtomicViewUtils.setImageData(
                tagPrefixImage,
                tag.image,
                1f,
                R.dimen.dimen_12
            )
            tagPrefixImage.setImageDimensions(
                tag.image,
                null
            )

            topTagContainer.setRoundedBackground(
                getColorFromData(context, tag.tagColorData) ?: defaultTagColor,
                (tag.cornerRadius ?: defaultCornerRadius).toFloat(),
                getColorFromData(context, tag.borderColor) ?: defaultBorderColor,
                strokeWidth,
                null
            )
            // Padding is applied only while the tag text is visible. An image-only tag gets zero
            // padding on all sides.
            val horizontalPadding = if (tagText.visibility == View.VISIBLE) this.horizontalPadding else 0
            val verticalPadding = if (tagText.visibility == View.VISIBLE) this.verticalPadding else 0
            topTagContainer.setPadding(
                horizontalPadding,
                verticalPadding,
                horizontalPadding,
                verticalPadding
            )
        } else {
            topTagContainer.visibility = View.GONE
        }

        // For the bottom-container tag, having a tag changes the top margin of both the add button
        // and the stepper. It is buttonMargin (size_6) with the tag and tagTopMargin (size_8)
        // without it.
        val tag2 = type?.bottomContainer?.tag
        if (type != null && tag2 != null) {
            bottomContainerTag.visibility = View.VISIBLE

            AtomicViewUtils.applyTextData(
                bottomContainerTagText,
                ZTextData.create(
                    type = 10,
                    textData = tag2.tagText,
                    textColorRes = R.color.sushi_grey_700
                ),
                8,
                null
            )
            AtomicViewUtils.setImageData(
                bottomContainerTagPrefixImage,
                tag2.image,
                1f,
                R.dimen.dimen_12
            )
            bottomContainerTagPrefixImage.setImageDimensions(
                tag2.image,
                null
            )

            // Only the top padding is set, and only while the tag text is visible. The other sides
            // are reset to zero on each bind.
            bottomContainerTag.setPadding(
                0,
                if (bottomContainerTagText.visibility == View.VISIBLE) tagTopMargin else 0,
                0,
                0
            )
            addButton.setViewMargins(
                top = buttonMargin
            )
            dishStepper.setViewMargins(
                top = buttonMargin
            )
        } else {
            bottomContainerTag.visibility = View.GONE
            addButton.setViewMargins(
                top = tagTopMargin
            )
            dishStepper.setViewMargins(
                top = tagTopMargin
            )
        }

        // topTag2 and the rating snippet get whatever data is present, including null. The
        // visibility for those cases is left to bindTagData and
        // setRatingSnippetItemWithVisibility.
        topTag2.bindTagData(
            type?.tag2
        )
        topTag2.setPadding(
            tagHorizontalPadding,
            tagVerticalPadding,
            tagHorizontalPadding,
            tagVerticalPadding
        )

        ratingSnippet.setRatingSnippetItemWithVisibility(
            type?.ratingSnippetData
        )
    }

    @SuppressLint("RestrictedApi")
    private fun setUpTexts(type: V3ImageTextSnippetDataType54?) {
        // Every text in this block belongs to bottomContainer. A null bottomContainer hides the
        // whole container and skips all text binding.
        type?.bottomContainer?.let {
            bottomContainer.visibility = VISIBLE
            titleText.bindTextData(
                ZTextData.create(
                    type = 22,
                    textData = it.titleData,
                    textColorRes = R.color.sushi_black,
                    maxLines = 1
                )
            )
            subtitle1Text.bindTextData(
                ZTextData.create(
                    type = 11,
                    textData = it.subtitle1Data,
                    textColorRes = R.color.sushi_grey_700,
                    maxLines = 1
                )
            )

            // Auto-size failures are reported instead of breaking the bind
            try {
                // Auto-sizing for subtitle2 runs only when subtitle2 has a font. The type is first
                // set to NONE and then to UNIFORM, which resets it. The size then ranges from
                // subtitle2Padding up to the font's size, in steps of 1, with unit 0 meaning px.
                val textSizeType = it.subtitle2Data?.font?.let { font -> buildTextSize(font) }
                if (textSizeType != null) {
                    TextViewCompat.setAutoSizeTextTypeWithDefaults(subtitle2Text, TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE)
                    TextViewCompat.setAutoSizeTextTypeWithDefaults(subtitle2Text, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM)
                    TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                        subtitle2Text,
                        subtitle2Padding,
                        resources.getDimensionPixelOffset(ZTextView.getTextSizeRes(textSizeType)),
                        1, 0
                    )
                } else {
                    // With no font, auto-sizing is turned off so that settings from an earlier
                    // bind do not carry over.
                    TextViewCompat.setAutoSizeTextTypeWithDefaults(subtitle2Text, TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE)
                }
            } catch (e: Throwable) {
                // Any error is wrapped in ZV3ImageTextSnippetType54AutoSizeException and logged.
                // The subtitle2 text is still bound after the catch.
                AtomicLibInit.logException(
                    ZV3ImageTextSnippetType54AutoSizeException(autoSizeErrorMessage, e)
                )
            }

            subtitle2Text.bindTextData(
                ZTextData.create(
                    type = 12,
                    textData = it.subtitle2Data,
                    textColorRes = R.color.sushi_grey_800,
                    maxLines = 1
                )
            )
        } ?: run {
            bottomContainer.visibility = GONE
        }
    }

    /**
     * Every click source in this view uses this one callback. The view itself does not tell the
     * button, card and stepper apart; only the clickAction passed in differs.
     */
    interface Interaction : SnippetInteraction2, BaseSnippetInteraction {
        fun onV3ImageTextSnippetType54ButtonClicked(clickAction: ActionItemData)
    }

    companion object {
        const val defaultZero = 0

        /** Gives the image the height its measured width and the data's aspect ratio (1 when unset) ask for. */
        @JvmStatic
        fun updateImageHeightFromWidth(view: ZV3ImageTextSnippetType54, data: V3ImageTextSnippetDataType54?) {
            // This goes through setImageHeight, so the bottom container's negative top margin is
            // updated along with the image height. It reads image.width, so it gives a real result
            // only after layout.
            view.setImageHeight((view.image.width / (data?.imageData?.aspectRatio ?: 1f)).toInt())
        }
    }
}
