package com.zomato.ui.lib.organisms.snippets.interactions

/** Opens a deeplink that a snippet's link or title was tapped for. */
interface SnippetInteractionListener {
    fun fireDeeplink(deeplink: String?)
}
