/*
 * Renders a view-switcher row that cycles through image and title items. bindItem filters the
 * items, works out the width left over on screen and gives the holder an animation container and
 * an item change listener. Payload binds pass each payload to the holder's animator.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.lib.organisms.snippets.models.BottomImageSubtitleRendererData
import com.zomato.ui.lib.organisms.snippets.rescards.viewswitcher.ViewSwitcherAnimContainer
import com.zomato.ui.lib.organisms.snippets.rescards.viewswitcher.ViewSwitcherItemChangeListener
import com.zomato.ui.lib.organisms.snippets.rescards.viewswitcher.ViewSwitcherViewHolder
import com.zomato.ui.lib.utils.rv.helper.AnimationPayloadHelper
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer2
import java.util.LinkedHashSet

/**
 * The same switcherPositionListener instance is passed to every holder this renderer creates.
 */
class CircularViewSwitcherVR(
    val switcherPositionListener: SwitcherPositionListener? = null,
) : BaseViewRenderer2<BottomImageSubtitleRendererData, ViewSwitcherViewHolder>(BottomImageSubtitleRendererData::class.java) {
    override fun createViewHolder(parent: ViewGroup): ViewSwitcherViewHolder =
        ViewSwitcherViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.layout_view_switcher, parent, false),
            switcherPositionListener,
        )

    override fun bindItem(
        item: BottomImageSubtitleRendererData,
        holder: ViewSwitcherViewHolder?,
    ) {
        super.bindItem(item, holder)
        holder?.apply {
            AtomicViewUtils.applyPaddingData(itemView, item.paddingLayoutConfigData)
            val list =
                item.itemList?.toMutableList()?.filter {
                    it.imageData != null || it.titleData != null
                }?.toList()
            // The container starts at item.currentItemIndex with an empty LinkedHashSet.
            val animContainer =
                ViewSwitcherAnimContainer(list ?: emptyList(), false, LinkedHashSet(), item.currentItemIndex)
            val resources = itemView.context.resources
            // Each item's width is its image width converted from dp, or else its aspect ratio
            // times sushi_spacing_extra, or else 0. For example, two items of 40dp and aspect 1.5
            // sum to dpToPx(40) plus 1.5 times that dimension. Two mini spacings per item and
            // three base spacings are added, and the screen width minus this total goes to
            // setProgress.
            list?.sumOf {
                (
                    it.imageData?.width?.let { width ->
                        AtomicViewUtils.dpToPx(width).toDouble()
                    } ?: it.imageData?.aspectRatio?.toDouble()?.times(resources.getDimension(R.dimen.sushi_spacing_extra))
                        ?: 0.0
                    )
            }?.let { width ->
                val unavailableWidth =
                    width + (2 * list.size * resources.getDimension(R.dimen.sushi_spacing_mini)) + 3 *
                        resources.getDimension(R.dimen.sushi_spacing_base)
                setProgress(
                    AtomicViewUtils.getScreenWidth().toFloat().minus(unavailableWidth.toFloat()),
                )
            }
            setAnimContainer(animContainer)
            setItemChangeListener(ViewSwitcherItemChangeListener(item, this))
        }
    }

    override fun bindWithPayloads(
        item: BottomImageSubtitleRendererData,
        holder: ViewSwitcherViewHolder?,
        payloads: List<Any>,
    ) {
        super.bindWithPayloads(item, holder, payloads)
        // Each payload is handled on its own; nothing happens when the holder or its animator is
        // null.
        payloads.forEach {
            holder?.getAnimator()?.let { animationHelper ->
                AnimationPayloadHelper.handlePayload(animationHelper, it, item)
            }
        }
    }
}
