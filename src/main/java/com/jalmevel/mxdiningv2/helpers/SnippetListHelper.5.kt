package com.jalmevel.mxdiningv2.helpers

import android.text.TextUtils
import android.widget.ImageView
import androidx.lifecycle.MutableLiveData
import com.application.zomato.partner.dining.R
import com.zomato.android.zcommons.utils.ZcommonsUtils
import com.zomato.commons.helpers.NullSafeUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ImageHolder
import com.zomato.ui.atomiclib.data.interfaces.PositionHolder
import com.zomato.ui.atomiclib.data.interfaces.TagHolder
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.atomiclib.markdown.MarkdownParser
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.listing.VerticalSubtitleListingData
import com.zomato.ui.lib.organisms.separator.textseparator.ZSeparatorWithTextData
import com.zomato.ui.lib.organisms.snippets.imagetext.multiCarouselTypes.ZMultiScrollViewRvData
import com.zomato.ui.lib.organisms.snippets.imagetext.multiCarouselTypes.ZMultiScrollViewRvDataItem
import com.zomato.ui.lib.organisms.snippets.imagetext.type1.ImageTextSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.type12.ImageTextSnippetDataType12
import com.zomato.ui.lib.organisms.snippets.imagetext.type16.ImageTextSnippetDataType16
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ImageTextSnippetDataType19
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.IndicatorPosition
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvData
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvDataItem
import com.zomato.ui.lib.organisms.snippets.imagetext.type3.ImageTextSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.inforail.type5.InfoRailType5Data
import com.zomato.ui.lib.organisms.snippets.inforail.type8.InfoRailType8Data
import com.zomato.ui.lib.organisms.snippets.media.MediaSnippetType1Data
import com.zomato.ui.lib.organisms.snippets.models.LayoutData
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse
import com.zomato.ui.lib.organisms.snippets.staggeredRvSnippet.type1.StaggeredRvDataType1
import com.zomato.ui.lib.snippets.SnippetResponseData
import com.zomato.ui.lib.utils.LayoutUtils
import com.zomato.ui.lib.utils.rv.data.SnippetHeaderType4DataV2
import com.zomato.zimageloader.ZImageLoader

object SnippetListHelper {

    private const val TYPE_19 = "type_19"
    private const val TYPE_16 = "type_16"
    private const val TYPE_8_INFO_RAIL = "type_8_info_rail"

    private const val MEDIA_VIDEO_SNIPPET = "media_video_1"
    private const val MEDIA_IMAGE_SNIPPET = "media_image_1"
    private const val TYPE_12 = "type_12"

    fun addMultiScrollView(
        snippet: SnippetItemListResponse,
        data: SnippetResponseData,
        list: ArrayList<UniversalRvData>
    ) {
        // Only type 1 image-text items are kept. With none, a multi-scroll row with an empty item
        // list is still added.
        val rvDataItems = ArrayList<ZMultiScrollViewRvDataItem>()
        snippet.itemList?.forEach {
            (it as? ImageTextSnippetDataType1)?.let {
                rvDataItems.add(
                    ZMultiScrollViewRvDataItem(
                        type = "image_text_snippet_type_1",
                        imageTextSnippetDataType1 = it
                    )
                )
            }
        }
        list.add(
            ZMultiScrollViewRvData(
                rvDataItems,
                data.layoutData?.shouldAutoScroll,
                data.layoutData?.sectionCount ?: 1
            )
        )
    }


