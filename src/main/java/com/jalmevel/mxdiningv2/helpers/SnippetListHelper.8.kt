package com.jalmevel.mxdiningv2.helpers

import android.text.TextUtils
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type67.V2ImageTextSnippetType67Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type68.V2ImageTextSnippetType68Data
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse
import com.zomato.ui.lib.snippets.SnippetResponseData

object SnippetListHelper {

    fun addSnippetItems(response: SnippetItemListResponse, data: SnippetResponseData, list: ArrayList<UniversalRvData?>) {
        val layoutConfigData = data.layoutData
        val pagingConfig = layoutConfigData?.pagingConfig
        val itemList = response.itemList
        val layoutType = data.layoutData?.layoutType
        // A null item list adds nothing, not even the title.
        if (itemList != null) {
            // The title row is added only when there is title text or a title image URL.
            if (!TextUtils.isEmpty(response.titleData?.text) || !TextUtils.isEmpty(response.titleImage?.url)) {
                addTitleItem(response, list)
            }
            for (itemData in itemList) {
                when (itemData) {
                    is V2ImageTextSnippetType67Data -> {
                        val containsTitleTag = itemData.titleData != null
                        if (itemData.item?.snippetData is SnippetItemListResponse) {
                            val snippetItemListResponse = itemData.item?.snippetData as? SnippetItemListResponse
                            // The items are replaced only when snippetData is a
                            // SnippetItemListResponse.
                            itemData.setItems(snippetItemListResponse?.itemList)
                            itemData.items?.let { items ->
                                for (iData in items) {
                                    if (iData is V2ImageTextSnippetType68Data) {
                                        // Nested type-68 cards have impression and click tracking
                                        // turned off, and show an image overlay only when the
                                        // parent card has a title.
                                        iData.disableSnippetImpressionTracking = true
                                        iData.disableSnippetClickTracking = true
                                        iData.setShouldShowImageOverlay(containsTitleTag)
                                    }
                                }
                            }
                        }
                        itemData.setZTitleTextData(itemData.titleData?.let { title ->
                            ZTextData.Companion.create(type = 57, textData = title, color = R.color.sushi_white, maxLines = 1)
                        })
                        itemData.setZSubtitleTextData(itemData.subtitleData?.let { subtitle ->
                            ZTextData.Companion.create(type = 35, textData = subtitle, color = R.color.sushi_white, maxLines = 1)
                        })
                        itemData.zViewPagerV2Data = V2ImageTextSnippetType67Data.createViewPagerData(itemData)
                    }
                }
            }

            // With paging configured, all items are wrapped into a single carousel item
            if (pagingConfig != null) {
                // Auto-scroll needs both the layout flag and at least two items, so a single item
                // never scrolls.
                val shouldAutoScroll = layoutConfigData.shouldAutoScroll ?: false
                val hasMultipleItems = itemList.size > 1
                // The carousel takes the corner radius of the last item when that item is a
                // type-67 card, otherwise 16.
                val lastCornerRadius = (itemList.lastOrNull() as? V2ImageTextSnippetType67Data)?.cornerRadius ?: 16
                // The indicator shows unless shouldHideIndicator is exactly true. Image
                // constraints are ignored only for the "cyclic_carousel" layout type.
                list.add(
                    V2ImageTextSnippetType67Data.createCarouselData(
                        itemList = itemList,
                        layoutConfigData = layoutConfigData,
                        autoScroll = shouldAutoScroll && hasMultipleItems,
                        showInlineIndicator = pagingConfig.shouldHideIndicator != true,
                        cornerRadius = lastCornerRadius,
                        ignoreImageConstraints = "cyclic_carousel" == layoutType,
                        null))
            } else {
                // Without paging, the items are added one by one after any title row.
                list.addAll(itemList)
            }
        }
    }
}
