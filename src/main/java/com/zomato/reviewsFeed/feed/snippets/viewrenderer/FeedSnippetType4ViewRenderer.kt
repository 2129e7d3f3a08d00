/*
 * Binds FeedSnippetType4Data into a ResSnippetViewHolder inflated from item_feed_snippet_type_4.
 * Every holder it creates shares the constructor's listener. bindItem does the full bind: it
 * stores the item on the holder, then fills the image, markdown title, two subtitles, promo tag,
 * container padding and right toggle button. bindWithPayloads does partial refreshes from the item
 * stored on the holder, so it needs bindItem to have run on that holder first.
 */
package com.zomato.reviewsFeed.feed.snippets.viewrenderer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.reviewsFeed.feed.snippets.models.FeedSnippetType4Data
import com.zomato.reviewsFeed.feed.snippets.viewholder.ResSnippetViewHolder
import com.zomato.ui.atomiclib.data.ToastPayload
import com.zomato.ui.atomiclib.data.text.ZTagData
import com.zomato.ui.atomiclib.data.togglebutton.ToggleButtonData2
import com.zomato.ui.atomiclib.markdown.MarkdownParser
import com.zomato.ui.atomiclib.snippets.ActionSnippet
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer2
import com.zomato.ui.lib.organisms.snippets.helper.ToggleButtonHelper
import com.zomato.ui.lib.organisms.snippets.interactions.SnippetInteraction2

/**
 * The interaction listener goes to every holder, and bindWithPayloads reuses it as the toast
 * button listener when it fits that type.
 */
class FeedSnippetType4ViewRenderer(private val interaction: ResSnippetViewHolder.ResSnippetListener) :
    BaseViewRenderer2<FeedSnippetType4Data, ResSnippetViewHolder>(FeedSnippetType4Data::class.java) {

    override fun createViewHolder(parent: ViewGroup): ResSnippetViewHolder {
        return ResSnippetViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_feed_snippet_type_4, parent, false),
            interaction
        )
    }

    override fun bindItem(data: FeedSnippetType4Data, holder: ResSnippetViewHolder?) {
        val feedItem = data as FeedSnippetType4Data
        val vm = holder as ResSnippetViewHolder?
        super.bindItem(feedItem, vm)
        // The base bind runs even with a null holder; everything after it needs the holder.
        if (vm == null) return
        // Later steps and payload binds read vm.data, not the parameter, so the item is stored
        // here first.
        vm.data = feedItem

        // image
        val imageData = feedItem.imageData
        AtomicViewUtils.loadImageWithListener(vm.resImage, imageData)

        // title
        vm.data?.titleData?.text.let {
            // A null, empty or whitespace-only title hides the view, so a recycled holder does not
            // show an earlier title; otherwise the text is parsed as markdown.
            if (it.isNullOrBlank()) {
                vm.titleText.visibility = View.GONE
            } else {
                vm.titleText.visibility = View.VISIBLE
                vm.titleText.text = MarkdownParser.parse(it)
            }
        }

        // subtitle
        AtomicViewUtils.applyTextDataWithDefaults(vm.subtitleText, vm.data?.subtitleData)

        // subtitle2
        AtomicViewUtils.applyTextDataWithDefaults(vm.subtitle2Text, vm.data?.subtitle2Data)

        // tag
        val tagData = ZTagData.create(vm.data?.tagData)
        vm.promoTag.setZTagDataWithVisibility(tagData)

        // container padding
        vm.data?.layoutConfigData?.let { layoutConfigData ->
            vm.bgLayout.apply {
                // Padding is set only when layout config exists; without it a recycled holder
                // keeps the padding from its last bind.
                setPaddingRelative(
                    AtomicViewUtils.getPixelOffset(layoutConfigData.paddingStart, context),
                    AtomicViewUtils.getPixelOffset(layoutConfigData.paddingTop, context),
                    AtomicViewUtils.getPixelOffset(layoutConfigData.paddingEnd, context),
                    AtomicViewUtils.getPixelOffset(layoutConfigData.paddingBottom, context)
                )
            }
        }

        // With no right toggle button the action view is left as it was. The listener is passed
        // only if it also implements SnippetInteraction2; otherwise null is passed.
        vm.data?.rightToggleButton?.let {
            ToggleButtonHelper.bindToggleButton(
                vm.rightAction,
                it,
                vm.listener as? SnippetInteraction2,
                it.uniqueId ?: ""
            )
        }
    }

    override fun bindWithPayloads(
        data: FeedSnippetType4Data,
        holder: ResSnippetViewHolder?,
        payloads: List<Any>
    ) {
        val feedItem = data as FeedSnippetType4Data
        val vm = holder as ResSnippetViewHolder?
        super.bindWithPayloads(feedItem, vm, payloads)
        payloads.forEach { payload ->
            when (payload) {
                is ToggleButtonData2 -> {
                    // The selected state comes from the stored item, not the payload, so the item
                    // must already hold the new state.
                    vm!!.data?.rightToggleButton?.let {
                        ToggleButtonHelper.bindBookmarkState(vm.rightAction, it.isSelected, it.toggleType ?: "")
                    }
                }

                is ToastPayload -> {
                    // If the interaction listener does not implement ActionSnippetButtonListener,
                    // null is passed in its place.
                    ActionSnippet.fireHorizontalSnippetToastAction(vm!!.itemView, payload.toastType2ActionData, interaction as? ActionSnippet.ActionSnippetButtonListener)
                }
            }
        }
    }
}
