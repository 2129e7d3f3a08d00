/*
 * Binds a restaurant card's data model to the card's views, showing, filling or hiding each part
 * depending on which provider interfaces the data object implements. BaseViewHolder looks every
 * view up once by id, and any of them may be null when a layout lacks it, in which case that part
 * is skipped. The companion's setData is the entry point: it stores the data in the holder's
 * cardData, binds text, images, tags and background directly, and then calls the holder's helper
 * methods. The view switcher is created lazily and gets the bottom-container data last, even when
 * the data is null. The holder's cardData, interaction and one reused SpannableStringBuilder are
 * shared across binds of the same view, so every bind must reset what an earlier bind may have
 * shown.
 */
package com.zomato.ui.lib.organisms.snippets.rescards

import com.zomato.ui.lib.organisms.snippets.rescards.viewswitcher.ViewSwitcherHelper
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.application.zomato.partner.dining.R
import com.google.android.flexbox.FlexboxLayout
import com.zomato.sushilib.utils.theme.ThemeUtils
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZCircularImageView
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.atom.staticviews.StaticTextView
import com.zomato.ui.atomiclib.atom.staticviews.StaticTextViewUtils
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.ZTagData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.data.togglebutton.ToggleButtonData2
import com.zomato.ui.atomiclib.snippets.RatingSizeProvider
import com.zomato.ui.atomiclib.snippets.RatingSnippetItem
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.TextIconSupportUtils
import com.zomato.ui.atomiclib.utils.setImageWithDrawable
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.organisms.snippets.helper.ToggleButtonHelper
import com.zomato.ui.lib.organisms.snippets.interactions.RestaurantClickInteraction
import com.zomato.ui.lib.organisms.snippets.interactions.SnippetInteraction
import com.zomato.ui.lib.organisms.snippets.interactions.SnippetInteraction2
import com.zomato.ui.lib.organisms.snippets.rescards.v2type3.ZV2ResCardData3
import com.zomato.ui.lib.organisms.snippets.rescards.viewswitcher.CircularViewSwitcherVHImpl
import com.zomato.ui.lib.organisms.snippets.rescards.viewswitcher.ViewSwitcherResBottomContainerVHImpl
import com.zomato.ui.lib.snippets.ZImageTagView
import com.zomato.ui.lib.snippets.ZMultiTagView
import com.zomato.ui.lib.utils.LayoutUtils
import com.zomato.ui.lib.utils.VerticalSubtitleView
import com.zomato.zimageloader.ZImageLoader

/**
 * Holds the per-view state for one card: a BaseViewHolder built from the card's root view, and a
 * bottom-container switcher chosen from that same view. Callers rebind it through setData or
 * bindData each time new data arrives, and can swap click handling with setInteraction.
 */
class ZResCardBaseHelper(view: View) {
    val viewHolder = BaseViewHolder(view)

    /**
     * The implementation is picked once, on first access, by checking whether the inflated layout
     * contains circular_views_switcher. Being lazy, the lookup waits until setData or the
     * viewSwitcher getter first needs it, and every later access returns the same instance.
     */
    val viewSwitcherVH = lazy {
        if(view.findViewById<View>(R.id.circular_views_switcher) != null) {
            CircularViewSwitcherVHImpl(view)
        }
        else {
            ViewSwitcherResBottomContainerVHImpl(view)
        }
    }

    /** The card's bottom container. */
    val viewSwitcher: ViewSwitcherHelper<ResBottomContainer, ResCardsData>
        get() = viewSwitcherVH.value

    /**
     * Caches nullable references to every view a card layout may contain, plus the interaction and
     * the last bound data. Its methods each bind one feature and rely on cardData having been
     * assigned first, which the companion's setData does before calling them.
     */
    class BaseViewHolder(val rootView: View) {

