package com.zomato.ui.lib.organisms.snippets.imagetext.v3Type57

import com.zomato.ui.atomiclib.data.interfaces.MetadataInterface

interface ImageTextType57Listener {
    fun onMetdataInterfaceItemViewed(data: MetadataInterface?) {}
}
