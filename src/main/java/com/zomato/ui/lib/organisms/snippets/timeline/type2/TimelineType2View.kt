/*
 * Renders a collapsible timeline card: a header with title, subtitle, optional left image and
 * right icon, a vertical list of timeline rows built at bind time, and a footer with a
 * description. setData is the entry point that ties the parts together. It stores the data,
 * rebuilds the rows into timelineContainer, binds the header and footer, then applies the expanded
 * or collapsed visibility, the top margin and the header separator. The stored data field is
 * shared state: the header right icon reads it instead of its argument, and updateExpandedState
 * reads it to decide footer visibility. Clicks are forwarded to the optional TimelineInteraction
 * passed at construction.
 */
package com.zomato.ui.lib.organisms.snippets.timeline.type2

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.airbnb.lottie.LottieDrawable
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.ScaleTouchListener
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.organisms.snippets.accordion.type1.FooterType2
import com.zomato.ui.lib.organisms.snippets.accordion.type1.Header
import com.zomato.ui.lib.organisms.snippets.accordion.type1.Timeline
import com.zomato.ui.lib.organisms.snippets.timeline.TimelineHelper
import com.zomato.ui.lib.organisms.snippets.timeline.type1.TimelineActions
import com.zomato.ui.lib.utils.LayoutUtils

