package com.zomato.dining.home

import com.zomato.android.zcommons.filters.pills.data.HorizontalPillRvData
import com.zomato.ui.atomiclib.data.interfaces.ColorDataHolder
import com.zomato.ui.atomiclib.data.interfaces.GridItemHolder
import com.zomato.ui.atomiclib.data.interfaces.PositionHolder
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparatorType
import com.zomato.ui.atomiclib.utils.ListUtils
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.adapter.base.UniversalLoadMoreRenderer
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.GradientDataHolder
import com.zomato.ui.lib.data.ztextview.ZTextViewItemRendererData
import com.zomato.ui.lib.organisms.snippets.accordion.type7.AccordionSnippetDataType7
import com.zomato.ui.lib.organisms.snippets.footer.FooterSnippetType2Data
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type5.TagLayoutDataType5
import com.zomato.ui.lib.organisms.snippets.imagetext.type13.ImageTextSnippetDataType13
import com.zomato.ui.lib.organisms.snippets.imagetext.type36.ImageTextSnippetDataType36Item
import com.zomato.ui.lib.organisms.snippets.imagetext.type40.ImageTextSnippetDataType40
import com.zomato.ui.lib.organisms.snippets.imagetext.type43.ImageTextSnippetDataType43
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type19.V2ImageTextSnippetDataType19
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type53.V2ImageTextSnippetDataType53
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type63.V2ImageTextSnippetType63Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type69.V2ImageTextSnippetDataType69
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type79.V2ImageTextSnippetType79Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type31.V3ImageTextSnippetDataType31
import com.zomato.ui.lib.organisms.snippets.inforail.type5.InfoRailType5Data
import com.zomato.ui.lib.organisms.snippets.rescards.v2type11.ZV2ResCardData11
import com.zomato.ui.lib.organisms.snippets.staggered_horizontal.StaggeredHorizontalData
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippet
import com.zomato.ui.lib.organisms.snippets.tabsnippet.type6.TabSnippetType6Data
import com.zomato.ui.lib.organisms.snippets.video.viewRenderer.videoshowcase.ZVideoShowcaseSnippetData
import com.zomato.ui.lib.organisms.snippets.videoSnippets.VideoSnippetDataType4
import com.zomato.ui.lib.organisms.snippets.viewpager2.ZViewPagerV2Data
import com.zomato.ui.lib.utils.rv.data.HorizontalOverlayRvData
import com.zomato.ui.lib.utils.rv.data.SnippetHeaderType3Data
import com.zomato.ui.lib.utils.rv.data.SnippetHeaderType4DataV2
import com.zomato.ui.lib.utils.rv.viewrenderer.ErrorType1Renderer
import com.zomato.ui.lib.utils.rv.viewrenderer.SectionHeaderVR

/**
 * Spacing predicate for the dining home list.
 *
 * Decides the flag for the item at the given position from the item itself and its
 * previous and next items in the adapter.
 *
 * @param adapter The UniversalAdapter containing all items
 */
internal class DiningHomeSpacingRule3(private val adapter: UniversalAdapter) : Function1<Int, Boolean> {

