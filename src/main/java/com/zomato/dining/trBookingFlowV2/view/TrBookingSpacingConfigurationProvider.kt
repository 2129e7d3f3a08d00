/*
 * Supplies per-position spacing rules for a list adapter by passing six lambdas to
 * BaseSpacingConfigurationProvider. Each lambda reads the adapter's item at the given position,
 * and most also read its neighbours. Results therefore follow the adapter's contents at the moment
 * of the call. The first, fifth and sixth lambdas return pixel offsets from dimension resources,
 * and the other three return booleans.
 */
package com.zomato.dining.trBookingFlowV2.view

import com.application.zomato.partner.dining.R
import com.zomato.android.zcommons.utils.CommonsHomeSpacingConfigurationProvider
import com.zomato.commons.helpers.NullSafeUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.interfaces.ColorDataHolder
import com.zomato.ui.atomiclib.data.zbutton.ZCollapsibleButtonRendererData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.BaseSpacingConfigurationProvider
import com.zomato.ui.lib.organisms.snippets.crystal.data.EmptySnippetData
import com.zomato.ui.lib.organisms.snippets.imagetext.interactiveType3.InteractiveSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type79.V2ImageTextSnippetType79Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type32.ZV3ImageTextSnippetDataType32
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type66.V3ImageTextSnippetDataType66
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type3.MultilineTextSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.tabsnippet.type7.TabSnippetType7Data
import com.zomato.ui.lib.utils.rv.data.SectionHeaderType5Data
import com.zomato.ui.lib.utils.rv.data.SnippetHeaderType4DataV2
import com.zomato.ui.lib.utils.rv.data.TitleRvData

/**
 * First lambda: every branch yields sushi_spacing_base except a ColorDataHolder with a bgColor,
 * which gets sushi_spacing_loose. Since when takes the first match, an
 * InteractiveSnippetDataType3, TitleRvData or HorizontalRvData gets base even when its bgColor is
 * set.
 */
