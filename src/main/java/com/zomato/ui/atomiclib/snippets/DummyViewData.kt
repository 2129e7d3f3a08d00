package com.zomato.ui.atomiclib.snippets

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/** An empty list item that only holds a place, e.g. for a snippet type the app does not know. */
class DummyViewData(
    var type: String? = null,
    var id: String? = null,
    var data: Any? = null
) : UniversalRvData
