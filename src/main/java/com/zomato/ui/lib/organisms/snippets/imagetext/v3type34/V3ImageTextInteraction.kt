/*
 * The taps a type 34 snippet can report. Each has an empty default body except
 * onV3ImageTextType34TextClick.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type34

import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.button.ButtonData

/** Taps on an image text v3 type 34 snippet: the snippet, its buttons and its right icon. */
interface V3ImageTextInteraction {
    fun onV3ImageTextSnippetType34Clicked(data: V3ImageTextSnippetType34Data?) {}

    fun onV3ImageTextSnippetType34BottomButtonClicked(data: V3ImageTextSnippetType34Data?) {}

    fun onV3ImageTextSnippetType34RightButtonClicked(data: V3ImageTextSnippetType34Data?) {}

    fun onV3ImageTextSnippetType34RightIconClicked(data: V3ImageTextSnippetType34Data?) {}

    /**
     * Unless overridden, a text tap is routed to onV3ImageTextSnippetType34Clicked, so overriding
     * the snippet click alone also handles text taps.
     */
    fun onV3ImageTextType34TextClick(data: V3ImageTextSnippetType34Data?) = onV3ImageTextSnippetType34Clicked(data)

    fun onV3ImageTextRightIconClick(iconData: IconData?) {}

    fun onV3ImageTextButtonClick(buttonData: ButtonData?) {}

    fun onSnippetRightButtonClick(buttonData: ButtonData?) {}
}