    fun addSnippetItems(
        snippetData: SnippetItemListResponse,
        data: SnippetResponseData,
        list: ArrayList<UniversalRvData>,
        liveDatasMap: MutableLiveData<Any?>?
    ) {
        val finalItemRvDataList = ArrayList<ZCarouselGalleryRvDataItem>()
        // With no pagingConfig the indicator type starts at 0.
        var indicatorType = data.layoutData?.pagingConfig?.let { ZcommonsUtils.indicatorTypeToInt(it) } ?: 0
        val shouldAutoScroll = data.layoutData?.shouldAutoScroll == true

        // The title row is added when either the title text or the title image URL is non-empty.
        // The separator is then added only in that case.
        if (!TextUtils.isEmpty(snippetData.titleData?.text) || !TextUtils.isEmpty(snippetData.titleImage?.url)) {
            addTitleItem(
                snippetData,
                list,
                bgColor = null,
                letterSpacing = 0f,
                baseSnippetLiveData = liveDatasMap
            )
            // The separator is passed on only when it has a type, which matches the check inside
            // addSeparator.
            snippetData.separator?.let { it.snippetConfigSeparatorType?.run { addSeparator(list, snippetData.separator) } }
        }

        if (data.layoutData?.layoutType == "carousel") {
            val validDatas = snippetData.itemList?.filter { item ->
                item is MediaSnippetType1Data && item.mediaContent?.type == "image" && item.mediaContent?.mediaData != null ||
                        item is ImageTextSnippetDataType19 || item is ImageTextSnippetDataType16
            } ?: listOf()
            val galleryImages = validDatas.map { snippetItem ->
                if (snippetItem is ImageTextSnippetDataType19) {
                    snippetItem.imageData
                } else
                    (snippetItem as? MediaSnippetType1Data)?.mediaContent?.mediaData as? ImageData
            }

            galleryImages.reversed()
            // media snippets move the indicator outside the carousel
            var hasMediaSnippet = false
            snippetData.itemList?.forEach {
                val type = when (it) {
                    is ImageTextSnippetDataType19 -> {
                        TYPE_19
                    }

                    is ImageTextSnippetDataType16 -> {
                        TYPE_16
                    }

                    is MediaSnippetType1Data -> {
                        // Any media snippet forces indicatorType to 1, overriding the value taken
                        // from pagingConfig, even when it sits after other items.
                        indicatorType = 1
                        hasMediaSnippet = true
                        when (it.mediaContent?.type) {
                            "video" -> MEDIA_VIDEO_SNIPPET
                            "image" -> MEDIA_IMAGE_SNIPPET
                            else -> null
                        }
                    }

                    is InfoRailType8Data ->
                        TYPE_8_INFO_RAIL

                    is ImageTextSnippetDataType12 ->
                        TYPE_12

                    else -> {
                        null
                    }
                }

                // This local shadows the `data` parameter only inside the loop body, so
                // `data.layoutData` after the loop still reads the parameter.
                var data: Any? = null

                // Items with no recognised type are left out of the carousel. A recognised item
                // that fails the checks below is still added, but with null data.
                if (type != null) {
                    when (it) {
                        is ImageTextSnippetDataType19 -> {
                            // Type 19, type 16 and media items carry their data only for an
                            // "open_gallery" action that has no actionData. Otherwise they are
                            // added with null data.
                            if (it.clickAction?.actionType == "open_gallery" && it.clickAction?.actionData == null) {
                                data = it
                            }
                        }

                        is ImageTextSnippetDataType16 -> {
                            if (it.clickAction?.actionType == "open_gallery" && it.clickAction?.actionData == null) {
                                data = it
                            }
                        }

                        is MediaSnippetType1Data -> {
                            if (it.clickAction?.actionType == "open_gallery" && it.clickAction?.actionData == null && it.mediaContent?.type == "image" && it.mediaContent?.mediaData is ImageData) {
                                data = it
                            }
                        }

                        is InfoRailType8Data -> {
                            data = it
                        }

                        is ImageTextSnippetDataType12 -> {
                            data = it
                        }
                    }

                    // The item keeps its place in itemList order, so the gallery order matches the
                    // response.
                    finalItemRvDataList.add(ZCarouselGalleryRvDataItem(type, data))
                }
            }

            // firstPosition is read before this add, so it is the index the gallery row will take
            // in the list.
            list.add(
                ZCarouselGalleryRvData(
                    finalItemRvDataList,
                    shouldAutoScroll,
                    indicatorType,
                    if (hasMediaSnippet) IndicatorPosition.outside else IndicatorPosition.inside,
                    snippetData.retainedPositionId,
                    firstPosition = list.size,
                    type19StyleData = data.layoutData?.pagingConfig,
                    bottomRightTag = snippetData.bottomRightTag,
                    scrollWithItemHeight = indicatorType == 2 && NullSafeUtils.getOrNull<ZCarouselGalleryRvDataItem>(0, finalItemRvDataList)?.type == TYPE_19,
                    initialAutoScrollDelay = data.layoutData?.initialAutoScrollDelay?.toLong(),
                    autoScrollDuration = data.layoutData?.autoScrollDuration?.toLong(),
                    isFullWidth = false
                )
            )
        } else if (snippetData.itemList?.size == 1) {
            snippetData.itemList?.let { NullSafeUtils.getOrNull<UniversalRvData>(0, it) }?.let {
                (it as? ImageTextSnippetDataType16)?.let { list.add(it) }
                (it as? ImageTextSnippetDataType19)?.let { list.add(it) }
                (it as? InfoRailType8Data)?.let { list.add(it) }
                (it as? ImageTextSnippetDataType12)?.run {
                    // This mutates the shared item. The markdown is parsed into
                    // markdownSubtitle3Text and the plain text is then emptied, so only the parsed
                    // form is left. Blank text is left untouched.
                    this.subtitle3Data?.text?.let {
                        if (it.isNotBlank()) {
                            this.markdownSubtitle3Text =
                                MarkdownParser.parseMarkdown(markdownText = it)
                            this.subtitle3Data?.text = ""
                        }
                    }
                    list.add(this)
                }
            }
        }

    }