        companion object {
            /**
             * Builds a single-line tag label for a Flexbox row, with the middle of long text
             * ellipsized. The padding argument is a dimension resource id, not pixels; it becomes
             * the horizontal padding, while the vertical padding is always sushi_spacing_micro.
             * topLeft picks between a solid fill clipped to rounded corners and a rounded-rect
             * background whose fill and border use the same colour.
             */
            @JvmStatic
            fun createTagTextView(
                it: TagData,
                container: FlexboxLayout,
                layoutInflater: LayoutInflater,
                padding: Int,
                topLeft: Boolean
            ): ZTextView {
                val ztextView = ZTextView(container.context).apply {
                    setTextViewType(21)
                    setTextColor(
                        ContextCompat.getColor(container.context, R.color.sushi_white)
                    )
                    AtomicViewUtils.setTextData(this, it.tagText)
                    maxLines = 1
                    ellipsize = TextUtils.TruncateAt.MIDDLE
                    val defaultPadding = padding
                    val horizontalPadding = AtomicViewUtils.getDimensionPixelOffset(defaultPadding, container.context)
                    val verticalPadding = AtomicViewUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_micro, container.context)
                    // The tag's own colour is used when it resolves; otherwise the theme's
                    // themeColor400 attribute applies. The non-topLeft branch repeats the same
                    // lookup for the border, so the fill and the border always match.
                    val backgroundColor = AtomicViewUtils.getColorFromData(
                        container.context,
                        it.tagColorData
                    )
                        ?: ThemeUtils.getThemeColor(R.attr.themeColor400, container.context)
                    setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
                    if (topLeft) {
                        setBackgroundColor(backgroundColor)
                        AtomicViewUtils.setRoundedCorners(this,
                            AtomicViewUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_nano, container.context))
                    } else {
                        AtomicViewUtils.setRoundedRectBackground(
                            this,
                            backgroundColor,
                            AtomicViewUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_nano, container.context).toFloat(),
                            AtomicViewUtils.getColorFromData(
                                container.context,
                                it.tagColorData
                            ) ?: ThemeUtils.getThemeColor(R.attr.themeColor400, container.context),
                            0
                        )
                    }
                }
                return ztextView
            }

            /**
             * Styles a ZButton from ButtonData: its text with an inline font icon, its colour,
             * type and size, and it makes the button visible. setActionButtons uses it for both
             * action buttons, passing the colour it has already resolved from each button's
             * bgColor.
             */
            @JvmStatic
            fun setActionButtonData(button: ZButton, config: ButtonData,
                                    buttonText: String?, defaultBgColor: Int, type: String?, size: String?) {
                val buttonType = AtomicViewUtils.getSizeIndex(size)
                // The icon code comes from prefixIcon when one is present, otherwise from
                // suffixIcon, and otherwise from the icon_font_left_triangle_small string. The
                // same flag also decides which side of the text the icon marker goes on.
                val addTrailingIcon = config.prefixIcon != null
                val iconCode: String = (if (addTrailingIcon)
                    config.prefixIcon?.code
                else
                    config.suffixIcon?.code)
                        ?: button.resources.getString(R.string.icon_font_left_triangle_small)

                // With null text the button's existing text is kept, but its colour, visibility,
                // type and dimension are still applied below.
                if (buttonText != null) {
                    val context = button.context
                    // Text size follows the size index from getSizeIndex. Indexes 0, 1 and 2 also
                    // set the compound drawable padding; any other index only sets the text size
                    // to sushi_textsize_300 and leaves the padding as it was.
                    val buttonTextSize = when (buttonType) {
                        0 -> {
                            button.compoundDrawablePadding =
                                button.resources.getDimensionPixelSize(R.dimen.sushi_spacing_micro)
                            button.resources.getDimension(R.dimen.sushi_textsize_500)
                        }
                        1 -> {
                            button.compoundDrawablePadding =
                                button.resources.getDimensionPixelSize(R.dimen.sushi_spacing_nano)
                            button.resources.getDimension(R.dimen.sushi_textsize_300)
                        }
                        2 -> {
                            button.compoundDrawablePadding =
                                button.resources.getDimensionPixelSize(R.dimen.sushi_spacing_pico)
                            button.resources.getDimension(R.dimen.sushi_textsize_200)
                        }
                        else -> button.resources.getDimension(R.dimen.sushi_textsize_300)
                    }

                    // A "$" marker is placed before the text when addTrailingIcon is true and
                    // after it otherwise. The marked text and iconCode then go to
                    // generateFontIconSpannableString at the chosen text size. When the context is
                    // missing, the plain button text is shown instead.
                    val spannableString: CharSequence? = if (context != null) {
                        val finalText = StringBuilder().apply {
                            if (addTrailingIcon) {
                                append("$ ")
                                append(buttonText)
                            } else {
                                append(buttonText)
                                append(" $")
                            }
                        }

                        TextIconSupportUtils.generateFontIconSpannableString(
                            context, finalText, arrayOf(iconCode), null, null, false,
                            buttonTextSize, defaultBgColor
                        )
                    } else {
                        buttonText
                    }

                    button.text = spannableString
                }
                button.buttonColor = defaultBgColor
                button.visibility = View.VISIBLE
                button.buttonType = ZButton.typeIndex(type)
                button.buttonDimension = buttonType
            }
        }

        /**
         * Set by setInteraction. Click listeners read it when the click happens, not when they are
         * attached, so a replaced interaction takes effect without rebinding.
         */
        var interaction: SnippetInteraction? = null
        /**
         * The last bound card data, assigned by the companion's setData before any helper runs.
         * setRightToggleButton, setTags, the click listener and onToggleButtonStateChanged all
         * read it.
         */
        var cardData: ZResCardBaseData? = null
        /**
         * Each lookup is nullable because findViewById returns null when a layout variant lacks
         * that id; every binding step null-checks its view and skips that part of the card.
         */
        val infoTitle: ZTextView? = rootView.findViewById(R.id.info_title)
        val container: ConstraintLayout? = rootView.findViewById(R.id.container)
        val imageContainerCircular: ZCircularImageView? = rootView.findViewById(R.id.featureIconBottom)
        val title: StaticTextView? = rootView.findViewById(R.id.title)
        val subtitle: ZTextView? = rootView.findViewById(R.id.subtitle)
        val subtitle2: ZTextView? = rootView.findViewById(R.id.subtitle2)
        val horizontalSubtitles: ZTextView? = rootView.findViewById(R.id.horizontal_subtitles)
        val horizontalSubtitleLayout: LinearLayout? = rootView.findViewById(R.id.horizontal_subtitle_layout)
        val verticalSubtitlesLayout: LinearLayout? = rootView.findViewById(R.id.verticalSubtitlesLL)
        val verticalSubtitlesView: VerticalSubtitleView? = rootView.findViewById(R.id.verticalSubtitlesView)
        val verticalSubtitle: ZTextView? = rootView.findViewById(R.id.vertical_subtitle)
        val bottomSubtitle: ZTextView? = rootView.findViewById(R.id.bottom_subtitle)
        val rightInfoTitle: ZTextView? = rootView.findViewById(R.id.right_info_title)
        val image: ImageView? = rootView.findViewById(R.id.image)
        val imageContainer: FrameLayout? = rootView.findViewById(R.id.imageContainer)
        val imageTagText : ZTextView? = rootView.findViewById(R.id.image_tag_text)
        val imageTag: View? = rootView.findViewById(R.id.image_tag)
        val actionButton1: ZButton? = rootView.findViewById(R.id.action_button_1)
        val actionButton2: ZButton? = rootView.findViewById(R.id.action_button_2)
        val adTag: ZTag? = rootView.findViewById(R.id.adTag)
        val rightAction: ZButton? = rootView.findViewById(R.id.rightAction)
        val rightActionContainer: View? = rootView.findViewById(R.id.rightActionContainer)
        val lottieAnimationView: ZLottieAnimationView? = rootView.findViewById(R.id.lottieAnimationView)
        val ratingSnippet: RatingSnippetItem? = rootView.findViewById(R.id.ratingSnippet)
        val topRightTag: ZTag? = rootView.findViewById(R.id.top_right_tag)
        val topLeftTag: ZTag? = rootView.findViewById(R.id.top_left_tag)
        val bottomRightTag: ZImageTagView? = rootView.findViewById(R.id.bottom_right_tag)
        val bottomTagsView: FlexboxLayout? = rootView.findViewById(R.id.bottom_tags_view)
        val topTagsView: FlexboxLayout? = rootView.findViewById(R.id.top_tags_view)
        val multiTagView: ZMultiTagView? = rootView.findViewById(R.id.multitag_view)
        val separatorTwo: View? = rootView.findViewById(R.id.separator2)
        val separatorOne: View? = rootView.findViewById(R.id.separator1)
        val textStripLayout: View? = rootView.findViewById(R.id.textStripLayout)
        val textStrip: StaticTextView? = rootView.findViewById(R.id.textStrip)
        val topTag1: ZTag? = rootView.findViewById(R.id.top_tag1)
        val topTag2: ZTag? = rootView.findViewById(R.id.top_tag2)
        /**
         * Reused for the vertical-subtitle spans in every bind. The companion's setData clears it
         * first so that text from an earlier bind is not appended to.
         */
        val spannableBuilder: SpannableStringBuilder = SpannableStringBuilder()

        /**
         * Adjusts the rating snippet's margin only for ZV2ResCardData3 data. Any other type leaves
         * the margin as it was. The choice depends on the first rating item: ratingType "tag" gets
         * dimen_15, and anything else, including a missing first item, gets sushi_spacing_base.
         */
        fun setRatingSnippetMargin(it: ZResCardBaseData?) {
            val ratingSnippetItem = this.ratingSnippet
            val rightRes = (it as? ZV2ResCardData3)
            rightRes?.let {resCardBaseData ->
                val ratingData = ListUtils2.getItemAt(0, resCardBaseData.ratingSnippetItemData)

                if (ratingData?.ratingType == "tag") {
                    AtomicViewUtils.setMarginsRes(
                        ratingSnippetItem,
                        null,
                        R.dimen.dimen_15
                    )
                } else {
                    AtomicViewUtils.setMarginsRes(
                        ratingSnippetItem,
                        null,
                        R.dimen.sushi_spacing_base
                    )
                }
            }

        }

        /**
         * Fills the bottom tag row, the top tag row, the two single top tags and the multi-tag
         * view from the provider interfaces the data implements. Each part is hidden when its data
         * is absent or empty, so views reused from an earlier card don't keep stale tags.
         */
        fun setTags(it: ZResCardBaseData?) {
            val menuListSnippet = (it as? BottomTagsProvider)
            var hasTags = false

            //bottom tags
            if (this.bottomTagsView != null) {
                // Existing children are removed first because the row is rebuilt on every bind. At
                // most as many tags as getFittingTags accepts for 3 width passes are added, with
                // no extra width reserved per tag.
                menuListSnippet?.bottomTags?.let { tags ->
                    if (tags.isNotEmpty()) {
                        hasTags = true
                        this.bottomTagsView.visibility = View.VISIBLE
                        this.bottomTagsView.removeAllViews()
                        val inflater = LayoutInflater.from(this.bottomTagsView.context)
                        val max = 3
                        val data = getFittingTags(max, 0, tags)
                        // For ZV2ResCardData3 data only the first bottom tag gets the topLeft
                        // style, which is a solid fill with rounded corners; the rest get the
                        // bordered rounded rect.
                        data.forEachIndexed { index, tagData ->
                            val ztextViewTag =
                                createTagTextView(
                                    tagData,
                                    this.bottomTagsView,
                                    inflater,
                                    R.dimen.sushi_spacing_macro,
                                    (it is ZV2ResCardData3 && index == 0)
                                )
                            // The margins are set after addView because the child only has
                            // FlexboxLayout.LayoutParams once it is added. Before that the safe
                            // casts would give null and the margins would silently be dropped.
                            // flexShrink 0 stops Flexbox from squeezing a tag below its text
                            // width.
                            this.bottomTagsView.addView(ztextViewTag)
                            (ztextViewTag.layoutParams as? FlexboxLayout.LayoutParams)?.marginEnd =
                                this.bottomTagsView.context?.let { context ->
                                    AtomicViewUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_macro, context)
                                } ?: 0
                            (ztextViewTag.layoutParams as? FlexboxLayout.LayoutParams)?.topMargin =
                                this.bottomTagsView.context?.let { context ->
                                    AtomicViewUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_macro, context)
                                } ?: 0
                            (ztextViewTag.layoutParams as? FlexboxLayout.LayoutParams)?.flexShrink =
                                0f
                        }
                    }
                }
            }

            // Also covers data that isn't a BottomTagsProvider, a null tag list and an empty one.
            if (!hasTags) {
                this.bottomTagsView?.visibility = View.GONE
            }

            //top tags

            val topTag1Container = this.topTag1
            val topTagTwoContainer = this.topTag2
            var hasTopTags = false

            val topTagSnippet = (it as? TopTagsProvider)

            // hasTopTags becomes true for any non-empty list, even in layouts without the top row,
            // so the single top tags below are still filled.
            topTagSnippet?.getTopTags()?.let { tags ->
                if (tags.isNotEmpty()) {
                    hasTopTags = true
                    if (this.topTagsView != null) {
                        this.topTagsView.visibility = View.VISIBLE
                        this.topTagsView.removeAllViews()
                        val inflater = LayoutInflater.from(this.topTagsView.context)
                        val max = 2

                        // Each top tag is measured with extra width reserved for the image's top
                        // tag label: the label's text width at sushi_tag_tiny_textsize, plus two
                        // nano paddings, plus one more nano. For example, with a 60 px label and a
                        // 4 px nano this adds 60 + 8 + 4 = 72 px to every tag's measured width.
                        // The label is read from cardData, which setData assigns before calling
                        // this method.
                        val imageTopTagData = (this.cardData as? ImageTopTagProvider)?.getImageTopTagText()

                        val imageTopTagText =
                            imageTopTagData?.tagText?.text ?: ""

                        val imageTopTagTextDimen = this.container?.context?.let { context ->
                            AtomicViewUtils.getDimensionPixelOffset(R.dimen.sushi_tag_tiny_textsize, context).toFloat()
                        } ?: 0f

                        val imageTopTagHorizontalPadding =
                            LayoutUtils.getTextBounds(
                                imageTopTagText,
                                imageTopTagTextDimen,
                                null,
                            ).width() + ((this.container?.context?.let { context ->
                                AtomicViewUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_nano, context)
                            } ?: 0) * 2)

                        val defaultPadding = R.dimen.sushi_spacing_macro

                        val data = getFittingTags(
                            max,
                            imageTopTagHorizontalPadding +
                                    (this.container?.context?.let { context ->
                                        AtomicViewUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_nano, context)
                                    } ?: 0),
                            tags
                        )
                        data.forEach { tagData ->
                            val ztextViewTag =
                                createTagTextView(
                                    tagData,
                                    this.topTagsView,
                                    inflater,
                                    R.dimen.sushi_spacing_micro,
                                    false
                                )
                            this.topTagsView.addView(ztextViewTag)
                            (ztextViewTag.layoutParams as? FlexboxLayout.LayoutParams)?.marginEnd =
                                this.topTagsView.context?.let { context ->
                                    AtomicViewUtils.getDimensionPixelOffset(defaultPadding, context)
                                } ?: 0
                            (ztextViewTag.layoutParams as? FlexboxLayout.LayoutParams)?.topMargin =
                                this.topTagsView.context?.let { context ->
                                    AtomicViewUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_mini, context)
                                } ?: 0
                            (ztextViewTag.layoutParams as? FlexboxLayout.LayoutParams)?.flexShrink =
                                0f
                        }
                    }

                    // The first two tags of the same list go to the standalone top tag views,
                    // independently of how many fitted in the Flexbox row.
                    if (topTag1Container != null || topTagTwoContainer != null) {
                        val tagData = ListUtils2.getItemAt(0, tags)
                        topTag1Container?.setTagData(tagData)
                        val secondTagData = ListUtils2.getItemAt(1, tags)
                        topTagTwoContainer?.setTagData(secondTagData)
                    }
                }
            }

            // All three top-tag views are hidden together when there are no top tags, whatever the
            // layout contains.
            if (!hasTopTags) {
                this.topTagsView?.visibility = View.GONE
                topTag1Container?.visibility = View.GONE
                topTagTwoContainer?.visibility = View.GONE
            }

            // The first top tag's margin depends on whether the top-left tag is GONE: it gets the
            // page side spacing if so, micro spacing otherwise. This works because setData binds
            // topLeftTag before it calls setTags.
            if (topLeftTag != null && topLeftTag.visibility == View.GONE) {
                if (topTag1Container != null) {
                    AtomicViewUtils.setMarginsRes(topTag1Container,
                        null, R.dimen.sushi_spacing_page_side)
                }
            } else if (topTag1Container != null) {
                AtomicViewUtils.setMarginsRes(topTag1Container,
                    null, R.dimen.sushi_spacing_micro)
            }

            // setMultiTagDataWithVisibility gets null when the data isn't a MultiTagProvider, so
            // that view is also reset on every bind.
            this.multiTagView?.let { multiTagView ->
                val multiTagData = (it as? MultiTagProvider)?.getMultiTagData()
                multiTagView.setMultiTagDataWithVisibility(multiTagData)
            }
        }

        /**
         * Picks tags in order for up to maxCount width passes and returns them. Each pass starts
         * with a fresh width budget. A tag that overflows a pass is not added and is retried as
         * the first tag of the next pass. A tag wider than the whole budget therefore fails in
         * every pass, and no later tag is taken.
         */
        fun getFittingTags(maxCount: Int, extraHorizontalPadding : Int, list: List<TagData>): ArrayList<TagData> {
            var index = 0
            val result = ArrayList<TagData>()

            repeat(maxCount) {
                // Per-pass budget = display width − 3 × page side spacing − macro spacing. For
                // example, 1080 − 3 × 48 − 12 = 924 px. When the container or its context is
                // missing, every term is 0 and the budget is 0, so nothing is picked.
                var cardBlankSpace = (this.container?.context?.let { context ->
                    AtomicViewUtils.getDisplayWidth(context)
                } ?: 0) - 3 * (this.container?.context?.let { context ->
                    AtomicViewUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side, context)
                } ?: 0) - (this.container?.context?.let { context ->
                    AtomicViewUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_macro, context)
                } ?: 0)

                // Each tag's width = text width at sushi_textsize_100 in okra_medium + 2 × micro
                // padding + macro end margin + extraHorizontalPadding. For example, 150 + 2 × 12 +
                // 12 + 0 = 186 px, so a 924 px pass fits four such tags (744 px) and the fifth, at
                // 930 px, overflows.
                while (cardBlankSpace > 0 && index < list.size) {
                    val tagData: TagData = list[index]
                    val tagText = tagData.tagText?.text ?: ""

                    val textSize = this.container?.context?.let { context ->
                        AtomicViewUtils.getDimensionPixelOffset(R.dimen.sushi_textsize_100, context).toFloat()
                    } ?: 0.0f
                    val textWidth = LayoutUtils.getTextBounds(
                        tagText,
                        textSize,
                        ResourcesCompat.getFont(rootView.context, R.font.okra_medium)
                    ).width()
                    val textPadding = (this.container?.context?.let { context ->
                        AtomicViewUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_micro, context)
                    } ?: 0) * 2
                    val marginEnd = this.container?.context?.let { context ->
                        AtomicViewUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_macro, context)
                    } ?: 0
                    val bottomTagWidth = textWidth + textPadding + marginEnd + extraHorizontalPadding
                    cardBlankSpace -= bottomTagWidth
                    // A tag that leaves exactly 0 px is rejected too, because the test is <= 0.
                    // index is not advanced on rejection, so the next pass starts with this same
                    // tag.
                    if (cardBlankSpace <= 0) break
                    result.add(list[index])
                    index++
                }
            }
            return result
        }

        /**
         * Binds up to two action buttons from ActionButtonsProvider data. The first button and the
         * second one (rootViewCustom) are styled independently, and the separatorTwo holder is
         * shown or hidden with them. Each click goes to onActionButtonClicked with that button's
         * own ButtonData, but only when the interaction is a RestaurantClickInteraction.
         */
        fun setActionButtons(it: ZResCardBaseData?) {
            val rootViewCustom = this.actionButton2
            val actionButton1 = this.actionButton1
            // Layouts with neither button view return here, and separatorTwo is left untouched as
            // well.
            if (actionButton1 == null && rootViewCustom == null) return
            val actionButtonSnippet: ActionButtonsProvider? = it as? ActionButtonsProvider
            // An empty list is treated like a missing one, so actionButtons[0] below is only read
            // when at least one button exists.
            val actionButtons: List<ButtonData>? =
                actionButtonSnippet?.getActionButtons()?.takeIf { actionButtonData -> actionButtonData.isNotEmpty() }
            val actionButtonHolder = this.separatorTwo
            if (actionButtons != null) {
                // The colour is resolved with the first button's context. If that view is absent,
                // or bgColor doesn't resolve, the theme's themeColor400 is used. The second colour
                // below uses the same context and the same fallback.
                val defaultColor =
                    actionButton1?.context?.let { context ->
                        AtomicViewUtils.getColorFromData(
                            context,
                            actionButtons[0].bgColor
                        )
                    } ?: ThemeUtils.getThemeColor(R.attr.themeColor400, rootView.context)
                if (actionButton1 != null) {
                    val buttonData = ListUtils2.getItemAt(0, actionButtons)
                    buttonData?.let { config ->
                        setActionButtonData(
                            actionButton1,
                            config = config,
                            defaultBgColor = defaultColor,
                            buttonText = config.text,
                            type = config.type,
                            size = config.size
                        )
                        actionButton1.setOnClickListener {
                            (interaction as? RestaurantClickInteraction)?.onActionButtonClicked(config)
                        }
                    }
                }
                // With exactly one button the second view is hidden. Its visibility is not set to
                // VISIBLE here for two buttons; setActionButtonData does that when it runs.
                if (actionButtons.size > 1) {
                    val secondColor =
                        actionButton1?.context?.let { context ->
                            AtomicViewUtils.getColorFromData(
                                context,
                                actionButtons[1].bgColor
                            )
                        } ?: ThemeUtils.getThemeColor(R.attr.themeColor400, rootView.context)
                    if (rootViewCustom != null) {
                        val buttonData2 = ListUtils2.getItemAt(1, actionButtons)
                        buttonData2?.let { config ->
                            setActionButtonData(
                                rootViewCustom,
                                config = config,
                                defaultBgColor = secondColor,
                                buttonText = config.text,
                                type = config.type,
                                size = config.size
                            )
                            rootViewCustom.setOnClickListener {
                                (interaction as? RestaurantClickInteraction)?.onActionButtonClicked(config)
                            }
                        }
                    }
                } else {
                    rootViewCustom?.visibility = View.GONE
                }
                // The holder is VISIBLE when buttons exist and INVISIBLE, not GONE, when none
                // exist, so it keeps taking up its layout space.
                actionButtonHolder?.visibility = View.VISIBLE
            } else {
                actionButton1?.visibility = View.GONE
                rootViewCustom?.visibility = View.GONE
                actionButtonHolder?.visibility = View.INVISIBLE
            }
        }

        /**
         * Data that isn't a TextStripProvider returns before touching the strip, so the strip
         * keeps whatever visibility and text the view already had. Provider data with a null strip
         * hides it.
         */
        fun setTextStrip(it: ZResCardBaseData?) {
            val itemData = it as? TextStripProvider ?: return
            this.textStripLayout?.let { stripLayout ->
                val textStripData = itemData.getTextStripData()
                if (textStripData != null) {
                    stripLayout.visibility = View.VISIBLE
                    textStrip?.let { strip ->
                        StaticTextViewUtils.setStaticTextData(
                            strip,
                            ZTextData.Companion.create(22, textStripData.getTitle())
                        )
                    }
                    // maxCharLimit from the title is applied as setMaxEms, which limits the width
                    // in ems rather than counting characters; without a limit the previous max
                    // stays.
                    val maxLength : Int? = textStripData.getTitle()?.maxCharLimit
                    maxLength?.let {length ->
                        textStrip?.setMaxEms(length)
                    }
                } else {
                    stripLayout.visibility = View.GONE
                }
            }
        }

        /**
         * Binds the right-side toggle through ToggleButtonHelper, except when the bound data is
         * RescardsSnippetData, in which case this method does nothing. It relies on cardData
         * having been set already. A missing toggle uniqueId is passed as an empty source id.
         */
        fun setRightToggleButton(toggleData: ToggleButtonData?) {
            if (cardData !is RescardsSnippetData) {
                val referenceId = toggleData?.uniqueId ?: ""
                rightAction?.context?.let { context ->
                    AtomicViewUtils.getDimensionPixelOffset(R.dimen.sushi_textsize_100, context)
                }
                // The interaction is passed only when it is a SnippetInteraction2; otherwise null
                // goes to the helper.
                ToggleButtonHelper.bindToggleButton(
                    button = rightAction,
                    data = toggleData,
                    interaction = interaction as? SnippetInteraction2,
                    sourceId = referenceId,
                    animationView = lottieAnimationView,
                    toggleImageContainer = rightActionContainer
                )
            }
        }

        /**
         * Attaches the card-wide click listener, but only when the interaction is a
         * RestaurantClickInteraction; otherwise the existing listener and clickable state stay as
         * they are. The listener reads cardData when the click happens, so it always reports the
         * most recently bound data together with the clickAction captured here.
         */
        fun setClickListener(clickAction: ActionItemData?) {
            if (interaction !is RestaurantClickInteraction) return
            val snippetClickListener = View.OnClickListener {
                (interaction as? RestaurantClickInteraction)?.onResCardClicked(cardData, clickAction)
            }

            rootView.setOnClickListener(snippetClickListener)

            // setOnClickListener on its own would make the root clickable, so clickability is set
            // again afterwards from the data.
            setIsClickable()
        }

        /**
         * Clickability depends on the bound data's own clickAction, not on the clickAction handed
         * to setClickListener. A card bound with only a secondary action is therefore not
         * clickable.
         */
        private fun setIsClickable() {
            rootView.isClickable = interaction != null && (cardData?.clickAction != null)
        }

        /**
         * Runs after setData has already coloured separatorOne, so for SeparatorColorProvider data
         * this colour replaces that one. Each separator is recoloured only when the colour
         * resolves; otherwise it keeps its current background.
         */
        fun setSeparatorColor(data: ZResCardBaseData?) {
            val provider = data as? SeparatorColorProvider

            provider?.let {
                separatorOne?.let { separator ->
                    separator.context?.let { context ->
                        AtomicViewUtils.getColorFromData(context, provider.getSeparatorColor())?.let { color ->
                            separator.setBackgroundColor(color)
                        }
                    }
                }
                separatorTwo?.let { separator ->
                    separator.context?.let { context ->
                        AtomicViewUtils.getColorFromData(context, provider.getSeparatorColor())?.let { color ->
                            separator.setBackgroundColor(color)
                        }
                    }
                }
            }
        }
    }

    /**
     * Sets how an image is scaled and what sits behind it. With a non-empty background hex, the
     * image is fitted inside (CENTER_INSIDE) on that colour, falling back to transparent when the
     * hex doesn't parse. Otherwise it is cropped to fill (CENTER_CROP) on a transparent
     * background. Both branches set the background, so a reused view never keeps the previous
     * card's colour.
     */
    companion object {
        @JvmStatic
        fun setImageBackground(
            imageView: ImageView?,
            imageData: ImageData?,
        ) {

            imageView ?: return

            val background = imageData?.backgroundColorHex

            if (!background.isNullOrEmpty()) {
                imageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
                val colorHex = imageData?.backgroundColorHex
                imageView.setBackgroundColor(
                    AtomicViewUtils.parseColorOrDefault(
                        ContextCompat.getColor(
                            imageView.context,
                            R.color.color_transparent
                        ),
                        colorHex
                    )
                )
            } else {
                imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                imageView.setBackgroundColor(
                    ContextCompat.getColor(
                        imageView.context,
                        R.color.color_transparent
                    )
                )
            }
        }

        /**
         * Binds everything from one ZResCardBaseData into baseHelper's views. It takes optional
         * defaults: default title and subtitle styles, a corner radius and an image size from
         * defaultConfigData, plus the image container's corner radius as a dimension resource.
         * With null data, only cardData is cleared, the inactive look is reset, and the view
         * switcher gets null; every other view keeps its previous content.
         */
        @JvmStatic
        fun setData(
            baseHelper: ZResCardBaseHelper,
            it: ZResCardBaseData?,
            setBgColor: Boolean = true,
            clickAction: ActionItemData? = null,
            cornerRadius: Int = R.dimen.corner_radius_base,
            defaultConfigData: ResCardDefaultConfigData? = null,
        ) {
            val viewHolder = baseHelper.viewHolder
            val spannableBuilder = viewHolder.spannableBuilder
            // The builder is shared across binds and gets appended to below, so it must be emptied
            // first.
            spannableBuilder.clear()

            // Data that is an InputMaskWatcher skips the whole active/inactive styling block, so
            // its image filter and alphas stay as they were.
            val toStartProvider = ((it is InputMaskWatcher))
            val image = viewHolder.image
            val title = viewHolder.infoTitle
            val root = viewHolder.rootView
            val bottomSubtitle = viewHolder.verticalSubtitle

            // Both branches set the image's saturation and the views' alpha explicitly. A recycled
            // view that showed an inactive card is restored here: saturation 0 with alpha 0.7 when
            // inactive, saturation 1 with alpha 1.0 otherwise. Null data takes the second branch.
            if(!toStartProvider) {
                if (it?.isInActive == true) {
                    image?.let { imageView ->
                        val matrix = ColorMatrix()
                        matrix.setSaturation(0.0f)
                        imageView.colorFilter = ColorMatrixColorFilter(matrix)
                    }
                    AtomicViewUtils.setViewsAlpha(
                        root as? ViewGroup,
                        0.7f,
                        title,
                        image,
                        bottomSubtitle,
                    )

                } else {
                    image?.let { imageView ->
                        val matrix = ColorMatrix()
                        matrix.setSaturation(1.0f)
                        imageView.colorFilter = ColorMatrixColorFilter(matrix)
                    }
                    AtomicViewUtils.setViewsAlpha(
                        root as? ViewGroup,
                        1.0f,
                        title,
                        image,
                        bottomSubtitle,
                    )
                }
            }

            // Assigned before every helper call below, because setTags, setRightToggleButton and
            // the click listener read cardData rather than the argument.
            viewHolder.cardData = it
            if (it != null) {
                title?.let { infoTitle ->
                    AtomicViewUtils.setTextData(
                        infoTitle,
                        ZTextData.Companion.create(21, it.infoTitle)
                    )
                }
                // spanCount holds the title StaticTextView. A default title from defConfig
                // replaces the card's own title entirely; otherwise the card title is styled as a
                // single line.
                val spanCount = viewHolder.title
                val defConfig = defaultConfigData


                run {
                    spanCount?.let { titleView ->
                        val defConf = defConfig?.getDefaultTitleData()
                        val defaultData = it.title
                        val data = defConf ?: ZTextData.Companion.create(
                            25,
                            defaultData,
                            maxLines = 1
                        )

                        StaticTextViewUtils.setStaticTextData(titleView, data)
                    }
                }
                val latestSubtitleData = it.subtitle
                val subtitleView = viewHolder.subtitle

                run {
                    // Visibility depends only on the card's subtitle text, even when a default
                    // subtitle style from defConfig is what gets displayed. return@run leaves the
                    // block so that the GONE below is skipped.
                    val finalSubtitleData = latestSubtitleData?.takeIf { data -> !data.text.isNullOrEmpty() }

                    if (finalSubtitleData != null) {
                        subtitleView?.visibility = View.VISIBLE
                        subtitleView?.let { view ->
                            AtomicViewUtils.setTextData(
                                view,
                                defConfig?.getDefaultSubtitleData() ?: ZTextData.Companion.create(
                                    22,
                                    finalSubtitleData,
                                    textColorRes = R.color.sushi_grey_700,
                                    maxLines = 2
                                )
                            )
                        }
                        subtitleView?.let { view ->
                            view.context?.let { context ->
                                view.compoundDrawablePadding =
                                    AtomicViewUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_between, context)
                            }
                        }
                        return@run
                    }
                    subtitleView?.visibility = View.GONE
                }
                val rightProvider = it.rightBottomFeatureImage
                val imageSpanCount = viewHolder.imageContainerCircular
                // The circular feature image is shown and loaded only when rightBottomFeatureImage
                // is set; it is hidden otherwise so a reused view doesn't keep an old image.
                if (rightProvider != null) {
                    imageSpanCount?.visibility = View.VISIBLE
                    ZImageLoader.loadImageWithBackground(
                        imageSpanCount,
                        it.rightBottomFeatureImage?.url,
                        AtomicViewUtils.createPlaceholderDrawable(
                            it.rightBottomFeatureImage?.placeHolderColor,
                            imageSpanCount
                        ),
                        it.rightBottomFeatureImage?.crossFadeConfig?.toImageLoaderCrossFadeConfig()
                    )
                } else {
                    imageSpanCount?.visibility = View.GONE
                }

                // subtitle2 is treated as absent when its text is null or empty, as well as when
                // the data isn't a Subtitle2Provider.
                val subtitle2Data = (it as? Subtitle2Provider)?.getSubtitle2()
                    ?.takeIf { data -> !data.text.isNullOrEmpty() }
                val subtitle2View = viewHolder.subtitle2
                if (subtitle2Data != null) {
                    subtitle2View?.visibility = View.VISIBLE
                    subtitle2View?.let { view ->
                        val defaultData = defConfig?.getDefaultSubtitle2Data()
                        AtomicViewUtils.setTextData(
                            view,
                            defaultData ?: ZTextData.Companion.create(
                                23,
                                subtitle2Data,
                                textColorRes = R.color.sushi_grey_600
                            )
                        )
                    }
                } else {
                    subtitle2View?.visibility = View.GONE
                }

                val horizontalSubtitlesLayout = viewHolder.horizontalSubtitleLayout
                val horizontalSubtitlesView = viewHolder.horizontalSubtitles
                val horizontalSubtitleData = (it as? UnderlineStyle)?.getHorizontalSubtitles()
                    ?.takeIf { list -> list.isNotEmpty() }

                // When the layout view exists and any item has a prefix image or icon, the
                // icon-capable layout is used and the plain text view is hidden. Otherwise the
                // texts are joined with " | ", for example ["North Indian", "Chinese"] becomes
                // "North Indian | Chinese". The cast to UnderlineStyle in that branch succeeds
                // because this data is only non-null for UnderlineStyle data.
                if (horizontalSubtitleData != null) {
                    val showLayout = horizontalSubtitlesLayout != null &&
                            horizontalSubtitleData.any { data ->
                                data.prefixImage != null || data.prefixIcon != null
                            }

                    if (showLayout) {
                        horizontalSubtitlesLayout?.visibility = View.VISIBLE
                        horizontalSubtitlesView?.visibility = View.GONE
                        AtomicViewUtils.addHorizontalSubtitles(
                            root.context,
                            horizontalSubtitleData,
                            horizontalSubtitlesLayout,
                            root.context.resources.getDimensionPixelSize(R.dimen.dimen_16)
                        )
                    } else {
                        horizontalSubtitlesLayout?.visibility = View.GONE
                        horizontalSubtitlesView?.visibility = View.VISIBLE
                        horizontalSubtitlesView?.text =
                            (it as UnderlineStyle).getHorizontalSubtitles()?.joinToString(" | ") { data ->
                                ListUtils2.toNonNullString(data.text)
                            }
                    }
                } else {
                    horizontalSubtitlesView?.visibility = View.GONE
                    horizontalSubtitlesLayout?.visibility = View.GONE
                }

                // subtitleWithIcon is only checked for null. iconExists is true when some listing
                // has a subtitle with a prefix image or icon, or when some listing has non-null
                // horizontalTags.
                val verticalSubtitles = (it as? VerticalSubtitlesProvider)?.verticalSubtitles
                // first subtitle with a prefix image or icon, taken from the first listing that has one
                val subtitleWithIcon = verticalSubtitles
                    ?.firstOrNull { listing ->
                        listing.horizontalSubtitles?.any { textData ->
                            textData.prefixImage != null || textData.prefixIcon != null
                        } == true
                    }
                    ?.horizontalSubtitles
                    ?.firstOrNull { textData -> textData.prefixImage != null || textData.prefixIcon != null }
                val iconExists = subtitleWithIcon != null ||
                        verticalSubtitles?.firstOrNull { subtitle -> subtitle.horizontalTags != null } != null

                val verticalSubtitlesLayout = viewHolder.verticalSubtitlesLayout
                val verticalSubtitlesContext = verticalSubtitlesLayout?.context
                // bottomSubtitle here is the vertical_subtitle view, not
                // viewHolder.bottomSubtitle. The full vertical layout is used only when iconExists
                // holds and the layout view exists; otherwise the listings are rendered as spans
                // into that single text view, or it is hidden.
                if (iconExists && verticalSubtitlesContext != null) {
                    bottomSubtitle?.visibility = View.GONE
                    LayoutUtils.setVerticalSubtitles(
                        verticalSubtitlesContext,
                        verticalSubtitles,
                        verticalSubtitlesLayout,
                        23,
                        R.color.sushi_grey_800,
                        R.dimen.sushi_spacing_micro,
                        (it as? VerticalSubtitleSpacingProvider)?.getVerticalSubtitleSpacing(),
                        verticalSubtitleView = viewHolder.verticalSubtitlesView,
                        iconSize = (it as? VerticalSubtitleSpacingProvider)?.getDefaultSubtitlePrefixImageSize()
                            ?.let { size -> AtomicViewUtils.getDimensionPixelOffset(size, verticalSubtitlesContext) }
                    )
                } else {
                    viewHolder.verticalSubtitlesView?.visibility = View.GONE
                    verticalSubtitlesLayout?.visibility = View.GONE

                    val nonEmptyVerticalSubtitles = (it as? VerticalSubtitlesProvider)?.verticalSubtitles
                        ?.takeIf { list -> list.isNotEmpty() }
                    // The shared spannableBuilder, cleared at the start of setData, receives the
                    // spans and is then set as the text, so only this bind's subtitles appear.
                    if (nonEmptyVerticalSubtitles != null && bottomSubtitle != null && bottomSubtitle.context != null) {
                        bottomSubtitle.visibility = View.VISIBLE
                        LayoutUtils.appendVerticalSubtitlesSpan(
                            spannableBuilder,
                            bottomSubtitle.context,
                            nonEmptyVerticalSubtitles
                        )
                        bottomSubtitle.text = spannableBuilder
                    } else {
                        bottomSubtitle?.visibility = View.GONE
                    }
                }

                // This fills viewHolder.bottomSubtitle, the bottom_subtitle view, which is a
                // different view from the vertical_subtitle handled above.
                val bottomSubtitleData = (it as? BottomSubtitleProvider)?.getBottomSubtitle()
                    ?.takeIf { data -> !data.text.isNullOrEmpty() }
                val bottomSubtitleView = viewHolder.bottomSubtitle
                if (bottomSubtitleData != null && bottomSubtitleView != null) {
                    bottomSubtitleView.visibility = View.VISIBLE
                    AtomicViewUtils.setTextData(
                        bottomSubtitleView,
                        ZTextData.Companion.create(22, bottomSubtitleData)
                    )
                } else {
                    bottomSubtitleView?.visibility = View.GONE
                }

                setImageBackground(
                    imageView = viewHolder.image,
                    imageData = it.imageData,
                )
                // Int.MIN_VALUE in either viewport dimension means no size is given. Only when
                // both are set is an ImageSize passed to the loader; otherwise null is passed.
                val imageSize = defaultConfigData?.getSimpleImageDimension()
                    ?.takeIf { data ->
                        data.viewportWidth != Int.MIN_VALUE && data.viewportHeight != Int.MIN_VALUE
                    }
                    ?.let { data ->
                        ZImageLoader.ImageSize(data.viewportWidth, data.viewportHeight)
                    }
                setImageWithDrawable(
                    viewHolder.image,
                    it.imageData,
                    AtomicViewUtils.createPlaceholderDrawable(it.imageData?.placeHolderColor,
                        viewHolder.image),
                    imageSize,
                )
                // With setBgColor true, the image container gets a transparent fill, a
                // sushi_grey_200 border pico-spacing wide and the cornerRadius dimension. With
                // false, the container's current background is left as is.
                if (setBgColor) {
                    viewHolder.imageContainer?.let { imageContainer ->
                        AtomicViewUtils.setRoundedRectBackground(
                            imageContainer,
                            ContextCompat.getColor(imageContainer.context, R.color.color_transparent),
                            AtomicViewUtils.getDimensionPixelOffset(cornerRadius, imageContainer.context).toFloat(),
                            ContextCompat.getColor(imageContainer.context, R.color.sushi_grey_200),
                            AtomicViewUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_pico, imageContainer.context),
                        )
                    }
                }

                // An empty rating list is treated like a missing one. The rating size is passed
                // only when the data is a RatingSizeProvider, and the margin rule is applied only
                // after the snippet is shown.
                val ratingData = it.ratingSnippetItemData?.takeIf { ratingSnippetData ->
                    ratingSnippetData.isNotEmpty()
                }
                val ratingSnippetItem = viewHolder.ratingSnippet

                if (ratingData != null) {
                    ratingSnippetItem?.visibility = View.VISIBLE
                    ratingSnippetItem?.setRatingData((it as? RatingSizeProvider)?.getRatingSize(), ratingData)
                    viewHolder.setRatingSnippetMargin(it)
                } else {
                    ratingSnippetItem?.visibility = View.GONE
                }

                val rightInfoTitleData = (it as? RightInfoTitleProvider)?.getRightInfoTitle()
                val rightInfoTitleView = viewHolder.rightInfoTitle
                if (rightInfoTitleData != null && rightInfoTitleView != null) {
                    rightInfoTitleView.visibility = View.VISIBLE
                    AtomicViewUtils.bindTextData(
                        rightInfoTitleView,
                        ZTextData.Companion.create(12, rightInfoTitleData)
                    )
                } else {
                    rightInfoTitleView?.visibility = View.GONE
                }

                // A tag with null or empty text counts as absent. The image tag stays visible only
                // when topRightTag exists, because imageTopTagShown is set only inside that check;
                // in layouts without topRightTag the image tag gets its text and is then hidden
                // again.
                val imageTopTagTextData = (it as? ImageTopTagProvider)?.getImageTopTagText()
                    ?.takeIf { tagData -> !tagData.tagText?.text.isNullOrEmpty() }
                val imageTag = viewHolder.imageTag
                val topRightTag = viewHolder.topRightTag
                var imageTopTagShown = false
                if (imageTopTagTextData != null) {
                    imageTag?.visibility = View.VISIBLE
                    viewHolder.imageTagText?.text = imageTopTagTextData.tagText?.text ?: ""
                    if (topRightTag != null) {
                        topRightTag.visibility = View.VISIBLE
                        // Transparency is turned into alpha: 0.3 gives 0.7, and a missing value
                        // gives 1.0.
                        topRightTag.alpha = 1.0f - (imageTopTagTextData.transparency?.toFloat() ?: 0.0f)
                        topRightTag.setZTagData(
                            ZTagData.Companion.create(
                                imageTopTagTextData,
                                R.color.sushi_black
                            )
                        )
                        imageTopTagShown = true
                    }
                }
                if (!imageTopTagShown) {
                    imageTag?.visibility = View.GONE
                    topRightTag?.visibility = View.GONE
                }

                (it as? ImageTopLeftTagProvider)?.getImageTopLeftTag().let { tagData ->
                    viewHolder.topLeftTag?.let { tag1 ->
                        tag1.setTagData(
                            tagData, R.color.sushi_black
                        )

                        // tagData may be null here, because .let is called without ?. — setTagData
                        // also receives null when the data isn't an ImageTopLeftTagProvider or has
                        // no tag. Horizontal padding is micro spacing, with no vertical padding.
                        tag1.alpha = 1.0f - (tagData?.transparency?.toFloat() ?: 0.0f)
                        val padding = tag1.resources?.getDimensionPixelOffset(R.dimen.sushi_spacing_micro)
                        tag1.setPadding(padding ?: 0, 0, padding ?: 0, 0)
                    }
                }

                (it as? ImageBottomRightTagProvider)?.getImageBottomRightTag().let { tagData ->
                    tagData?.let{
                        // The defaults are written into the tag data object itself, so they stay
                        // on the card data after this bind. Background white 500, text grey 900,
                        // and a missing border takes the background colour, so the border matches
                        // the fill by default.
                        tagData.tagColorData = tagData.tagColorData ?: ColorData("white", "500")
                        tagData.tagText?.let { tagText ->
                            tagText.color = tagData.tagText?.color ?: ColorData("grey", "900")
                        }
                        tagData.borderColor = tagData.borderColor ?: tagData.tagColorData
                    }
                    tagData
                }.let { tagData ->
                    viewHolder.bottomRightTag?.setImageTagData(tagData)

                    // The tag's image is set with alpha 1.0 and dimen_12 for size. This also runs
                    // with null tag data, so any previous image is replaced.
                    viewHolder.bottomRightTag?.image?.let { tagImage ->
                        AtomicViewUtils.setImageData(
                            tagImage,
                            tagData?.image,
                            1.0f,
                            R.dimen.dimen_12
                        )
                    }

                    // Same transparency-to-alpha rule as the other tags, and a fixed text type is
                    // applied on every bind.
                    viewHolder.bottomRightTag?.alpha = (1.0f - (tagData?.transparency?.toFloat() ?: 0.0f))
                    viewHolder.bottomRightTag?.setTagTextType(32)
                }

                // The card background falls back to white, a grey 300 border, and either
                // defConfig's corner radius or res_card_corner_radius. The border width is
                // dimen_point_five in pixels, rounded with rint: for example 1.3125 px becomes 1
                // and 1.75 px becomes 2.
                viewHolder.container?.let { constraintLayout ->
                    constraintLayout.context?.let { context ->
                        AtomicViewUtils.setRoundedRectBackground(
                            constraintLayout,
                            AtomicViewUtils.getColorFromData(context, it.bgColor)
                                ?: ContextCompat.getColor(context, R.color.sushi_white),
                            defConfig?.getCornerRadius() ?: AtomicViewUtils.getDimensionPixelOffset(
                                R.dimen.res_card_corner_radius, context).toFloat(),
                            AtomicViewUtils.getColorFromData(context, it.borderColor)
                                ?: ContextCompat.getColor(context, R.color.sushi_grey_300),
                            Math.rint(context.resources.getDimension(R.dimen.dimen_point_five).toDouble()).toFloat().toInt()
                        )

                        // separatorOne falls back to grey 200 unless the data is a
                        // SeparatorColorProvider2. setSeparatorColor, called later, may overwrite
                        // it again.
                        viewHolder.separatorOne?.let { separatorLine ->
                            separatorLine.setBackgroundColor(
                                AtomicViewUtils.getColorFromData(
                                    context,
                                    (it as? SeparatorColorProvider2)?.getSeparatorColor()
                                ) ?: ContextCompat.getColor(
                                    context,
                                    R.color.sushi_grey_200
                                )
                            )
                        }
                    }
                }

                // Only isAd == true shows the ad tag; both null and false hide it.
                viewHolder.adTag?.visibility = if (it.isAd == true) View.VISIBLE else View.GONE
                // The order matters: these run after cardData is set, after topLeftTag's
                // visibility is bound (used by setTags), and after separatorOne's default colour
                // is applied (overridden by setSeparatorColor).
                viewHolder.setActionButtons(it)
                viewHolder.setClickListener(clickAction)
                viewHolder.setRightToggleButton(it.rightToggleButton)
                viewHolder.setTags(it)
                viewHolder.setTextStrip(it)
                viewHolder.setSeparatorColor(it)
            }
            // Runs for every call, including null data or data that isn't a
            // ResBottomContainerProvider, so the bottom container is reset to match; this is also
            // where the lazy switcher is first created.
            baseHelper.viewSwitcherVH.value.setData(it as? ResBottomContainerProvider)
        }
    }

    /**
     * Applies a toggle change that arrives from outside a bind. The selected flag is copied into
     * the stored data's rightToggleButton so that a later rebind shows the same state, and then
     * the bookmark state is set on rightAction directly. A missing toggleType is passed as an
     * empty string.
     */
    fun onToggleButtonStateChanged(toggleButtonData: ToggleButtonData2) {
        viewHolder.cardData?.rightToggleButton?.apply {
            isSelected = toggleButtonData.isSelected
        }

        ToggleButtonHelper.bindBookmarkState(
            viewHolder.rightAction,
            toggleButtonData.isSelected,
            viewHolder.cardData?.rightToggleButton?.toggleType ?: ""
        )


    }

    /** Binds [data] to the card's views; see the companion's setData. */
    fun setData(data: ZResCardBaseData?, setBgColor: Boolean = true, clickAction: ActionItemData? = null) =
        setData(this, data, setBgColor, clickAction)

    /** Binds [data] with the card view's own defaults (title style, corner radius, image size). */
    fun bindData(
        data: ZResCardBaseData?,
        secondaryClickAction: ActionItemData? = null,
        defaultConfig: ResCardDefaultConfigData? = null,
        defaultConfigData: ResCardDefaultConfigData? = null
    ) = setData(this, data, clickAction = secondaryClickAction, defaultConfigData = defaultConfig ?: defaultConfigData)

    /**
     * Any interaction that isn't a RestaurantClickInteraction is stored as null. The click
     * listener is then reattached with a null clickAction, so calling this after setData replaces
     * the listener that carried setData's clickAction.
     */
    fun setInteraction(interaction: SnippetInteraction?) {
        viewHolder.interaction = interaction as? RestaurantClickInteraction

        viewHolder.setClickListener(null)
    }

}
