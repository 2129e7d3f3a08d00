package com.jalmevel.mxdiningv2.helpers

import android.graphics.Paint
import android.graphics.Rect
import android.view.Gravity
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.LiveData
import com.application.zomato.partner.dining.R
import com.zomato.commons.helpers.NullSafeUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.logging.CrashlyticsHelper
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.button.ButtonAlignment
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.zbutton.ZButtonItemData
import com.zomato.ui.atomiclib.data.zbutton.ZButtonItemRendererData
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.atomiclib.snippets.SnippetConfig
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type16.V2ImageTextSnippetDataType16
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type69.V2ImageTextSnippetDataType69
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse
import com.zomato.ui.lib.utils.LayoutUtils
import com.zomato.ui.lib.utils.rv.data.TitleRvData
import kotlin.math.max

/**
 * Stateless helpers that either append list items to a caller-owned finalList or rewrite layout
 * fields on snippet data in place.
 */
object SnippetListHelper {

    fun addBottomButtonItem(
        snippetType: String?,
        response: SnippetItemListResponse,
        containerColor: ColorData?,
        finalList: ArrayList<Any>
    ) {
        // Only these two snippet types get a button that wraps its content; every other type
        // stretches it to full width.
        val shouldHaveVerticalPadding =
            snippetType == "image_text_snippet_type_38" || snippetType == "v2_image_text_snippet_type_16"
        val width = if (shouldHaveVerticalPadding) ViewGroup.LayoutParams.WRAP_CONTENT else ViewGroup.LayoutParams.MATCH_PARENT
        // Type and size fall back to "solid" and "large" when the response has no bottom button or
        // leaves them unset.
        val buttonType = response.bottomButton?.type ?: "solid"
        val buttonSize = response.bottomButton?.size ?: "large"
        // A button item is appended even when response.bottomButton is null; it then has empty
        // text and no click action.
        val textData = TextData(response.bottomButton?.text ?: "")
        val clickAction = response.bottomButton?.clickAction
        val alignment = response.bottomButton?.buttonAlignment
        // Gravity of the button inside its row, centered unless an alignment is given
        val horizontalMargins = when (alignment) {
            ButtonAlignment.Right -> Gravity.END
            ButtonAlignment.Left -> Gravity.START
            else -> Gravity.CENTER
        }
        // The background colour is fixed here and does not depend on the response.
        val bgColor = ResourceUtils.getColor(R.color.sushi_red_400)
        val leadingIconData = response.bottomButton?.prefixIcon
        val strokeColor = response.bottomButton?.borderColor
        val bgAndTextColor = response.bottomButton?.color
        val trailingIconData = response.bottomButton?.suffixIcon

        val cornerRadius = if (snippetType == "v2_image_text_snippet_type_57") R.dimen.corner_radius else
            R.dimen.v15_corner_radius
        // Only image_text_snippet_type_38 gets zero side margins and custom padding; other types
        // use the default LayoutConfigData.
        val layoutConfig = if (snippetType == "image_text_snippet_type_38") LayoutConfigData(
            leftMargin = R.dimen.dimen_0,
            rightMargin = R.dimen.dimen_0,
            topPadding = R.dimen.sushi_spacing_macro,
            bottomPadding = R.dimen.sushi_spacing_macro,
            leftPadding = R.dimen.sushi_spacing_micro,
            rightPadding = R.dimen.sushi_spacing_base
        ) else LayoutConfigData()

        val bottomButtonItem = ZButtonItemData(
            height = ViewGroup.LayoutParams.WRAP_CONTENT,
            width = width,
            type = buttonType,
            size = buttonSize,
            text = textData,
            prefixIconData = leadingIconData,
            suffixIconData = trailingIconData,
            buttonClickAction = clickAction,
            textColor = null,
            color = bgAndTextColor,
            borderColor = strokeColor,
            bgColor = bgColor,
            horizontalMargins = horizontalMargins,
            isOpaque = true,
            viewParams = layoutConfig,
            cornerRadius = cornerRadius
        )

        finalList.add(
            ZButtonItemRendererData(
                bottomButtonItem,
                containerColor
            ).apply {
                // With no bottom button, the return skips only the tracking step; the item has
                // already been built and is still added.
                extractAndSaveBaseTrackingData(
                    response.bottomButton ?: return@apply
                )
            }
        )
    }

