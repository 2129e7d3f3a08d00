package com.zomato.ui.atomiclib.data.interfaces

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/** An item that holds snippets of its own. */
interface SnippetsProvider {
    val snippets: List<UniversalRvData>?
}
