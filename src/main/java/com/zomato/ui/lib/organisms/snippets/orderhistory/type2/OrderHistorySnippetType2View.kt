/*
 * Renders one order-history card from an OrderHistorySnippetType2Data: a top section with titles,
 * a tag with an optional animation, images and a right button, and a bottom section with item
 * rows, a rating area, a gradient strip and action buttons. The constructor inflates the layout,
 * looks up every child once, rounds the top section and wires the click listeners, which read the
 * stored data when the tap happens. setData stores the new data, then rebinds every part and sets
 * each child's visibility, so a reused view shows only the current model. The first bind of a
 * given data object also sends one impression event and marks that object as tracked.
 */
package com.zomato.ui.lib.organisms.snippets.orderhistory.type2

import android.content.Context
import android.graphics.Outline
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.application.zomato.partner.dining.R
import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.jalmevel.mxdiningv2.jumbo.TrackingDispatcher
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.FeedbackRatingBar
import com.zomato.ui.atomiclib.snippets.FeedbackRatingBarData
import com.zomato.ui.atomiclib.snippets.RATING_DIMEN_TYPES
import com.zomato.ui.atomiclib.snippets.RatingSnippetItem
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.utils.LayoutUtils

/**
 * Taps are reported only through the optional interaction passed in; when it is null, every
 * listener below does nothing.
 */
