package com.zomato.ui.lib.organisms.snippets.models

import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/** One tab of a switch row: its title, the items it shows and the button at the row's end while it is selected. */
class TabRendererData : BaseSnippetData(), UniversalRvData {
    var titleData: TextData? = null
    var rvItemList: List<UniversalRvData>? = null
    var endButton: ButtonData? = null
}
