package com.zomato.android.zcommons.referralScratchCard

import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.helper.BaseSpacingConfigurationProvider

/** The scratch card list's rows sit [spacing] px apart (the page's side spacing). */
class ReferralSpacingConfigurationProvider(spacing: Int, adapter: UniversalAdapter) :
    BaseSpacingConfigurationProvider({ spacing })
