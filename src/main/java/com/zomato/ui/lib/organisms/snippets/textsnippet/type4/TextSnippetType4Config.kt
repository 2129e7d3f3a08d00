package com.zomato.ui.lib.organisms.snippets.textsnippet.type4

import com.zomato.ui.atomiclib.data.button.ButtonData

/** Taps on a text snippet of type 4: the snippet, its right button, its top right button. */
interface TextSnippetType4Config {
    fun onTextSnippetType4Clicked(data: TextSnippetType4Data?)
    fun onTextSnippetType4RightButtonClicked(buttonData: ButtonData?)
    fun onTextSnippetType4TopRightButtonClicked(buttonData: ButtonData?)
}