    fun addTitleItem(
        response: SnippetItemListResponse,
        finalList: ArrayList<Any>,
        containerColorData: ColorData? = null,
        width: Float? = null,
        recyclerViewScrollListener: LiveData<*>? = null,
        layoutConfigData: LayoutConfigData? = null,
        config: SnippetConfig? = null
    ) {
        // finalList.size is read before the add, so id is the index this title item takes in the
        // list.
        finalList.add(
            TitleRvData(
                titleData = response.titleData,
                subtitleData = response.subtitleData,
                containerColorData = containerColorData,
                rightButton = response.rightButton,
                titleImage = response.titleImage,
                letterSpacing = width ?: if (response.letterSpacingDisabled == true) 0f
                else ResourceUtils.getFloatValue(R.dimen.letter_spacing_2),
                recyclerViewScrollListener = recyclerViewScrollListener,
                verticalSubtitles = response.verticalSubtitles,
                layoutConfigData = layoutConfigData,
                id = finalList.size,
                topSpacingSize = R.dimen.sushi_spacing_extra,
                bottomTags = response.bottomTags,
                topImage = response.topImage,
                bottomImage = response.bottomImage,
                topCornerRadius = response.topRadius,
                bottomCornerRadius = response.bottomRadius,
                highlightData = response.highlightData,
                border = response.border,
                shouldRemoveOffset = config?.shouldRemoveOffset
            )
        )
    }

    /**
     * Gives every item the same container height and title line count, taken from the tallest item.
     */
    fun updateTitleLayout(
        imageText6Data: ArrayList<V2ImageTextSnippetDataType69>,
        maxWidthPercentage: Float,
    ) {
        // Exceptions are recorded and swallowed. Items are written only after every measurement
        // finishes, so a failure while measuring leaves all of them unchanged.
        try {
            // These start at Int.MIN_VALUE so the first item always wins. An empty list skips both
            // loops, so that value is never stored.
            var maxTitleLines = Int.MIN_VALUE
            var titleMaxHeight = Int.MIN_VALUE

            // This is the width of one item when two share the row at maxWidthPercentage.
            val maxWidth: Int = AtomicViewUtils.calculateItemWidth(
                ResourceUtils.getContext(),
                2,
                maxWidthPercentage,
            )

            val leftPaddingTitle = ResourceUtils.getDimension(R.dimen.size_8)
            // The padding applies on both sides of the text, so it counts twice.
            val totalExtraHorizontalSubtitlePadding = leftPaddingTitle * 2

            val font =
                ResourcesCompat.getFont(ResourceUtils.getContext(), R.font.okra_semibold)
            val subtitleFont =
                ResourcesCompat.getFont(ResourceUtils.getContext(), R.font.okra_medium)

            // If either font fails to load, the method returns without touching any item.
            if (font == null || subtitleFont == null) return

            // Sample text whose bounds give the height of one title or subtitle line
            val uncappedTitle: V2ImageTextSnippetDataType69? = kotlin.collections.j_2.x(imageText6Data)

            val titleText: String = uncappedTitle?.titleData?.text?.let { kotlin.text.h_2.O(3, it) }
                ?: "empty string"

            val textBounds1 = Rect()
            val paint1 = Paint()
            paint1.textSize =
                ResourceUtils.getDimension(R.dimen.sushi_textsize_400).toFloat()
            paint1.typeface = font
            paint1.style = Paint.Style.FILL
            paint1.getTextBounds(
                titleText,
                0,
                titleText.length,
                textBounds1
            )

            val textBounds2 = Rect()
            val paint2 = Paint()
            paint2.textSize =
                ResourceUtils.getDimension(R.dimen.sushi_textsize_300).toFloat()
            paint2.typeface = font
            paint2.style = Paint.Style.FILL
            paint2.getTextBounds(
                titleText,
                0,
                titleText.length,
                textBounds2
            )

            for (item in imageText6Data) {
                // Titles are capped at 2 lines unless titleData sets maxLines.
                val specifiedMaxLines = item.titleData?.maxLines ?: 2
                val titleInlineText =
                    kotlin.collections.j_2.H(ListUtils2.getSnippetsTextSplit(item.titleData?.text))
                var titleLines =
                    LayoutUtils.getNumberOfLines(
                        ResourceUtils.getContext(),
                        titleInlineText,
                        totalExtraHorizontalSubtitlePadding,
                        font,
                        ResourceUtils.getDimension(R.dimen.sushi_textsize_300),
                        maxWidth.toFloat()
                    )
                titleLines = titleLines.coerceAtMost(specifiedMaxLines)
                // Each title line takes its measured height plus size_4. For example, with a 20px
                // line and a 4px size_4, two lines give (20 + 4) * 2 = 48px before the margins
                // below are added.
                var titleHeight = (textBounds1.height() +
                        ResourceUtils.getDimensionPixelOffset(R.dimen.size_4)) * titleLines
                // A title of zero lines gets no dimen_12 margin.
                if (titleHeight != 0) {
                    titleHeight += ResourceUtils.getDimensionPixelOffset(R.dimen.dimen_12)
                }
                // Multi-line titles get one extra size_4 gap.
                if (titleLines > 1) {
                    titleHeight += ResourceUtils.getDimensionPixelOffset(R.dimen.size_4)
                }
                // Only vertical subtitles with a non-empty horizontal list are counted. Each one
                // adds the line count of its first horizontal subtitle, capped at that subtitle's
                // maxLines (default 2). Markdown subtitles always count as one line.
                val subtitleCount = item.verticalSubtitles?.filter {
                    it.horizontalSubtitles?.isNotEmpty() == true
                }?.sumOf {
                    val specifiedSubtitleMaxLines =
                        it.horizontalSubtitles?.let { subtitles -> NullSafeUtils.getOrNull(0, subtitles) }?.maxLines ?: 2
                    val isSubtitleMarkdown =
                        it.horizontalSubtitles?.let { subtitles -> NullSafeUtils.getOrNull(0, subtitles) }?.isMarkdown == 1
                    if (isSubtitleMarkdown) {
                        1
                    } else {
                        LayoutUtils.getNumberOfLines(
                            ResourceUtils.getContext(),
                            kotlin.collections.j_2.H(
                                ListUtils2.getSnippetsTextSplit(
                                    it.horizontalSubtitles?.let { subtitles ->
                                        NullSafeUtils.getOrNull(0, subtitles)
                                    }?.text
                                )
                            ),
                            totalExtraHorizontalSubtitlePadding,
                            font,
                            ResourceUtils.getDimension(R.dimen.sushi_textsize_300),
                            maxWidth.toFloat()
                        ).coerceAtMost(specifiedSubtitleMaxLines)
                    }
                }?.toInt() ?: 0
                // Total height = subtitle lines * (line height + dimen_2) + titleHeight +
                // dimen_12.
                val subtitleHeight = (textBounds2.height() +
                        ResourceUtils.getDimensionPixelOffset(R.dimen.dimen_2)) * subtitleCount +
                        titleHeight +
                        ResourceUtils.getDimensionPixelOffset(R.dimen.dimen_12)

                // The largest height and the largest line count are tracked separately, so they
                // may come from different items.
                titleMaxHeight = max(titleMaxHeight, subtitleHeight)
                maxTitleLines = max(titleLines, maxTitleLines)
            }

            // Every item gets the same values, so all cards in the row share one height.
            imageText6Data.forEach {
                it.maxContainerHeight = titleMaxHeight
                it.titleLineCount = maxTitleLines
            }
        } catch (e: Exception) {
            CrashlyticsHelper.recordException(e)
        }
    }

