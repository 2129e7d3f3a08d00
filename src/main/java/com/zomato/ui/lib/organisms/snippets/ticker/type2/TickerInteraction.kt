package com.zomato.ui.lib.organisms.snippets.ticker.type2

/** A tap on a ticker's button, with the ticker's data. */
interface TickerInteraction {
    fun onTickerClicked(data: ZTickerSnippetType2Data)
}
