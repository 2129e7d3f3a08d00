package com.zomato.ui.atomiclib.utils.rv.interfaces

/** Snippet data that carries the highlight its page's snippet config gives it. */
interface HighlightDataProvider {
    var highlightData: HighlightData?
}
