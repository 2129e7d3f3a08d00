package com.zomato.ui.atomiclib.utils

/** The list payload that selects a snippet, as some callers import it. */
typealias SelectSnippetPayload = com.zomato.ui.atomiclib.utils.rv.data.SelectSnippetPayload
