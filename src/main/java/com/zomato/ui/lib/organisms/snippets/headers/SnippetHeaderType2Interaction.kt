/*
 * Callbacks that SnippetHeaderType2View fires on right-button and row taps, each passing the bound
 * data.
 */
package com.zomato.ui.lib.organisms.snippets.headers

import com.zomato.ui.lib.utils.rv.data.SnippetHeaderType2Data

interface SnippetHeaderType2Interaction {
    fun onHeaderType2RightButtonClicked(data: SnippetHeaderType2Data)
    fun onHeaderType2Clicked(data: SnippetHeaderType2Data)
}
