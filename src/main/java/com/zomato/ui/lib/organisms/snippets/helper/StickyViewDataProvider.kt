package com.zomato.ui.lib.organisms.snippets.helper

import com.zomato.ui.lib.snippets.SnippetResponseData

/** A snippet that names the snippet shown in its place while it sticks. */
interface StickyViewDataProvider {
    val stickyViewData: SnippetResponseData?
}
