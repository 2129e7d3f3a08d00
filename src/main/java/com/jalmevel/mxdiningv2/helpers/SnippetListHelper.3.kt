package com.jalmevel.mxdiningv2.helpers

import android.graphics.Paint
import android.graphics.Rect
import androidx.activity.s
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.PagerSnapHelper
import com.application.zomato.partner.dining.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.interfaces.Subtitle2Holder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.data.RecyclerViewScrollData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutProvider
import com.zomato.ui.lib.data.textfield.CheckableFormFieldData
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type2.TagLayoutItemDataType2
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type2.ZTagLayoutItemDataType2
import com.zomato.ui.lib.organisms.snippets.imagetext.type10.ImageTextSnippetDataType10
import com.zomato.ui.lib.organisms.snippets.imagetext.type29.ImageTextSnippetDataType29
import com.zomato.ui.lib.organisms.snippets.imagetext.type3.ImageTextSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.imagetext.type41.ImageTextSnippetDataType41
import com.zomato.ui.lib.organisms.snippets.imagetext.type9.ImageTextSnippetDataType9
import com.zomato.ui.lib.organisms.snippets.imagetext.v2Type22.V2ImageTextSnippetDataType22
import com.zomato.ui.lib.organisms.snippets.imagetext.v2Type22.ZV2ImageTextSnippetDataType22
import com.zomato.ui.lib.organisms.snippets.imagetext.v2Type27.V2ImageTextSnippetDataType27
import com.zomato.ui.lib.organisms.snippets.imagetext.v2Type27.ZV2ImageTextSnippetDataType27
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type1.V2ImageTextSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type6.V2ImageTextSnippetDataType6
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type6.ZV2ImageTextSnippetDataType6
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type7.V2ImageTextSnippetDataType7
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type7.ZV2ImageTextSnippetDataType7
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type16.V2ImageTextSnippetDataType16
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type16.ZV2ImageTextSnippetDataType16
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type19.V2ImageTextSnippetDataType19
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type23.V2ImageTextSnippetDataType23
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type47.V2ImageTextSnippetDataType47
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type65.V2ImageTextSnippetType65Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type65.ZV2ImageTextSnippetType65Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type69.V2ImageTextSnippetDataType69
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type70.V2ImageTextSnippetType70Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type70.ZV2ImageTextSnippetType70Data
import com.zomato.ui.lib.organisms.snippets.inforail.type3.InfoRailType3
import com.zomato.ui.lib.organisms.snippets.inforail.type3.InfoRailType3RendererData
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse
import com.zomato.ui.lib.organisms.snippets.savings.type1.SavingSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.savings.type1.ZSavingSnippetDataType1
import com.zomato.ui.lib.snippets.SnippetResponseData
import com.zomato.ui.lib.utils.rv.data.HorizontalOverlayRvData
import com.zomato.ui.lib.utils.rv.data.HorizontalSnapRvData
import com.zomato.ui.lib.utils.rv.data.TitleRvData

/**
 * Turns one snippet list response into a single horizontal rv item and appends it to the caller's
 * list. Item data objects are edited in place before they are wrapped.
 */
object SnippetListHelper {

