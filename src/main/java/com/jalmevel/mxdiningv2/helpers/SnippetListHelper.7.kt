package com.jalmevel.mxdiningv2.helpers

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.atomiclib.data.interfaces.ColorDataHolder
import com.zomato.ui.atomiclib.data.interfaces.TrackableItem
import com.zomato.ui.atomiclib.data.radiobutton.RadioButtonData
import com.zomato.ui.atomiclib.data.radiobutton.ZRadioButtonData
import com.zomato.ui.atomiclib.data.zbutton.ZCollapsibleButtonRendererData
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.snippets.DummyViewData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.data.SpanLayoutConfigData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfig
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutProvider
import com.zomato.ui.atomiclib.utils.rv.interfaces.SpacingProvider
import com.zomato.ui.lib.data.textfield.FormFieldData
import com.zomato.ui.lib.organisms.snippets.calculation.ZCalculationsSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.footer.FooterSnippetType2Data
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type1.TagLayoutDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type5.TagLayoutDataType5
import com.zomato.ui.lib.organisms.snippets.imagetext.type32.ImageTextSnippetDataType32
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type16.V2ImageTextSnippetDataType16
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type40.V2ImageTextSnippetDataType40
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type55.V2ImageTextSnippetDataType55
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type55.ZV2ImageTextSnippetDataType55
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type63.V2ImageTextSnippetType63Data
import com.zomato.ui.lib.organisms.snippets.models.BottomImageSubtitleRendererData
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type1.MultilineTextSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.rescards.ResBottomContainer
import com.zomato.ui.lib.snippets.SnippetResponseData
import com.zomato.ui.lib.utils.rv.data.TitleRvData
import com.zomato.commons.helpers.NullSafeUtils

object SnippetListHelper {

