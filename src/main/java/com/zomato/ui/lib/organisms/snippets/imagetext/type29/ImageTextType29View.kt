/*
 * Binds an ImageTextSnippetDataType29 into a card that stacks a media area, title and rating, a
 * dish block with info items, and a bottom row with an add-to-cart button. The init block inflates
 * the layout, looks up every child view once, styles the card and wires two click listeners that
 * read snippetData at click time. setData stores the data and fills the media, text and info
 * sections in order, then ends with updateStateAppearance. updateStateAppearance sets elevation,
 * the image filter and the data-container background from the inActive flag and the click actions.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type29

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageFilter
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZTagData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItem
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.applyImageFilter
import com.zomato.ui.atomiclib.utils.applyOutlineRadius
import com.zomato.ui.atomiclib.utils.applyWeightSum
import com.zomato.ui.atomiclib.utils.bindTextData
import com.zomato.ui.atomiclib.utils.getCornerRadii
import com.zomato.ui.atomiclib.utils.getDisplayWidth
import com.zomato.ui.atomiclib.utils.getPixelOffset
import com.zomato.ui.atomiclib.utils.resolveColorWithAlpha
import com.zomato.ui.atomiclib.utils.safeGet
import com.zomato.ui.atomiclib.utils.setCornerBackground
import com.zomato.ui.atomiclib.utils.setImageData
import com.zomato.ui.atomiclib.utils.setMarginsOptionalLayout
import com.zomato.ui.atomiclib.utils.setRoundedBackgroundWithStroke
import com.zomato.ui.atomiclib.utils.setViewData
import com.zomato.ui.atomiclib.utils.sizeRoundedImage
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.atomiclib.utils.rv.interfaces.AttachDetachAware
import com.zomato.ui.lib.organisms.snippets.rescards.imagebottomcontainer.ImageBottomContainerView
import com.zomato.ui.lib.snippets.ZImageTagView
import com.zomato.ui.lib.utils.getHighlightedText
import com.zomato.ui.lib.utils.setImageDimensions

class ImageTextType29View @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = defaultCode,
    listener: ImageTextType29Listener? = null,
    
) : CardView(ctx, attrs, defStyleAttr), DataBindable<ImageTextSnippetDataType29>,
    AttachDetachAware {
    /**
     * Holds the last non-null data given to setData; the click listeners and updateStateAppearance
     * read it, so they always act on the latest binding.
     */
    var snippetData: ImageTextSnippetDataType29? = null
    private val imageContainer: ZRoundedImageView
    private val firstBottomContainer: ImageBottomContainerView
    private val secondBottomContainer: ImageBottomContainerView
    private val nutrientsContainer: LinearLayout
    private val ratingBar: RatingSnippetItem
    private val subtitle: ZTextView
    private val bottomSubtitle: ZTextView
    private val dishTitle: ZTextView
    private val title: ZTextView
    private val subtitle2: ZTextView
    private val subtitle3: ZTextView
    private val subtitle4: ZTextView
    private val bottomSubtitle3: ZTextView
    private val timerTag: ZImageTagView
    private val topEndImageIcon: ZRoundedImageView
    private val imageIcon: ZRoundedImageView
    private val topTrailingTag: ZTag
    private val addToCartButton: ZButton
    private val dataContainer: LinearLayout
    private val bottomLeftItemContainer: LinearLayout

    private val infoList: LinearLayout
    private val infoHeader: ZTextView
    private val infoHeaderContainer: LinearLayout

    private val gradientView: View

    /**
     * Constant strength passed with the grayscale filter in the inactive state.
     */
    private val filterValue = 0f

    /**
     * Elevation used on creation and restored when both click actions are present; the other
     * states set it to zero.
     */
    private val activeElevation = 4f

    /**
     * Inflation must come first, because every findViewById below reads from the layout it
     * attaches to this card.
     */
    init {
        View.inflate(context, R.layout.layout_image_text_snippet_type_29, this)
        addToCartButton = findViewById(R.id.addToCart)
        findViewById<LinearLayout>(R.id.bottomContainer)
        bottomLeftItemContainer = findViewById(R.id.image_bottom_left_item_container)
        dataContainer = findViewById(R.id.dataContainer)
        firstBottomContainer = findViewById(R.id.bottomContainer1)
        secondBottomContainer = findViewById(R.id.bottomContainer2)
        nutrientsContainer = findViewById(R.id.dishNutrients)
        subtitle = findViewById(R.id.dishSubtitle)
        bottomSubtitle = findViewById(R.id.bottom_subtitle)
        dishTitle = findViewById(R.id.dishTitle)
        imageContainer = findViewById(R.id.imageContainer)
        imageIcon = findViewById(R.id.imageIcon)
        infoList = findViewById(R.id.infoList)
        infoHeader = findViewById(R.id.info_header)
        infoHeaderContainer = findViewById(R.id.info_header_container)
        ratingBar = findViewById(R.id.ratingBar)
        subtitle2 = findViewById(R.id.subtitle2)
        subtitle3 = findViewById(R.id.subtitle3)
        subtitle4 = findViewById(R.id.subtitle4)
        bottomSubtitle3 = findViewById(R.id.bottom_subtitle3)
        timerTag = findViewById(R.id.timerTag)
        title = findViewById(R.id.title)
        topEndImageIcon = findViewById(R.id.topEndImageIcon)
        findViewById<LinearLayout>(R.id.bottom_start_container)
        topTrailingTag = findViewById(R.id.top_trailing_tag)
        gradientView = findViewById(R.id.gradient_view)
        setCardBackgroundColor(ContextCompat.getColor(context, R.color.sushi_white))
        // radius is assigned before applyOutlineRadius, which reads it for the image container's
        // outline.
        radius = getPixelOffset(R.dimen.size_20, context).toFloat()
        elevation = activeElevation
        // Turning off child, padding and outline clipping lets children draw past the card's
        // bounds.
        clipChildren = false
        clipToPadding = false
        clipToOutline = false
        getCornerRadii(CornerRadiusData(true, true, true, true, true), radius)
        applyOutlineRadius(radius, 0, imageContainer)
        // A card tap is forwarded only when both snippetData and its clickAction are non-null; the
        // whole data object is passed, not the action.
        setOnClickListener {
            snippetData?.let { data ->
                data.clickAction?.let {
                    listener?.onType29ItemClicked(data)
                }
            }
        }
        // The button forwards only the end button's own click action, and does nothing when any
        // link in that chain is null.
        addToCartButton.setOnClickListener {
            snippetData?.bottomContainer?.endButtonData?.clickAction?.let {
                listener?.onType29ButtonClicked(it)
            }
        }
        imageContainer.aspectRatio = 1.52f
        AtomicViewUtils.setRoundedBackgroundWithStroke(
            nutrientsContainer,
            context.resources.getColor(R.color.color_transparent),
            getPixelOffset(R.dimen.sushi_spacing_macro, context).toFloat(),
            context.resources.getColor(R.color.sushi_grey_200),
            getPixelOffset(R.dimen.sushi_spacing_pico, context)
        )
    }

    /**
     * Public so the state can be reapplied without a full rebind; it depends on snippetData
     * already being set by setData.
     */
    fun updateStateAppearance() {
        // The inactive branch returns early, so it skips the button rebinding done in the two
        // branches below; setData has already bound the button just before calling here.
        if (snippetData?.inActive == true) {
            elevation = 0f
            addToCartButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.sushi_textsize_050))
            applyImageFilter(imageContainer, ImageFilter("grayscale", filterValue))
            AtomicViewUtils.setRoundedBackgroundWithStroke(
                dataContainer,
                context.resources.getColor(R.color.color_transparent),
                getPixelOffset(R.dimen.sushi_large_capsule_tag_corner_radius, context).toFloat(),
                context.resources.getColor(R.color.sushi_grey_200),
                getPixelOffset(R.dimen.sushi_spacing_pico, context)
            )
            return
        }
        // The two branches differ only in elevation: the card stays raised only when both the card
        // action and the end button action exist, e.g. a card action with no button action gives
        // elevation 0.
        if (snippetData?.clickAction == null || snippetData?.bottomContainer?.endButtonData?.clickAction == null) {
            elevation = 0f
            applyImageFilter(imageContainer, null)
            dataContainer.background = null

            addToCartButton.setButtonData(snippetData?.bottomContainer?.endButtonData)
        } else {
            elevation = activeElevation
            applyImageFilter(imageContainer, null)
            dataContainer.background = null

            addToCartButton.setButtonData(snippetData?.bottomContainer?.endButtonData)
        }
    }

    /**
     * The quantity and shade strings are default colour arguments for the two tags below; the
     * line-count defaults apply when the subtitle data gives no maxLines.
     */
    override fun setData(data: ImageTextSnippetDataType29?) {
        val quantityString = "100"
        val shadeString = "900"
        val subtitle2LinesDefault = 1
        val subtitleLinesDefault = 1
        // Null input returns before snippetData is replaced, so the previous data and views stay
        // as they were.
        if (data == null) return
        snippetData = data

        // Only an explicit true hides the gradient; a null media container or flag leaves it
        // visible.
        gradientView.visibility = if (data.mediaContainer?.shouldHideGradient == true) View.GONE else View.VISIBLE

        imageContainer.setImageData(ZImageData.fromImageData(data.mediaContainer?.imageData), null)

        setImageDimensions(
            imageIcon,
            data.mediaContainer?.bottomLeftImage,
            R.dimen.sushi_spacing_page_side,
            R.dimen.sushi_spacing_page_side
        )
        imageIcon.setImageData(data.mediaContainer?.bottomLeftImage, null)

        setImageDimensions(
            topEndImageIcon,
            data.mediaContainer?.topTrailingImage,
            R.dimen.sushi_spacing_extra,
            R.dimen.sushi_spacing_extra
        )
        topEndImageIcon.setImageData(data.mediaContainer?.topTrailingImage, null)

        val bottomTrailingTag = data.mediaContainer?.bottomTrailingTag
        // Fills only missing tag colours, mutating the tag object inside data itself; tagColorData
        // is defaulted first so a missing borderColor copies that value and the border matches the
        // fill.
        bottomTrailingTag?.apply {
            tagColorData = tagColorData ?: ColorData("grey", quantityString)
            tagText?.color = tagText?.color ?: ColorData("grey", shadeString)
            borderColor = borderColor ?: tagColorData
        }

        // Same defaulting as the trailing tag, applied to the bottom tag object in place.
        val bottomTag = data.mediaContainer?.bottomTag
        bottomTag?.apply {
            tagColorData = tagColorData ?: ColorData("grey", quantityString)
            tagText?.color = tagText?.color ?: ColorData("grey", shadeString)
            borderColor = borderColor ?: tagColorData
        }
        // Both tags share timerTag, so isPairSet records whether one has already been shown; the
        // trailing tag wins, e.g. with both present only the trailing tag is bound.
        var isPairSet = false
        bottomTrailingTag?.let { item ->
            isPairSet = true
            timerTag.apply {
                setData(item)
                sizeRoundedImage(image, item.image, 1f, R.dimen.dimen_12)
                setTagTextType(32)
                visibility = View.VISIBLE
            }
        }

        // Reached only when there is no trailing tag, so the custom rounded background below is
        // never applied to a trailing tag.
        if (!isPairSet) {
            timerTag.apply {
                bottomTag?.let { item ->
                    isPairSet = true
                    setData(item)
                    sizeRoundedImage(image, item.image, 1f, R.dimen.dimen_11)
                    setTagTextType(21)
                    visibility = View.VISIBLE
                }
                // Hides the tag when neither the trailing tag nor the bottom tag exists.
                if (!isPairSet) visibility = View.GONE
                val defaultBottomRadius = resources.getDimension(R.dimen.dimen_0)
                val defaultRadius = resources.getDimension(R.dimen.dimen_4)
                // Eight radius values: the first two and last two take defaultRadius and the
                // middle four take zero, so two corners are rounded and two are square.
                val resultCornerRadii = floatArrayOf(
                    defaultRadius,
                    defaultRadius,
                    defaultBottomRadius,
                    defaultBottomRadius,
                    defaultBottomRadius,
                    defaultBottomRadius,
                    defaultRadius,
                    defaultRadius
                )
                if (bottomTag != null) {
                    // resolveColorWithAlpha can yield null, which the check before drawing
                    // handles.
                    val defaultBackgroundColor = if (bottomTag.tagColorData != null) {
                        resolveColorWithAlpha(context, bottomTag.tagColorData)
                    } else {
                        ContextCompat.getColor(context, R.color.sushi_grey_500)
                    }
                    val defaultStrokeColor = if (bottomTag.borderColor != null) {
                        resolveColorWithAlpha(context, bottomTag.borderColor)
                    } else {
                        ContextCompat.getColor(context, R.color.sushi_grey_500)
                    }
                    timerTag.setMarginsOptionalLayout(
                        topMargin = resources.getDimensionPixelOffset(R.dimen.dimen_0)
                    )
                    // If either colour fails to resolve, any earlier background is cleared rather
                    // than drawn with a partial colour.
                    if (defaultBackgroundColor != null && defaultStrokeColor != null) {
                        setRoundedBackgroundWithStroke(
                            timerTag,
                            defaultBackgroundColor,
                            resultCornerRadii,
                            defaultStrokeColor,
                            resources.getDimensionPixelSize(R.dimen.dimen_point_five)
                        )
                    } else {
                        timerTag.background = null
                    }
                } else {
                    // Repeats the hide from above for the case where bottomTag is null.
                    visibility = View.GONE
                }
            }
        }

        val containerData = data.mediaContainer?.imageTagBottomContainer
        when {
            // A missing container, null items or an empty list hides all three bottom areas.
            containerData?.items.isNullOrEmpty() -> {
                firstBottomContainer.visibility = View.GONE
                secondBottomContainer.visibility = View.GONE
                bottomLeftItemContainer.visibility = View.GONE
            }
            (containerData?.items?.size ?: 0) <= 2 &&
                (containerData?.orientation == null || containerData?.orientation?.name == "VERTICAL") -> {
                bottomLeftItemContainer.visibility = View.GONE
                firstBottomContainer.visibility = View.VISIBLE
                // safeGet is used for index access so a list shorter than the index yields null
                // here.
                firstBottomContainer.setData(containerData?.items?.let { items -> safeGet(0, items) })
                if (containerData?.items?.let { items -> safeGet(1, items) } != null) {
                    secondBottomContainer.visibility = View.VISIBLE
                    secondBottomContainer.setData(containerData.items?.let { items -> safeGet(1, items) })
                } else {
                    secondBottomContainer.visibility = View.GONE
                }
            }
            else -> {
                secondBottomContainer.visibility = View.GONE
                firstBottomContainer.visibility = View.GONE
                // Half of the display width after removing base spacing on both sides; e.g. with a
                // 1080 px display and 16 px spacing, (1080 - 32) / 2 = 524 px.
                val suggestedWidth = (getDisplayWidth(context) - context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_base) * 2) / 2
                val params = bottomLeftItemContainer.layoutParams
                params.width = suggestedWidth
                // The layout params are reassigned so the new width takes effect, and the same
                // width is passed to populateContainer for its items.
                bottomLeftItemContainer.layoutParams = params
                ImageBottomContainerView.populateContainer(bottomLeftItemContainer, data.mediaContainer?.imageTagBottomContainer, suggestedWidth)
            }
        }

        // Built even when titleData is null, but used only in the non-null branch below.
        val titleTextData = ZTextData.build(
            snippetType = 31,
            textData = data.topContainer?.titleData,
            textColorRes = R.color.sushi_grey_600
        )
        if (data.topContainer?.titleData != null) {
            val searchedQuery = data.searchedQuery
            if (searchedQuery != null) {
                // Highlight the searched query inside the title when it matches
                val highlightedText = getHighlightedText(
                    resources.getColor(R.color.sushi_black),
                    titleTextData.text.toString(),
                    searchedQuery
                )
                // A null or empty highlight result falls back to normal binding, so the title
                // still shows when the query has no usable match.
                if (highlightedText != null && highlightedText.isNotEmpty()) {
                    // Type 21 is set first and overridden only when the text data carries its own
                    // textViewType.
                    title.setTextViewType(21)
                    titleTextData.textViewType?.let { title.setTextViewType(it.toInt()) }
                    title.setText(highlightedText, TextView.BufferType.SPANNABLE)
                    // The highlighted path sets text, colour and visibility by hand, since it
                    // skips setViewData.
                    title.setTextColor(titleTextData.getTextColor(context))
                    title.visibility = View.VISIBLE
                } else {
                    title.setViewData(titleTextData)
                }
            } else {
                title.setViewData(titleTextData)
            }
        } else {
            title.visibility = View.GONE
        }

        (if (data.topContainer?.ratingSnippetItemData.isNullOrEmpty()) {
            null
        } else {
            data.topContainer?.ratingSnippetItemData
        })?.let {
            ratingBar.visibility = View.VISIBLE
            ratingBar.setRatingData(null, it)
        } ?: run { ratingBar.visibility = View.GONE }

        val dishTitleData = data.middleContainer?.titleData
        if (dishTitleData != null) {
            val dishTitleTextData = ZTextData.build(
                snippetType = 44,
                textData = dishTitleData,
                textColorRes = R.color.sushi_black
            )
            val searchedQuery = data.searchedQuery
            // Unlike the top title, the highlight here uses the dish title's own text colour.
            if (searchedQuery != null) {
                // Highlight the searched query inside the dish title when it matches
                val highlightedText = getHighlightedText(
                    dishTitleTextData.getTextColor(context),
                    dishTitleTextData.text.toString(),
                    searchedQuery
                )
                if (highlightedText != null && highlightedText.isNotEmpty()) {
                    dishTitle.setTextViewType(44)
                    dishTitleTextData.textViewType?.let { dishTitle.setTextViewType(it.toInt()) }
                    dishTitle.setText(highlightedText, TextView.BufferType.SPANNABLE)
                    dishTitle.visibility = View.VISIBLE
                    // The highlighted path applies maxLines itself with end ellipsis, defaulting
                    // to one line when none is given.
                    AtomicViewUtils.setMaxLinesAndEllipsize(dishTitle, dishTitleData.maxLines ?: 1, TextUtils.TruncateAt.END)
                } else {
                    dishTitle.setViewData(dishTitleTextData)
                }
            } else {
                dishTitle.setViewData(dishTitleTextData)
            }
        } else {
            dishTitle.visibility = View.GONE
        }

        // setLines fixes the view height at that many lines, so the area keeps the same height for
        // shorter text; with no maxLines it is one line.
        val subtitleMaxLines = data.middleContainer?.subtitleData?.maxLines ?: subtitleLinesDefault
        subtitle.setLines(subtitleMaxLines)

        data.middleContainer?.subtitleData?.let {
            subtitle.setViewData(
                ZTextData.build(
                    snippetType = 21,
                    textData = it,
                    textColorRes = R.color.sushi_grey_500,
                    maxLines = subtitleMaxLines
                )
            )
        } ?: run {
            // INVISIBLE keeps the subtitle's space when subtitleExists is true; otherwise GONE
            // removes it.
            subtitle.visibility = if (data.middleContainer?.subtitleExists == true) View.INVISIBLE else View.GONE
        }

        val subtitle2MaxLines = data.middleContainer?.subtitle2Data?.maxLines ?: subtitle2LinesDefault
        // Line count is taken from subtitle2Data and applied to bottomSubtitle, not to the
        // subtitle2 view bound further down.
        bottomSubtitle.setLines(subtitle2MaxLines)
        data.middleContainer?.subtitle2Data?.let {
            bottomSubtitle.setViewData(
                ZTextData.build(
                    snippetType = 21,
                    textData = it,
                    textColorRes = R.color.sushi_grey_500,
                    maxLines = subtitle2MaxLines
                )
            )
            bottomSubtitle.compoundDrawablePadding = getPixelOffset(R.dimen.sushi_spacing_micro, context)
        } ?: run { bottomSubtitle.visibility = View.GONE }

        data.middleContainer?.infoContainer?.let {
            infoHeader.bindTextData(
                ZTextData.build(
                    snippetType = 31,
                    textData = it.tagText,
                    textColorRes = R.color.sushi_grey_900
                )
            )
            // Falls back to transparent when the tag colour is missing or fails to resolve.
            val bgColorValue = resolveColorWithAlpha(context, it.tagColorData)
                ?: context.resources.getColor(R.color.color_transparent)
            setCornerBackground(
                context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_macro).toFloat(),
                bgColorValue,
                infoHeaderContainer
            )
            infoHeaderContainer.visibility = View.VISIBLE
        } ?: run {
            // INVISIBLE keeps the header's space when infoContainerExists is true; otherwise it is
            // removed.
            infoHeaderContainer.visibility = if (data.middleContainer?.infoContainerExists == true) View.INVISIBLE else View.GONE
        }

        // The loop runs over the child rows already in the layout, not over the items: items past
        // childCount are never shown, and rows without an item are hidden.
        data.middleContainer?.infoItems?.let { items ->
            for (i in 0 until infoList.childCount) {
                val child = infoList.getChildAt(i)
                val item = safeGet(i, items)
                if (item != null) {
                    val itemTitleData = ZTextData.build(
                        snippetType = 32,
                        textData = item.titleData,
                        textColorRes = R.color.sushi_grey_900
                    )
                    val itemSubtitleData = ZTextData.build(
                        snippetType = 21,
                        textData = item.subtitle1Data,
                        textColorRes = R.color.sushi_grey_500
                    )
                    (child?.findViewById<ZTextView>(R.id.title)).setViewData(itemTitleData)
                    (child?.findViewById<ZTextView>(R.id.subtitle)).setViewData(itemSubtitleData)
                    child?.visibility = View.VISIBLE
                } else {
                    child?.visibility = View.GONE
                }
            }
            // Weight sum equals the item count, e.g. two items give 2f; an empty list still shows
            // infoList with every row hidden and a weight sum of 0.
            applyWeightSum(infoList, items.size.toFloat())
            infoList.visibility = View.VISIBLE
        } ?: run { infoList.visibility = if (data.middleContainer?.infoItemsExists == true) View.INVISIBLE else View.GONE }

        // Must run after both visibilities above are set; if both are INVISIBLE, the whole
        // nutrients box becomes GONE and their reserved space goes with it.
        nutrientsContainer.visibility = if (infoHeaderContainer.visibility == View.VISIBLE || infoList.visibility == View.VISIBLE) {
            View.VISIBLE
        } else View.GONE

        // The three bottom texts are bound without a null check, so any missing data is left to
        // setViewData.
        subtitle2.setViewData(
            ZTextData.build(
                snippetType = 34,
                textData = data.bottomContainer?.titleData,
                textColorRes = R.color.sushi_black
            )
        )
        subtitle3.setViewData(
            ZTextData.build(
                snippetType = 13,
                textData = data.bottomContainer?.subtitle1Data,
                textColorRes = R.color.sushi_grey_500
            )
        )
        subtitle4.setViewData(
            ZTextData.build(
                snippetType = 21,
                textData = data.bottomContainer?.subtitle2Data,
                textColorRes = R.color.sushi_blue_500
            )
        )
        // A missing subtitle3 stays INVISIBLE when subtitle3Exists is true, so it keeps its space;
        // otherwise it is GONE.
        data.bottomContainer?.subtitle3Data?.let {
            bottomSubtitle3.setViewData(
                ZTextData.build(
                    snippetType = 20,
                    textData = it,
                    textColorRes = R.color.sushi_grey_500
                )
            )
        } ?: run { bottomSubtitle3.visibility = if (data.bottomContainer?.subtitle3Exists == true) View.INVISIBLE else View.GONE }

        addToCartButton.setButtonData(data.bottomContainer?.endButtonData)

        // The top trailing tag's data sets its visibility as well as its content.
        topTrailingTag.setZTagDataWithVisibility(ZTagData.fromTagData(data.mediaContainer?.topTrailingTag))

        // Runs last so elevation, the image filter and the data-container background override
        // anything set above.
        updateStateAppearance()
    }

    companion object {
        /**
         * Passed as defStyleAttr when the constructor is called without one.
         */
        const val defaultCode: Int = 0
    }

    /**
     * Two callbacks: the button passes only its click action, while the card tap passes the whole
     * snippet data.
     */
    interface ImageTextType29Listener {
        fun onType29ButtonClicked(actionData: ActionItemData?)

        fun onType29ItemClicked(data: ImageTextSnippetDataType29)
    }
}
