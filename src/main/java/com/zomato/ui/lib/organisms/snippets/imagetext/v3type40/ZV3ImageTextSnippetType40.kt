/*
 * Builds a card-style snippet by inflating a layout into this ConstraintLayout, caching its child
 * views once in init and then binding a ZV3ImageTextSnippetDataType40 onto them in setData.
 * setData picks the card background and image corners and margins from shouldAddMargin, then fills
 * the texts, a bottom-left label, a top-left tag and two flexbox tag rows. Both tag rows are
 * rebuilt through addTagsToLayout. The click listener reads snippetData only when a click happens,
 * so it always sees whatever the most recent setData call stored.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type40

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.application.zomato.partner.dining.R
import com.google.android.flexbox.FlexboxLayout
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.utils.applyMargins
import com.zomato.ui.atomiclib.utils.applyOutlineRadius
import com.zomato.ui.atomiclib.utils.applyOutlineRadiusWithBottom
import com.zomato.ui.atomiclib.utils.bindImageOrHide
import com.zomato.ui.atomiclib.utils.createTag
import com.zomato.ui.atomiclib.utils.getPixelOffset
import com.zomato.ui.atomiclib.utils.resolveColor
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.atomiclib.utils.safeGet
import com.zomato.ui.atomiclib.utils.setBackgroundWithStroke
import com.zomato.ui.atomiclib.utils.setPaddingOptional
import com.zomato.ui.atomiclib.utils.setRoundedBackgroundWithStroke
import com.zomato.ui.atomiclib.utils.setTextWithOptions
import com.zomato.ui.atomiclib.utils.setTrackingClickListener
import com.zomato.ui.lib.snippets.ZImageTagView

class ZV3ImageTextSnippetType40 @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: ImageTextV3Type40ClickListener? = null
) : ConstraintLayout(ctx, attrs, defStyleAttr), DataBindable<ZV3ImageTextSnippetDataType40> {

    /**
     * setData writes this first, even for null input, so a later click passes null to the listener
     * after a null bind.
     */
    internal var snippetData: ZV3ImageTextSnippetDataType40? = null
    /**
     * These dimensions are resolved once at construction; smallCornerRadius also serves as left
     * and bottom padding for image tags.
     */
    private val smallCornerRadius = context.resources.getDimension(R.dimen.sushi_spacing_femto)
    private val tagPadding = context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_mini)
    private val imageMargin = context.resources.getDimensionPixelOffset(R.dimen.size_8)
    private val largeCornerRadius = context.resources.getDimension(R.dimen.size_20)
    private val cornerRadius = context.resources.getDimension(R.dimen.sushi_spacing_extra)

    private val titleView: ZTextView
    private val imageView: ZRoundedImageView
    private val topTagsLayout: FlexboxLayout
    private val bottomTagsLayout: FlexboxLayout
    private val subtitleView: ZTextView
    private val subtitle2View: ZTextView
    private val subtitle3View: ZTextView
    private val subtitle4View: ZTextView
    private val bottomLeftTitleView: ZTextView
    private val topLeftTagView: ZImageTagView

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_v3_image_text_snippet_type_40, this)
        layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        titleView = findViewById(R.id.title)
        imageView = findViewById(R.id.image)
        topTagsLayout = findViewById(R.id.tagsFlexBox)
        bottomTagsLayout = findViewById(R.id.bottomTagsFlexBox)
        subtitleView = findViewById(R.id.subtitle)
        subtitle2View = findViewById(R.id.subtitle2)
        subtitle3View = findViewById(R.id.subtitle3)
        subtitle4View = findViewById(R.id.subtitle4)
        bottomLeftTitleView = findViewById(R.id.bottom_left_title)
        topLeftTagView = findViewById(R.id.top_left_tag)

        val elevationInPx = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_micro).toFloat()
        elevation = elevationInPx

        // Both lambdas read snippetData lazily, so this one listener set in init stays correct
        // across rebinds.
        setTrackingClickListener({ snippetData }, { interaction?.onV3ImageTextSnippetType40Clicked(snippetData) })
        setPaddingOptional(null, null, null, R.dimen.sushi_spacing_base)
    }

    /**
     * Clears the layout first so that repeated binds do not stack old tags, then adds one child
     * per tag in list order. An empty list leaves the layout empty.
     */
    fun addTagsToLayout(tags: List<TagData>, layout: FlexboxLayout, endMargin: Int?) {
        layout.removeAllViews()
        tags.forEach { tag ->
            if (!tag.image?.url.isNullOrBlank()) {
                ZImageTagView(context).apply {
                    setTagData(tag)
                    setPadding(smallCornerRadius.toInt(), tagPadding, tagPadding, smallCornerRadius.toInt())
                }.also { layout.addView(it) }
            } else {
                layout.addView(
                    createTag(
                        context,
                        tag,
                        LayoutConfigData(
                            0,
                            endMargin ?: R.dimen.sushi_spacing_mini,
                            0,
                            R.dimen.sushi_spacing_mini,
                            R.dimen.sushi_spacing_mini,
                            R.dimen.sushi_spacing_mini,
                            R.dimen.sushi_spacing_page_side,
                            R.dimen.sushi_spacing_page_side
                        )
                    )
                )
            }
        }
    }

    @SuppressLint("ResourceAsColor")
    override fun setData(data: ZV3ImageTextSnippetDataType40?) {
        snippetData = data
        // Returning here leaves every child view showing whatever the previous bind put there.
        data ?: return
        // Only an explicit true takes the spaced branch; false and null both take the bordered
        // branch.
        val shouldAddSpacing = data.shouldAddMargin == true
        val itemSpacing = imageMargin
        val localImageView = imageView

        if (shouldAddSpacing) {
            setBackgroundWithStroke(
                resolveColor(context, data.bgColor) ?: ContextCompat.getColor(context, R.color.color_transparent),
                context.resources.getDimension(R.dimen.size24),
                ContextCompat.getColor(context, R.color.color_transparent),
                getPixelOffset(R.dimen.sushi_spacing_femto, context),
                null
            )

            // The first three arguments get imageMargin and the last gets 0, so the image is inset
            // from the card but not on the fourth side.
            localImageView.applyMargins(itemSpacing, itemSpacing, itemSpacing, 0)
            applyOutlineRadiusWithBottom(largeCornerRadius, 0, localImageView)
        } else {
            setBackgroundWithStroke(
                ContextCompat.getColor(context, R.color.sushi_white),
                cornerRadius,
                ContextCompat.getColor(context, R.color.sushi_grey_200),
                getPixelOffset(R.dimen.sushi_spacing_pico, context),
                null
            )

            applyOutlineRadius(cornerRadius, 0, localImageView)
            // The margins are reset explicitly because the same view may have been bound earlier
            // with shouldAddMargin true and would otherwise keep the inset.
            localImageView.applyMargins(0, 0, 0, 0)
        }
        imageView.bindImageOrHide(data.image, null)
        titleView.setTextWithOptions(data.titleData)
        subtitleView.setTextWithOptions(data.subtitleData)
        subtitle2View.setTextWithOptions(data.subtitle2Data)
        subtitle3View.setTextWithOptions(data.subtitle3Data)
        subtitle4View.setTextWithOptions(data.subtitle4Data)

        // bottom left container
        val bottomLeftContainerColor = context?.let { resolveColor(it, data.bottomLeftContainerData?.bgColor) } ?: 0
        // Only the first entry of border.colors is used, read through safeGet; the fallback is
        // sushi_grey_200.
        val bottomLeftContainerBorderColor = context?.let { ctx -> resolveColor(ctx, data.bottomLeftContainerData?.border?.colors?.let { safeGet(0, it) }) }
            ?: ContextCompat.getColor(context, R.color.sushi_grey_200)
        val bottomLeftTextView = bottomLeftTitleView
        bottomLeftTextView.setTextWithOptions(data.bottomLeftContainerData?.title)
        setRoundedBackgroundWithStroke(
            bottomLeftTextView,
            bottomLeftContainerColor,
            floatArrayOf(smallCornerRadius, smallCornerRadius, cornerRadius, cornerRadius, smallCornerRadius, smallCornerRadius, smallCornerRadius, smallCornerRadius),
            bottomLeftContainerBorderColor,
            context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_pico)
        )

        // top left container
        val topLeftTag = topLeftTagView
        // An unresolved background falls back to white and an unresolved border to transparent.
        val topLeftTagBgColor = resolveColor(context, data.topLeftTag?.tagColorData)
            ?: context.resources.getColor(R.color.sushi_white)
        val topLeftTagBorderColor = resolveColor(context, data.topLeftTag?.borderColor)
            ?: context.resources.getColor(R.color.color_transparent)
        ZImageTagView.bindTagData(topLeftTag, data.topLeftTag)
        // itemSpacing pads the tag horizontally and tagPadding pads it vertically, so the
        // horizontal padding is wider.
        topLeftTag.setPadding(itemSpacing, tagPadding, itemSpacing, tagPadding)
        setRoundedBackgroundWithStroke(
            topLeftTag,
            topLeftTagBgColor,
            floatArrayOf(largeCornerRadius, largeCornerRadius, smallCornerRadius, smallCornerRadius, largeCornerRadius, largeCornerRadius, smallCornerRadius, smallCornerRadius),
            topLeftTagBorderColor,
            context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_femto)
        )

        // top tags
        val topTagsData = data.topTagsData
        topTagsLayout.apply {
            // A null or empty list only hides the row; its old children stay until a later
            // non-empty bind clears them.
            if (!topTagsData.isNullOrEmpty()) {
                visibility = View.VISIBLE
                addTagsToLayout(topTagsData, this, null)
            } else visibility = View.GONE
        }

        // bottom tags
        val bottomTagData = data.bottomTagsData
        bottomTagsLayout.apply {
            if (!bottomTagData.isNullOrEmpty()) {
                visibility = View.VISIBLE
                // The bottom row passes a femto end margin, so its text tags sit closer together
                // than the top row's mini-margin tags.
                addTagsToLayout(bottomTagData, this, R.dimen.sushi_spacing_femto)
            } else visibility = View.GONE
        }
    }
}
