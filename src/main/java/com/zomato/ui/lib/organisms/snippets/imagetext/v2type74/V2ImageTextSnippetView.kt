/*
 * Renders a card snippet from V2ImageTextSnippetDataType74. The init block inflates one layout and
 * caches its child views, and setData maps the data's top, bottom and overlay containers onto
 * those views, hiding the parts that are absent. The top area shows either a single Glide-loaded
 * image or the stacked image view. The async image result goes through ImageLoadTarget, which
 * compares against currentData so that a late result for older data is dropped. Clicks on the card
 * report currentData to the optional interaction, which is read only at click time and so can be
 * set after construction.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type74

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import com.application.zomato.partner.dining.R
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator
import com.zomato.ui.atomiclib.utils.applyImageFilter
import com.zomato.ui.atomiclib.utils.applyMargins
import com.zomato.ui.atomiclib.utils.bindImageOrHide
import com.zomato.ui.atomiclib.utils.getItemOrNull
import com.zomato.ui.atomiclib.utils.getPixelOffset
import com.zomato.ui.atomiclib.utils.resolveColorWithAlpha
import com.zomato.ui.atomiclib.utils.setSeparatorConfig
import com.zomato.ui.atomiclib.utils.setTextData
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.molecules.ZMultipleStackedImageView

/**
 * JvmOverloads generates the shorter constructors that layout inflation needs, with interaction
 * defaulting to null.
 */
