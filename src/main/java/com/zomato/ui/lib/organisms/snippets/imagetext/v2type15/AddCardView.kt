/*
 * Shows an image-and-text card: it inflates a fixed layout, then setData binds
 * V2ImageTextSnippetDataType15 to the title, the two subtitles, the two buttons, the icon, the
 * left image, the separators and the checkbox. When the data has an image container, the left
 * image can cycle through its images. setData loads the first image and plays a scale animation.
 * scheduleDelayedUpdate posts showNextImage one second later, and showNextImage loads the
 * following image and animates it again. The current image position and the play count are stored
 * on the bound container, not in the view. Pending advances are dropped whenever a new one is
 * scheduled and when the view is detached.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type15

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import com.application.zomato.partner.dining.R
import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZCheckBox
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.checkbox.CheckBoxData
import com.zomato.ui.atomiclib.data.checkbox.ZCheckboxData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.image.ImageType
import com.zomato.ui.atomiclib.data.text.TextSizeData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.bindImageOrHide
import com.zomato.ui.atomiclib.utils.buildTextSize
import com.zomato.ui.atomiclib.utils.dpToPxInt
import com.zomato.ui.atomiclib.utils.getPixelOffset
import com.zomato.ui.atomiclib.utils.resolveColorWithAlpha
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.atomiclib.utils.setMargins2
import com.zomato.ui.atomiclib.utils.setMarginsOptional
import com.zomato.ui.atomiclib.utils.setPaddingOptional
import com.zomato.ui.atomiclib.utils.setTextDataWithOptions
import java.lang.ref.WeakReference

class AddCardView @JvmOverloads constructor(
    ctx: android.content.Context,
    set: android.util.AttributeSet? = null,
    defStyleAttr: Int = 0,
    interaction: ImageTextInteraction? = null
) : ConstraintLayout(ctx, set, defStyleAttr), DataBindable<V2ImageTextSnippetDataType15>, ImageTextSnippetHost {

    /**
     * Holds the last bound data. The click listeners read this field when they fire, so they
     * report the current data rather than the data present when the listener was set.
     */
    internal var snippetData: V2ImageTextSnippetDataType15? = null
    var interaction: ImageTextInteraction? = interaction
    /**
     * Runs only the delayed image advance, and always on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * The pixel size used for the left image when the image data gives no width or height.
     */
    private val imageDefaultSize: Int = context.resources.getDimensionPixelSize(R.dimen.size_20)

    /**
     * This block must come before the findViewById properties below. Kotlin runs initializers in
     * declaration order, so moving it later would make those lookups run before the layout is
     * inflated.
     */
    init {
        inflate(context, R.layout.layout_v2_image_text_snippet_type_15, this)
    }

    private val bottomButton: ZButton = findViewById(R.id.bottom_button)
    private val bottomSeparator: ZSeparator = findViewById(R.id.bottom_separator)
    private val leftIcon: ZIconFontTextView = findViewById(R.id.iconFont)
    private val leftImage: ZRoundedImageView = findViewById(R.id.leftImage)
    private val rightButton: ZButton = findViewById(R.id.rightButton)
    private val rightContainer: LinearLayout = findViewById(R.id.rightContainer)
    private val subtitle1: ZTextView = findViewById(R.id.subtitle1)
    private val subtitle2: ZTextView = findViewById(R.id.subtitle2)
    private val title: ZTextView = findViewById(R.id.title)
    private val topSeparator: ZSeparator = findViewById(R.id.top_separator)
    val checkbox: ZCheckBox = findViewById(R.id.checkbox)
    /**
     * This val is declared without a value, so it is assigned in the init block below. It is
     * handed to every ImageAnimationListener, and it holds this view only through a WeakReference.
     */
    private val animationHelper: AnimationCallbackHolder

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        // The buttons run the merged HeaderClickListener's case 12 and ImageTextType37ClickListener's
        // case 7 themselves.
        rightButton.setOnClickListener { this.interaction?.onImageTextType15V2RightActionClick(snippetData) }
        bottomButton.setOnClickListener { this.interaction?.onImageTextType15V2BottomActionClick(snippetData) }
        animationHelper = AnimationCallbackHolder(WeakReference(this))
    }

    private fun setupCheckbox(data: CheckBoxData?) {
        // Removes the old listener before the new state is bound. Without this, binding a recycled
        // view could report a state change caused by the old data.
        checkbox.setOnCheckedChangeListener(null)
        data?.run {
            checkbox.visibility = VISIBLE
            checkbox.setCheckBoxData(ZCheckboxData.fromCheckBoxData(data))
            // The merged CheckedChangeListener's case 2: the data takes the state, the interaction the action.
            checkbox.setOnCheckedChangeListener { _, isChecked ->
                data.isChecked = isChecked
                // CompoundButton notifies listeners only when the value actually changes, so
                // setting the same value here does not call this listener again.
                checkbox.isChecked = isChecked
                interaction?.onCheckboxStateChanged(data.clickAction)
            }
        } ?: run { checkbox.visibility = GONE }
    }

    /**
     * Gives the title, the right container, the image and the icon the same top margin, so the
     * whole top row moves together.
     */
    private fun setupMarginForTopSeparator(marginTop: Int) {
        title.setMarginsOptional(top = marginTop)
        rightContainer.setMarginsOptional(top = marginTop)
        leftImage.setMarginsOptional(top = marginTop)
        leftIcon.setMarginsOptional(top = marginTop)
    }

    override fun scheduleDelayedUpdate() {
        // Clears any pending advance first, so repeated calls restart the one-second wait instead
        // of queuing several advances.
        handler.removeCallbacksAndMessages(null)
        // Runs the merged CrystalVideoSnippetRunnable's case 3 itself.
        handler.postDelayed({ showNextImage() }, 1000)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops a queued showNextImage from running after the view has left the window.
        handler.removeCallbacksAndMessages(null)
    }

    fun loadImage(imageData: ImageData?, currentIndex: Int) {
        // With no URL the view is left unchanged, and the stored position is not updated.
        if (imageData?.url == null) return

        val width = imageData.width?.dpToPxInt() ?: imageDefaultSize
        val height = imageData.height?.dpToPxInt() ?: imageDefaultSize

        val container = snippetData?.imageContainer
        val isCircle = imageData.type == ImageType.CIRCLE

        // 1. Configure Scale Type AND Corner Radius
        leftImage.apply {
            if (isCircle) {
                // Example of the circle case: an image 40 px wide and 30 px tall gets a corner
                // radius of 15 px, which is half of the smaller side.
                scaleType = ImageView.ScaleType.CENTER

                // Half the smaller side rounds the image into a circle
                setCornerRadius(minOf(width, height) / 2f)
            } else {
                // Default Logic: Fit Inside
                scaleType = ImageView.ScaleType.CENTER_INSIDE

                // No rounding
                setCornerRadius(0f)
            }
        }

        // 2. Apply the size, then bind the image
        (leftImage.layoutParams as? LayoutParams)?.let { layoutParams ->
            if (layoutParams.width != width || layoutParams.height != height) {
                // The layout params are written only when the size actually differs from what is
                // already set.
                layoutParams.width = width
                layoutParams.height = height
            }
        }
        bindImageOrHide(leftImage,imageData,null)
        // Saves the index on the shared container, and showNextImage continues from it on the next
        // advance.
        container?.animationCurrentImagePosition = currentIndex
    }

    /** The next container image (the first after the last, or when there is no next), then animated (which counts the play). */
    private fun showNextImage() {
        val container = snippetData?.imageContainer
        // A missing container or position gives index 0. With three images at position 2, newIndex
        // is 3, no image exists there, so index 0 is loaded.
        val newIndex = container?.animationCurrentImagePosition?.plus(1) ?: 0
        val next = container?.images?.let { ListUtils2.getSafely(newIndex, it) }
        if (next != null) loadImage(next, newIndex) else loadImage(container?.images?.let { ListUtils2.getSafely(0, it) }, 0)
        // Runs even after wrapping to the first image. Each call may use up one of the container's
        // allowed plays.
        playImageAnimation()
    }

    fun playImageAnimation() {
        val container = snippetData?.imageContainer ?: return

        // shouldAnimate must be exactly true. A null repeatCount counts as unlimited. For example,
        // with repeatCount 2 the animation plays while the count is 0 and 1, and from count 2
        // onward this check falls through to the else branch.
        if (container.shouldAnimate == true &&
            container.animationPlayedCurrentCount < (container.repeatCount ?: Int.MAX_VALUE)
        ) {
            val duration = container.animationDuration ?: 1000L
            try {
                // Grows the image from 30% to full size in both directions, centred on itself.
                val anim = ScaleAnimation(
                    0.3f,
                    1f,
                    0.3f,
                    1f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f
                )
                anim.interpolator = DecelerateInterpolator()
                anim.duration = duration
                anim.setAnimationListener(ImageAnimationListener(animationHelper, leftImage))
                leftImage.startAnimation(anim)
            } catch (e: Exception) {
                RequestHeaders.provider?.logException(e)
            }
            // The count goes up even when building or starting the animation threw, so a failed
            // attempt still uses up one play.
            container.animationPlayedCurrentCount++
        } else {
            leftImage.visibility = VISIBLE
        }
    }

    override fun setData(data: V2ImageTextSnippetDataType15?) {
        // A null value is ignored, and the previous binding stays on screen.
        data ?: return
        val dataFinal: V2ImageTextSnippetDataType15 = data
        snippetData = dataFinal

        if (dataFinal.clickAction != null) {
            // The merged FeedbackClickListener's case 26.
            setOnClickListener { interaction?.onImageTextType15V2ActionClick(snippetData) }
        } else {
            // Removing the listener keeps a recycled view from sending clicks for data that has no
            // click action.
            setOnClickListener(null)
        }

        this.setMargins2(
            start = dataFinal.layoutConfig?.marginStart,
            top = dataFinal.layoutConfig?.marginTop,
            end = dataFinal.layoutConfig?.marginEnd,
            bottom = dataFinal.layoutConfig?.marginBottom
        )
        // The layoutConfig paddings are dimension resource ids, converted to pixels here. Missing
        // ones fall back to a zero dimension.
        setPadding(
            getPixelOffset(dataFinal.layoutConfig?.paddingStart ?: R.dimen.dimen_0,context),
            getPixelOffset(dataFinal.layoutConfig?.paddingTop ?: R.dimen.dimen_0,context),
            getPixelOffset(dataFinal.layoutConfig?.paddingEnd ?: R.dimen.dimen_0,context),
            getPixelOffset(dataFinal.layoutConfig?.paddingBottom ?: R.dimen.dimen_0,context)
        )

        title.setTextDataWithOptions(
            ZTextData.create(
                23,
                dataFinal.titleData
            )
        )
        subtitle1.setTextDataWithOptions(
            ZTextData.create(
                22,
                dataFinal.subtitleData, colorId = R.color.sushi_grey_600
            )
        )
        subtitle2.setTextDataWithOptions(
            ZTextData.create(
                23,
                dataFinal.subtitle2Data, colorId = R.color.sushi_blue_500
            )
        )
        ZButton.bindButtonData(bottomButton, dataFinal.bottomButton)

        val type = dataFinal.bottomButton?.type
        // Only the "underlined" button type gets the larger mini bottom padding. Every other type,
        // including null, gets femto.
        if (type == "underlined") {
            bottomButton.setPaddingOptional(bottom = R.dimen.sushi_spacing_mini)
        } else {
            bottomButton.setPaddingOptional(bottom = R.dimen.sushi_spacing_femto)
        }

        val iconData = dataFinal.leftIconData
        leftIcon.run {
            if (iconData?.code.isNullOrEmpty()) {
                visibility = GONE
            } else {
                setVisibility(VISIBLE)
                setText(iconData?.code)

                // With a given font size, the icon size is built from that size and the title's
                // font weight. Without one, the icon uses 16dip.
                iconData?.fontSize?.let { size ->
                    val weight = data.titleData?.font?.weight
                    setTextSize(buildTextSize(TextSizeData(weight, size)))
                } ?: setTextSize(
                    TypedValue.COMPLEX_UNIT_DIP,
                    16f
                )

                setTextColor(
                    resolveColorWithAlpha(context, iconData?.color) ?: ContextCompat.getColor(
                        this@AddCardView.context,
                        R.color.sushi_blue_500
                    )
                )
            }
        }
        ZButton.bindButtonData(rightButton, dataFinal.button)
        // The card counts as having an image when the left image URL is not empty or the container
        // holds at least one image.
        val hasImage = !snippetData?.leftImageData?.url.isNullOrEmpty() || (snippetData?.imageContainer?.images?.size ?: 0) > 0
        leftIcon.run {
            // This relies on the icon's visibility set above, so this block must run after the
            // icon binding. The text start padding is zero only when there is neither an image nor
            // an icon.
            if (!hasImage && visibility == GONE) {
                title.setPadding(
                    getPixelOffset(R.dimen.dimen_0,context),
                    title.paddingTop,
                    title.paddingRight,
                    title.paddingBottom
                )
                subtitle1.setPadding(
                    getPixelOffset(R.dimen.dimen_0,context),
                    subtitle1.paddingTop,
                    subtitle1.paddingRight,
                    subtitle1.paddingBottom
                )
            } else {
                // textStartingPadding is applied as a raw pixel value, while the fallback is a
                // dimension resource converted to pixels.
                val padding = snippetData?.textStartingPadding
                    ?: getPixelOffset(R.dimen.sushi_spacing_base,context)
                title.setPadding(
                    padding,
                    title.paddingTop,
                    title.paddingRight,
                    title.paddingBottom
                )
                subtitle1.setPadding(
                    padding,
                    subtitle1.paddingTop,
                    subtitle1.paddingRight,
                    subtitle1.paddingBottom
                )
            }
        }
        if (dataFinal.shouldShowBottomSeparator == true) {
            bottomSeparator.visibility = VISIBLE
        } else bottomSeparator.visibility = GONE
        // The top margin from setupMarginForTopSeparator changes with the separator: base spacing
        // when it is shown, femto spacing when it is hidden.
        if (dataFinal.shouldShowTopSeparator == true) {
            topSeparator.visibility = VISIBLE
            setupMarginForTopSeparator(getPixelOffset(R.dimen.sushi_spacing_base,context))
        } else {
            topSeparator.visibility = GONE
            setupMarginForTopSeparator(getPixelOffset(R.dimen.sushi_spacing_femto,context))
        }
        // Copies the current constraints and clears the image's bottom link, so each branch below
        // starts from a top-only attachment.
        val cs = ConstraintSet().apply {
            clone(this@AddCardView)
            clear(R.id.leftImage, ConstraintSet.BOTTOM)
        }
        // TOP gravity pins the image under topBarrier. The other branch links both the top and the
        // bottom, which centres the image between the two barriers.
        if ((snippetData)?.leftImageGravity == Gravity.TOP) {
            cs.connect(
                R.id.leftImage,
                ConstraintSet.TOP,
                R.id.topBarrier,
                ConstraintSet.BOTTOM,
                0
            )
        } else {
            cs.connect(
                R.id.leftImage,
                ConstraintSet.BOTTOM,
                R.id.imageViewsBottomBarrier,
                ConstraintSet.BOTTOM,
                0
            )
            cs.connect(
                R.id.leftImage,
                ConstraintSet.TOP,
                R.id.topBarrier,
                ConstraintSet.BOTTOM,
                0
            )
        }
        // No constraint change takes effect until this call.
        cs.applyTo(this@AddCardView)

        val imageList = data.imageContainer?.images
        // When the container has images, the first one is shown and animated. Otherwise a single
        // left image loads with no animation, or the image view is hidden when that URL is empty.
        if ((imageList?.size ?: 0) > 0) {
            imageList?.let { list ->
                ListUtils2.getOrNull(DEFAULT_INDEX, list)?.let { image ->
                    loadImage(image, DEFAULT_INDEX)
                    playImageAnimation()
                }
            }
        } else {
            if (data.leftImageData?.url.isNullOrEmpty()) {
                leftImage.visibility = GONE
            } else {
                loadImage(data.leftImageData, DEFAULT_INDEX)
            }
        }

        // The checkbox is bound last. Null checkbox data hides it.
        setupCheckbox(data.checkboxData)
    }

    companion object {
        /**
         * The index of the first image, used to show a container image or a single left image when
         * data is bound.
         */
        const val DEFAULT_INDEX: Int = 0
    }
}