    /**
     * Edits items so siblings of the same type share layout values, converts some types to their Z
     * data, then wraps everything in one of three rv data types. Every type check looks only at
     * element 0. An empty itemList skips all edits, but a wrapper is still appended, holding only
     * the list action if there is one.
     */
    fun buildSnippetRvData(
        itemList: List<UniversalRvData>,
        snippetData: SnippetItemListResponse,
        showOfferToastAfterClose: MutableLiveData<Boolean>,
        snippetRvDataList: ArrayList<UniversalRvData>,
        bgLayout: ColorData?,
        snippetResponseData: SnippetResponseData,
        topFooterContainerColor: GradientColorData?,
        titleRvData: TitleRvData?
    ) {
        // Holds the converted items plus the list action. Blocks keyed on alteredItemList see the
        // Z types, while blocks keyed on itemList see the originals.
        val alteredItemList = ArrayList<UniversalRvData>()

        /** Data Alteration Layer
         * Keep the below item type logic segregated from item creation logic
         * Edit values present in itemList to correctly set data to individual items
         */
        if (itemList.getOrNull(0) is V2ImageTextSnippetDataType27) {
            // no data alteration required if item doesn't exist
            if (itemList.getOrNull(0) is V2ImageTextSnippetDataType27) {

                // First pass keeps the last non-empty tags and the last non-null subtitle5 found
                // anywhere in the list.
                var aPlusTags: List<TagData>? = null
                var aPlusUniqueSellingPoint: TextData? = null
                for (snippetType in itemList) {
                    if (snippetType is V2ImageTextSnippetDataType27) {
                        if (!snippetType.tags.isNullOrEmpty()) {
                            aPlusTags = snippetType.tags
                        }
                        if (snippetType.subtitle5Data != null) {
                            aPlusUniqueSellingPoint = snippetType.subtitle5Data
                        }
                    }
                }

                // Items without their own tags or subtitle5 borrow the shared value as a dummy.
                // Items with their own get null, so a card never shows both. For example, with
                // [tags A, no tags, tags B], the second item gets B as dummyTags.
                for (snippetType in itemList) {
                    if (snippetType is V2ImageTextSnippetDataType27) {
                        snippetType.dummyTags = if (snippetType.tags.isNullOrEmpty()) { aPlusTags } else { null }
                        snippetType.dummySubtitle5 = if (snippetType.subtitle5Data == null) { aPlusUniqueSellingPoint } else { null }
                    }
                }
            }
        } else if (itemList.getOrNull(0) is V2ImageTextSnippetDataType23) {

            if (itemList.getOrNull(0) is V2ImageTextSnippetDataType23) {
                // If no item has an image url, no item is touched.
                val hasUrl =
                    itemList.any { it is V2ImageTextSnippetDataType23 && !it.imageData?.url.isNullOrEmpty() }
                if (hasUrl) {
                    // Only an item with a url and a positive width can set the spacing height. If
                    // none qualifies, imageData is null and the height is 0.
                    val firstWithImage = itemList.firstOrNull {
                        it is V2ImageTextSnippetDataType23 &&
                            !it.imageData?.url.isNullOrEmpty() &&
                            (it.imageData?.width ?: 0) > 0
                    } as? V2ImageTextSnippetDataType23
                    val imageData = firstWithImage?.imageData
                    val fallbackWidthPx = ResourceUtils.getDimensionPixelOffset(
                        R.dimen.menu_grid_item_image_width_new
                    )
                    // Width is converted from dp to px and divided by a positive aspect ratio.
                    // Without a ratio, the height in px or the fallback width is used. For
                    // example, 100dp at density 2 gives 200px, and a ratio of 2 gives 100px.
                    val dummySpacingViewHeight = if (imageData?.url.isNullOrEmpty()) {
                        0
                    } else {
                        val widthPx = imageData?.width?.let { AtomicViewUtils.dpToPxInt(it) }
                            ?: fallbackWidthPx
                        val ratio = imageData?.aspectRatio
                        when {
                            ratio != null && ratio > 0f -> (widthPx / ratio).toInt()
                            else -> imageData?.height?.let { AtomicViewUtils.dpToPxInt(it) }
                                ?: fallbackWidthPx
                        }
                    }
                    // Every type23 item gets the same height, but only items without a url show
                    // the spacer.
                    itemList.forEach { snippetType ->
                        if (snippetType is V2ImageTextSnippetDataType23) {
                            val url = snippetType.imageData?.url
                            snippetType.showDummySpacingView = url.isNullOrEmpty()
                            snippetType.dummySpacingViewHeight = dummySpacingViewHeight
                        }
                    }
                }
            }
        } else if (itemList.getOrNull(0) is V2ImageTextSnippetDataType16) {
            // The left and right margins come from different dimens.
            val marginResourceLeft = ResourceUtils.getDimension(R.dimen.sushi_spacing_extra)
            val marginResourceRight = ResourceUtils.getDimension(R.dimen.sushi_spacing_page_side)

            itemList.alignSubtitleLines(
                AtomicViewUtils.getResourceFloat(
                    R.dimen.items_per_screen_image_text_v2_type_16,
                    ResourceUtils.getContext()
                ),
                marginResourceLeft, marginResourceRight
            )
        } else if (itemList.getOrNull(0) is V2ImageTextSnippetDataType69) {
            val itemPerScreen = AtomicViewUtils.getResourceFloat(
                R.dimen.items_per_screen_image_text_v2_type_69,
                ResourceUtils.getContext()
            )
        }

        /**
         * Re-create items to forward updated data
         */
        itemList.forEach { item ->
            val zItem = when (item) {
                is V2ImageTextSnippetDataType6 -> ZV2ImageTextSnippetDataType6.toZData(item)
                is V2ImageTextSnippetDataType7 -> ZV2ImageTextSnippetDataType7.toZData(item)
                is V2ImageTextSnippetDataType16 -> ZV2ImageTextSnippetDataType16.toZData(item)
                is TagLayoutItemDataType2 -> ZTagLayoutItemDataType2.toZData(item)
                is SavingSnippetDataType1 -> ZSavingSnippetDataType1.toZData(item, null)
                is V2ImageTextSnippetDataType22 -> ZV2ImageTextSnippetDataType22.toZData(item, LayoutConfigData(R.dimen.sushi_spacing_nano))
                is V2ImageTextSnippetDataType27 -> ZV2ImageTextSnippetDataType27.toZData(item)
                is V2ImageTextSnippetType65Data -> ZV2ImageTextSnippetType65Data.toZData(item)
                is V2ImageTextSnippetType70Data -> ZV2ImageTextSnippetType70Data.toZData(item)
                else -> item
            }
            // Types without a converter are added unchanged.
            alteredItemList.add(zItem)
        }

        //Update visible live data to rv data
        snippetData.listAction?.let {
            // The list action receives the caller's own MutableLiveData instance, so values the
            // caller posts reach it. It is added after every item.
            it.visibleLD = showOfferToastAfterClose
            alteredItemList.add(it)
        }

        if (itemList.getOrNull(0) is V2ImageTextSnippetDataType19){
            // If itemList is not a MutableList, an empty list is used and all measurements below
            // run on nothing.
            val mutableItemList = itemList as? MutableList<UniversalRvData> ?: ArrayList<UniversalRvData>()
            val isTagInvisible = mutableItemList.hasTagData()
            // When this is null, the type_3 items-per-screen dimen is used for maxWidth below.
            val itemsPerScreen: Float? = AtomicViewUtils.getResourceFloat(
                R.dimen.items_per_screen_image_text_v2_type_19,
                ResourceUtils.getContext()
            )

            val minTitleLinesCommon: Int = mutableItemList.measureTitleHeight(itemsPerScreen)
            val minSubtitleLinesCommon: Int = mutableItemList.measureSubtitleHeight(itemsPerScreen)

            // Items that are not Subtitle2Holder contribute an empty string, so indices stay
            // aligned with the items.
            val stringsList = mutableItemList.map {
                (it as? Subtitle2Holder)?.subtitle2Data?.text ?: ""
            }

            val marginResourceRight = ResourceUtils.getDimension(R.dimen.sushi_spacing_page_side)
            val maxWidth = s.a(
                2f,
                marginResourceRight,
                AtomicViewUtils.getDisplayWidth(AtomicLibInit.context).toFloat(),
                itemsPerScreen ?: AtomicViewUtils.getResourceFloat(
                    R.dimen.items_per_screen_image_text_type_3,
                    ResourceUtils.getContext()
                )
            ).toInt()

            // Page side spacing is counted twice, once for each side.
            val horizontalPadding = ResourceUtils.getDimension(R.dimen.sushi_spacing_page_side) +
                ResourceUtils.getDimension(R.dimen.sushi_spacing_page_side)
            val typeface = ResourcesCompat.getFont(
                ResourceUtils.getContext(),
                R.font.okra_regular
            )

            // If the font fails to load, lineCount falls back to Int.MIN_VALUE, the same value
            // written for items that set their own maxLines.
            val lineCount = if (typeface != null) {
                s.b(
                    maxWidth,
                    ResourceUtils.getContext(),
                    stringsList,
                    horizontalPadding,
                    typeface,
                    ResourceUtils.getDimension(R.dimen.sushi_textsize_200),
                    Int.MIN_VALUE
                )
            } else {
                Int.MIN_VALUE
            }

            itemList.forEach { item ->
                (item as? V2ImageTextSnippetDataType19)?.apply {
                    shouldTagInvisible = isTagInvisible
                    // Shared min lines apply only where the item leaves maxLines unset. Otherwise
                    // Int.MIN_VALUE is written in place of the shared count.
                    titleMinLines = if (titleData?.maxLines == null) {
                        minTitleLinesCommon
                    } else {
                        Int.MIN_VALUE
                    }
                    subtitleMinLines = if (subtitleData?.maxLines == null) {
                        minSubtitleLinesCommon
                    } else {
                        Int.MIN_VALUE
                    }

                    subtitle2MinLines = if (subtitle2Data?.maxLines == null) {
                        lineCount
                    } else {
                        Int.MIN_VALUE
                    }
                }
            }
        }

        if (itemList.getOrNull(0) is ImageTextSnippetDataType3){
            val minTitleLinesCommon = (itemList as MutableList<UniversalRvData>).measureTitleHeight(snippetResponseData.layoutData?.visibleCards)
            itemList.forEach { item ->
                (item as? ImageTextSnippetDataType3)?.subtitleMinLines = itemList.measureSubtitleHeight(null)
                val titleMaxLines = (item as? ImageTextSnippetDataType3)?.titleData?.maxLines ?: 0
                if (titleMaxLines != 0 && titleMaxLines < minTitleLinesCommon)
                    (item as? ImageTextSnippetDataType41)?.titleMinLines = Int.MIN_VALUE
                else (item as? ImageTextSnippetDataType41)?.titleMinLines = minTitleLinesCommon
            }
        }

        if (itemList.getOrNull(0) is ImageTextSnippetDataType41){
            itemList.forEach { item ->
                (item as? ImageTextSnippetDataType41)?.titleMinLines = (itemList as MutableList<UniversalRvData>).measureTitleHeight(null)
            }
        }


        // Keyed on alteredItemList because the Z type exists only after conversion.
        if (alteredItemList.getOrNull(0) is ZV2ImageTextSnippetType65Data) {
            val maxWidth =
                ResourceUtils.getDimension(R.dimen.sushi_spacing_page_side)
            val itemsPerScreen = AtomicViewUtils.getResourceFloat(
                R.dimen.items_per_screen_image_text_v2_type_65,
                ResourceUtils.getContext()
            )
            // Per-card width minus size_40 and two micro spacings gives the text width for info
            // items.
            val sectionWidth = s.a(maxWidth, 2f, AtomicViewUtils.getDisplayWidth(AtomicLibInit.context).toFloat(), itemsPerScreen).toInt() -
                ResourceUtils.getDimension(R.dimen.size_40) -
                ResourceUtils.getDimension(R.dimen.sushi_spacing_micro) * 2
            var maxHeight = 0
            var dRect = Rect()
            var dp = Paint()
            dp.textSize = ResourceUtils.getDimension(R.dimen.sushi_textsize_400)
            dp.typeface = ResourcesCompat.getFont(
                ResourceUtils.getContext(),
                R.font.okra_bold
            )
            dp.style = Paint.Style.FILL
            // The bounds of the sample word "title" at textsize_400 bold serve as the single-line
            // height for every info item title.
            dp.getTextBounds("title", 0, 5, dRect)
            var dpRect = Rect()
            var p = Paint()
            p.textSize = ResourceUtils.getDimension(R.dimen.sushi_textsize_100)
            p.typeface = ResourcesCompat.getFont(
                ResourceUtils.getContext(),
                R.font.okra_medium
            )
            p.style = Paint.Style.FILL
            // Likewise, "subtitle" at textsize_100 medium gives the height of the extra subtitle
            // row.
            p.getTextBounds("subtitle", 0, 8, dpRect)

            alteredItemList.forEach { item ->
                var infoContainersHeight = 0
                (item as? ZV2ImageTextSnippetType65Data)?.middleContainer?.infoItems?.forEach { infoItem ->
                    val pad = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_macro) * 2
                    val vertPad = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
                    // When the title text is missing, the line count of "title" is used instead.
                    val numLine = infoItem.titleData?.text?.toString()?.let {
                        AtomicViewUtils.getLineCount(it, sectionWidth, dp)
                    } ?: kotlin.run {
                        AtomicViewUtils.getLineCount("title", sectionWidth, dp)
                    }
                    val lineHeight = dRect.height()
                    val singleLineWithPad = lineHeight + vertPad
                    // At most two title lines are counted. For example, with macro 4 and
                    // lineHeight 20: 8 + (20 + 4) * 2 = 56.
                    val totalHeight = pad + singleLineWithPad * numLine.coerceAtMost(2)
                    val totalHeightWithView1 = if (infoItem.subtitle1Data?.text.isNullOrEmpty() && infoItem.subtitle3Data?.text.isNullOrEmpty()) {
                        totalHeight
                    } else {
                        // One subtitle row plus size_7 is added when either subtitle1 or subtitle3
                        // has text.
                        totalHeight + ResourceUtils.getDimensionPixelOffset(R.dimen.size_7) + dpRect.height()
                    }
                    infoContainersHeight += totalHeightWithView1
                }
                // Keeps the tallest summed info height across all cards.
                maxHeight = maxHeight.coerceAtLeast(infoContainersHeight)
            }
            // Every card gets the same maximum height.
            alteredItemList.forEach { item ->
                (item as? ZV2ImageTextSnippetType65Data)?.middleContainer?.maxContainerHeight = maxHeight
            }
        }

