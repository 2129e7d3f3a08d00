/*
 * Sets the spacing for the see-all list through lambdas given to BaseSpacingConfigurationProvider,
 * which read the adapter's items on every call. The offset applies only to Type51, Type27 and
 * Type40 snippet data. Secondary spacing always applies, and top and between spacing both use
 * betweenSpacing.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.seeallfeature

import com.application.zomato.partner.dining.R
import com.zomato.commons.helpers.NullSafeUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.BaseSpacingConfigurationProvider
import com.zomato.ui.lib.organisms.snippets.imagetext.v2Type27.ZV2ImageTextSnippetDataType27
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type51.V2ImageTextSnippetDataType51
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type40.ZV3ImageTextSnippetDataType40

class SeeAllSpacingConfigurationProvider(
    betweenSpacing: Int = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side),
    adapter: UniversalAdapter?,
) : BaseSpacingConfigurationProvider(
    betweenSpacing = { betweenSpacing },
    shouldApplyOffset = { index ->
        val data = NullSafeUtils.getOrNull(index,
            adapter?.items) as UniversalRvData?
        data is V2ImageTextSnippetDataType51 || data is ZV2ImageTextSnippetDataType27 ||
            data is ZV3ImageTextSnippetDataType40
    },
    shouldApplySecondarySpacing = {
        true
    },
    shouldApplyBottomSpacing = { index ->
        adapter?.items?.lastIndex == index
    },
    topSpacing = { betweenSpacing }
)
