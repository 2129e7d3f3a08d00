/*
 * Renders a card with a title, a subtitle, a header image, one or two bottom tags and an optional
 * bordered block of rows, all over a rounded gradient background. setData stores the data, then
 * binds every part of the view. The first four rows go into fixed slots that are found once in
 * init. Rows from index four on are inflated again into a LinearLayout on each bind. Both paths
 * fill a row through bindItem. The click listeners set in init read the stored data at click time,
 * so they always act on the latest setData call.
 */
package com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type10

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.staticviews.StaticTextView
import com.zomato.ui.atomiclib.atom.staticviews.setTextData
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator
import com.zomato.ui.atomiclib.utils.createTag
import com.zomato.ui.atomiclib.utils.dpToPxInt
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.parseOrientation
import com.zomato.ui.atomiclib.utils.resolveColorWithAlpha
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.atomiclib.utils.setBorder
import com.zomato.ui.atomiclib.utils.setConfig
import com.zomato.ui.atomiclib.utils.setMargins
import com.zomato.ui.atomiclib.utils.setPaddingFromResources
import com.zomato.ui.atomiclib.utils.setTrackingClickListener
import com.zomato.ui.lib.utils.setGradientBackground

/**
 * A snippet view bound through DataBindable; the optional interaction receives the card and
 * bottom-tag clicks, and a null interaction makes every click a no-op.
 */
