/*
 * Turns API snippets into recycler view items through DiningItemMapper, then adjusts the mapped
 * items in place before returning the same list. The generateSwipeActionData callback hands the
 * mapper a per-snippet list built from the snippet's data. After mapping, each item is checked by
 * type: card holders get CardUIData dimensions, and image-text type 37 and crystal type 1 items
 * get fixed layout margins.
 */
package com.zomato.dining.zomatoPayV3.statusPage.domain

import com.application.zomato.partner.dining.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.dining.commons.ui.DiningItemMapper
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.interfaces.CardUIData
import com.zomato.ui.lib.data.interfaces.CardUIDataHolder
import com.zomato.ui.lib.organisms.snippets.crystal.type1.CrystalSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.type37.ImageTextSnippetDataType37
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type2.MultilineTextSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.scratchcard.type1.ScratchCardSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.timer.type1.TimerSnippetDataType1
import com.zomato.ui.lib.snippets.SnippetResponseData

class ZPayDiningStatusCuratorImpl : ZPayDiningStatusCurator {

    override fun curateRvItems(snippetsList: List<SnippetResponseData>): ArrayList<UniversalRvData> {
        return DiningItemMapper.mapItems(
            snippetResponseDataList = snippetsList,
            generateSwipeActionData = { snippetResponseData ->
                mutableListOf<UniversalRvData>().apply {
                    // Only scratch-card type 1 and timer type 1 snippet data go into the list; any
                    // other type yields an empty list.
                    when (val rvData = snippetResponseData.snippetData) {
                        is ScratchCardSnippetDataType1 -> add(rvData)
                        is TimerSnippetDataType1 -> add(rvData)
                        else -> {}
                    }
                }
            }
        ).also { curatedItems ->
            curatedItems.forEach {
                // A when takes the first matching branch, so multiline text type 2 gets its own
                // values even where the later holder branch would also match.
                when (it) {
                    is MultilineTextSnippetDataType2 -> {
                        it.cardUIData = CardUIData(
                            ResourceUtils.getDimension3(R.dimen.size_10_point_five),
                            ResourceUtils.getDimension3(R.dimen.sushi_spacing_femto)
                        )
                    }
                    is CardUIDataHolder -> {
                        val top = ResourceUtils.getDimension3(R.dimen.sushi_spacing_nano)
                        // Other holders pass null as the second dimension, unlike the multiline
                        // branch's femto spacing, and add pico spacing as a third.
                        it.cardUIData = CardUIData(
                            ResourceUtils.getDimension3(R.dimen.size_10_point_five),
                            null,
                            ResourceUtils.getDimension3(R.dimen.sushi_spacing_pico)
                        )
                    }
                }
                // These checks sit outside the when, so an item can receive both card data and a
                // layout config.
                if (it is ImageTextSnippetDataType37) {
                    it.layoutConfig = LayoutConfigData(
                        R.dimen.sushi_spacing_page_side, R.dimen.sushi_spacing_page_side,
                        R.dimen.sushi_spacing_page_side, R.dimen.sushi_spacing_page_side
                    )
                }
                // Crystal items use page-side spacing for the first two values and femto spacing
                // for the last two.
                if (it is CrystalSnippetDataType1) {
                    it.layoutConfigData = LayoutConfigData(
                        R.dimen.sushi_spacing_page_side, R.dimen.sushi_spacing_page_side,
                        R.dimen.sushi_spacing_femto, R.dimen.sushi_spacing_femto
                    )
                }
            }
        }
    }
}
