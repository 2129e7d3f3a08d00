/*
 * Callbacks a host implements to receive a V3ImageTextSnippetDataType24 when that snippet's body,
 * left button or right button is clicked.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type22

import com.zomato.ui.lib.organisms.snippets.interactions.SnippetInteraction2

interface V3ImageTextSnippetType24Interaction : SnippetInteraction2 {
    fun onV3ImageTextSnippetType24Click(data: V3ImageTextSnippetDataType24)
    fun onV3ImageTextSnippetType24LeftButtonClick(
        data: V3ImageTextSnippetDataType24
    )

    fun onV3ImageTextSnippetType24RightButtonClick(
        data: V3ImageTextSnippetDataType24
    )
}
