package com.zomato.ui.lib.organisms.snippets.imagetext.v3type46

import android.view.View
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type66.ZV3ImageTextSnippetType66

/**
 * Click on a part of an image text snippet; type says which part of which view. 3 is the centre
 * icon of a v3 type 66 snippet, which runs the icon's action (or the snippet's when it has none).
 */
class ImageTextType46ClickListener(private val target: Any, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            3 -> (target as ZV3ImageTextSnippetType66).let { snippet ->
                snippet.interaction?.onV3ImageTextSnippetType66Click(
                    snippet.data?.rightIcon?.clickAction ?: snippet.data?.clickAction
                )
            }
        }
    }
}
