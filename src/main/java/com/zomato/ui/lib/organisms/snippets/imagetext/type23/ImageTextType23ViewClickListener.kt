package com.zomato.ui.lib.organisms.snippets.imagetext.type23

import android.view.View
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type23.V2ImageTextSnippetView

/** A tap on a part of an image text type 23 view; [type] 7 is the add button before the stepper (a first add). */
class ImageTextType23ViewClickListener(val target: Any, val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            7 -> (target as V2ImageTextSnippetView).let { it.interaction?.onV2ImageTextSnippetType23Clicked(it.snippetData, true) }
        }
    }
}