    fun addInfoRailSpacing(data: InfoRailType5Data?) {
        // The call does nothing unless the bottom item's snippetData is a SnippetItemListResponse.
        val infoRailType8Data = data?.bottomItem?.snippetData as? SnippetItemListResponse
        infoRailType8Data?.apply {
            val mediumSpacing =
                ResourceUtils.getDimension3(R.dimen.sushi_spacing_extra)
            val horizontalSpacing =
                ResourceUtils.getDimension3(R.dimen.sushi_spacing_page_side)
            val itemsPerScreen =
                AtomicViewUtils.getResourceFloat(
                    R.dimen.items_per_screen_image_text_v2_type_16,
                    ResourceUtils.context
                )
            alignSubtitleLines(
                itemList,
                itemsPerScreen,
                mediumSpacing,
                horizontalSpacing
            )
        }
    }

    fun addSeparator(
        list: ArrayList<UniversalRvData>,
        separator: SnippetConfigSeparator?
    ) {
        if (separator == null) return
        val snippetConfigSeparator = separator.snippetConfigSeparatorType
        if (snippetConfigSeparator != null) {
            // A separator with a title is wrapped whole. Otherwise its styling and id are copied
            // onto its type object, which is mutated and added in place of the separator.
            if (!separator.title?.text.isNullOrEmpty())
                list.add(ZSeparatorWithTextData(separator))
            else {
                snippetConfigSeparator.colorData = separator.colorData
                snippetConfigSeparator.bgColor = separator.bgColor
                snippetConfigSeparator.gradient = separator.gradient
                snippetConfigSeparator.triangleData = separator.triangleData
                snippetConfigSeparator.data = separator.data
                snippetConfigSeparator.id = separator.id
                list.add(snippetConfigSeparator)
            }

        }
    }

    fun addStaggeredRv(
        staggaredRvDatas: List<UniversalRvData>,
        list: ArrayList<UniversalRvData>,
        bgColor: ColorData?,
        layoutData: LayoutData?
    ) {
        val rvDataItem =
            NullSafeUtils.getOrNull<UniversalRvData>(0, staggaredRvDatas)
        // The staggered row is built only when the first item is type 3, so an empty or
        // other-typed list adds nothing.
        if (rvDataItem is ImageTextSnippetDataType3) {
            val list2 = ArrayList<ArrayList<UniversalRvData>>()
            var nested = ArrayList<UniversalRvData>()
            staggaredRvDatas.forEach { item ->
                nested.add(item)
                // Items are grouped in chunks of sectionCount. A final chunk shorter than that is
                // never added. For example, 7 items with sectionCount 3 give two groups of 3. With
                // sectionCount null or 0, no group is formed.
                if (layoutData?.sectionCount?.let { nested.size == it } == true) {
                    list2.add(nested)
                    nested = ArrayList()
                }
            }
            list.add(
                StaggeredRvDataType1(
                    list2,
                    bgColor,
                    spanCount = 1,
                    scrollSpeedRatio = layoutData?.horizontalScrollSpeedRatio,
                    maxScrollOffset = layoutData?.maxScrollOffset,
                    initialScrollPosition = 1073741823
                )
            )
        }
    }

    fun addWithBackground(
        item: UniversalRvData?,
        bgColor: ColorData?,
        list: ArrayList<UniversalRvData>
    ) {
        item ?: return
        (item as? PositionHolder)?.position = list.size
        list.apply {
            if (item is SnippetHeaderType4DataV2) {
                val headerType4Data = item as SnippetHeaderType4DataV2
                // The added header is a copy of the item. The header's own bgColor wins over the
                // passed one. The top padding is base when either colour is present, and femto
                // otherwise.
                add(
                    headerType4Data.copy(
                        bgColor =
                        headerType4Data.bgColor ?: bgColor,
                        layoutConfigData = LayoutConfigData(
                            paddingTop =
                            if ((headerType4Data.bgColor ?: bgColor) != null)
                                R.dimen.sushi_spacing_base
                            else R.dimen.sushi_spacing_femto,
                            paddingBottom = R.dimen.sushi_spacing_femto,
                            paddingStart = R.dimen.sushi_spacing_base,
                            paddingEnd = R.dimen.sushi_spacing_base
                        )
                    )
                )
            } else
                add(item)
        }

    }

    fun List<UniversalRvData>.hasTagData(): Boolean {
        // This returns false for an empty list.
        return any { (it as? TagHolder)?.tagData != null }
    }

    fun UniversalRvData?.loadImage() {
        (this as? ImageHolder)?.imageData?.let {
            ZImageLoader.preloadImage(it.url, 7, ImageView.ScaleType.FIT_CENTER, null)
        }
    }

    fun List<VerticalSubtitleListingData>?.truncateSubtitles(
        subtitlePadding: Float,
        subtitleSpace: Float
    ) {
        val c = AtomicLibInit.context
        val rightTextWidth =
            (AtomicViewUtils.getDisplayWidth(c) - (subtitlePadding + 0).times(2)) / subtitleSpace
        // A null list is a no-op. Each subtitle's text is overwritten in place with the truncated
        // form.
        this?.forEach {
            it.horizontalSubtitles?.forEach {
                it.text =
                    LayoutUtils.truncateText(ResourceUtils.context, it, rightTextWidth.toInt())
            }
        }
    }

}
