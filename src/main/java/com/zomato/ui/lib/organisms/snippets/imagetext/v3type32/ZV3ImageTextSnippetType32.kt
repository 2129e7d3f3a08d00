/*
 * Renders a card with an optional gradient top banner, a main image, a title, five subtitles, two
 * rows of tags, a stepper, an optional radio button and a bordered bottom section, all from a
 * ZV3ImageTextSnippetDataType32. setData stores the model in currentData and then drives every
 * private helper, and each of them reads that field instead of taking a parameter. So they must
 * run after the assignment. Clicks and stepper changes go to an ImageTextV3Type32Listener. A
 * companion extension sends a tracking event that compares the bound stepper count with a new one.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type32

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Space
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.application.zomato.partner.dining.R
import com.google.android.flexbox.FlexboxLayout
import com.zomato.sushilib.molecules.inputfields.SushiRadioButton
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.stepper.ZStepperData
import com.zomato.ui.atomiclib.data.text.ZColorData
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.atomiclib.molecules.ZStepper
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparatorType
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.organisms.snippets.helper.SnippetTagsHelper
import com.zomato.ui.lib.snippets.GenericSeparatorView
import com.zomato.ui.lib.snippets.ZImageTagView
import com.zomato.ui.lib.utils.LayoutUtils

/**
 * View bound through DataBindable. The optional interaction listener receives card clicks, radio
 * clicks and stepper increases; when it is null, clicks do nothing.
 */
