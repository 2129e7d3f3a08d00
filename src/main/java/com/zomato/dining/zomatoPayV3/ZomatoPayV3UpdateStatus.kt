package com.zomato.dining.zomatoPayV3

import com.zomato.ui.lib.snippets.SnippetResponseData

/**
 * A change the cart applies in place, without a refetch: the row (or the top sticky snippet) whose
 * id is [id] is replaced by [snippet].
 */
data class ZomatoPayV3UpdateStatus(val id: String, val snippet: SnippetResponseData)
