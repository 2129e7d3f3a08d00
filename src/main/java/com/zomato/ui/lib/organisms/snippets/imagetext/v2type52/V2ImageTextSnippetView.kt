/*
 * Binds one V2ImageTextSnippetDataType52 into a bordered card with an icon, title, rating,
 * subtitle, truncated description, a row of at most two image tiles plus a "+N" overflow tile, and
 * a horizontal strip of tags. initViews looks up the child views and wires the card click, and
 * setData later writes through those view fields, so views stay unbound until initViews has run.
 * setData stores the item in currentData, and the card click reads currentData.clickAction at tap
 * time, so the most recent setData decides what a tap sends to the listener. The companion's
 * addTags rebuilds the tag strip and can be called from outside the class.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type52

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.atom.ZCircularImageView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.atom.ZTruncatedTextView
import com.zomato.ui.atomiclib.atom.staticviews.StaticTextView
import com.zomato.ui.atomiclib.atom.staticviews.StaticTextViewUtils
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItem
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.RvUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/**
 * horizontalSpacing only feeds the description width calculation in setData. With a null listener,
 * taps on the card and the description do nothing.
 */
class V2ImageTextSnippetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
    private val horizontalSpacing: Int = 1,
    val listener: ImageTextType52ClickListener? = null
) : RvUtils(context, attrs, defStyleAttr), DataBindable<V2ImageTextSnippetDataType52> {

    /**
     * Used as the end margin after each image tile.
     */
    private val miniSpacing: Int = AtomicViewUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_mini, context)
    /**
     * Used twice: in the description width passed to setTruncatedText and as the overflow tile's
     * outline radius.
     */
    private val baseSpacing: Int = AtomicViewUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base, context)
    private val layoutId = R.layout.layout_v2_image_text_snippet_type_52

    /**
     * Holds the last item passed to setData, including null, which makes later card taps send a
     * null click action.
     */
    var currentData: V2ImageTextSnippetDataType52? = null
    var iconView: ZCircularImageView? = null
    var titleView: StaticTextView? = null
    var ratingSnippet: RatingSnippetItem? = null
    var subtitleView: StaticTextView? = null
    var tagsLayout: LinearLayout? = null
    var tagsScrollView: HorizontalScrollView? = null
    var descriptionView: ZTruncatedTextView? = null
    var imagesLayout: LinearLayout? = null

    /**
     * Each lookup may return null, and every later use goes through a safe call, so a missing id
     * only leaves that part unbound. The card also gets a white stroked background with base
     * padding on all sides.
     */
    override fun initViews(view: View) {
        iconView = view.findViewById(R.id.iv_icon)
        val titleLayout: ConstraintLayout? = view.findViewById(R.id.title_layout)
        titleView = view.findViewById(R.id.title)
        ratingSnippet = view.findViewById(R.id.ratingSnippet)
        subtitleView = view.findViewById(R.id.subtitle)
        tagsScrollView = view.findViewById(R.id.tags_hsv)
        tagsLayout = view.findViewById(R.id.tagsLayout)
        descriptionView = view.findViewById(R.id.description)
        imagesLayout = view.findViewById(R.id.ll_images)
        background = AtomicViewUtils.createStrokedDrawable(
            resources.getColor(R.color.sushi_white),
            resources.getDimension(R.dimen.sushi_spacing_base),
            resources.getColor(R.color.sushi_grey_300),
            resources.getDimensionPixelOffset(R.dimen.corner_stroke_one)
        )
        val padding = context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
        setPadding(padding, padding, padding, padding)
        isClickable = true
        // A tap anywhere on the card goes through ImageTextClickListener with 11. The description
        // sets its own listener when it has text.
        // Runs the merged ImageTextClickListener's case 11 itself.
        setOnClickListener { listener?.onZV2ImageTextType52Click(currentData?.clickAction) }
    }

    override fun getLayoutId(): Int = layoutId

    /**
     * Builds a placeholder whose height is 80% of the screen width, for example 864 px on a 1080
     * px screen, with an outline radius taken from size_20 and white background.
     */
    override fun getShimmerView(): View {
        val placeholderType4View = LayoutInflater.from(context).inflate(
            R.layout.dummy_res_card_shimmer,
            this,
            false
        )
        placeholderType4View.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            (0.8 * AtomicViewUtils.getScreenWidth()).toInt()
        )
        AtomicViewUtils.applyOutlineRadiusWithBottom(
            placeholderType4View.resources.getDimension(R.dimen.size_20),
            0,
            placeholderType4View
        )
        AtomicViewUtils.setShadowColors(
            placeholderType4View,
            ContextCompat.getColor(placeholderType4View.context, R.color.sushi_grey_100),
            ContextCompat.getColor(placeholderType4View.context, R.color.sushi_grey_400)
        )
        placeholderType4View.setBackgroundColor(
            ContextCompat.getColor(placeholderType4View.context, R.color.sushi_white)
        )
        return placeholderType4View
    }

    /**
     * A null item clears currentData and returns, leaving the views showing whatever they last
     * displayed.
     */
    override fun setData(data: V2ImageTextSnippetDataType52?) {
        currentData = data
        data ?: return

        // A null totalContainerHeight falls back to WRAP_CONTENT. Layout params are reassigned
        // only when the height actually changes, since setting them requests a new layout.
        val params = layoutParams
        val totalContainerHeight = currentData?.totalContainerHeight ?: ViewGroup.LayoutParams.WRAP_CONTENT
        if (params != null && params.height != totalContainerHeight) {
            params.height = totalContainerHeight
            layoutParams = params
        }

        AtomicViewUtils.bindZImageOrHide(
            iconView,
            ZImageData.Companion.create(data.imageData),
            null
        )

        StaticTextViewUtils.setTextData(
            titleView,
            ZTextData.Companion.create(34, data.titleData)
        )

        StaticTextViewUtils.setTextData(
            subtitleView,
            ZTextData.Companion.create(23, data.subtitleData)
        )

        AtomicViewUtils.setTextData(
            descriptionView,
            ZTextData.Companion.create(22, data.descriptionData)
        )

        // Only non-empty description text gets truncation and the forwarding click, so an empty
        // description leaves the earlier listener and settings on the view in place.
        data.descriptionData?.text?.let {
            if (it.isNotEmpty()) {
                descriptionView?.apply {
                    setShowFullTextOnClick(false)
                    // The line count defaults to DEFAULT_MAX_LINES. The third argument is twice
                    // the base spacing plus the display width minus the item width computed from
                    // horizontalSpacing and visibleCards, with visibleCards defaulting to 1.
                    setTruncatedText(
                        it,
                        data.descriptionLineCount ?: ZTruncatedTextView.DEFAULT_MAX_LINES,
                        baseSpacing * 2 + (AtomicViewUtils.getDisplayWidth(context) -
                            AtomicViewUtils.calculateItemWidth(
                                context,
                                horizontalSpacing,
                                data.visibleCards?.toFloat() ?: 1f
                            ))
                    )
                    // Runs the merged ImageTextType23ClickListener's case 10 itself: the snippet's own click.
                    setOnClickListener { this@V2ImageTextSnippetView.callOnClick() }
                }
            }
        }

        ratingSnippet?.setRatingSnippetItemWithVisibility(data.ratingData)

        // Old tiles are removed first, because the child count below decides whether an overflow
        // tile is needed and what count it shows.
        imagesLayout?.removeAllViews()

        // Each regular tile has weight 1 out of a weightSum of 2.5, leaving 0.5 for the overflow
        // tile. An empty list adds no tiles but still makes the row visible.
        data.images?.let {
            // At most two regular tiles: 5 images give two tiles, and 1 image gives one.
            val numImages = Math.min(it.size, 2)

            imagesLayout?.weightSum = 2.5f

            for (i in 0 until numImages) {
                val imageView = ZRoundedImageView(context)
                imageView.cornerRadius = AtomicViewUtils.getDimensionPixelOffset(
                    R.dimen.sushi_corner_radius_large,
                    imageView.context
                ).toFloat()
                imageView.layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
                AtomicViewUtils.bindImageOrHide(imageView, ListUtils2.getSafely(i, it), 1.25f)
                AtomicViewUtils.setMargins(imageView, endMargin = miniSpacing)
                imagesLayout?.addView(imageView)
            }

            // last view
            if (it.size > (imagesLayout?.childCount ?: 0)) {
                imagesLayout?.let { layout ->
                    val textAboveImage = LayoutInflater.from(context).inflate(
                        R.layout.layout_text_above_image,
                        imagesLayout,
                        false
                    )

                    textAboveImage?.apply {
                        layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 0.5f)
                        val textView: ZTextView? = findViewById(R.id.textView)
                        AtomicViewUtils.setTextData(
                            textView,
                            ZTextData.Companion.create(
                                34,
                                TextData("+%d".format(it.size - layout.childCount)),
                                textColorId = R.color.sushi_white
                            )
                        )

                        // ContextCompat.getDrawable on a color resource returns a ColorDrawable,
                        // which becomes the background of the view laid over the image.
                        findViewById<View>(R.id.view)?.apply {
                            val drawable =
                                ContextCompat.getDrawable(
                                    context,
                                    R.color.color_black_alpha_twenty_five
                                )
                            background = drawable
                        }
                        val imageView: ZRoundedImageView = findViewById(R.id.imageView)
                        imageView.layoutParams =
                            FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.MATCH_PARENT,
                                FrameLayout.LayoutParams.MATCH_PARENT
                            )
                        // Shows the first image not given its own tile, index 2 when two tiles
                        // exist.
                        AtomicViewUtils.bindImageOrHide(
                            imageView,
                            ListUtils2.getSafely(layout.childCount, it),
                            null
                        )
                        AtomicViewUtils.applyOutlineRadiusWithBottom(
                            baseSpacing.toFloat(),
                            0,
                            this
                        )
                        layout.addView(this)
                    }
                }
            }

            imagesLayout?.visibility = View.VISIBLE
        }

        // A missing list hides the row, while a non-null list made it visible above.
        if (data.images == null) {
            imagesLayout?.visibility = View.GONE
        }

        // Tags show only when tags is non-null. newTagList replaces it when both are present, but
        // newTagList alone is never shown.
        if (currentData?.tags != null && data.tags != null) {
            if (currentData?.newTagList != null && data.newTagList != null) {
                addTags(context, tagsLayout, data.newTagList)
            } else {
                addTags(context, tagsLayout, data.tags)
            }
            tagsLayout?.visibility = View.VISIBLE
            tagsScrollView?.visibility = View.VISIBLE
        } else {
            tagsLayout?.visibility = View.GONE
            tagsScrollView?.visibility = View.GONE
        }
    }

    companion object {
        const val defaultValue = 0

        @JvmStatic
        fun addTags(context: Context, viewGroup: LinearLayout?, data: List<TagData>?) {
            viewGroup?.removeAllViews()
            data?.map {
                viewGroup?.addView(
                    AtomicViewUtils.createTag(
                        context,
                        it,
                        LayoutConfigData(
                            leftPaddingResId = R.dimen.sushi_spacing_micro,
                            rightPaddingResId = R.dimen.sushi_spacing_micro,
                            topPaddingResId = R.dimen.sushi_spacing_mini,
                            bottomPaddingResId = R.dimen.sushi_spacing_mini,

                            minHeightResId = R.dimen.sushi_spacing_page_side,
                            maxHeightResId = R.dimen.sushi_spacing_page_side
                        )
                    )
                )
            }
        }
    }
}
