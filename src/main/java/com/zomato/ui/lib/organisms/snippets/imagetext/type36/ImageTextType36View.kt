/*
 * Builds and binds a card view for ImageTextSnippetDataType36. The constructor inflates the
 * layout, caches the child views and computes itemWidth from the screen width. setData then fills
 * the top image section, the bottom text section, the rating, tags, stepper and card background
 * from the data. Clicks on the top and bottom sections go to ImageTextType36ClickListener, and
 * each section picks its own action and tracking source. Stepper taps and description taps go to
 * the interaction given at construction. A second set of "Mock" text views gets the same or
 * longest-title text and is left INVISIBLE, so these views take layout space without being drawn.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type36

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.StrikethroughSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat

import com.application.zomato.partner.dining.R
import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.jalmevel.mxdiningv2.jumbo.TrackingDispatcher
import com.google.android.flexbox.FlexboxLayout
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.atom.ZTruncatedTextView
import com.zomato.ui.atomiclib.data.RatingData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.molecules.ZStepper
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.snippets.ZMenuRating
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.applyOutlineRadius
import com.zomato.ui.atomiclib.utils.applyTextDataHidden
import com.zomato.ui.atomiclib.utils.applyTextDataWithDefaults
import com.zomato.ui.atomiclib.utils.getDisplayWidth
import com.zomato.ui.atomiclib.utils.getResourceFloat
import com.zomato.ui.atomiclib.utils.loadImageWithOptions
import com.zomato.ui.atomiclib.utils.resolveColorWithAlpha
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.atomiclib.utils.setAlphaExcept
import com.zomato.ui.atomiclib.utils.setGradientBackground
import com.zomato.ui.atomiclib.utils.setTextData
import com.zomato.ui.atomiclib.utils.setTextOrHide
import com.zomato.ui.lib.organisms.snippets.imagetext.type39.ImageTextSnippetType39View
import com.zomato.ui.lib.organisms.snippets.interactions.RestaurantClickInteraction
import com.zomato.ui.lib.organisms.snippets.rescards.imagebottomcontainer.ImageBottomContainerView
import com.zomato.ui.lib.snippets.ZImageTagView

class ImageTextType36View : FrameLayout, DataBindable<ImageTextSnippetDataType36> {
    /**
     * Holds the last data passed to setData. The mock-view section and impression tracking read
     * this field rather than the parameter.
     */
    var snippetData: ImageTextSnippetDataType36? = null

    /**
     * Computed once in the constructor and used as the width of the bottom-left image container
     * and its contents.
     */
    var itemWidth: Int = 0

    private val aspectRatio = 1.33f

    /**
     * May be null. Every call on it uses a safe call, so without an interaction the stepper and
     * description events are silently dropped.
     */
    val interaction: ImageTextType36Interaction?
    private val bgImage: ZRoundedImageView?
    private val dishCustomisation: ZTextView?
    private val dishDesc: ZTruncatedTextView?
    private val dishDescMock: ZTruncatedTextView?
    private val dishRatingAverage: ZMenuRating?
    private val dishRatingCount: ZTextView?
    private val dishStepper: ZStepper?
    private val dishTitle: ZTextView?
    private val dishTitleMock: ZTextView
    private val subtitle1: ZTextView?
    private val subtitle1Mock: ZTextView?
    private val subtitle2: ZTextView?
    private val subtitle2Mock: ZTextView?
    private val subtitle3: ZTextView?
    private val subtitle3Mock: ZTextView?
    private val subtitle6: ZTextView?
    private val subtitle6Mock: ZTextView?

    private val imageBottomLeftItemContainer: LinearLayout?
    private val prevRatingLayout: LinearLayout?
    private val ratingContainer: LinearLayout?
    private val textTagsContainer: FlexboxLayout?
    private val textLayoutContainer: RelativeLayout?

    private val topContainer: FrameLayout?

    private val vegNonVegIcon: ZImageTagView?
    @JvmOverloads
    constructor(
        ctx: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0,
        interaction: ImageTextType36Interaction? = null
    ) : super(ctx, attrs, defStyle) {
        this.interaction = interaction
        // Inflating with this as the root attaches the layout's views as children, which is what
        // lets the findViewById calls below resolve them.
        View.inflate(context, R.layout.layout_image_text_snippet_type_36_item, this)
        bgImage = findViewById(R.id.bg_image)
        dishCustomisation = findViewById(R.id.dish_customisation)
        dishDesc = findViewById(R.id.dish_desc)
        dishDescMock = findViewById(R.id.dish_desc_mock)
        dishRatingAverage = findViewById(R.id.dish_rating_average)
        dishRatingCount = findViewById(R.id.dish_rating_count)
        dishStepper = findViewById(R.id.dish_stepper)
        dishTitle = findViewById(R.id.dish_title)
        dishTitleMock = findViewById(R.id.dish_title_mock)
        findViewById<LinearLayout>(R.id.hero_rail_snippet_container)
        imageBottomLeftItemContainer = findViewById(R.id.image_bottom_left_item_container)
        prevRatingLayout = findViewById(R.id.prevRatingLayout)
        ratingContainer = findViewById(R.id.rating_container)
        subtitle1 = findViewById(R.id.subtitle1)
        subtitle1Mock = findViewById(R.id.subtitle1_mock)
        subtitle2 = findViewById(R.id.subtitle2)
        subtitle2Mock = findViewById(R.id.subtitle2_mock)
        subtitle3 = findViewById(R.id.subtitle3)
        subtitle3Mock = findViewById(R.id.subtitle3_mock)
        subtitle6 = findViewById(R.id.subtitle6)
        subtitle6Mock = findViewById(R.id.subtitle6_mock)
        textTagsContainer = findViewById(R.id.textTagsContainer)
        textLayoutContainer = findViewById(R.id.text_layout_container)
        topContainer = findViewById(R.id.top_container)
        vegNonVegIcon = findViewById(R.id.veg_non_veg_icon)
        // Divides the display width by a float resource, then subtracts the base spacing twice.
        // For example, a 1080 px display, a factor of 1.5 and a 16 px spacing give 720 - 32 = 688.
        itemWidth = (getDisplayWidth(context) /
                getResourceFloat(R.dimen.items_per_screen_image_text_type_36,
                    context
                )).toInt() - (context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_base) * 2)
    }

    /**
     * Wires the bottom text area's tap. The action comes from the bottom container's clickAction
     * when present, and falls back to the snippet-level clickAction.
     */
    private fun setBottomContainerClickListener(snippetData: ImageTextSnippetDataType36) {
        val actionItemData: ActionItemData? =
            snippetData.bottomContainer?.clickAction ?: snippetData.clickAction

        val cardTrackingData: InteractiveBaseSnippetData?
        val trackingDataList = snippetData.bottomContainer?.trackingDataList
        // Uses the bottom container as the tracking source only when its trackingDataList has
        // entries. A null or empty list falls back to the whole snippet.
        if (trackingDataList != null && trackingDataList.isNotEmpty()) {
            cardTrackingData = snippetData.bottomContainer
        } else {
            cardTrackingData = snippetData
        }

        // Passing a null listener here would clear any listener left from an earlier bind.
        textLayoutContainer?.setOnClickListener(
            cardTrackingData?.let {
                ImageTextType36ClickListener(
                    it, this, actionItemData,
                    snippetData
                )
            }
        )
    }

    /**
     * The stepper is re-enabled on every call because the inactive branch of setData disables it,
     * and a later bind with active data must undo that.
     */
    private fun setStepperInteractions(snippetData: ImageTextSnippetDataType36) {
        dishStepper?.enable()
        dishStepper?.setStepperInterface(object : ZStepper.StepperInterface {

            override fun onDecrement() {
                interaction?.onType36ItemDecremented(snippetData)
            }

            override fun onIncrementFail() {
                interaction?.onType36ItemIncrementFailed(snippetData)
            }

            override fun onIncrement() {
                interaction?.onType36ItemIncremented(snippetData)
                // The "tap" event is sent only when a RequestHeaders provider exists. The
                // increment callback to the interaction fires regardless.
                RequestHeaders.provider?.let {
                    it.getTracker()
                    TrackingDispatcher.trackEvent(
                        snippetData,
                        "tap", null, null, null
                    )
                }
            }
        })
    }

    /**
     * Mirrors setBottomContainerClickListener for the top image area. It uses topContainer's
     * clickAction and its trackingDataList in the same way, with the snippet as the fallback for
     * both.
     */
    private fun setTopContainerClickListener(snippetData: ImageTextSnippetDataType36) {
        val actionItemData: ActionItemData? =
            snippetData.topContainer?.clickAction ?: snippetData.clickAction

        val cardTrackingData: BaseSnippetData?
        val trackingDataList = snippetData.topContainer?.trackingDataList
        if (trackingDataList != null && trackingDataList.isNotEmpty()) {
            cardTrackingData = snippetData.topContainer
        } else {
            cardTrackingData = snippetData
        }

        topContainer?.setOnClickListener(
            cardTrackingData?.let {
                ImageTextType36ClickListener(
                    it, this, actionItemData,
                    snippetData
                )
            }
        )
    }

    /**
     * Callbacks this view raises. The stepper listener calls the three stepper methods, and the
     * description tap calls onMenuItemDescriptionExpanded when description expansion is enabled.
     */
    interface ImageTextType36Interaction : RestaurantClickInteraction {
        fun onType36ItemIncremented(data: ImageTextSnippetDataType36)
        fun onType36ItemDecremented(dataType36: ImageTextSnippetDataType36)
        fun onType36ItemIncrementFailed(data: ImageTextSnippetDataType36)
        fun onType36ItemClicked(itemData: ActionItemData, data: ImageTextSnippetDataType36, viewMoreElipsis:Boolean)
        fun onMenuItemDescriptionExpanded(data: ImageTextSnippetDataType36)
    }

    /**
     * Null data returns early and leaves the previous binding on screen. Otherwise every section
     * is rebound in order, with visibility reset explicitly, so stale state from an earlier item
     * does not carry over.
     */
    override fun setData(data: ImageTextSnippetDataType36?) {
        if (data == null) {
            return
        }
        snippetData = data
        val topContainer = data.topContainer
        bgImage?.let {
            // The image comes from topContainer.imageData at the fixed aspectRatio. The
            // setZImageOrHide call means a missing image may hide bgImage.
            AtomicViewUtils.setZImageOrHide(
                it,
                data = ZImageData.create(
                    imageData = topContainer?.imageData,
                ),
                ratio = aspectRatio
            )
        }
        applyOutlineRadius(
            context.resources.getDimension(R.dimen.sushi_spacing_macro), 0, bgImage
        )
        val bottomContainerData = topContainer?.imageTagBottomContainer
        val isBottomContainerEmpty = bottomContainerData?.items.isNullOrEmpty()
        // The container is sized to itemWidth before populateContainer fills it. With no items it
        // is set to GONE.
        if (!isBottomContainerEmpty) {
            val leftImageContainer = imageBottomLeftItemContainer
            val layoutParams = leftImageContainer?.layoutParams
            layoutParams?.width = itemWidth
            leftImageContainer?.layoutParams = layoutParams
            ImageBottomContainerView.populateContainer(
                imageBottomLeftItemContainer,
                topContainer?.imageTagBottomContainer,
                itemWidth
            )

        } else {
            imageBottomLeftItemContainer?.visibility = GONE
        }
        setTopContainerClickListener(data)

        val bottomContainer = data.bottomContainer
        // A fresh TagData is built each bind, so only leftImageData from the top container reaches
        // the veg/non-veg icon.
        val tagData = TagData()
        tagData.image = data.topContainer?.leftImageData
        dishDescMock?.visibility = data.subTitle4Visibility ?: GONE
        vegNonVegIcon?.setData(tagData)
        // The title allows up to 3 lines. Subtitles 2, 3 and 6 below use fixed text types and
        // colours, and only subtitle6 is capped at 1 line.
        dishTitle?.setTextData(
            ZTextData.build(
                zTextData = bottomContainer?.titleData,
                textViewType = 34,
                textColor = R.color.sushi_black,
                maxLines = 3
            )
        )
        subtitle2?.setTextData(
            ZTextData.build(
                zTextData = bottomContainer?.subtitle2Data,
                textViewType = 24,
                textColor = R.color.sushi_black
            )
        )
        subtitle3?.setTextData(
            ZTextData.build(
                zTextData = bottomContainer?.subtitle3Data,
                textViewType = 23,
                textColor = R.color.sushi_grey_500
            )
        )
        subtitle6?.setTextData(
            ZTextData.build(
                zTextData = bottomContainer?.subtitle6Data,
                textViewType = 22,
                textColor = R.color.sushi_grey_600,
                maxLines = 1
            )
        )

        // Hidden first, so a missing or blank subtitleData leaves subtitle1 GONE. The block below
        // only makes it visible when text exists.
        subtitle1?.visibility = GONE

        // Non-blank subtitle text is shown struck through
        bottomContainer?.subtitleData?.text?.takeIf { it.isNotBlank() }?.let { text ->
            val spannableString = SpannableString(bottomContainer?.subtitleData?.text)
            // The span covers indices 0 to text.length of the same string, so the whole text is
            // struck through. For example, "250" gets a span over 0..3.
            spannableString.setSpan(
                StrikethroughSpan(),
                0,
                text.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            subtitle1?.setTextColor(
                ContextCompat.getColor(
                    subtitle1.context,
                    R.color.sushi_grey_500
                )
            )
            subtitle1?.setTextViewType(23)
            subtitle1?.setText(spannableString)

            subtitle1?.visibility = View.VISIBLE
        }

        // Only an explicit true enables tap-to-expand. Null or false takes the plain hidden-text
        // path.
        val isExpandDescriptionDecided = bottomContainer?.shouldExpandDescription == true

        if (isExpandDescriptionDecided) {
            // The built-in expand-on-click is turned off, so a tap on the description goes only to
            // the interaction.
            dishDesc?.setShowFullTextOnClick(false)
            dishDesc?.setOnClickListener { interaction?.onMenuItemDescriptionExpanded(data) }
            dishDesc?.setTruncatedText(bottomContainer?.subtitle4Data?.text ?: "")
        } else {
            dishDesc?.applyTextDataHidden(
                data = ZTextData.build(
                    zTextData = bottomContainer?.subtitle4Data,
                    textViewType = 23
                )
            )
        }
        // Recomputed after both branches, so an empty description hides the view whichever path
        // set its text.
        dishDesc?.visibility =
            if (TextUtils.isEmpty(dishDesc.text)) View.GONE else View.VISIBLE

        dishRatingAverage?.visibility = GONE
        // The safe cast yields null when the nested object is not a RatingData. The null then
        // hides the whole rating container, just as a missing value does.
        val ratingData = topContainer?.ratingData?.ratingData as? RatingData
        if (ratingData?.value == null) ratingContainer?.visibility = GONE
        else {
            dishRatingAverage?.visibility = VISIBLE
            dishRatingCount?.setTextOrHide(ratingData.tagText?.text)
            // When ratingContainer is absent, the elvis branch hands the full ratingData to
            // dishRatingAverage through setRatingData instead of just the value.
            ratingContainer?.let {
                // A null value falls back to 0.0, though this branch is reached only when value is
                // non-null.
                dishRatingAverage?.setRating(ratingData.value ?: 0.0)
                ratingContainer.visibility = VISIBLE
                AtomicViewUtils.setBorderDrawable(
                    ratingContainer,
                    ContextCompat.getColor(context, R.color.sushi_yellow_100),
                    resources.getDimensionPixelOffset(R.dimen.sushi_spacing_micro).toFloat(),
                    ContextCompat.getColor(context, R.color.sushi_yellow_300),
                    resources.getDimensionPixelOffset(R.dimen.dimen_point_five), null
                )
            } ?: dishRatingAverage?.setRatingData(ratingData)
        }

        prevRatingLayout?.visibility = GONE

        dishCustomisation?.applyTextDataWithDefaults(
            bottomContainer?.stepperData?.bottomText
        )

        // Inactive items pass 0.3f to setAlphaExcept on the parent and have a disabled stepper
        // with no click listener. Active items pass 1f, so a view bound earlier to inactive data
        // does not stay dimmed.
        if (bottomContainer?.isInActive == true) {
            (parent as? ViewGroup).setAlphaExcept(0.3f)
            dishStepper?.disable()
            dishStepper?.setOnClickListener(null)
        } else {
            (parent as? ViewGroup).setAlphaExcept(1f)
            setStepperInteractions(data)
        }

        // A background resource of 0 removes the add button's background drawable.
        dishStepper?.findViewById<View>(R.id.button_add)?.setBackgroundResource(0)

        val isTagsDataEmpty = bottomContainer?.tags.isNullOrEmpty()
        if (isTagsDataEmpty) {
            textTagsContainer?.visibility = GONE
        } else {
            textTagsContainer?.visibility = VISIBLE
            textTagsContainer?.let { flexboxLayout ->
                val tagsList = bottomContainer?.tags
                // Old tags are removed first, because the same layout is reused across binds.
                flexboxLayout.removeAllViews()
                val inflater: LayoutInflater =
                    LayoutInflater.from(flexboxLayout.context)
                // Only the first two tags are drawn.
                tagsList?.forEachIndexed { index, tagData ->
                    if (index < 2) {
                        flexboxLayout.addView(
                            ImageTextSnippetType39View.createTag(
                                tagData, flexboxLayout, inflater
                            )
                        )
                    }
                }
                // The rest are counted into a "+N" tag. For example, 5 tags show two tags plus
                // "+3". With 1 or 2 tags, rem is 0 or less and no extra tag is added.
                val rem = tagsList?.size?.minus(2) ?: 0
                if (rem > 0) {
                    val textData = TagData()
                    val zTextDataWidget = TextData("+$rem")
                    textData.tagText = zTextDataWidget
                    flexboxLayout.addView(
                        ImageTextSnippetType39View.createTag(
                            textData, flexboxLayout, inflater
                        )
                    )
                }
            }
        }
        // Falls back to white when bgColor does not resolve, and to grey_200 when borderColor does
        // not resolve.
        findViewById<LinearLayout>(R.id.hero_rail_snippet_container)?.apply {
            AtomicViewUtils.setCardBackground(
                this,
                resolveColorWithAlpha(context, bottomContainer?.bgColor)
                    ?: ContextCompat.getColor(
                        context,
                        R.color.sushi_white
                    ),
                cornerRadius = context.resources.getDimension(R.dimen.sushi_spacing_macro),
                strokeColor = (resolveColorWithAlpha(
                    context,
                    bottomContainer?.borderColor
                )
                    ?: ContextCompat.getColor(context, R.color.sushi_grey_200)),
                strokeWidth = context.resources.getDimensionPixelSize(R.dimen.sushi_stoke_width_small)
            )
        }
        setBottomContainerClickListener(data)
        // The mock title uses longestTitleText rather than this item's title, so its height
        // follows that text.
        val titleTextData = ZTextData.build(
            zTextData = null,
            textViewType = 34,
            textColor = R.color.sushi_black,
            text = snippetData?.longestTitleText,
        )

        // The mock subtitles below repeat the styling of the visible ones so that their measured
        // sizes match.
        dishTitleMock.applyTextDataHidden(data = titleTextData)

        subtitle2Mock?.setTextData(
            ZTextData.build(
                zTextData = snippetData?.bottomContainer?.subtitle2Data,
                textViewType = 24,
                textColor = R.color.sushi_black
            )
        )
        subtitle3Mock?.setTextData(
            ZTextData.build(
                zTextData = snippetData?.bottomContainer?.subtitle3Data,
                textViewType = 23,
                textColor = R.color.sushi_grey_500
            )
        )
        subtitle6Mock?.setTextData(
            ZTextData.build(
                zTextData = snippetData?.bottomContainer?.subtitle6Data,
                textViewType = 22,
                textColor = R.color.sushi_grey_600,
                maxLines = 1
            )
        )

        subtitle1Mock?.visibility = GONE

        // Same strike-through logic as for subtitle1, applied to the mock copy.
        snippetData?.bottomContainer?.subtitleData?.text?.takeIf { it.isNotBlank() }?.let { text ->
            val spannableString =
                SpannableString(
                    snippetData?.bottomContainer
                        ?.subtitleData?.text ?: ""
                )
            spannableString.setSpan(
                StrikethroughSpan(),
                0,
                text.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            subtitle1Mock?.setTextColor(
                ContextCompat.getColor(
                    subtitle1!!.context,
                    R.color.sushi_grey_500
                )
            )
            subtitle1Mock?.setTextViewType(23)
            subtitle1Mock?.setText(spannableString)

            subtitle1Mock?.visibility = View.VISIBLE
        }

        // All mocks end INVISIBLE, even one just set VISIBLE above. INVISIBLE keeps a view's space
        // in layout but does not draw it.
        dishTitleMock.visibility=View.INVISIBLE
        subtitle1Mock?.visibility=View.INVISIBLE
        subtitle2Mock?.visibility=View.INVISIBLE
        subtitle3Mock?.visibility=View.INVISIBLE
        subtitle6Mock?.visibility=View.INVISIBLE

        // Impression is tracked only once per item
        val trackingData = snippetData
        // The isTracked flag lives on the data object. Rebinding the same object skips the
        // impression, while a new data object tracks again.
        if (trackingData != null && !trackingData.isTracked) {
            trackingData.isTracked = true
            RequestHeaders.provider?.let {
                it.getTracker()
                TrackingDispatcher.trackEvent(
                    snippetData,
                    "impression", null, null, null
                )
            }
        }
    }

    companion object {
        /**
         * Returns INVISIBLE if any Type36 item in the list has non-empty subtitle4 text, otherwise
         * GONE. A null list gives GONE.
         */
        fun List<UniversalRvData?>?.getSubTitle4Visibility() =
            if (this?.any { (it as? ImageTextSnippetDataType36)?.bottomContainer?.subtitle4Data?.text?.isNotEmpty() == true } == true) View.INVISIBLE else GONE
        /**
         * True when any Type36 item has bottomContainer rating data. A null list gives false.
         */
        fun List<UniversalRvData?>?.hasRatingData() = this?.any {
            (it as? ImageTextSnippetDataType36)?.bottomContainer?.ratingData?.ratingData != null
        } ?: false
    }
}