class OrderHistorySnippetType2View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: Interaction? = null
) : FrameLayout(context, attrs, defStyleAttr), DataBindable<OrderHistorySnippetType2Data> {

    /**
     * Converted to pixels once; used as the corner radius of each bottom button.
     */
    private val spacingBetween = resources.getDimensionPixelSize(R.dimen.sushi_spacing_between)
    /**
     * Pixels once; used as the start margin of every bottom button after the first.
     */
    private val spacingBase = resources.getDimensionPixelSize(R.dimen.sushi_spacing_base)

    private val bottomButtonContainer: LinearLayout
    private val bottomContainer: ConstraintLayout
    private val bottomLeftImage: ZRoundedImageView
    private val image: ZRoundedImageView
    private val leftTitle: ZTextView
    private val imageSecondary: ZRoundedImageView
    private val imageContainer: LinearLayout
    private val itemContainer: LinearLayout
    private val itemContainerDivider: ZSeparator
    private val orderAnim: ZLottieAnimationView
    private val orderTag: ZTag
    private val rightTitle: ZTextView
    private val ratingContainer: LinearLayout
    private val ratingSnippetItem: RatingSnippetItem
    /**
     * Internal rather than private, so other code in the module can reach the star bar.
     */
    internal val ratingStarBar: FeedbackRatingBar
    private val ratingSubtitle7Container: LinearLayout
    private val subtitle1: ZTextView
    private val subtitle2: ZTextView
    private val subtitle4: ZTextView
    private val subtitle5: ZTextView
    private val subtitle6: ZTextView
    private val subtitle7: ZTextView
    private val subtitle7BottomDivider: ZSeparator
    private val subtitle8: ZTextView
    private val title: ZTextView
    private val topContainer: ConstraintLayout
    private val topContainerRightButton: ZButton
    private val clBottomContainer: ConstraintLayout
    private val subtitle9: ZTextView
    private val subtitle9Icon: ZIconFontTextView
    private val topLeftImage: ZRoundedImageView
    private val subtitle4TopDivider: ZSeparator
    private val topContainerDivider: ZSeparator

    /**
     * The last model given to setData. The click listeners read this field when the tap happens,
     * not when they are set, so they always act on the most recent bind. It is null until the
     * first bind, and also after setData(null).
     */
    internal var data: OrderHistorySnippetType2Data? = null

    init {
        // Must run before the findViewById calls below, which look the children up inside the
        // inflated layout attached to this FrameLayout.
        inflate(context, R.layout.order_history_snippet_type_2, this)
        // Full width, height from content; a parent that sets its own params replaces these.
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )

        bottomButtonContainer = findViewById(R.id.bottom_button_container)
        bottomContainer = findViewById(R.id.bottom_container)
        bottomLeftImage = findViewById(R.id.bottom_left_image)
        image = findViewById(R.id.image)
        leftTitle = findViewById(R.id.tv_left_title)
        imageSecondary = findViewById(R.id.image_secondary)
        imageContainer = findViewById(R.id.image_container)
        itemContainer = findViewById(R.id.item_container)
        itemContainerDivider = findViewById(R.id.item_container_divider)
        orderAnim = findViewById(R.id.order_anim)
        orderTag = findViewById(R.id.order_tag)
        rightTitle = findViewById(R.id.tv_right_title)
        ratingContainer = findViewById(R.id.rating_container)
        ratingSnippetItem = findViewById(R.id.rating_snippet_item)
        ratingStarBar = findViewById(R.id.rating_star_bar)
        ratingSubtitle7Container = findViewById(R.id.rating_subtitle7_container)
        subtitle1 = findViewById(R.id.subtitle1)
        subtitle2 = findViewById(R.id.subtitle2)
        subtitle4 = findViewById(R.id.subtitle4)
        subtitle5 = findViewById(R.id.subtitle5)
        subtitle6 = findViewById(R.id.subtitle6)
        subtitle7 = findViewById(R.id.subtitle7)
        subtitle7BottomDivider = findViewById(R.id.subtitle7_bottom_divider)
        subtitle8 = findViewById(R.id.subtitle8)
        title = findViewById(R.id.title)
        topContainer = findViewById(R.id.top_container)
        topContainerRightButton = findViewById(R.id.top_container_right_button)
        clBottomContainer = findViewById(R.id.cl_bottom_container)
        subtitle9 = findViewById(R.id.subtitle9)
        subtitle9Icon = findViewById(R.id.subtitle9_icon)
        topLeftImage = findViewById(R.id.top_left_image)
        subtitle4TopDivider = findViewById(R.id.subtitle4_top_divider)
        topContainerDivider = findViewById(R.id.top_container_divider)

        // Rounds only the top corners of the top section. The outline rectangle runs past the
        // view's bottom by one radius, so the lower rounded corners fall outside the view. For
        // example, with a height of 100px and a radius of 8px, the rectangle spans 0 to 108 and
        // the visible bottom edge stays square.
        topContainer.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(
                view: View,
                outline: Outline
            ) {
                // The radius is read again each time the outline is computed, not cached.
                val newCornerRadius = resources.getDimension(R.dimen.sushi_spacing_macro)
                outline
                    .setRoundRect(0, 0, view.width, view.height + newCornerRadius.toInt(), newCornerRadius)
            }
        }
        // Without this, the outline would only shape shadows; it would not clip the background or
        // the children.
        topContainer.clipToOutline = true

        // Start and end margins are set once here and are not touched again by setData.
        AtomicViewUtils.setMargins2(
            this,
            start = R.dimen.sushi_spacing_base,
            end = R.dimen.sushi_spacing_base
        )

        // The whole-card tap is forwarded only when the model has a clickAction. The callback gets
        // the full model, not the action itself.
        setOnClickListener {
            this.data?.clickAction?.let {
                interaction?.onOrderHistoryType2SnippetClicked(data = this.data ?: return@let)
            }
        }
        // A child with its own click listener takes the tap, so taps on the top section reach this
        // callback and not the whole-card one above.
        topContainer.setOnClickListener {
            this.data?.topContainer?.containerClickAction?.let {
                interaction?.onOrderHistoryType2SnippetTopContainerClicked(data = this.data ?: return@let)
            }
        }
        // Fires only when the right button's model has a clickAction; that action is passed on
        // together with the full model.
        topContainerRightButton.setOnClickListener {
            data?.topContainer?.rightButton?.clickAction?.let {
                interaction?.onOrderHistoryType2TopRightButtonClicked(data = data ?: return@let, actionItemData = it)
            }
        }

        // The star bar's initial data and end margin are set once here. setData later only changes
        // its visibility and rating listener.
        ratingStarBar.setData(
            FeedbackRatingBarData(
                0,
                marginEnd = R.dimen.sushi_spacing_page_side
            )
        )
    }

    /**
     * Rebinds every child from the given model. A null model, or any missing part of it, goes down
     * the empty branches, which hide most children. Nearly all of the work runs inside the let
     * block that starts at the tag step.
     */
    override fun setData(data: OrderHistorySnippetType2Data?) {
        this.data = data

        // When no colour can be resolved from the model's bgColor, the top section falls back to
        // grey 050.
        topContainer.setBackgroundColor(
            AtomicViewUtils.resolveColorWithAlpha(
                context,
                data?.topContainer?.bgColor
            )
                ?: resources.getColor(R.color.sushi_grey_050)
        )

        // True only for the exact string "dashed"; a null at any step of the chain also gives
        // false.
        val isDashedType = data?.topContainer?.topContainerSeparator?.snippetConfigSeparatorType?.type == "dashed"
        // Only the dashed style gets start and end margins here.
        if (isDashedType) {
            AtomicViewUtils.setMargins2(
                topContainerDivider,
                R.dimen.dimen_12,
                null,
                R.dimen.dimen_12,
                null
            )
        }
        // Separator type 4 draws a dashed line, 0 a plain one
        topContainerDivider.setSeparatorType(if (isDashedType) 4 else 0)

        // The title, subtitle1 and subtitle2 below all use grey 900 text and cut overflow with an
        // ellipsis at the end.
        AtomicViewUtils.applyMarkdownText(
            title,
            ZTextData.create(
                24,
                textData = data?.topContainer?.titleData,
                color = R.color.sushi_grey_900,
                ellipsize = TextUtils.TruncateAt.END
            )
        )
        AtomicViewUtils.applyMarkdownText(
            subtitle1,
            ZTextData.create(
                21,
                textData = data?.topContainer?.subtitleData,
                color = R.color.sushi_grey_900,
                ellipsize = TextUtils.TruncateAt.END
            )
        )
        AtomicViewUtils.applyMarkdownText(
            subtitle2,
            ZTextData.create(
                21,
                textData = data?.topContainer?.subtitle2Data,
                color = R.color.sushi_grey_900,
                ellipsize = TextUtils.TruncateAt.END
            )
        )
        // This is let, not ?.let, so the block runs even when tag is null. Everything that follows
        // in setData lives inside it and runs on every bind.
        data?.topContainer?.tag.let { tag ->
            if (tag != null) {
                // The tag is drawn with transparent first and third colours and blue 500 as the
                // second colour.
                orderTag.visibility = VISIBLE
                orderTag.setTagData(tag, R.color.color_transparent, R.color.sushi_blue_500, R.color.color_transparent, 2)
                // The animation is loaded and started only when the tag's image carries an
                // animation URL; otherwise the animation view is hidden.
                if (tag.image?.animationData?.url != null) {
                    orderAnim.setAnimationFromUrl(tag.image?.animationData?.url)
                    orderAnim.playAnimation()
                    orderAnim.visibility = VISIBLE
                } else {
                    orderAnim.visibility = GONE
                }
            } else {
                orderTag.visibility = GONE
                orderAnim.visibility = GONE
            }

            AtomicViewUtils.applyTextDataHidden(
                rightTitle,
                ZTextData.create(
                    12,
                    textData = data?.topContainer?.rightTitleData
                )
            )

            // The image column shows when at least one of its three parts has content: a main
            // image URL that is not empty, left title data, or a secondary image URL that is not
            // empty. For example, if only leftTitleData is set, the column is visible, and the two
            // image calls below are given null image data.
            val imageVisibility = (
                !data?.topContainer?.imageData?.url.isNullOrEmpty()
                    ||
                    data?.topContainer?.leftTitleData != null
                    ||
                    !data?.topContainer?.secondaryImageData?.url.isNullOrEmpty()
                )
            imageContainer.visibility = if (imageVisibility) VISIBLE else GONE

            AtomicViewUtils.bindImageOrHide(
                image,
                data?.topContainer?.imageData,
                1f
            )

            AtomicViewUtils.applyTextDataHidden(
                leftTitle,
                ZTextData.create(
                    24,
                    textData = data?.topContainer?.leftTitleData
                )
            )

            AtomicViewUtils.bindImageOrHide(
                imageSecondary,
                data?.topContainer?.secondaryImageData,
                1f
            )

            ZButton.setButtonData(topContainerRightButton, data?.topContainer?.rightButton)

            // The bottom-left badge is loaded only for a non-empty imageTag URL. It is bound
            // twice: once as a rounded image with a 2.5 ratio and a dimen_13 radius, then through
            // the ZImageData helper with the same ratio. An empty or missing URL hides it.
            if (data?.topContainer?.imageTag?.url?.isNotEmpty() == true) {
                LayoutUtils.loadRoundedImage(
                    bottomLeftImage,
                    data?.topContainer?.imageTag,
                    aspectRatio = 2.5f,
                    radiusDimen = R.dimen.dimen_13
                )
                AtomicViewUtils.bindZImageOrHide(
                    bottomLeftImage,
                    ZImageData.create(imageData = data?.topContainer?.imageTag),
                    2.5f
                )
            } else {
                bottomLeftImage.visibility = GONE
            }

            // Same two-step binding as the bottom-left badge, but driven by imageTag2 and drawn
            // into the top-left image.
            if (data?.topContainer?.imageTag2?.url?.isNotEmpty() == true) {
                LayoutUtils.loadRoundedImage(
                    topLeftImage,
                    data?.topContainer?.imageTag2,
                    aspectRatio = 2.5f,
                    radiusDimen = R.dimen.dimen_13
                )
                AtomicViewUtils.bindZImageOrHide(
                    topLeftImage,
                    ZImageData.create(imageData = data?.topContainer?.imageTag2),
                    2.5f
                )
            } else {
                topLeftImage.visibility = GONE
            }

            // The divider below the item list takes its style from the bottom container's
            // separator, not the top one; only "dashed" gives the dashed style.
            val isDashedTypeSubTitle7 =
                data?.bottomContainer?.separator?.snippetConfigSeparatorType?.type == "dashed"
            itemContainerDivider.setSeparatorType(
                if (isDashedTypeSubTitle7)
                    4 else 0
            )

            // Item rows are rebuilt from scratch on every bind, so rows from an earlier model
            // never pile up.
            itemContainer.removeAllViews()
            // If any one item has an image URL, every row gets the start margin, which keeps their
            // text lined up. For example, items [A with an image, B without] give true for both
            // rows.
            val areImagesPresent = data?.items?.any { !it.imageData?.url.isNullOrEmpty() } ?: false

            if (data?.items != null) {
                subtitle4TopDivider.visibility = VISIBLE
                // The container margins are set inside the loop, once per item, always with the
                // same values.
                data?.items?.forEach { itemData ->
                    AtomicViewUtils.setMargins2(
                        itemContainer,
                        start = R.dimen.sushi_spacing_femto,
                        top = R.dimen.sushi_spacing_base,
                        end = R.dimen.sushi_spacing_femto,
                        bottom = R.dimen.sushi_spacing_femto
                    )
                    // A new row view is made for each item; rows are not reused between binds.
                    val itemView = OrderHistorySnippetType2ItemView(
                        itemContainer.context,
                        hasStartMargin = areImagesPresent
                    )
                    AtomicViewUtils.setMargins2(
                        itemView,
                        start = R.dimen.sushi_spacing_base,
                        top = R.dimen.sushi_spacing_femto,
                        end = R.dimen.sushi_spacing_base,
                        bottom = R.dimen.sushi_spacing_base
                    )
                    itemView.setItemDetails(itemData)

                    itemContainer.addView(itemView)
                }
            } else {
                AtomicViewUtils.setMargins2(
                    itemContainer,
                    start = R.dimen.sushi_spacing_femto,
                    top = R.dimen.sushi_spacing_femto,
                    end = R.dimen.sushi_spacing_femto,
                    bottom = R.dimen.sushi_spacing_femto
                )
                // This divider is hidden only when items is null; an empty list shows it.
                subtitle4TopDivider.visibility = GONE
            }

            // The divider under the items shows when the bottom container has a rating container,
            // a non-null button list (even an empty one), or subtitle2 text that is not null. It
            // hides only when all three are missing.
            if (data?.bottomContainer?.ratingContainer == null) {
                if (data?.bottomContainer?.buttons == null) {
                    if (data?.bottomContainer?.subtitle2Data?.text == null) {
                        itemContainerDivider.visibility = GONE
                    } else {
                        itemContainerDivider.visibility = VISIBLE
                    }
                } else {
                    itemContainerDivider.visibility = VISIBLE
                }
            } else {
                itemContainerDivider.visibility = VISIBLE
            }

            // The divider under subtitle7 follows subtitle3's text, which subtitle8 displays.
            subtitle7BottomDivider.visibility =
                if (data?.bottomContainer?.subtitle3Data?.text == null) GONE else VISIBLE

            AtomicViewUtils.applyMarkdownText(
                subtitle4,
                ZTextData.create(
                    21,
                    textData = data?.bottomContainer?.titleData,
                    color = R.color.sushi_grey_600,
                    ellipsize = TextUtils.TruncateAt.END
                )
            )
            AtomicViewUtils.applyMarkdownText(
                subtitle5,
                ZTextData.create(
                    32,
                    textData = data?.bottomContainer?.subtitleData,
                    color = R.color.sushi_grey_900,
                    ellipsize = TextUtils.TruncateAt.END
                )
            )
            // Sets the gap between subtitle7's text and any compound drawable, such as an icon
            // bound with the text.
            subtitle7.compoundDrawablePadding = resources.getDimensionPixelSize(R.dimen.sushi_spacing_micro)
            AtomicViewUtils.applyMarkdownText(
                subtitle7,
                ZTextData.create(
                    22,
                    textData = data?.bottomContainer?.subtitle2Data,
                    color = R.color.sushi_green_600,
                    ellipsize = TextUtils.TruncateAt.END
                )
            )
            AtomicViewUtils.applyMarkdownText(
                subtitle8,
                ZTextData.create(
                    22,
                    textData = data?.bottomContainer?.subtitle3Data,
                    color = R.color.sushi_grey_600,
                    ellipsize = TextUtils.TruncateAt.END
                )
            )

            // This check treats an empty subtitle2 text as absent, while the divider check above
            // treats only null as absent. So "" with no rating shows the item divider but hides
            // this row. When the row shows, the bottom padding is femto; otherwise it is base.
            if (data?.bottomContainer?.ratingContainer != null || !data?.bottomContainer?.subtitle2Data?.text.isNullOrEmpty()) {
                ratingSubtitle7Container.visibility = VISIBLE
                AtomicViewUtils.setPaddingOptional(
                    bottomContainer,
                    endPaddingDimen = R.dimen.sushi_spacing_femto,
                    bottomPaddingDimen = R.dimen.sushi_spacing_femto
                )
            } else {
                ratingSubtitle7Container.visibility = GONE
                AtomicViewUtils.setPaddingOptional(
                    bottomContainer,
                    endPaddingDimen = R.dimen.sushi_spacing_femto,
                    bottomPaddingDimen = R.dimen.sushi_spacing_base
                )
            }

            // The button row gets base bottom padding only when it has at least one button and
            // there is some text above it: subtitle2 text or a rating title. For example, one
            // button with no texts gives femto padding on all sides.
            if (data?.bottomContainer?.subtitle2Data?.text.isNullOrEmpty() &&
                data?.bottomContainer?.ratingContainer?.titleData?.text.isNullOrEmpty()
            ) {
                AtomicViewUtils.setPaddingFromResources(
                    bottomButtonContainer,
                    R.dimen.sushi_spacing_femto,
                    R.dimen.sushi_spacing_femto,
                    R.dimen.sushi_spacing_femto,
                    R.dimen.sushi_spacing_femto
                )
            } else {
                if ((data?.bottomContainer?.buttons?.size ?: 0) > 0) {
                    AtomicViewUtils.setPaddingFromResources(
                        bottomButtonContainer,
                        R.dimen.sushi_spacing_femto,
                        R.dimen.sushi_spacing_femto,
                        R.dimen.sushi_spacing_femto,
                        R.dimen.sushi_spacing_base
                    )
                } else {
                    AtomicViewUtils.setPaddingFromResources(
                        bottomButtonContainer,
                        R.dimen.sushi_spacing_femto,
                        R.dimen.sushi_spacing_femto,
                        R.dimen.sushi_spacing_femto,
                        R.dimen.sushi_spacing_femto
                    )
                }
            }

            // The rating block's top padding is extra only when there is a rating title and at
            // least one button; every other case gets base.
            if (data?.bottomContainer?.ratingContainer?.titleData?.text.isNullOrEmpty()) {
                AtomicViewUtils.setPaddingFromResources(
                    ratingContainer,
                    R.dimen.sushi_spacing_femto,
                    R.dimen.sushi_spacing_base,
                    R.dimen.sushi_spacing_femto,
                    R.dimen.sushi_spacing_femto
                )
            } else {
                if ((data?.bottomContainer?.buttons?.size ?: 0) > 0) {
                    AtomicViewUtils.setPaddingFromResources(
                        ratingContainer,
                        R.dimen.sushi_spacing_femto,
                        R.dimen.sushi_spacing_extra,
                        R.dimen.sushi_spacing_femto,
                        R.dimen.sushi_spacing_femto
                    )
                } else {
                    AtomicViewUtils.setPaddingFromResources(
                        ratingContainer,
                        R.dimen.sushi_spacing_femto,
                        R.dimen.sushi_spacing_base,
                        R.dimen.sushi_spacing_femto,
                        R.dimen.sushi_spacing_femto
                    )
                }
            }

            if (data?.bottomContainer?.ratingContainer != null) {
                ratingContainer.visibility = VISIBLE
                // The pixel size of this dimen is turned back into dp when the rating title text
                // size is set below.
                val ratingDimen: Int = R.dimen.dimen_13
                // The rating title is bound with the ZTextData style first; the block below can
                // then override only its text size.
                AtomicViewUtils.applyMarkdownText(
                    subtitle6,
                    ZTextData.create(
                        23,
                        textData = data?.bottomContainer?.ratingContainer?.titleData,
                        color = R.color.sushi_grey_600,
                        ellipsize = TextUtils.TruncateAt.END
                    )
                )
                // Pixels divided by density give back the dimen's dp value. For example, a 13dp
                // dimen at density 2 is 26px, 26 / 2 = 13dp, which draws as 26px again. On screens
                // of density 1 or lower, the size from ZTextData is kept.
                if (resources.displayMetrics.density > 1.0f) {
                    subtitle6.setTextSize(TypedValue.COMPLEX_UNIT_DIP, resources.getDimensionPixelSize(ratingDimen) / resources.displayMetrics.density)
                }

                // A rating snippet in the model replaces the star bar: exactly one of the two is
                // visible after this block.
                data?.bottomContainer?.ratingContainer?.ratingSnippet?.let { ratingSnippetData ->
                    ratingSnippetItem.visibility = VISIBLE
                    ratingStarBar.visibility = GONE
                    ratingSnippetItem.setRatingData(RATING_DIMEN_TYPES.DEFAULT, ratingSnippetData)
                } ?: run {
                    ratingSnippetItem.visibility = GONE
                    ratingStarBar.visibility = VISIBLE
                }
                // A new listener holding this view is set on each bind that has a rating
                // container. A bind without one hides the container but leaves the old listener on
                // the star bar.
                ratingStarBar.setOnRatingChangeListener(OrderHistoryType2RatingListener(this))
            } else {
                ratingContainer.visibility = GONE
            }

            // The gradient is set only when gradient data exists, and a missing gradient hides the
            // strip. The subTitle4Data check that follows sets the strip's visibility again, so
            // that check decides whether it shows.
            data?.bottomContainer?.gradientColorData?.let {
                LayoutUtils.setGradientBackground(
                    clBottomContainer,
                    it,
                    AtomicViewUtils.getPixelOffset(R.dimen.size_6, context)
                )
            } ?: run {
                clBottomContainer.visibility = GONE
            }

            // With subTitle4Data the strip is shown even if no gradient was set on this bind.
            // Without it, the strip, its text and its icon are all hidden.
            data?.bottomContainer?.subTitle4Data?.let {
                clBottomContainer.visibility = VISIBLE
                AtomicViewUtils.applyMarkdownText(
                    subtitle9,
                    ZTextData.create(
                        34,
                        textData = it,
                        color = R.color.sushi_blue_500
                    )
                )
            } ?: run {
                clBottomContainer.visibility = GONE
                subtitle9.visibility = GONE
                subtitle9Icon.visibility = GONE
            }

            // This runs after the visibility choices above and for every model, so it may change
            // the icon's visibility again.
            AtomicViewUtils.setIconData(subtitle9Icon, data?.bottomContainer?.subtitle4IconData)

            // Buttons are rebuilt on each bind, the same way as the item rows.
            bottomButtonContainer.removeAllViews()

            if ((data?.bottomContainer?.buttons?.size ?: 0) == 0) {
                bottomButtonContainer.visibility = GONE
            } else {
                bottomButtonContainer.visibility = VISIBLE

                // The first button has no start margin and each later one gets spacingBase. For
                // example, three buttons get margins of 0, base and base.
                data?.bottomContainer?.buttons?.forEachIndexed { index, buttonData ->
                    val buttonLayoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    val button = ZButton(bottomButtonContainer.context)

                    if (index == 0) {
                        buttonLayoutParams.marginStart = 0
                    } else {
                        buttonLayoutParams.marginStart = spacingBase
                    }

                    button.layoutParams = buttonLayoutParams
                    button.setData(buttonData)
                    button.setCornerRadius(spacingBetween)
                    // The tap is forwarded only when this button has a clickAction. It passes the
                    // view's current model and the button's own action.
                    button.setOnClickListener {
                        buttonData.clickAction?.let {
                            interaction?.onOrderHistoryType2ButtonClicked(
                                data = this.data ?: return@let,
                                actionItemData = it
                            )
                        }
                    }
                    bottomButtonContainer.addView(button)
                }
            }

            // The impression is sent at most once per data object, because the flag is stored on
            // the model. Rebinding the same object sends nothing; binding a new object sends
            // again. The header provider is flushed before the event is dispatched.
            this.data?.let { sectionData ->
                if (!sectionData.isTracked) {
                    RequestHeaders.provider?.let {
                        it.flush()
                        TrackingDispatcher.trackEvent(sectionData, "impression", null, null, null)
                    }
                }
            }
            // The flag is set after every bind of a model, including when no provider was
            // available and so no event went out.
            this.data?.isTracked = true
        }
    }

    /**
     * Callbacks the host implements for taps and rating changes. The top-right button and rating
     * callbacks take nullable arguments; the others receive a model that is never null.
     */
    interface Interaction {
        fun onOrderHistoryType2TopRightButtonClicked(data: OrderHistorySnippetType2Data?, actionItemData: ActionItemData?)
        fun onOrderHistoryType2ButtonClicked(data: OrderHistorySnippetType2Data, actionItemData: ActionItemData)
        /**
         * Called with the rating the user chose, together with the model and an optional action.
         */
        fun onOrderHistoryType2RatingChanged(data: OrderHistorySnippetType2Data?, actionItemData: ActionItemData?, rating: Int)
        fun onOrderHistoryType2SnippetTopContainerClicked(data: OrderHistorySnippetType2Data)
        fun onOrderHistoryType2SnippetClicked(data: OrderHistorySnippetType2Data)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
