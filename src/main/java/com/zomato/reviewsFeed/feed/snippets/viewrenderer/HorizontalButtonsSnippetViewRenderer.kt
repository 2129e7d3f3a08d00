/*
 * Binds HorizontalButtonsSnippetData as a row of toggle buttons. It reuses the ZButton children
 * already in the inflated item_horizontal_buttons_snippet layout and creates no views. bindItem
 * maps the data list onto those children by position: it hides every child, then shows and binds
 * one child per button. Layout config is split so the buttons get the vertical padding and margins
 * while the container gets only horizontal padding. bindWithPayloads handles like events for the
 * same post by writing the new state into the stored toggle and rebinding that button at the same
 * index.
 */
package com.zomato.reviewsFeed.feed.snippets.viewrenderer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.reviewsFeed.feed.models.LikeDislikeEvent
import com.zomato.reviewsFeed.feed.snippets.models.HorizontalButtonsSnippetData
import com.zomato.reviewsFeed.feed.snippets.viewholder.HorizontalButtonsSnippetVM
import com.zomato.reviewsFeed.feed.snippets.viewholder.HorizontalButtonsViewHolder
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer2
import com.zomato.ui.lib.organisms.snippets.helper.ToggleButtonHelper
import com.zomato.ui.atomiclib.utils.AtomicViewUtils

class HorizontalButtonsSnippetViewRenderer(private val interaction: HorizontalButtonsViewHolder.HorizontalButtonsListener) :
    BaseViewRenderer2<HorizontalButtonsSnippetData, HorizontalButtonsViewHolder>(HorizontalButtonsSnippetData::class.java) {

    override fun createViewHolder(parent: ViewGroup): HorizontalButtonsViewHolder {
        return HorizontalButtonsViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_horizontal_buttons_snippet, parent, false),
            HorizontalButtonsSnippetVM(),
            interaction
        )
    }

    override fun bindItem(data: HorizontalButtonsSnippetData, holder: HorizontalButtonsViewHolder?) {
        val feedItem = data as HorizontalButtonsSnippetData
        val vm = holder as HorizontalButtonsViewHolder?
        super.bindItem(feedItem, vm)
        vm?.viewModel?.data = feedItem

        // A missing holder ends the bind right after the base call.
        val buttonsContainer = vm?.bgLayout ?: return

        // hide all container views; only the ones backed by button data are shown again below
        val childCount = buttonsContainer.childCount
        // Hiding first matters for recycled holders. A holder that showed three buttons and is
        // then bound to an item with two must not keep the third child visible.
        for (index in 0 until childCount) {
            buttonsContainer.getChildAt(index)?.visibility = View.GONE
        }

        // Buttons map to children by index. With three children and four buttons, the fourth is
        // dropped because index 3 fails the childCount check. A child that is not a ZButton is
        // shown but left unbound.
        vm.viewModel?.data?.horizontalButtons?.forEachIndexed { index, _ ->
            if (index < childCount) {
                buttonsContainer.getChildAt(index)?.visibility = View.VISIBLE
                (buttonsContainer.getChildAt(index) as? ZButton)?.let { button ->
                    button.setButtonData(ButtonData().apply { size = "large" })
                    ToggleButtonHelper.bindToggleButton(
                        button,
                        vm.viewModel?.data?.horizontalButtons?.let { list -> ListUtils2.getSafely(index, list) }
                    )
                    // Vertical padding and margins from layout config go on each button; the
                    // container gets only horizontal padding below.
                    vm.viewModel?.data?.layoutConfigData?.let { layoutConfigData ->
                        button.setPaddingRelative(0, AtomicViewUtils.getPixelOffset(layoutConfigData.paddingTop, button.context), 0, AtomicViewUtils.getPixelOffset(layoutConfigData.paddingBottom, button.context))
                        (button.layoutParams as? LinearLayout.LayoutParams).apply {
                            this?.bottomMargin = AtomicViewUtils.getPixelOffset(layoutConfigData.marginBottom, button.context)
                            this?.topMargin = AtomicViewUtils.getPixelOffset(layoutConfigData.marginTop, button.context)
                        }
                    }
                }
            }
        }

        // layout config data
        vm.viewModel?.data?.layoutConfigData?.let { layoutConfigData ->
            vm.bgLayout.apply {
                val start = AtomicViewUtils.getPixelOffset(layoutConfigData.paddingStart, context)
                val end = AtomicViewUtils.getPixelOffset(layoutConfigData.paddingEnd, context)
                // Top and bottom container padding are set to zero because vertical spacing is
                // carried by the buttons' own padding and margins.
                setPaddingRelative(start, 0, end, 0)
            }
        }
    }

    override fun bindWithPayloads(
        data: HorizontalButtonsSnippetData,
        holder: HorizontalButtonsViewHolder?,
        payloads: List<Any>
    ) {
        val feedItem = data as HorizontalButtonsSnippetData
        val vm = holder as HorizontalButtonsViewHolder?
        super.bindWithPayloads(feedItem, vm, payloads)
        payloads.forEach { payload ->
            if (payload is LikeDislikeEvent) {
                if (feedItem.arePostsSame(payload.id)) {
                    // Only toggles whose type is "like" change. The new state is written into the
                    // stored toggle data, and the button is rebound from that data.
                    vm!!.viewModel?.data?.horizontalButtons?.forEachIndexed { index, toggle ->
                        if (toggle.toggleType == "like") {
                            toggle.isSelected = payload.likeState
                            // The button is looked up at the toggle's index, matching bindItem's
                            // mapping. If that child is not a ZButton, the rest of this payload is
                            // skipped and the next payload is handled.
                            val likeButton = (vm.bgLayout.getChildAt(index) as? ZButton) ?: return@forEach
                            ToggleButtonHelper.bindToggleButton(likeButton, toggle)
                        }
                    }
                }
            }
        }
    }
}
