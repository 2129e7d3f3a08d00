/*
 * Renders one order-history card whose look is driven entirely by a ZOrderHistorySnippetType1Data
 * item. setData stores the item, sets the card's radius, clickability and elevation, then binds
 * four sections in a fixed order: the inner border, the title block, the info rows and the status
 * strip. The status binder runs last and may override the info separator's visibility chosen by
 * the info binder. The click and long-press listeners set up at construction read the stored item,
 * so they forward nothing until setData has run with a non-null item.
 */
package com.zomato.ui.lib.organisms.snippets.orderhistory.type1

import android.animation.AnimatorInflater
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat

import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.atom.ZTruncatedTextView
import com.zomato.ui.atomiclib.snippets.RatingSnippetItem
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.setRoundedBackgroundWithStroke
import com.zomato.ui.atomiclib.data.text.ZTagData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.utils.LayoutUtils

class OrderHistorySnippetType1 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: Interaction? = null
) : CardView(context, attrs, defStyleAttr), DataBindable<ZOrderHistorySnippetType1Data> {

    /**
     * Callbacks get the currently bound item; they fire only when an Interaction was passed to the
     * constructor and setData has stored an item.
     */
    interface Interaction {
        fun onOrderHistoryType1SnippetClicked(data: ZOrderHistorySnippetType1Data?)
        fun onOrderHistoryType1SnippetTitleContainerLongPressed(data: ZOrderHistorySnippetType1Data?)
        fun onOrderHistoryType1SnippetStatusClicked(data: ZOrderHistorySnippetType1Data?)
    }

    /**
     * Written by setData and read by the three listeners installed in init; it keeps the last
     * non-null item because setData ignores null.
     */
    internal var data: ZOrderHistorySnippetType1Data? = null
    /**
     * Line limit, delimiter and tail text passed to the truncating subtitle of each info row; the
     * two strings are loaded lazily on first bind.
     */
    private val maxLines: Int = 2
    private val delimiter: String by lazy { resources.getString(R.string.expandable_text_delimiter) }
    private val tailText: String by lazy { resources.getString(R.string.expandable_tail_text) }

    /**
     * Radius for the inner container's border; setDataToStatusContainer shadows this name with its
     * own local value.
     */
    private val cornerRadius = resources.getDimension(R.dimen.sushi_corner_radius)
    val tagView: ZTag
    val title: ZTextView
    val titleContainer: LinearLayout
    val subtitle: ZTextView
    val image: ZRoundedImageView
    val infoContainer: LinearLayout
    val internalContainer: LinearLayout
    val bottomImage: ZRoundedImageView
    val bottomTitle: ZTextView
    val ratingBar: RatingSnippetItem
    val rightButton: ZButton
    val titleSeparator: View
    val infoSeparator: View
    val statusContainer: LinearLayout

    init {
        // Inflation has to come before the findViewById calls below, since those views only exist
        // once the layout is inflated into this card.
        View.inflate(context, R.layout.order_history_type1_layout, this)
        stateListAnimator = AnimatorInflater.loadStateListAnimator(context, R.animator.scale_animator)
        layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        cardElevation = resources.getDimension(R.dimen.elevation_micro)
        resources.getDimensionPixelSize(R.dimen.size_37)
        resources.getDimension(R.dimen.sushi_tag_extra_rounded_corner_radius)

        image = findViewById(R.id.image)
        infoContainer = findViewById(R.id.infoContainer)
        internalContainer = findViewById(R.id.internalContainer)
        bottomImage = findViewById(R.id.itemsBottomImage)
        bottomTitle = findViewById(R.id.itemsBottomTitle)
        ratingBar = findViewById(R.id.rating_bar)
        rightButton = findViewById(R.id.rightButton)
        titleSeparator = findViewById(R.id.separator1)
        infoSeparator = findViewById(R.id.separator2)
        statusContainer = findViewById(R.id.statusContainer)
        subtitle = findViewById(R.id.subtitle)
        tagView = findViewById(R.id.tag1)
        title = findViewById(R.id.title)
        titleContainer = findViewById(R.id.titleContainer)

        // setOnClickListener also makes the card clickable, but setData later overwrites
        // isClickable from the item's clickAction.
        setOnClickListener { interaction?.let { data?.let { it1 -> interaction.onOrderHistoryType1SnippetClicked(it1) } } }
        statusContainer.setOnClickListener {
            interaction?.let {
                data?.let {
                    interaction.onOrderHistoryType1SnippetStatusClicked(it)
                }
            }
        }
        // Returning true consumes the long press even when no callback runs, so a long press on
        // the title block never ends in a normal click.
        titleContainer.setOnLongClickListener {
            interaction?.let {
                data?.let {
                    interaction.onOrderHistoryType1SnippetTitleContainerLongPressed(it)
                }
            }
            true
        }
    }

    private fun setDataToTitleContainer(data: ZOrderHistorySnippetType1Data) {
        if (data.titleContainer != null) {
            titleContainer.visibility = View.VISIBLE
            titleSeparator.visibility = View.VISIBLE
            // The titleContainer null check just above makes these !! accesses non-null as long as
            // nothing reassigns the property during binding.
            AtomicViewUtils.applyTextDataHidden(title, data.titleContainer!!.titleData)
            AtomicViewUtils.applyTextDataHidden(subtitle, data.titleContainer!!.subtitleData)
            tagView.setZTagDataWithVisibility(data.titleContainer!!.tagData?.let { ZTagData.create(it) })
            val imageData = data.titleContainer!!.imageData
            if (imageData != null) {
                image.visibility = View.VISIBLE
                AtomicViewUtils.loadImageWithListener(image, imageData)
                LayoutUtils.setImageDimensions(image, imageData)
                // The fifth argument reads the layout height after setImageDimensions has resized
                // the image, so it follows the new height; for example, a 48 px tall image yields
                // 24f.
                LayoutUtils.setImageCornerRadii(
                    imageData,
                    image,
                    resources.getDimension(R.dimen.size_6),
                    resources.getDimension(R.dimen.sushi_spacing_mini),
                    image.layoutParams.height / 2f,
                    resources.getDimension(R.dimen.size_6)
                )
            } else {
                // Only the image is hidden here; title, subtitle and tag each decide their own
                // visibility through their data.
                image.visibility = View.GONE
            }
        } else {
            titleContainer.visibility = View.GONE
            titleSeparator.visibility = View.GONE
        }
    }

    private fun setDataToInfoContainer(data: ZOrderHistorySnippetType1Data) {
        if (data.infoContainer != null) {
            infoContainer.visibility = View.VISIBLE
            infoSeparator.visibility = View.VISIBLE
            // With a border the separator runs almost edge to edge inside the outline; without one
            // it is inset by the page side spacing.
            if (data.enableBorder) {
                AtomicViewUtils.setViewMargins(
                        infoSeparator,
                        start = R.dimen.sushi_spacing_femto,
                        end = R.dimen.sushi_spacing_femto,
                )
            } else {
                AtomicViewUtils.setViewMargins(
                        infoSeparator,
                        start = R.dimen.sushi_spacing_page_side,
                        end = R.dimen.sushi_spacing_page_side,
                )
            }
            // Clearing first keeps rows from piling up when the view is bound again to a new item.
            // If textContainers is null, the container stays visible but empty.
            infoContainer.removeAllViews()
            data.infoContainer!!.textContainers?.forEachIndexed { index, textContainer ->
                val view = LayoutInflater.from(context).inflate(R.layout.order_history_type1_container_info_item, infoContainer, false)
                val titleTv = view.findViewById<ZTextView>(R.id.textContainerTitle)
                val subtitleTv = view.findViewById<ZTruncatedTextView>(R.id.textContainerSubtitle)
                val imageView = view.findViewById<ImageView>(R.id.textContainerImage)
                AtomicViewUtils.applyTextDataHidden(titleTv, textContainer.titleData)
                subtitleTv.setTruncatedText(data = textContainer.subtitleData, maxLines = maxLines, delimiter = delimiter, tailText = tailText, fontRes = R.font.okra_regular)
                AtomicViewUtils.setImageData(imageView, textContainer.imageData?.let { ZImageData.create(it) }, null)
                infoContainer.addView(view)
                // The top margin is applied after addView and only to the second and later rows,
                // so the first row stays flush with the separator.
                if (index != 0) AtomicViewUtils.setViewMargins(view, top = R.dimen.size18)
            }
        } else {
            infoContainer.visibility = View.GONE
            infoSeparator.visibility = View.GONE
        }
    }

    private fun setDataToInternalContainer(data: ZOrderHistorySnippetType1Data) {
        // The stroked background is drawn only when enableBorder is set; otherwise it is cleared
        // so a border from an earlier bind does not remain.
        if (data.enableBorder) {
            internalContainer.apply {
                setRoundedBackgroundWithStroke(
                    view=internalContainer,
                    fillColor= resources.getColor(R.color.color_transparent),
                    cornerRadii= floatArrayOf(cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius),
                    borderColor = resources.getColor(R.color.sushi_grey_200),
                    borderWidth = resources.getDimensionPixelOffset(R.dimen.sushi_stoke_width_small)
                )
            }
        } else {
            internalContainer.background = null
        }
    }

    private fun setDataToStatusContainer(data: ZOrderHistorySnippetType1Data) {
        if (data.statusContainer != null) {
            statusContainer.visibility = View.VISIBLE
            val statusData = data.statusContainer
            AtomicViewUtils.bindZImageOrHide(bottomImage, statusData?.imageData, null)
            AtomicViewUtils.applyTextDataHidden(bottomTitle, statusData?.bottomTitle)
            ratingBar.setRatingSnippetItemWithVisibility(statusData?.ratingSnippetData)
            val button = statusData?.rightButton
            // This writes the icon size into the item's own button data before binding, so the
            // item itself is changed.
            button?.prefixIcon?.size = resources.getDimensionPixelSize(R.dimen.sushi_textsize_400)
            ZButton.bindButtonData(rightButton, button)
            val backGroundColor = AtomicViewUtils.resolveColorWithAlpha(
                context,
                statusData?.bgColor
            )
            // A resolvable bgColor gives the strip its own filled, stroked background and hides
            // the info separator. Without one, the separator follows whether an info block exists,
            // which undoes the hiding left from an earlier bind.
            if (backGroundColor != null) {
                // This is the same radius setData gives the card, so the strip's corners match the
                // card.
                val cornerRadius =
                    data.cornerRadius?.let { AtomicViewUtils.dpToPxInt(it).toFloat() }
                        ?: resources.getDimension(R.dimen.sushi_corner_radius)

                infoSeparator.visibility = View.GONE
                statusContainer.apply {
                    setRoundedBackgroundWithStroke(
                        view=statusContainer,
                        fillColor=AtomicViewUtils.resolveColorWithAlpha(context,statusData?.bgColor)?:ContextCompat.getColor(context, R.color.color_transparent),
                        cornerRadii=floatArrayOf(0f, 0f, 0f, 0f, cornerRadius, cornerRadius, cornerRadius, cornerRadius),
                        borderColor = AtomicViewUtils.resolveColorWithAlpha(context, statusData?.borderColor) ?: resources.getColor(R.color.sushi_white),
                        borderWidth = resources.getDimensionPixelOffset(R.dimen.dimen_2)
                    )
                }
            } else {
                // The decision made by setDataToInfoContainer is repeated here because this binder
                // runs after it and has the final say.
                infoSeparator.visibility = if (data.infoContainer != null) View.VISIBLE else View.GONE
                statusContainer.background = null
            }
        } else {
            statusContainer.visibility = View.GONE
            // The background is cleared along with hiding the strip, so a recycled view shows no
            // colour left from an earlier item.
            statusContainer.background = null
        }
    }

    override fun setData(item: ZOrderHistorySnippetType1Data?) {
        // A null item is ignored, so the view keeps showing its previous binding and listeners
        // keep the previous data.
        if (item == null) return
        data = item
        radius = item.cornerRadius?.let { AtomicViewUtils.dpToPxInt(it).toFloat() }
                ?: resources.getDimension(R.dimen.sushi_corner_radius)
        // Only the card's own click depends on clickAction; the status tap and title long press
        // stay active whatever its value.
        isClickable = data?.clickAction != null
        cardElevation = if(item.elevationRequired) resources.getDimension(R.dimen.elevation_micro) else 0f
        // The info binder must run before the status binder, because the status binder may hide or
        // restore infoSeparator after the info binder sets it.
        setDataToInternalContainer(item)
        setDataToTitleContainer(item)
        setDataToInfoContainer(item)
        setDataToStatusContainer(item)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
