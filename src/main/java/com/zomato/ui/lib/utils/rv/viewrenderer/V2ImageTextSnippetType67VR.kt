/*
 * Renders the type 67 image-text snippet in a RecyclerView and applies toggle-button payloads to
 * it without a full rebind. For a ToggleButtonData2 payload, it finds the position in the
 * snippet's items of the res card whose right toggle has the payload's id. It then takes the
 * view-pager item at that same position, updates that item's toggle state and animation, and halts
 * the pager's auto scroll. The lookup relies on the snippet's items and its view-pager items
 * sharing positions.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.data.togglebutton.ToggleButtonData2
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.RvUtils
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer
import com.zomato.ui.lib.organisms.snippets.helper.ToggleButtonHelper
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type67.ImageTextSnippetType67View
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type67.V2ImageTextSnippetType67Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type68.V2ImageTextSnippetType68Data
import com.zomato.ui.lib.organisms.snippets.rescards.ResCardData

class V2ImageTextSnippetType67VR(
    val interactionListener: ImageTextSnippetType67View.V2ImageTextSnippetType67Listener? = null,
) : SnippetViewRenderer<V2ImageTextSnippetType67Data>(V2ImageTextSnippetType67Data::class.java) {

    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<V2ImageTextSnippetType67Data> {
        val v2ImageTextSnippetType67View = ImageTextSnippetType67View(
            ctx = parent.context,
            listener = interactionListener,
        )
        // Keeps each snippet at least size_100 tall, even when its content is shorter.
        v2ImageTextSnippetType67View.minimumHeight = AtomicViewUtils.getDimensionPixelOffset(
            R.dimen.size_100,
            v2ImageTextSnippetType67View.context,
        )
        v2ImageTextSnippetType67View.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
        )
        RvUtils.setup(v2ImageTextSnippetType67View)
        return SimpleViewHolder(view = v2ImageTextSnippetType67View)
    }

    override fun bindWithPayloads(data: V2ImageTextSnippetType67Data, holder: DelegatingViewHolder<V2ImageTextSnippetType67Data>?, payloads: List<Any>) {
        super.bindWithPayloads(data, holder, payloads)
        for (payload in payloads) {
            // A holder whose view is not a type 67 view skips this payload and moves on to the
            // next one.
            val imageTextSnippetType67View = (holder as? DelegatingViewHolder<*>)
                ?.itemView as? ImageTextSnippetType67View ?: continue
            if (payload is ToggleButtonData2) {
                // Finds the pager item at the position of the res card whose toggle button has the given id
                val getPagerItemForResCardId = { id: String? ->
                    var index = -1
                    val resCardData =
                        imageTextSnippetType67View.data?.items?.withIndex()?.firstOrNull {
                            (it.value as? ResCardData)?.rightToggleButton?.id == id
                        }
                    if (resCardData != null) {
                        // The index stays -1 when no item is a res card with a matching toggle id;
                        // for example, if items[2] is the res card whose rightToggleButton id
                        // equals the payload id, index becomes 2 and pager item 2 is looked up.
                        index = resCardData.index
                    }
                    imageTextSnippetType67View.zViewPagerData?.items?.let { items ->
                        ListUtils2.getItemAt(index, items)
                    }
                }
                val isSelected = payload.isSelected
                // Anything found at that position that is not type 68 data yields null, and the
                // two updates below are then skipped.
                val imageTextType68Data: V2ImageTextSnippetType68Data? = getPagerItemForResCardId(
                    payload.id
                ) as? V2ImageTextSnippetType68Data
                // The selection is written into the pager item's own toggle data before the lottie
                // animation is synced to it.
                imageTextType68Data?.rightToggleButton?.isSelected = isSelected
                imageTextType68Data?.let {
                    ToggleButtonHelper.syncAnimation(
                        it,
                        imageTextSnippetType67View.topRightLottie,
                        isSelected,
                    )
                }
                // This runs for every toggle payload, even when no pager item matched, and only
                // when both the pager data and the view pager exist; auto scroll is switched off
                // in the data and also stopped on the running pager.
                imageTextSnippetType67View.zViewPagerData?.let { vpData ->
                    imageTextSnippetType67View.viewPager?.let { viewPager ->
                        vpData.enableAutoScroll = false
                        viewPager.stopAutoScroll()
                    }
                }
            }
        }
    }
}