class MultiLineTextSnippetType10 @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: MultiLineTextSnippetType10Interaction? = null
) : ConstraintLayout(ctx, attrs, defStyleAttr), DataBindable<MultilineTextSnippetDataType10> {

    /**
     * Callbacks for the two kinds of click; the tag callback fires only when the tagged data has a
     * non-null clickAction.
     */
    interface MultiLineTextSnippetType10Interaction {
        fun onMultiLineTextSnippetType10BottomTagClicked(actionItemData: ActionItemData)
        fun onMultiLineTextSnippetType10Clicked(data: MultilineTextSnippetDataType10?)
    }

    /**
     * Holds the last value passed to setData, including null, which the click listeners read;
     * after setData(null) the views keep their old content but clicks are ignored.
     */
    internal var data: MultilineTextSnippetDataType10? = null
    /**
     * Pixel corner radius used for both the middle border and the card background when the data
     * gives none.
     */
    private val defaultCornerRadius = resources.getDimension(R.dimen.dimen_16)
    private val titleView: StaticTextView
    private val subtitleView: StaticTextView
    private val middleBackground: FrameLayout
    /**
     * This view and dummyView2 are only ever shown and hidden together with middleBackground.
     */
    private val dummyView: View
    private val dummyView2: View
    private val middleContainer: LinearLayout
    private val topImage: ZRoundedImageView
    private val bottomTag: ZTag
    private val bottomTag2: ZTag
    /**
     * Fixed slots for rows at indices 0 to 3, in that order; each holds its own title, separator
     * and tag views, found inside the slot.
     */
    private val item1: View
    private val item2: View
    private val item3: View
    private val item4: View
    private val item1TagsLayout: LinearLayout
    private val item1TagsScroll: HorizontalScrollView
    private val item1Separator: ZSeparator
    private val item1Title: StaticTextView
    private val item2TagsLayout: LinearLayout
    private val item2TagsScroll: HorizontalScrollView
    private val item2Separator: ZSeparator
    private val item2Title: StaticTextView
    private val item3TagsLayout: LinearLayout
    private val item3TagsScroll: HorizontalScrollView
    private val item3Separator: ZSeparator
    private val item3Title: StaticTextView
    private val item4TagsLayout: LinearLayout
    private val item4TagsScroll: HorizontalScrollView
    private val item4Separator: ZSeparator
    private val item4Title: StaticTextView

    companion object {
        /**
         * Used both as zero padding and as the index of the first row.
         */
        const val DEFAULT_VALUE = 0
    }

    init {
        View.inflate(context, R.layout.layout_multiline_text_snippet_type_10, this)
        titleView = findViewById(R.id.title)
        subtitleView = findViewById(R.id.subtitle)
        middleBackground = findViewById(R.id.middle_bg)
        dummyView = findViewById(R.id.dummy_view)
        dummyView2 = findViewById(R.id.dummy_view2)
        middleContainer = findViewById(R.id.middle_container)
        topImage = findViewById(R.id.top_image)
        bottomTag = findViewById(R.id.bottom_tag)
        bottomTag2 = findViewById(R.id.bottom_tag_2)
        item1 = findViewById(R.id.item1)
        item2 = findViewById(R.id.item2)
        item3 = findViewById(R.id.item3)
        item4 = findViewById(R.id.item4)
        item1TagsLayout = item1.findViewById(R.id.tagsLayout)
        item1TagsScroll = item1.findViewById(R.id.tags_hsv)
        item1Separator = item1.findViewById(R.id.separator)
        item1Title = item1.findViewById(R.id.title)
        item2TagsLayout = item2.findViewById(R.id.tagsLayout)
        item2TagsScroll = item2.findViewById(R.id.tags_hsv)
        item2Separator = item2.findViewById(R.id.separator)
        item2Title = item2.findViewById(R.id.title)
        item3TagsLayout = item3.findViewById(R.id.tagsLayout)
        item3TagsScroll = item3.findViewById(R.id.tags_hsv)
        item3Separator = item3.findViewById(R.id.separator)
        item3Title = item3.findViewById(R.id.title)
        item4TagsLayout = item4.findViewById(R.id.tagsLayout)
        item4TagsScroll = item4.findViewById(R.id.tags_hsv)
        item4Separator = item4.findViewById(R.id.separator)
        item4Title = item4.findViewById(R.id.title)
        // Only vertical padding is set; horizontal spacing comes from the layout and from row
        // margins.
        setPadding(DEFAULT_VALUE, resources.getDimensionPixelOffset(R.dimen.size18), DEFAULT_VALUE, resources.getDimensionPixelOffset(R.dimen.size18))
        // The whole card reports a click only when data is non-null.
        setOnClickListener {
            data?.let {
                interaction?.onMultiLineTextSnippetType10Clicked(it)
            }
        }
        // The first lambda supplies the tracked item lazily, so it always uses the current data
        // rather than the data at init time.
        setTrackingClickListener(
            bottomTag,
            { data?.bottomTag }
        ) { data?.bottomTag?.clickAction?.let { interaction?.onMultiLineTextSnippetType10BottomTagClicked(it) } }

        setTrackingClickListener(
            bottomTag2,
            { data?.bottomTag2 }
        ) { data?.bottomTag2?.clickAction?.let { interaction?.onMultiLineTextSnippetType10BottomTagClicked(it) } }
    }

    /**
     * Shared by the fixed slots and the inflated extra rows. It makes the row visible and sets a
     * white title and the separator config. A null tags list hides the scroll row, while an empty
     * list clears it and leaves it visible but empty.
     */
    private fun bindItem(
        view: View,
        title: StaticTextView,
        titleData: TextData?,
        separator: ZSeparator,
        separatorData: SnippetConfigSeparator?,
        tagsLayout: LinearLayout,
        tags: List<TagData>?,
        tagsScroll: HorizontalScrollView
    ) {
        view.visibility = View.VISIBLE
        // Uses the same text type and white colour as the card title and subtitle.
        val titleZtextData = ZTextData.create(23, titleData, colorResId = R.color.sushi_white)
        title.setTextData(titleZtextData)
        separator.setConfig(separatorData)
        if (tags != null) {
            // Clears tags from an earlier bind, since the same slot views are reused across
            // setData calls.
            tagsLayout.removeAllViews()
            tags.forEach { tagData ->
                val tag = createTag(
                    context,
                    tagData,
                    LayoutConfigData(
                        0,
                        R.dimen.sushi_spacing_micro,
                        0,
                        R.dimen.sushi_spacing_micro,
                        R.dimen.sushi_spacing_mini,
                        R.dimen.sushi_spacing_mini,
                        R.dimen.sushi_spacing_page_side,
                        R.dimen.sushi_spacing_page_side
                    )
                )
                tagsLayout.addView(tag)
            }
            tagsLayout.visibility = View.VISIBLE
            tagsScroll.visibility = View.VISIBLE
        } else {
            tagsLayout.visibility = View.GONE
            tagsScroll.visibility = View.GONE
        }
    }

    /**
     * Binds every part of the view on each call and sets each visibility both ways, so a recycled
     * view shows nothing left over from earlier data.
     */
    override fun setData(data: MultilineTextSnippetDataType10?) {
        this.data = data
        if (data == null) return
        titleView.setTextData(ZTextData.create(23, data.titleData, colorResId = R.color.sushi_white))
        subtitleView.setTextData(ZTextData.create(23, data.subtitleData, colorResId = R.color.sushi_white))
        // takeIf turns an empty list into null, so zero rows take the same hide-everything branch
        // as a missing container.
        val items = data.middleContainer?.items?.takeIf { it.isNotEmpty() }
        if (items != null) {
            middleBackground.visibility = View.VISIBLE
            dummyView.visibility = View.VISIBLE
            dummyView2.visibility = View.VISIBLE
            // Grey 100 is the fallback for both fill and border colour; a corner radius of 12 from
            // the data becomes 12 dp in pixels, and border width falls back to the femto spacing.
            middleBackground.setBorder(
                resolveColorWithAlpha(context, data.middleContainer?.bgColor)
                    ?: context.resources.getColor(R.color.sushi_grey_100),
                data.middleContainer?.cornerRadius?.dpToPxInt()?.toFloat() ?: defaultCornerRadius,
                resolveColorWithAlpha(context, data.middleContainer?.borderColor)
                    ?: context.resources.getColor(R.color.sushi_grey_100),
                data.middleContainer?.borderWidth?.dpToPxInt()
                    ?: resources.getDimensionPixelOffset(R.dimen.sushi_spacing_femto),
                null
            )
            // The let block returns Unit, which is non-null, so the elvis branch runs only when no
            // row exists at that index; with two rows, slots 1 and 2 are bound and slots 3 and 4
            // are hidden.
            items.getOrNull(DEFAULT_VALUE)?.let { item ->
                bindItem(item1, item1Title, item.titleData, item1Separator, item.bottomSeparator, item1TagsLayout, item.tags, item1TagsScroll)
            } ?: run { item1.visibility = View.GONE }
            items.getOrNull(1)?.let { item ->
                bindItem(item2, item2Title, item.titleData, item2Separator, item.bottomSeparator, item2TagsLayout, item.tags, item2TagsScroll)
            } ?: run { item2.visibility = View.GONE }
            items.getOrNull(2)?.let { item ->
                bindItem(item3, item3Title, item.titleData, item3Separator, item.bottomSeparator, item3TagsLayout, item.tags, item3TagsScroll)
            } ?: run { item3.visibility = View.GONE }
            items.getOrNull(3)?.let { item ->
                bindItem(item4, item4Title, item.titleData, item4Separator, item.bottomSeparator, item4TagsLayout, item.tags, item4TagsScroll)
            } ?: run { item4.visibility = View.GONE }
            // Items beyond the four fixed slots are inflated into the middle container
            if (items.size > 4) {
                // Old extra rows are removed first so that rebinding does not stack duplicates.
                middleContainer.removeAllViews()
                middleContainer.visibility = View.VISIBLE
                for (i in 4 until items.size) {
                    // Inflated without attaching, and then the parameters are replaced with
                    // match-parent width and wrap-content height.
                    val viewItem = LayoutInflater.from(context).inflate(R.layout.layout_multiline_text_snippet_type_10_middle_container_item, this, false)
                    viewItem.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
                    // Only the end margin is non-zero, which gives each extra row trailing space.
                    setMargins(
                        viewItem,
                        start = viewItem.context.resources.getDimensionPixelOffset(R.dimen.dimen_0),
                        top = viewItem.context.resources.getDimensionPixelOffset(R.dimen.dimen_0),
                        end = viewItem.context.resources.getDimensionPixelOffset(R.dimen.size18),
                        bottom = viewItem.context.resources.getDimensionPixelOffset(R.dimen.dimen_0)
                    )
                    // The index i is always below items.size here, so getOrNull never yields null
                    // in this loop.
                    bindItem(
                        viewItem,
                        viewItem.findViewById(R.id.title),
                        items.getOrNull(i)?.titleData,
                        viewItem.findViewById(R.id.separator),
                        items.getOrNull(i)?.bottomSeparator,
                        viewItem.findViewById(R.id.tagsLayout),
                        items.getOrNull(i)?.tags,
                        viewItem.findViewById(R.id.tags_hsv)
                    )
                    middleContainer.addView(viewItem)
                }
            } else {
                // With four or fewer rows, extra rows left from an earlier, longer list are
                // cleared.
                middleContainer.removeAllViews()
                middleContainer.visibility = View.GONE
            }
        } else {
            // With no rows, the whole middle block and every fixed slot are hidden.
            middleBackground.visibility = View.GONE
            middleContainer.removeAllViews()
            middleContainer.visibility = View.GONE
            dummyView.visibility = View.GONE
            dummyView2.visibility = View.GONE
            item1.visibility = View.GONE
            item2.visibility = View.GONE
            item3.visibility = View.GONE
            item4.visibility = View.GONE
        }
        // The header image is loaded whatever the state of the middle block.
        AtomicViewUtils.loadImageData(topImage, data.headerTopImage, null)
        // In a ConstraintLayout a width of 0 means match constraints, so the first tag stretches
        // to the space its constraints give when a second tag is present; otherwise it wraps its
        // content.
        if (data.bottomTag2 != null) {
            bottomTag.updateLayoutParams {
                width = 0
            }
        } else {
            bottomTag.updateLayoutParams {
                width = LayoutParams.WRAP_CONTENT
            }
        }
        bottomTag.setTagData(data.bottomTag)
        bottomTag.setBackgroundColorOrGradient(data.bottomTag)
        // Both tags get the same base and macro padding after their data is applied.
        bottomTag.setPaddingFromResources(R.dimen.sushi_spacing_base, R.dimen.sushi_spacing_macro, R.dimen.sushi_spacing_base, R.dimen.sushi_spacing_macro)
        bottomTag2.setTagData(data.bottomTag2)
        bottomTag2.setBackgroundColorOrGradient(data.bottomTag2)
        bottomTag2.setPaddingFromResources(R.dimen.sushi_spacing_base, R.dimen.sushi_spacing_macro, R.dimen.sushi_spacing_base, R.dimen.sushi_spacing_macro)
        // A corner radius in the data is treated as dp and converted to pixels; otherwise the
        // dimen_16 default applies.
        val cornerRadius = data.cornerRadius?.dpToPxInt()?.toFloat() ?: defaultCornerRadius
        // With no gradient in the data, an onion 800 to 900 gradient is used.
        val bgGradient = data.bgGradient ?: GradientColorData(
            arrayListOf(
                ColorData(type = "onion", tint = "800"),
                ColorData(type = "onion", tint = "900")
            )
        )

        // The eight floats are the x and y radii for each of the four corners, all the same here.
        // The orientation comes from the data gradient and falls back to top-to-bottom when
        // parsing yields null. The stroke is transparent with zero width.
        setGradientBackground(
            this@MultiLineTextSnippetType10,
            bgGradient,
            floatArrayOf(
                cornerRadius,
                cornerRadius,
                cornerRadius,
                cornerRadius,
                cornerRadius,
                cornerRadius,
                cornerRadius,
                cornerRadius
            ),
            data.bgGradient.parseOrientation() ?: GradientDrawable.Orientation.TOP_BOTTOM,
            resources.getColor(R.color.color_transparent),
            resources.getDimensionPixelOffset(R.dimen.dimen_0)
        )
    }
}
