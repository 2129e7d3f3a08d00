package com.jalmevel.mxdiningv2.helpers

import androidx.lifecycle.MutableLiveData
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.imagetext.type36.ImageTextSnippetDataType36
import com.zomato.ui.lib.organisms.snippets.imagetext.type36.ImageTextType36View
import com.zomato.ui.lib.organisms.snippets.inforail.type10.InfoRailDataType10
import com.zomato.ui.lib.organisms.snippets.inforail.type10.InfoRailType10ItemData
import com.zomato.ui.lib.organisms.snippets.inforail.type3.InfoRailType3RendererData
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse

object SnippetListHelper {

    fun addInfoRailSection(
        response: SnippetItemListResponse,
        list: ArrayList<UniversalRvData>,
        liveData: MutableLiveData<Any?>
    ) {
        // The title row is added only when a title, subtitle or right button is present.
        if (response.titleData != null || response.subtitleData != null || response.rightButton != null) {
            addTitleItem(
                response = response,
                list = list,
                bgColor = response.bgColor,
                liveData = liveData
            )
        }

        // Items that are not InfoRailType10ItemData are dropped. A null itemList adds nothing, but
        // an empty one still adds an empty rail.
        response.itemList?.mapNotNull { (it as? InfoRailType10ItemData) }?.let { infoRailItems ->
            infoRailItems.forEach { item ->
                val childItem = item.data

                // A missing subtitle counts as 0 lines, a subtitle without maxLines as 1
                val maxNumberLines = childItem?.items?.maxOfOrNull {
                    it.leftContainer?.subtitle?.let { subtitle -> subtitle.maxLines ?: 1 } ?: 0
                } ?: 0

                childItem?.visibleCards?.apply {
                    // Only with more than one visible card does every card get the largest line
                    // count. For subtitles with maxLines 2, null and none, that gives 2, 1 and 0,
                    // so all cards get 2.
                    if (this.toFloat() > 1) {
                        childItem.items?.forEach {
                            it.leftContainer?.subtitleLineCount = maxNumberLines
                        }
                    }
                }

                // This runs after the line counts are set, so the renderer data holds the updated
                // items.
                item.data?.data = InfoRailType3RendererData(item.data?.visibleCards, item.data?.items)
            }
            list.add(InfoRailDataType10(infoRailItems, response.bgColor, response.bgGradient).apply {
                shouldFixHeight = true
            })
        }
    }

    fun addImageTextHorizontalSection(
        response: SnippetItemListResponse,
        list: ArrayList<UniversalRvData>,
        liveData: MutableLiveData<Any?>
    ) {
        val temp = ArrayList<ImageTextSnippetDataType36>()
        // Both values are computed over the whole list once, so every type36 item gets the same
        // values.
        val subtitle4Visibility = ImageTextType36View.getSubtitle4Visibility(response.itemList)
        val shouldShowRatingView = ImageTextType36View.hasRatingData(response.itemList)
        // Title of the first item with the longest bottom container title
        val longestTitle =
            (response.itemList?.maxByOrNull { (it as? ImageTextSnippetDataType36)?.bottomContainer?.titleData?.text?.length ?: 0 } as? ImageTextSnippetDataType36)?.bottomContainer?.titleData?.text ?: ""

        response.itemList?.forEach {
            if (it is ImageTextSnippetDataType36) {
                it.subTitle4Visibility = subtitle4Visibility
                it.shouldShowRatingView = shouldShowRatingView
                it.setLongestTitleText(longestTitle)
                temp.add(it)
            }
        }

        // Unlike addInfoRailSection, the title is always added, and the row is added even when
        // temp is empty.
        addTitleItem(response = response, list = list, liveData = liveData)
        list.add(HorizontalRvData(temp))
    }

    fun addTitledItemList(
        response: SnippetItemListResponse,
        list: ArrayList<UniversalRvData>
    ) {
        // Add Title
        if (response.titleData != null) {
            val layoutConfig = LayoutConfigData().apply { marginTop = R.dimen.sushi_spacing_page_side }
            addTitleItem(response, list, layoutConfig = layoutConfig)
        }

        // Content
        response.itemList?.takeIf { it.isNotEmpty() }?.also { list.addAll(it) }
    }
}
