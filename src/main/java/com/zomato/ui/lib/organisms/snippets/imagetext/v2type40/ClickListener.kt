/*
 * Declares the callbacks through which the host of a type 40 image-text snippet hears about taps
 * on a button or on the whole snippet.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type40

import android.view.View
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData

interface ClickListener {
    fun onZV2ImageTextSnippetType40ButtonClicked(actionItemData: ActionItemData?, buttonData: ButtonData?)
    fun onZV2ImageTextSnippetType40Clicked(view: View, data: V2ImageTextSnippetDataType40)
}
