package com.zomato.ui.lib.organisms.snippets.imagetext.v3Type33

import com.zomato.ui.atomiclib.data.interfaces.MetadataInterface

interface ZV3ImageTextSnippetType33Interaction {
    fun onMetdataInterfaceItemViewed(data: MetadataInterface?) {}
}