        if (alteredItemList.getOrNull(0) is ImageTextSnippetDataType29) {
            var containsSubtitle = false
            var containsInfoContainer = false
            var containsInfoItem = false
            // If any card has a subtitle, an info container or info items, the matching flag is
            // set on every card, so all cards carry identical flags.
            alteredItemList.forEach { item ->
                (item as? ImageTextSnippetDataType29)?.middleContainer?.let { snippet ->
                    containsSubtitle = containsSubtitle || !snippet.subtitleData?.text.isNullOrEmpty()
                    containsInfoContainer = containsInfoContainer || snippet.infoContainer != null
                    containsInfoItem = containsInfoItem || !snippet.infoItems.isNullOrEmpty()
                }
            }

            alteredItemList.forEach { item ->
                (item as? ImageTextSnippetDataType29)?.middleContainer?.let { snippet ->
                    snippet.subtitleExists = containsSubtitle
                    snippet.infoContainerExists = containsInfoContainer
                    snippet.infoItemsExists = containsInfoItem
                }
            }
        }

        if (itemList.getOrNull(0) is ImageTextSnippetDataType10){
            // shouldResizeView is only ever set to true. When no item has subtitle3, the existing
            // values are left as they are.
            val containsSubtitle3 = itemList.any { !(it as? ImageTextSnippetDataType10)?.subtitle3?.text.isNullOrEmpty() }

            itemList.forEach { item ->
                if (containsSubtitle3)
                    (item as? ImageTextSnippetDataType10)?.shouldResizeView = true
            }
        }