    // Builds the item list for one snippet: applies the snippet's border, radius and highlight to its items,
    // sets visible cards and bottom radius, and then adds the items that match the snippet's type or layout.
    fun buildItems(snippetType: String?, data: SnippetItemListResponse, snippetResponseData: SnippetResponseData, itemList: ArrayList<UniversalRvData>, position: Int, shouldAddDummyViewData: Boolean) {
        // The block runs even when the snippet has no border, because this is a plain let. The top
        // radius and highlight are applied either way, and only the border assignments check for
        // null.
        snippetResponseData.snippetConfig?.border.let { border ->
            if (data.titleData != null) {
                data.topRadius = snippetResponseData.snippetConfig?.topRadius?.let {
                    AtomicViewUtils.dpToPx(it).toFloat()
                }
                data.highlightData = snippetResponseData.snippetConfig?.highlightData
                if (border != null) {
                    // The bottom edge is turned off so the bordered card stays open into the items
                    // below it.
                    data.border = Border(border.width, border.colors, border.radius, Border.Config(border.config?.left, border.config?.top, border.config?.right, false))
                }
            } else {
                val firstItem = data.itemList?.let { NullSafeUtils.getOrNull(0, it) }
                (firstItem as? BaseSnippetData)?.let {
                    it.topRadius = snippetResponseData.snippetConfig?.topRadius?.let { radius ->
                        AtomicViewUtils.dpToPx(radius).toFloat()
                    }
                    it.highlightData = snippetResponseData.snippetConfig?.highlightData
                    if (border != null) {
                        it.border = Border(border.width, border.colors, border.radius, Border.Config(border.config?.left, border.config?.top, border.config?.right, false))
                    }
                }
            }
            // Middle items get only left and right edges, so the card's side walls continue
            // between the styled first and last rows. The last item is skipped, and so is the
            // first when there is no title. With one item and no title, nothing is styled here.
            data.itemList?.forEachIndexed { index, item ->
                if (index == data.itemList?.size?.minus(1) || (data.titleData == null && index == 0)) {

                } else {
                    if (item is SpacingProvider) {
                        item.takeIf {
                            border != null
                        }?.apply {
                            this.border = Border(border?.width, border?.colors, border?.radius, Border.Config(border?.config?.left, false, border?.config?.right, false))
                        }
                    }
                }
            }
            val lastItem = data.itemList?.let { NullSafeUtils.getOrNull((data.itemList?.size ?: 0) - 1, it) }
            (lastItem as? BaseSnippetData)?.let {
                it.bottomRadius = snippetResponseData.snippetConfig?.bottomradius?.let { radius ->
                    AtomicViewUtils.dpToPx(radius).toFloat()
                }
                if (border != null) {
                    it.border = Border(
                            border.width,
                            border.colors,
                            border.radius,
                            Border.Config(
                                    it.border?.config?.left ?: border.config?.left,
                                    it.border?.config?.top ?: border.config?.top,
                                    it.border?.config?.right ?: border.config?.right,
                                    border.config?.bottom
                            )
                    )
                }
            }
        }

        // Every form field takes the response id.
        data.id?.let { id ->
            data.itemList?.filterIsInstance<FormFieldData>()?.forEach {
                it.id = id
            }
        }

        // This is to set the visibleCards from layout data params to Tracking item
        (snippetResponseData.snippetData as? SnippetItemListResponse)?.itemList?.forEach { item ->
            snippetResponseData.layoutData?.visibleCards?.let { visibleCards ->
                (item as? TrackableItem)?.apply {
                    this.visibleCards = visibleCards.toFloat()
                }
            }
        }
        // A live data object is created only when the response has a list action. Builders that
        // receive null get no shared live data.
        val liveData = if (data.listAction != null) MutableLiveData<Any>() else null

        // This is added before any branch returns, so the placeholder always comes before this
        // snippet's own rows.
        if (data.id != null && shouldAddDummyViewData) {
            itemList.add(DummyViewData(type = "response_dummy_id_placeholder_type", id = data.id))
        }

        // Type 40 items show their bottom container only if at least one item has bottom content
        if ((NullSafeUtils.getOrNull(0, data.itemList) as? V2ImageTextSnippetDataType40) != null) {
            // A single item with bottom content turns the container on for every type 40 item, so
            // the rows stay aligned. This is only checked when the first item is type 40.
            val hasBottomContent = data.itemList?.firstOrNull { item ->
                val type40Item = item as? V2ImageTextSnippetDataType40
                type40Item?.bottomContainer?.titleData != null || type40Item?.topContainer?.bottomSeparator != null
            } != null
            data.itemList?.forEach { item ->
                (item as? V2ImageTextSnippetDataType40)?.shouldShowBottomContainer = hasBottomContent
            }
        }

        // Every case below returns. Those types skip the shared steps after this when: span
        // config, item background, title, layout, bottom button, tag, footer and the collapse
        // button.
        when(snippetType) {
            "v2_image_text_snippet_type_26" -> {
                itemList.addAll(data.itemList ?: emptyList())
                return
            }

            "tag_layout_type_1" -> {
                val items = mutableListOf<UniversalRvData>()
                (data.itemList as? ArrayList<UniversalRvData>)?.let {
                    items.addAll(it)
                }
                if (data.titleData != null || data.subtitleData != null || data.rightButton != null) {
                    addTitleItem(
                        data = data,
                        itemList = itemList,
                        bgColor = data.bgColor,
                        liveData = liveData
                    )
                }
                itemList.add(
                    TagLayoutDataType1(
                        itemList = items,
                        bgColor = data.bgColor
                    )
                )
                return
            }

            "radio_button_snippet_type_1" -> {
                if (data.titleData != null) {
                    val titleData = LayoutConfigData(0, 0, 0, 0, R.dimen.sushi_spacing_extra, R.dimen.sushi_spacing_page_side)

                    addTitleItem(
                        data = data,
                        itemList = itemList,
                        layoutConfigData = titleData
                    )
                }
                val items = mutableListOf<UniversalRvData>()
                data.itemList?.takeIf { it.isNotEmpty() }?.forEach { item ->
                    (item as? RadioButtonData)?.let {
                        // Each option is wrapped with the response id, so all radio buttons of
                        // this snippet share one group id.
                        val radioItem = ZRadioButtonData(it, data.id)
                        radioItem.layoutConfigData = LayoutConfigData(
                            0,
                            R.dimen.sushi_spacing_mini,
                            R.dimen.sushi_spacing_macro,
                            R.dimen.sushi_spacing_page_side,
                        )
                        items.add(radioItem)
                    }

                }
                itemList.addAll(items)
                return
            }
            "media_snippet_type_1" -> {
                addSnippetItems(data, snippetResponseData, itemList, liveData)
                return
            }
            "ticker_snippet_type_1" -> {
                // Only ResBottomContainer items reach the ticker, and all other items are dropped.
                val tickerItemList: List<ResBottomContainer>? = data.itemList?.filterIsInstance(ResBottomContainer::class.java)
                itemList.add(BottomImageSubtitleRendererData(itemList = tickerItemList))
                return
            }

            "info_rail_type_3" -> {
                addInfoRailRendererData(data, snippetResponseData, itemList)
                return
            }

            "info_rail_type_8" -> {
                addSnippetItems(data, snippetResponseData, itemList, liveData)
                return
            }

            "v2_image_text_snippet_type_63" -> {
                data.itemList?.let {
                    // Only the first item is shown, and only if it is type 63.
                    val item = NullSafeUtils.getOrNull(0, it) as UniversalRvData?
                    if(item != null && item is V2ImageTextSnippetType63Data)
                        itemList.add(item)
                }
                return
            }

            "calculation_snippet_type_1" -> {
                val calculationItems = arrayListOf<UniversalRvData>()
                data.itemList?.let {
                    (it as? ArrayList<UniversalRvData>)?.let { list ->
                        calculationItems.addAll(list)
                    }
                }
                // A title is added when it has text, or when the text is empty but a title image
                // URL is present.
                if(TextUtils.isEmpty(data.titleData?.text)) {
                    if (!TextUtils.isEmpty(data.titleImage?.url)) {
                        addTitleItem(
                            data = data,
                            itemList = itemList,
                            bgColor = data.bgColor
                        )
                    }
                }else addTitleItem(
                    data = data,
                    itemList = itemList,
                    bgColor = data.bgColor
                )
                itemList.add(
                    ZCalculationsSnippetDataType1(
                        itemList = calculationItems,
                        bgColor = data.bgColor,
                    )
                )
                return
            }

            "v2_image_text_snippet_type_67" -> {
                addV2ImageTextType67Items(data, snippetResponseData, itemList)
                return
            }

            "info_rail_type_10" -> {
                addInfoRailSection(
                    data,
                    itemList,
                    liveData
                )
                return
            }

            "multi_line_text_snippet_type_3" -> {
                addTitledItemList(data, itemList)
                return
            }

            "image_text_snippet_type_36" -> {
                addImageTextHorizontalSection(data, itemList, liveData)
                return
            }

            "multi_line_text_snippet_type_1" -> {
                // Items other than MultilineTextSnippetDataType1 are dropped. Each kept item takes
                // the snippet background. The rows are added in this order: title, then separator,
                // then items.
                val subItemList = mutableListOf<UniversalRvData>()
                data.itemList?.forEach { subItem ->
                    (subItem as? MultilineTextSnippetDataType1)?.let { item ->
                        item.bgColor = data.bgColor
                        subItemList.add(item)
                    }
                }
                if(!TextUtils.isEmpty(data.titleData?.text) ||
                    !TextUtils.isEmpty(data.titleImage?.url)
                ) {
                    val titleMargin = LayoutConfigData()
                    titleMargin.marginTop = R.dimen.sushi_spacing_page_side
                    titleMargin.marginBottom = R.dimen.sushi_spacing_page_side
                    addTitleItem(
                        data = data,
                        itemList = itemList,
                        bgColor = data.bgColor,
                        layoutConfigData = titleMargin
                    )
                }
                data.separator?.let {
                    if(it.snippetConfigSeparatorType != null) {
                        addSeparator(itemList, it)
                    }
                }
                itemList.addAll(subItemList)
                return
            }

            "image_text_snippet_type_16" -> {
                addSnippetItems(data, snippetResponseData, itemList, liveData)
                return
            }

            "image_text_snippet_type_19" -> {
                addSnippetItems(data, snippetResponseData, itemList, liveData)
                return
            }

            "v2_image_text_snippet_type_55" -> {
                // Only the first item is used, and only when it is type 55. It is wrapped through
                // create before being added.
                val item: V2ImageTextSnippetDataType55? = data.itemList?.let {
                    (NullSafeUtils.getOrNull(0, it) as UniversalRvData?).takeIf {
                        (it is V2ImageTextSnippetDataType55)
                    }
                } as V2ImageTextSnippetDataType55?

                item?.let {
                    itemList.add(
                        ZV2ImageTextSnippetDataType55.create(it)
                    )
                }
                return
            }

            else -> {}
        }

        val layoutData = snippetResponseData.layoutData

        // Span config is set only when layout data exists. The snippet background overrides each
        // item's own background only when the snippet has one.
        data.itemList?.forEach { item ->
            if (layoutData != null) {
                ((item as? SpanLayoutProvider)?.apply {
                    spanLayoutConfig = SpanLayoutConfig.create(SpanLayoutConfigData(
                        layoutType = layoutData.layoutType,
                        sectionCount = layoutData.sectionCount
                    ))
                })
            }
            if (data.bgColor != null) {
                ((item as? ColorDataHolder)?.apply { bgColor = data.bgColor })

                ((item as? ImageTextSnippetDataType32)?.apply { bgColor = data.bgColor })
            }
        }

        // A type 12 carousel with paging is handed off after span config and background have been
        // applied. It skips the title and layout handling below.
        if (snippetType.equals("image_text_snippet_type_12", ignoreCase = false) &&
            snippetResponseData.layoutData?.layoutType.equals("carousel", ignoreCase = false) &&
            snippetResponseData.layoutData?.pagingConfig!=null
        ){
            addSnippetItems(data, snippetResponseData, itemList, liveData)
            return
        }

        val snippetBgColor = data.bgColor

        val titleColor: ColorData? = data.bgColor

        // With a null item list, nothing below is added. That includes the title, bottom button,
        // footer and collapse button.
        data.itemList?.let {
            if(!TextUtils.isEmpty(data.titleData?.text) ||
                !TextUtils.isEmpty(data.titleImage?.url)) {
                addTitleItem(
                    data = data,
                    itemList = itemList,
                    bgColor = snippetBgColor,
                    rightSpace = 0f,
                    liveData = liveData,
                    snippetConfig = snippetResponseData.snippetConfig
                )
                data.separator?.let { separator ->
                    if(separator.snippetConfigSeparatorType != null) {
                        addSeparator(itemList, separator)
                    }
                }
            }

            data.header?.data?.let {
                addWithBackground(
                    rvData = it as? UniversalRvData?,
                    bgColor = data.bgColor,
                    itemList = itemList
                )
            }

            when (layoutData?.layoutType) {
                "carousel" -> {
                    buildSnippetRvData(
                        subItemList = it,
                        data = data,
                        liveData = liveData,
                        itemList = itemList,
                        bgColor = snippetBgColor,
                        snippetResponseData = snippetResponseData,
                        backgroundGradient = data.bgGradient,
                        lastTitleItem = itemList.lastOrNull() as? TitleRvData,
                    )
                }
                "grid" -> {
                    prepareSnippetItems(
                        subItemList = it,
                        itemList = itemList,
                        maxCount = data.maxCount,
                        layoutConfigCount = snippetResponseData.layoutData?.collapsedCount,
                        layoutDataSection = snippetResponseData.layoutData?.sectionCount,
                        snippetConfig = snippetResponseData.snippetConfig,
                        backgroundGradient = data.bgGradient,
                        lastTitleItem = itemList.lastOrNull() as? TitleRvData,
                    )

                }

                "multi_scroll_carousel" -> {
                    addMultiScrollView(data, snippetResponseData, itemList)
                }
                "staggered" -> {
                    addStaggeredRv(it, itemList, data.bgColor, snippetResponseData.layoutData)
                }
                else -> {}
            }

            // A bottom button with empty text is not shown.
            if (data.bottomButton != null && !TextUtils.isEmpty(data.bottomButton?.text)) {
                addBottomButtonItem(snippetType, data, snippetBgColor, itemList)
            }

            // This is to handle the bottom tag display
            data.bottomTag?.let {
                val layoutConfigData = LayoutConfigData(
                    0,
                    0,
                    0,
                    0,
                    R.dimen.sushi_spacing_mini,
                    R.dimen.sushi_spacing_mini,
                    R.dimen.sushi_spacing_base,
                    R.dimen.sushi_spacing_base,
                )
                itemList.add(TagLayoutDataType5(
                    tagData = it,
                    layoutConfig = layoutConfigData,
                    bgColor = data.bgColor
                ))
            }

            val footerDataParent = data.footer?.snippetData
            var footerData = footerDataParent as? UniversalRvData

            if (footerData != null) {
                // A type 2 footer under a list whose first item is V2ImageTextSnippetDataType16 is
                // replaced by a copy with tight spacing. The footer held by the response is left
                // as it is.
                if (footerDataParent is FooterSnippetType2Data &&
                        NullSafeUtils.getOrNull(0, data.itemList)
                            is V2ImageTextSnippetDataType16) {
                    footerData = footerDataParent.copy(
                            layoutConfigData = LayoutConfigData(
                                R.dimen.sushi_spacing_femto,
                                R.dimen.sushi_spacing_femto,
                                R.dimen.sushi_spacing_femto,
                                R.dimen.sushi_spacing_femto,
                                R.dimen.sushi_spacing_femto,
                                R.dimen.sushi_spacing_femto,
                                R.dimen.sushi_spacing_femto,
                                R.dimen.sushi_spacing_femto,
                            ),
                            subContainerLayoutConfig = LayoutConfigData(
                                R.dimen.sushi_spacing_femto,
                                R.dimen.sushi_spacing_femto,
                                R.dimen.sushi_spacing_femto,
                                R.dimen.sushi_spacing_femto,
                                R.dimen.sushi_spacing_femto,
                                R.dimen.sushi_spacing_extra,
                                R.dimen.sushi_spacing_base,
                                R.dimen.sushi_spacing_femto,
                            ),
                    )
                }
                itemList.add(footerData)
            }

            // The collapse button is added whenever collapsedCount is set, even with no bottom
            // button. Without a response id, the identifier is the position as a string; for
            // example, position 3 gives "3".
            if(layoutData?.collapsedCount!=null) {
                val button: ZCollapsibleButtonRendererData =
                    ZCollapsibleButtonRendererData(
                        bgColor = data.bottomButton?.bgColor,
                        borderColor = data.bottomButton?.borderColor,
                        clickAction = ActionItemData().apply { snippetIdentifier = data.id ?: position.toString()}
                    )

                // The see less and see more texts and their color are set only when the bottom
                // button has a color. Otherwise they stay as the renderer data sets them.
                data.bottomButton?.color?.let {
                    button.expandedText.let {
                        it?.color = data.bottomButton?.color
                    }
                    button.expandedText?.text = AtomicLibInit.getString(R.string.see_less)
                    button.collapsedText?.let {
                        it.color = data.bottomButton?.color
                    }
                    button.collapsedText?.text = AtomicLibInit.getString(R.string.see_more)
                }
                itemList.add(button)
            }
        }

    }
}
