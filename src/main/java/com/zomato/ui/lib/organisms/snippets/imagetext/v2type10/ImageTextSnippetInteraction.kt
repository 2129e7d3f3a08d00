/*
 * Callbacks that a type 10 image-text snippet fires on taps and stepper increments; each receives
 * the snippet's bound data, which can be null.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type10

import java.io.IOException

interface ImageTextSnippetInteraction {
    /**
     * Java callers must handle IOException from this method, while Kotlin callers need not.
     */
    @Throws(IOException::class)
    fun onImageTextType7V10ActionClick(data: V2ImageTextSnippetDataType10?)

    fun onV2ImageTextType10RightAction2Click(data: V2ImageTextSnippetDataType10?)

    fun onBottomButtonClicked(data: V2ImageTextSnippetDataType10?)

    fun onV2ImageTextSnippetType10TopButtonClicked(data: V2ImageTextSnippetDataType10?)

    fun onV2ImageTextSnippetType10StepperIncrement(data: V2ImageTextSnippetDataType10?)
}
