/*
 * Shows a type 57 image-text snippet inside a FrameLayout that inflates its own layout. The init
 * block builds an ImageTextType57Snippet controller around the image, media stub and outer right
 * action container, styles the tag text and passes the interaction listener to the controller and
 * its res card helper. setData hands the data to the controller and binds the helper with a
 * computed image size. It then chooses between a media carousel in the stub and a single image,
 * and fills the gradient, texts, rating and top-left tag.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type57

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.data.SimpleImageDimension
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.setGradientColors
import com.zomato.ui.atomiclib.utils.applyTextDataHidden as setTextViewTextHidden
import com.zomato.ui.atomiclib.utils.setRoundedBackgroundWithStroke
import com.zomato.ui.atomiclib.utils.ListUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.databinding.CarouselBaseBinding
import com.zomato.ui.lib.databinding.LayoutV2ImageTextSnippetType57Binding
import com.zomato.ui.lib.organisms.snippets.interactions.SnippetInteraction
import com.zomato.ui.lib.organisms.snippets.rescards.ResCardDefaultConfigData
import com.zomato.ui.lib.utils.LayoutUtils

class V2ImageTextSnippetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    private val interactionListener: SnippetInteraction?
) : FrameLayout(context, attrs, defStyleAttr),
    DataBindable<V2ImageTextSnippetDataType57> {

    private var data: V2ImageTextSnippetDataType57? = null

    /**
     * Passing true attaches the inflated layout to this view, so no separate addView is needed.
     */
    private val binding: LayoutV2ImageTextSnippetType57Binding =
        DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.layout_v2_image_text_snippet_type_57, this, true, null
        )

    val controller: ImageTextType57Snippet

    init {
        val image = binding.image
        val mediaStub = binding.mediaStub
        val outerRightActionContainer = binding.outerRightActionContainer
        // The controller must exist before the listener is set on it at the end of this block and
        // before setData reads its views.
        controller = ImageTextType57Snippet(
            this,
            image,
            mediaStub,
            outerRightActionContainer
        )

        // Both clipping flags are turned off so that children may draw outside this view's padding
        // and bounds.
        this.clipToPadding = false
        this.clipChildren = false

        val radius =
            AtomicViewUtils.getPixelOffset(R.dimen.v2_type1_corner_radius, context).toFloat()
        val color = ContextCompat.getColor(context, R.color.tag_background_transparency)
        // Read as four x/y pairs for top-left, top-right, bottom-right and bottom-left, this
        // leaves the left corners square and rounds the right ones.
        val cornerRadiusList = floatArrayOf(
            0f, 0f, radius, radius, radius, radius, 0f, 0f
        )
        val borderColor = ContextCompat.getColor(context, R.color.tag_background_transparency)
        val borderWidth = AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_femto, context)
        setRoundedBackgroundWithStroke(binding.titleText, color, cornerRadiusList, borderColor, borderWidth)
        // The helper and the controller both get the same listener; the carousel item click reads
        // it from the controller.
        controller.zResCardBaseHelper.setInteraction(interactionListener)
        controller.interactionListener = interactionListener
    }

    /**
     * Both getters forward to the helper's viewSwitcher, so they need the controller created in
     * init.
     */
    fun getAnimationPauserListener() =
        controller.zResCardBaseHelper.viewSwitcher.getAnimationPauserListener()

    fun getWindowAwareVHImpl() =
        controller.zResCardBaseHelper.viewSwitcher.getWindowAwareVHImpl()

    override fun setData(data: V2ImageTextSnippetDataType57?) {
        // The field is stored even when it is null, but nothing is rebound in that case, so the
        // views keep the previous content.
        this.data = data
        data?.let { snippetData ->
            controller.snippetData = snippetData
            val helper = controller.zResCardBaseHelper
            val secondaryClickAction = snippetData.secondaryClickAction
            // Width is the screen width minus the page side spacing on both sides, and height is
            // width over the aspect ratio, which defaults to 1.65; for example, 1000 px gives a
            // height of about 606 px.
            val imageWidth = AtomicViewUtils.getScreenWidth() -
                2f * AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_page_side, controller.context)
            val aspectRatio = controller.snippetData?.imageData?.aspectRatio ?: 1.65f
            val imageHeight = imageWidth / aspectRatio
            val configData = ResCardDefaultConfigData(
                ZTextData.create(36, controller.snippetData?.title, maxLines = 1),
                ZTextData.create(
                    23,
                    controller.snippetData?.subtitle,
                    textColorRes = R.color.sushi_grey_800,
                    maxLines = 2
                ),
                ZTextData.create(23, controller.snippetData?.subtitle, textColorRes = R.color.sushi_grey_800),
                imageDimension = SimpleImageDimension(imageWidth.toInt(), imageHeight.toInt())
            )
            helper.bindData(
                snippetData,
                secondaryClickAction = secondaryClickAction,
                defaultConfigData = configData
            )

            // The carousel is used only when there is more than one media item
            val mediaCarousel = controller.snippetData?.mediaCarousel?.takeIf { it.isNotEmpty() && it.size > 1 }
            val image = controller.image
            val mediaStub = controller.mediaStub
            // mediaResult stays null when there is no carousel, or when the stub's viewStub is
            // null on first inflation; in both cases the single-image path below runs.
            val mediaResult = if (mediaCarousel != null) {
                image.visibility = GONE
                if (!mediaStub.isInflated) {
                    // The listener is set before inflating so that it receives the inflation
                    // together with the controller and this carousel list.
                    val inflateListener = MediaStubInflateListener(controller, mediaCarousel)
                    mediaStub.setOnInflateListener(inflateListener)
                    mediaStub.viewStub?.inflate()
                } else {
                    // The binding is cached only once, and the carousel is then reset with the new
                    // list each time the view is rebound.
                    if (controller.mediaBinding == null) {
                        controller.mediaBinding = mediaStub.binding as? CarouselBaseBinding
                    }
                    controller.setupMediaCarousel(mediaCarousel)
                    // Returning Unit makes this branch non-null, so the single-image fallback is
                    // skipped.
                    Unit
                }
            } else {
                null
            }
            if (mediaResult == null) {
                image.visibility = VISIBLE
                // A carousel left over from an earlier bind with several items is hidden when the
                // new data has one item or none.
                if (mediaStub.isInflated) {
                    mediaStub.root?.visibility = GONE
                }
                // Only the first item is used, and only when its type is "image"; an empty list or
                // another type loads nothing and position 0 is not reported.
                ListUtils.getItemAt(0, controller.snippetData?.mediaCarousel)
                    ?.takeIf { it.mediaContent?.type == "image" }
                    ?.let { media ->
                        val mediaData = media.mediaContent?.mediaData
                        AtomicViewUtils.loadImage(image, ZImageData.create(mediaData as? ImageData), null)
                        controller.onMediaPositionChanged(0, false)
                    }
            }

            val b = binding

            // The four colors run from solid black through two black alpha steps to transparent.
            b.gradientView.setGradientColors(
                intArrayOf(
                    R.color.sushi_black,
                    R.color.color_black_alpha_eighty,
                    R.color.color_black_alpha_sixty,
                    R.color.color_transparent
                )
            )

            b.title.setTextViewTextHidden(
                ZTextData.create(44, snippetData.title, textColorRes = R.color.sushi_white)
            )

            b.subtitle.setTextViewTextHidden(
                ZTextData.create(22, snippetData.subtitle, textColorRes = R.color.sushi_white)
            )

            b.ratingSnippet.setRatingSnippetItemWithVisibility(snippetData.ratingData)

            val topLeftTag = snippetData.topLeftTag
            // With no tag, the whole action container is hidden; otherwise its text is set and
            // then styled below.
            if (topLeftTag == null) {
                b.actionContainer.visibility = GONE
            } else {
                b.actionContainer.visibility = VISIBLE
                // this.data was just set to snippetData, so this reads the same tag as topLeftTag.
                val titleTextData = ZTextData.create(
                    23,
                    this.data?.topLeftTag?.tagText,
                    textColorRes = R.color.sushi_white
                )
                AtomicViewUtils.setTextData(b.titleText, titleTextData)

                // The tag text is shown only when it has a gradient; without one it stays hidden
                // even though its text was set above.
                topLeftTag.gradientColorData?.let { gradientColor ->
                    val cornerRadiusDimension = context.resources.getDimension(R.dimen.dimen_0)
                    val smallRadius = context.resources.getDimension(R.dimen.sushi_spacing_micro)
                    b.titleText.visibility = VISIBLE
                    // With a zero-dimension radius on the left and a micro radius on the right,
                    // the gradient runs left to right, and this replaces the background set in
                    // init.
                    LayoutUtils.setGradientBackground(
                        b.titleText,
                        gradientColor,
                        floatArrayOf(
                            cornerRadiusDimension,
                            cornerRadiusDimension,
                            smallRadius,
                            smallRadius,
                            smallRadius,
                            smallRadius,
                            cornerRadiusDimension,
                            cornerRadiusDimension
                        ),
                        GradientDrawable.Orientation.LEFT_RIGHT
                    )

                    // The triangle is tinted with the first gradient color; an empty or
                    // unresolvable color list leaves it untouched.
                    AtomicViewUtils.resolveColorWithAlpha(context, gradientColor.colors?.firstOrNull())?.let { color ->
                        b.tagTriangle.background?.setTint(color)
                    }
                } ?: run {
                    b.titleText.visibility = GONE
                }
            }
        }
    }
}