        // Pass checkable param to cfs type data so that we can show checkbox
        if (itemList.getOrNull(0) is CheckableFormFieldData) {
            // A null checkable counts as false and overwrites the flag on every item.
            itemList.forEach { item ->
                (item as? CheckableFormFieldData)?.checkable = snippetData.checkable ?: false
            }
        }

        if (itemList.getOrNull(0) is ImageTextSnippetDataType9){
            itemList.forEach { item ->
                (item as? ImageTextSnippetDataType9)?.minLinesCount = (itemList as MutableList<UniversalRvData>).measureTitleHeight(null)
            }
        }


        if (itemList.getOrNull(0) is V2ImageTextSnippetDataType1) {
            itemList.forEach {
                if (it is V2ImageTextSnippetDataType1) {
                    // The default is stored on the item, so the later fallback applies only if the
                    // item is still null.
                    if (it.noOfItemsHorizontal == null) {
                        it.noOfItemsHorizontal = ResourceUtils.getFloatValue(R.dimen.items_per_screen_image_text_v2_type_1).toDouble()
                    }
                    it.verticalSubtitles.truncateSubtitles(
                        ResourceUtils.getDimension(R.dimen.sushi_spacing_base),
                        it.noOfItemsHorizontal?.toFloat() ?: ResourceUtils.getFloatValue(R.dimen.items_per_screen_image_text_v2_type_1)
                    )
                }
            }
        }

