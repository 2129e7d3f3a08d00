/*
 * Builds an image-text card on a FrameLayout: init inflates the layout once, caches the child
 * views and installs listeners, and each setData writes V3ImageTextSnippetDataType24 into those
 * views. The data covers title, subtitle and two buttons, a background image, a top image whose
 * leading offset sets the image container's margin, a top-right toggle lottie, a center lottie or
 * image, and a gradient overlay. Every listener reads currentData when it fires instead of
 * capturing data, so rebinding never replaces listeners. RightToggleClickListener and
 * AnimationStateListener hold this view and read or update currentData through it.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type22

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.atomiclib.utils.applyTextDataHidden
import com.zomato.ui.atomiclib.utils.dpToPxInt
import com.zomato.ui.atomiclib.utils.getPixelOffset
import com.zomato.ui.atomiclib.utils.loadImageWithCallback
import com.zomato.ui.atomiclib.utils.loadImageWithListener
import com.zomato.ui.atomiclib.utils.resolveColorWithAlpha
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.atomiclib.utils.setBorder
import com.zomato.ui.atomiclib.utils.setCornerBackground
import com.zomato.ui.atomiclib.utils.setGradientBackground
import com.zomato.ui.atomiclib.utils.setMarginsOptionalLayout
import com.zomato.ui.atomiclib.utils.setTrackingClickListener
import com.zomato.ui.lib.organisms.snippets.helper.ToggleButtonHelper
import com.zomato.ui.lib.organisms.snippets.imagetext.interactiveType1.HeadImageLoadListener
import com.zomato.ui.lib.utils.setAnimationDimensions
import com.zomato.ui.lib.utils.setGradientColors
import com.zomato.ui.lib.utils.setImageDimensions

class V3ImageTextSnippetType24View @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    val interaction: V3ImageTextSnippetType24Interaction? = null,
) : FrameLayout(ctx, attrs, defStyle), DataBindable<V3ImageTextSnippetDataType24> {

    private val title: ZTextView
    private val subtitle: ZTextView
    private val rightButton: ZButton
    private val leftButton: ZButton
    private val imageContainer: FrameLayout
    private val bgImage: ZRoundedImageView
    private val topImage: ZRoundedImageView
    private val topRightLottie: ZLottieAnimationView
    private val gradientOverlay: FrameLayout
    /**
     * Unlike the other child views this one is internal, so other code in this module can reach
     * it.
     */
    internal val centerLottie: ZLottieAnimationView
    private val centerImage: ZRoundedImageView

    /**
     * Shared by the card, button, toggle and animation listeners; setData replaces it on each
     * bind, and AnimationStateListener writes currentAnimationState into it while the toggle
     * lottie plays.
     */
    var currentData: V3ImageTextSnippetDataType24? = null

    /** The bound data, as the merged dispatchers read it. */
    val data: V3ImageTextSnippetDataType24? get() = currentData

    init {
        // Must come before the lookups, because findViewById only finds these ids once the layout
        // is attached under this view.
        inflate(context, R.layout.layout_v3_image_text_snippet_type_24, this)
        title = findViewById(R.id.title)
        subtitle = findViewById(R.id.subtitle)
        rightButton = findViewById(R.id.right_button)
        leftButton = findViewById(R.id.left_button)
        imageContainer = findViewById(R.id.imageContainer)
        bgImage = findViewById(R.id.bg_image)
        topImage = findViewById(R.id.top_image)
        topRightLottie = findViewById(R.id.top_right_lottie)
        gradientOverlay = findViewById(R.id.gradient_overlay)
        centerLottie = findViewById(R.id.center_lottie)
        centerImage = findViewById(R.id.center_image)

        val bgColor = ContextCompat.getColor(context, R.color.color_transparent)
        setCornerBackground(
            context.resources
                .getDimension(R.dimen.sushi_spacing_extra),
            bgColor,
            imageContainer,
        )
        // Clips imageContainer's children to the rounded outline of the sushi_spacing_extra corner
        // background set just above.
        imageContainer.clipToOutline = true

        // The card and its buttons run the merged ImageTextClickListener's case 21,
        // SnippetClickDispatcher's case 24 and SnippetClickListener's right button case themselves.
        setOnClickListener { currentData?.let { interaction?.onV3ImageTextSnippetType24Click(it) } }
        // Both lambdas are read at click time, when currentData is set; at init it is still null,
        // so values captured here would stay null.
        setTrackingClickListener(
            leftButton,
            { currentData?.leftButton },
        ) { currentData?.let { interaction?.onV3ImageTextSnippetType24LeftButtonClick(it) } }
        setTrackingClickListener(
            rightButton,
            { currentData?.rightButton },
        ) { currentData?.let { interaction?.onV3ImageTextSnippetType24RightButtonClick(it) } }

        topRightLottie.setOnClickListener(RightToggleClickListener(this))
        topRightLottie.addAnimatorListener(AnimationStateListener(this))

        centerLottie.setFailureListener(
            HeadImageLoadListener(this, 1),
        )
    }

    override fun setData(data: V3ImageTextSnippetDataType24?) {
        // Stored before the null check, so a null bind empties currentData and turns every click
        // into a no-op while the views still show the previous content.
        this.currentData = data
        if (data == null) return

        // Container border
        val borderDataType24 = data.borderColorData
        // With border data the container gets a transparent fill, the same corner radius and a
        // dimen_point_five border whose color falls back to transparent if it cannot be resolved;
        // without it the init background is drawn again.
        if (borderDataType24 != null) {
            val fillColor = ContextCompat.getColor(context, R.color.color_transparent)
            val borderRadius = context.resources.getDimension(R.dimen.sushi_spacing_extra)
            val colorInt = resolveColorWithAlpha(context, borderDataType24) ?: ContextCompat.getColor(context, R.color.color_transparent)
            val borderWidth = context.resources.getDimensionPixelOffset(R.dimen.dimen_point_five)
            imageContainer.setBorder(fillColor, borderRadius, colorInt, borderWidth, null)
        } else {
            val bgColor = ContextCompat.getColor(context, R.color.color_transparent)
            setCornerBackground(
                context.resources
                    .getDimension(R.dimen.sushi_spacing_extra),
                bgColor,
                imageContainer,
            )
        }

        // Both texts default to white when their data carries no color.
        applyTextDataHidden(title, ZTextData.create(48, data.titleData, defaultTextColor = R.color.sushi_white))
        applyTextDataHidden(subtitle, ZTextData.create(14, data.subtitleData, defaultTextColor = R.color.sushi_white))

        rightButton.setButtonData(data.rightButton, R.dimen.sushi_spacing_micro)
        leftButton.setButtonData(data.leftButton, R.dimen.sushi_spacing_micro)

        // as? leaves mediaData null for any media that is not ImageData instead of throwing.
        val mediaData =
            data.mediaContent?.mediaData as? ImageData
        bgImage.loadImageWithListener(mediaData, 0.75f)

        // Top image and its leading offset
        val topImageDataType10 = data.topImage
        setImageDimensions(
            topImage,
            topImageDataType10,
            R.dimen.size_220,
            R.dimen.size_39,
        )
        topImage.loadImageWithCallback(data.topImage)

        // The top image's imageLeadingOffset in dp becomes pixels, so 8 dp at density 2 gives 16
        // px; with no top image or no offset, sushi_spacing_mini is used. Only the second margin
        // argument is set.
        val offset =
            topImageDataType10?.imageLeadingOffset?.dpToPxInt() ?: getPixelOffset(R.dimen.sushi_spacing_mini, context)
        imageContainer.setMarginsOptionalLayout(null, offset)

        // Top-right toggle lottie
        ToggleButtonHelper.bindLottieAnimation(topRightLottie, data)

        // Center lottie, falling back to the center image
        val animationData = data.image?.animationData
        // Animation data takes priority: when present, centerImage is hidden and centerLottie gets
        // size_68 dimensions and the animation; otherwise centerLottie is hidden and centerImage
        // is sized and loaded.
        if (animationData != null) {
            centerImage.visibility = GONE
            setAnimationDimensions(
                centerLottie,
                animationData,
                R.dimen.size_68,
                R.dimen.size_68,
            )
            ZLottieAnimationView.bindAnimationData(centerLottie, animationData)
        } else {
            centerLottie.visibility = GONE
            setImageDimensions(
                centerImage,
                data.image,
                R.dimen.size_68,
                R.dimen.size_68,
            )
            centerImage.loadImageWithCallback(data.image)
        }

        // Gradient overlay
        data.snippetGradient?.let {
            gradientOverlay.setGradientBackground(it, direction = GradientDrawable.Orientation.BOTTOM_TOP)
        } ?: run {
            val colors =
            intArrayOf(AtomicLibInit.getColor(R.color.color_black), AtomicLibInit.getColor(R.color.color_transparent), AtomicLibInit.getColor(R.color.color_black_alpha_twenty_five))
            gradientOverlay.setGradientColors(
                colors,
                orientation = GradientDrawable.Orientation.BOTTOM_TOP,
            )
        }
    }

    companion object {
        /**
         * Matches the 0 that AnimationStateListener writes when the toggle animation is cancelled.
         */
        const val UNSET_STATE = 0
    }
}