    /**
     * Pads items whose title and subtitle take fewer lines than the longest ones in the list.
     */
    fun alignSubtitleLines(
        data: List<V2ImageTextSnippetDataType16>?,
        widthPercentage: Float,
        elementsTotalWidth: Float,
        assetsWidth: Float,
    ) {
        // Example: a 1080px display with widthPercentage 2 gives 540. Subtracting
        // elementsTotalWidth 100 and assetsWidth 40 twice leaves 540 - 180 = 360px for text.
        val maxWidth: Float =
            (AtomicViewUtils.getDisplayWidth(AtomicLibInit.context) / widthPercentage) -
                    (elementsTotalWidth + (assetsWidth * 2))
        // When data is null or empty, both stay 0 and no item is changed.
        var maxTitleLines: Int = 0
        var maxSubtitleLines: Int = 0
        data?.forEach { item ->
            if (item.titleData != null) {
                // The size arguments here (24 and 21 below) must match the second pass, or the
                // differences computed there will be off.
                var requiredTitleLines: Int = LayoutUtils.getTextLineCount(
                    ResourceUtils.getContext(),
                    item.titleData,
                    maxWidth,
                    24
                )
                // Without an explicit maxLines, the count is capped at one line.
                requiredTitleLines = requiredTitleLines.coerceAtMost(
                    item.titleData?.maxLines ?: 1
                )

                if (maxTitleLines < requiredTitleLines) {
                    maxTitleLines = requiredTitleLines
                }
            }

            if (item.subtitleData != null) {
                var requiredSubtitleLines: Int = LayoutUtils.getTextLineCount(
                    ResourceUtils.getContext(),
                    item.subtitleData,
                    maxWidth,
                    21
                )
                requiredSubtitleLines = requiredSubtitleLines.coerceAtMost(
                    item.subtitleData?.maxLines ?: 1
                )

                if (maxSubtitleLines < requiredSubtitleLines) {
                    maxSubtitleLines = requiredSubtitleLines
                }
            }
        }

        // Second pass: each item's shortfall against the longest title and the longest subtitle is
        // combined into a single extra-line count.
        data?.forEach {
            val requiredTitleLines: Int = LayoutUtils.getTextLineCount(
                ResourceUtils.getContext(),
                it.titleData,
                maxWidth,
                24
            ).coerceAtMost(it.titleData?.maxLines ?: 1)
            val requiredSubtitleLines: Int = LayoutUtils.getTextLineCount(
                ResourceUtils.getContext(),
                it.subtitleData,
                maxWidth,
                21
            ).coerceAtMost(it.subtitleData?.maxLines ?: 1)

            val count = (maxSubtitleLines - requiredSubtitleLines) +
                    (maxTitleLines - requiredTitleLines)

            // Only positive counts are written. An item already at the maximum keeps whatever
            // subTitleExtraLineCount it had before; it is not reset to 0.
            if (count > 0) {
                it.subTitleExtraLineCount = count
            }
        }
    }
}