class TrBookingSpacingConfigurationProvider(
   homeSpacingConfigurationProvider: CommonsHomeSpacingConfigurationProvider, adapter: UniversalAdapter
) : BaseSpacingConfigurationProvider(
  { position ->
    when (val item = adapter.getItem(position)) {
      is InteractiveSnippetDataType3 ->
        if (item.bgColor != null) { ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base) }
        else { ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base) }
      is TitleRvData ->
        if (item.bgColor != null) { ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base) }
        else { ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base) }
      is HorizontalRvData ->
        if (item.bgColor != null) { ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base) }
        else { ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base) }
      is ColorDataHolder ->
        if (item.bgColor != null) { ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_loose) }
        else { ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base) }
      else -> ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
    }
  },
  { position ->
    val item = adapter.getItem(position)
    // False for collapsible buttons, empty snippets, and a HorizontalRvData whose bgColor is null;
    // true for everything else.
    item !is ZCollapsibleButtonRendererData
        && item !is EmptySnippetData
        && (item !is HorizontalRvData || item.bgColor != null)
  },
  { position ->
    val item = adapter.getItem(position)
    // A null neighbour fails every is check, so at position 0 the previous-dependent alternatives
    // are false. A V2ImageTextSnippetType79Data in the last slot (position + 1 == items.size) is
    // kept out of the trailing group. Such an item with a bgColor, following neither a title nor
    // another V2 item, gives false.
    val previous = NullSafeUtils.getOrNull(position - 1, adapter.items)
    val next = NullSafeUtils.getOrNull(position + 1, adapter.items)
    (item is SnippetHeaderType4DataV2 && previous is HorizontalRvData)
        || (item is HorizontalRvData && previous is TitleRvData)
        || (item is TitleRvData && previous is HorizontalRvData)
        || (item is TitleRvData)
        || (item is V2ImageTextSnippetType79Data && previous is TitleRvData)
        || (item is V2ImageTextSnippetType79Data && previous is V2ImageTextSnippetType79Data)
        || (!(item is V2ImageTextSnippetType79Data && adapter.items.size == position + 1)
            && ((item is TabSnippetType7Data)
            || (item is InteractiveSnippetDataType3)
            || (item is SectionHeaderType5Data)
            || (item is ZV3ImageTextSnippetDataType32)
            || (item is BaseSnippetData && item is ColorDataHolder && item.bgColor != null && item !is EmptySnippetData)))
  },
  { position ->
    val item = adapter.getItem(position)
    val previous = NullSafeUtils.getOrNull(position - 1, adapter.items)
    val next = NullSafeUtils.getOrNull(position + 1, adapter.items)
    // Any HorizontalRvData gives false, as do a title followed by a horizontal list or V2 item,
    // and a V2 item followed by another. Otherwise the last alternative is true except for an
    // EmptySnippetData with both bgColor and snippetBgColor set. Example: the final V2 item has a
    // null next, so it passes the exclusions and gives true.
    !(item is TitleRvData && next is HorizontalRvData)
        && !(item is HorizontalRvData && next is TitleRvData)
        && item !is HorizontalRvData
        && !(item is TitleRvData && next is V2ImageTextSnippetType79Data)
        && !(item is V2ImageTextSnippetType79Data && next is V2ImageTextSnippetType79Data)
        && ((item is V2ImageTextSnippetType79Data && adapter.items.size == position + 1)
            || (item is TabSnippetType7Data)
            || (item is MultilineTextSnippetDataType3 && previous is TabSnippetType7Data && item.bgColor != null)
            || !(item is EmptySnippetData && item.bgColor != null && item.snippetBgColor != null))
  },
  { position ->
    val item = adapter.getItem(position)
    val previous = NullSafeUtils.getOrNull(position - 1, adapter.items)
    val next = NullSafeUtils.getOrNull(position + 1, adapter.items)
    // Branch order sets priority, because when stops at the first match.
    when {
      // A coloured multiline item right after a tab gets size18, ahead of the generic
      // coloured-snippet branch.
      item is MultilineTextSnippetDataType3 && previous is TabSnippetType7Data && item.bgColor != null -> ResourceUtils.getDimensionPixelOffset(R.dimen.size18)
      // After an EmptySnippetData with both colours set, a coloured V3 type-66 item gets
      // sushi_spacing_base and a coloured multiline item gets size18.
      item is V3ImageTextSnippetDataType66 && previous is EmptySnippetData && previous.bgColor != null && previous.snippetBgColor != null && item.bgColor != null -> ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
      item is MultilineTextSnippetDataType3 && previous is EmptySnippetData && previous.bgColor != null && previous.snippetBgColor != null && item.bgColor != null -> ResourceUtils.getDimensionPixelOffset(R.dimen.size18)
      // An InteractiveSnippetDataType3 gets size_12 whether or not it has a bgColor, because it is
      // tested before the coloured branch.
      item is InteractiveSnippetDataType3 -> ResourceUtils.getDimensionPixelOffset(R.dimen.size_12)
      item is BaseSnippetData && item is ColorDataHolder && item.bgColor != null -> ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_loose)
      // A tab followed by a coloured multiline item gets size_6; that multiline item gets size18
      // from the first branch. Other tabs get sushi_spacing_extra, and unmatched items get
      // sushi_spacing_page_side.
      item is TabSnippetType7Data && (next is MultilineTextSnippetDataType3 && next.bgColor != null) -> ResourceUtils.getDimensionPixelOffset(R.dimen.size_6)
      item is TabSnippetType7Data -> ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)
      else -> ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
    }
  },
  { position ->
    val item = adapter.getItem(position)
    // At position 0 previous is null, so only the type-only branches or the size16 default can
    // apply.
    val previous = NullSafeUtils.getOrNull(position - 1, adapter.items)
    val next = NullSafeUtils.getOrNull(position + 1, adapter.items)
    // Example: a TitleRvData after a HorizontalRvData stops at size_6 and never reaches the plain
    // title branch.
    when {
      item is SnippetHeaderType4DataV2 && previous is HorizontalRvData -> ResourceUtils.getDimensionPixelOffset(R.dimen.size32)
      item is HorizontalRvData && previous is TitleRvData -> ResourceUtils.getDimensionPixelOffset(R.dimen.dimen_10)
      item is MultilineTextSnippetDataType3 && previous is TabSnippetType7Data && item.bgColor != null -> ResourceUtils.getDimensionPixelOffset(R.dimen.size18)
      item is TitleRvData && previous is HorizontalRvData -> ResourceUtils.getDimensionPixelOffset(R.dimen.size_6)
      item is TitleRvData -> ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
      item is ZV3ImageTextSnippetDataType32 -> ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_mini)
      item is MultilineTextSnippetDataType3 && previous is EmptySnippetData && previous.bgColor != null && previous.snippetBgColor != null && item.bgColor != null -> ResourceUtils.getDimensionPixelOffset(R.dimen.size_6)
      // After a fully coloured EmptySnippetData, this branch and the uncoloured one two lines down
      // both give sushi_spacing_femto. An uncoloured InteractiveSnippetDataType3 there is caught
      // in between and gets size_12.
      item is BaseSnippetData && previous is EmptySnippetData && previous.bgColor != null && previous.snippetBgColor != null && item is ColorDataHolder && item.bgColor != null -> ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)
      item is InteractiveSnippetDataType3 -> ResourceUtils.getDimensionPixelOffset(R.dimen.size_12)
      item is BaseSnippetData && previous is EmptySnippetData && previous.bgColor != null && previous.snippetBgColor != null -> ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)
      // V2 items after a title or another V2 item get sushi_spacing_page_side; elsewhere they fall
      // to the coloured branch or size16.
      item is V2ImageTextSnippetType79Data && previous is TitleRvData -> ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
      item is V2ImageTextSnippetType79Data && previous is V2ImageTextSnippetType79Data -> ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
      item is BaseSnippetData && item is ColorDataHolder && item.bgColor != null -> ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_loose)
      else -> ResourceUtils.getDimensionPixelOffset(R.dimen.size16)
    }
  }
)
