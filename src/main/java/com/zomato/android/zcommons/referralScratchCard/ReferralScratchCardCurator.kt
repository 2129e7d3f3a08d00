package com.zomato.android.zcommons.referralScratchCard

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.snippets.SnippetResponseData

/** The page's rows: the snippets of its results, in order; a result without a row's data is left out. */
class ReferralScratchCardCurator {
    fun curate(results: List<SnippetResponseData>?): List<UniversalRvData> =
        results?.mapNotNull { it.snippetData as? UniversalRvData } ?: emptyList()
}