class V2ImageTextSnippetView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: V2ImageTextInteraction? = null,
) : CardView(ctx, attrs, defStyleAttr), DataBindable<V2ImageTextSnippetDataType74> {

    /**
     * Holds the last non-null data bound, and setData is its only writer. ImageLoadTarget compares
     * against it by identity to detect stale image loads.
     */
    var currentData: V2ImageTextSnippetDataType74? = null
        private set

    /**
     * This is sushi_spacing_macro resolved to pixels once, and it is reused as the tag's left and
     * right padding on every bind.
     */
    private val horizontalPadding: Int

    private val stackedImageView: ZMultipleStackedImageView
    private val topBottomSeparator: ZSeparator
    private val topSubtitle: ZTextView
    private val topStartImage: ZRoundedImageView
    private val topSubtitle2: ZTextView
    private val topTag: ZTag
    private val topTagContainer: LinearLayout
    private val topTitle: ZTextView
    private val bottomTitle: ZTextView
    private val bottomSubtitle: ZTextView
    private val bottomSubtitle2: ZTextView
    private val imageView: AppCompatImageView
    private val overlayImage: ZRoundedImageView
    private val overlayTitle: ZTextView

    /**
     * The layout must be inflated into this card before the findViewById calls, because those
     * lookups search this view's children.
     */
    init {
        horizontalPadding = getPixelOffset(R.dimen.sushi_spacing_macro, context)
        View.inflate(context, R.layout.layout_image_text_v2_type_74, this)
        bottomSubtitle = findViewById(R.id.bottom_subtitle)
        bottomSubtitle2 = findViewById(R.id.bottom_subtitle2)
        bottomTitle = findViewById(R.id.bottom_title)
        imageView = findViewById(R.id.image_view)
        overlayImage = findViewById(R.id.overlayImage)
        overlayTitle = findViewById(R.id.overlayTitle)
        stackedImageView = findViewById(R.id.stackedImageView)
        topBottomSeparator = findViewById(R.id.topContainerBottomSeparator)
        topStartImage = findViewById(R.id.top_start_image)
        topSubtitle = findViewById(R.id.top_subtitle)
        topSubtitle2 = findViewById(R.id.top_subtitle2)
        topTag = findViewById(R.id.top_tag)
        topTagContainer = findViewById(R.id.top_tag_container)
        topTitle = findViewById(R.id.top_title)
        setCardBackgroundColor(
            ContextCompat.getColor(
                getContext(),
                R.color.sushi_white
            )
        )
        setRadius(resources.getDimension(R.dimen.sushi_spacing_extra))
        // These settings let children draw outside their own bounds and into this card's padding.
        clipChildren = false
        clipToPadding = false

        // This passes null if a click arrives before the first non-null setData.
        setOnClickListener {
            interaction?.onSnippetSelected(currentData)
        }
    }

    /**
     * The argument is a dimension resource id, as used with getPixelOffset elsewhere here. It is
     * converted to pixels, then handed to CardView's float setCardElevation.
     */
    fun setCardElevation(elevation: Int) {
        val elevationPx = getPixelOffset(elevation, context)
        setCardElevation(elevationPx.toFloat())
    }

    /**
     * This styles the top container's bottom separator from the config, passing sushi_grey_200 and
     * 2 through as the remaining arguments of setSeparatorConfig.
     */
    private fun setupSeparator(topSeparatorConfig: SnippetConfigSeparator?) {
        setSeparatorConfig(
            topBottomSeparator,
            topSeparatorConfig,
            R.color.sushi_grey_200,
            2
        )
    }

    override fun setData(data: V2ImageTextSnippetDataType74?) {
        // A null argument leaves both the views and currentData exactly as they were.
        if (data == null) return
        currentData = data
        // A missing topContainer or image list counts as zero images, which takes the stacked
        // branch.
        val imageCount = data.topContainer?.images?.size ?: 0
        val isSingleImage = imageCount == 1
        // The plain image view is used only for exactly one image with a non-empty url. For
        // example, one image with an empty url, zero images or three images all go to
        // stackedImageView instead.
        if (isSingleImage) {
            val imageDataRight = getItemOrNull(0, data.topContainer?.images)?.url
            if (imageDataRight.isNullOrEmpty()) {
                imageView.visibility = View.GONE
                stackedImageView.visibility = View.VISIBLE
                stackedImageView.setData(data.topContainer)
            } else {
                stackedImageView.visibility = View.GONE
                imageView.visibility = View.VISIBLE
                // The load is posted to run later on the UI thread. The target captures this
                // call's data so that onResourceReady can tell whether setData ran again in
                // between.
                post {
                    apply {
                        Glide.with(context)
                            .asDrawable()
                            .load(imageDataRight)
                            .dontAnimate()
                            .into(ImageLoadTarget(this, data))
                    }
                }
            }
        } else {
            imageView.visibility = View.GONE
            stackedImageView.visibility = View.VISIBLE
            stackedImageView.setData(data.topContainer)
        }

        // isNullOrBlank treats a whitespace-only overlay url as absent, which is stricter than the
        // isNullOrEmpty check used for the top image.
        val showOverlayImage = !data.overlayContainer?.imageData?.url.isNullOrBlank()
        if (!showOverlayImage) {
            overlayImage.visibility = View.GONE
        } else {
            AtomicViewUtils.loadImageData(overlayImage, data.overlayContainer?.imageData, null)
            overlayImage.visibility = View.VISIBLE
        }

        topStartImage.bindImageOrHide(data.topContainer?.topStartImage, null)
        topTitle.setTextData(
            ZTextData.Companion.create(37, data.topContainer?.titleData)
        )
        topSubtitle.setTextData(
            ZTextData.Companion.create(
                13,
                data.topContainer?.subtitleData,
                colorResId = R.color.sushi_grey_600
            )
        )
        topSubtitle2.setTextData(
            ZTextData.Companion.create(
                23,
                data.topContainer?.subtitle2Data,
                colorResId = R.color.sushi_orange_400,
                maxLines = 1
            )
        )
        // Tag visibility depends only on tagData being non-null, not on its contents.
        val hasTag = data.topContainer?.tagData != null
        if (!hasTag) {
            topTagContainer.visibility = View.GONE
        } else {
            topTagContainer.visibility = View.VISIBLE
            topTag.setTagData(data.topContainer?.tagData, tagType = 3)
            // Only the left and right padding are replaced, while the tag's current top and bottom
            // padding are carried over.
            topTag.setPadding(
                horizontalPadding,
                topTag.paddingTop,
                horizontalPadding,
                topTag.paddingBottom
            )
        }

        // A null bottomContainer, titleData or text all count as empty, so this branch only
        // adjusts visibility and does not call setTextData.
        if (data.bottomContainer?.titleData?.text.isNullOrEmpty()) {
            // Keeps the title's space while the bottom container is shown
            bottomTitle.visibility = if (data.shouldShowBottomContainer) View.INVISIBLE else View.GONE
        } else {
            bottomTitle.setTextData(
                ZTextData.Companion.create(
                    13,
                    data.bottomContainer?.titleData,
                    colorResId = R.color.sushi_grey_600
                )
            )
        }
        bottomSubtitle.setTextData(
            ZTextData.Companion.create(23, data.bottomContainer?.subtitleData)
        )
        bottomSubtitle2.setTextData(
            ZTextData.Companion.create(
                11,
                data.bottomContainer?.subtitle2Data,
                colorResId = R.color.sushi_grey_900
            )
        )

        overlayTitle.setTextData(
            ZTextData.Companion.create(
                21,
                data.overlayContainer?.bottomContainer?.titleData,
                colorResId = R.color.sushi_white
            )
        )
        // The overlay bgColor is used when resolveColorWithAlpha yields a value, and
        // sushi_blue_900 is used otherwise.
        val overlayTitleBackgroundColor = context.resolveColorWithAlpha(data.overlayContainer?.bottomContainer?.bgColor)
            ?: ContextCompat.getColor(context, R.color.sushi_blue_900)
        overlayTitle.setBackgroundColor(overlayTitleBackgroundColor)

        // let runs only for a non-null bottomSeparator: it shows and styles the separator, then
        // yields true. A null separator yields false, so hiding is handled below.
        val shouldHandleSeparator = data.topContainer?.bottomSeparator?.let {
            topBottomSeparator.isVisible = true
            setupSeparator(it)
            true
        } ?: false
        if (!shouldHandleSeparator) {
            // This follows the same rule as bottomTitle: INVISIBLE reserves the space while the
            // bottom container is shown, and GONE collapses it.
            topBottomSeparator.visibility = if (data.shouldShowBottomContainer) View.INVISIBLE else View.GONE
        }
        // This is reapplied on every bind, with sushi_spacing_mini as the only non-zero argument.
        applyMargins(
            0,
            getPixelOffset(R.dimen.sushi_spacing_mini, context),
            0,
            0
        )
    }

    /**
     * This Glide target is tied to one bind, holding the snippet and the exact data object the
     * load was started for.
     */
    class ImageLoadTarget(
        private val snippet: V2ImageTextSnippetView,
        private val snippetData: V2ImageTextSnippetDataType74,
    ) : CustomTarget<Drawable>() {
        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            // The identity check drops a result if the snippet has since been bound to different
            // data, so an older image cannot replace the current one.
            if (snippet.currentData !== snippetData) return
            snippet.imageView.apply {
                // The image view is set to size_56 in both width and height before the drawable is
                // shown.
                layoutParams.width = getPixelOffset(com.application.zomato.partner.dining.R.dimen.size_56, context)
                layoutParams.height = getPixelOffset(com.application.zomato.partner.dining.R.dimen.size_56, context)
                setImageDrawable(resource)
                // The filter comes from the first image, the same entry whose url was loaded in
                // setData.
                applyImageFilter(getItemOrNull(0, snippetData.topContainer?.images)?.imageFilter)
            }
        }

        override fun onLoadCleared(drawable: Drawable?) {}
        override fun onLoadFailed(drawable: Drawable?) {}
    }

    companion object {
        const val defaultValue = 0
    }
}
