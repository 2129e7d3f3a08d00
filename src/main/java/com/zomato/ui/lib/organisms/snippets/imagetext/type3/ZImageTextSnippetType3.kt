/*
 * A card view that shows an image, a title, a subtitle with an optional prefix image, an optional
 * text line, a bottom tag and a top image, all filled from one ImageTextSnippetDataType3. On
 * construction it inflates its layout and a scale state-list animator, then looks up two parallel
 * sets of views: the shown ones and dummy copies. The dummy copies are bound with the same content
 * but left INVISIBLE, so they hold layout space without being drawn. setData binds both sets,
 * stores the data in currentData and posts updateTagView. After layout, updateTagView styles the
 * tag from currentData and sets its top margin from the image wrapper's measured height. Clicks
 * are forwarded to interaction with whatever currentData holds at click time.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type3

import android.animation.AnimatorInflater
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.atom.ZCircularImageView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.snippets.ZFontExtraMarginTagView

/**
 * interaction is a public var, so the click callback can be set or replaced after construction;
 * setData's listener reads it when the click happens.
 */
class ZImageTextSnippetType3 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
    var interaction: ImageTextSnippetInteraction? = null
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes), DataBindable<ImageTextSnippetDataType3> {

    /**
     * Padding for all four sides of both the shown and the dummy image. It is read lazily on first
     * use, which happens in the init blocks below.
     */
    private val imagePadding by lazy { resources.getDimensionPixelSize(R.dimen.dimen_10) }
    private val tagPadding by lazy { resources.getDimensionPixelSize(R.dimen.sushi_spacing_base) }
    /**
     * Passed as the corner radius both when sizing the top image and when binding it.
     */
    private val topImageCornerRadius = 2.5f
    init {
        // Kotlin runs init blocks and property initializers in declaration order, so this inflate
        // must stay above the findViewById properties. The non-null properties
        // dummySubtitleContainer and bottomTag would throw if their lookup returned null.
        inflate(context, R.layout.layout_image_text_snippet_type_3, this)
        stateListAnimator = AnimatorInflater.loadStateListAnimator(
            context, R.animator.scale_animator
        )
    }

    /**
     * Assigned only at the end of setData; the posted tag update and the click listener both read
     * it later.
     */
    var currentData: ImageTextSnippetDataType3? = null
        private set

    private val dummySubtitleContainer: LinearLayout = findViewById(R.id.dummySubtitleContainer)

    val imageWrapper: FrameLayout? = findViewById(R.id.imageWrapper)
    val image: ZCircularImageView? = findViewById(R.id.image)

    val subtitleImage: ZCircularImageView? = findViewById(R.id.subtitle_image)
    private val title: ZTextView? = findViewById(R.id.title)
    private val subtitle: ZTextView? = findViewById(R.id.subtitle)
    private val optional: ZTextView? = findViewById(R.id.optional)
    private val bottomTag: ZFontExtraMarginTagView = findViewById(R.id.bottomTag)
    val topImage: ZRoundedImageView? = findViewById(R.id.topImage)

    /**
     * Has to follow the declaration of image, because init blocks see only the properties
     * initialized above them.
     */
    init {
        image?.run {
            gravity = Gravity.CENTER_HORIZONTAL
            scaleType = ImageView.ScaleType.FIT_CENTER
            setAspectRatio(1.0f)
            setPadding(imagePadding, imagePadding, imagePadding, imagePadding)
        }
    }

    private val imageDummyWrapper: FrameLayout? = findViewById(R.id.imageDummyWrapper)
    private val imageDummy: ZCircularImageView? = findViewById(R.id.imageDummy)

    private val titleDummy: ZTextView? = findViewById(R.id.titleDummy)
    private val subtitleDummy: ZTextView? = findViewById(R.id.subtitleDummy)
    private val optionalDummy: ZTextView? = findViewById(R.id.optionalDummy)

    private val subtitleImageDummy: ZCircularImageView? = findViewById(R.id.subtitle_image_dummy)

    init {
        imageDummy?.run {
            gravity = Gravity.CENTER_HORIZONTAL
            scaleType = ImageView.ScaleType.FIT_CENTER
            setAspectRatio(1.0f)
            setPadding(imagePadding, imagePadding, imagePadding, imagePadding)
        }
    }

    /**
     * A null argument returns at once and leaves the previous binding in place.
     */
    override fun setData(data: ImageTextSnippetDataType3?) {
        data ?: return

        AtomicViewUtils.loadImageWithOptions(image, ZImageData.create(data.imageData), true)

        // Because the same view can be bound again with other data, each branch resets what the
        // other sets. With a background colour, the image is padded, centred and framed by a
        // stroked wrapper. Without one, it fills the wrapper edge to edge and the wrapper loses
        // its background.
        val backgroundColorHex = data.imageData?.backgroundColorHex
        if (backgroundColorHex != null) {
            image?.scaleType = ImageView.ScaleType.FIT_CENTER
            image?.setPadding(imagePadding, imagePadding, imagePadding, imagePadding)
            // Transparent is passed as the default colour alongside the hex string.
            val bg = AtomicViewUtils.parseColorOrDefault(
                ContextCompat.getColor(context, R.color.color_transparent),backgroundColorHex
            )
            image?.setBackgroundColor(bg)
            imageWrapper?.let {
                AtomicViewUtils.setStrokedBackground(it, bg,
                    image?.context?.let {
                        ContextCompat.getColor(it, R.color.sushi_grey_200)
                    },
                    image?.context?.let {
                        AtomicViewUtils.getPixelOffset(
                            res = R.dimen.sushi_spacing_pico,
                            context = it
                        )
                    }
                )

            }
        } else {
            image?.scaleType = ImageView.ScaleType.FIT_XY
            image?.setPadding(0, 0, 0, 0)
            image?.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.color_transparent
                )
            )
            imageWrapper?.background = null
        }

        // A null shouldHideShadow counts as false, so the larger nano elevation is used.
        image?.elevation = if (data.shouldHideShadow == true) {
            resources.getDimension(R.dimen.sushi_spacing_femto)
        } else {
            resources.getDimension(R.dimen.sushi_spacing_nano)
        }
        // The title shows only when its text is non-null and non-empty; otherwise it is GONE and
        // takes no space.
        if (data.titleData?.text.isNullOrEmpty().not()) {
            title?.visibility = View.VISIBLE
            AtomicViewUtils.applyData(
                title,
                ZTextData.create(
                    type = 23,
                    textData = data.titleData,
                    textColorAttr = android.R.attr.textColorPrimary
                )
            )
        } else {
            title?.visibility = View.GONE
        }

        // The prefix image is bound or hidden by bindZImageOrHide only on this branch; with no
        // subtitle text it is forced GONE together with the text.
        if (data.subtitleData?.text.isNullOrEmpty().not() ) {
            dummySubtitleContainer.visibility = View.VISIBLE
            subtitleImage?.let {
                AtomicViewUtils.bindZImageOrHide(
                    imageView = it,
                    imageData = ZImageData.create(data.subtitleData?.prefixImage),
                    ratio = null
                )
            }
            subtitle?.visibility = View.VISIBLE
            AtomicViewUtils.applyData(
                subtitle,
                ZTextData.create(
                    type = 12,
                    textData = data.subtitleData,
                    textColorAttr = android.R.attr.textColorSecondary
                )
            )
        } else {
            dummySubtitleContainer.visibility = View.GONE
            subtitleImage?.visibility = View.GONE
            subtitle?.visibility = View.GONE
        }

        if (data.optionalTextData?.text.isNullOrEmpty().not()) {
            optional?.visibility = View.VISIBLE
            AtomicViewUtils.applyData(
                optional,
                ZTextData.create(
                    type = 13,
                    textData = data.optionalTextData,
                    textColorAttr = android.R.attr.textColorPrimary
                )
            )
        } else {
            optional?.visibility = View.GONE
        }

        // The runnable runs after this call returns and the next layout pass completes. So it sees
        // currentData, which is assigned further down, and a measured imageWrapper height.
        bottomTag?.post {
            updateTagView()
        }

        bottomTag?.run {
            // The tag font maps to a text size through buildTextSize; with no font the type falls
            // back to 23.
            textViewType = data.tagData?.tagText?.font?.let { AtomicViewUtils.buildTextSize(it) } ?: 23
            bindData(data.tagData, DEFAULT_INDEX)
        }

        bottomTag?.run {
            // Transparency is subtracted from full opacity: 0.25 gives alpha 0.75, and a null
            // value gives 1.
            alpha = 1f - (data.tagData?.transparency?.toFloat() ?: 0f)
        }

        AtomicViewUtils.loadImageWithPlaceholder(
            imageView = imageDummy,
            imageData = data.imageData,
            placeHolderScaleType = 5,
            errorType = null
        )

        // INVISIBLE keeps the dummy image's measured space while drawing nothing.
        imageDummy?.visibility = View.INVISIBLE
        imageDummyWrapper?.visibility = View.INVISIBLE

        // Integer.MIN_VALUE means no minimum was given. Otherwise the value is capped at 2, so 1
        // stays 1 and 3 becomes 2.
        if (data.titleData?.text.isNullOrEmpty().not()) {
            if (data.titleMinLines != Integer.MIN_VALUE) {
                if(data.titleMinLines < 2) {
                    titleDummy?.minLines = data.titleMinLines
                }else{
                    titleDummy?.minLines = 2
                }
            }
            AtomicViewUtils.applyData(
                titleDummy,
                ZTextData.create(
                    type = 23,
                    textData = data.titleData,
                    textColorAttr = android.R.attr.textColorPrimary
                )
            )
            titleDummy?.visibility = View.INVISIBLE
        } else {
            titleDummy?.visibility = View.GONE
        }

        // The container's visibility decided here overrides the one set for the visible subtitle
        // above. With empty subtitle text but subtitleMinLines of 2, the container stays VISIBLE
        // and the invisible dummy reserves two lines.
        if (data.subtitleData?.text.isNullOrEmpty() && (data.subtitleMinLines == Integer.MIN_VALUE || data.subtitleMinLines == 0)) {
            dummySubtitleContainer.visibility = View.GONE
            subtitleDummy?.visibility = View.GONE
            subtitleImageDummy?.visibility = View.GONE
        } else {
            subtitleImageDummy?.let {
                AtomicViewUtils.bindZImageOrHide(
                    imageView = it,
                    imageData = ZImageData.create(data.subtitleData?.prefixImage),
                    ratio = null
                )
            }
            // The subtitle minimum is applied as given, without the cap of 2 used for the title.
            if (data.subtitleMinLines != Integer.MIN_VALUE) {
                subtitleDummy?.minLines = data.subtitleMinLines
            }
            AtomicViewUtils.applyData(
                subtitleDummy,
                ZTextData.create(
                    type = 12,
                    textData = data.subtitleData,
                    textColorAttr = android.R.attr.textColorSecondary
                )
            )
            dummySubtitleContainer.visibility = View.VISIBLE
            subtitleDummy?.visibility = View.INVISIBLE
            // The dummy prefix image becomes GONE only for an empty URL string; a null URL or a
            // missing prefix image leaves it INVISIBLE.
            if (data.subtitleData?.prefixImage?.url?.isEmpty() == true) {
                subtitleImageDummy?.visibility = View.GONE
            } else {
                subtitleImageDummy?.visibility = View.INVISIBLE
            }
        }

        if (data.optionalTextData?.text.isNullOrEmpty().not()) {
            AtomicViewUtils.applyData(
                optionalDummy,
                ZTextData.create(
                    type = 13,
                    textData = data.optionalTextData,
                    textColorAttr = android.R.attr.textColorPrimary
                )
            )
            optionalDummy?.visibility = View.INVISIBLE
        } else {
            optionalDummy?.visibility = View.GONE
        }
        if (data.clickAction != null) {
            // The listener looks up currentData when tapped instead of capturing data, so it uses
            // the latest bound action.
            setOnClickListener {
                currentData?.clickAction?.let { interaction?.onActionItemClick(it) }
            }
        } else {
            isClickable = false
        }

        currentData = data

        val topImageData = data.topImageData
        val topImage = this.topImage
        // The top image is sized from its own data with R.dimen.dimen_12 and the shared corner
        // radius; without data it is GONE.
        if (topImageData != null) {
            AtomicViewUtils.sizeRoundedImage(
                topImage,
                currentData?.topImageData,
                topImageCornerRadius,
                R.dimen.dimen_12
            )
            AtomicViewUtils.bindZImageOrHide(topImage, ZImageData.create(currentData?.topImageData), topImageCornerRadius)
        } else {
            topImage?.visibility = View.GONE
        }
    }

    /**
     * Background precedence: a gradient if present, else a rounded rectangle in the tag colour,
     * else no background. The top margin is recomputed in every case.
     */
    private fun updateTagView() {
        if (currentData?.tagData?.gradientColorData != null) {
            bottomTag?.let {
                // apply sets cornerRadius on the gradient data object held in currentData itself
                // before a top-to-bottom linear gradient drawable is built from it.
                it.background = currentData?.tagData?.gradientColorData?.apply {
                    cornerRadius =
                        resources.getDimensionPixelOffset(R.dimen.sushi_spacing_micro).toFloat()
                }?.getLinearGradientColorDrawable(
                    context, orientation = GradientDrawable.Orientation.TOP_BOTTOM
                )

            }

        } else if (currentData?.tagData?.tagColorData != null) {
            // The resolved colour is used for both fill and stroke, with white as the fallback for
            // each. The stroke width comes from R.dimen.dimen_0.
            val resolvedColor = bottomTag?.context?.let {
                AtomicViewUtils.resolveColorWithAlpha(it, currentData?.tagData?.tagColorData)
            }
            val color = resolvedColor ?: ContextCompat.getColor(context, R.color.sushi_white)
            val cornerRadius = bottomTag?.context?.let {
                AtomicViewUtils.getPixelOffset(R.dimen.corner_radius_base,
                    it
                )
            }?.toFloat()
                ?: 0f

            val strokeColor = resolvedColor ?: ContextCompat.getColor(bottomTag.context, R.color.sushi_white)
            val widthAndEdgeLength = bottomTag?.context?.let {
                AtomicViewUtils.getPixelOffset(R.dimen.dimen_0,
                    it
                )
            } ?: 0
            AtomicViewUtils.setRoundedRectBackground(
                bottomTag,
                color,
                radius = cornerRadius,
                strokeColor = strokeColor,
                strokeWidth = widthAndEdgeLength
            )
        } else {
            bottomTag?.background = null
        }
        // Pull the tag up so that it overlaps the lower part of the image wrapper
        val overlap = (imageWrapper?.height ?: DEFAULT_INDEX) - tagPadding
        val layoutparams =
            bottomTag?.layoutParams as? ViewGroup.MarginLayoutParams
        if (layoutparams != null) {
            layoutparams.setMargins(
                layoutparams.marginStart,
                overlap,
                layoutparams.marginEnd,
                layoutparams.bottomMargin
            )
            // Assigning layoutParams again makes the view apply the new margin in the next layout
            // pass.
            bottomTag?.layoutParams = layoutparams
        }
    }

    private companion object{
        /**
         * Serves both as the index passed to the tag's bindData and as the fallback height when
         * there is no image wrapper.
         */
        const val DEFAULT_INDEX=0
    }
}
