package com.jalmevel.mxdiningv2.helpers

import androidx.core.content.res.ResourcesCompat

import com.application.zomato.partner.dining.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.atomiclib.data.interfaces.GridItemData
import com.zomato.ui.atomiclib.data.interfaces.PositionData
import com.zomato.ui.atomiclib.data.radiobutton.type3.RadioButton3Data
import com.zomato.ui.atomiclib.data.radiobutton.type3.ZRadioButton3Data
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.TextSizeData
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.atomiclib.markdown.MarkdownParser
import com.zomato.ui.atomiclib.snippets.SnippetConfig
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.interfaces.BorderData
import com.zomato.ui.atomiclib.utils.rv.interfaces.CornerRadiusData
import com.zomato.ui.lib.data.GradientColorHolder
import com.zomato.ui.lib.data.textfield.FormField
import com.zomato.ui.lib.data.textfield.FormFieldData
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type2.TagLayoutItemDataType2
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type2.ZTagLayoutItemDataType2
import com.zomato.ui.lib.organisms.snippets.imagetext.type12.ImageTextSnippetDataType12
import com.zomato.ui.lib.organisms.snippets.imagetext.type14.ImageTextSnippetDataType14
import com.zomato.ui.lib.organisms.snippets.imagetext.type31.ImageTextSnippetDataType31
import com.zomato.ui.lib.organisms.snippets.imagetext.v2Type22.V2ImageTextSnippetDataType22
import com.zomato.ui.lib.organisms.snippets.imagetext.v2Type22.ZV2ImageTextSnippetDataType22
import com.zomato.ui.lib.organisms.snippets.imagetext.v2Type27.V2ImageTextSnippetDataType27
import com.zomato.ui.lib.organisms.snippets.imagetext.v2Type27.ZV2ImageTextSnippetDataType27
import com.zomato.ui.lib.organisms.snippets.imagetext.v2Type41.V2ImageTextSnippetDataType41
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type6.V2ImageTextSnippetDataType6
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type6.ZV2ImageTextSnippetDataType6
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type7.V2ImageTextSnippetDataType7
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type7.ZV2ImageTextSnippetDataType7
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type16.V2ImageTextSnippetDataType16
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type16.ZV2ImageTextSnippetDataType16
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type19.V2ImageTextSnippetDataType19
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type24.V2ImageTextSnippetDataType24
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type24.ZV2ImageTextSnippetDataType24
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type30.V2ImageTextSnippetDataType30
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type30.ZV2ImageTextSnippetDataType30
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type38.V2ImageTextSnippetDataType38
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type59.V2ImageTextSnippetDataType59
import com.zomato.ui.lib.organisms.snippets.savings.type1.SavingSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.savings.type1.ZSavingSnippetDataType1
import com.zomato.ui.lib.utils.LayoutUtils
import com.zomato.ui.lib.utils.rv.data.TitleRvData

