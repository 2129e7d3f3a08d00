package com.jalmevel.mxdiningv2.helpers

import android.text.TextUtils
import android.view.Gravity
import android.view.ViewGroup
import com.application.zomato.partner.dining.R
import com.jalmevel.mxdiningv2.uiKit.models.snippets.DMXSnippetType1Data
import com.jalmevel.mxdiningv2.uiKit.models.snippets.DMXStepperType1Data
import com.jalmevel.mxdiningv2.uiKit.models.snippets.DmxChatSnippetData
import com.jalmevel.mxdiningv2.uiKit.models.snippets.DmxDateTimePickerData
import com.jalmevel.mxdiningv2.uiKit.models.snippets.DmxDropdownSnippetType1Data
import com.jalmevel.mxdiningv2.uiKit.models.snippets.DmxRadioSnippetType1Data
import com.jalmevel.mxdiningv2.uiKit.models.snippets.DmxSnippetDataType2
import com.jalmevel.mxdiningv2.uiKit.models.snippets.DmxSnippetDataType3
import com.jalmevel.mxdiningv2.uiKit.models.tabSnippet.type1.DmxTabSnippetDataType1
import com.zomato.android.zcommons.filters.data.SearchData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.interfaces.ImageDataProvider
import com.zomato.ui.atomiclib.data.interfaces.ItemsPerScreenData
import com.zomato.ui.atomiclib.data.interfaces.PositionHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZColorData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.data.zbutton.ZButtonItemData
import com.zomato.ui.atomiclib.data.zbutton.ZButtonItemRendererData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.interfaces.CornerRadiusData2
import com.zomato.ui.atomiclib.utils.rv.interfaces.HighlightDataHolder
import com.zomato.ui.atomiclib.utils.rv.interfaces.SpacingProvider
import com.zomato.ui.lib.data.ZTvSwitchDataWithEndText
import com.zomato.ui.lib.data.config.SwitchColorConfig
import com.zomato.ui.lib.data.textfield.TextFieldData
import com.zomato.ui.lib.data.textfield.TextFieldType2Data
import com.zomato.ui.lib.data.video.NetworkVideoData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemRendererData
import com.zomato.ui.lib.organisms.snippets.accordion.AccordionSnippetType2Data
import com.zomato.ui.lib.organisms.snippets.accordion.AccordionType2Data
import com.zomato.ui.lib.organisms.snippets.accordion.type1.AccordionSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.accordion.type3.AccordionSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.accordion.type3.ZAccordionSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.accordion.type5.AccordionSnippetDataType5
import com.zomato.ui.lib.organisms.snippets.accordion.type8.AccordionSnippetDataType8
import com.zomato.ui.lib.organisms.snippets.checkbox.type1.CheckBoxModel
import com.zomato.ui.lib.organisms.snippets.crystal.data.EmptySnippetData
import com.zomato.ui.lib.organisms.snippets.footer.FooterSnippetType1Data
import com.zomato.ui.lib.organisms.snippets.footer.FooterSnippetType2Data
import com.zomato.ui.lib.organisms.snippets.form.type1.FormSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.form.type1.ZFormSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.headers.SectionHeaderType3
import com.zomato.ui.lib.organisms.snippets.imagetext.inforail.InfoRailSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.inforail.InfoRailSnippetDataType6
import com.zomato.ui.lib.organisms.snippets.imagetext.interactiveType1.InteractiveSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.IndicatorPosition
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvData
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvDataItem
import com.zomato.ui.lib.organisms.snippets.imagetext.type20.ImageTextSnippetDataType20
import com.zomato.ui.lib.organisms.snippets.imagetext.type28.ImageTextSnippetDataType28
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type15.V2ImageTextSnippetDataType15
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type23.V2ImageTextSnippetDataType23
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type32.V2ImageTextSnippetDataType32
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type55.V2ImageTextSnippetDataType55
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type55.ZV2ImageTextSnippetDataType55
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type59.V2ImageTextSnippetDataType59
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type60.V2ImageTextSnippetType60Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type63.V2ImageTextSnippetType63Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type69.V2ImageTextSnippetDataType69
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type72.V2ImageTextSnippetDataType72
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type15.V3ImageTextSnippetDataType15
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type8.V3ImageTextSnippetType8Data
import com.zomato.ui.lib.organisms.snippets.inforail.type5.InfoRailType5Data
import com.zomato.ui.lib.organisms.snippets.inforail.type7.InfoRailType7Data
import com.zomato.ui.lib.organisms.snippets.inputtext.InputTextDataType3
import com.zomato.ui.lib.organisms.snippets.inputtext.ZInputTextDataType3
import com.zomato.ui.lib.organisms.snippets.media.MediaSnippetType1Data
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse
import com.zomato.ui.lib.organisms.snippets.models.TabRendererData
import com.zomato.ui.lib.organisms.snippets.models.TabsResponseData
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type2.MultilineTextSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type5.MultilineTextSnippetDataType5
import com.zomato.ui.lib.organisms.snippets.orderhistory.type1.OrderHistorySnippetType1Data
import com.zomato.ui.lib.organisms.snippets.orderhistory.type1.ZOrderHistorySnippetType1Data
import com.zomato.ui.lib.organisms.snippets.orderhistory.type2.OrderHistorySnippetType2Data
import com.zomato.ui.lib.organisms.snippets.planwidget.type2.PlanWidgetSnippetType2Data
import com.zomato.ui.lib.organisms.snippets.rescards.type1.SimpleRestaurantCardType1
import com.zomato.ui.lib.organisms.snippets.rescards.v2type1.V2RestaurantCardDataType1
import com.zomato.ui.lib.organisms.snippets.rescards.v2type10.V2RestaurantCardType10Data
import com.zomato.ui.lib.organisms.snippets.rescards.v2type10.ZV2RestaurantCardType10Data
import com.zomato.ui.lib.organisms.snippets.rescards.v2type11.V2RestaurantCardDataType11
import com.zomato.ui.lib.organisms.snippets.rescards.v2type11.carousel.ZV2ResCardCarouselData11
import com.zomato.ui.lib.organisms.snippets.rescards.v2type11.video.ZV2ResCardVideoData11
import com.zomato.ui.lib.organisms.snippets.rescards.v2type3.V2RestaurantCardDataType3
import com.zomato.ui.lib.organisms.snippets.rescards.v2type4.V2RestaurantCardDataType4
import com.zomato.ui.lib.organisms.snippets.rescards.v2type6.V2RestaurantCardDataType7
import com.zomato.ui.lib.organisms.snippets.rescards.v2type8.V2RestaurantCardDataType8
import com.zomato.ui.lib.organisms.snippets.rescards.v2type9.V2RestaurantCardDataType9
import com.zomato.ui.lib.organisms.snippets.rescards.vtype2.V2RestaurantCardDataType2
import com.zomato.ui.lib.organisms.snippets.share.type1.ShareSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.share.type1.ZShareSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.snackbar.type3.SnackbarSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippet
import com.zomato.ui.lib.organisms.snippets.tabsnippet.type3.TabSnippetType3Data
import com.zomato.ui.lib.organisms.snippets.tabsnippet.type4.TabSnippetDataType4
import com.zomato.ui.lib.organisms.snippets.tabsnippet.type5.TabSnippetType5Data
import com.zomato.ui.lib.organisms.snippets.tabularsnippet.TabularSnippetType1Data
import com.zomato.ui.lib.organisms.snippets.tabularsnippet.ZTabularSnippetType1Data
import com.zomato.ui.lib.organisms.snippets.textbutton.type2.TextButtonSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.textbutton.type3.TextButtonSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.textsnippet.type11.TextSnippetType11Data
import com.zomato.ui.lib.organisms.snippets.textsnippet.type11.ZTextSnippetType11Data
import com.zomato.ui.lib.organisms.snippets.textsnippet.type13.TextSnippetType13Data
import com.zomato.ui.lib.organisms.snippets.textsnippet.type14.TextSnippetType14Data
import com.zomato.ui.lib.organisms.snippets.textsnippet.type4.TextSnippetType4Data
import com.zomato.ui.lib.organisms.snippets.textsnippet.type5.TextSnippetType5Data
import com.zomato.ui.lib.organisms.snippets.textsnippet.type5.ZTextSnippetType5Data
import com.zomato.ui.lib.organisms.snippets.textsnippet.type6.TextSnippetType6Data
import com.zomato.ui.lib.organisms.snippets.textsnippet.type6.ZTextSnippetType6Data
import com.zomato.ui.lib.organisms.snippets.textsnippet.type7.TextSnippetType7Data
import com.zomato.ui.lib.organisms.snippets.textsnippet.type7.ZTextSnippetType7Data
import com.zomato.ui.lib.organisms.snippets.textsnippet.type9.TextSnippetType9Data
import com.zomato.ui.lib.organisms.snippets.textsnippet.type9.ZTextSnippetType9Data
import com.zomato.ui.lib.organisms.snippets.ticker.type2.TickerSnippetType2Data
import com.zomato.ui.lib.organisms.snippets.ticker.type2.ZTickerSnippetType2Data
import com.zomato.ui.lib.organisms.snippets.timer.type2.TimerSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.tips.TipsSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.tips.ZTipsSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.video.data.VideoAllControlsType1Data
import com.zomato.ui.lib.organisms.snippets.video.viewRenderer.videoshowcase.ZVideoShowcaseSnippetData
import com.zomato.ui.lib.organisms.snippets.videoSnippets.VideoTextSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.videoSnippets.VideoTextSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.videoSnippets.VideoTextSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.viewpager.type1.ViewPagerSnippetType1Data
import com.zomato.ui.lib.organisms.snippets.viewpager.type2.ViewPagerSnippetType2Data
import com.zomato.ui.lib.organisms.snippets.viewpager.type6.ViewPagerSnippetType6Data
import com.zomato.ui.lib.snippets.SnippetResponseData
import com.zomato.ui.lib.utils.rv.data.ActionSnippetType2Data
import com.zomato.ui.lib.utils.rv.data.ActionSnippetType3Data
import com.zomato.ui.lib.utils.rv.data.ActionSnippetType4Data
import com.zomato.ui.lib.utils.rv.data.ErrorType1Data
import com.zomato.ui.lib.utils.rv.data.HorizontalOverlayRvData
import com.zomato.ui.lib.utils.rv.data.SectionHeaderData
import com.zomato.ui.lib.utils.rv.data.SnippetHeaderType3Data
import com.zomato.ui.lib.utils.rv.data.SnippetHeaderType4DataV2
import com.zomato.ui.lib.utils.rv.data.TextSnippetType1Data
import com.zomato.ui.lib.utils.rv.data.TextSnippetType2Data
import com.zomato.ui.lib.utils.rv.data.TextSnippetType3Data
import com.zomato.ui.lib.utils.rv.data.TitleRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.ErrorType1Renderer
import com.zomato.ui.lib.utils.rv.viewrenderer.SectionHeaderVR

