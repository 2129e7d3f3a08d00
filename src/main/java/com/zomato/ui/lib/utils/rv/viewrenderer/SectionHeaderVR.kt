/*
 * Draws a section header row in a RecyclerView: createViewHolder builds a SectionHeaderViewHolder
 * that carries the optional action listener, and bindItem copies the SectionHeaderData inside Data
 * onto that holder's views. The top row for icon, tag and rating is inflated from a stub only the
 * first time one of those three is present. It is then kept on the holder, so a recycled holder
 * reuses it. Each bind resets visibility, layout params, gravity and click listeners, because a
 * holder may still carry state from an earlier item.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.TagDataSize
import com.zomato.ui.atomiclib.data.interfaces.ColorDataHolder
import com.zomato.ui.atomiclib.data.interfaces.OffsetHolder
import com.zomato.ui.atomiclib.data.text.ZColorData
import com.zomato.ui.atomiclib.data.text.ZTagData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.molecules.FlowLayout
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.bindImageOrHide
import com.zomato.ui.atomiclib.utils.buildSubtitleText
import com.zomato.ui.atomiclib.utils.setIconData
import com.zomato.ui.atomiclib.utils.setTextData
import com.zomato.ui.atomiclib.utils.setTextDataWithCustomText
import com.zomato.ui.atomiclib.utils.setViewSpacing
import com.zomato.ui.atomiclib.utils.toGravity
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.interfaces.BorderHolder
import com.zomato.ui.atomiclib.data.interfaces.PositionHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer2
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type6.MultilineTextClickListener
import com.zomato.ui.lib.organisms.snippets.pancake.ZPancakeData
import com.zomato.ui.lib.organisms.snippets.pancake.ZPancakeItem
import com.zomato.ui.lib.utils.rv.data.SectionHeaderData
import com.zomato.ui.lib.utils.rv.viewrenderer.viewholder.SectionHeaderViewHolder

/**
 * The same actionListener, which may be null, goes to every holder this renderer creates.
 */
