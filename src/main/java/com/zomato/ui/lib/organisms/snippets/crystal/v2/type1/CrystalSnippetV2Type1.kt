/*
 * Builds a card-style snippet from one CrystalSnippetDataType1: an optional left image with
 * overlay icon, text or image on top of it, a title and three subtitles, bottom, right and
 * secondary buttons, a right icon, a horizontally scrolling strip of icon-and-text items, a tag, a
 * footer and a rating row. All child views are looked up once in init, and setData is the only way
 * data reaches them. It stores the data, then works through the parts in turn, binding each one or
 * hiding it, so a view that is reused can be bound again with new data. The overlay text and
 * overlay image views are created on the first bind that needs them, kept in the container under
 * fixed ids and reused on later binds. Taps go through debounced listeners that also send a "tap"
 * event to TrackingDispatcher when a RequestHeaders provider exists and tracking is not disabled.
 */
package com.zomato.ui.lib.organisms.snippets.crystal.v2.type1

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat

import com.application.zomato.partner.dining.R
import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.jalmevel.mxdiningv2.jumbo.TrackingDispatcher
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonAlignment
import com.zomato.ui.atomiclib.data.text.ZTagData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.data.tooltip.TooltipActionData
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.atomiclib.snippets.RatingSnippetItem
import com.zomato.ui.atomiclib.utils.DebouncedOnClickListener
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.organisms.snippets.crystal.ImageTextTag
import com.zomato.ui.lib.organisms.snippets.crystal.type1.CrystalSnippetDataType1
import com.zomato.ui.lib.utils.LayoutUtils
import com.zomato.ui.lib.utils.TruncatingTextLayoutListener

/**
 * Custom FrameLayout that inflates layout_crystal_snippet_v2_type_1 into itself and is filled
 * through the DataBindable contract, one setData call per bind.
 */