        // The layout is vertical only when the first converted item is ZTagLayoutItemDataType2.
        // Its span config gives the section count, defaulting to 1.
        val isVerticalLayout = (alteredItemList.getOrNull(0) is ZTagLayoutItemDataType2)
        val sectionLayoutCount =
            (if (isVerticalLayout) ((alteredItemList.getOrNull(0) as? SpanLayoutProvider)?.spanLayoutConfig?.layoutSectionCount?.toInt() ?: 1) else 1)
        // Order matters here. A bg or footer layout always selects the overlay, whatever the
        // snippet type. Otherwise type_47 or type_57 selects the pager snap, and anything else
        // gets the plain horizontal rv.
        val snippetRvData: UniversalRvData =
            if (snippetData.bgLayout != null || snippetData.footerLayout != null) {
                HorizontalOverlayRvData(
                    headerBgGradient = snippetData.bgLayout,
                    footerBgGradient = snippetData.footerLayout,
                    items = alteredItemList,
                    bgColor = bgLayout,
                    bgGradient = topFooterContainerColor,
                    visibleCards = snippetResponseData.layoutData?.visibleCards,
                    sectionCount = snippetResponseData.layoutData?.sectionCount,
                    shouldRemoveOffset = snippetResponseData.snippetConfig?.shouldRemoveOffset,
                ).apply {
                    // The current size equals the index this item takes when it is added at the
                    // end.
                    position = snippetRvDataList.size
                }
            } else if (snippetResponseData.layoutData?.snippetType == "v2_image_text_snippet_type_47" || snippetResponseData.layoutData?.snippetType == "v2_image_text_snippet_type_57") {
                // Get all V2ImageTextSnippetDataType47 items and set disable impression value as true for same.
                val v2ImageText47SnippetList = ArrayList<V2ImageTextSnippetDataType47>()
                // Only items still of the unconverted type47 class get impression tracking
                // disabled.
                alteredItemList.forEach { item ->
                    if (item is V2ImageTextSnippetDataType47) {
                        v2ImageText47SnippetList.add(item)
                    }
                }

                v2ImageText47SnippetList.forEach { v2ImageTextSnippetDataType47 ->
                    v2ImageTextSnippetDataType47.disableImpressionTracking = true
                    v2ImageTextSnippetDataType47.topContainer?.disableImpressionTracking = true
                }
                HorizontalSnapRvData(
                    loadMore = snippetResponseData.loadMoreConfig,
                    items = alteredItemList,
                    snapHelper = PagerSnapHelper(),
                    loadMoreRequestStatus = UniversalAdapter.LoadMoreRequestState.FINISHED,
                    isHorizontalV2Snippet47 = snippetResponseData.layoutData?.snippetType == "v2_image_text_snippet_type_57",
                    layoutSectionCount = sectionLayoutCount,
                    isVerticalLayout = isVerticalLayout,
                    bgColor = bgLayout,
                ).apply {
                    position = snippetRvDataList.size
                }
            } else {
                HorizontalRvData(
                    loadMore = snippetResponseData.loadMoreConfig,
                    items = alteredItemList,
                    loadMoreRequestStatus = UniversalAdapter.LoadMoreRequestState.FINISHED,
                    isHorizontalV2Snippet47 = snippetResponseData.layoutData?.snippetType == "v2_image_text_snippet_type_57",
                    layoutSectionCount = sectionLayoutCount,
                    hasDynamicColorStrip = false,
                    isVerticalLayout = isVerticalLayout,
                    topRadius = if (titleRvData == null) {
                        snippetResponseData.snippetConfig?.topRadius?.let { AtomicViewUtils.dpToPxFloat(it) }
                    } else {
                        0f
                    },
                    bottomRadius = snippetResponseData.snippetConfig?.bottomradius?.let { AtomicViewUtils.dpToPxFloat(it) },
                    bgColor = bgLayout,
                    bgGradient = topFooterContainerColor,
                    shouldRemoveOffset = snippetResponseData.snippetConfig?.shouldRemoveOffset,
                    scrollData = RecyclerViewScrollData(snippetResponseData.layoutData?.scrollToPosition),
                    shouldUseContainerWidthForVisibleCards = snippetData.shouldUseContainerWidthForVisibleCards,
                ).apply {
                    position = snippetRvDataList.size
                }
            }

        snippetRvDataList.add(snippetRvData)
    }

    /**
     * Wraps only InfoRailType3 items into one renderer item and drops every other type. A null
     * itemList gives a renderer with an empty list, and visibleCards defaults to 1.
     */
    fun addInfoRailRendererData(
        snippetItemListResponse: SnippetItemListResponse,
        snippetResponseData: SnippetResponseData,
        snippetRvDataList: ArrayList<UniversalRvData>
    ) {
        val visibleCards = snippetResponseData.layoutData?.visibleCards ?: 1f
        val infoRailSnippetList = ArrayList<InfoRailType3>()
        snippetItemListResponse.itemList?.forEach {
            if (it is InfoRailType3) {
                infoRailSnippetList.add(it)
            }
        }

        val infoRailRendererData = InfoRailType3RendererData(
            visibleCards = visibleCards,
            itemList = infoRailSnippetList
        )
        snippetRvDataList.add(infoRailRendererData)
    }

}