class TimelineType2View @JvmOverloads constructor(
    ctx: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0,
    interactionListener: TimelineInteraction? = null
) : ConstraintLayout(ctx, attributeSet, defStyle), DataBindable<TimelineDataType2> {

    /**
     * Holds one inflated row per timeline entry; it is cleared and refilled on every bind, and its
     * alpha and visibility drive the expand and collapse effect.
     */
    private val timelineContainer: LinearLayout
    private val headerTitle: ZTextView
    private val headerSubtitle: ZTextView
    private val headerImage: ZRoundedImageView
    private val footerTitle: ZTextView
    private val footerSubtitle: ZTextView
    private val footerRightIcon: ZIconFontTextView
    internal val headerRightIcon: ZIconFontTextView
    private val footerDescription: ZTextView
    private val footerContainer: ConstraintLayout
    /**
     * Last bound model, assigned before any child view is bound so that the header right icon, its
     * click handler and updateExpandedState can read it; it stays null until setData is called.
     */
    internal var data: TimelineDataType2? = null
    internal val headerSeparator: ZSeparator
    /**
     * Fallback edge length in pixels for a row's rounded image when the image data gives no height
     * or width.
     */
    private val imageSize = resources.getDimensionPixelSize(R.dimen.size_28)
    /**
     * Fallback in pixels for the icon column width and for the Lottie view size when the data
     * carries no dimension.
     */
    private val timelineWidth: Int =
        resources.getDimensionPixelSize(R.dimen.size_50)

    /**
     * Fixed at construction; there is no setter, so a view built without a listener never forwards
     * clicks.
     */
    val interaction: TimelineInteraction? = interactionListener

    companion object {
        private const val ZERO = 0
    }

    init {
        // Inflating with this as root attaches the layout's children directly to this view, so
        // every findViewById below resolves inside that inflated tree.
        inflate(context, R.layout.layout_timeline_type_2, this)
        timelineContainer = rootView.findViewById(R.id.timeline_type_2_container)
        // Clears any click listener on the rows container; row buttons set their own listeners
        // later.
        timelineContainer.setOnClickListener(null)
        headerTitle = rootView.findViewById(R.id.header_title)
        headerSubtitle = rootView.findViewById(R.id.header_subtitle)
        headerImage = rootView.findViewById(R.id.header_left_image)
        headerRightIcon = rootView.findViewById(R.id.right_icon_timeline_type_2)
        footerContainer = rootView.findViewById(R.id.footer_title_container)
        footerTitle = rootView.findViewById(R.id.footer_title)
        footerSubtitle = rootView.findViewById(R.id.footer_subtitle)
        footerRightIcon = rootView.findViewById(R.id.footer_right_icon)
        footerDescription = rootView.findViewById(R.id.footer_description)
        headerSeparator = rootView.findViewById(R.id.header_bottom_separator)
    }

    /**
     * Shows and styles the footer box when footer.footerContainer exists and hides it otherwise;
     * the description below is bound in both cases, from footer.description, so it can appear
     * without the box.
     */
    private fun setupFooterData(footer: FooterType2?) {
        val container = footerContainer
        footer?.footerContainer?.run {
            container.visibility = VISIBLE

            // Title, subtitle and right icon all come from the footer container object, each
            // styled with a fixed colour resource.
            AtomicViewUtils.applyTextDataHidden(
                footerTitle,
                ZTextData.create(
                    _id = 21, textData = this?.title, colorResId = R.color.sushi_black
                )
            )

            AtomicViewUtils.applyTextDataHidden(
                footerSubtitle,
                ZTextData.create(
                    _id = 24, textData = this?.subtitle1, colorResId = R.color.sushi_grey_700
                )
            )

            AtomicViewUtils.setZIconData(
                footerRightIcon,
                ZIconData.create(
                    iconData = this?.rightIcon
                )
            )

            // Enables the icon's touch animation together with the scale touch listener below,
            // which uses a 0.95 scale and 100 ms timing.
            footerRightIcon.touchAnimationEnabled = true

            // Any exception thrown while attaching the touch listener is swallowed, so the rest of
            // the footer binding still runs.
            try {
                footerRightIcon.setOnTouchListener(
                    ScaleTouchListener(0.95f, 100L, false)
                )
            } catch (e: Exception) {
            }
            // The click forwards the right icon's clickAction, which may be null; no listener is
            // attached here when no interaction was supplied.
            if (interaction != null) {
                footerRightIcon.setOnClickListener {
                    interaction.onTimelineFooterRightIconClicked(rightIcon?.clickAction)
                }
            }

            // Background colour comes from the container's bgColor through resolveColorWithAlpha,
            // falling back to white when that yields null; it is painted with micro-spacing
            // rounded corners.
            val bgColor =
                AtomicViewUtils.resolveColorWithAlpha(context, this?.bgColor)
                    ?: resources.getColor(R.color.sushi_white)

            AtomicViewUtils.setCornerBackground(
                resources.getDimension(R.dimen.sushi_spacing_micro), bgColor, container
            )
        } ?: run {
            // A null footer or a footer without a container collapses the box entirely.
            container.visibility = GONE
        }

        // Bound outside the run block, so the description follows footer.description even when the
        // footer container is absent.
        AtomicViewUtils.applyTextDataHidden(
            footerDescription,
            ZTextData.create(
                _id = 11, textData = footer?.description, colorResId = R.color.sushi_grey_500
            )
        )
    }

    /**
     * A null header skips every step, so header views keep whatever the previous bind left in
     * them.
     */
    private fun setupHeaderData(header: Header?) {

        header?.run {
            AtomicViewUtils.applyTextDataHidden(
                headerTitle,
                ZTextData.create(
                    _id = 33, textData = title, colorResId = R.color.sushi_grey_900
                )
            )

            AtomicViewUtils.applyTextDataHidden(
                headerSubtitle,
                ZTextData.create(
                    _id = 11, textData = subtitle1, colorResId = R.color.sushi_grey_900
                )
            )

            // The left image is shown only when leftImage is present; its size is taken from the
            // data in dp, otherwise size_44 pixels per side.
            headerImage.run {
                leftImage?.let { leftImageData ->
                    visibility = VISIBLE

                    val defaultSize = resources.getDimensionPixelSize(R.dimen.size_44)
                    val roundedCornerRadius = LayoutUtils.getCornerRadius(
                        this, leftImageData.type, null
                    )

                    val lp = layoutParams
                    // Width and height are applied only when the view sits in ConstraintLayout
                    // params, then requestLayout makes the new size take effect.
                    if (lp is ConstraintLayout.LayoutParams) {
                        lp.height = leftImageData.height?.run {
                            AtomicViewUtils.dpToPxInt(this)
                        } ?: defaultSize

                        lp.width = leftImageData.width?.run {
                            AtomicViewUtils.dpToPxInt(this)
                        } ?: defaultSize
                    }

                    requestLayout()

                    // Corner radius comes from LayoutUtils for the image's type before the image
                    // is loaded.
                    setCornerRadius(roundedCornerRadius)

                    AtomicViewUtils.loadImageWithListener(
                        this, leftImageData, null
                    )

                } ?: run {
                    visibility = GONE
                }
            }

            headerRightIcon.run {
                // Reads the right icon from the stored data rather than from the header argument;
                // this works only because setData assigns data before calling this method.
                val rightIconData = this@TimelineType2View.data?.header?.rightIcon
                if (rightIconData != null) {
                    visibility = VISIBLE
                    AtomicViewUtils.setIconData(
                        this, rightIconData
                    )

                    // The handler reads data when the click happens, so it reports the right icon
                    // and expanded flag of the latest bind, treating a null isExpanded as false.
                    setOnClickListener {
                        this@TimelineType2View.data?.let {
                            interaction?.trackRightIconClick(it.header?.rightIcon, it.isExpanded == true)
                        }
                    }
                } else {
                    visibility = GONE
                }
            }
        }
    }

    /**
     * Rebuilds every timeline row from scratch: it normalises icon-column widths, inflates a row
     * per entry, fills its content, picks Lottie, image or no icon, draws connecting links, then
     * adjusts single-item rows and the last row's padding.
     */
    private fun setupTimelineData(list: List<Timeline>?) {
        // Rows from a previous bind are removed first, so rebinding never duplicates rows.
        timelineContainer.removeAllViews()

        // Every timeline gets the widest icon column, at least 50
        var maxWidth = list?.maxOfOrNull { it.width ?: 0 }
            ?.coerceAtLeast(50) ?: 50

        // Writes the shared width back into each Timeline, changing the caller's objects. Example:
        // widths 40, 64 and null give 64 for all three; all null, or all below 50, give 50; an
        // empty or null list gives 50 and has no rows to update.
        list?.forEach { it.width = maxWidth }

        // A null or empty list adds no rows, leaving the container empty after the clear above.
        list?.takeIf { it.isNotEmpty() }?.forEachIndexed { index, timeline ->
            val isLast = index == list.size - 1
            // Each row is inflated detached (null parent) and added to timelineContainer only
            // after it is fully configured.
            val itemLayout = LayoutInflater.from(context)
                .inflate(R.layout.layout_timeline_type_1_item, null, false) as ConstraintLayout

            val itemContext = context

            // The row's content column is shown only when the entry has items; otherwise it is
            // hidden and the row shows just its icon and links.
            itemLayout.findViewById<LinearLayout>(R.id.container).apply {
                timeline?.items?.takeIf { it.isNotEmpty() }?.let { items ->
                    visibility = VISIBLE
                    // Each entry's items are rendered in order into the content column; each item
                    // becomes a text view, a tag chip or a button, chosen by its runtime type.
                    removeAllViews()

                    // Loop-based dynamic render
                    items.forEachIndexed { orderIndex, item ->
                        when (val content = item.item) {
                            is TextData -> {
                                // Bottom padding is nano except for the last text of several in a
                                // linked, expanded entry, which gets loose padding. Example: three
                                // items with a connecting link give loose padding to index 2 only;
                                // a single item counts as first and gets nano.
                                val isFirst = orderIndex == 0
                                val isLastInternal = orderIndex == items.size - 1
                                val hasConnectingLink = timeline.connectingLink != null

                                val isCollapsed = timeline?.isCollapsedState ?: false
                                ZTextView(itemContext).apply {
                                    setPadding(ZERO,
                                        ZERO,
                                        ZERO,
                                        if (!isLastInternal || isFirst || !hasConnectingLink || isCollapsed) resources.getDimensionPixelOffset(
                                            R.dimen.sushi_spacing_nano
                                        ) else resources.getDimensionPixelOffset(R.dimen.sushi_spacing_loose))
                                    gravity = Gravity.TOP
                                    AtomicViewUtils.applyTextDataHidden(
                                        this,
                                        ZTextData.create(
                                            _id = 14,
                                            textData = content,
                                            colorResId = R.color.sushi_black
                                        )
                                    )
                                }.let { addView(it) }
                            }
                            is TagData -> {
                                    // Tags become a bordered ZTextView whose background defaults
                                    // to white, its border to green_500, and its border width to
                                    // pico spacing.
                                    ZTextView(itemContext).apply {
                                        visibility = VISIBLE

                                        val defaultTagCorner = resources.getDimensionPixelSize(R.dimen.sushi_spacing_micro).toFloat()
                                        val defaultPaddingSide = resources.getDimensionPixelSize(R.dimen.sushi_spacing_macro)

                                        val bgColor = AtomicViewUtils.resolveColorWithAlpha(itemContext, content?.tagColorData)
                                            ?: resources.getColor(R.color.sushi_white)

                                        val borderColor = AtomicViewUtils.resolveColorWithAlpha(itemContext, content?.borderColor)
                                            ?: resources.getColor(R.color.sushi_green_500)

                                        val borderWidth = resources.getDimensionPixelSize(R.dimen.sushi_spacing_pico)

                                        AtomicViewUtils.setBorderedBackground(
                                            view = this, bgColor = bgColor, radius = defaultTagCorner,
                                            strokeColor = borderColor, strokeWidth = borderWidth
                                        )

                                        AtomicViewUtils.applyTextDataHidden(
                                            this,
                                            ZTextData.create(
                                                _id = 35, textData = content?.tagText
                                            )
                                        )

                                        // Vertical padding reuses the corner radius value in
                                        // pixels, while horizontal padding is macro spacing.
                                        val paddingVertical = defaultTagCorner.toInt()
                                        setPadding(defaultPaddingSide, paddingVertical, defaultPaddingSide, paddingVertical)
                                        gravity = Gravity.TOP

                                        // Explicit wrap_content params add an end margin so
                                        // consecutive tags in the column stay apart, plus a bottom
                                        // margin below each.
                                        layoutParams = LinearLayout.LayoutParams(
                                            ViewGroup.LayoutParams.WRAP_CONTENT,
                                            ViewGroup.LayoutParams.WRAP_CONTENT
                                        ).apply {
                                            marginEnd = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
                                            bottomMargin = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_mini)
                                        }
                                    }.let { addView(it) }
                                }
                            is ButtonData -> {
                                // The button is added before its params are edited: a view added
                                // without params receives the parent's default params, so
                                // layoutParams is non-null only after addView.
                                ZButton(itemContext).apply {
                                    addView(this)
                                    layoutParams.apply {
                                        width = LinearLayout.LayoutParams.WRAP_CONTENT
                                        height = LinearLayout.LayoutParams.WRAP_CONTENT

                                        (this as? ViewGroup.MarginLayoutParams)?.apply {
                                            topMargin = itemContext.resources.getDimensionPixelSize(R.dimen.sushi_spacing_micro)
                                            bottomMargin = itemContext.resources.getDimensionPixelSize(R.dimen.sushi_spacing_base)
                                        }
                                    }
                                    // The click forwards the same ButtonData that was bound, and
                                    // does so only when an interaction exists.
                                    setData(content, R.dimen.dimen_0)
                                    setOnClickListener {
                                        interaction?.onTimelineContainerButtonClicked(content)
                                    }
                                }
                            }
                        }
                    }

                } ?: run { visibility = GONE }
            }

            val iconContainer = itemLayout.findViewById<FrameLayout>(R.id.icon_container)
            val iconLottie = itemLayout.findViewById<ZLottieAnimationView>(R.id.animation_view)
            val imageView = itemLayout.findViewById<ZRoundedImageView>(R.id.rounded_image_view)

            // The icon column width comes from the normalised timeline width in dp, or from
            // timelineWidth when that width is null.
            val lp = iconContainer?.layoutParams as? FrameLayout.LayoutParams
            lp?.width = timeline.width?.let { w -> AtomicViewUtils.dpToPxInt(w) } ?: timelineWidth

            // When imageData is null none of the branches below runs, so the icon views keep the
            // visibility set by the inflated layout.
            timeline.imageData?.let { image ->
                val defaultMargin = itemContext.resources.getDimensionPixelSize(R.dimen.sushi_spacing_mini)

                // A non-empty animation URL takes priority; a plain image URL is used only when
                // there is no animation, and with neither both icon views are hidden.
                if (!image.animationData?.url.isNullOrEmpty()) {
                    // LOTTIE LOGIC

                    iconLottie?.run {
                        // The animation loops forever and starts 200 ms later through postDelayed;
                        // the static image is hidden so only the Lottie view shows.
                        setAnimationFromUrl(ListUtils2.toNonNullString(image.animationData?.url))
                        repeatCount = LottieDrawable.INFINITE
                        postDelayed({ playAnimation() }, 200L)
                        imageView?.visibility = GONE
                        visibility = VISIBLE

                        // White circular background with a size_40 radius; the border width is the
                        // data's width in dp, else pico spacing, and the border colour is the
                        // first border colour, else grey_200.
                        val defaultRadius = resources.getDimensionPixelOffset(R.dimen.size_40)
                        AtomicViewUtils.setRoundedBackground(
                            this,
                            resources.getColor(R.color.sushi_white),
                            defaultRadius.toFloat(),
                            (
                                    image.border?.width?.run {
                                        AtomicViewUtils.dpToPxInt(this.toInt())
                                    }
                                        ?: resources.getDimensionPixelOffset(R.dimen.sushi_spacing_pico)),
                            AtomicViewUtils.resolveColorWithAlpha(
                                itemContext,
                                image.border?.colors?.let { ListUtils2.getSafely(0, it) }
                            )
                                ?: resources.getColor(R.color.sushi_grey_200)
                        )

                    }

                    // Lottie size follows the image data in dp, falling back to timelineWidth for
                    // each side, and macro padding then insets the animation from its border.
                    val lpNew = iconLottie?.layoutParams as? FrameLayout.LayoutParams
                    lpNew?.run {
                        height = image.height?.run {
                            AtomicViewUtils.dpToPxInt(this)
                        } ?: timelineWidth

                        width = image.width?.run {
                            AtomicViewUtils.dpToPxInt(this)
                        } ?: timelineWidth
                    }

                    val padding = itemContext.resources.getDimensionPixelSize(R.dimen.sushi_spacing_macro)
                    iconLottie?.setPadding(padding, padding, padding, padding)

                } else if (!image.url.isNullOrEmpty()) {
                    // ROUNDED IMAGE LOGIC
                    imageView?.run {
                        // The first border colour, when present, fills both the background and the
                        // stroke; otherwise the fill is white and the stroke grey_200, with a
                        // size_32 radius and femto stroke width.
                        AtomicViewUtils.bindImageOrHide(this, image, null)
                        AtomicViewUtils.setRoundedBackground(
                            this,
                            AtomicViewUtils.resolveColorWithAlpha(itemContext, image.border?.colors?.let { ListUtils2.getSafely(0, it) })
                                ?: resources.getColor(R.color.sushi_white),
                            (resources.getDimensionPixelOffset(R.dimen.size_32)).toFloat(),
                            (resources.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)),
                            AtomicViewUtils.resolveColorWithAlpha(itemContext, image.border?.colors?.let { ListUtils2.getSafely(0, it) })
                                ?: resources.getColor(R.color.sushi_grey_200)
                        )

                        // All four sides use the border width in dp as padding, or mini spacing
                        // when no width is given, so the image sits inside its coloured ring.
                        setPadding(
                            image.border?.width?.run { AtomicViewUtils.dpToPxInt(this.toInt()) }
                                ?: defaultMargin,
                            image.border?.width?.run { AtomicViewUtils.dpToPxInt(this.toInt()) }
                                ?: defaultMargin,
                            image.border?.width?.run { AtomicViewUtils.dpToPxInt(this.toInt()) }
                                ?: defaultMargin,
                            image.border?.width?.run { AtomicViewUtils.dpToPxInt(this.toInt()) }
                                ?: defaultMargin
                        )

                    }
                    // Image size follows the data in dp, otherwise imageSize pixels per side.
                    val layoutParams = imageView?.layoutParams as? FrameLayout.LayoutParams
                    layoutParams?.run {
                        height = image.height?.run {
                            AtomicViewUtils.dpToPxInt(this)
                        } ?: imageSize

                        width = image.width?.run {
                            AtomicViewUtils.dpToPxInt(this)
                        } ?: imageSize
                    }

                    iconLottie?.visibility = GONE

                } else {
                    // NO IMAGE LOGIC
                    imageView?.visibility = GONE
                    iconLottie?.visibility = GONE
                }
            }

            // Links appear only when the entry has a connectingLink; one drawable built from it is
            // shared by the top and bottom link views.
            val bottomLink = itemLayout.findViewById<View>(R.id.bottom_connecting_link)
            val topLink = itemLayout.findViewById<View>(R.id.top_connecting_link)

            if (timeline.connectingLink != null) {
                val drawable = TimelineHelper.createConnectingLinkDrawable(
                    context, timeline.connectingLink
                )
                // The bottom link is drawn on every row except the last, so the line never runs
                // past the final entry.
                if (!isLast) {
                    bottomLink?.visibility = VISIBLE
                    TimelineHelper.applyConnectingLink(
                        itemContext,
                        bottomLink,
                        drawable,
                        timeline.connectingLink
                    )
                } else {
                    bottomLink?.visibility = GONE
                }

                // The top link is drawn only for collapsed entries or entries with exactly one
                // item, and never on the first row; otherwise its visibility is left as the layout
                // inflated it.
                if (timeline.isCollapsedState || (timeline.items?.size == 1)) {
                    if (index != 0) {
                        topLink?.visibility = VISIBLE
                        TimelineHelper.applyConnectingLink(
                            itemContext,
                            topLink,
                            drawable,
                            timeline.connectingLink
                        )
                    }
                }
            } else {
                bottomLink?.visibility = GONE
                topLink?.visibility = GONE
            }

            // The row is attached only after its content, icon and links are set up.
            itemLayout.visibility = VISIBLE
            timelineContainer.addView(itemLayout)

            // An entry with exactly one item that is not typed as a tag is re-anchored: the
            // content column is centred on the icon, the icon sits below the top link, and the
            // bottom link gets a fixed loose-spacing height.
            if (timeline.items?.size == 1 && timeline.items?.get(0)?.type != "tag") {
                    val contextStyle = context

                    val itemIconContainer = itemLayout.findViewById<FrameLayout>(R.id.icon_container)
                    val itemBottomLink = itemLayout.findViewById<View>(R.id.bottom_connecting_link)
                    val itemTopLink = itemLayout.findViewById<View>(R.id.top_connecting_link)

                    // The re-anchoring runs only when all three views exist in the inflated row.
                    if (itemIconContainer != null && itemBottomLink != null && itemTopLink != null) {
                        
                        val headerContainer = itemLayout.findViewById<LinearLayout>(R.id.container)
                        val headerContainerParams = headerContainer.layoutParams as? ConstraintLayout.LayoutParams
                        headerContainerParams?.topToTop = itemIconContainer.id
                        headerContainerParams?.bottomToBottom = itemIconContainer.id

                        val iconParams = itemIconContainer.layoutParams as? ConstraintLayout.LayoutParams
                        iconParams?.topToTop = ConstraintLayout.LayoutParams.UNSET
                        iconParams?.topToBottom = itemTopLink.id

                        val bottomLinkParams = itemBottomLink.layoutParams as? ConstraintLayout.LayoutParams
                        bottomLinkParams?.height = contextStyle.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_loose)
                    }
            }

            // On the last row with no footer, the last content child gets mini bottom padding;
            // with no children getChildAt(-1) returns null and nothing changes.
            if (isLast && data?.footer == null) {
                val contentContainer = itemLayout.findViewById<LinearLayout>(R.id.container)
                val lastChild = contentContainer.getChildAt(contentContainer.childCount - 1)
                lastChild?.setPadding(lastChild.paddingLeft, lastChild.paddingTop, lastChild.paddingRight, resources.getDimensionPixelOffset(R.dimen.sushi_spacing_mini))
            }
        }
    }

    /**
     * Applies the stored isExpanded flag, where null counts as collapsed: expanding fades the rows
     * in over 300 ms and shows the footer parts that have data, while collapsing zeroes the alpha
     * at once and hides rows and footer.
     */
    fun updateExpandedState() {
        val isExpanded = data?.isExpanded == true

        if (isExpanded) {
            val animateExpand = ObjectAnimator.ofFloat(timelineContainer, View.ALPHA, 0f, 1f)
            animateExpand.duration = 300
            animateExpand.interpolator = AccelerateInterpolator()
            animateExpand.start()
        } else {
            val animateCollapse = ObjectAnimator.ofFloat(timelineContainer, View.ALPHA, 1f, 0f)
            // A zero duration sets alpha to 0 immediately, so a later expand always fades in from
            // fully transparent.
            animateCollapse.duration = 0
            animateCollapse.start()
            timelineContainer.setVisibility(GONE)
            footerContainer.setVisibility(GONE)
            footerDescription.setVisibility(GONE)
        }

        // Expanding shows the rows and re-shows the footer box and description only when the data
        // has them, overriding the visibility setupFooterData chose.
        if (isExpanded) {
            timelineContainer.setVisibility(VISIBLE)
            if (data?.footer?.footerContainer != null) {
                footerContainer.setVisibility(VISIBLE)
            } else {
                footerContainer.setVisibility(GONE)
            }

            if (data?.footer?.description != null) {
                footerDescription.setVisibility(VISIBLE)
            } else {
                footerDescription.setVisibility(GONE)
            }
        }
    }

    /**
     * Uses base spacing as the rows container's top margin when expanded and zero otherwise; the
     * other three margins are always zero.
     */
    fun updatePadding() {
        val bottomPadding = if (data?.isExpanded == true) resources.getDimensionPixelSize(R.dimen.sushi_spacing_base) else ZERO

        AtomicViewUtils.applyMargins(
            timelineContainer,
            start = ZERO,
            end = ZERO,
            top = bottomPadding,
            bottom = ZERO
        )
    }

    /**
     * Call order matters: data is stored first for the header icon, the rows are built before the
     * header, and the footer is bound before updateExpandedState, which then overrides footer
     * visibility. A null argument clears the stored data and returns, leaving every view as it
     * was.
     */
    override fun setData(data: TimelineDataType2?) {
        this.data = data
        if (data == null) return

        data.content?.let {
            // Copies the card's expanded flag, null meaning false, into the content before its
            // rows are built.
            it.isExpanded = data.isExpanded ?: false
            setupTimelineData(it.timeline)
        }

        setupHeaderData(data.header)

        setupFooterData(data.footer)

        updateExpandedState()

        updatePadding()

        // The separator under the header is shown only while expanded.
        headerSeparator.visibility = if (this.data?.isExpanded == true) VISIBLE else GONE
    }

    /**
     * Callbacks beyond those in TimelineActions: the footer icon reports its click action, and the
     * header icon reports its icon data along with the current expanded flag.
     */
    interface TimelineInteraction : TimelineActions {
        fun onTimelineFooterRightIconClicked(actionItemData: ActionItemData?)
        fun trackRightIconClick(iconData: IconData?, isExpanded: Boolean)
    }
}