class CrystalSnippetV2Type1 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = defaultValue,
    interaction: Interaction? = null
) : FrameLayout(context, attrs, defStyleAttr), DataBindable<CrystalSnippetDataType1> {

    /**
     * Title truncation listener from the previous bind. It is kept so the next bind can remove it
     * from titleView before it attaches a new one.
     */
    private var layoutChangeListener: TruncatingTextLayoutListener? = null
    /**
     * Latest bound data. The secondary button's tracking lambdas read this field when the button
     * is tapped, so the listener set once in init always sees the most recent bind.
     */
    private var snippetData: CrystalSnippetDataType1? = null

    /**
     * Square side used for the left image and as the fallback size of overlay views when the data
     * gives no width or height.
     */
    private val imageSize: Int

    private val spacingBase = resources.getDimensionPixelSize(R.dimen.sushi_spacing_base)
    private val spacingMicro = resources.getDimensionPixelSize(R.dimen.sushi_spacing_micro)


    private val imageView: ZRoundedImageView
    private val topLeftImageView: ZRoundedImageView
    private val overlayIconView: ZIconFontTextView
    private val containerView: ConstraintLayout
    private val subtitle1Tag: ZTag
    private val overlayTextView: ZTextView
    private val titleView: ZTextView
    private val subtitle1Container: ConstraintLayout
    private val subtitle1View: ZTextView
    private val subtitle2View: ZTextView
    private val subtitle3View: ZTextView
    private val bottomButton: ZButton
    private val rightButton: ZButton
    private val rightIconView: ZIconFontTextView
    private val rootContainer: ConstraintLayout
    private val imageTextTag: ImageTextTag
    private val footerView: ZTextView
    private val contentContainer: LinearLayout
    private val ratingSnippetView: RatingSnippetItem
    private val imageGradientView: View
    private val instructionsContainer: LinearLayout
    private val rightGradientView: View
    private val scrollView: HorizontalScrollView
    private val secondaryButton: ZButton

    /**
     * Mutable because each bind that has a right icon picks either spacingMacro or spacingFemto
     * here before it is applied as padding. The value from the previous bind never reaches
     * setPadding.
     */
    private var iconPadding = resources.getDimensionPixelSize(R.dimen.sushi_spacing_macro)
    private val spacingFemto = resources.getDimensionPixelSize(R.dimen.sushi_spacing_femto)
    private val iconTextSize = resources.getDimension(R.dimen.size_5)
    private val spacingMacro = resources.getDimensionPixelSize(R.dimen.sushi_spacing_macro)
    private val iconSize = resources.getDimensionPixelSize(R.dimen.size_38)
    /**
     * Start and end margin given to each text item in the scrolling instruction strip.
     */
    private val itemMargin = AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_mini, context)

    /**
     * Resolves the colors before inflation. Every view field is then assigned exactly once, so all
     * the vals are set before setData can run.
     */
    init {
        val background_start = AtomicLibInit.getColor(R.color.sushi_white)
        val background_end = AtomicLibInit.getColor(R.color.color_transparent)
        // Attaches the inflated layout to this view, which is why the plain findViewById calls
        // below can find the children.
        View.inflate(context, R.layout.layout_crystal_snippet_v2_type_1, this)
        imageSize = resources.getDimensionPixelSize(R.dimen.size_48)
        imageView = findViewById(R.id.image)
        overlayIconView = findViewById(R.id.overlay_icon)
        containerView = findViewById(R.id.containerView)
        subtitle1Tag = rootView.findViewById(R.id.subtitle1_tag)
        overlayTextView = findViewById(R.id.overlay_text)
        titleView = findViewById(R.id.title)
        subtitle1Container = findViewById(R.id.subtitle1_container)
        subtitle1View = findViewById(R.id.subtitle1)
        subtitle2View = findViewById(R.id.subtitle2)
        subtitle3View = findViewById(R.id.subtitle3)
        bottomButton = findViewById(R.id.bottom_button)
        rightButton = findViewById(R.id.right_button)
        rightIconView = findViewById(R.id.right_icon)
        rootContainer = findViewById(R.id.root)
        imageTextTag = findViewById(R.id.image_text_tag)
        footerView = findViewById(R.id.footer_data)
        contentContainer = findViewById(R.id.ll_container)
        ratingSnippetView = findViewById(R.id.ratingSnippet)
        imageGradientView = findViewById(R.id.image_gradient)
        instructionsContainer = findViewById(R.id.instructions_container)
        rightGradientView = findViewById(R.id.right_gradient)
        scrollView = findViewById(R.id.scroll_view)
        secondaryButton = findViewById(R.id.right_button_1)
        topLeftImageView = findViewById(R.id.left_top_image)
        // The gradient runs from white at the right edge to transparent at the left.
        // rightGradientView is shown and hidden together with scrollView.
        rightGradientView.background =
            GradientDrawable(
                GradientDrawable.Orientation.RIGHT_LEFT,
                intArrayOf(
                    background_start,
                    background_end
                )
            )
        // Installed once, not per bind. The data lambda is read at tap time through the
        // snippetData field.
        AtomicViewUtils.setTrackingClickListener(
            secondaryButton,
            { snippetData?.bottomContainer?.button2Data },
            { getInteraction() }
        )
    }

    fun getInteraction(): Interaction? = null

    /**
     * Every part below either binds or hides its view. Most of them also clear listeners or
     * backgrounds left over from an earlier bind.
     */
    override fun setData(data: CrystalSnippetDataType1?) {
        snippetData = data
        // The field is set before this check, so a null bind clears the data the secondary
        // button's tracking reads but leaves every view exactly as the last bind left it.
        data ?: return

        // Border width in dp, converted by dpToPx and doubled so that both sides of the border
        // come off the image. With no border this is 0. If dpToPx returns 3, strokeWidth is 6.
        val strokeWidth =
            data.leftImage
                ?.border
                ?.width
                ?.let {
                    AtomicViewUtils.dpToPx(it) * 2
                } ?: defaultValue

        // The space left for the image inside its border. For example, a 144 px imageSize with a 6
        // px stroke gives 138, and half of that, 69, is passed below as the corner radius
        // argument.
        val imageMaxSize = imageSize - strokeWidth


        // Sizes the top-left image from its data, with size_48 as the value passed for width and
        // height, and then binds it or hides it.
        topLeftImageView?.let {
            val imageData = data.topLeftImageData
            LayoutUtils.setImageSize(
                it,
                imageData,
                R.dimen.size_48,
                R.dimen.size_48
            )
            AtomicViewUtils.bindImageOrHide(it, data.topLeftImageData, null)
        }

        // Gradient behind the overlay icon of the left image
        data.leftImage?.let { leftImage ->
            val gradientRadius = LayoutUtils.getCornerRadius(overlayIconView, leftImage.type, null)
            // The overlay icon and its dark-to-transparent gradient are shown together and hidden
            // together. The gradient uses the same corner radius as the image type, so it follows
            // the image's rounded shape.
            leftImage.overlayIcon?.let { overlayIcon ->
                val gradientDrawable = GradientDrawable(
                    GradientDrawable.Orientation.BR_TL,
                    intArrayOf(
                        overlayIconView.resources.getColor(R.color.color_black_alpha_sixty),
                        overlayIconView.resources.getColor(R.color.color_transparent)
                    )
                )
                // RECTANGLE with a cornerRadius gives a rounded rectangle rather than a circle.
                gradientDrawable.shape = GradientDrawable.RECTANGLE
                gradientDrawable.cornerRadius = gradientRadius
                overlayIconView.visibility = VISIBLE
                AtomicViewUtils.setIconData(overlayIconView, overlayIcon)
                imageGradientView.visibility = VISIBLE
                imageGradientView.background = gradientDrawable
            } ?: run {
                overlayIconView.visibility = GONE
                imageGradientView.visibility = GONE
            }
        } ?: run {
            overlayIconView.visibility = GONE
            imageGradientView.visibility = GONE
        }

        containerView.run {
            // Cleared on every bind so the items from an earlier bind don't pile up next to the
            // new ones.
            instructionsContainer.removeAllViews()
            // The strip, its gradient and its container are visible only when there is at least
            // one item. A null list and an empty list both hide them.
            if (snippetData?.bottomContainer?.subtitleItemsData.isNullOrEmpty()) {
                scrollView.visibility = GONE
                rightGradientView.visibility = GONE
                instructionsContainer.visibility = GONE
            }
            else {
                // Data for the secondary button is applied only when the strip is shown.
                ZButton.applyButtonData(secondaryButton, snippetData?.bottomContainer?.button2Data)
                scrollView.visibility = VISIBLE
                instructionsContainer.visibility = VISIBLE
                rightGradientView.visibility = VISIBLE

                // Each item adds two children in order, an icon and then its text, so a list of n
                // items leaves 2n children in the row.
                snippetData?.bottomContainer?.subtitleItemsData?.forEach { instruction ->
                    ZIconFontTextView(instructionsContainer.context).apply {
                        AtomicViewUtils.setIconData(this, instruction.iconData)
                        instructionsContainer.addView(this)
                    }

                    // Item text uses type 12 in grey 700. Only the text views get the itemMargin
                    // spacing on both sides.
                    ZTextView(instructionsContainer.context).apply {
                        AtomicViewUtils.setTextDataVisible(
                            this,
                            ZTextData.create(
                                type = 12,
                                textData = instruction.title,
                                colorRes = R.color.sushi_grey_700
                            )
                        )
                        // The params are created in code because the view is built here, not
                        // inflated, and so has no params from XML.
                        layoutParams =
                            LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            ).apply {
                                marginStart = itemMargin
                                marginEnd = itemMargin
                            }
                        instructionsContainer.addView(this)
                    }
                }
            }

            if (data.leftImage != null) {
                this.visibility = VISIBLE

                val leftImage = data.leftImage
                // The third argument is imageMaxSize / 2, so a 138 px image passes 69.
                val imageRadius = LayoutUtils.getCornerRadius(imageView, leftImage?.type, imageMaxSize.toFloat() / 2)

                imageView?.run {
                    if (data.leftImage?.clickAction != null)
                        setOnClickListener { getInteraction() }
                    else
                        setOnClickListener(null)

                    // Clears the click listener when there is no clickAction, so a reused view
                    // doesn't keep the listener from an earlier bind.
                    LayoutUtils.applyOverlayLayout(this, containerView, data.leftImage, R.dimen.size_48)
                }

                // The overlay text sits on a dark strip. Its first four radius values are 0 and
                // its last four are imageRadius, which rounds only the corners given by those last
                // entries.
                if (leftImage?.overlayText != null) {
                    overlayTextView.visibility = VISIBLE
                    AtomicViewUtils.applyTextDataHidden(
                        overlayTextView,
                        ZTextData.create(
                            type = 21,
                            textData = leftImage.overlayText,
                            colorRes = R.color.sushi_white
                        )
                    )
                    AtomicViewUtils.setCornerRadiiBackground(
                        resources.getColor(R.color.color_black_alpha_forty_four),
                        overlayTextView,
                        floatArrayOf(
                            defaultValue.toFloat(),
                            defaultValue.toFloat(),
                            defaultValue.toFloat(),
                            defaultValue.toFloat(),
                            imageRadius,
                            imageRadius,
                            imageRadius,
                            imageRadius
                        )
                    )
                } else {
                    overlayTextView.visibility = GONE
                }
                val leftImageOverlayData = data.leftImageOverlayData
                val overlayImage = data.overlayImage
                val width = data.leftImage?.width
                // Converts the data's dp size to px with the system display density, truncating.
                // For example, width 56 at density 2.75 gives 154.0, so w is 154. If width is
                // null, w stays null and the overlay views fall back to imageSize.
                val w = width?.let { (it * Resources.getSystem().displayMetrics.density).toInt() }
                val height = data.leftImage?.height
                val h = height?.let { (it * Resources.getSystem().displayMetrics.density).toInt() }

                // Looks up a text overlay left by an earlier bind. A new ZTextView is made only
                // when none is found, so repeated binds reuse one view instead of adding copies.
                var textLayout = containerView.findViewById<View>(R.id.textLayout)
                val textLayoutNull = textLayout == null
                if (textLayoutNull) {
                    textLayout = ZTextView(context)
                }
                val overlayText = leftImageOverlayData?.overlayText
                if (leftImageOverlayData != null && overlayText != null) {
                    // INVISIBLE rather than GONE, so the image keeps its place in the layout and
                    // the overlay pinned to its top and start below still lines up with it.
                    imageView.visibility = View.INVISIBLE

                    (textLayout as ZTextView).also {
                        it.id = R.id.textLayout
                        AtomicViewUtils.setTextDataVisible(
                            it,
                            ZTextData.create(
                                type = 25,
                                textData = overlayText
                            )
                        )
                        it.gravity = Gravity.CENTER

                        val cornerRadius = resources.getDimension(R.dimen.size_68)
                        AtomicViewUtils.setGradientBackground(
                            it,
                            leftImageOverlayData.bgColor,
                            leftImageOverlayData.gradient,
                            cornerRadius
                        )

                        // Added only when it was created on this bind. A view found by id is
                        // already in the container and would fail to be added a second time.
                        if (textLayoutNull) {
                            val textMaxWidth = w ?: imageSize
                            val textMaxHeight = h ?: imageSize
                            containerView.addView(
                                it, FrameLayout.LayoutParams(textMaxWidth, textMaxHeight)
                            )
                        }

                        // Copies the container's current constraints and pins the overlay's top
                        // and start to the image's. Applying them places the overlay over the
                        // image's top-left corner.
                        val constraintSet = ConstraintSet()
                        constraintSet.clone(containerView)
                        constraintSet.connect(
                            R.id.textLayout,
                            ConstraintSet.TOP,
                            imageView.id,
                            ConstraintSet.TOP
                        )
                        constraintSet.connect(
                            R.id.textLayout,
                            ConstraintSet.START,
                            imageView.id,
                            ConstraintSet.START
                        )
                        constraintSet.applyTo(containerView)
                    }
                } else {
                    // Without overlay text the image is shown again and any text overlay is taken
                    // out. If the view was only just created, it was never added, so removing it
                    // has no effect.
                    imageView.visibility = View.VISIBLE
                    containerView.removeView(textLayout)
                }

                // Uses the same find-or-create pattern as the text overlay, keyed by
                // R.id.overlay_image.
                var overlayImageView = containerView.findViewById<View>(R.id.overlay_image)
                val overlayImageNull = overlayImageView == null
                if (overlayImageNull) {
                    overlayImageView = ZRoundedImageView(context)
                }
                if (overlayImage != null) {
                    (overlayImageView as ZRoundedImageView).id = R.id.overlay_image
                    AtomicViewUtils.bindImageOrHide(
                        overlayImageView,
                        overlayImage,
                        overlayImage.aspectRatio ?: 1f
                    )
                    // Sized from the data's dp width and height when present, otherwise imageSize
                    // on each side.
                    if (overlayImageNull) {
                        val viewWidth = w ?: imageSize
                        val viewHeight = h ?: imageSize
                        containerView.addView(overlayImageView, FrameLayout.LayoutParams(viewWidth, viewHeight))
                    }

                    val constraintSet = ConstraintSet()
                    constraintSet.clone(containerView)
                    constraintSet.connect(
                        R.id.overlay_image,
                        ConstraintSet.TOP,
                        imageView.id,
                        ConstraintSet.TOP
                    )
                    constraintSet.connect(
                        R.id.overlay_image,
                        ConstraintSet.START,
                        imageView.id,
                        ConstraintSet.START
                    )
                    constraintSet.applyTo(containerView)
                } else {
                    containerView.removeView(overlayImageView)
                }

                // Clears the background when no color resolves, so a color from an earlier bind
                // doesn't stay on a reused view.
                val overlayColor = AtomicViewUtils.resolveColor(context, leftImage?.bgColor)
                if (overlayColor != null) {
                    imageView.setBackgroundColor(overlayColor)
                } else {
                    imageView.background = null
                }
            }
            else
                this.visibility = GONE
        }

        // The old truncation listener is always removed first. A new one is added only when the
        // condition below holds, so a title that doesn't qualify is left with no listener.
        data.title?.let { title ->
            titleView.removeOnLayoutChangeListener(layoutChangeListener)
            // Plain single-line titles get their suffix kept visible while truncating
            if (
                title.isMarkdown != 1 &&
                (title.maxLines == null || title.maxLines == 1) &&
                title.suffixText?.isNotEmpty() == true
            ) {
                // Width given to the listener for the suffix, taken from the size_20 dimension.
                val suffixTextWidth =
                    titleView.context.resources.getDimensionPixelOffset(R.dimen.size_20)
                layoutChangeListener = TruncatingTextLayoutListener(
                    titleView,
                    title.maxLines ?: 1,
                    suffixTextWidth,
                    title.suffixText ?: ""
                )
                titleView.addOnLayoutChangeListener(layoutChangeListener)
            }

            // maxLines 2 is always passed here, whatever maxLines the title carries. The title's
            // own maxLines only feeds the truncation listener above.
            AtomicViewUtils.setTextDataVisible(
                titleView,
                ZTextData.create(
                    type = 24,
                    textData = title,
                    colorAttr = android.R.attr.textColorPrimary,
                    maxLines = 2
                )
            )
        } ?: run {
            titleView.visibility = GONE
        }

        // The tag and the first subtitle live in one container, which is hidden as a whole when
        // subtitle1 is null.
        data.subtitle1?.let {
            subtitle1Container.visibility = VISIBLE
            val subtitle1TagData = ZTagData.create(data.subtitle1Tag)
            subtitle1Tag.setZTagDataWithVisibility(subtitle1TagData)
            AtomicViewUtils.applyTextDataHidden(
                subtitle1View,
                ZTextData.create(
                    type = 21,
                    textData = it,
                    prefixText = it.prefixText,
                    suffixText = it.suffixText,
                    colorRes = R.color.sushi_grey_500,
                    maxLines = 1
                )
            )
        } ?: run {
            subtitle1View.visibility = GONE
            subtitle1Container.visibility = View.GONE
        }

        AtomicViewUtils.applyTextDataHidden(
            subtitle2View,
            ZTextData.create(
                type = 21,
                textData = data.subtitle2,
                colorRes = R.color.sushi_grey_500
            )
        )

        AtomicViewUtils.applyTextDataHidden(
            subtitle3View,
            ZTextData.create(
                type = 12,
                textData = data.subtitle3
            )
        )

        // The debounced listener is built per bind and reads button from this bind's data.
        data.bottomButton?.let { button ->
            bottomButton.run {
                visibility = VISIBLE
                ZButton.setButtonData(this, data.bottomButton, R.dimen.sushi_spacing_micro)
                // Taps are tracked only when the button doesn't disable click tracking and
                // RequestHeaders.provider is non-null. prepareTracking runs before trackEvent.
                setOnClickListener(
                    object : DebouncedOnClickListener() {
                        override fun onDebouncedClick(v: View?) {
                            this@CrystalSnippetV2Type1.getInteraction()
                            if (!button.disableClickTracking()) {
                                RequestHeaders.provider?.let { provider ->
                                    provider.prepareTracking()
                                    TrackingDispatcher.trackEvent(button, "tap", null, null, null)
                                }
                            }
                        }
                    }
                )
                // Falls back to CENTER when the data gives no alignment, so a reused button
                // doesn't keep the alignment from an earlier bind.
                data.bottomButton?.buttonAlignment?.let {
                    AtomicViewUtils.setButtonAlignment(bottomButton, it)
                } ?: run {
                    AtomicViewUtils.setButtonAlignment(bottomButton, ButtonAlignment.CENTER)
                }
            }
        } ?: run {
            bottomButton.visibility = GONE
        }

        // Padding is set after setButtonData, so the base spacing horizontally and macro spacing
        // vertically take effect whatever padding setButtonData applied.
        data.rightButton?.let { rightButtonData ->
            rightButton.run {
                visibility = VISIBLE
                ZButton.setButtonData(this, data.rightButton, R.dimen.sushi_spacing_micro)
                val verticalPadding = AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_macro, context)
                val horizontalPadding = AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_base, context)
                setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
                setOnClickListener { getInteraction() }
                // With a right icon also shown, the button gets a micro end margin. Without one it
                // gets a base end margin.
                data.rightIconData?.let {
                    AtomicViewUtils.setMargins2(
                        this,
                        R.dimen.sushi_spacing_femto,
                        R.dimen.sushi_spacing_femto,
                        R.dimen.sushi_spacing_micro,
                        R.dimen.sushi_spacing_femto
                    )
                } ?: run {
                    AtomicViewUtils.setMargins2(
                        this,
                        R.dimen.sushi_spacing_femto,
                        R.dimen.sushi_spacing_femto,
                        R.dimen.sushi_spacing_base,
                        R.dimen.sushi_spacing_femto
                    )
                }
            }
        } ?: run {
            rightButton.visibility = GONE
        }

        // A set color that fails to resolve falls back to 0. Background and border colors fall
        // back to white. Border width falls back to spacingFemto.
        data.rightIconData?.let {
            rightIconView.visibility = VISIBLE
            rightIconView.run {
                text = it.code
                setTextColor(AtomicViewUtils.resolveColor(context, it.color) ?: defaultValue)
                setOnClickListener { getInteraction() }
                AtomicViewUtils.setRoundedBackground(
                    this,
                    AtomicViewUtils.resolveColor(context, it.bgColor)
                        ?: resources.getColor(R.color.sushi_white),
                    spacingFemto.toFloat(),
                    it.border?.width?.let {
                            width -> AtomicViewUtils.dpToPxInt(width.toInt())
                    } ?: spacingFemto,
                    AtomicViewUtils.resolveColor(
                        context,
                        it.border?.colors?.let { colors -> ListUtils2.safeGet(0, colors) }
                    ) ?: resources.getColor(R.color.sushi_white)
                )
                // A bordered icon becomes a fixed iconSize square with macro padding and a px text
                // size. An icon without a border wraps its content with femto padding.
                if (it.border != null) {
                    iconPadding = spacingMacro

                    layoutParams = layoutParams.apply {
                        width = iconSize
                        height = iconSize
                    }

                    setTextSize(TypedValue.COMPLEX_UNIT_PX, iconTextSize)
                } else {
                    iconPadding = spacingFemto

                    layoutParams = layoutParams.apply {
                        width = ConstraintLayout.LayoutParams.WRAP_CONTENT
                        height = ConstraintLayout.LayoutParams.WRAP_CONTENT
                    }

                    setTextSize(spacingMacro.toFloat())
                }
                // Uses the iconPadding just chosen in this bind's branch.
                setPadding(iconPadding, iconPadding, iconPadding, iconPadding)
            }
        } ?: run {
            rightIconView.visibility = GONE
        }

        // Setting null when there is no action removes the listener from an earlier bind. The
        // highlight at the end of setData is also based on clickAction.
        data.clickAction?.let {
            rootContainer.setOnClickListener(
                ActionClickListener(
                    it,
                    this,
                    data
                )
            )
        } ?: run {
            rootContainer.setOnClickListener(null)
        }

        data.tagData?.let {
            imageTextTag.visibility = VISIBLE
            imageTextTag.setData(it)
        } ?: run {
            imageTextTag.visibility = View.GONE
        }

        // If footerData is present but has no titleData, footerView's visibility is not changed in
        // this bind.
        data.footerData?.let { footerData ->
            footerData.titleData?.let { bottomTray ->
                footerView.visibility = VISIBLE
                AtomicViewUtils.applyTextDataHidden(
                    footerView,
                    ZTextData.create(
                        type = 1,
                        textData = bottomTray,
                        colorRes = R.color.sushi_black
                    )
                )
                // With no resolvable footer color, the background falls back to sushi_brown_050.
                val bgColor = AtomicViewUtils.resolveColor(context, data.footerData?.bgColor)
                if (bgColor != null)
                    footerView.setBackgroundColor(bgColor)
                else
                    footerView.setBackgroundColor(resources.getColor(R.color.sushi_brown_050))
            }
        } ?: run {
            footerView.visibility = GONE
        }

        // An alpha of exactly 0.0 makes the snippet transparent with no vertical padding.
        // Otherwise it gets the resolved color, or transparent if that is null, with spacingMicro
        // padding at top and bottom.
        data.bgColor?.let {bgColor->
            val color =
                if (bgColor.alpha != null && bgColor.alpha == 0.0) ContextCompat.getColor(
                    context,
                    R.color.color_transparent
                )
                else AtomicViewUtils.resolveColor(context, bgColor)
            // Uses the same alpha test as the color above, so a fully transparent background never
            // gets padding.
            val padding =
                if (bgColor.alpha != null && bgColor.alpha == 0.0) 0
                else spacingMicro
            setBackgroundColor(color ?: ContextCompat.getColor(context, R.color.color_transparent))
            setPadding(0, padding, 0, padding)
        } ?: run {
            setBackgroundColor(ContextCompat.getColor(context, R.color.color_transparent))
            setPadding(0, 0, 0, 0)
        }

        // Margins for the text column. With no left image, no top-left image and no right button,
        // it gets base margins on both sides. With no image but a right button, base start and
        // macro end. With an image and no right button, 0 start and base end. With both, 0 start
        // and macro end.
        if ((data.leftImage == null) && (data.rightButton == null) && (data.topLeftImageData == null)) {
            AtomicViewUtils.applyMargins(contentContainer, spacingBase, 0, spacingBase, 0)
        } else if ((data.leftImage == null) && (data.topLeftImageData == null)) {
            AtomicViewUtils.applyMargins(contentContainer, spacingBase, 0, spacingMacro, 0)
        } else if (data.rightButton == null) {
            AtomicViewUtils.applyMargins(contentContainer, 0, 0, spacingBase, 0)
        } else {
            AtomicViewUtils.applyMargins(contentContainer, 0, 0, spacingMacro, 0)
        }

        data.ratingSnippet?.let {
            ratingSnippetView.setRatingSnippetItemWithVisibility(it)
        } ?: run {
            ratingSnippetView.setRatingSnippetItemWithVisibility(data.ratingSnippet)
        }

        // Applies the root highlight only for clickable snippets, and clears it otherwise so a
        // reused view loses an earlier highlight.
        if (data.clickAction != null) {
            LayoutUtils.highlightRoot(this, R.color.sushi_white, null)
        } else {
            LayoutUtils.clearRoot(this)
        }
    }

    /**
     * Root click handler. It holds the action, the snippet view and the data of the bind that
     * created it.
     */
    class ActionClickListener(
        private val actionItem: ActionItemData,
        private val snippetType1: CrystalSnippetV2Type1,
        private val snippetData: CrystalSnippetDataType1
    ) : DebouncedOnClickListener(300) {

        /**
         * A null view skips everything, including tracking.
         */
        override fun onDebouncedClick(v: View?) {
            if (v != null) {
                // The match on "tooltip" is case-sensitive. A tooltip action whose data is not
                // TooltipActionData skips the getInteraction call but is still tracked below.
                if (actionItem.actionType.equals("tooltip", ignoreCase = false)) {
                    val actionData = actionItem.actionData
                    if ((actionData as? TooltipActionData) != null) {
                        snippetType1.getInteraction()
                    }
                } else {
                    snippetType1.getInteraction()
                }
                // Uses the same tracking rule as the bottom button, checked against the snippet
                // data instead of the button data.
                if (!snippetData.disableClickTracking()) {
                    RequestHeaders.provider?.let { provider ->
                        provider.prepareTracking()
                        TrackingDispatcher.trackEvent(snippetData, "tap", null, null, null)
                    }
                }
            }
        }
    }

    /**
     * defaultValue is 0. It is used as the default defStyleAttr, the stroke width when there is no
     * border, the unrounded corner radii and the fallback icon text color.
     */
    companion object {
        private const val defaultValue = 0
    }
}