    /**
     * Checks run top to bottom and the first match decides, so moving a check changes results for
     * items that several checks match. Any entry that is not a UniversalRvData becomes null
     * through as? and matches no type check.
     */
    override fun invoke(index: Int): Boolean {
        val item = ListUtils.getOrNull(index, adapter.items) as? UniversalRvData
        val prevItem = ListUtils.getOrNull(index - 1, adapter.items) as? UniversalRvData
        val nextItem = ListUtils.getOrNull(index + 1, adapter.items) as? UniversalRvData

        // Condition 1: ZV2ResCard right after horizontal pills
        if (item is ZV2ResCardData11) {
            // This must stay ahead of condition 6. HorizontalPillRvData is not in condition 6's
            // exclusions, so a ZV2ResCard after pills would otherwise return true.
            if (
                prevItem is HorizontalPillRvData
            ) {
                return false
            }
        }

        // Condition 2: V2ImageText type53 or V3ImageText type31 right after a ViewPager
        if (prevItem is ZViewPagerV2Data) {
            // This returns true before condition 23 runs. Condition 23 excludes type53 and type31
            // only when they are not preceded by a ViewPager.
            if (
                (item is V2ImageTextSnippetDataType53 || item is V3ImageTextSnippetDataType31)
            ) {
                return true
            }
        }

        // Condition 3: SectionHeader with a background image
        if (item is SectionHeaderVR.Data) {
            // The result depends only on whether a background image is set. Its contents are not
            // examined.
            val backgroundImageData = item.data.bgImage
            if (backgroundImageData != null) {
                return true
            }
        }

        // Condition 4: Consecutive StaggeredHorizontal snippets
        if (item is StaggeredHorizontalData && prevItem is StaggeredHorizontalData) {
            // This applies only to the second and later items of a run. The first
            // StaggeredHorizontal item in a run falls through to the checks below.
            return false
        }

        // Condition 5: ImageText type13 right after a ZV2ResCard
        if (item is ImageTextSnippetDataType13 && prevItem is ZV2ResCardData11) return true

        // Same for ImageText type40
        if (item is ImageTextSnippetDataType40 && prevItem is ZV2ResCardData11) return true

        // Condition 6: ZV2ResCard after anything but a header type4, another ZV2ResCard or a text item
        if (item is ZV2ResCardData11) {
            if (
                prevItem !is SnippetHeaderType4DataV2 &&
                prevItem !is ZV2ResCardData11 &&
                prevItem !is ZTextViewItemRendererData
            ) {
                // This is reached only when condition 1 did not match, so the previous item is not
                // a HorizontalPillRvData.
                return true
            }
        }

        // Condition 7: SnippetHeaderType4DataV2 not preceded by another one
        if (item is SnippetHeaderType4DataV2) {
            if (
                prevItem !is SnippetHeaderType4DataV2
            ) {
                // In a run of consecutive type4 headers, only the first returns true here. The
                // rest fall through to the checks below.
                return true
            }
        }

        // Condition 8: Tag layout type5
        if (item is TagLayoutDataType5) {
            return false
        }

        // Condition 9: ImageText type36 items
        if (item is ImageTextSnippetDataType36Item) {
            return true
        }

        // Condition 10: InfoRail type5 as the first item
        if (item is InfoRailType5Data) {
            if (
                index == 0
            ) {
                // An InfoRail type5 at any other index gets no special case and falls through.
                return true
            }
        }

        // Condition 11: ViewPager snippets
        if (item is ZViewPagerV2Data) {
            return true
        }

        // Condition 12: ErrorType1 as the only item
        if (item is ErrorType1Renderer.ErrorType1RVData) {
            // nextItem is null when nothing follows or when the following entry is not a
            // UniversalRvData.
            if (index == 0 && nextItem == null) {
                return true
            }
        }

        // Condition 13: VideoSnippetDataType4 as the first item
        if (item is VideoSnippetDataType4) {
            if (
                index == 0
            ) {
                // This returns false before condition 23, which would otherwise return true for
                // index 0.
                return false
            }
        }

        // Condition 14: Separator of type "triangle", or any separator right after a V2ImageText type79
        if ((item is SnippetConfigSeparatorType && item.type == "triangle") || (item is SnippetConfigSeparatorType && prevItem is V2ImageTextSnippetType79Data)) {
            return false
        }

        // Condition 15: V2ImageText type63 with a background image on the left container
        if (item is V2ImageTextSnippetType63Data) {
            val leftContainer = item.leftContainer
            if (leftContainer?.bgImageData != null) {
                return false
            }
        }

        // Condition 16: ZVideoShowcase right after a HorizontalRvData
        if (prevItem is HorizontalRvData && item is ZVideoShowcaseSnippetData) {
            return true
        }

        // Condition 17: Gradient backgrounds on the item, the overlay above a first-row grid item, or the previous item
        if ((item as? GradientDataHolder)?.gradientColorData != null) {
            // If both the item and the previous item carry a gradient, none of these three checks
            // matches from that pair alone.
            return true
        }

        if (item is GridItemHolder && item.isGridItem) {
            if (item.isFirstRowItem) {
                // Only the overlay returned by findLastNonHeaderData is inspected, not the grid
                // item's direct predecessor.
                if (DiningHomeSpacingConfigV2.findLastNonHeaderData(index, adapter.items) is HorizontalOverlayRvData) {
                    if ((DiningHomeSpacingConfigV2.findLastNonHeaderData(index, adapter.items) as? GradientDataHolder)?.gradientColorData != null) {
                        return true
                    }

                    if ((DiningHomeSpacingConfigV2.findLastNonHeaderData(index, adapter.items) as? ColorDataHolder)?.bgColor != null) {
                        return true
                    }
                }
            }
        }

        if ((prevItem as? GradientDataHolder)?.gradientColorData != null) {
            if ((item as? GradientDataHolder)?.gradientColorData == null) {
                return true
            }
        }

        // Condition 18: Horizontal pills right after TabSnippetType6Data
        if (prevItem is TabSnippetType6Data && item is HorizontalPillRvData) {
            return true
        }

        // For index 0 or 1 this lookup gives no item, so condition 19 cannot match there.
        val prevItemWithHeader = ListUtils.getOrNull(index - 2, adapter.items) as? UniversalRvData
        // Condition 19: LoadMore after horizontal pills that follow a tab snippet
        if (prevItemWithHeader is TabSnippetType6Data && prevItem is HorizontalPillRvData && item is UniversalLoadMoreRenderer.LoadMoreRendererData) {
            return true
        }

        // Condition 20: First-row grid item below an overlay whose first item is a V2ImageText type69
        if (item is GridItemHolder && item.isGridItem) {
            if (item.isFirstRowItem) {
                if (DiningHomeSpacingConfigV2.findLastNonHeaderData(index, adapter.items) is HorizontalOverlayRvData) {
                    ((DiningHomeSpacingConfigV2.findLastNonHeaderData(index, adapter.items) as? HorizontalOverlayRvData)?.horizontalListItems)?.let {
                        if (ListUtils.getOrNull(0, it) is V2ImageTextSnippetDataType69) {
                            return true
                        }
                    }
                }
            }
        }

        // Condition 21: Section header below accordion type7
        if (DiningHomeSpacingConfigV2.isSectionHeader(item) && prevItem is AccordionSnippetDataType7) {
            return true
        }

        // Condition 22: First-row grid item below an overlay whose first item is a V2ImageText type19
        if (item is GridItemHolder && (item as GridItemHolder).isGridItem && (item as GridItemHolder).isFirstRowItem) {
            if (DiningHomeSpacingConfigV2.findLastNonHeaderData(index, adapter.items) is HorizontalOverlayRvData) {
                ((DiningHomeSpacingConfigV2.findLastNonHeaderData(index, adapter.items) as? HorizontalOverlayRvData)?.horizontalListItems)?.let {
                    if (ListUtils.getOrNull(0, it) is V2ImageTextSnippetDataType19) {
                        return false
                    }
                }
            }
        }

        // Condition 23: First item of the list or item at position 0, unless it is a pill, tab or type53/type31 snippet
        if (index == 0 || (item is PositionHolder && (item as PositionHolder).position == 0)) {
            // VideoSnippetDataType4 at index 0 never reaches this check, because condition 13
            // already returned false for it.
            if (item !is HorizontalPillRvData && item !is BaseTabSnippet && item !is V2ImageTextSnippetDataType53 && item !is V3ImageTextSnippetDataType31) {
                return true
            }
        }

        // Condition 24: Section header followed by an item with the same background type and tint
        val itemColorData = item as? ColorDataHolder
        val prevItemColorData = prevItem as? ColorDataHolder

        if (itemColorData is ColorDataHolder && itemColorData.bgColor != null) {
            if (prevItemColorData is ColorDataHolder && prevItemColorData.bgColor != null) {
                // Both null tints compare equal, so two same-type colours with no tint count as a
                // match.
                if (itemColorData.bgColor?.type == prevItemColorData.bgColor?.type &&
                    itemColorData.bgColor?.tint == prevItemColorData.bgColor?.tint
                ) {
                    // When the colours match but the previous item is not a SectionHeaderVR.Data,
                    // the pair falls through to the checks below.
                    if (prevItem is SectionHeaderVR.Data) {
                        return false
                    }
                }
            }
        }

        // Condition 25: ImageTextSnippetDataType43 at position 0 in the first grid row
        if (item is GridItemHolder && (item as GridItemHolder).isGridItem && (item as GridItemHolder).isFirstRowItem) {
            if (item is ImageTextSnippetDataType43 && item.position == 0) return true
        }

        // Condition 26: No background color on the current item
        if (itemColorData?.bgColor == null) {
            // Condition 27: No background color on the previous item either
            if (prevItemColorData?.bgColor == null) {
                // When neither item has a background colour, the result is false.
                return false
            }

            // Condition 28: Previous item is a header type3 or the current item is a footer
            if (
                itemColorData?.bgColor != null ||
                prevItem is SnippetHeaderType3Data ||
                item is FooterSnippetType2Data
            ) {
                return false
            }
        }

        return true
    }
}
