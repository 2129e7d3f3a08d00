package com.zomato.dining.diningOfferWall.view

import com.zomato.android.zcommons.utils.CommonsHomeSpacingConfigurationProvider
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration

/** The offer wall's items are spaced as the home's snippets are. */
class DiningOfferWallSpacingConfiguration(
    homeSpacingConfigurationProvider: CommonsHomeSpacingConfigurationProvider,
    val adapter: UniversalAdapter
) : SpacingItemDecoration.SpacingProvider by homeSpacingConfigurationProvider
