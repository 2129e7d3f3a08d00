package com.zomato.ui.lib.organisms.snippets.imagetext.interactiveType1

import android.view.View
import com.airbnb.lottie.LottieListener
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type22.V3ImageTextSnippetType24View

/**
 * Told when a snippet's head animation fails to load; [type] says which snippet: 1 an image text
 * v3 type 24, whose centre animation is then hidden.
 */
class HeadImageLoadListener(val target: Any, val type: Int) : LottieListener<Throwable> {
    override fun onResult(result: Throwable?) {
        when (type) {
            1 -> (target as V3ImageTextSnippetType24View).centerLottie.visibility = View.GONE
        }
    }
}
