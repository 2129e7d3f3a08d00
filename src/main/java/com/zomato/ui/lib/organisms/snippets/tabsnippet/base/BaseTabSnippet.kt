package com.zomato.ui.lib.organisms.snippets.tabsnippet.base

import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/** A row of tabs from the server: its items, their look (tabConfig), a title and a right button. */
interface BaseTabSnippet : UniversalRvData {
    val items: List<BaseTabSnippetItem>?
    var tabConfig: TabConfig?
    val titleData: TextData? get() = null
    val rightButton: ButtonData? get() = null
    val id: Int? get() = null
    var border: Border?
        get() = null
        set(_) {}

    /** Set once the views of the tabs' pages are built, so they are not built twice. */
    var areChildViewsAlreadyCreated: Boolean?
        get() = null
        set(_) {}

    /** Horizontal scroll of the strip, kept so a rebind restores it. */
    var scrollX: Int?
        get() = null
        set(_) {}
}
