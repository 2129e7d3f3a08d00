/*
 * Supplies spacing rules for a bottom sheet list, as lambdas passed in order to
 * BaseSpacingConfigurationProvider. Each index lambda looks up the adapter item through
 * ListUtils2.getSafely and tests whether it is a ZRadioButton3Data. Only the third lambda's result
 * changes with that test: the first and fourth give false for every index, and the fifth gives
 * femto spacing either way.
 */
package com.zomato.chatsdk.activities.helpers

import com.application.zomato.partner.dining.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.radiobutton.type3.ZRadioButton3Data
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.helper.BaseSpacingConfigurationProvider
import com.zomato.ui.atomiclib.utils.rv.interfaces.AttachDetachAware
import com.zomato.ui.lib.organisms.snippets.imagetext.v2Type22.ZV2ImageTextSnippetType22

class BottomSheetType1SpacingProvider(
    adapter: UniversalAdapter,
) : BaseSpacingConfigurationProvider(
    {
        ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_page_side)
    }, { index ->
        if (ListUtils2.getSafely(index, adapter.items) is ZRadioButton3Data) false else false
    }, { index ->
        ListUtils2.getSafely(index, adapter.items) is ZRadioButton3Data
    }, { index ->
        if (ListUtils2.getSafely(index, adapter.items) is ZRadioButton3Data) false else false
    }, { index: Int ->
        if (ListUtils2.getSafely(index, adapter.items) is ZRadioButton3Data) {
            ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_femto)
        }
        else {
            ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_femto)
        }
    }, {
        ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_extra)
    }, shouldApplyViewHolderOffset = { vh ->
        vh is AttachDetachAware
    }, bottomSpacingFunction = { _, _, _, _ ->
        null
    }, fallbackTopSpacing = {
        null
    }, viewHolderBottomSpacing = { vh ->
        if (vh.itemView is ZV2ImageTextSnippetType22) ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_extra) else null
    }
)
