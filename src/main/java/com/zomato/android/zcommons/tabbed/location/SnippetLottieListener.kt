package com.zomato.android.zcommons.tabbed.location

import com.airbnb.lottie.l_2

/**
 * Holds the snippet so that each a() callback reaches its profileAnimation.
 */
class SnippetLottieListener(
    val snippet: LocationSnippet
) : l_2 {
    override fun a() {
        snippet.profileAnimation.i()
    }
}
