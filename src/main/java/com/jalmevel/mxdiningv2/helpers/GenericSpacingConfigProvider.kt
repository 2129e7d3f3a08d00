package com.jalmevel.mxdiningv2.helpers

import com.application.zomato.partner.dining.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.helper.BaseSpacingConfigurationProvider

/**
 * The app's plain list spacing: the same gap between all items that the adapter holds.
 */
class GenericSpacingConfigProvider(
    spacing: Int = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base),
    adapter: UniversalAdapter
) : BaseSpacingConfigurationProvider(
    { spacing },
    { position -> position in 0 until adapter.itemCount }
)
