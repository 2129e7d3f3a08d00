package com.zomato.ui.lib.organisms.snippets.imagecollection.type1

import com.zomato.ui.atomiclib.data.action.ActionItemData

/** A tap on one of the collection's tiles. */
interface ImageCollectionSnippetType1Listener {
    fun onImageCollectionSnippetType1Clicked(data: ContainerData?)

    /** A tap on the left container, with its image's click action. */
    fun onZImageCollectionSnippetType1ContainerClicked(clickAction: ActionItemData?)
}
