package com.zomato.dining.zomatoPayV3.statusPage.domain

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.snippets.SnippetResponseData

/**
 * Implemented by ZPayDiningStatusCuratorImpl, which also sets card and layout spacing on the items
 * it maps.
 */
interface ZPayDiningStatusCurator {

    /**
     * Will receive a list of SnippetResponseData and curates them into a list of RV items
     * @param snippetsList list of SnippetResponseData from the api
     * @return curated list of RV items to be shown on the UI
     */

    fun curateRvItems(snippetsList: List<SnippetResponseData>): ArrayList<UniversalRvData>
}
