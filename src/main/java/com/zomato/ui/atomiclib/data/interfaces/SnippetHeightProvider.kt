package com.zomato.ui.atomiclib.data.interfaces

/** An item that asks for a fixed height in px. */
interface SnippetHeightProvider {
    val snippetHeight: Int?
}