class SectionHeaderVR(
    val actionListener: SectionHeaderViewHolder.SectionHeaderActionListener? = null
) : BaseViewRenderer2<SectionHeaderVR.Data, SectionHeaderViewHolder>(Data::class.java) {

    override fun createViewHolder(parent: ViewGroup): SectionHeaderViewHolder =
        SectionHeaderViewHolder(parent, actionListener)

    /**
     * Calls super first and stops if holder is null, so none of the view setup runs without a
     * holder.
     */
    override fun bindItem(data: SectionHeaderVR.Data, holder: SectionHeaderViewHolder?) {
        super.bindItem(data, holder)
        holder ?: return
        // Kept on the holder so the layout branches below can read it, and so can the click
        // listener built from this holder.
        holder.sectionData = data

        // Built only from the subtitle's text. It is passed in as the custom text when the
        // subtitle is set below.
        val subtitle = buildSubtitleText(
            ctx = holder.itemView.context,
            leftText = data.data.subtitle?.text
        )
        val headerData = data.data

        // If icon, tag and rating are all null, an already inflated top row is hidden. If the row
        // was never inflated, flowLayout is null and nothing happens.
        if (headerData.icon == null && headerData.tagData == null && headerData.ratingData == null) {
            holder.flowLayout?.visibility = View.GONE
        } else {
            // Inflation runs only while flowLayout is null, so after the first successful
            // FlowLayout cast the stub is not inflated again for this holder.
            if (holder.flowLayout == null) {
                val topContainer = holder.topContainerStub.inflate() as? FlowLayout
                holder.flowLayout = topContainer
                holder.expandIcon = topContainer?.findViewById(R.id.icon)
                holder.ratingItem = topContainer?.findViewById(R.id.ratingSnippet)
                holder.titleTag = topContainer?.findViewById(R.id.tag)
                holder.flowLayout?.setViewSpacing(bottom = R.dimen.sushi_spacing_macro)
                holder.flowLayout?.visibility = View.VISIBLE
                val flourLayout = topContainer is FlowLayout
                val ratingItemLp = holder.ratingItem?.layoutParams
                (ratingItemLp as? FlowLayout.LayoutParams)?.gravity = Gravity.CENTER_VERTICAL
                holder.ratingItem?.layoutParams = ratingItemLp
            }
            // Set again on every bind because an earlier bind of this recycled holder may have
            // hidden the row.
            holder.flowLayout?.visibility = View.VISIBLE
            val iconData =
                headerData.icon

            holder.expandIcon?.setIconData(iconData)
            holder.titleTag?.setZTagDataWithVisibility(
                ZTagData.create(
                    headerData.tagData,
                    R.color.sushi_white
                )
            )
            // The rating is shown only when ratingData exists and is hidden otherwise, so a
            // recycled holder does not keep an old rating.
            headerData.ratingData?.let {
                holder.ratingItem?.setRatingSnippetItem(it)
                holder.ratingItem?.visibility = View.VISIBLE
            } ?: run { holder.ratingItem?.visibility = View.GONE }
        }
        holder.title.setTextData(
            ZTextData.create(36, headerData.title, textColor = R.color.sushi_black)
        )

        // The first matching case sets the title's width. A centred title with no pancake wraps
        // its content in a centred row. With a suffix tag, the title wraps so the tag sits beside
        // it, and the row takes the header's alignment. For example, a holder bound as centred and
        // then reused for a start-aligned item with no suffix tag still has WRAP_CONTENT width.
        // The third case then gives it back width 0 with weight 1.
        if (holder.sectionData?.data?.pancakeViewData == null &&
            holder.sectionData?.data?.title?.alignment == "center"
        ) {
            holder.title.layoutParams =
                (LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ))
            holder.titleLayout.gravity = Gravity.CENTER
        } else if (holder.sectionData?.data?.suffixTagData != null) {
            holder.title.layoutParams =
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
            holder.titleLayout.gravity = toGravity(data.data.alignment)
            // apply writes SUFFIX_TAG into the tag data object itself before it is bound, so the
            // stored SectionHeaderData keeps that size.
            holder.suffixTag.setZTagData(
                data.data.suffixTagData?.apply { tagSize = TagDataSize.SUFFIX_TAG }
            )
            holder.suffixTag.setBackgroundColorOrGradient(data.data.suffixTagData)
            holder.suffixTag.setPadding(
                holder.spacing, holder.spacing, holder.spacing, holder.spacing
            )
        } else if (holder.title.layoutParams.width == LinearLayout.LayoutParams.WRAP_CONTENT) {
            holder.titleLayout.gravity = Gravity.CENTER
            holder.title.layoutParams = (LinearLayout.LayoutParams(
                0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f
            ))
        } else holder.titleLayout.gravity = (Gravity.CENTER)


        // This sets the alignment of the text inside the title view, which is separate from the
        // row gravity set above.
        holder.title.gravity = toGravity(headerData.title?.alignment)


        holder.subTitle.setTextDataWithCustomText(
            ZTextData.create(13, headerData.subtitle, textColor = R.color.sushi_grey_600),
            View.GONE,
            subtitle
        )
        holder.subTitle.gravity = toGravity(headerData.subtitle?.alignment)
        // Micro spacing between the subtitle text and any compound drawables it has.
        holder.subTitle.compoundDrawablePadding =
            holder.itemView.resources.getDimensionPixelOffset(
                R.dimen.sushi_spacing_micro
            )

        holder.subTitle2.setTextData(
            ZTextData.create(13, headerData.subtitle2, textColor = R.color.sushi_grey_700)
        )

        holder.rightImage.bindImageOrHide(headerData.rightImage, 1.0f)

        holder.bottomButton.setButtonData(headerData.bottomButton)

        // A null pancakeViewData gives null here, and null is passed to setData. Otherwise the
        // title gets grey 500 text and each item's bgColor is wrapped in ZColorData. A null items
        // list stays null.
        val pancakeData = holder.sectionData?.data?.pancakeViewData?.let {
            return@let ZPancakeData(
                titleData = ZTextData.create(21, it.titleData, textColor = R.color.sushi_grey_500),
                maxLimit = it.maxLimit,
                items = it.items?.mapTo(ArrayList()) { pancakeItem ->
                    ZPancakeItem(
                        bgColorData = ZColorData.create(pancakeItem.bgColor)
                    )
                }
            )
        }
        holder.pancakeView.setData(pancakeData)

        // The listener is set only when the button has a clickAction and is cleared otherwise, so
        // a recycled button never keeps the previous item's handler.
        if (headerData.bottomButton?.clickAction != null) {
            holder.bottomButton.setOnClickListener(
                MultilineTextClickListener(
                    5,
                    holder,
                    data
                )
            )
        } else {
            holder.bottomButton.setOnClickListener(null)
        }
        // Only the exact string "center" centres the title and subtitle block. Any other value,
        // including null, gives START.
        holder.titleSubtitleContainer.gravity = if (headerData.alignment == "center") {
            Gravity.CENTER_HORIZONTAL
        } else {
            Gravity.START
        }

        holder.centerImage.bindImageOrHide(headerData.bgImage, null)
    }

    /**
     * The overridden fields are vars, so list code can change spacing, position, colour and
     * offsets after the item is created. position starts at Int.MIN_VALUE until it is assigned.
     */
    data class Data(
        val data: SectionHeaderData,
        val letterSpacing: Float? = null,
        override var spacingConfiguration: SpacingConfiguration? = null,
        override var position: Int = Int.MIN_VALUE,
        override var bgColor: ColorData? = null,
        override var shouldRemoveOffset: Boolean? = null,
        override var shouldAddOffset: Boolean? = null
    ) :
        BaseTrackingData(),
        UniversalRvData,
        SpacingConfigurationHolder,
        OffsetHolder,
        ColorDataHolder,
        PositionHolder,
        BorderHolder
}