// Turns a list of snippet response data into the flat list of render items.
object SnippetListHelper {

    /**
     * Flattens the server snippets into render rows in input order. One snippet can add zero, one
     * or several rows, and separators are added around it. A null input gives an empty list.
     */
    @JvmStatic
    @JvmOverloads
    fun curateSnippets(
        snippets: List<SnippetResponseData>?,
        filterInfo: SearchData.FilterInfo?,
        shouldRemoveDividerInTabs: Boolean = false,
        customSnippetParser: ((Any?) -> List<UniversalRvData>?)? = null,
        tabSnippet: BaseTabSnippet? = null
    ): ArrayList<UniversalRvData?> {
        // Entries are nullable so that parser results and nullable items can be added as they are.
        val rvDataList = ArrayList<UniversalRvData?>()
        snippets?.forEachIndexed { index, originalData ->
            val snippetBaseData = originalData.snippetData
            val snippetLayoutType = originalData.layoutData?.snippetType
            // Radius, highlight and border from the snippet config are written onto the snippet
            // data itself, and only when it is not a list response. List responses are handed to
            // buildItems and never get these values here.
            if (originalData.snippetData !is SnippetItemListResponse) {
                (originalData.snippetData as? CornerRadiusData2)?.apply {
                    topRadius =
                        if (originalData.snippetConfig?.topRadius != null) {
                            // The config radius is in dp and is converted to pixels. When the
                            // config has no top radius, the field is set to null, which replaces
                            // any radius the data already had.
                            AtomicViewUtils.dpToPx(originalData.snippetConfig?.topRadius!!).toFloat()
                        } else {
                            null
                        }
                }
                (originalData.snippetData as? CornerRadiusData2)?.apply {
                    bottomRadius =
                        if (originalData.snippetConfig?.bottomradius != null) {
                            AtomicViewUtils.dpToPx(originalData.snippetConfig?.bottomradius!!).toFloat()
                        } else {
                            null
                        }
                }
                (originalData.snippetData as? HighlightDataHolder)?.apply {
                    highlightData = originalData.snippetConfig?.highlightData
                }
                (originalData.snippetData as? SpacingProvider)?.border =
                    (originalData.snippetData as? SpacingProvider)?.border ?: originalData.snippetConfig?.border
            }
            (snippetBaseData as? PositionHolder)?.let {
                // The position is the list size before this snippet's top separator and tab title
                // row are added, so it counts only rows from earlier snippets. For example, if
                // earlier snippets produced 3 rows and this one gets a top separator, the position
                // is 3 and the snippet's own row lands at index 4.
                it.position = rvDataList.size
            }

            // A separator is added only when the config has a top separator and that separator has
            // a type.
            originalData.snippetConfig?.topSeparator?.let {
                it.snippetConfigSeparatorType?.let {
                    addSeparator(rvDataList, originalData.snippetConfig?.topSeparator)
                }
            }

            (snippetBaseData as? BaseTabSnippet)?.let { tabsData ->
                if (tabsData.titleData?.text.isNullOrEmpty().not())
                    tabsData.let {
                        TitleRvData(
                            titleData = it.titleData,
                            rightButton = it.rightButton,
                            top = rvDataList.size,
                            bottom = R.dimen.sushi_spacing_extra
                        )
                    }.let {
                        rvDataList.add(it)
                    }
            }

            // Only the first branch whose type matches runs. Adding a branch for a type means
            // placing it above any broader type that would match first.
            when (snippetBaseData) {
                is AccordionSnippetType2Data -> {
                    // The accordion header row is followed directly by its filtered child rows.
                    // The header's top value is set to the number of children. When items is null,
                    // this snippet adds no rows.
                    snippetBaseData.items?.let { accordionItems ->
                        val accordionChildItems = ArrayList(filter(accordionItems, null, 30))
                        // A missing layout config means the accordion starts collapsed and cannot
                        // be collapsed.
                        val isExpanded = originalData.layoutData?.isExpanded ?: false
                        val isCollapsible = originalData.layoutData?.isCollapsible ?: false
                        val accordionType2Data = AccordionType2Data(
                            isExpanded = isExpanded,
                            isCollapsible = isCollapsible,
                            titleImage = snippetBaseData.image,
                            title = ZTextData.Companion.build(
                                presetType = 36,
                                textData = snippetBaseData.title
                            ),
                            subTitle = ZTextData.Companion.build(
                                presetType = 13,
                                textData = snippetBaseData.subtitle
                            ),
                            bottomButton = snippetBaseData.bottomButton,
                            top = accordionChildItems.size
                        )
                        // The order matters: the header must come before its children.
                        rvDataList += accordionType2Data
                        rvDataList += accordionChildItems
                    }

                }

                is DMXStepperType1Data -> {
                    rvDataList.add(snippetBaseData)
                }

                is DmxTabSnippetDataType1 -> {
                    rvDataList.add(snippetBaseData)
                }

                is DMXSnippetType1Data -> {
                    rvDataList.add(snippetBaseData)
                }

                is DmxDropdownSnippetType1Data -> {
                    rvDataList.add(snippetBaseData)
                }

                is DmxDateTimePickerData -> {
                    rvDataList.add(snippetBaseData)
                }

                is DmxSnippetDataType2 -> {
                    rvDataList.add(snippetBaseData)
                }

                is DmxSnippetDataType3 -> {
                    rvDataList.add(snippetBaseData)
                }

                is DmxRadioSnippetType1Data -> {
                    rvDataList.add(snippetBaseData)
                }

                is DmxChatSnippetData -> {
                    rvDataList.add(snippetBaseData)
                }

                is InfoRailSnippetDataType6 -> {
                    // Rows that are horizontal rails are flattened, so their items join the
                    // overlay list one by one. Each item starts its image load as it is added.
                    val overlayListData = arrayListOf<Any?>()
                    val listData = (filter(snippetBaseData.items, null, 30))
                    listData.map {
                        if (it is HorizontalRvData) {
                            it.horizontalListItems?.forEach {
                                loadImage(it as UniversalRvData)
                                overlayListData.add(it)
                            }
                        } else {
                            loadImage(it as UniversalRvData)
                            overlayListData.add(it)
                        }
                    }

                    // Only type-69 items get their title layout adjusted, using the
                    // items-per-screen value read from resources.
                    val snippetItems =
                        overlayListData.filterIsInstanceTo(ArrayList<V2ImageTextSnippetDataType69>())
                    updateTitleLayout(
                        snippetItems,
                        AtomicViewUtils.getResourceFloat(
                            R.dimen.items_per_screen_image_text_v2_type_69,
                            ResourceUtils.getContext()
                        )
                    )
                    // Every item that reports items per screen gets the same count from the
                    // type-69 resource and a height of -1. Items that also provide an image get an
                    // aspect ratio of -1f.
                    val imgV2RailList = overlayListData.filterIsInstance(ItemsPerScreenData::class.java)
                    imgV2RailList.map {
                        (it as? ItemsPerScreenData)?.apply {
                            height = -1
                            noOfItemsPerScreen =
                                AtomicViewUtils.getResourceFloat(
                                    R.dimen.items_per_screen_image_text_v2_type_69,
                                    ResourceUtils.getContext()
                                )
                        }
                        (it as? ImageDataProvider)?.apply {
                            imageData?.apply {
                                aspectRatio = -1f
                            }
                        }
                    }
                    // The overlay list is built as a list of Any and is handed over as a list of
                    // render items.
                    HorizontalOverlayRvData(
                        topData = snippetBaseData.headerData,
                        bottomData = snippetBaseData.footerData,
                        items = overlayListData as ArrayList<UniversalRvData?>?,
                        bgColor = snippetBaseData.bgColor
                    ).let {
                        rvDataList.add(it)
                    }
                }

                is FooterSnippetType1Data -> {
                    val data = snippetBaseData
                    rvDataList.add(data)
                }

                is SnippetItemListResponse -> {
                    // List responses are handed to buildItems along with their index in the input,
                    // which is different from their position in the output list.
                    buildItems(
                        snippetLayoutType,
                        snippetBaseData,
                        originalData,
                        rvDataList,
                        index,
                        shouldRemoveDividerInTabs
                    )
                }

                is ImageTextSnippetDataType20 -> {
                    // This type gets page-side spacing on all four sides.
                    snippetBaseData.spacingConfiguration = createSpacingConfiguration(
                        R.dimen.sushi_spacing_page_side,
                        R.dimen.sushi_spacing_page_side,
                        R.dimen.sushi_spacing_page_side,
                        R.dimen.sushi_spacing_page_side
                    )
                    rvDataList.add(snippetBaseData)
                }

                is VideoTextSnippetDataType2 -> {
                    // Only bottom spacing is set, so the other sides get no spacing from here.
                    snippetBaseData.spacingConfiguration = createSpacingConfiguration(
                        bottom = R.dimen.sushi_spacing_extra
                    )
                    rvDataList.add(snippetBaseData)
                }

                is VideoTextSnippetDataType1 -> {
                    // The network video data is copied into a showcase item, and only that item is
                    // added.
                    val videoData = ZVideoShowcaseSnippetData().apply {
                        setFrom(snippetBaseData)
                    }
                    rvDataList.add(videoData)
                }

                is SnackbarSnippetDataType3 -> {
                    rvDataList.add(snippetBaseData)
                }

                is V3ImageTextSnippetType8Data -> {
                    rvDataList.add(snippetBaseData)
                }

                is SnippetHeaderType3Data -> {
                    rvDataList.add(snippetBaseData)
                }

                is SnippetHeaderType4DataV2 -> {
                    rvDataList.add(snippetBaseData)
                }

                is ViewPagerSnippetType1Data -> {
                    rvDataList.add(snippetBaseData)
                }

                is ViewPagerSnippetType2Data -> {
                    rvDataList.add(snippetBaseData)
                }

                is ViewPagerSnippetType6Data -> {
                    rvDataList.add(snippetBaseData)
                }

                is PlanWidgetSnippetType2Data -> {
                    rvDataList.add(snippetBaseData)
                }

                is V2RestaurantCardType10Data -> {
                    // The result object becomes a one-element list before filtering. When it is
                    // null, the card's snippets are set to null.
                    var snippets =
                        snippetBaseData.snippetResultObject?.let { listOf(it) }?.let {
                            filter(
                                it,
                                null,
                                30
                            )
                        }

                    // Only the first filtered entry is checked. When it is a horizontal rail, each
                    // type-23 item has its buffer taken off its max container height in place. For
                    // example, a height of 200 with a buffer of 16 becomes 184.
                    if (snippets?.getOrNull(0) is HorizontalRvData) {
                        (snippets.getOrNull(0) as? HorizontalRvData)?.horizontalListItems?.forEach {
                            if (it is V2ImageTextSnippetDataType23) {
                                it.maxContainerHeight = it.maxContainerHeight - it.bufferAdded
                            }
                        }
                    }

                    (ZV2RestaurantCardType10Data.fromNetworkData(snippetBaseData))
                        .apply {
                            this.snippets = snippets
                        }.let {
                            rvDataList.add(it)
                        }
                }

                is SimpleRestaurantCardType1 -> {
                    rvDataList.add(snippetBaseData)
                }

                is V2RestaurantCardDataType1 -> {
                    rvDataList.add(snippetBaseData)
                }

                is MultilineTextSnippetDataType5 -> {
                    rvDataList.add(snippetBaseData)
                }

                is V2RestaurantCardDataType2 -> {
                    rvDataList.add(snippetBaseData)
                }

                is V2RestaurantCardDataType11 -> {
                    // Only the first carousel entry decides the card kind. If it holds network
                    // video, the video card is used. Anything else, including an empty or missing
                    // carousel, gets the carousel card.
                    val mediaCarouselItem =
                        snippetBaseData.mediaCarousel?.getOrNull(0) as? MediaSnippetType1Data
                    val mediaData = mediaCarouselItem?.mediaContent?.mediaData
                    if (mediaData is NetworkVideoData) {
                        val card = ZV2ResCardVideoData11()
                        card.setFromNetworkData(snippetBaseData)
                        rvDataList.add(card)
                    } else {
                        val card = ZV2ResCardCarouselData11()
                        card.setFromNetworkData(snippetBaseData)
                        // Every carousel entry is typed as an image item here, whatever its media.
                        // The carousel data is set only when at least one entry exists.
                        val transformedMediaCarouselValues = card.mediaCarousel
                            ?.takeIf { it.isNotEmpty() }
                            ?.map {
                                ZCarouselGalleryRvDataItem(
                                    type = "media_image_1",
                                    mediaData = it
                                )
                            }
                        if (!transformedMediaCarouselValues.isNullOrEmpty()) {
                            // This carousel loops and auto-scrolls with a 1500 ms slide and a 5000
                            // ms reverse interval. Without a current page it starts at index 0.
                            card.carouselData =
                                ZCarouselGalleryRvData(
                                    items = transformedMediaCarouselValues,
                                    continuousScroll = true,
                                    itemSpacing = 0,
                                    indicatorPosition = IndicatorPosition.none,
                                    showIndicatorBackground = false,
                                    pagerPaddingStart = R.dimen.dimen_0,
                                    pagerPaddingEnd = R.dimen.dimen_0,
                                    selectedIndex = card.currentSelectedPage?.toInt() ?: 0,
                                    showPager = false,
                                    autoScroll = true,
                                    loopItems = true,
                                    slideInterval = 1500L,
                                    reverseInterval = 5000L,
                                    scrollOffset = 0,
                                    scrollStep = 1
                                )
                        }
                        rvDataList.add(card)
                    }
                }

                is V2ImageTextSnippetDataType55 -> {
                    rvDataList.add(
                        ZV2ImageTextSnippetDataType55.fromNetworkData(snippetBaseData)
                    )
                }

                is V2RestaurantCardDataType3 -> {
                    // The carousel is built only when media exists. Items whose media type is
                    // neither video nor image get a null item type.
                    if (!snippetBaseData.mediaCarousel.isNullOrEmpty()) {
                        // Unlike the type-11 card, this carousel has continuous scroll off and a
                        // 2500 ms reverse interval.
                        snippetBaseData.carouselData =
                            ZCarouselGalleryRvData(
                                items = snippetBaseData.mediaCarousel?.map {
                                    ZCarouselGalleryRvDataItem(
                                        type =
                                            if (it.mediaContent?.type == "video")
                                                "media_video_1"
                                            else if (it.mediaContent?.type == "image")
                                                "media_image_1"
                                            else
                                                null,
                                        mediaData = it
                                    )
                                },
                                continuousScroll = false,
                                itemSpacing = 0,
                                indicatorPosition = IndicatorPosition.none,
                                showIndicatorBackground = false,
                                pagerPaddingStart = R.dimen.dimen_0,
                                pagerPaddingEnd = R.dimen.dimen_0,
                                selectedIndex = snippetBaseData.currentSelectedPage?.toInt() ?: 0,
                                showPager = false,
                                autoScroll = true,
                                loopItems = true,
                                slideInterval = 1500L,
                                reverseInterval = 2500L,
                                showCounter = false
                            )
                    }
                    rvDataList.add(snippetBaseData)
                }

                is V2RestaurantCardDataType8 -> {
                    rvDataList.add(snippetBaseData)
                }

                is V2RestaurantCardDataType4 -> {
                    rvDataList.add(snippetBaseData)
                }

                is V2RestaurantCardDataType7 -> {
                    rvDataList.add(snippetBaseData)
                }

                is V2RestaurantCardDataType9 -> {
                    rvDataList.add(snippetBaseData)
                }

                is InfoRailSnippetDataType1 -> {
                    // Each rail image gets its index within the rail. Null entries are skipped but
                    // still use up an index.
                    snippetBaseData.railImages?.forEachIndexed { index, railItemsData ->
                        railItemsData?.position = index
                    }
                    rvDataList.add(snippetBaseData)
                }

                is ImageTextSnippetDataType28 -> {
                    rvDataList.add(snippetBaseData)
                }

                is TimerSnippetDataType2 -> {
                    // The timer gets page-side spacing on the start, top and end, none at the
                    // bottom, and always shows its background overlay.
                    snippetBaseData.spacingConfiguration = createSpacingConfiguration(
                        start = R.dimen.sushi_spacing_page_side,
                        top = R.dimen.sushi_spacing_page_side,
                        end = R.dimen.sushi_spacing_page_side
                    )
                    snippetBaseData.shouldShowBGOverlay = true
                    rvDataList.add(snippetBaseData)
                }

                is SectionHeaderData -> {
                    // The header is wrapped with its top set to the index it is about to take.
                    SectionHeaderVR.Data(
                        headerData = snippetBaseData,
                        top = rvDataList.size,
                        bgColor = snippetBaseData.bgColor,
                        shouldRemoveOffset = originalData.snippetConfig?.shouldRemoveOffset
                    ).let {
                        rvDataList.add(it)
                    }
                }

                is SectionHeaderType3 -> {
                    rvDataList.add(snippetBaseData)
                }

                is TextButtonSnippetDataType3 -> {
                    rvDataList.add(snippetBaseData)
                }

                is V2ImageTextSnippetDataType15 -> {
                    rvDataList.add(snippetBaseData)
                }

                is TabsResponseData -> {
                    // Tabs with a null snippet list are skipped and get no renderer entry.
                    val tabRvData = ArrayList<TabRendererData>()

                    snippetBaseData.tabs?.forEach { tab ->
                        tab?.snippets?.let { allSnippets ->
                            tabRvData.add(
                                TabRendererData().apply {
                                    titleData = tab.titleData
                                    rvItemList = filter(allSnippets, null, 30)
                                    endButton = tab.rightButton
                                }
                            )
                        }
                    }


                    // The 0 applies only when the tab list itself is null. When tabs exist but
                    // none is selected, indexOfFirst returns -1.
                    val selectedIndex = snippetBaseData.tabs?.indexOfFirst {
                        it?.isSelected == true
                    } ?: 0

                    // The switch row goes first, and only the selected tab's items are placed
                    // inline after it. Items of the other tabs stay inside their renderer data.
                    rvDataList.add(
                        ZTvSwitchDataWithEndText(
                            selectedPosition = selectedIndex,
                            titlesList = tabRvData,
                            switchColorConfig = SwitchColorConfig(
                                bgColorTabUnSelected = ColorData("grey", "100"),
                                textColorTabUnSelected = ColorData("grey", "700"),
                                bgColorTabSelected = ColorData("black", null),
                                endTextBgColorUnSelected = ColorData("grey", "100"),
                                endTextTextColorSelected = ColorData("white", null)
                            )
                        )
                    )
                    // The selected index may be -1 when no tab is marked as selected
                    tabRvData.getOrNull(selectedIndex)?.rvItemList?.let {
                        rvDataList.addAll(it)
                    }
                }

                is TabSnippetType3Data -> {
                    rvDataList.add(snippetBaseData)
                }

                is TabSnippetDataType4 -> {
                    rvDataList.add(snippetBaseData)
                }

                is ActionSnippetType3Data -> {
                    rvDataList.add(snippetBaseData)
                }
                is ActionSnippetType4Data -> {
                    rvDataList.add(snippetBaseData)
                }

                is V2RestaurantCardDataType7 -> {
                    rvDataList.add(snippetBaseData)
                }

                is V2RestaurantCardDataType8 -> {
                    rvDataList.add(snippetBaseData)
                }

                is ActionSnippetType2Data -> {
                    val data = snippetBaseData
                    // A missing button adds no row. Null text or subtext becomes an empty string,
                    // and a missing button color falls back to red 500 for the background.
                    data.buttonData?.let { btn ->
                        rvDataList.add(
                            ZButtonItemRendererData(
                                ZButtonItemData(
                                    type = btn.type,
                                    size = btn.size,
                                    text = TextData(
                                        text = btn.text.orEmpty()
                                    ),
                                    prefixIcon = btn.prefixIcon,
                                    suffixIcon = btn.suffixIcon,
                                    subText = TextData(text = btn.subtext.orEmpty()),
                                    clickAction = btn.clickAction,
                                    color = btn.color,
                                    bgColor = btn.color ?: ColorData("red", "500"),
                                    widthVal = ViewGroup.LayoutParams.MATCH_PARENT,
                                    heightVal = ViewGroup.LayoutParams.WRAP_CONTENT,
                                ).apply {
                                    // Tracking data is copied twice: from the button to the inner
                                    // item, and from the snippet to the renderer.
                                    extractAndSaveBaseTrackingData(btn)
                                }
                            ).apply {
                                extractAndSaveBaseTrackingData(data)
                            }
                        )
                    }
                }

                is TextSnippetType1Data -> {
                    val data = snippetBaseData
                    // The alignment is mapped to a gravity, with START as the default. It is used
                    // for both gravity and layout gravity.
                    val topGrav = data.titleData?.alignment?.let {
                        AtomicViewUtils.toGravity(it)
                    } ?: Gravity.START

                    val bottomGrav = data.subtitle1Data?.alignment?.let {
                        AtomicViewUtils.toGravity(it)
                    } ?: Gravity.START
                    // The right background color is the same background color wrapped as a color
                    // data value, and is null when there is none.
                    rvDataList +=
                        ZTextViewItemRendererData(
                            topData =
                                ZTextViewItemData(
                                    text = ZTextData.Companion.build(
                                        presetType = 25,
                                        textData = data.titleData
                                    ),
                                    textData = data.titleData,
                                    textColorOnPreset = android.R.attr.textColorPrimary,
                                    layoutConfig = LayoutConfigData(
                                        gravity = topGrav,
                                        layoutGravity = topGrav
                                    )
                                ),
                            bottomData =
                                ZTextViewItemData(
                                    text = ZTextData.Companion.build(
                                        presetType = 13,
                                        textData = data.subtitle1Data
                                    ),
                                    layoutConfig = LayoutConfigData(
                                        topMargin = R.dimen.sushi_spacing_macro,
                                        bottomMargin = R.dimen.sushi_spacing_macro,
                                        gravity = bottomGrav,
                                        layoutGravity = bottomGrav
                                    ),
                                    textData = data.subtitle1Data,
                                    textColorOnPreset = android.R.attr.textColorPrimary
                                ),
                            bgColor = data.bgColor,
                            rightBgColor = data.bgColor?.let { _color -> ZColorData.Companion.create(_color) },
                            id = data.id,
                            comparisonHash = data.comparisonHash,
                            identificationData = data.identificationData
                        )
                }

                is TextSnippetType2Data -> {
                    val data = snippetBaseData
                    rvDataList.add(data)
                }

                is TextButtonSnippetDataType2 -> {
                    val data = snippetBaseData
                    rvDataList.add(data)
                }

                is TextSnippetType5Data -> {
                    val data = snippetBaseData
                    rvDataList.add(ZTextSnippetType5Data.fromNetworkData(data))
                }

                is TextSnippetType6Data -> {
                    val data = snippetBaseData
                    rvDataList.add(ZTextSnippetType6Data.fromNetworkData(data))
                }

                is TextSnippetType7Data -> {
                    val data = snippetBaseData
                    rvDataList.add(ZTextSnippetType7Data.fromNetworkData(data))
                }

                is TextSnippetType9Data -> {
                    val data = snippetBaseData
                    rvDataList.add(ZTextSnippetType9Data.fromNetworkData(data))
                }
                is TextSnippetType11Data -> {
                    val data = snippetBaseData
                    rvDataList.add(ZTextSnippetType11Data.fromNetworkData(data))
                }

                is AccordionSnippetDataType1 -> {
                    rvDataList.add(snippetBaseData)
                }

                is VideoTextSnippetDataType3 -> {
                    // This snippet can make up to three rows: a title, the video and a
                    // description. Each is added only when its part is present.
                    if (!TextUtils.isEmpty(snippetBaseData.title?.text)) {
                        rvDataList.add(
                            TitleRvData(
                                snippetBaseData.title,
                                letterSpacing = ResourceUtils.getFloatValue(R.dimen.letter_spacing_2)
                            )
                        )
                    }
                    snippetBaseData.video?.let {
                        rvDataList.add(
                            VideoAllControlsType1Data(it).apply {
                                // The video thumbnail always gets rounded corners on a black
                                // background.
                                makeCornersRounded = true
                                thumbBackgroundColor =
                                    ResourceUtils.getColor2(R.color.sushi_black)
                            }
                        )
                    }
                    if (!TextUtils.isEmpty(snippetBaseData.description?.text)) {
                        rvDataList.add(
                            ZTextViewItemRendererData(
                                ZTextViewItemData(
                                    text = ZTextData.Companion.build(
                                        presetType = 13,
                                        textData = snippetBaseData.description
                                    ),
                                    textColorOnPreset = android.R.attr.textColorSecondary
                                )
                            )
                        )
                    }
                }

                is FormSnippetDataType1 -> {
                    // The form is converted to its display type and gets page-side spacing on both
                    // sides only.
                    val defaultFormSnippetData = ZFormSnippetDataType1.fromNetworkData(snippetBaseData)
                    defaultFormSnippetData.spacingConfiguration = createSpacingConfiguration(
                        start = R.dimen.sushi_spacing_page_side,
                        end = R.dimen.sushi_spacing_page_side
                    )
                    rvDataList += defaultFormSnippetData
                }

                is ShareSnippetDataType1 -> {
                    // The share snippet is converted the same way, with page-side spacing on both
                    // sides only.
                    val defaultShareSnippetData = ZShareSnippetDataType1.fromNetworkData(snippetBaseData)
                    defaultShareSnippetData.spacingConfiguration = createSpacingConfiguration(
                        start = R.dimen.sushi_spacing_page_side,
                        end = R.dimen.sushi_spacing_page_side
                    )
                    rvDataList += defaultShareSnippetData
                }

                is TextSnippetType3Data -> {
                    rvDataList.add(snippetBaseData)
                }

                is TextSnippetType4Data -> {
                    rvDataList.add(snippetBaseData)
                }

                is TextSnippetType13Data -> {
                    rvDataList.add(snippetBaseData)
                }

                is CheckBoxModel -> {
                    rvDataList.add(snippetBaseData)
                }

                is TextFieldData -> {
                    rvDataList.add(snippetBaseData)
                }

                is TextFieldType2Data -> {
                    rvDataList.add(snippetBaseData)
                }

                is V2ImageTextSnippetDataType15 -> {
                    rvDataList.add(snippetBaseData)
                }

                is V2ImageTextSnippetDataType72 -> {
                    rvDataList.add(snippetBaseData)
                }

                is AccordionSnippetDataType8 -> {
                    rvDataList.add(snippetBaseData)
                }

                is TickerSnippetType2Data -> {
                    // Null ticker items are removed from the snippet's own list before it is
                    // wrapped.
                    snippetBaseData.tickerItems?.removeAll { it == null }
                    // Both progress values are pixel offsets read from dimension resources.
                    rvDataList.add(
                        ZTickerSnippetType2Data(
                            tickerSnippetType2Data = snippetBaseData,
                            currentProgress =
                                ResourceUtils.getDimensionPixelOffset(
                                    R.dimen.sushi_spacing_loose
                                ),
                            maxProgress =
                                ResourceUtils.getDimensionPixelOffset(
                                    R.dimen.size_48
                                )
                        )
                    )
                }

                is AccordionSnippetDataType3 -> {
                    // The filtered children are stored on the accordion and are also placed inline
                    // right after it, but only when it starts expanded.
                    val curatedSnippets = filter(snippetBaseData.data, null, 30)
                    val accordionSnippetType3Data = ZAccordionSnippetDataType3.fromNetworkData(snippetBaseData)
                    accordionSnippetType3Data.setCuratedExpandedSnippets(curatedSnippets)
                    rvDataList += accordionSnippetType3Data
                    if (accordionSnippetType3Data.expanded) rvDataList.addAll(curatedSnippets)
                }

                is TipsSnippetDataType1 -> {
                    rvDataList += ZTipsSnippetDataType1.fromNetworkData(snippetBaseData)
                }

                is InputTextDataType3 -> {
                    rvDataList += ZInputTextDataType3.fromNetworkData(snippetBaseData)
                }

                is OrderHistorySnippetType1Data -> {
                    rvDataList += ZOrderHistorySnippetType1Data.fromNetworkData(snippetBaseData)
                }

                is OrderHistorySnippetType2Data -> {
                    rvDataList += snippetBaseData
                }

                is TabularSnippetType1Data -> {
                    rvDataList += ZTabularSnippetType1Data.fromNetworkData(snippetBaseData)
                }

                is V2ImageTextSnippetDataType32 -> {
                    rvDataList.add(snippetBaseData)
                }

                is AccordionSnippetDataType5 -> {
                    rvDataList.add(snippetBaseData)
                }

                is AccordionSnippetDataType8 -> {
                    rvDataList.add(snippetBaseData)
                }

                is MultilineTextSnippetDataType2 -> {
                    // A title row is placed before the snippet only when the title text is not
                    // empty.
                    if (!TextUtils.isEmpty(snippetBaseData.titleData?.text)) {
                        rvDataList.add(
                            TitleRvData(
                                snippetBaseData.titleData
                            )
                        )
                    }
                    rvDataList.add(snippetBaseData)
                }

                else -> {
                    // Snippet types with no branch of their own are matched by layout type name,
                    // ignoring case. A layout name that matches nothing here falls through to the
                    // type checks below.
                    when {
                        "filter_info_card".equals(
                            snippetLayoutType,
                            ignoreCase = true
                        ) -> {
                            // The filter card is built from the filter info argument, not from
                            // this snippet's data. Its position is the index it takes in the list.
                            val filtersData =
                                FiltersCurator.fromFilterInfo(filterInfo)
                            filtersData.position = rvDataList.size
                            rvDataList += filtersData
                        }
                        "tab_snippet".equals(
                            snippetLayoutType,
                            ignoreCase = true
                        ) && tabSnippet != null -> {
                            // When no tab snippet is passed in, a tab_snippet layout does not stop
                            // here. It goes on to the type checks in the last branch.
                            rvDataList += tabSnippet
                        }
                        "order_item_card_type_1".equals(
                            snippetLayoutType,
                            ignoreCase = true
                        ) -> {
                            // This parser gets the whole response entry, while the fallback
                            // further down gets only the snippet data. With no parser, or when the
                            // parser returns null, this layout type adds no rows.
                            customSnippetParser?.let { parser ->
                                val parsedData = parser.invoke(originalData)
                                parsedData?.let {
                                    rvDataList.addAll(parsedData)
                                }
                            }
                        }
                        else -> {
                            when (snippetBaseData) {
                                is V2ImageTextSnippetDataType59 -> {
                                    // The margin flag is only ever set to true here and is never
                                    // cleared when there is no gradient.
                                    if (snippetBaseData.gradientColorData != null) {
                                        snippetBaseData.shouldShowMargin = true
                                    }
                                    rvDataList.add(snippetBaseData)
                                }
                                is V2ImageTextSnippetType60Data -> {
                                    rvDataList.add(snippetBaseData)
                                }
                                is InfoRailType5Data -> {
                                    addInfoRailSpacing(snippetBaseData)
                                    rvDataList.add(snippetBaseData)
                                }
                                is InfoRailType7Data -> {
                                    rvDataList.add(snippetBaseData)
                                }
                                is V2ImageTextSnippetType63Data -> {
                                    rvDataList.add(snippetBaseData)
                                }
                                is InteractiveSnippetDataType1 -> {
                                    rvDataList.add(snippetBaseData)
                                }
                                else ->
                                    when {
                                        snippetBaseData is FooterSnippetType2Data -> rvDataList.add(
                                            snippetBaseData
                                        )
                                        snippetBaseData is TabSnippetType5Data -> rvDataList.add(
                                            snippetBaseData
                                        )
                                        snippetBaseData is TextSnippetType14Data -> rvDataList.add(
                                            snippetBaseData
                                        )
                                        snippetBaseData is EmptySnippetData -> {
                                            // The offset flag comes from the snippet config and is
                                            // null when no config is set.
                                            snippetBaseData.shouldRemoveOffset = originalData.snippetConfig?.shouldRemoveOffset
                                            rvDataList.add(snippetBaseData)
                                        }
                                        snippetBaseData is V3ImageTextSnippetDataType15 -> {
                                            rvDataList.add(snippetBaseData)
                                        }
                                        snippetBaseData is ErrorType1Data -> {
                                            rvDataList += ErrorType1Renderer.ErrorType1RVData(
                                                data = snippetBaseData,
                                                bgColor = snippetBaseData.bgColor
                                            )
                                        }
                                        else ->
                                            customSnippetParser?.let { parser ->
                                                if (snippetBaseData != null) {
                                                    parser.invoke(snippetBaseData).let {
                                                        it?.let { parsedData ->
                                                            rvDataList.addAll(parsedData)
                                                        }
                                                    }
                                                }
                                            }
                                    }
                            }
                        }
                    }
                }
            }

            // The bottom separator comes after every row this snippet added, including any
            // children or inline tab items.
            originalData.snippetConfig?.bottomSeparator?.let {
                it.snippetConfigSeparatorType?.let {
                    addSeparator(rvDataList, originalData.snippetConfig?.bottomSeparator)
                }
            }
        }
        // The list is new on every call, but many of the items in it are the same objects as the
        // input snippet data, changed in place above.
        return rvDataList
    }

}