object SnippetListHelper {
    fun prepareSnippetItems(
        it: List<UniversalRvData>,
        items: ArrayList<Any?>,
        maxItems: Int?,
        visibleItems: Int?,
        gridSectionCount: Int?,
        snippetConfig: SnippetConfig?,
        titleData: TitleRvData?,
        gradientColorData: GradientColorData?
    ) {
        // Update spacing configuration which does not need type identification
        it.forEachIndexed { index, data ->
            (data as? GridItemData)?.apply {
                isGridItem = true
                // With 7 items and 3 columns, indices 0–2 are first-row items and indices 4–6 are
                // last-row items. A null count is treated as one column here but stored as 0 in
                // sectionCount.
                isFirstRowItem = index < (gridSectionCount ?: 1)
                isLastRowItem = it.size - (gridSectionCount ?: 1) <= index
                totalGridItems = it.size
                sectionCount = gridSectionCount ?: 0
            }
            (data as? PositionData)?.position = items.size
            (data as? GradientColorHolder)?.gradientColorData = gradientColorData
            (data as? CornerRadiusData)?.apply {
                // The title takes the top corner when present, so only the first item gets a top
                // radius and only when there is no title. Radii are converted from dp to pixels.
                topRadius =
                    if (index == 0 && titleData == null) {
                        snippetConfig?.topRadius?.let { AtomicViewUtils.dpToPx(it).toFloat() }
                    } else {
                        null
                    }
                bottomRadius =
                    if (index == it.size - 1) snippetConfig?.bottomradius?.let {
                        AtomicViewUtils.dpToPx(
                            it
                        ).toFloat()
                    } else {
                        null
                    }
            }
        }

        // Update border items
        snippetConfig?.border?.let { _ ->
            it.forEachIndexed { index, data ->
                (data as? BorderData)?.apply {
                    border =
                        Border(
                            snippetConfig?.border?.width,
                            snippetConfig?.border?.colors,
                            snippetConfig?.border?.radius,
                            Border.Config(
                                true,
                                index == 0 && titleData == null,
                                true,
                                index == it.size - 1
                            )
                        )
                }
                (data as? CornerRadiusData)?.apply {
                    // When a border is set, both radii are recomputed with the same rules,
                    // replacing the values set in the first loop.
                    topRadius = if (index == 0 && titleData == null) snippetConfig?.topRadius?.let { AtomicViewUtils.dpToPxFloat(it) } else null
                    bottomRadius =
                        if (index == it.size - 1) snippetConfig?.bottomradius?.let { AtomicViewUtils.dpToPxFloat(it) } else null
                }
            }
        }

        // The title always gets the top edge of the border and gets the bottom edge only when the
        // list is empty. Its radii are assigned without dp conversion.
        if (snippetConfig?.border != null && it != null && titleData != null) {
            titleData.apply {
                border =
                    Border(
                        snippetConfig?.border?.width,
                        snippetConfig?.border?.colors,
                        snippetConfig?.border?.radius,
                        Border.Config(
                            true,
                            true,
                            true,
                            it.isEmpty()
                        )
                    )
                topRadius = snippetConfig?.topRadius
                bottomRadius = if (it.isEmpty()) snippetConfig?.bottomradius else null
            }
        }

        // Here we need type identification and hence do the type identification step as we go over
        it.forEachIndexed { index, data ->
            if (index > (maxItems ?: Int.MAX_VALUE) - 1) return@forEachIndexed
            if (index > (visibleItems ?: Int.MAX_VALUE) - 1) return@forEachIndexed

            (data as? FormField)?.formFieldData?.let {
                it as? FormFieldData
            }?.let { it1 ->
                items.add(
                    it1
                )
                return@forEachIndexed
            }

            (data as? TagLayoutItemDataType2)?.let {
                items.add(ZTagLayoutItemDataType2.from(it))
                return@forEachIndexed
            }

            (data as? V2ImageTextSnippetDataType6)?.let {
                items.add(ZV2ImageTextSnippetDataType6.from(it))
                return@forEachIndexed
            }

            (data as? V2ImageTextSnippetDataType7)?.let {
                items.add(ZV2ImageTextSnippetDataType7.from(it))
                return@forEachIndexed
            }

            (data as? ImageTextSnippetDataType12)?.apply {
                // Blank text is left untouched. Otherwise the text is parsed into
                // markdownSubtitle3Text and the plain text is cleared, so only the parsed copy
                // carries it.
                subtitle3Data?.text?.takeIf { it.isNotBlank() }?.let {
                    markdownSubtitle3Text = MarkdownParser.parse(it)
                    subtitle3Data?.text = ""
                }
            }?.let {
                items.add(it)
                return@forEachIndexed
            }

            (data as? ImageTextSnippetDataType31)?.let { snippet ->
                // Add title for more count
                if (maxItems != null && maxItems == index + 1) {
                    if (snippet.titleData == null) {
                        val currentText = "+" + (it.size - maxItems)
                        val textSizeData = TextSizeData("semibold", "800")
                        val colorData = ColorData("white", null)
                        snippet.titleData = TextData(text = currentText, color = colorData, sizeData = textSizeData, alignment = "center")
                    }
                }

                if (snippet.actionitemData?.actionType == "open_gallery" && snippet.actionitemData?.actionData == null) {
                    val builtUniversalRvData = if (it.indexOf(snippet) != -1) it else null

                    builtUniversalRvData?.filter {
                        !snippet.imageData?.url.isNullOrEmpty()
                    }?.map { (it as? ImageTextSnippetDataType31)?.imageData }?.filterNotNull()
                }
                snippet
            }?.let {
                items.add(it)
                return@forEachIndexed
            }

            (data as? SavingSnippetDataType1)?.let {
                val spacingConfiguration = createSpacingConfiguration(
                    horizontalLeftSpacing = R.dimen.sushi_spacing_page_side,
                    horizontalRightSpacing = R.dimen.sushi_spacing_page_side
                )
                items.add(ZSavingSnippetDataType1.from(it, spacingConfiguration))
                return@forEachIndexed
            }

            (data as? V2ImageTextSnippetDataType24)?.let {
                items.add(ZV2ImageTextSnippetDataType24(it))
                return@forEachIndexed
            }

            (data as? V2ImageTextSnippetDataType22)?.let {
                items.add(ZV2ImageTextSnippetDataType22.fromData(it))
                return@forEachIndexed
            }

            (data as? V2ImageTextSnippetDataType16)?.let {
                items.add(ZV2ImageTextSnippetDataType16.from(it))
                return@forEachIndexed
            }

            (data as? V2ImageTextSnippetDataType27)?.let {
                items.add(ZV2ImageTextSnippetDataType27.from(it))
                return@forEachIndexed
            }

            (data as? V2ImageTextSnippetDataType41)?.let {
                prepareImageTextSnippetData(it)
                items.add(it)
                return@forEachIndexed
            }

            (data as? V2ImageTextSnippetDataType30)?.let {
                val image = ZV2ImageTextSnippetDataType30.from(it)
                // Page-side spacing is applied only when the snippet has a background or border
                // colour.
                if (image.bgColor != null || image.borderColor != null) {
                    image.layoutConfigData =
                        LayoutConfigData(
                            0,
                            0,
                            0,
                            0,
                            R.dimen.sushi_spacing_page_side,
                            R.dimen.sushi_spacing_page_side,
                            R.dimen.sushi_spacing_page_side,
                            R.dimen.sushi_spacing_page_side,
                            0,
                            0
                        )
                }
                items.add(image)
                return@forEachIndexed
            }

            (data as? V2ImageTextSnippetDataType59)?.let {
                // The margin is turned on only for snippets that carry a gradient.
                if (it.gradientColorData != null) it.shouldShowMargin = true
                items.add(it)
                return@forEachIndexed
            }

            (data as? RadioButton3Data)?.let {
                items.add(ZRadioButton3Data.from(it))
                return@forEachIndexed
            }

            (data as? V2ImageTextSnippetDataType38)?.let {
                items.add(it)
                return@forEachIndexed
            }

            (data as? V2ImageTextSnippetDataType19)?.let { snippet ->
                snippet.shouldTagInvisible = (if (it is MutableList) it else ArrayList<UniversalRvData>()).hasTagData()
                items.add(snippet)
                return@forEachIndexed
            }

            // Multi-line support for horizontal subtitles
            (data as? ImageTextSnippetDataType14)?.let {
                val supportedSubTitles = it.horizontalSubtitles
                it.ratingSnippetItemData
                val snippetRightImagePadding =
                    if (it.imageData?.url != null) ResourceUtils.getDimension(R.dimen.size_64)
                    else ResourceUtils.getDimension(R.dimen.dimen_0)
                // Full joined subtitles line
                val currentLinesTagsList = ArrayList<String>()
                // First two subtitles joined
                val currentLinesSubtitlesList = ArrayList<String>()
                supportedSubTitles?.let {
                    currentLinesTagsList.add(
                        LayoutUtils.joinTextData(ResourceUtils.getContext(), supportedSubTitles, "  ").toString()
                    )
                }

                supportedSubTitles?.let {
                    // Needs at least two subtitles, because subList(0, 2) takes the first two.
                    if (supportedSubTitles.isNotEmpty() && supportedSubTitles.size > 1) {
                        currentLinesSubtitlesList.add(
                            LayoutUtils.joinTextData(ResourceUtils.getContext(), supportedSubTitles.subList(0, 2), "  ").toString()
                        )
                    }
                }
                // The offset is the image padding plus two mini spacings, plus one macro spacing
                // only when there is an image. Without an image, both dimen_0 terms add nothing.
                val startingPointOffset =
                    snippetRightImagePadding + (ResourceUtils.getDimension(R.dimen.sushi_spacing_mini) * 2) + (if (snippetRightImagePadding == ResourceUtils.getDimension(
                            R.dimen.dimen_0
                        )
                    ) ResourceUtils.getDimension(R.dimen.dimen_0) else (ResourceUtils.getDimension(R.dimen.sushi_spacing_macro)))
                val expectedScreenWidthForLines =
                    AtomicViewUtils.getScreenWidth(AtomicLibInit.context) - startingPointOffset
                val currentViewWidth = expectedScreenWidthForLines.toInt()
                val typeface = ResourcesCompat.getFont(ResourceUtils.getContext(), R.font.okra_regular)
                var subtitleLines = Int.MIN_VALUE
                val tagLines: Int
                if (typeface != null) {
                    tagLines = androidx.activity.s.b(
                        currentViewWidth.toFloat(),
                        ResourceUtils.getContext(),
                        currentLinesTagsList,
                        startingPointOffset,
                        typeface,
                        ResourceUtils.getDimension(R.dimen.sushi_textsize_200),
                        Int.MIN_VALUE
                    )
                    subtitleLines = androidx.activity.s.b(
                        currentViewWidth.toFloat(),
                        ResourceUtils.getContext(),
                        currentLinesSubtitlesList,
                        startingPointOffset,
                        typeface,
                        ResourceUtils.getDimension(R.dimen.sushi_textsize_200),
                        Int.MIN_VALUE
                    )
                } else {
                    // Without the font nothing is measured, so both counts stay at Int.MIN_VALUE
                    // and both multiline flags end up false.
                    tagLines = Int.MIN_VALUE
                }
                // Order matters here. The first flag comes from the first two subtitles, and the
                // second comes from the full joined line.
                val (isFirstItemExceedingLines, isSecondItemExceedingLines) = Pair(subtitleLines, tagLines)
                it.isFirstHorizontalSubtitleMultiline = isFirstItemExceedingLines > 1
                it.horizontalSubtitlesInMultiLine = isSecondItemExceedingLines > 1
            }
            // Reached by ImageTextSnippetDataType14, whose branch has no early return, and by any
            // type no branch matched. Both are added as they are, without wrapping.
            items.add(data)
        }
    }
}
