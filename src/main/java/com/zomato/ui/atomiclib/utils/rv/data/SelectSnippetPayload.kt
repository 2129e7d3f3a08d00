package com.zomato.ui.atomiclib.utils.rv.data

/** A partial rebind that selects or deselects the snippet. */
data class SelectSnippetPayload(val isSelected: Boolean)
