/*
 * Builds a rounded, elevated card from a fixed layout and binds a ZV2ImageTextSnippetType65Data
 * into its image, corner tags, rating, info rows and bottom texts and button. The layout is
 * inflated in the constructor, the views are looked up, and then styling and click listeners are
 * set. setData stores the data in currentData, and both click listeners read that field when a
 * click happens. Info rows are kept between binds: missing rows are inflated and extra rows are
 * hidden, so one view can be rebound to data with any number of rows.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type65

import android.animation.AnimatorInflater
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItem
import com.zomato.ui.atomiclib.utils.applyCornerRadius
import com.zomato.ui.atomiclib.utils.applyOutlineRadius
import com.zomato.ui.atomiclib.utils.getDisplayWidth
import com.zomato.ui.atomiclib.utils.getPixelOffset
import com.zomato.ui.atomiclib.utils.loadImage
import com.zomato.ui.atomiclib.utils.setCornerBackground
import com.zomato.ui.atomiclib.utils.setShadowColors
import com.zomato.ui.atomiclib.utils.setTextData
import com.zomato.ui.atomiclib.utils.setupRoundedImage
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.organisms.snippets.rescards.imagebottomcontainer.ImageBottomContainerView
import com.zomato.ui.lib.snippets.ZImageTagView

/**
 * The interaction argument receives card and button clicks; when it is null, clicks are ignored.
 */