class ZV3ImageTextSnippetType32 @JvmOverloads constructor(
    ctx: Context,
    set: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: ImageTextV3Type32Listener? = null
) : ConstraintLayout(ctx, set, defStyleAttr), DataBindable<ZV3ImageTextSnippetDataType32> {


    /**
     * Fallback aspect ratio of 1 for the top-banner image, used both when binding it and when
     * sizing its width.
     */
    private val imageAspectRatio: Float = 1f

    /**
     * Last model passed to setData, or null. The click handlers and trackStepperCount read it when
     * they fire, not when they are set up.
     */
    var currentData: ZV3ImageTextSnippetDataType32? = null
    private val titleText: ZTextView
    private val image: ZRoundedImageView
    private val topTagsLayout : FlexboxLayout
    private val bottomTagsLayout : FlexboxLayout
    private val subtitleText: ZTextView
    private val subtitle1Text: ZTextView
    private val subtitle2Text: ZTextView
    private val subtitle3Text: ZTextView
    private val subtitle4Text: ZTextView
    private val topLayout:ConstraintLayout
    private val bottomLayout:ConstraintLayout
    private val bottomTitleText:ZTextView
    private val bottomSubtitleText:ZTextView
    private val imageTopTag:ZRoundedImageView
    private val topTagText:ZTextView

    private val stepper: ZStepper
    private val bottomSeparator: ZSeparator
    private val spaceView : Space
    /**
     * One corner radius shared by the card background, the main image outline, the top banner
     * gradient and the bottom section background.
     */
    private val cornerRadius = resources.getDimension(R.dimen.sushi_spacing_extra)
    private val topSeparatorView:GenericSeparatorView
    /**
     * These pixel sizes are resolved once at construction. Tag rows and the right tag reuse them
     * on every bind.
     */
    private val imageTagPaddingStart = AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_femto, context)
    private val tagPaddingVertical = AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_nano, context)
    private val tagPaddingHorizontal = AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_micro, context)
    private val imageTagPaddingEnd = AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_mini, context)
    private val imageTagVerticalSpacing = AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_macro,context)
    private val radioButton:SushiRadioButton
    private val rightTagView:ZTag

    /**
     * Width and height in pixels for an image tag whose TagData image gives no size.
     */
    private val imageTagDefaultSize = AtomicViewUtils.getPixelOffset(R.dimen.dimen_15,context)

    init {
        // Inflates with this view as the parent, so the layout's children become this card's own
        // children.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_v3_image_text_snippet_type_32, this)
        // Fills the parent's width and wraps its content's height.
        layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        titleText = view.findViewById(R.id.title)
        image = view.findViewById(R.id.image)
        topTagsLayout = view.findViewById(R.id.tagsFlexBox)
        bottomTagsLayout = view.findViewById(R.id.tagsFlexBox2)
        subtitleText = view.findViewById(R.id.subtitle)
        subtitle1Text = view.findViewById(R.id.subtitle1)
        subtitle2Text = view.findViewById(R.id.subtitle2)
        subtitle3Text = view.findViewById(R.id.subtitle3)
        subtitle4Text = view.findViewById(R.id.subtitle4)
        topLayout = view.findViewById(R.id.top_layout)
        bottomLayout = view.findViewById(R.id.bottom_layout)
        bottomTitleText = view.findViewById(R.id.bottom_text)
        bottomSubtitleText = view.findViewById(R.id.bottom_text_2)
        imageTopTag = view.findViewById(R.id.image_top_tag)
        view.findViewById<ZLottieAnimationView>(R.id.top_lottie)
        topTagText = view.findViewById(R.id.top_tag)

        stepper = view.findViewById(R.id.stepper)
        bottomSeparator = view.findViewById(R.id.bottom_separator)
        spaceView = view.findViewById(R.id.space)
        topSeparatorView = view.findViewById(R.id.top_separator)
        radioButton = view.findViewById(R.id.radio)
        rightTagView= view.findViewById(R.id.right_tag)


        // A small elevation plus the white rounded background below make the card stand out as a
        // raised surface.
        elevation = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_pico).toFloat()

        AtomicViewUtils.setCornerBackground(cornerRadius,ContextCompat.getColor(context,R.color.sushi_white),this)

        // One listener wraps this view and is registered once; it reaches the current model
        // through this view.
        stepper.setStepperInterface(StepperInterfaceListener(this))

        // Clips the main image's outline with cornerRadius, passing 0 for the bottom.
        AtomicViewUtils.applyOutlineRadiusWithBottom(cornerRadius, 0, image)

        // The data supplier is read at click time, so the click reports whatever was bound most
        // recently.
        // The radio button and the card run the merged dispatchers' cases (type 37's 23, type 40's
        // 19) themselves.
        AtomicViewUtils.setTrackingClickListener(radioButton, { currentData }) {
            // The radio button reports a click only when the bound model has a clickAction;
            // otherwise tapping it sends nothing to the listener.
            if (currentData?.clickAction != null) interaction?.onV3ImageTextSnippetType32Click(currentData?.clickAction, currentData)
        }

        // A tap on the card opens clickAction when one exists and otherwise asks the listener to
        // increase the stepper, even when no model is bound (currentData null).
        setOnClickListener {
            if (currentData?.clickAction != null) {
                interaction?.onV3ImageTextSnippetType32Click(currentData?.clickAction, currentData)
            } else {
                interaction?.onV3ImageTextSnippetType32StepperIncrease(currentData)
            }
        }
    }

    /**
     * Shows or hides the top banner, its spacer, sticky title, small image and separator from
     * currentData.topContainerData.
     */
    private fun updateTopContainer(){
        val topContainerData = currentData
        val spacer = spaceView
        val topContainerView = topLayout
        // With gradient data the banner and spacer are shown; without it both are GONE.
        topContainerData?.topContainerData?.gradientColorData?.let { gradientColorData->
            topContainerView.visibility = View.VISIBLE
            spacer.visibility = View.VISIBLE
            // Sets stroke colour, stroke width and corner radii on the model's own
            // GradientColorData object before it is applied.
            gradientColorData.strokeColor = ZColorData.fromColorData(
                ColorData("grey", "100")
            )
            gradientColorData.strokeWidth = AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_pico,context)
            // Eight values are needed because each of the four corners takes an x and a y radius.
            gradientColorData.cornerRadiusArray = List(8) { cornerRadius }
            AtomicViewUtils.setGradientBackground(
                topContainerView,
                gradientColorData,ContextCompat.getColor(context, R.color.sushi_blue_200), GradientDrawable.Orientation.LEFT_RIGHT
            )
        } ?: run {
            topContainerView.visibility = View.GONE
            spacer.visibility = View.GONE
        }

        // The sticky title text is passed through whether or not the banner itself is visible.
        AtomicViewUtils.setTextData(topTagText, topContainerData?.topContainerData?.stickyTitleData,
        )
        val imageData = topContainerData?.topContainerData?.image
        imageData.let {
            val imageView: ZRoundedImageView = imageTopTag
            // Binds the banner image with the 1:1 fallback ratio, or hides the image view when
            // there is no image data.
            AtomicViewUtils.bindImageOrHide(
                imageView,
                imageData,
                imageAspectRatio,
            )
            // Width is the size_12 dimension times the image's aspect ratio, or times 1 when it
            // has none. If size_12 were 12 px, a ratio of 2 would give a 24 px width.
            val l  = imageView.layoutParams
            l?.let { layoutParams->
                val defaultSize = context.resources.getDimensionPixelOffset(R.dimen.size_12).toFloat()
                layoutParams.width =
                    (defaultSize * (topContainerData?.topContainerData?.image?.aspectRatio
                        ?: imageAspectRatio)).toInt()
            }

        } 
        val separatorView = topSeparatorView

        // The banner separator is shown only when the model has one; its type, gradient and colour
        // are copied into a SnippetConfigSeparatorType.
        topContainerData?.topContainerData?.separator?.let { 
            separatorView.visibility = View.VISIBLE
            separatorView.setData(
                SnippetConfigSeparatorType(
                    type = it.snippetConfigSeparatorType?.type,
                    gradient = it.gradient,
                    color = it.colorData,
                ),
            )

        } ?:run{
            separatorView.visibility = View.GONE
        }
    }

    /**
     * Styles the bottom section: it sets the border and fill, and it sets the radio button's
     * visibility and checked state.
     */
    private fun updateBorderAndBackground() {
        val topContainerData = currentData  
         
        // A border colour that the model gives and that resolves wins; otherwise grey 100 is used.
        val borderColor: Int = AtomicViewUtils.resolveColorWithAlpha(context, topContainerData?.borderColor) ?: ContextCompat.getColor(context,R.color.sushi_grey_100)

        // A model border width is cut to an Int; without one, the pico spacing is used.
        val borderWidth = topContainerData?.borderWidth?.toInt() ?: AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_pico,context)
        // Two identical white stops, so the fill looks solid when no selected gradient applies.
        val defaultGradientDrawableData  = GradientColorData(arrayListOf(
            ColorData("white","500"),  ColorData("white","500") ))


        // Only when shouldShowRadioButton is true does the radio show, and its checked state then
        // mirrors isSelected (null counts as false).
        if (topContainerData?.shouldShowRadioButton == true) {
            radioButton.visibility = View.VISIBLE
            if( topContainerData?.isSelected == true )  radioButton.isChecked = true else radioButton.isChecked = false

            if(topContainerData?.isSelected == true) {
                // A selected card is filled with selectedBgGradient, or plain white when it has
                // none.
                LayoutUtils.setGradientBackgroundWithBorder(
                    bottomLayout,
                    topContainerData?.selectedBgGradient ?: defaultGradientDrawableData ,
                    cornerRadius,
                    AtomicViewUtils.getGradientOrientation(topContainerData?.selectedBgGradient) ?: GradientDrawable.Orientation.LEFT_RIGHT,
                    borderColor,
                    borderWidth
                )
            }
            else  {
                // An unselected card is always filled white, but its orientation still comes from
                // selectedBgGradient when that is set.
                LayoutUtils.setGradientBackgroundWithBorder(
                    bottomLayout,
                    defaultGradientDrawableData,
                    cornerRadius,
                    AtomicViewUtils.getGradientOrientation(topContainerData?.selectedBgGradient) ?: GradientDrawable.Orientation.LEFT_RIGHT,
                    borderColor,
                    borderWidth
                )
            }

            }
        else {
            // With no radio, the section gets a plain white fill with the same border, rounded on
            // all four corners.
            radioButton.visibility = View.GONE
            val defaultBackground = ContextCompat.getColor(context, R.color.sushi_white)
            val radii = FloatArray(8) { cornerRadius }
            AtomicViewUtils.setRoundedBackgroundWithBorder(
                bottomLayout,
                defaultBackground,
                radii,
                borderColor,
                borderWidth,
            )
        }
    }

    /**
     * Rebuilds one tag row. A tag with an image URL that is not blank becomes an image tag, and
     * any other tag becomes a text tag. The text tag's builder depends on whether this is the
     * bottom row.
     */
    private fun addTags(tagList: List<TagData>, layout: FlexboxLayout, isBottomTag:Boolean) {
        // Clearing first keeps tags from earlier binds from piling up when the view is recycled.
        layout.removeAllViews()
        tagList.map { tagData ->
            val image = tagData.image?.takeIf { img -> !img.url.isNullOrBlank() }
            image?.let {
                val imageTag = ZImageTagView(context)
                // The width and height in the image data are dp values turned into pixels; a
                // missing one uses the default.
                val width = it.width?.let { dp -> AtomicViewUtils.dpToPxInt(dp) } ?: imageTagDefaultSize
                val height = it.height?.let { dp -> AtomicViewUtils.dpToPxInt(dp) } ?: imageTagDefaultSize
                imageTag.setupView(
                    tagData,
                    width, height
                )
                val marginStart = imageTagPaddingStart
                val marginEnd = imageTagPaddingEnd
                // Padding goes in left, top, right, bottom order, so left and bottom get the femto
                // spacing while top and right get the mini spacing.
                imageTag.setPadding(
                    marginStart,
                    marginEnd,
                    marginEnd,
                    marginStart
                )

                layout.addView(imageTag)
            } ?: run {
                if(isBottomTag){
                    // Bottom-row tags are built with an explicit LayoutConfigData of dimension
                    // resources.
                    val bottomTag = AtomicViewUtils.createTag(
                        context, tagData, LayoutConfigData(
                            0,
                            R.dimen.sushi_spacing_mini,
                            0,
                            R.dimen.sushi_spacing_mini,
                            R.dimen.sushi_spacing_mini,
                            R.dimen.sushi_spacing_mini,
                            R.dimen.sushi_spacing_page_side,
                            R.dimen.sushi_spacing_page_side
                        ))
                    layout.addView(bottomTag)
                }
                else {
                    // Top-row tags are inflated through the shared tag helper, with the row as
                    // parent.
                    layout.addView(
                        SnippetTagsHelper.inflateTagView(
                            tagData,
                            layout,
                            LayoutInflater.from(context)
                        )
                    )
                }
            }
        }
    }

    /**
     * Binds the model. The steps run in order: heights, bottom styling, top banner, texts,
     * separator, bottom texts, stepper, right tag, then both tag rows.
     */
    override fun setData(data: ZV3ImageTextSnippetDataType32?) {
        this.currentData = data
        // currentData is assigned first, so binding null leaves the views as they were while
        // clicks now see no model.
        data ?: return
        // A top container already at the requested height skips its layout update
        run heights@{
            // Int.MIN_VALUE marks that no height is set, and the container then falls back to
            // WRAP_CONTENT.
            val height = data.bottomContainerHeight.takeIf { it != Int.MIN_VALUE }
            val bottomViewParams = bottomLayout.layoutParams
            height?.let{
                // When the bottom container already has the requested height, only its own
                // assignment is skipped, and the top container is still updated.
                if(bottomViewParams.height == it){
                    return@let
                }
                bottomViewParams.height = it
            }  ?: run{
                // With no bottom height given, the section wraps its content.
                bottomViewParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            // The params are assigned back even when the height did not change.
            bottomLayout.layoutParams = bottomViewParams

            // This point is reached whatever the bottom height was.
            val topViewParams = topLayout.layoutParams
            // For example, a topContainerHeight of 120 when the banner is already 120 high leaves
            // the run block before the params are assigned back. Any other value is set and
            // assigned back so the view is laid out again.
            val topHeight = data.topContainerHeight.takeIf { it != Int.MIN_VALUE }
            topHeight?.let{
                if(topViewParams.height == it){
                    return@heights
                }
                topViewParams.height = it
            }  ?: run{
                topViewParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            topLayout.layoutParams = topViewParams
        }

        // Styling the border must come after currentData is set, since it reads only that field.
        updateBorderAndBackground()
        updateTopContainer()
        // Passing null for the ratio leaves the main image's ratio to the helper.
        AtomicViewUtils.bindImageOrHide(image, data.image, null)
        updateTopContainer()
        AtomicViewUtils.setTextData(titleText, data.titleData)
        AtomicViewUtils.setTextData(subtitle1Text, data.subtitle1Data)
        AtomicViewUtils.setTextData(subtitleText, data.subtitleData)
        AtomicViewUtils.setTextData(subtitle2Text, data.subtitle2Data)
        AtomicViewUtils.setTextData(subtitle3Text, data.subtitle3Data)
        AtomicViewUtils.setTextData(subtitle4Text, data.subtitle4Data)

        val separatorLine = bottomSeparator
        // The bottom separator shows only when bottomContainerData has a topSeparator; grey 100 is
        // the default colour passed to the config.
        if (data.bottomContainerData?.topSeparator != null) {
            separatorLine.visibility = View.VISIBLE
            AtomicViewUtils.setSeparatorConfig(separatorLine, data.bottomContainerData?.topSeparator,
                defaultColor = R.color.sushi_grey_100
            )
        } else {
            separatorLine.visibility = View.GONE
        }

        AtomicViewUtils.setTextData(bottomTitleText, data.bottomContainerData?.titleData)
        AtomicViewUtils.setTextData(bottomSubtitleText, data.bottomContainerData?.subtitleData)

        // Bind stepper data
        val stepperData = ZStepperData.fromStepperData(data.stepperData)
        // The model's stepper data is converted to ZStepperData before it is bound.
        AtomicViewUtils.setStepperData(stepper, stepperData)

        val tag = rightTagView
        // The right tag gets its text, then its background colour or gradient, and then fixed
        // padding on each bind.
        tag.setTagData(data.topContainerData?.rightTag)

        tag.setBackgroundColorOrGradient(data.topContainerData?.rightTag)
        tag.setPadding(tagPaddingHorizontal,tagPaddingVertical,tagPaddingHorizontal,tagPaddingVertical)
        val topTagsView = topTagsLayout
        val type24Data = data.topTagsData
        // A null or empty list hides the row and skips addTags, so any old children stay in the
        // hidden row.
        if (!type24Data.isNullOrEmpty()) {
            topTagsView.visibility = View.VISIBLE
            addTags(type24Data,topTagsView, false)
        } else {
            topTagsView.visibility = View.GONE
        }

        val bottomTagsView = bottomTagsLayout
        val type25Data = data.bottomTagsData
        // The bottom row follows the same rule, built with the bottom-tag builder.
        if (!type25Data.isNullOrEmpty()) {
            bottomTagsView.visibility = View.VISIBLE
            addTags(type25Data,bottomTagsView, isBottomTag = true)
        } else {
            bottomTagsView.visibility = View.GONE
        }
    }

    companion object {
        const val defaultValue = 0

        @JvmStatic
        fun ZV3ImageTextSnippetType32.trackStepperCount(count: Int) {
            val extraParams = mutableMapOf(
                "var5" to (currentData?.stepperData?.count ?: 0),
                "var6" to count,
            )
            // When AtomicLibInit has no provider or tracker, no event is sent.
            AtomicLibInit.provider?.getTracker()?.trackEvent(
                currentData?.stepperData,
                additionalSegmentRawMap = extraParams,
            )
        }
    }
}