class ImageTextSnippetType65View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_INT,
    defStyleRes: Int = DEFAULT_INT,
    val interaction: ImageTextSnippetType65Interaction? = null
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes), DataBindable<ZV2ImageTextSnippetType65Data> {

    /**
     * The click listeners read this field at click time, so a click always reports the most
     * recently bound data.
     */
    var currentData: ZV2ImageTextSnippetType65Data? = null
    private val bottomContainer1: ImageBottomContainerView
    private val bottomContainer2: ImageBottomContainerView
    val bottomContainerButton: ZButton
    private val bottomContainerSubtitle1: ZTextView
    private val bottomContainerSubtitle2: ZTextView
    private val bottomContainerTitle1: ZTextView
    private val bottomRightTag: ZImageTagView
    private val imageBottomLeftItemContainer: LinearLayout
    private val infoItemsContainer: LinearLayout
    val mediaContainerImage: ZRoundedImageView
    private val topContainerRating: RatingSnippetItem
    private val topContainerTitle: ZTextView
    private val topEndTag: ZTag

    companion object {
        /**
         * Used as the default for both style arguments, so a plain Kotlin construction passes 0
         * for each.
         */
        const val DEFAULT_INT = 0
    }

    /**
     * A card click passes clickAction, and a button click passes bottomContainer.buttonAction;
     * both also pass the whole bound data.
     */
    interface ImageTextSnippetType65Interaction {
        fun onV2ImageTextSnippetType65ButtonClicked(actionItemData: ActionItemData?, data: ZV2ImageTextSnippetType65Data?)

        fun onV2ImageTextSnippetType65Clicked(actionItemData: ActionItemData?, data: ZV2ImageTextSnippetType65Data?)
    }

    init {
        // Must come before the lookups, because every view below comes from the inflated layout
        // and the non-null fields would fail without it.
        initView()
        bottomContainer1 = findViewById(R.id.bottomContainer1)
        bottomContainer2 = findViewById(R.id.bottomContainer2)
        bottomContainerButton = findViewById(R.id.bottom_container_button)
        bottomContainerSubtitle1 = findViewById(R.id.bottom_container_subtitle1)
        bottomContainerSubtitle2 = findViewById(R.id.bottom_container_subtitle2)
        bottomContainerTitle1 = findViewById(R.id.bottom_container_title1)
        bottomRightTag = findViewById(R.id.bottom_right_tag)
        imageBottomLeftItemContainer = findViewById(R.id.image_bottom_left_item_container)
        val imageContainer: ConstraintLayout = findViewById(R.id.image_container)
        infoItemsContainer = findViewById(R.id.info_items_container)
        mediaContainerImage = findViewById(R.id.media_container_image)
        val textContainer: LinearLayout = findViewById(R.id.text_container)
        topContainerRating = findViewById(R.id.top_container_rating)
        topContainerTitle = findViewById(R.id.top_container_title)
        topEndTag = findViewById(R.id.top_end_tag)
        // Runs last because it uses mediaContainerImage and bottomContainerButton, which must
        // already be assigned.
        setupView(textContainer)
    }

    private fun initView() {
        // Passing this as root attaches the layout's children directly to this LinearLayout.
        View.inflate(context, R.layout.layout_v2_image_text_snippet_type_65, this)
    }

    private fun setupView(textContainer: LinearLayout) {
        orientation = VERTICAL
        // Uses a scale animator driven by the view's pressed and other states.
        stateListAnimator = AnimatorInflater.loadStateListAnimator(context, R.animator.scale_animator)
        elevation = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_mini).toFloat()
        setShadowColors(
            this,
            ContextCompat.getColor(context, R.color.color_transparent),
            ContextCompat.getColor(context, R.color.sushi_grey_600)
        )
        // The image and the text container get the same corner radius as the card background, so
        // their corners line up with the card's rounded edge.
        applyOutlineRadius(getPixelOffset(R.dimen.res_card_corner_radius, context), 0, mediaContainerImage)
        textContainer.applyCornerRadius(getPixelOffset(R.dimen.res_card_corner_radius, context))
        val bgColor = ContextCompat.getColor(context, R.color.sushi_white)
        setCornerBackground(
            getPixelOffset(R.dimen.res_card_corner_radius, context).toFloat(),
            bgColor,
            this
        )
        // Lets children draw past this card's bounds instead of being clipped.
        this.clipChildren = false
        this.setOnClickListener {
            interaction?.onV2ImageTextSnippetType65Clicked(currentData?.clickAction, currentData)
        }
        bottomContainerButton.setOnClickListener {
            interaction?.onV2ImageTextSnippetType65ButtonClicked(currentData?.bottomContainer?.buttonAction, currentData)
        }
    }

    override fun setData(data: ZV2ImageTextSnippetType65Data?) {
        currentData = data
        // The image is reloaded on every bind, including when the media data is null.
        mediaContainerImage.loadImage(ZImageData.create(data?.mediaContainer?.imageData))
        // The ratio is fixed, whatever data is bound.
        mediaContainerImage.setAspectRatio(1.83f)
        (data?.mediaContainer?.bottomTrailingTag?.also { bottomLeftTag ->
            bottomLeftTag.tagColorData = bottomLeftTag.tagColorData ?: ColorData("white", "500")
            // Missing colors are filled in on the data object itself, so the defaults stay in
            // currentData: white 500 fill, grey 900 text, and a border equal to the fill.
            bottomLeftTag.tagText?.color = bottomLeftTag.tagText?.color ?: ColorData("grey", "900")
            bottomLeftTag.borderColor = bottomLeftTag.borderColor ?: bottomLeftTag.tagColorData
        }).let {
            // With no trailing tag, null is passed through, so the tag view gets cleared data.
            bottomRightTag.setData(it)
            bottomRightTag.image?.apply {
                setupRoundedImage(it?.image, 1f, R.dimen.dimen_12)
            }
            // For example, transparency 0.3 gives alpha 0.7, and no tag or no transparency gives
            // alpha 1.
            bottomRightTag.alpha = 1 - (it?.transparency?.toFloat() ?: 0f)
            bottomRightTag.setHorizontalPadding(32)
        }
        // currentData is the same object as data here, because it was assigned at the start.
        topEndTag.setData(currentData?.mediaContainer?.topTrailingTag)
        val imageBottomContainerData = currentData?.mediaContainer?.imageTagBottomContainer
        val imageBottomContainerItems = imageBottomContainerData?.items
        if (!imageBottomContainerItems.isNullOrEmpty()) {
            // Up to two items without a non-vertical orientation go into the two dedicated views,
            // anything else is laid out inside the left item container.
            if (imageBottomContainerItems.let { it.size } <= 2 &&
                (imageBottomContainerData?.orientation == null || imageBottomContainerData?.orientation?.name == "VERTICAL")
            ) {
                // For example, two items with null orientation fill bottomContainer1 and
                // bottomContainer2, while three items, or any non-vertical orientation, go to the
                // left container.
                bottomContainer1.visibility = View.VISIBLE
                imageBottomLeftItemContainer.visibility = View.GONE
                bottomContainer1.setData(imageBottomContainerItems.getOrNull(0))
                // The second dedicated view is shown only when an item exists at index 1;
                // otherwise it is hidden, so nothing stale from a previous bind remains.
                if (imageBottomContainerItems.getOrNull(1) != null) {
                    bottomContainer2.visibility = View.VISIBLE
                    bottomContainer2.setData(imageBottomContainerItems.getOrNull(1))
                } else {
                    bottomContainer2.visibility = View.GONE
                }
            } else {
                bottomContainer2.visibility = View.GONE
                bottomContainer1.visibility = View.GONE
                // Half the display width after subtracting base spacing on both sides, using
                // integer division; a 1080 px display with 16 px spacing gives (1080 - 32) / 2 =
                // 524 px.
                val width = ((getDisplayWidth(context) - context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_base)*2)/2)
                val containerLayoutParams = imageBottomLeftItemContainer.layoutParams
                containerLayoutParams.width = width
                imageBottomLeftItemContainer.layoutParams = containerLayoutParams
                // Fills the left container from the same bottom-container data, using the width
                // just computed.
                ImageBottomContainerView.populateContainer(
                    imageBottomLeftItemContainer,
                    currentData?.mediaContainer?.imageTagBottomContainer,
                    width
                )
            }
        } else {
            // With no items, all three bottom areas are hidden.
            bottomContainer1.visibility = View.GONE
            bottomContainer2.visibility = View.GONE
            imageBottomLeftItemContainer.visibility = View.GONE
        }
        topContainerTitle.setTextData(currentData?.topContainer?.titleData)
        // The rating is shown only when its data is non-empty. A missing top container, missing
        // rating data or an empty list all lead to the run block and hide it.
        currentData?.topContainer?.let { topContainerData ->
            topContainerData.ratingSnippetItemData?.takeIf { it.isNotEmpty() }
                ?.also {
                    topContainerRating.visibility = View.VISIBLE
                    topContainerRating.setRatingData(null, it)
                }
        } ?: run {
            topContainerRating.visibility = View.GONE
        }
        val infoItems = currentData?.middleContainer?.infoItems
        if (infoItems.isNullOrEmpty()) {
            infoItemsContainer.visibility = View.GONE
        } else {
            infoItemsContainer.visibility = View.VISIBLE
            // Rows are reused, and only the shortfall is inflated; for example, 3 items and 1
            // existing row inflate 2 more.
            if(infoItems.size > infoItemsContainer.childCount) {
                for(i in 1..(infoItems.size - infoItemsContainer.childCount)){
                    // Inflating with a null parent and then calling addView gives each row this
                    // container's default layout params.
                    infoItemsContainer.addView(LayoutInflater.from(context).inflate(R.layout.layout_v2_image_text_snippet_type_65_info_items,null,false))
                }
            }else if(infoItems.size < infoItemsContainer.childCount){
                // Surplus rows are hidden rather than removed, so they can be reused later; for
                // example, 2 items and 4 rows hide rows 3 and 2.
                for(i in (infoItemsContainer.childCount-1) downTo infoItems.size){
                    infoItemsContainer.getChildAt(i).visibility = View.GONE
                }
            }
            // Binds each row by index and makes it visible again, which restores rows hidden by an
            // earlier, shorter bind.
            currentData?.middleContainer?.infoItems?.forEachIndexed { index, data ->
                val item = infoItemsContainer.getChildAt(index)
                item.findViewById<ImageView>(R.id.info_item_image).loadImage(data.leadingImage)
                item.findViewById<ZTextView>(R.id.info_item_title).setTextData(data.titleData)
                item.findViewById<ZTextView>(R.id.info_item_subtitle1).setTextData(data.subtitle1Data)
                item.findViewById<ZTextView>(R.id.info_item_subtitle2).setTextData(data.subtitle2Data)
                item.findViewById<ZTextView>(R.id.info_item_subtitle3).setTextData(data.subtitle3Data)
                item.visibility = View.VISIBLE
            }
            infoItemsContainer.layoutParams.run {
                // The height is capped to maxContainerHeight when it is given, and falls back to
                // wrap content otherwise. The params are reassigned so the new height is applied.
                height = currentData?.middleContainer?.maxContainerHeight ?: ViewGroup.LayoutParams.WRAP_CONTENT
                infoItemsContainer.layoutParams = this
            }
        }
        // The bottom texts and the button are set from the same bottom container whose
        // buttonAction the button listener reports.
        bottomContainerTitle1.setTextData(currentData?.bottomContainer?.titleData)
        bottomContainerSubtitle1.setTextData(currentData?.bottomContainer?.subtitle1Data)
        bottomContainerSubtitle2.setTextData(currentData?.bottomContainer?.subtitle2Data)
        bottomContainerButton.setButtonData(currentData?.bottomContainer?.endButtonData)
    }
}
